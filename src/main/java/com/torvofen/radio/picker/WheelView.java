/*
 * A vertical LinearLayout that discards and rebuilds its rows from the adapter whenever the
 * current item changes or the adapter invalidates, with five rows centred on currentItem. Dragging
 * is counted in whole row heights, taken from the middle row. Each whole row calls setCurrentItem,
 * which clamps, rebuilds and notifies the changing listeners. Taps on a row take the same
 * setCurrentItem path.
 */
package com.torvofen.radio.picker;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Space;

import java.util.LinkedList;
import java.util.List;

/**
 * A wheel picker: shows the current item in the middle of a few visible rows from its adapter. Dragging up or
 * down by a row's height moves to the next or previous item; tapping a row selects it.
 */
public class WheelView extends LinearLayout {

	/**
	 * With 5 rows, half is 2, so the current item sits in the third row.
	 */
	private static final int DEFAULT_VISIBLE_ITEMS = 5;

	private WheelViewAdapter viewAdapter;
	private int currentItem;
	private final List<OnWheelChangedListener> changingListeners = new LinkedList<OnWheelChangedListener>();
	private final int touchSlop;
	private float lastY;
	private float downY;

	/**
	 * Lets the adapter's invalidate event rebuild the rows; currentItem is kept as it was.
	 */
	private final DataSetObserver dataObserver = new DataSetObserver() {
		@Override
		public void onInvalidated() {
			rebuildItems();
		}
	};

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setViewAdapter(WheelViewAdapter adapter) {
		if (viewAdapter != null) {
			// Unregisters from the old adapter so its changes no longer rebuild this wheel.
			viewAdapter.unregisterDataSetObserver(dataObserver);
		}
		viewAdapter = adapter;
		if (viewAdapter != null) {
			viewAdapter.registerDataSetObserver(dataObserver);
		}
		// Resets the selection to 0 without notifying the changing listeners.
		currentItem = 0;
		rebuildItems();
	}

	public WheelViewAdapter getViewAdapter() {
		return viewAdapter;
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/** Selects item {@code index}; the changing listeners hear of a new item. */
	public void setCurrentItem(int index) {
		int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
		// Does nothing when there is no adapter or the adapter has no items.
		if (count == 0) {
			return;
		}
		index = Math.max(0, Math.min(index, count - 1));
		// Selecting the same item neither rebuilds nor notifies.
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			rebuildItems();
			notifyChangingListeners(old, currentItem);
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	protected void notifyChangingListeners(int oldValue, int newValue) {
		for (OnWheelChangedListener listener : changingListeners) {
			listener.onChanged(this, oldValue, newValue);
		}
	}

	/** Shows the rows around the current item. */
	private void rebuildItems() {
		// Every row view is thrown away and created anew; no convertView is reused.
		removeAllViews();
		if (viewAdapter == null) {
			return;
		}
		int half = DEFAULT_VISIBLE_ITEMS / 2;
		// For example, currentItem 0 asks for indices -2 to 2, the first two falling outside the
		// data.
		for (int i = currentItem - half; i <= currentItem + half; i++) {
			View item = i >= 0 && i < viewAdapter.getItemsCount() ? viewAdapter.getItem(i, null, this) : null;
			if (item == null) {
				item = viewAdapter.getEmptyItem(null, this);
			}
			if (item == null && viewAdapter.getItemsCount() > 0) {
				item = viewAdapter.getItem(0, null, this); // an empty row: an item's row unseen, of an item's height
				item.setVisibility(INVISIBLE);
			}
			if (item == null) {
				// Last resort when there are no items. The rows built so far are not laid out yet
				// and have height 0, so rowHeight yields its 40 dp fallback.
				item = new Space(getContext());
				item.setMinimumHeight(rowHeight());
			}
			final int index = i;
			item.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Taps on rows outside the data are ignored.
					if (index >= 0 && index < viewAdapter.getItemsCount()) {
						setCurrentItem(index);
					}
				}
			});
			addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
	}

	private int rowHeight() {
		// Takes the middle row's height; with no rows or before layout it falls back to 40 dp, for
		// example 120 px at density 3.
		View middle = getChildAt(getChildCount() / 2);
		int h = middle == null ? 0 : middle.getHeight();
		return h > 0 ? h : (int) (40 * getResources().getDisplayMetrics().density);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downY = lastY = ev.getY();
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getY() - downY) > touchSlop) {
			// Takes the gesture away from the rows once it moves beyond slop, so row clicks fire
			// only for taps.
			return true;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = lastY = ev.getY();
			return true;
		case MotionEvent.ACTION_MOVE:
			float dy = ev.getY() - lastY;
			// Truncates toward zero: with 120 px rows, a 250 px drag gives 2 rows and leaves 10 px
			// for the next move.
			int rows = (int) (dy / rowHeight());
			if (rows != 0) {
				// lastY advances by whole rows only, so the leftover fraction counts toward the
				// next row.
				lastY += rows * rowHeight();
				// Dragging down (positive dy) moves to earlier items.
				setCurrentItem(currentItem - rows);
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			return true;
		default:
			return super.onTouchEvent(ev);
		}
	}
}
