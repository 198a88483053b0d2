/*
 * Stand-in for the analytics SDK's entry point: one object for the app, handing out trackers.
 * Nothing is sent anywhere.
 */
package com.google.android.gms.analytics;

import android.content.Context;

public class e {
    private static e instance;
    private final Context context;

    private e(Context context) {
        this.context = context;
    }

    public static synchronized e a(Context context) {
        if (instance == null)
            instance = new e(context.getApplicationContext());
        return instance;
    }

    /** A tracker for the configuration in the given XML resource. */
    public i a(int configResId) {
        return new i(context.getResources().getResourceEntryName(configResId));
    }
}
