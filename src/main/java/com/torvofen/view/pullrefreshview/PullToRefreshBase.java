/*
 * Wraps a list built by the subclass between a hidden header hint and footer hint, and turns a
 * vertical drag at the list's top or bottom edge into a pull. onInterceptTouchEvent watches the
 * drag and claims the gesture once it passes the touch slop at an edge. onTouchEvent then updates
 * the hint text and, on release beyond the 60 dp threshold, sets mRefreshing and calls the
 * listener. mRefreshing blocks further pulls until onRefreshComplete clears it.
 */
package com.torvofen.view.pullrefreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A list with pull-to-refresh: dragging down at its top edge (or up at its bottom edge) past a threshold and
 * letting go asks the listener to refresh (or load more); onRefreshComplete() ends the refresh.
 */
public abstract class PullToRefreshBase<T extends AbsListView> extends LinearLayout {

	public interface OnRefreshListener2 {
		void onPullDownToRefresh();

		void onPullUpToRefresh();
	}

	private static final int PULL_NONE = 0;
	private static final int PULL_DOWN = 1;
	private static final int PULL_UP = 2;

	private final T mAdapterView;
	private final TextView mHeader;
	private final TextView mFooter;
	private final int mTouchSlop;
	private final int mThreshold;
	private OnRefreshListener2 mListener;
	private float mDownY;
	private int mPull = PULL_NONE;
	private boolean mRefreshing;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mThreshold = (int) (60 * context.getResources().getDisplayMetrics().density);
		mHeader = hint(context);
		mFooter = hint(context);
		// Called from this constructor, so a subclass's implementation runs before that subclass's
		// own fields are initialized.
		mAdapterView = createAdapterView(context, attrs);
		addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// Zero height with weight 1 gives the list all the space the header and footer leave.
		addView(mAdapterView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		addView(mFooter, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/** The list that this view wraps. */
	protected abstract T createAdapterView(Context context, AttributeSet attrs);

	private static TextView hint(Context context) {
		TextView view = new TextView(context);
		view.setGravity(Gravity.CENTER);
		int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
		view.setPadding(pad, pad, pad, pad);
		view.setVisibility(GONE);
		return view;
	}

	public T getAdapterView() {
		return mAdapterView;
	}

	public void setOnRefreshListener(OnRefreshListener2 listener) {
		mListener = listener;
	}

	public boolean isRefreshing() {
		return mRefreshing;
	}

	/** The refresh or loading has finished: hide the hints. */
	public void onRefreshComplete() {
		mRefreshing = false;
		mPull = PULL_NONE;
		mHeader.setVisibility(GONE);
		mFooter.setVisibility(GONE);
	}

	private boolean atTop() {
		// An empty list counts as being at both edges, so either pull can start.
		if (mAdapterView.getCount() == 0) {
			return true;
		}
		View first = mAdapterView.getChildAt(0);
		// At the top only when item 0 is visible and its top edge is not scrolled above the list.
		return mAdapterView.getFirstVisiblePosition() == 0 && (first == null || first.getTop() >= 0);
	}

	private boolean atBottom() {
		int count = mAdapterView.getCount();
		if (count == 0) {
			return true;
		}
		View last = mAdapterView.getChildAt(mAdapterView.getChildCount() - 1);
		// At the bottom only when the last item is visible and its bottom edge is within the
		// list's height.
		return mAdapterView.getLastVisiblePosition() == count - 1
				&& (last == null || last.getBottom() <= mAdapterView.getHeight());
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// While refreshing, no gesture is claimed and touches go to the list.
		if (mRefreshing) {
			return false;
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = ev.getY();
			// Each new gesture starts unclaimed; mDownY is the origin for both the slop test and
			// the pull distance.
			mPull = PULL_NONE;
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = ev.getY() - mDownY;
			// Example: with a slop of 16 px, moving 20 px down while item 0 sits at the top claims
			// a pull down.
			if (dy > mTouchSlop && atTop()) {
				mPull = PULL_DOWN;
			} else if (dy < -mTouchSlop && atBottom()) {
				mPull = PULL_UP;
			}
			break;
		default:
			break;
		}
		// Returning true takes the rest of the gesture from the list, so later events arrive in
		// onTouchEvent.
		return mPull != PULL_NONE;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mPull == PULL_NONE || mRefreshing) {
			return super.onTouchEvent(ev);
		}
		// Measured from the down point, so the distance includes the slop already travelled.
		float distance = Math.abs(ev.getY() - mDownY);
		TextView hint = mPull == PULL_DOWN ? mHeader : mFooter;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			hint.setVisibility(VISIBLE);
			if (mPull == PULL_DOWN) {
				hint.setText(distance > mThreshold ? "松开刷新" : "下拉刷新");
			} else {
				hint.setText(distance > mThreshold ? "松开加载更多" : "上拉加载更多");
			}
			return true;
		case MotionEvent.ACTION_UP:
			// At density 2 the threshold is 120 px, so releasing after 130 px starts a refresh.
			// Without a listener a long pull only hides the hint.
			if (distance > mThreshold && mListener != null) {
				mRefreshing = true;
				hint.setVisibility(VISIBLE);
				hint.setText("正在加载...");
				if (mPull == PULL_DOWN) {
					mListener.onPullDownToRefresh();
				} else {
					mListener.onPullUpToRefresh();
				}
			} else {
				// A short pull hides the hint and clears the pull.
				onRefreshComplete();
			}
			return true;
		case MotionEvent.ACTION_CANCEL:
			// A cancelled gesture is treated like a short pull.
			onRefreshComplete();
			return true;
		default:
			return true;
		}
	}
}
