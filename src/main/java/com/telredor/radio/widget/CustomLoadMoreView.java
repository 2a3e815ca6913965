package com.telredor.radio.widget;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.telredor.radio.R;

/**
 * The app's load-more row (layout_custom_load_more): "loading", "failed, tap to retry" and, unless
 * built with showEnd false, "no more" once the list has ended.
 */
public class CustomLoadMoreView extends LoadMoreView {

    private final boolean showEnd;

    public CustomLoadMoreView() {
        this(true);
    }

    public CustomLoadMoreView(boolean showEnd) {
        this.showEnd = showEnd;
    }

    @Override
    public boolean isLoadEndGone() {
        return !showEnd || super.isLoadEndGone();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_custom_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
