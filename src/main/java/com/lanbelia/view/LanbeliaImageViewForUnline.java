/*
 * Adds only constructors; loading, caching and the default image work exactly as in
 * LanbeliaImageView.
 */
package com.lanbelia.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 离线节目列表的网络图片控件: 与 LanbeliaImageView 相同, 图片取自磁盘缓存, 离线时也能显示已缓存的图片.
 */
public class LanbeliaImageViewForUnline extends LanbeliaImageView {

	public LanbeliaImageViewForUnline(Context context) {
		super(context);
	}

	public LanbeliaImageViewForUnline(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
