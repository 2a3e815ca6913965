// Stand-in for Google Analytics v2's com.google.analytics.tracking.android.Tracker (analytics SDK, not
// served): every hit is dropped.
package com.google.analytics.tracking.android;

public class Tracker {

    Tracker() {
    }

    public void sendEvent(String category, String action, String label, Long value) {
    }

    public void sendTiming(String category, long intervalInMilliseconds, String name, String label) {
    }

    public void setCustomDimension(int index, String dimension) {
    }

    public void sendView() {
    }

    public void sendView(String appScreen) {
    }

    public void close() {
    }
}
