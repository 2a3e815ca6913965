/*
 * Shows the Wi-Fi access points passed in as a JSON array in the fragment arguments and lets the
 * user pick one to hand to a device over the app's socket client. onCreateView builds the list,
 * registers a receiver for Wi-Fi broadcasts and creates a WifiAdmin. A scan-results broadcast
 * posts a message to the handler, which re-reads the same argument string and refreshes the
 * adapter. Picking a network writes its JSON into the shared arguments bundle, then either opens
 * the password screen or sends the open network at once and moves to ConnectFailFragment with a
 * result code.
 */
package com.belberex.hp.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telredor.radio.LavaApplication;
import com.telredor.radio.R;
import com.belberex.hp.O2obApplication;
import com.belberex.hp.adapter.WifiAdapter;
import com.belberex.hp.util.O2obCommonValues;
import com.belberex.hp.util.WifiAdmin;
import com.belberex.hp.util.json.AccessPointInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class WifiChooserFragment extends BaseFragment {
	private String TAG = "WifiChooserActivity";
	
	private Context mContext;
	private WifiAdmin mWifiAdmin;
	private ListView mWifiListView;
	private WifiAdapter mWifiAdapter;
	private View view;
	private IntentFilter mFilter;
	private BroadcastReceiver mReceiver;
	private TextView mTitleName;
	private LinearLayout mTtileBack;
	private ImageView mTitleClose;
	private List<JSONObject> wifiList;
	private WifiAdmin mmWifiAdmin;
	private String mEntryKey = null;
	private boolean isApChooser=false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, "onCreate");

		mContext = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.wifi_list_layout, container, false);
		mWifiListView = (ListView) view.findViewById(R.id.wifi_list_view);
		// The order matters: initWifiFilters must run before initReceiver because registration
		// uses mFilter, and initWifiList must build the adapter before a scan broadcast can reach
		// the handler.
		setupTitleButton();
		initWifiFilters();
		initWifiList();
		initReceiver();
		initView();
		bindEvent();
		initData();
		return view;
	}

	@Override
	public void onDestroyView() {
		// The item-click path may already have unregistered and nulled the receiver, and
		// unregistering a receiver twice throws IllegalArgumentException, so the null check keeps
		// teardown to a single unregister.
		if (mReceiver != null) {
			getActivity().unregisterReceiver(mReceiver);
			mReceiver = null;
		}
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	private void setupTitleButton() {
		mTitleName = (TextView) view.findViewById(R.id.common_title_name);
		mTtileBack = (LinearLayout) view.findViewById(R.id.common_title_button_left);
		// Both branches pick the title from LavaApplication.deviceFlag; if the flag is neither LS
		// nor LD, the title keeps the text from the layout.
		if(isApChooser){
			if (LavaApplication.deviceFlag == "LS") {
				mTitleName.setText("LavaSite联网");
			}else if(LavaApplication.deviceFlag == "LD"){
				mTitleName.setText("LavaDesktop联网");
			}
		}else{
			if (LavaApplication.deviceFlag == "LS") {
				mTitleName.setText("LavaSite联网");
			}else if(LavaApplication.deviceFlag == "LD"){
				mTitleName.setText("LavaDesktop联网");
			}
		}
	
		// Back pauses the WifiAdmin if one is set, closes the shared socket client and finishes
		// the whole activity with a slide-right animation, rather than popping a fragment.
		mTtileBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (mWifiAdmin != null) {
					mWifiAdmin.unRegisterReceiver();
					mWifiAdmin.pause();
				}
				O2obApplication.closeSocketClientHandler();
				getActivity().finish();
				getActivity().overridePendingTransition(
						R.anim.push_right_in, R.anim.push_right_out);
				
			}
		});

	}
	
	private void initReceiver() {
		mReceiver = new BroadcastReceiver(){
			@Override
			public void onReceive(Context context, Intent intent) {
				handleEvent(context,intent);
			}
		};
		getActivity().registerReceiver(mReceiver, mFilter);
		
		Log.d(TAG, "initReceiver, getActivity().registerReceiver");
	}
	
	/**
	 * Only SCAN_RESULTS_AVAILABLE_ACTION leads to any work; the other filtered actions, including
	 * supplicant state changes, are logged and dropped.
	 */
	private void handleEvent(Context context, Intent intent) {
		Log.d(TAG, "handleEvent,action= " + intent.getAction());
		if(intent.getAction().equals(WifiManager.RSSI_CHANGED_ACTION)) {
		}else if(intent.getAction().equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)){
		}else if(intent.getAction().equals(WifiManager.WIFI_STATE_CHANGED_ACTION)){
		}else if(intent.getAction().equals(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)){
					if (wifiScanHandler != null) {
						wifiScanHandler.sendEmptyMessage(MSG_UPDATE_LIST);
					}
		}
	}
	
	private int MSG_UPDATE_LIST = 1;
	/**
	 * The Handler is created with the fragment on the main thread, so the list refresh and
	 * notifyDataSetChanged run on the UI thread even though they are triggered from a broadcast.
	 */
	private Handler wifiScanHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Log.d(TAG, "wifiScanHandler,msg.what= "+msg.what);

			if (msg.what == MSG_UPDATE_LIST) {
				setWifiList();
				mWifiAdapter.setItemList(wifiList);
				mWifiAdapter.notifyDataSetChanged();
			}
		}

	};
	
	/**
	 * Each call builds a fresh list from the WIFI_LIST_CONTENT argument. If the arguments are
	 * missing or the string is not a JSON array, the exception is printed and wifiList keeps its
	 * previous value, which is null on the first call. For example, [{"SSID":"a"},{"SSID":"b"}]
	 * gives two entries. optJSONObject puts null into the list for any element that is not an
	 * object.
	 */
	private void setWifiList() {
		Log.d(TAG, "setWifiList");
		
		try{
			Bundle bundle= getArguments();
			String wifiListData = bundle.getString("WIFI_LIST_CONTENT");
			JSONArray wifiListJarr = new JSONArray(wifiListData);
			wifiList = new ArrayList<JSONObject>();
			
			for(int i=0;i<wifiListJarr.length();i++){
				JSONObject jobj = wifiListJarr.optJSONObject(i);
				wifiList.add(jobj);
			}
		}catch(Exception e){
			e.printStackTrace();
		}	
	}

	private void initWifiFilters() {
		Log.d(TAG, "initWifiFilters");
		
		mFilter = new IntentFilter();
		// 打开或关闭
		mFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
		// 扫描到WIFI热点
		mFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);

		mFilter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
		mFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
		// WIFI信号强度变化
		mFilter.addAction(WifiManager.RSSI_CHANGED_ACTION);

	}

	private void initWifiList() {
		Log.d(TAG, "initWifiList");
		
		setWifiList();
		// The adapter is given wifiList, which may still be null if parsing failed.
		mWifiAdapter = new WifiAdapter(mContext, wifiList);
		mWifiListView.setAdapter(mWifiAdapter);

		mWifiListView.setOnItemClickListener(mItemClick);
	}
	private AdapterView.OnItemClickListener mItemClick = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			try{
				
			// The clicked position indexes wifiList directly, so the adapter must show this same
			// list in the same order.
			if (wifiList != null && wifiList.size() > 0) {
				
				JSONObject scr = wifiList.get(position); 
				Bundle data = getArguments();
				
				// The same arguments Bundle object is passed on to the next fragment, so later
				// screens see both WIFI_LIST_CONTENT and the chosen WIFI_ACCESS_POINT.
				data.putString("WIFI_ACCESS_POINT", scr.toString());
			if (!isApChooser){
				
				if (mWifiAdmin != null) {
					mWifiAdmin.pause();
				}

				// 输入密码
				if (WifiAdmin.getSecurity(scr.optString("capabilities")) != 0) {
					// A nonzero WifiAdmin.getSecurity value for the capabilities string leads
					// here: the password screen replaces this one on the back stack.
					WifiTypePasswordFragment fragment = new WifiTypePasswordFragment();	
					fragment.setArguments(data);
					FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
					transaction.replace(R.id.fragment_container, fragment);
					transaction.addToBackStack(null);
					transaction.commit();
					// The receiver is unregistered here because this fragment's view is replaced.
					// Nulling the field stops onDestroyView from unregistering it again.
					getActivity().unregisterReceiver(mReceiver);
					mReceiver = null;
					
				}else{
					// This is the open-network path. The password is whatever the JSON holds under
					// "password", and optString gives an empty string when that key is absent.
					AccessPointInfo api = new AccessPointInfo();
					api.setSSID(scr.optString("SSID"));
					api.setPassword(scr.optString("password"));
					api.setSecureType(WifiAdmin.getSecurity(scr.optString("capabilities")));
					api.setDeviceId("1111111111");
					
					Gson mGson = new Gson();
					String json = mGson.toJson(api);
					System.out.println("发送给服务端的数据："+json);
					// With no socket client, the click only updates the arguments and nothing is
					// sent or shown.
					if(O2obApplication.mSocketClientHandler!=null){
						Log.d(TAG,"setProductWifi， O2obApplication.mSocketClientHandler != null");
						try{
							// The message is sent once and the connection is closed right away, so
							// any later send needs a new socket client.
							O2obApplication.mSocketClientHandler
									.sentMsg(json);
							O2obApplication.closeSocketClientHandler();
						
							// ConnectFailFragment is also the screen shown after a successful
							// send. It receives TEST_NETWORK_FAIL and the reconnect flag set to
							// true.
							ConnectFailFragment fragment = new ConnectFailFragment();
							
							// The phone is asked to join the same network. Any failure is printed
							// and ignored so that navigation still happens.
							try{
								mmWifiAdmin.addToNetWork(scr.optString("SSID"), scr.optString("password"),WifiAdmin.getSecurity(scr.optString("capabilities")));
							}catch(Exception e){
								e.printStackTrace();
							}
							
							Bundle mBundle = getArguments();
							mBundle.putString(O2obCommonValues.CONNECT_FAIL_ITEM, O2obCommonValues.TEST_NETWORK_FAIL);
							mBundle.putBoolean(O2obCommonValues.RECONNECT_AP_RESULT_IF_NETWORK_FAIL, true);
							fragment.setArguments(mBundle);
							FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
							transaction.replace(R.id.fragment_container, fragment);
							transaction.addToBackStack(null);
							transaction.commit();
						}catch(Exception e){
							// If sending or navigating throws, the socket is closed and
							// ConnectFailFragment opens with ADDING_DEVICE_FAIL; the reconnect
							// flag is not written on this path.
							e.printStackTrace();
							O2obApplication.closeSocketClientHandler();
							ConnectFailFragment fragment = new ConnectFailFragment();
							Bundle mBundle = getArguments();
							mBundle.putString(O2obCommonValues.CONNECT_FAIL_ITEM, O2obCommonValues.ADDING_DEVICE_FAIL);
							fragment.setArguments(mBundle);
							FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
							transaction.replace(R.id.fragment_container, fragment);
							transaction.addToBackStack(null);
							transaction.commit();
						}
					}
				}
			
			}
			}
			}catch (Exception e){
				// Any other failure, such as null arguments, is printed and the click has no
				// further effect.
				e.printStackTrace();
				
			}
		}
		


	};

	

	@Override
	public void initView() {

	}

	@Override
	public void bindEvent() {

	}

	@Override
	public void initData() {
		// The WifiAdmin subclass routes its receiver registration through the hosting activity, so
		// it follows the same lifecycle as this fragment's own receiver.
		mmWifiAdmin = new WifiAdmin(getActivity()){
			@Override
			public void wifiRegisterReceiver(BroadcastReceiver receiver,
					IntentFilter intentfilter) {
				getActivity().registerReceiver(receiver, intentfilter);
			}

			@Override
			public void wifiUnregisterReceiver(BroadcastReceiver receiver) {
				getActivity().unregisterReceiver(receiver);
			}
		};
	}
}
