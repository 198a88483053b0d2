/*
 * Stand-in for the ad SDK's native ad, as NativeAdView reads it.
 */
package com.google.android.gms.ads.nativead;

public interface a {
    /** The ad's wrapped object. */
    Object a();
}
