/*
 * Gives header and footer positions of the wrapping adapter the span size passed as SpainSize, and
 * every other position a span of 1. Passing the grid's span count, say 3, makes headers fill a
 * row.
 */
package com.telredor.radio.module.recyclerview.interfaces;

import android.support.v7.widget.GridLayoutManager;

public class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    private HeaderAndFooterRecyclerViewAdapter adapter;
    private int mSpanSize = 1;

    public HeaderSpanSizeLookup(HeaderAndFooterRecyclerViewAdapter adapter, int SpainSize) {
        this.adapter = adapter;
        this.mSpanSize = SpainSize;
    }

    @Override
    public int getSpanSize(int i) {
        boolean isHeaderOrFooter = adapter.isHeader(i) || adapter.isFooter(i);
        return isHeaderOrFooter ? mSpanSize : 1;
    }
}
