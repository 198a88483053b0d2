/*
 * Stand-in for the support library's AppCompatActivity: a framework activity whose support
 * fragment manager f() wraps the framework one.
 */
package android.support.v7.app;

import android.app.Activity;
import android.support.v4.app.l;

public class e extends Activity {
    private l fragments;

    public l f() {
        if (fragments == null)
            fragments = new l(getFragmentManager());
        return fragments;
    }
}
