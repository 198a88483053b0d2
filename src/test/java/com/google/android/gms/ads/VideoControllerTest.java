/*
 * Checks that VideoController passes its lifecycle callbacks on to the IVideoController it is
 * given, whichever of the two is set first, and that it refuses null callbacks with a
 * NullPointerException. The shared `ended` counter is raised by the callbacks' onVideoEnd, so one
 * test can count calls that arrive through two separate controllers.
 */
package com.google.android.gms.ads;

import com.google.android.gms.ads.internal.client.IVideoController;
import com.google.android.gms.ads.internal.client.VideoLifecycleCallbacksWrapper;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

public class VideoControllerTest {
    /**
     * Counts onVideoEnd calls made through either fake controller; JUnit builds a fresh test
     * instance per test, so it starts at zero each time.
     */
    private int ended;
    private final VideoController.VideoLifecycleCallbacks callbacks = new VideoController.VideoLifecycleCallbacks() {
        @Override
        public void onVideoEnd() {
            ended++;
        }
    };

    /** A controller as the ad SDK hands it in: it keeps the callbacks it is given. */
    private static class Controller implements IVideoController {
        /**
         * Holds the wrapper last handed in; the test calls onVideoEnd on it to prove the callbacks
         * arrived.
         */
        VideoLifecycleCallbacksWrapper given;

        @Override
        public void setVideoLifecycleCallbacks(VideoLifecycleCallbacksWrapper callbacks) {
            given = callbacks;
        }
    }

    @Test
    public void callbacksReachTheControllerSetBeforeOrAfterThem() {
        VideoController before = new VideoController();
        before.setVideoLifecycleCallbacks(callbacks);
        Controller first = new Controller();
        before.setVideoController(first);
        assertSame(first, before.getVideoController());
        first.given.onVideoEnd();

        VideoController after = new VideoController();
        Controller second = new Controller();
        after.setVideoController(second);
        after.setVideoLifecycleCallbacks(callbacks);
        second.given.onVideoEnd();
        // Both wrappers forward to the same callbacks, so the count reaches 2 only if both orders
        // delivered them.
        assertEquals(2, ended);
    }

    @Test
    public void nullCallbacksAreRefused() {
        try {
            new VideoController().setVideoLifecycleCallbacks(null);
            fail();
        } catch (NullPointerException e) {
            assertEquals("VideoLifecycleCallbacks may not be null.", e.getMessage());
        }
    }
}
