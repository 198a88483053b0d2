/*
 * Stand-in for the ad SDK's native ad view delegate.
 */
package com.google.android.gms.b;

import android.os.RemoteException;

public interface dx {
    /** Sets the native ad. */
    void a(com.google.android.gms.a.a nativeAd) throws RemoteException;
}
