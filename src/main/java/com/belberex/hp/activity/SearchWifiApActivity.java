/*
 * Scans for Wi-Fi access points whose SSID contains "LAVA" and routes to the next screen. onCreate
 * turns Wi-Fi on and starts a scan. The results arrive as a broadcast to WifiReceiver, which is
 * registered only between onResume and onPause. The receiver copies matching access points into
 * the static wfinfoList. If none match, it opens SearchWifiApFailedActivity; otherwise it drops
 * adjacent duplicate SSIDs into the static wfinfoListTemp and opens QRCodeCaptureActivity. It
 * finishes this activity either way. The static stopFlag turns to "1" on back or destroy, which
 * stops a late broadcast from navigating.
 */
package com.belberex.hp.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.csw.communication.WifiAdmin;
import com.csw.communication.WifiInfo;
import com.telredor.radio.LavaBaseActivity;
import com.telredor.radio.R;
import com.zbar.lib.QRCodeCaptureActivity;
import com.zbar.lib.decode.InactivityTimer;

import java.util.ArrayList;
import java.util.List;

public class SearchWifiApActivity extends LavaBaseActivity {
	private static String TAG = "SearchWifiApActivity";
	/**
	 * Clearing before reassigning means any other holder of the old list sees it emptied.
	 */
	public static List<WifiInfo> wfinfoList = new ArrayList<WifiInfo>();
	public static List<WifiInfo> wfinfoListTemp = new ArrayList<WifiInfo>();
	/**
	 * "0" while this search may still navigate; "1" once the user leaves. Because it is static,
	 * onCreate must reset it.
	 */
	private static String stopFlag = "0";
	private InactivityTimer inactivityTimer;

	private TextView mTextStep1;

	private LinearLayout mTitleBack;
	private TextView mTitleName;
	private WifiManager wifiManager = null;
	private WifiAdmin mWifiAdmin;
	private WifiReceiver receiverWifi;
	private String test;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.searchwifiapactivity);
		inactivityTimer = new InactivityTimer(this);
		mTitleBack = (LinearLayout) findViewById(R.id.common_title_button_left);
		mTitleName = (TextView) findViewById(R.id.common_title_name);
		mTitleName.setText("设备联网");

		LinearLayout mTitleStep1_ll = (LinearLayout) findViewById(R.id.searchwifiap_connect_step1);
		mTextStep1 = (TextView) mTitleStep1_ll.findViewById(R.id.searchwifiap_step_text);
		mTextStep1.setText("搜索设备热点");

		wifiManager = (WifiManager) this.getSystemService(Context.WIFI_SERVICE);
		mWifiAdmin = new WifiAdmin(SearchWifiApActivity.this,test);
		receiverWifi = new WifiReceiver();
		// A previous instance may have left the flag at "1", which would block all navigation.
		stopFlag = "0";
		OpenWifi();// 打开wifi
		if (wfinfoList.size() != 0) {
			wfinfoList.clear();
			wfinfoList = new ArrayList<WifiInfo>();
		}
		// The results come later as SCAN_RESULTS_AVAILABLE_ACTION to the receiver registered in
		// onResume.
		mWifiAdmin.startScan();

		mTitleBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				SearchWifiApActivity.this.finish();
				// Set so that a scan broadcast arriving after finish does not open another screen.
				stopFlag = "1";
			}
		});
	}

	@Override
	protected void onDestroy() {
		inactivityTimer.shutdown();
		stopFlag = "1";
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// Pairs with registerReceiver in onResume, so results are handled only while this screen
		// is in the foreground.
		unregisterReceiver(receiverWifi);
		super.onPause();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		registerReceiver(receiverWifi, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
	}

	public void OpenWifi() {
		if (!wifiManager.isWifiEnabled()) {
			wifiManager.setWifiEnabled(true);
		}
	}

	class WifiReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)) {
				List<ScanResult> scanList = mWifiAdmin.getWifiList();
				if (wfinfoList.size() != 0) {
					wfinfoList.clear();
					wfinfoList = new ArrayList<WifiInfo>();
				}
				if (scanList != null) {

					for (int i = 0; i < scanList.size(); i++) {
						WifiInfo info = new WifiInfo();
						ScanResult s = scanList.get(i);
						info.setLeved(s.level);
						info.setSsid(s.SSID);
						info.setLeved(s.level);
						System.out.println(s.SSID);
						// Keeps an SSID only if it is longer than 4 characters and contains
						// "LAVA". Example: "LAVA" itself is dropped, while "LAVA-01" is kept.
						if (s.SSID.length() > 4) {
							String ssid_temp = s.SSID;
							if (ssid_temp.contains("LAVA")) {
								wfinfoList.add(info);
							}
						}
					}
				}

				if (wfinfoList.size() == 0) {
					// An empty match list leads to the failure screen, but only if the user has
					// not already left.
					if (stopFlag.equals("0")) {
						Intent intent1 = new Intent();
						intent1.setClass(SearchWifiApActivity.this, SearchWifiApFailedActivity.class);
						startActivity(intent1);
						SearchWifiApActivity.this.finish();
					} else
						System.out.println("线程停");
				} else {
					if (wfinfoListTemp.size() != 0) {
						wfinfoListTemp.clear();
						wfinfoListTemp = new ArrayList<WifiInfo>();
					}

					// 去掉与前一项SSID相同的热点
					if (wfinfoList.size() >= 2) {
						wfinfoListTemp.add(wfinfoList.get(0));
						for (int j = 0; j < wfinfoList.size() - 1; j++) {
							String ssidTemp0 = wfinfoList.get(j).getSsid();
							String ssidTemp1 = wfinfoList.get(j + 1).getSsid();
							Log.d("lgj", ssidTemp0 + "  " + ssidTemp1);
							if (!ssidTemp0.equals(ssidTemp1)) {
								wfinfoListTemp.add(wfinfoList.get(j + 1));
							}
						}
					} else if (wfinfoList.size() == 1)
						wfinfoListTemp.add(wfinfoList.get(0));

					// Navigates only while stopFlag is "0".
					if (stopFlag.equals("0")) {
						Intent mIntent = new Intent();
						mIntent.setClass(SearchWifiApActivity.this, QRCodeCaptureActivity.class);
						startActivity(mIntent);
						SearchWifiApActivity.this.finish();
					} else
						System.out.println("线程停");

				}
			}
		}
	}
}
