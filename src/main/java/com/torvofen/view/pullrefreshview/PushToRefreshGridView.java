/*
 * Supplies a GridView to the pull-to-refresh container, taking its column count from the layout's
 * numColumns attribute.
 */
package com.torvofen.view.pullrefreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A grid with pull-to-refresh; its columns come from android:numColumns in the layout.
 */
public class PushToRefreshGridView extends PullToRefreshBase<GridView> {

	public PushToRefreshGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected GridView createAdapterView(Context context, AttributeSet attrs) {
		GridView grid = new GridView(context);
		// Reads numColumns from the Android namespace as an integer, defaulting to one column when
		// the attribute or the whole attribute set is absent.
		grid.setNumColumns(attrs == null ? 1
				: attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "numColumns", 1));
		return grid;
	}
}
