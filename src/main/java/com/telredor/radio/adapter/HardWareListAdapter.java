/*
 * Lists hardware devices as numbered rows showing each device_id. A connection label appears only
 * on the row whose ip equals ipTag; when ipTag is null or empty, every label is hidden.
 * setHardWareList copies items into the list the adapter holds and redraws.
 */
package com.telredor.radio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvofen.utils.TextUtil;
import com.telredor.radio.R;
import com.telredor.radio.bean.HardWareDeviceInfo;

import java.util.ArrayList;
import java.util.List;

public class HardWareListAdapter extends BaseAdapter {
	
	private Context mContext;
	
	private List<HardWareDeviceInfo> hardWareList = new ArrayList<HardWareDeviceInfo>();
	
	private String ipTag;
	
	public HardWareListAdapter(Context mContext) {
		super();
		this.mContext = mContext;
	}
	
	public HardWareListAdapter(Context mContext,List<HardWareDeviceInfo> hardWareList) {
		super();
		this.mContext = mContext;
		// This list is kept by reference, so a later setHardWareList clears and refills the
		// caller's own list.
		this.hardWareList = hardWareList;
	}
	
	public List<HardWareDeviceInfo> getHardWareList() {
		return hardWareList;
	}

	public void setHardWareList(List<HardWareDeviceInfo> hardWareList) {
		// The argument is copied before the held list is cleared, so passing back the list from
		// getHardWareList does not wipe its own items before they are copied.
		hardWareList = new ArrayList<HardWareDeviceInfo>(hardWareList);
		this.hardWareList.clear();
		for (int i = 0; i < hardWareList.size(); i++) {
			this.hardWareList.add(hardWareList.get(i));
		}
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return hardWareList.size();
	}

	@Override
	public Object getItem(int position) {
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
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_hard_ware, null);
			
			holder = new ViewHolder();
			holder.tv_device_count = (TextView)convertView.findViewById(R.id.tv_device_count);
			holder.tv_device_id = (TextView)convertView.findViewById(R.id.tv_device_id);
			holder.tv_device_conn_state = (TextView)convertView.findViewById(R.id.tv_device_conn_state);
			convertView.setTag(holder);
		}else
		{
			holder = (ViewHolder)convertView.getTag();
		}
		
		// Each row sets visibility both ways, so a recycled row does not keep another device's
		// label.
		if(TextUtil.isEmpty(ipTag) || (!ipTag.equals(hardWareList.get(position).ip))){
			holder.tv_device_conn_state.setVisibility(View.GONE);
		}else{
			holder.tv_device_conn_state.setVisibility(View.VISIBLE);
		}
		
		// Rows are numbered from 1, so position 0 shows "设备1".
		holder.tv_device_count.setText("设备"+(position+1));
		holder.tv_device_id.setText(hardWareList.get(position).device_id);
		return convertView;
	}
	
	private class ViewHolder{
		public TextView tv_device_count;
		public TextView tv_device_id;
		public TextView tv_device_conn_state;
	}

}
