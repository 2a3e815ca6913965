// Stand-in for com.chad.library.adapter.base.loadmore.SimpleLoadMoreView (BaseRecyclerViewAdapterHelper 2.x, not
// served): the load-more row of an adapter that sets none. The library inflates its own layout; this one has no
// layout resource (id 0), and BaseQuickAdapter builds its three text views in code with these ids.
package com.chad.library.adapter.base.loadmore;

import android.view.View;

public final class SimpleLoadMoreView extends LoadMoreView {

    private final int mLoadingId = View.generateViewId();
    private final int mFailId = View.generateViewId();
    private final int mEndId = View.generateViewId();

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    protected int getLoadingViewId() {
        return mLoadingId;
    }

    @Override
    protected int getLoadFailViewId() {
        return mFailId;
    }

    @Override
    protected int getLoadEndViewId() {
        return mEndId;
    }

    /** The ids in the order loading, failed, end (for the row built in code). */
    public int[] getViewIds() {
        return new int[] {mLoadingId, mFailId, mEndId};
    }
}
