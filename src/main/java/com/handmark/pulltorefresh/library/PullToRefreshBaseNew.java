/*
 * Adapts PullToRefreshBase's argument-less refresh listener to one that receives this view, and
 * exposes the base's adapter view as getRefreshableView. Each setOnRefreshListener call installs a
 * new bridge in the base, replacing the previous one.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;

import com.torvofen.view.pullrefreshview.PullToRefreshBase;

/**
 * A list with pull-to-refresh whose listener is handed the refreshing view; the pulling itself is that of
 * PullToRefreshBase.
 */
public abstract class PullToRefreshBaseNew<T extends AbsListView> extends PullToRefreshBase<T> {

	public interface OnRefreshListener2<V extends AbsListView> {
		void onPullDownToRefresh(PullToRefreshBaseNew<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBaseNew<V> refreshView);
	}

	public PullToRefreshBaseNew(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public T getRefreshableView() {
		return getAdapterView();
	}

	/**
	 * The bridge holds the given listener and forwards both pull directions with this view as the
	 * argument.
	 */
	public void setOnRefreshListener(final OnRefreshListener2<T> listener) {
		super.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
			@Override
			public void onPullDownToRefresh() {
				listener.onPullDownToRefresh(PullToRefreshBaseNew.this);
			}

			@Override
			public void onPullUpToRefresh() {
				listener.onPullUpToRefresh(PullToRefreshBaseNew.this);
			}
		});
	}
}
