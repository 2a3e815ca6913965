/*
 * Wraps any adapter it is given in HeaderAdapter, which puts one row of cells per header before
 * the adapter's own cells and shifts every position by that many cells. Each header sits in a
 * FullWidthLayout container that measures to the grid's inner width, so a header in a row's first
 * cell spans all columns. The shift only lines up while mColumns equals the grid's real column
 * count, which the setNumColumns override keeps in step.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid with header views above its cells: each header takes a whole row (its first cell holds the header at the
 * grid's full width, the other cells of that row stay empty), then the adapter's cells follow.
 */
public class HeaderGridView extends GridView {

	private final List<View> mHeaders = new ArrayList<View>();
	/**
	 * Columns used for the header arithmetic; setNumColumns clamps it to at least 1, so auto-fit
	 * (-1) or 0 counts as one column here.
	 */
	private int mColumns = 1;

	public HeaderGridView(Context context) {
		super(context);
	}

	public HeaderGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void addHeaderView(View view) {
		FrameLayout container = new FullWidthLayout(getContext());   // one cell for the header's whole life
		container.addView(view);
		container.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
				AbsListView.LayoutParams.WRAP_CONTENT));
		// headerCells reads the header count live, so a header added after setAdapter only needs
		// the notify below for the grid to re-query its count; before setAdapter, the later wrap
		// picks it up.
		mHeaders.add(container);
		ListAdapter adapter = getAdapter();
		if (adapter instanceof HeaderAdapter) {
			((HeaderAdapter) adapter).notifyDataSetChanged();
		}
	}

	@Override
	public void setNumColumns(int numColumns) {
		mColumns = Math.max(1, numColumns);
		super.setNumColumns(numColumns);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		ListAdapter old = getAdapter();
		// Unregisters the previous wrapper's observer so the old adapter's changes no longer reach
		// this grid.
		if (old instanceof HeaderAdapter) {
			((HeaderAdapter) old).release();
		}
		super.setAdapter(adapter == null ? null : new HeaderAdapter(adapter));
	}

	/** The cells: one row per header (header in the first cell, blanks after), then the wrapped adapter's. */
	private class HeaderAdapter extends BaseAdapter {
		private final ListAdapter mWrapped;
		private DataSetObserver mObserver;

		private void release() {
			mWrapped.unregisterDataSetObserver(mObserver);
		}

		HeaderAdapter(ListAdapter wrapped) {
			mWrapped = wrapped;
			wrapped.registerDataSetObserver(mObserver = new DataSetObserver() {
				@Override
				public void onChanged() {
					notifyDataSetChanged();
				}

				@Override
				public void onInvalidated() {
					notifyDataSetInvalidated();
				}
			});
		}

		private int headerCells() {
			// Example: 2 headers and 3 columns give 6 cells before the adapter's first item.
			return mHeaders.size() * mColumns;
		}

		@Override
		public int getCount() {
			return headerCells() + mWrapped.getCount();
		}

		@Override
		public Object getItem(int position) {
			int p = position - headerCells();
			return p >= 0 ? mWrapped.getItem(p) : null;
		}

		@Override
		public long getItemId(int position) {
			int p = position - headerCells();
			return p >= 0 ? mWrapped.getItemId(p) : -1;
		}

		@Override
		public boolean isEnabled(int position) {
			int p = position - headerCells();
			return p >= 0 && mWrapped.isEnabled(p);
		}

		@Override
		public int getViewTypeCount() {
			return mWrapped.getViewTypeCount();
		}

		@Override
		public int getItemViewType(int position) {
			int p = position - headerCells();
			// Header cells use the framework's header/footer type, which the list does not
			// recycle, so a header container is never passed to the wrapped adapter as convertView
			// and can be returned as itself each time.
			return p >= 0 ? mWrapped.getItemViewType(p) : ITEM_VIEW_TYPE_HEADER_OR_FOOTER;
		}


		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			int p = position - headerCells();
			if (p >= 0) {
				return mWrapped.getView(p, convertView, parent);
			}
			// Example with 3 columns: position 4 gives header 4/3 = 1 and column 4%3 = 1, so a
			// blank; position 3 gives header 1 itself.
			View header = mHeaders.get(position / mColumns);
			if (position % mColumns == 0) {
				return header;
			}
			View blank = new View(parent.getContext());   // the rest of the header's row
			blank.setVisibility(View.INVISIBLE);
			// Takes the header's laid-out height so the row keeps its height; before the header
			// has been laid out this is 0.
			blank.setMinimumHeight(header.getHeight());
			return blank;
		}
	}

	/** A cell as wide as the whole grid. */
	private class FullWidthLayout extends FrameLayout {
		FullWidthLayout(Context context) {
			super(context);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			// The cell is measured at the grid's full inner width rather than the column width, so
			// the header spills across the empty cells of its row.
			int width = HeaderGridView.this.getMeasuredWidth() - HeaderGridView.this.getPaddingLeft()
					- HeaderGridView.this.getPaddingRight();
			super.onMeasure(MeasureSpec.makeMeasureSpec(Math.max(0, width), MeasureSpec.EXACTLY), heightMeasureSpec);
		}
	}
}
