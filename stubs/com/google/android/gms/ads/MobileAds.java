/*
 * Stand-in for the ad SDK's initialisation: no ad service is reached.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String applicationId) {
    }
}
