/*
 * Stand-in for the ad SDK's video controller interface, which the SDK hands to VideoController.
 */
package com.google.android.gms.ads.internal.client;

import android.os.RemoteException;

public interface IVideoController {
    /** Sets the callbacks for the video's lifecycle events. */
    void setVideoLifecycleCallbacks(VideoLifecycleCallbacksWrapper callbacks) throws RemoteException;
}
