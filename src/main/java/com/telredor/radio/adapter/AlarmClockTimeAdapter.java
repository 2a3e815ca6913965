/*
 * Shows a fixed list of seven weekday rows, Monday to Sunday. Each row's highlight follows the
 * boolean at the same index in a caller-supplied flag array. The adapter stores that array by
 * reference and getListFlag returns the same array, so flags changed through it show on the next
 * redraw.
 */
package com.telredor.radio.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telredor.radio.R;

public class AlarmClockTimeAdapter extends BaseAdapter {
	private Context mcontext;
	private String[] listWeek = { "周一", "周二", "周三", "周四", "周五", "周六", "周日" };
	/**
	 * Indexed by row position, so any array passed in needs at least seven entries.
	 */
	private boolean[] listFlag = { false, false, false, false, false, false, false };

	public boolean[] getListFlag() {
		return listFlag;
	}

	public void setListFlag(boolean[] listFlag) {
		this.listFlag = listFlag;
	}

	public AlarmClockTimeAdapter(Context mcontext, boolean[] listFlag) {
		super();
		this.mcontext = mcontext;
		this.listFlag = listFlag;
	}

	@Override
	public int getCount() {
		return listWeek.length;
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
		View view = null;
		// Recycled rows are reused as they are, but all child views are looked up again on every
		// bind.
		if (convertView == null) {
			view = View.inflate(mcontext, R.layout.item_alarm_clock, null);
		} else {
			view = convertView;
		}
		RelativeLayout alarm_clock_rel = (RelativeLayout) view.findViewById(R.id.alarm_clock_rel);
		TextView tv_name = (TextView) view.findViewById(R.id.tv_item_name);
		ImageView iv_right = (ImageView) view.findViewById(R.id.iv_right);
		tv_name.setText(listWeek[position]);
		// Selected days get the highlight colour and a visible right-hand icon. Other days go
		// transparent, with the icon hidden but still taking space.
		if (listFlag[position]) {
			alarm_clock_rel.setBackgroundColor(mcontext.getResources().getColor(R.color.remote_control_item_bg));
			iv_right.setVisibility(View.VISIBLE);
		} else {
			alarm_clock_rel.setBackgroundColor(Color.TRANSPARENT);
			iv_right.setVisibility(View.INVISIBLE);
		}
		return view;
	}

}
