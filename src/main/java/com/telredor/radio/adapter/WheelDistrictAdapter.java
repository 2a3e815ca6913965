/*
 * Feeds a wheel picker with district names, copied from the given list at construction and shown
 * through the base adapter's text layout.
 */
package com.telredor.radio.adapter;

import android.content.Context;

import com.torvofen.radio.picker.AbstractWheelTextAdapter;
import com.telredor.radio.R;

import java.util.ArrayList;
import java.util.List;

public class WheelDistrictAdapter extends AbstractWheelTextAdapter{
	
	private List<String> mLlist = new ArrayList<String>();
	
	/**
	 * singleList must be non-null because addAll is called on it; later changes to it do not reach
	 * the wheel.
	 */
	public WheelDistrictAdapter(Context context, List<String> singleList) {
		super(context, R.layout.layout_station_wheel_text);
		mLlist.addAll(singleList);
		setItemTextResource(R.id.station_wheel_textView);
	}
	
    @Override
    public int getItemsCount() {
        return mLlist.size();
    }

    @Override
    protected CharSequence getItemText(int index) {
        return mLlist.get(index);
    }
    
    /**
     * The check accepts positions from 1 to size minus 1; any other position, including 0, returns
     * an empty string.
     */
    public String getBean(int position) {
    	if (position > 0 && position < mLlist.size()) {
    		return mLlist.get(position);
    	}
    	return "";
    }

}
