/*
 * Stand-in for the support library's AppCompatActivity: a framework activity whose support
 * fragment manager getSupportFragmentManager() wraps the framework one.
 */
package android.support.v7.app;

import android.app.Activity;
import android.support.v4.app.FragmentManager;

public class AppCompatActivity extends Activity {
    private FragmentManager fragments;

    public FragmentManager getSupportFragmentManager() {
        if (fragments == null)
            fragments = new FragmentManager(getFragmentManager());
        return fragments;
    }
}
