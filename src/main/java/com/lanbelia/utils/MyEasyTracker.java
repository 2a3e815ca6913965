/*
 * Wraps the analytics EasyTracker in a lazily created static instance. Before each event or timing
 * it sends a view that tags custom dimension 1 with the logged-in user's id, or "_" otherwise.
 * close() resets all static state, so the next getTracker call rebuilds it.
 */
package com.lanbelia.utils;

import android.content.Context;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Tracker;

public class MyEasyTracker {
	static Tracker tracker;
	static MyEasyTracker myEasyTracker;
	static Context context;

	/**
	 * The context is stored only when none is held, so later calls with other contexts keep the
	 * first one until close().
	 */
	public static MyEasyTracker getTracker(Context contextt) {
		if (myEasyTracker == null) {
			myEasyTracker = new MyEasyTracker();
		}
		if (tracker == null) {
			tracker = EasyTracker.getTracker();
		}
		if (context == null) {
			context = contextt;
		}
		return myEasyTracker;
	}

	public void sendEvent(String category, String action, String label,
			Long value) {
		setCustomDimension();
		if (tracker != null) {
			tracker.sendEvent(category, action, label, value);
		}
	}

	public void sendTiming(String category, long intervalInMilliseconds,
			String name, String label) {
		setCustomDimension();
		if (tracker != null) {
			tracker.sendTiming(category, intervalInMilliseconds, name, label);
		}
	}

	private void setCustomDimension() {
		try {
			if (context == null) {
				Tracker t = EasyTracker.getTracker();
				t.setCustomDimension(1, "_");
				t.sendView();
				return;
			}
			// Reads the login flag through SharedPreferencesUtil, which is also initialised with
			// the stored context by this call.
			if (SharedPreferencesUtil.getInstance(context).getBoolean(
					SharedPreferencesUtil.IS_USER_LOGIN, false)) {
				Tracker t = EasyTracker.getTracker();
				t.setCustomDimension(1,
						SharedPreferencesUtil.getInstance(context).getString(
								SharedPreferencesUtil.USER_ID));
				t.sendView();
			} else {
				Tracker t = EasyTracker.getTracker();
				t.setCustomDimension(1, "_");
				t.sendView();
			}
		} catch (IllegalStateException e) {
			// An IllegalStateException from the tracker is printed and swallowed, so the calling
			// send method still goes on to send its hit.
			e.printStackTrace();
		}
	}

	public void close() {
		if (tracker != null) {
			tracker.close();
			tracker = null;
			context = null;
			myEasyTracker = null;
		}
	}

	public void sendView(String uri) {
		if (tracker != null) {
			tracker.sendView(uri);
		}
	}
}
