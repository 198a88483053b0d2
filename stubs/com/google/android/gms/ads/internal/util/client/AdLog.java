/*
 * Stand-in for the ad SDK's logger.
 */
package com.google.android.gms.ads.internal.util.client;

import android.util.Log;

public final class AdLog {
    /** Logs a warning. */
    public static void warn(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
