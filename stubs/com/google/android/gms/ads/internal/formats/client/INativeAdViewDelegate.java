/*
 * Stand-in for the ad SDK's native ad view delegate.
 */
package com.google.android.gms.ads.internal.formats.client;

import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface INativeAdViewDelegate {
    /** Sets the native ad. */
    void setNativeAd(IObjectWrapper nativeAd) throws RemoteException;
}
