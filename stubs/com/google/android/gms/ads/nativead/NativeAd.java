/*
 * Stand-in for the ad SDK's native ad, as NativeAdView reads it.
 */
package com.google.android.gms.ads.nativead;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface NativeAd {
    /** The ad's wrapped object. */
    IObjectWrapper a();
}
