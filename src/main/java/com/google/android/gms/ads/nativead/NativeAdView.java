/*
 * Keeps a private overlay FrameLayout as the topmost child: each add, bring-to-front and
 * remove-all is followed by putting the overlay back on top, and removeView ignores it.
 * setNativeAd forwards the ad to a delegate and logs remote failures rather than throwing them.
 */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.internal.formats.client.INativeAdViewDelegate;

public abstract class NativeAdView extends FrameLayout {
	private INativeAdViewDelegate delegate;
	private FrameLayout overlay;

	protected NativeAdView(Context context) {
		super(context);
		this.overlay = new FrameLayout(context);
		super.addView(this.overlay);
	}

	// keeps the overlay on top of every child that is added
	@Override
	public void addView(View child, int position, ViewGroup.LayoutParams params) {
		super.addView(child, position, params);
		super.bringChildToFront(this.overlay);
	}

	@Override
	public void bringChildToFront(View child) {
		super.bringChildToFront(child);
		// When the child is the overlay itself, the second reorder is skipped.
		if (this.overlay != child) {
			super.bringChildToFront(this.overlay);
		}
	}

	@Override
	public void removeAllViews() {
		super.removeAllViews();
		// Clearing also drops the overlay, so it is added back as the only child.
		super.addView(this.overlay);
	}

	@Override
	public void removeView(View view) {
		// The overlay cannot be removed this way; for it the call silently does nothing.
		if (this.overlay != view) {
			super.removeView(view);
		}
	}

	public void setNativeAd(NativeAd nativeAd) {
		try {
			this.delegate.setNativeAd(nativeAd.a());
		} catch (RemoteException e) {
			com.google.android.gms.ads.internal.util.client.AdLog.warn("Unable to call setNativeAd on delegate", e);
		}
	}
}
