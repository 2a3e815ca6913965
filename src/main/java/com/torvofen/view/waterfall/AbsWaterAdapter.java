package com.torvofen.view.waterfall;

import android.widget.BaseAdapter;

/**
 * 瀑布流的Adapter基类
 */
public abstract class AbsWaterAdapter extends BaseAdapter{
	
	/**
	 * 列数
	 * 
	 * @return
	 */
	public abstract int getColumns();

}
