/*
 * Shows genre names and reports taps through the given Handler instead of a listener interface, so
 * the screen handles them in its message loop.
 */
package com.telredor.radio.adapter;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telredor.radio.R;
import com.telredor.radio.bean.SectBean;

import java.util.ArrayList;

/**
 * 流派列表; 点击一项向 handler 发送 ON_ITEM, arg1 为位置
 */
public class SectAdapter extends BaseAdapter {

	/**
	 * The message what for a tap; this adapter sends arg2 as -1.
	 */
	public static final int ON_ITEM = 3;

	private final Activity mContext;
	private final Handler handler;
	private ArrayList<SectBean> list = new ArrayList<SectBean>();

	public SectAdapter(Activity context, Handler handler) {
		mContext = context;
		this.handler = handler;
	}

	public void setData(ArrayList<SectBean> data) {
		// Null becomes an empty list; the caller's list is kept as given and is what getAllData
		// returns.
		list = data == null ? new ArrayList<SectBean>() : data;
		notifyDataSetChanged();
	}

	public ArrayList<SectBean> getAllData() {
		return list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public SectBean getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_sect, parent, false);
		}
		((TextView) convertView.findViewById(R.id.item_sect_name)).setText(list.get(position).tag_name);
		// A new listener is set on each bind, so a recycled row reports the position it now shows,
		// not the one it was first built for.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// obtainMessage takes a pooled Message; tapping the row at position 2 sends what
				// 3, arg1 2, arg2 -1.
				handler.sendMessage(handler.obtainMessage(ON_ITEM, position, -1));
			}
		});
		return convertView;
	}
}
