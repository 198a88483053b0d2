/*
 * Stand-in for the support library's fragment manager: wraps the activity's framework one.
 */
package android.support.v4.app;

public class FragmentManager {
    private final android.app.FragmentManager manager;

    public FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }

    public android.app.FragmentManager getManager() {
        return manager;
    }
}
