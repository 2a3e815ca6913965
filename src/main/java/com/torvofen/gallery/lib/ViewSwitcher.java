/*
 * Lays its children out side by side, each the full width, and shows one of them by setting
 * scrollX to a multiple of that width. Touch handling is split across three methods.
 * onInterceptTouchEvent takes over a gesture once it moves past touch slop, and onTouchEvent drags
 * the scroll within bounds. On release, snapTo animates frame by frame to the chosen screen and
 * only then updates currentScreen and the listener. disposeAll lets the owner release children
 * that implement IDisposable.
 */
package com.torvofen.gallery.lib;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Screens side by side, one shown at a time: a horizontal swipe past a third of the width (or a quick one) moves
 * to the next or previous screen with a cubic ease-out; the listener hears of each new screen.
 */
public class ViewSwitcher extends ViewGroup {

	public interface OnScreenSwitchListener {
		void onScreenSwitched(int screen);
	}

	/**
	 * Snap duration in ms; frames are posted 16 ms apart, so a snap takes about 19 frames.
	 */
	private static final int ANIMATION_TIME = 300;

	private final int touchSlop;
	private int currentScreen;
	private float downX;
	private int downScroll;
	private boolean dragging;
	private OnScreenSwitchListener listener;

	public ViewSwitcher(Context context) {
		super(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setOnScreenSwitchListener(OnScreenSwitchListener listener) {
		this.listener = listener;
	}

	/** Shows screen {@code index} at once. */
	public void setCurrentScreen(int index) {
		// With no children the min gives -1 and the max lifts it to 0.
		currentScreen = Math.max(0, Math.min(index, getChildCount() - 1));
		// Before the first layout the width is 0; onLayout then scrolls again to currentScreen.
		scrollTo(currentScreen * getWidth(), 0);
		if (listener != null) {
			listener.onScreenSwitched(currentScreen);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Every child is measured to exactly this group's size, so each screen fills the viewport.
		int w = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
		int h = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(w, h);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		for (int i = 0; i < getChildCount(); i++) {
			// Child i spans i*width to (i+1)*width; for example, at width 480 screen 2 covers 960
			// to 1440.
			getChildAt(i).layout(i * width, 0, (i + 1) * width, b - t);
		}
		// Reapplies the scroll after a size change so the current screen stays aligned.
		scrollTo(currentScreen * width, 0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			// The start is recorded here because the DOWN may be consumed by a child and never
			// reach onTouchEvent.
			downScroll = getScrollX();
			dragging = false;
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop) {
			dragging = true;
		}
		// Returns true from the first move past slop, after which the rest of the gesture goes to
		// onTouchEvent.
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downScroll = getScrollX();
			return true;
		case MotionEvent.ACTION_MOVE:
			// The furthest scroll is the last screen's left edge; for example, 3 children of width
			// 480 give 960.
			int max = Math.max(0, (getChildCount() - 1) * getWidth());
			// A finger moving right (positive delta) lowers scrollX, revealing the previous
			// screen.
			scrollTo(Math.max(0, Math.min(max, downScroll - (int) (ev.getX() - downX))), 0);
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			float dx = ev.getX() - downX;
			int target = currentScreen;
			// The drag distance decides the target: at width 480, a release more than 160 px to
			// the left goes to the next screen and one more than 160 px to the right goes to the
			// previous.
			if (dx < -getWidth() / 3f) {
				target++;
			} else if (dx > getWidth() / 3f) {
				target--;
			}
			// Clamped so a swipe past the first or last screen snaps back.
			snapTo(Math.max(0, Math.min(target, getChildCount() - 1)));
			return true;
		default:
			return super.onTouchEvent(ev);
		}
	}

	private void snapTo(final int screen) {
		final int from = getScrollX();
		// Measured from the scroll at release, so the animation starts wherever the drag left off.
		final int distance = screen * getWidth() - from;
		final long start = System.currentTimeMillis();
		post(new Runnable() {
			@Override
			public void run() {
				// Elapsed is capped so the final frame is computed with the full duration.
				float elapsed = Math.min(ANIMATION_TIME, System.currentTimeMillis() - start);
				scrollTo((int) Cubic.easeOut(elapsed, from, distance, ANIMATION_TIME), 0);
				if (elapsed < ANIMATION_TIME) {
					postDelayed(this, 16);
				} else if (screen != currentScreen) {
					currentScreen = screen;
					if (listener != null) {
						listener.onScreenSwitched(screen);
					}
				}
			}
		});
	}

	/** Releases the screens that hold resources. */
	public void disposeAll() {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Children that do not implement IDisposable are left alone, and no child is removed.
			if (child instanceof IDisposable) {
				((IDisposable) child).dispose();
			}
		}
	}
}
