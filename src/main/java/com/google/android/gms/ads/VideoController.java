package com.google.android.gms.ads;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.o;
import com.google.android.gms.b.iz;
import com.google.android.gms.common.internal.b;

@iz
public final class VideoController {
	private com.google.android.gms.ads.internal.client.c controller;
	private final Object lock;
	private VideoLifecycleCallbacks lifecycleCallbacks;

	public static abstract class VideoLifecycleCallbacks {
		public void a() {
		}
	}

	public VideoController() {
		this.lock = new Object();
	}

	/**
	 * Reading under the lock makes a controller set by another thread visible here.
	 */
	public com.google.android.gms.ads.internal.client.c a() {
		com.google.android.gms.ads.internal.client.c current;
		synchronized (this.lock) {
			current = this.controller;
		}
		return current;
	}

	public void setVideoLifecycleCallbacks(
			VideoLifecycleCallbacks videoLifecycleCallbacks) {
		b.a(videoLifecycleCallbacks,
				"VideoLifecycleCallbacks may not be null.");
		synchronized (this.lock) {
			this.lifecycleCallbacks = videoLifecycleCallbacks;
			// Callbacks set before a controller exists are stored and applied later by a(...).
			if (this.controller == null) {
				return;
			}
			try {
				this.controller
						.a(new o(videoLifecycleCallbacks));
			} catch (RemoteException e) {
				// The failure is only logged. The callbacks stay stored.
				com.google.android.gms.ads.internal.util.client.b.b(
						"Unable to call setVideoLifecycleCallbacks on video controller.",
						e);
			}
		}
	}

	public void a(
			com.google.android.gms.ads.internal.client.c videoController) {
		synchronized (this.lock) {
			this.controller = videoController;
			if (this.lifecycleCallbacks != null) {
				// Java monitors are reentrant, so re-entering the lock from this call does not
				// deadlock.
				setVideoLifecycleCallbacks(this.lifecycleCallbacks);
			}
		}
	}
}
