package com.handmark.pulltorefresh.library.internal;

import android.view.View;

/**
 * Simple Interface to allow {@link AdapterView} and
 * {@link AbsListView} to have EmptyView support on older versions of Android.
 */
public interface EmptyViewMethodAccessorNew {

	/**
	 * Calls the super setEmptyView method
	 * 
	 * @param emptyView
	 *            - View to set as the Empty View
	 */
	public void setEmptyView(View emptyView);

	/**
	 * Calls super.setEmptyView
	 * 
	 * @param newEmptyView
	 *            - View to set as the Empty View
	 */
	public void setEmptyViewInternal(View newEmptyView);
}
