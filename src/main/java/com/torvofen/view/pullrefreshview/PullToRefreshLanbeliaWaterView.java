package com.torvofen.view.pullrefreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.torvofen.view.waterfall.AbsWaterAdapter;

/**
 * A waterfall list with pull-to-refresh: its adapter (an AbsWaterAdapter) gives the number of columns; any other
 * adapter shows one column.
 */
public class PullToRefreshLanbeliaWaterView extends PullToRefreshBase<GridView> {

	public PullToRefreshLanbeliaWaterView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected GridView createAdapterView(Context context, AttributeSet attrs) {
		return new GridView(context) {
			@Override
			public void setAdapter(ListAdapter adapter) {
				setNumColumns(adapter instanceof AbsWaterAdapter ? ((AbsWaterAdapter) adapter).getColumns() : 1);
				super.setAdapter(adapter);
			}
		};
	}
}
