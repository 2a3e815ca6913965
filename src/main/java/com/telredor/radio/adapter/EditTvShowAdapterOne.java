/*
 * Backs a list of radio stations in which each row is an EditTvShowItemView filled from one
 * RadioBean. getAllData returns the live list, so callers read the beans as edited in the rows.
 */
package com.telredor.radio.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.telredor.radio.bean.RadioBean;
import com.telredor.radio.view.EditTvShowItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择节目频道: 每个电台一行, 行内是它的频道格子(EditTvShowItemView), 选中状态记在 ChannelBean 上
 */
public class EditTvShowAdapterOne extends BaseAdapter {

	private final Activity mContext;
	private List<RadioBean> list = new ArrayList<RadioBean>();

	public EditTvShowAdapterOne(Activity context) {
		mContext = context;
	}

	public void setDataList(ArrayList<RadioBean> data) {
		// Null becomes an empty list; otherwise the caller's list itself is kept and later
		// returned by getAllData.
		list = data == null ? new ArrayList<RadioBean>() : data;
		notifyDataSetChanged();
	}

	public List<RadioBean> getAllData() {
		return list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public RadioBean getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses the recycled row only when it is an EditTvShowItemView and builds a new one
		// otherwise; setData then repaints it for this station.
		EditTvShowItemView view = convertView instanceof EditTvShowItemView ? (EditTvShowItemView) convertView
				: new EditTvShowItemView(mContext);
		view.setData(list.get(position));
		return view;
	}
}
