/*
 * Lists channel names from the caller's list and shows the tick image only on the row whose
 * position equals the selected index.
 */
package com.telredor.radio.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telredor.radio.R;
import com.telredor.radio.bean.HardWareDeviceChannelInfo;

import java.util.List;

/**
 * 闹钟的频道列表: 选中的频道打勾
 */
public class AlarmClockMusicAdapter extends BaseAdapter {

	private final Activity mContext;
	private final List<HardWareDeviceChannelInfo> list;
	/**
	 * -1 ticks no row, since no position matches it.
	 */
	private int index = -1;

	public AlarmClockMusicAdapter(Activity context, List<HardWareDeviceChannelInfo> data) {
		mContext = context;
		list = data;
	}

	/** 选中的位置 */
	public void setIndex(int index) {
		// Does not refresh the list itself; call notifyDataSetChanged afterwards so the tick
		// moves.
		this.index = index;
	}

	@Override
	public int getCount() {
		// A null list shows no rows.
		return list == null ? 0 : list.size();
	}

	@Override
	public HardWareDeviceChannelInfo getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_alarm_clock, parent, false);
		}
		((TextView) convertView.findViewById(R.id.tv_item_name)).setText(list.get(position).getChannel_name());
		((ImageView) convertView.findViewById(R.id.iv_right))
				.setVisibility(position == index ? View.VISIBLE : View.INVISIBLE);
		return convertView;
	}
}
