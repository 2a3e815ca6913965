package com.telredor.radio.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spacing around the items of a grid of spanCount columns (or a row of spanCount items): top
 * above the first row, bottom under every item, left and right beside every item (px).
 */
public class RecyclerGridVDecoration extends RecyclerView.ItemDecoration {

    private final int top;
    private final int bottom;
    private final int spanCount;
    private final int left;
    private final int right;

    public RecyclerGridVDecoration(int top, int bottom, int spanCount, int left, int right) {
        this.top = top;
        this.bottom = bottom;
        this.spanCount = Math.max(1, spanCount);
        this.left = left;
        this.right = right;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.set(left, position >= 0 && position < spanCount ? top : 0, right, bottom);
    }
}
