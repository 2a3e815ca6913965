package com.lanbelia.view.froupinglist;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;

/**
 * Adapter of a grouped list (AmazingListView): each row shows its section header when it is the first row of its
 * section, and the list keeps the current section's header pinned at the top.
 */
public abstract class AmazingAdapter extends BaseAdapter implements SectionIndexer, AbsListView.OnScrollListener {

	/** getPinnedHeaderState: no pinned header */
	public static final int PINNED_HEADER_GONE = 0;
	/** getPinnedHeaderState: header at the top */
	public static final int PINNED_HEADER_VISIBLE = 1;
	/** getPinnedHeaderState: header pushed up by the next section's first row */
	public static final int PINNED_HEADER_PUSHED_UP = 2;

	private int page = 1;
	private int requestedAtCount = -1;

	/** Called when the list reaches its last row: load page {@code page}. */
	protected abstract void onNextPageRequested(int page);

	/** Show or hide the section header part of a row. */
	protected abstract void bindSectionHeader(View view, int position, boolean displaySectionHeader);

	/** The row view, without its section header state. */
	public abstract View getAmazingView(int position, View convertView, ViewGroup parent);

	/** Fill the pinned header for the row at the top of the list. */
	public abstract void configurePinnedHeader(View header, int position, int alpha);

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = getAmazingView(position, convertView, parent);
		int section = getSectionForPosition(position);
		bindSectionHeader(view, position, section >= 0 && getPositionForSection(section) == position);
		return view;
	}

	public int getPinnedHeaderState(int position) {
		if (position < 0 || getCount() == 0) {
			return PINNED_HEADER_GONE;
		}
		int section = getSectionForPosition(position);
		int nextSectionPosition = getPositionForSection(section + 1);
		if (nextSectionPosition != -1 && position == nextSectionPosition - 1 && section + 1 < getSections().length) {
			return PINNED_HEADER_PUSHED_UP;
		}
		return PINNED_HEADER_VISIBLE;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (view instanceof AmazingListView) {
			((AmazingListView) view).configureHeaderView(firstVisibleItem);
		}
		if (totalItemCount > 0 && firstVisibleItem + visibleItemCount == totalItemCount
				&& totalItemCount != requestedAtCount) {
			requestedAtCount = totalItemCount;
			onNextPageRequested(++page);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
