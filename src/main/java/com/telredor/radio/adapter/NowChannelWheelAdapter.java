/*
 * Supplies text rows for a wheel picker and highlights the row at clickPositon with its own color
 * and, in zoom mode, a larger text size. The constructor keeps the given list and caches
 * Resources. setClickPosition moves the highlight and fires notifyDataInvalidatedEvent so the
 * wheel redraws.
 */
package com.telredor.radio.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvofen.radio.picker.AbstractWheelAdapter;
import com.torvofen.utils.LogUtil;
import com.telredor.radio.R;

import java.util.ArrayList;
import java.util.List;

public class NowChannelWheelAdapter extends AbstractWheelAdapter {
	
	private final String TAG = "NowChannelWheelAdapter";
	
	private Context context;
	
	private ArrayList<String> list = null;
	
	private int clickPositon = -1;
	
	private Resources resources = null;
	
	private boolean isZoom;
	
	public NowChannelWheelAdapter(Context mContext, List<String> dataList, boolean isZoomWheel) {
		this.context = mContext;
		// The list is kept, not copied, and must be an ArrayList or null. Any other List type
		// throws ClassCastException, while null gives zero items.
		this.list = (ArrayList<String>)dataList;
		clickPositon = -1;
		resources = context.getResources();
		isZoom = isZoomWheel;
	}
	
	public NowChannelWheelAdapter(Context mContext, List<String> dataList) {
		this(mContext,dataList,false);
	}

	public void setClickPosition(int position) {
		this.clickPositon = position;
		notifyDataInvalidatedEvent();
	}

	
	public String getItemObj(int position) {
		// Returns null for a null list or a position past the end. A negative position still
		// reaches get and throws.
		if (list!=null && position<list.size()) {
			return list.get(position);
		}
		return null;
	}

	@Override
	public int getItemsCount() {
		return list==null? 0 : list.size();
	}

	@Override
	public View getItem(final int index, View convertView, ViewGroup parent) {
		ViewHolder holder;
		final String nowChannelDto = list.get(index);
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.layout_station_wheel_text, null);
			holder = new ViewHolder();
			holder.title_value = (TextView) convertView.findViewById(R.id.station_wheel_textView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.title_value.setText(nowChannelDto);
		// Both branches set the color so a recycled row loses its old highlight. In zoom mode the
		// size also switches between 30sp and 17sp, while in normal mode rows keep the size from
		// the layout.
		if (clickPositon==index) {
			ColorStateList csl = null;
			if(isZoom){
				holder.title_value.setTextSize(30);
				csl = resources.getColorStateList(R.color.time_setting_text_select);
			}
			else{
				csl = resources.getColorStateList(R.color.dialog_menu_tilte_color);
			}
			if (csl != null) {
				holder.title_value.setTextColor(csl);
			}
		} else {
			ColorStateList csl = null;
			if(isZoom){
				holder.title_value.setTextSize(17);
				csl = resources.getColorStateList(R.color.time_setting_text_normal);
			}
			else{
				csl = resources.getColorStateList(R.color.black_gray_small);
			}
			if (csl != null) {
				holder.title_value.setTextColor(csl);
			}
		}
		// Logs the row's current height. On a freshly inflated view this usually reads 0, since
		// layout has not happened yet.
		LogUtil.i("height_", convertView.getHeight()+"  ");
		return convertView;
	}
	
	private class ViewHolder{
		TextView title_value;
	}

}
