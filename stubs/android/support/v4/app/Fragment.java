/*
 * Stand-in for the support library's Fragment, under the name the app's code spells: the
 * framework fragment, whose lifecycle hooks the app's fragments override.
 */
package android.support.v4.app;

public class Fragment extends android.app.Fragment {
}
