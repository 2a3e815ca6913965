/*
 * Shows recommended apps, each held as a map read by the keys name, desc, icon and android. Rows
 * are inflated once and rebound on reuse, and each bind hands the icon URL from the map to the
 * image view and reloads it.
 */
package com.telredor.radio.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanbelia.view.LanbeliaImageView;
import com.telredor.radio.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 推荐应用: 图标、名称、介绍; 名称控件的 tag 是下载地址(键 android)
 */
public class FriendAppAdapter extends BaseAdapter {

	private final Activity mContext;
	private final ArrayList<HashMap<String, Object>> list;

	public FriendAppAdapter(Activity context, ArrayList<HashMap<String, Object>> data) {
		mContext = context;
		// Null becomes an empty list; a given list is kept, not copied, so later changes to it
		// appear after notifyDataSetChanged.
		list = data == null ? new ArrayList<HashMap<String, Object>>() : data;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public HashMap<String, Object> getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_friend_app, parent, false);
		}
		HashMap<String, Object> app = list.get(position);
		TextView name = (TextView) convertView.findViewById(R.id.app_name);
		// String.valueOf turns a missing key into the text "null" instead of throwing.
		name.setText(String.valueOf(app.get("name")));
		// A click handler can read the download address back from this tag without looking up the
		// row's map.
		name.setTag(String.valueOf(app.get("android")));
		((TextView) convertView.findViewById(R.id.app_desc)).setText(String.valueOf(app.get("desc")));
		LanbeliaImageView icon = (LanbeliaImageView) convertView.findViewById(R.id.app_icon);
		icon.setDefault(R.drawable.default_img);
		icon.setUrl(String.valueOf(app.get("icon")));
		icon.reload(false);
		return convertView;
	}
}
