/*
 * Stand-in for the analytics SDK's tracker: a hit goes to the log, with the screen name.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {
    private final String configuration;
    private String screenName;

    Tracker(String configuration) {
        this.configuration = configuration;
    }

    /** Sets the screen name that later hits carry. */
    public void setScreenName(String name) {
        screenName = name;
    }

    /** Sends a hit. */
    public void send(Map<String, String> hit) {
        Log.i("Analytics", configuration + " screen=" + screenName + " " + hit);
    }
}
