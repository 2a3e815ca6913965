/*
 * Asks for the password of the access point chosen on the previous screen, which arrives as JSON
 * under WIFI_ACCESS_POINT in the arguments. onCreateView finds the views, wires the show-password
 * toggle, the continue button and the back button, then initData shows the SSID and builds a
 * WifiAdmin. Continue requires at least 8 characters. It then writes the password into the access
 * point JSON in the same bundle, sends a Gson-serialized AccessPointInfo over the app's socket
 * client and closes it. Finally it asks WifiAdmin to join the network and replaces itself with
 * ConnectFailFragment carrying a result code.
 */
package com.belberex.hp.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telredor.radio.LavaApplication;
import com.telredor.radio.R;
import com.belberex.hp.O2obApplication;
import com.belberex.hp.util.O2obCommonValues;
import com.belberex.hp.util.WifiAdmin;
import com.belberex.hp.util.json.AccessPointInfo;
import com.belberex.hp.view.O2obEditText;

import org.json.JSONObject;

public class WifiTypePasswordFragment extends BaseFragment{
	
	private static final String TAG = "WifiTypePassword";
	private View view;
	private O2obEditText mWifiEntry;
	private TextView mWifissid;
	private CheckBox mIsShowpwd;
	private ImageView mContinueButton;
	private WifiAdmin mWifiAdmin;
	private TextView mTitleName;
	private LinearLayout mTitleBack;
	private ImageView mTitleClose;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, "onCreate");
	}
	
	private void setupTitleButton() {
		// The title follows LavaApplication.deviceFlag: LS and LD each select a product name, and
		// any other value keeps the layout's text.
		mTitleName = (TextView) view.findViewById(R.id.common_title_name);
		// 根据应用设置标题内容 LS/LD
				if (LavaApplication.deviceFlag == "LS") {
					mTitleName.setText("LavaSite联网");
				}else if(LavaApplication.deviceFlag == "LD"){
					mTitleName.setText("LavaDesktop联网");
				}
		mTitleBack = (LinearLayout) view.findViewById(R.id.common_title_button_left);
		
		mTitleBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Back pops this fragment off the stack, which shows the chooser again because
				// that transaction was added to the back stack.
				getFragmentManager().popBackStack();
			}
		});
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// initView must run first because bindEvent attaches listeners to the views it finds.
		// setupTitleButton is called at the end of bindEvent, after the view is inflated.
		view = inflater.inflate(R.layout.wifi_type_password, container, false);
		
		initView();
		bindEvent();
		initData();
		return view;
	}

	@Override
	public void initView() {
		mWifiEntry = (O2obEditText) view.findViewById(R.id.wifi_entry);
		mWifissid = (TextView) view.findViewById(R.id.wifi_type_pwd_ssid);
		mIsShowpwd = (CheckBox) view.findViewById(R.id.wifi_show_passwd);
		mContinueButton = (ImageView) view.findViewById(R.id.wifi_type_continue_button);
	}

	@Override
	public void bindEvent() {
		
		mIsShowpwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						if (isChecked) {
							// Changing the input type moves the caret, so the selection is set
							// after the last character in both branches and typing continues at
							// the end.
							mWifiEntry.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
							mWifiEntry.setSelection(mWifiEntry.length());
						} else {
							mWifiEntry.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
							mWifiEntry.setSelection(mWifiEntry.length());
						}
					}
				});
		mContinueButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// 密码不足8位，错误
						if (mWifiEntry.getText().length() < 8) {
							// Input shorter than 8 characters only shows the error popup and sends
							// nothing. For example, "abc1234" (7 chars) is rejected and "abc12345"
							// (8 chars) passes.
							mWifiEntry.setErrorPopMessage(getResources().getText(R.string.string_at_least_8_chars));
						} else {
							
							try{
								Bundle bundle = getArguments();
								String wifiInfo = bundle.getString("WIFI_ACCESS_POINT");
								JSONObject jobj = new JSONObject(wifiInfo);
								// The typed password is stored in the access point JSON and
								// written back to the shared bundle, so ConnectFailFragment
								// receives it through the same arguments.
								jobj.put("password", mWifiEntry.getText().toString());
								bundle.putString("WIFI_ACCESS_POINT", jobj.toString());
								AccessPointInfo api = new AccessPointInfo();
								api.setSSID(jobj.optString("SSID"));
								api.setPassword(mWifiEntry.getText().toString());
								api.setSecureType(WifiAdmin.getSecurity(jobj.optString("capabilities")));
								api.setDeviceId("1111111111");
								
								Gson mGson = new Gson();
								String json = mGson.toJson(api);
								// Without a socket client nothing more happens: the screen stays,
								// the keyboard stays open and WifiAdmin is not asked to join.
								if(O2obApplication.mSocketClientHandler!=null){
									Log.d(TAG,"setProductWifi， O2obApplication.mSocketClientHandler != null");
									try{
										O2obApplication.mSocketClientHandler.sentMsg(json);
										O2obApplication.closeSocketClientHandler();

									}catch(Exception e){
										// When the send fails, the socket is closed,
										// ADDING_DEVICE_FAIL is shown and the keyboard is hidden.
										// The return skips the join step and the TEST_NETWORK_FAIL
										// screen.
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
										
										InputMethodManager imm = (InputMethodManager) getActivity()
										        .getSystemService(Context.INPUT_METHOD_SERVICE);
										imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
										
										return;
									}
									
									try{
										// Failure to join is printed and ignored, so navigation
										// still follows.
										mWifiAdmin.addToNetWork(jobj.optString("SSID"), mWifiEntry.getText().toString(),WifiAdmin.getSecurity(jobj.optString("capabilities")));
									}catch(Exception e){
										e.printStackTrace();
									}
									
									try{
										// After a send, ConnectFailFragment receives
										// TEST_NETWORK_FAIL with the reconnect flag set to true,
										// and the soft keyboard is closed using this view's window
										// token.
										ConnectFailFragment fragment = new ConnectFailFragment();
										Bundle mBundle = getArguments();
										mBundle.putString(O2obCommonValues.CONNECT_FAIL_ITEM, O2obCommonValues.TEST_NETWORK_FAIL);
										mBundle.putBoolean(O2obCommonValues.RECONNECT_AP_RESULT_IF_NETWORK_FAIL, true);
										fragment.setArguments(mBundle);
										FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
										transaction.replace(R.id.fragment_container, fragment);
										transaction.addToBackStack(null);
										transaction.commit();
										
										InputMethodManager imm = (InputMethodManager) getActivity()
										        .getSystemService(Context.INPUT_METHOD_SERVICE);
										imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
									}catch(Exception e){
										// If that navigation throws, the socket is closed again
										// and the ADDING_DEVICE_FAIL screen is shown instead.
										e.printStackTrace();
										O2obApplication.closeSocketClientHandler();
										ConnectFailFragment newfragment = new ConnectFailFragment();
										Bundle newBundle = getArguments();
										newBundle.putString(O2obCommonValues.CONNECT_FAIL_ITEM, O2obCommonValues.ADDING_DEVICE_FAIL);
										newfragment.setArguments(newBundle);
										FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
										transaction.replace(R.id.fragment_container, newfragment);
										transaction.addToBackStack(null);
										transaction.commit();
										
										InputMethodManager imm = (InputMethodManager) getActivity()
										        .getSystemService(Context.INPUT_METHOD_SERVICE);
										imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
										
										return;
									}
									
								}
							}catch (Exception e){
								// Missing arguments or invalid access point JSON are printed, and
								// the user stays on this screen.
								e.printStackTrace();
							}
						}

					}
				});
		
					setupTitleButton();
	}

	@Override
	public void initData() {
		// With null arguments or bad JSON, the SSID label keeps its layout text, but the WifiAdmin
		// below is still created.
		Bundle data = getArguments();
		if(data !=null){
			try{
				String wifiInfo = data.getString("WIFI_ACCESS_POINT");
				JSONObject jobj = new JSONObject(wifiInfo);
				mWifissid.setText(jobj.optString("SSID"));
			}catch(Exception e){
				e.printStackTrace();
			}
		}
			
			
		// These overrides route the WifiAdmin's receiver registration and removal through the
		// hosting activity.
		mWifiAdmin = new WifiAdmin(getActivity()){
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
