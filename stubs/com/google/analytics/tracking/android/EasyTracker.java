// Stand-in for the Google Analytics SDK's EasyTracker: there is no analytics server here, so
// events and activity starts and stops go to the log.
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;

public class EasyTracker {
	private static final EasyTracker instance = new EasyTracker();
	private static final Tracker tracker = new Tracker();

	public static EasyTracker getInstance() {
		return instance;
	}

	public static Tracker getTracker() {
		return tracker;
	}

	public void setContext(Context context) {
	}

	public void activityStart(Activity activity) {
		tracker.sendEvent("Activity", "Start", activity.getClass().getSimpleName(), 0L);
	}

	public void activityStop(Activity activity) {
		tracker.sendEvent("Activity", "Stop", activity.getClass().getSimpleName(), 0L);
	}
}
