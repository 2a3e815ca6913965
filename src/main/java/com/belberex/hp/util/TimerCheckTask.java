package com.belberex.hp.util;

import android.os.Handler;
import android.os.Looper;

/**
 * A check repeated on the main thread: doTimerCheckWork() runs every {@code period} ms, {@code count} times at
 * most; if the task has not been ended with exit() by then, doTimeOutWork() runs.
 */
public abstract class TimerCheckTask {

	private final Handler handler = new Handler(Looper.getMainLooper());
	private int remaining;
	private int period;
	private boolean running;

	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			if (!running) {
				return;
			}
			if (remaining-- <= 0) {
				doTimeOutWork();
				return;
			}
			doTimerCheckWork();
			if (running) {
				handler.postDelayed(this, period);
			}
		}
	};

	/** One check; call exit() when it has succeeded. */
	public abstract void doTimerCheckWork();

	/** All checks ran without success. */
	public abstract void doTimeOutWork();

	public void start(int count, int period) {
		this.remaining = count;
		this.period = period;
		running = true;
		handler.removeCallbacks(tick);
		handler.postDelayed(tick, period);
	}

	public void exit() {
		running = false;
		handler.removeCallbacks(tick);
	}
}
