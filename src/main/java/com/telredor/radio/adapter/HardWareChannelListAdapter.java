/*
 * Lists the channels of a hardware device, showing each channel's id and name. index picks the one
 * row drawn with the play icon and white text; every other row uses the channel color and hides
 * the icon. setIndex and setHardWareList only store values, so refreshView must be called to
 * redraw.
 */
package com.telredor.radio.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telredor.radio.R;
import com.telredor.radio.bean.HardWareDeviceChannelInfo;

import java.util.ArrayList;
import java.util.List;

public class HardWareChannelListAdapter extends BaseAdapter {
	
	private Context mContext;
	
	/**
	 * -1 leaves no row highlighted, since positions start at 0.
	 */
	private int index = -1;
	
	private List<HardWareDeviceChannelInfo> hardWareList = new ArrayList<HardWareDeviceChannelInfo>();
	
	public HardWareChannelListAdapter(Context mContext) {
		super();
		this.mContext = mContext;
	}
	
	/**
	 * The given list is kept by reference, so later changes the caller makes to it show at the
	 * next redraw.
	 */
	public HardWareChannelListAdapter(Context mContext,List<HardWareDeviceChannelInfo> hardWareList) {
		super();
		this.mContext = mContext;
		this.hardWareList = hardWareList;
	}
	
	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}
	
	/**
	 * Replaces the reference without a refresh; call refreshView afterwards.
	 */
	public void setHardWareList(List<HardWareDeviceChannelInfo> hardWareList) {
		this.hardWareList = hardWareList;
	}

	@Override
	public int getCount() {
		return hardWareList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for every position, so items can only be reached through the list given to
		// the adapter.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		
		if(convertView == null)
		{
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_hard_ware_channel, null);
			
			holder = new ViewHolder();
			holder.tv_channel_id = (TextView)convertView.findViewById(R.id.tv_channel_id);
			holder.tv_channel_name = (TextView)convertView.findViewById(R.id.tv_channel_name);
			holder.iv_channel_play = (ImageView)convertView.findViewById(R.id.iv_channel_play);
			convertView.setTag(holder);
		}else
		{
			holder = (ViewHolder)convertView.getTag();
		}
		holder.tv_channel_id.setText(hardWareList.get(position).getChannel_id());
		holder.tv_channel_name.setText(hardWareList.get(position).getChannel_name());
		// Both branches set the icon and the colors, so a recycled row never keeps the highlight
		// from another position.
		if(index == position){
			holder.iv_channel_play.setVisibility(View.VISIBLE);
			holder.tv_channel_id.setTextColor(Color.WHITE);
			holder.tv_channel_name.setTextColor(Color.WHITE);
		}else{
			holder.tv_channel_id.setTextColor(mContext.getResources().getColor(R.color.remote_control_item_channel_bg));
			holder.tv_channel_name.setTextColor(mContext.getResources().getColor(R.color.remote_control_item_channel_bg));
			holder.iv_channel_play.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}
	
	public void refreshView() {
		this.notifyDataSetChanged();
	}
	
	private class ViewHolder{
		public TextView tv_channel_id;
		public TextView tv_channel_name;
		public ImageView iv_channel_play;
	}

}
