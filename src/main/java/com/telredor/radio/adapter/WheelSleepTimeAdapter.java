/*
 * Feeds a wheel picker with sleep-time labels and highlights one chosen row. setClickPosition
 * stores the chosen index and invalidates the wheel, so getItem redraws rows with the check color
 * on that index. The check image appears on that row only when setIsCheckArrowVisible has turned
 * it on.
 */
package com.telredor.radio.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvofen.radio.picker.AbstractWheelAdapter;
import com.telredor.radio.R;

import java.util.ArrayList;
import java.util.List;

public class WheelSleepTimeAdapter extends AbstractWheelAdapter{
	
	private final String TAG = "WheelSleepTimeAdapter";
	private Context context;
	private ArrayList<String> list = null;
	/**
	 * -1 means no row is highlighted, because wheel indexes start at 0.
	 */
	private int clickPositon = -1;
	private Resources resources = null;
	private boolean isCheckArrowVisible = false;
	
	public WheelSleepTimeAdapter(Context context, List<String> list) {
		this.context = context;
		// The cast requires the caller to pass an ArrayList or null; any other List type throws
		// ClassCastException.
		this.list = (ArrayList<String>) list;
        clickPositon = -1;
        resources = context.getResources();
	}
	
	public void setClickPosition(int clickPosition) {
		clickPositon = clickPosition;
		notifyDataInvalidatedEvent();
	}
	
    /**
     * Returns null for a null list or for a position at or past the end.
     */
    public String getItemObj(int position) {
    	return (list != null && position < list.size()) ? list.get(position) : null;
    }
	
	/**
	 * Does not invalidate the wheel, so the flag only takes effect on the next redraw, such as the
	 * one setClickPosition triggers.
	 */
	public void setIsCheckArrowVisible(boolean isCheckArrowVisible) {
		this.isCheckArrowVisible = isCheckArrowVisible;
	}
	
	private class ViewHolder {
		TextView title_value;
		ImageView check_image;
	}

	@Override
	public int getItemsCount() {
		return (list == null) ? 0 : list.size();
	}

	@Override
    public View getItem(int index, View convertView, ViewGroup parent) {
		String obj = list.get(index);
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.layout_station_wheel_text, null);
			holder = new ViewHolder();
            holder.check_image = (ImageView) convertView.findViewById(R.id.station_wheel_check_image);
			holder.title_value = (TextView) convertView.findViewById(R.id.station_wheel_textView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
        holder.title_value.setText(obj);
        
        // Both branches set the color and the check image, so a row recycled from the highlighted
        // position loses its highlight.
        if (clickPositon == index) {
            ColorStateList csl = resources.getColorStateList(R.color.dialog_check_color);
            if (csl != null)holder.title_value.setTextColor(csl);
            holder.check_image.setVisibility(isCheckArrowVisible ? View.VISIBLE : View.INVISIBLE);
		} else {
	        ColorStateList csl = resources.getColorStateList(R.color.color_black);
	        if (csl != null)holder.title_value.setTextColor(csl);
            holder.check_image.setVisibility(View.INVISIBLE);
		}
        return convertView;
	}

}
