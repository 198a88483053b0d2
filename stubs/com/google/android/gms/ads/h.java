/*
 * Stand-in for the ad SDK's initialisation: keeps the app id; no ad service is reached.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class h {
    private static String appId;

    public static void a(Context context, String applicationId) {
        appId = applicationId;
    }
}
