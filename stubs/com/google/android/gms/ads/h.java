/*
 * Stand-in for the ad SDK's initialisation: no ad service is reached.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class h {
    public static void a(Context context, String applicationId) {
    }
}
