/*
 * Checks under Robolectric that NativeAdView keeps the child it starts with, the overlay at index
 * 0, as its last child after removeAllViews, addView and removeView.
 */
package com.google.android.gms.ads.nativead;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class NativeAdViewTest {

    @Test
    public void theOverlayStaysOnTopWhenTheChildrenAreRemoved() {
        NativeAdView view = new NativeAdView(RuntimeEnvironment.getApplication()) {};
        View overlay = view.getChildAt(0);
        view.removeAllViews();
        View child = new View(RuntimeEnvironment.getApplication());
        view.addView(child);
        assertEquals(2, view.getChildCount());
        assertEquals(child, view.getChildAt(0));
        assertEquals(overlay, view.getChildAt(1));
        // Removing the overlay itself still leaves two children, so the view keeps it.
        view.removeView(overlay);
        assertEquals(2, view.getChildCount());
    }
}
