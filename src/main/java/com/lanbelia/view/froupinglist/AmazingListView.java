/*
 * Draws one extra view, the pinned header, over the rows: it is measured and placed at the top
 * after the list's own passes but never added as a child, so dispatchDraw draws it by hand after
 * the rows. Setting an AmazingAdapter also makes it the scroll listener, and its onScroll calls
 * configureHeaderView with the first visible row. That method asks the adapter for the header
 * state, lets the adapter fill the header, and moves the header to the top or above it.
 */
package com.lanbelia.view.froupinglist;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A grouped list whose current section header stays pinned at the top (its AmazingAdapter fills it).
 */
public class AmazingListView extends ListView {

	private View mHeaderView;
	private boolean mHeaderVisible;
	private int mHeaderWidth;
	private int mHeaderHeight;
	private AmazingAdapter mAdapter;

	public AmazingListView(Context context) {
		super(context);
	}

	public AmazingListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AmazingListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setPinnedHeaderView(View view) {
		mHeaderView = view;
		if (mHeaderView != null) {
			setFadingEdgeLength(0);
		}
		requestLayout();
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
		if (adapter instanceof AmazingAdapter) {
			mAdapter = (AmazingAdapter) adapter;
			// ListView keeps a single scroll listener, so a later setOnScrollListener would stop
			// the header and paging updates.
			setOnScrollListener(mAdapter);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (mHeaderView != null) {
			measureChild(mHeaderView, widthMeasureSpec, heightMeasureSpec);
			mHeaderWidth = mHeaderView.getMeasuredWidth();
			mHeaderHeight = mHeaderView.getMeasuredHeight();
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (mHeaderView != null) {
			mHeaderView.layout(0, 0, mHeaderWidth, mHeaderHeight);
			configureHeaderView(getFirstVisiblePosition());
		}
	}

	/** Show, push up or hide the pinned header for the row at the top. */
	public void configureHeaderView(int position) {
		if (mHeaderView == null || mAdapter == null) {
			return;
		}
		switch (mAdapter.getPinnedHeaderState(position)) {
		case AmazingAdapter.PINNED_HEADER_GONE:
			mHeaderVisible = false;
			break;
		case AmazingAdapter.PINNED_HEADER_VISIBLE:
			mAdapter.configurePinnedHeader(mHeaderView, position, 255);
			// Laid out again only when the header was moved, so scrolling within one section
			// repeats no layout.
			if (mHeaderView.getTop() != 0) {
				mHeaderView.layout(0, 0, mHeaderWidth, mHeaderHeight);
			}
			mHeaderVisible = true;
			break;
		default:
			View first = getChildAt(0);
			int y = 0;
			if (first != null && first.getBottom() < mHeaderHeight) {
				// Example: header 60 px and first row's bottom at 40 give y = -20, so the header
				// slides up with the last row of its section.
				y = first.getBottom() - mHeaderHeight;
			}
			mAdapter.configurePinnedHeader(mHeaderView, position, 255);
			if (mHeaderView.getTop() != y) {
				mHeaderView.layout(0, y, mHeaderWidth, mHeaderHeight + y);
			}
			mHeaderVisible = true;
			break;
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (mHeaderVisible) {
			// Only configureHeaderView sets mHeaderVisible; the header is drawn after the rows, so
			// it covers whatever row is at the top.
			drawChild(canvas, mHeaderView, getDrawingTime());
		}
	}
}
