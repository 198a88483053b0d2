/*
 * Stand-in for the support library's Fragment, under the name the app's code spells: the
 * framework fragment, with the obfuscated hooks called once each at their points of the
 * lifecycle. The base hooks do nothing.
 */
package android.support.v4.app;

import android.content.Context;
import android.os.Bundle;

public class Fragment extends android.app.Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a(savedInstanceState);
    }

    /** Create. */
    public void a(Bundle savedInstanceState) {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        d(savedInstanceState);
    }

    /** The activity's onCreate has finished. */
    public void d(Bundle savedInstanceState) {
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        k(savedInstanceState);
    }

    /** The view's saved state has been restored. */
    public void k(Bundle savedInstanceState) {
    }

    @Override
    public void onResume() {
        super.onResume();
        u();
    }

    /** Resume. */
    public void u() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        e(outState);
    }

    /** Save. */
    public void e(Bundle outState) {
    }

    @Override
    public void onDetach() {
        super.onDetach();
        c();
    }

    /** Detach. */
    public void c() {
    }

    /** The arguments. */
    public final Bundle h() {
        return getArguments();
    }

    /** The context. */
    public final Context j() {
        return getContext();
    }

    /** The context. */
    public final Context k() {
        return getContext();
    }

    public final String a(int resId) {
        return getString(resId);
    }
}
