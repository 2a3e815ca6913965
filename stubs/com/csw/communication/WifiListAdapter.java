// Stand-in for the vendor Wi-Fi library's com.csw.communication.WifiListAdapter (not served): lists the
// access points by SSID, one TextView R.id.wifiSsidText a row, and marks the selected row.
package com.csw.communication;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telredor.radio.R;

import java.util.List;

public class WifiListAdapter extends BaseAdapter {
    private static final int SELECTED_BACKGROUND = 0xFFB3E5FC;

    private final Context context;
    private final List<WifiInfo> list;
    private int selectItem = -1;

    public WifiListAdapter(Context context, List<WifiInfo> list) {
        this.context = context;
        this.list = list;
    }

    public void setSelectItem(int position) {
        selectItem = position;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public WifiInfo getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) convertView;
        if (row == null) {
            row = new TextView(context);
            row.setId(R.id.wifiSsidText);
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, context.getResources().getDisplayMetrics());
            row.setPadding(pad, pad, pad, pad);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            row.setTextColor(Color.BLACK);
        }
        row.setText(list.get(position).getSsid());
        row.setBackgroundColor(position == selectItem ? SELECTED_BACKGROUND : Color.TRANSPARENT);
        return row;
    }
}
