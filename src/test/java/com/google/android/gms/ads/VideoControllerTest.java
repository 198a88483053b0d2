package com.google.android.gms.ads;

import com.google.android.gms.ads.internal.client.c;
import com.google.android.gms.ads.internal.client.o;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

public class VideoControllerTest {
    private int ended;
    private final VideoController.VideoLifecycleCallbacks callbacks = new VideoController.VideoLifecycleCallbacks() {
        @Override
        public void a() {
            ended++;
        }
    };

    /** A controller as the ad SDK hands it in: it keeps the callbacks it is given. */
    private static class Controller implements c {
        o given;

        @Override
        public void a(o callbacks) {
            given = callbacks;
        }
    }

    @Test
    public void callbacksReachTheControllerSetBeforeOrAfterThem() {
        VideoController before = new VideoController();
        before.setVideoLifecycleCallbacks(callbacks);
        Controller first = new Controller();
        before.a(first);
        assertSame(first, before.a());
        first.given.a();

        VideoController after = new VideoController();
        Controller second = new Controller();
        after.a(second);
        after.setVideoLifecycleCallbacks(callbacks);
        second.given.a();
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
