/*
 * Feeds a list view with one row per WiFi network, where each network is a JSON object. getView
 * reuses or inflates the row layout and reads the "SSID", "LEVEL" and "capabilities" keys. It sets
 * the signal icon's level from the strength and its state from WifiAdmin.getSecurity. setItemList
 * swaps the backing list without calling notifyDataSetChanged.
 */
package com.belberex.hp.adapter;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telredor.radio.R;
import com.belberex.hp.util.WifiAdmin;

import java.util.List;

import org.json.JSONObject;

public class WifiAdapter extends BaseAdapter {

	private static final String TAG = "WifiAdapter";
	private Context mContext;
	private TextView mWifiSSID;
	private ImageView mWifiSignal;
	private List<JSONObject> mWifiList;
	
	public WifiAdapter(Context context) {
		mContext = context;
	}
	
	public WifiAdapter(Context context, List<JSONObject> wifiList) {
		mContext = context;
		mWifiList = wifiList;
	}
	
	public void setItemList(List<JSONObject> newItemList) {
		mWifiList = newItemList;
	}
	/**
	 * With no list set, the count is 0 and the list draws no rows.
	 */
	public int getCount() {
		return mWifiList!=null ? mWifiList.size() : 0;
	}

	public Object getItem(int position) {
		return mWifiList!=null ? mWifiList.get(position) : null;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		JSONObject wifi;
		try {
			if(convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.wifi_list_item, null);
			}
			if(mWifiList != null) {
				wifi = mWifiList.get(position);
				// These two fields are overwritten on each call, so they hold only the last row
				// drawn, not per-row state.
				mWifiSSID = (TextView)convertView.findViewById(R.id.wifi_ssid);
				mWifiSignal = (ImageView)convertView.findViewById(R.id.wifi_signal_icon);
				mWifiSSID.setText(wifi.optString("SSID"));

				// optInt returns 0 for a missing LEVEL, so such a row is drawn with a signal level
				// rather than as invalid.
				if(wifi.optInt("LEVEL")==Integer.MAX_VALUE) {
					mWifiSignal.setImageDrawable(null);
					Log.d(TAG, wifi.optString("SSID")+" : invalid.");
				} else {
					Log.d(TAG, wifi.optString("SSID")+" : "+wifi.optInt("LEVEL"));
					mWifiSignal.setImageResource(R.drawable.wifi_signal);
					mWifiSignal.setImageLevel(this.getLevel(wifi.optInt("LEVEL")));
					mWifiSignal.setImageResource(R.drawable.wifi_signal);
					// Any nonzero getSecurity result counts as secured. A missing "capabilities"
					// key makes get throw, and the catch below then leaves the state unset.
					mWifiSignal.setImageState((WifiAdmin.getSecurity(wifi.get("capabilities").toString())!=0) ? WifiAdmin.STATE_SECURED : WifiAdmin.STATE_NONE, true);
				}
			}
		} catch(Exception ex) {
			// Failures are only logged, and the row is still returned with whatever was filled in
			// before the exception.
			Log.d(TAG, ex.toString());
		}

		return convertView;
	}

	// Integer.MAX_VALUE marks an unknown signal strength
	private int getLevel(int wifiRssi) {
		// Buckets the RSSI into 4 levels, 0 through 3, which drive the drawable's image level.
		return wifiRssi == Integer.MAX_VALUE ? -1 : WifiManager.calculateSignalLevel(wifiRssi, 4);
	}
}
