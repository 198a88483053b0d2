/*
 * Keeps one analytics tracker for the whole app, built from the global_tracker XML configuration
 * the first time it is asked for.
 */
package com.quavotix.eengineering.free;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;

public class AnalyticsApplication extends Application {
	  private com.google.android.gms.analytics.Tracker tracker;

	  /**
	   * Synchronized so that concurrent first calls create only one tracker; every later call
	   * returns the cached instance.
	   */
	  public synchronized com.google.android.gms.analytics.Tracker getTracker() {
	    if (tracker == null) {
	      GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
	      tracker = analytics.newTracker(R.xml.global_tracker);
	    }
	    return tracker;
	  }
	}
