package com.quavotix.eengineering.free;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.analytics.e;

public class AnalyticsApplication extends Application {
	  private com.google.android.gms.analytics.i tracker;

	  /**
	   * Synchronized so that concurrent first calls create only one shared tracker.
	   */
	  public synchronized com.google.android.gms.analytics.i getTracker() {
	    if (tracker == null) {
	      e analytics = e.a((Context) this);
	      tracker = analytics.a(R.xml.global_tracker);
	    }
	    return tracker;
	  }
	}
