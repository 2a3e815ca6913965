/*
 * Supplies PullToRefreshBase with a HeaderGridView as its adapter view, taking the column count
 * from the layout tag's android:numColumns.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A HeaderGridView with pull-to-refresh; its columns come from android:numColumns in the layout.
 */
public class PullToRefreshGridViewHeader extends PullToRefreshBaseNew<HeaderGridView> {

	public PullToRefreshGridViewHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected HeaderGridView createAdapterView(Context context, AttributeSet attrs) {
		HeaderGridView grid = new HeaderGridView(context);
		// numColumns="3" gives 3 columns; a missing attribute or null attrs gives 1. Going through
		// setNumColumns keeps the header arithmetic in step.
		grid.setNumColumns(attrs == null ? 1
				: attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "numColumns", 1));
		return grid;
	}
}
