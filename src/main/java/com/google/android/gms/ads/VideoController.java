/*
 * Pairs a remote video controller with app-supplied lifecycle callbacks, guarding both fields with
 * one lock so that whichever is set second installs the callbacks, wrapped, on the controller.
 */
package com.google.android.gms.ads;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.IVideoController;
import com.google.android.gms.ads.internal.client.VideoLifecycleCallbacksWrapper;
import com.google.android.gms.b.iz;
import com.google.android.gms.common.internal.Preconditions;

@iz
public final class VideoController {
	/**
	 * Null until setVideoController runs; every read and write happens under lock.
	 */
	private IVideoController controller;
	private final Object lock;
	/**
	 * Kept even after delivery so that a later controller also receives it.
	 */
	private VideoLifecycleCallbacks lifecycleCallbacks;

	public static abstract class VideoLifecycleCallbacks {
		public void onVideoEnd() {
		}
	}

	public VideoController() {
		this.lock = new Object();
	}

	public IVideoController getVideoController() {
		synchronized (this.lock) {
			return this.controller;
		}
	}

	public void setVideoLifecycleCallbacks(
			VideoLifecycleCallbacks videoLifecycleCallbacks) {
		// A null argument fails here, before any state changes.
		Preconditions.checkNotNull(videoLifecycleCallbacks,
				"VideoLifecycleCallbacks may not be null.");
		synchronized (this.lock) {
			this.lifecycleCallbacks = videoLifecycleCallbacks;
			// Callbacks set before a controller exists are stored and applied later by setVideoController(...).
			if (this.controller == null) {
				return;
			}
			try {
				this.controller
						.setVideoLifecycleCallbacks(new VideoLifecycleCallbacksWrapper(videoLifecycleCallbacks));
			} catch (RemoteException e) {
				// A remote failure is only logged; the callbacks stay stored for the next
				// controller.
				com.google.android.gms.ads.internal.util.client.AdLog.warn(
						"Unable to call setVideoLifecycleCallbacks on video controller.",
						e);
			}
		}
	}

	public void setVideoController(
			IVideoController videoController) {
		synchronized (this.lock) {
			this.controller = videoController;
			if (this.lifecycleCallbacks != null) {
				// Java monitors are reentrant, so this nested call does not block on lock.
				setVideoLifecycleCallbacks(this.lifecycleCallbacks);
			}
		}
	}
}
