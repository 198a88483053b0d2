/*
 * Stand-in for the ad SDK's wrapper of the caller's video lifecycle callbacks: passes the
 * controller's events on to them.
 */
package com.google.android.gms.ads.internal.client;

import com.google.android.gms.ads.VideoController;

public class VideoLifecycleCallbacksWrapper {
    private final VideoController.VideoLifecycleCallbacks callbacks;

    public VideoLifecycleCallbacksWrapper(VideoController.VideoLifecycleCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    /** The video ended. */
    public void onVideoEnd() {
        callbacks.onVideoEnd();
    }
}
