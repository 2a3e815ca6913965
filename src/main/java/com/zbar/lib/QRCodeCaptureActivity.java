/*
 * Lists the access points held in SearchWifiApActivity.wfinfoListTemp. Tapping a row highlights it
 * and builds a connection string from that row's SSID, which is stored in a static field. The next
 * button passes that string on to HappyPetActivity as an intent extra, then finishes this screen.
 * The back button only finishes this screen.
 */
package com.zbar.lib;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.csw.communication.WifiListAdapter;
import com.telredor.radio.LavaApplication;
import com.telredor.radio.LavaBaseActivity;
import com.telredor.radio.R;
import com.belberex.hp.activity.HappyPetActivity;
import com.belberex.hp.activity.SearchWifiApActivity;
import com.belberex.hp.util.CheckUtil;
import com.zbar.lib.decode.InactivityTimer;

import org.json.JSONObject;

public class QRCodeCaptureActivity extends LavaBaseActivity {
	private static final String TAG = "QRCodeCaptureActivity";
	private LinearLayout mTitleBack;
	private InactivityTimer inactivityTimer;
	/**
	 * Static, so a selection outlives this activity instance until the next button clears it; an
	 * empty value means nothing is selected yet.
	 */
	private static String qrCodeResult = "";
	private ImageButton nextBtn;
	private ListView lv_main;
	private TextView iv_con_wifi_des2;
	private WifiListAdapter wifiListAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scan_qrcode_layout);
		initView();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	public void initView() {
		iv_con_wifi_des2 = (TextView) findViewById(R.id.iv_con_wifi_des2);
		// Picks the second instruction line by device flag; any other flag leaves the layout's own
		// text.
		if(LavaApplication.deviceFlag=="LS"){
			iv_con_wifi_des2.setText(R.string.con_wifi_ls_second);
		}else if (LavaApplication.deviceFlag=="LD"){
			iv_con_wifi_des2.setText(R.string.con_wifi_ld_second);
		}

		inactivityTimer = new InactivityTimer(this);
		((TextView) findViewById(R.id.common_title_name)).setText("设备联网");
		mTitleBack = (LinearLayout) findViewById(R.id.common_title_button_left);

		nextBtn = (ImageButton) findViewById(R.id.first_next_btn);
		lv_main = (ListView) findViewById(R.id.lv_main);
		// With an empty list no adapter or click listener is set, so the next button can only act
		// on a value left in qrCodeResult.
		if (SearchWifiApActivity.wfinfoListTemp.size() != 0) {
			wifiListAdapter = new WifiListAdapter(QRCodeCaptureActivity.this, SearchWifiApActivity.wfinfoListTemp);
			lv_main.setAdapter(wifiListAdapter);
			lv_main.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				public void onItemClick(AdapterView<?> arg0, View view,
						int position, long arg3) {
					wifiListAdapter.setSelectItem(position);
					// Redraws the rows after setSelectItem so the highlight moves to the tapped
					// row.
					wifiListAdapter.notifyDataSetInvalidated();
					String ssid = ((TextView) view
							.findViewById(R.id.wifiSsidText)).getText()
							.toString();
					System.out.println("当前热点" + ssid);
					// Build the connection payload for the selected access point
					qrCodeResult = "{DEVICE_USER:YOUR_DEVICE_USER,SECURITY_TYPE:2,WIFI_AP_TAG:"+JSONObject.quote(ssid)+",PRODUCT_ENTRY_KEY:YOUR_PRODUCT_ENTRY_KEY}";
					Log.d(TAG, "handleDecode: "+qrCodeResult);
				}
			});
		}

		nextBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				if (!qrCodeResult.equals("") && qrCodeResult != null) {
					// A string that fails isJson is still cleared below, so the user has to tap a
					// row again.
					if (CheckUtil.isJson(qrCodeResult)) {
						Intent intent = new Intent();
						intent.putExtra("action", "ConnectWifiAP");
						intent.putExtra("content", qrCodeResult);
						intent.setClass(QRCodeCaptureActivity.this,
								HappyPetActivity.class);
						QRCodeCaptureActivity.this.startActivity(intent);
						QRCodeCaptureActivity.this.finish();
					}
					// Clearing here stops a second press from reusing the same payload.
					qrCodeResult = "";
				}
			}
		});

		mTitleBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				QRCodeCaptureActivity.this.finish();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// The timer is created in initView, which onCreate always calls, so it exists by the time
		// of this call.
		inactivityTimer.shutdown();

		super.onDestroy();
	}
}
