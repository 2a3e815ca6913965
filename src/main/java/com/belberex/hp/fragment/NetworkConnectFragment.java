/*
 * Runs the step of device pairing that sends the home Wi-Fi credentials to a device over the
 * app-wide socket client, then waits for the device and phone to report progress before opening
 * the add-to-account screen or a failure screen. onCreateView leads to initData and
 * sendHomeWifiToDevice, which registers mClientHandler with the socket client and starts the first
 * TimerCheckTask. Socket replies and Wi-Fi broadcasts set readiness flags that the active timer
 * polls. If the flag stays false until the timer gives up, the timeout reaches mTimerHandler and a
 * ConnectFailFragment replaces this one.
 */
package com.belberex.hp.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telredor.radio.R;
import com.belberex.hp.O2obApplication;
import com.belberex.hp.core.Configuration;
import com.belberex.hp.util.O2obCommonValues;
import com.belberex.hp.util.O2obEventHandler;
import com.belberex.hp.util.O2obUtil;
import com.belberex.hp.util.TimerCheckTask;
import com.belberex.hp.util.WifiAdmin;
import com.belberex.hp.util.json.AccessPointInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkConnectFragment extends BaseFragment {
	
	private static final String TAG = "NetworkConnectActivity";
	
	private final int MSG_PING_RESULT = 1000;
	/**
	 * SET_* codes select which readiness flag setTimerCheck polls, and each is passed together
	 * with one MSG_*_TIME_OUT code.
	 */
	private final int SET_SEND_WIFI_TIMER = 1001;
	private final int SET_CONN_WIFI_TIMER = 1002;
	private final int SET_TESTING_INCONNECT_TIMER = 1003;
	private final int SET_RECONNECT_AP_TIMER = 1004;
	
	/**
	 * Passed as the what argument of setTimerCheck and posted to mTimerHandler when that timer
	 * runs out without its flag turning true.
	 */
	private final int MSG_SEND_WIFI_TIME_OUT = 2001;
	private final int MSG_CONN_WIFI_TIME_OUT = 2002;
	private final int MSG_TESTING_INCONNECT_TIME_OUT = 2003;
	private final int MSG_RECONNECT_AP_TIME_OUT = 2004;
	
	/**
	 * Readiness flags read on every timer check: once the flag for the running timer is true, the
	 * timer exits and posts no timeout.
	 */
	private boolean setSendWifiReady = false;
	private boolean setSettingWifiReady = false;
	private boolean setTestingAndInconnectReady = false;
	private boolean setReconnectAPReady = false;
	/**
	 * Holds whichever Wi-Fi receiver is currently registered; clearReceiver unregisters it and
	 * sets it to null, so later clears do nothing.
	 */
	private BroadcastReceiver mReceiver;
	private IntentFilter mFilter;
	private TimerCheckTask timerCheck;
	/**
	 * Set on CONNECTING so that only a CONNECTED state following a CONNECTING state counts as the
	 * phone having rejoined Wi-Fi.
	 */
	private boolean isConnectingWifi = false;
	private final int MSG_SUCCESS = 0;
	private final int MSG_ERROR = 1;
	/**
	 * Reset in initPreData; while true, both socket handlers and both receiver callbacks return at
	 * once.
	 */
	private boolean isCanceledPairing = false;
	private boolean isConnectingAp = false;
	/**
	 * Set when a CONNECTED state follows CONNECTING; the timer checks only log while it is still
	 * false.
	 */
	private boolean isConnectSucess = false;
	/**
	 * Lets CONNECT_NETWORK_END finish as a success even when no handler is registered on
	 * O2obEventHandler.
	 */
	private boolean isAddSuccess = false;
	/**
	 * Filled by networkConnectResult(false) from the activity's intent extras.
	 */
	ScanResult deviceAPAccessPoint = null;
	String deviceAPPassword = "";
	
	/**
	 * Parsed from the "WIFI_ACCESS_POINT" argument; supplies the SSID and capabilities sent to the
	 * device.
	 */
	private JSONObject wifiInfoObj;
	
	private String mPassword = null;
	
	
	private Handler mPingHandler = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_PING_RESULT:
				// msg.obj must be an Integer here, or the cast throws.
				int pingResult = (Integer)msg.obj;
				if (pingResult == MSG_SUCCESS) {
					step2Changed(STATE_COMPLETED);
					step3Changed(STATE_START);
				}
				break;

			default:
				break;
			}
		};
	};
	
	private LinearLayout mTitleBack;

	private TextView mTitleName;
	
	private ImageView mTitleClose;
	
	private final int STATE_STOP = 0;
	private final int STATE_START = 1;
	private final int STATE_COMPLETED = 2;
	
	/**
	 * Socket callback used after the phone has rejoined the device's access point: what 0 carries
	 * progress strings, what 1 carries failures. SETUP_CLIENT_SUCCESS is answered with
	 * SOCKET_CLIENT_READY, and SOCKET_SERVER_READY ends in the fail screen with a reconnect result
	 * of true.
	 */
	private Handler mClientReconnectAPHandler = new Handler() {
		public void handleMessage (Message msg) {
			Log.d(TAG, "mClientReconnectAPHandler, msg.what = " + msg.what);
			Log.d(TAG, "mClientReconnectAPHandler, msg.obj = " + msg.obj);
        	if (isCanceledPairing) {
        		Log.d(TAG, "mClientReconnectAPHandler, isCanceledPairing = " + isCanceledPairing);
        		return;
        	}
             switch (msg.what) {
            case 0 :
            	if(((String)msg.obj).equals(O2obCommonValues.SETUP_CLIENT_SUCCESS)){
            		Log.d(TAG, "setup client success.");
            		O2obApplication.mSocketClientHandler.sentMsg(O2obCommonValues.SOCKET_CLIENT_READY);
            	} else if(((String)msg.obj).equals(O2obCommonValues.SOCKET_SERVER_READY)){
             		// Set before navigating, so a running SET_RECONNECT_AP_TIMER check stops
             		// instead of later posting its timeout.
             		setReconnectAPReady = true;
            		enterInConnectFailActivity(true);
            	}
            	break;
            case 1:
            	if(((String)msg.obj).equals(O2obCommonValues.SETUP_CLIENT_FAIL)){
            		enterInConnectFailActivity(false);
            	} else if(((String)msg.obj).equals(O2obCommonValues.CONNECT_NETWORK_END)){
            		addDeviceFailure();
            	}
            	
            default:
                break ;
            }
        }
    };
    
    private View view;
    
	// Message 901 carries the add result; it is relayed to mClientHandler as CONNECT_NETWORK_END
	Handler eventHandle = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 901:
					Message endMsg = mClientHandler.obtainMessage();
					int status;
					try {
						// Example: obj {"STATUS":0} gives what 0, the success branch of
						// mClientHandler; {"STATUS":3} gives what 1. optInt returns 0 when STATUS
						// is missing, so that case also counts as success.
						status = (new JSONObject(msg.obj.toString())).optInt("STATUS");
						if (status == 0) {
							endMsg.what = 0;
						} else {
							endMsg.what = 1;
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					endMsg.obj = O2obCommonValues.CONNECT_NETWORK_END;
					// Sent 2000 ms later as CONNECT_NETWORK_END, so mClientHandler treats it like
					// a device reply.
					mClientHandler.sendMessageDelayed(endMsg, 2000) ;
					break;
				default:
					break;
			}
		}
	};
	
	/**
	 * Maps each timeout to a failure screen: send timeout to AP_CONNECT_FAIL, connect timeout to
	 * WIFI_CONNECT_FAIL, reconnect timeout to NETWORK_CONNECT_FAIL with false, and test timeout
	 * through networkTestTimeOut to AP_CONNECT_FAIL.
	 */
	private Handler mTimerHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_SEND_WIFI_TIME_OUT:
				enterInConnectPuFailActivity();
				break;
			case MSG_CONN_WIFI_TIME_OUT:
				wifiConnectFail();
				break;
			case MSG_RECONNECT_AP_TIME_OUT:
				enterInConnectFailActivity(false);
				break;
			case MSG_TESTING_INCONNECT_TIME_OUT:
				networkTestTimeOut();
				break;

			default:
				break;
			}
		};
	};
	
	/**
	 * Main socket callback. Case 0 matches with contains, so a reply holding the key string
	 * anywhere matches; case 1 needs an exact match with equals.
	 */
	private Handler mClientHandler = new Handler() {
		public void handleMessage(Message msg) {
			String msgString = ((String) msg.obj) ;
			Log.d(TAG, "mClientHandler, msg.what = " + msg.what);
			Log.d(TAG, "mClientHandler, msg.obj = " + msg.obj);
			if (isCanceledPairing) {
        		Log.d(TAG, "mClientHandler, isCanceledPairing = " + isCanceledPairing);
        		return;
        	}
			switch (msg.what) {
			case 0:
				// The device accepted the credentials. The flag stops the send timer, the socket
				// is closed, and the receiver is registered before connectNetwork starts the
				// connect timer, so the phone's move back to Wi-Fi is caught.
				if (msgString.contains(O2obCommonValues.START_WIFI_SETTING)) {
					setSendWifiReady = true;
					O2obApplication.closeSocketClientHandler() ;
					initReceiver();
					connectNetwork();
				}else if(msgString.contains(O2obCommonValues.SETUP_CLIENT_SUCCESS)){
	            	O2obApplication.mSocketClientHandler.sentMsg(O2obCommonValues.SOCKET_CLIENT_READY);
	        	} else if(msgString.contains(O2obCommonValues.SOCKET_SERVER_READY)){
	        		O2obApplication.mSocketClientHandler.sentMsg(O2obCommonValues.TEST_INTERNET_START);
	        	} else if(msgString.contains(O2obCommonValues.CONNECT_NETWORK_SUCCESS)){
	        		step2Changed(STATE_COMPLETED);
	        		step3Changed(STATE_START);
	        	} else if (msgString.contains(O2obCommonValues.CONNECT_NETWORK_END)) {
	            	// Clearing the handler means a second CONNECT_NETWORK_END fails this test
	            	// unless isAddSuccess is true, so success normally runs once.
	            	if(O2obEventHandler.getInstance().getHandler() != null || isAddSuccess) {
	            		O2obEventHandler.getInstance().setHandler(null);
	            		step3Changed(STATE_COMPLETED);
	            		networkConnectSuccess();
	            	}
	            	
	            }
				break;
			case 1:
				// A failed client setup switches to the device-AP reconnect path in
				// networkConnectResult(false).
				if(((String)msg.obj).equals(O2obCommonValues.SETUP_CLIENT_FAIL)){
					networkConnectResult(false);
            	} else if(((String)msg.obj).equals(O2obCommonValues.CONNECT_NETWORK_END)
            			&& O2obEventHandler.getInstance().getHandler() != null){
            		O2obEventHandler.getInstance().setHandler(null);
            		step3Changed(STATE_COMPLETED);
            		addDeviceFailure();
            	}
				break;
			default:
				break;
			}
		};
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view must be inflated before initView, because setupTitleButton finds its widgets in
        // it; initData then starts sending at once.
        view = inflater.inflate(R.layout.pairing_set_wifi, container, false);
        initView();
		bindEvent();
		initData();
        return view;

    }
	
	

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.d(TAG, "onDestroy");
		// Unregisters the receiver and stops the timer so neither calls back into a destroyed
		// fragment.
		clearReceiver();
		cancelTimerCheck();
		
	}

	@Override
	public void initView() {
		initPreData();
		initContentView();
		
	}
	
	private void initContentView() {
		// Any exception while setting up the title is logged and swallowed, and onCreateView still
		// returns the view.
		try {
			setupTitleButton();
			initStepView();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void setupTitleButton() {
		mTitleName = (TextView) view.findViewById(R.id.common_title_name);
		mTitleName.setText(R.string.menu_add_dev);
		
		mTitleBack = (LinearLayout) view.findViewById(R.id.common_title_button_left);
		// The back button is hidden, so this step offers no back control in its title bar.
		mTitleBack.setVisibility(View.GONE);
		
	}
	
	private void initStepView() {
	}

	@Override
	public void bindEvent() {
		
	}

	@Override
	public void initData() {
		sendHomeWifiToDevice();
	}
	
	private void step1Changed(int state) {
		getResources();
    }
	
	private void step2Changed(int state) {
        try {
			getResources();
        } catch (Exception ex) {
        	ex.printStackTrace();
        }
    }
	
	private void step3Changed(int state) {
		getResources();
    }
	
	/**
	 * Resets the pairing flags, reads the target network and password from the fragment arguments,
	 * and clears the shared event handler.
	 */
	private void initPreData() {
		isCanceledPairing = false;
		isConnectingAp = false;
		Bundle data = getArguments();
		if (data != null) {
			String wifiInfo = data.getString("WIFI_ACCESS_POINT");
			try {
				wifiInfoObj = new JSONObject(wifiInfo);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			mPassword = wifiInfoObj.optString("password");
			
		}
		// Starting from null, the CONNECT_NETWORK_END branches need a handler set on this
		// singleton after this point, or isAddSuccess.
		O2obEventHandler.getInstance().setHandler(null);
	}
	
	private void initReceiver() {
		Log.d(TAG, "initReceiver");
		mFilter = new IntentFilter(); 
        // This string is the value of WifiManager.NETWORK_STATE_CHANGED_ACTION, which handleEvent
        // compares against.
        mFilter.addAction("android.net.wifi.STATE_CHANGE");  
        Log.d(TAG, "mReceiver == null, create it");
        mReceiver = new BroadcastReceiver(){
			@Override
	        public void onReceive(Context context, Intent intent) { 
	            handleEvent(context, intent);
	        }  
	    }; 
	    getActivity().registerReceiver(mReceiver, mFilter);  
    }
    
    private void clearReceiver() {
		Log.d(TAG, "clearReceiver");
		// unregisterReceiver throws IllegalArgumentException for a receiver that is not
		// registered; that and any other error are only logged.
		try{
			if (mReceiver != null) {
				getActivity().unregisterReceiver(mReceiver);
				mReceiver = null;
			}

		}
		catch (Exception e) {
			Log.d(TAG, e.toString());
		}

    }
    
    /**
     * Waits for CONNECTING followed by CONNECTED on the device's access point, then opens a socket
     * client to the host address with mClientReconnectAPHandler and unregisters itself, so the
     * client is opened once.
     */
    private void handleReconnectAPEvent(Context context, Intent intent) {
    	String action = intent.getAction();
		Log.d(TAG, "handleConnectAPEvent, action = " + action);
    	if (isCanceledPairing) {
    		Log.d(TAG, "handleConnectAPEvent, isCanceledPairing = " + isCanceledPairing);
    		return;
    	}
    	if (action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
        	Parcelable pcl = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            if (pcl != null) {
                NetworkInfo networkInfo = (NetworkInfo)pcl;
                NetworkInfo.State wificonstate = networkInfo.getState();
                Log.d(TAG, "handleConnectAPEvent, wifi state = " + wificonstate);
                if (wificonstate.equals(NetworkInfo.State.CONNECTING)) {
                	isConnectingAp = true;
                } else if (wificonstate.equals(NetworkInfo.State.CONNECTED)) {
                	if (isConnectingAp) {
                		String ip = O2obUtil.getHostIPAddress(context);
                		System.out.println("IP: " + ip);
                		O2obApplication.setupSocketClientHandler(context, ip, mClientReconnectAPHandler) ;
                		isConnectingAp = false;
                		isConnectSucess = true;
                		clearReceiver();
                	} 
                }else if (wificonstate.equals(NetworkInfo.State.DISCONNECTED)){
                	
                } 
            }
    	}
    }
	
	/**
	 * Waits for CONNECTING followed by CONNECTED after the device took the credentials; it then
	 * sets Configuration.isAddDevice and setSettingWifiReady, which stops the connect timer.
	 */
	private void handleEvent(Context context, Intent intent) {
		String action = intent.getAction();
		Log.d(TAG, "handleEvent, action = " + action);
    	if (isCanceledPairing) {
    		Log.d(TAG, "handleEvent, isCanceledPairing = " + isCanceledPairing);
    		return;
    	}
        if (action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
        	Parcelable pcl = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            if (pcl != null) {
                NetworkInfo networkInfo = (NetworkInfo)pcl;
                NetworkInfo.State wificonstate = networkInfo.getState();
                Log.d(TAG, "handleEvent, wifi state = " + wificonstate);
                if (wificonstate.equals(NetworkInfo.State.CONNECTING)) {
                	isConnectingWifi = true;
                } else if (wificonstate.equals(NetworkInfo.State.CONNECTED)) {
                	if (isConnectingWifi) {
                		Configuration.isAddDevice = true;
                		setSettingWifiReady = true;
                		isConnectingWifi = false;
                		isConnectSucess = true;
                		step1Changed(STATE_COMPLETED);
                		step2Changed(STATE_COMPLETED);
                	} 
                } else if (wificonstate.equals(NetworkInfo.State.DISCONNECTED)){
                	
                } 
            }
        } else if (action.equals("com.belberex.hp.openfire_login")) {
        }
	}
	
	/**
	 * Keeps one timer at a time by exiting the previous one. which picks the field polled on each
	 * check, and what is posted on timeout. Example: connectNetwork passes SET_CONN_WIFI_TIMER,
	 * 12, 10000 and MSG_CONN_WIFI_TIME_OUT; if setSettingWifiReady turns true first the timer
	 * exits, otherwise wifiConnectFail runs.
	 */
	private void setTimerCheck(final int which, int count, int period, final int what) {
		if (timerCheck != null) {
			timerCheck.exit();
		}
		timerCheck = new TimerCheckTask() {

			@Override
			public void doTimerCheckWork() {
				boolean flag = false;
				Log.d(TAG, "timerCheck, which= " + which);
				if (which == SET_SEND_WIFI_TIMER) {
					// Fields are read at each check rather than copied, so flags set later by the
					// handlers are seen.
					flag = setSendWifiReady;
					
				} else if (which == SET_CONN_WIFI_TIMER) {
					flag = setSettingWifiReady;
					if (!isConnectSucess) {
						System.out.println("连接wifi");
					}
				} else if (which == SET_RECONNECT_AP_TIMER) {
					flag = setReconnectAPReady;
					if (!isConnectSucess) {
						System.out.println("连接wifi");
					}
				} else if (which == SET_TESTING_INCONNECT_TIMER) {
					flag = setTestingAndInconnectReady;
				}
				if (flag) {
					exit();
					Log.d(TAG, "timerCheck succeed(time check exit): " + which);
				}
			}

			@Override
			public void doTimeOutWork() {
				exit();
				Log.d(TAG, "timeout, doTimeOutWork");
				// Posting through mTimerHandler runs the failure navigation on that handler's
				// looper thread rather than the timer's.
				mTimerHandler.obtainMessage(what).sendToTarget();
			}
			
		};
		timerCheck.start(count, period);
	}
	
	private void cancelTimerCheck() {
		Log.d(TAG, "cancelTimerCheck");
		if (timerCheck != null) {
			timerCheck.exit();
		}
	}
	
	private void connectNetwork() {
		Log.d(TAG, "connectNetwork");
		setTimerCheck(SET_CONN_WIFI_TIMER, 12, 10000, MSG_CONN_WIFI_TIME_OUT);
	}
	
	/**
	 * Builds the credentials message from wifiInfoObj and mPassword, deriving the security type
	 * from the capabilities string, and serializes it with Gson. Exceptions are swallowed, so a
	 * partly filled object can still be serialized.
	 */
	private String wrapAccessPointInfo(){
		AccessPointInfo mAPInfo = new AccessPointInfo();
		try {
			mAPInfo.setSSID(wifiInfoObj.optString("SSID"));
			mAPInfo.setPassword(mPassword);
			mAPInfo.setSecureType(WifiAdmin.getSecurity(wifiInfoObj.optString("capabilities")));
			mAPInfo.setDeviceId("1111111111");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new Gson().toJson(mAPInfo);
	}
	
	/**
	 * If no socket client exists nothing is sent, but the send timer still starts, so its timeout
	 * leads to AP_CONNECT_FAIL.
	 */
	private void sendHomeWifiToDevice() {
		Log.d(TAG, "sendHomeWifiToDevice");
		String json = wrapAccessPointInfo();
		if (O2obApplication.mSocketClientHandler != null) {
			Log.d(TAG, "setProductWifi， O2obApplication.mSocketClientHandler != null");
			// mClientHandler is attached before the message is sent, so the device's reply has a
			// handler to reach.
			O2obApplication.mSocketClientHandler.setupClientHandler(mClientHandler);
			O2obApplication.mSocketClientHandler.sentMsg(json);
		}
		
		step1Changed(STATE_START);
		setTimerCheck(SET_SEND_WIFI_TIMER, 30, 1000, MSG_SEND_WIFI_TIME_OUT);
	}
	
	/**
	 * On failure, closes the socket, swaps in the device-AP reconnect receiver, and reads the
	 * device's access point from the activity intent, showing the fail screen if that extra is
	 * absent. On success, closes the socket and opens the add-device screen.
	 */
	private void networkConnectResult(boolean networkResult) {
		Log.d(TAG, "networkConnectResult, networkResult= " + networkResult);
		if (!networkResult) {
			O2obApplication.closeSocketClientHandler();
			mFilter = new IntentFilter(); 
	        mFilter.addAction("android.net.wifi.STATE_CHANGE");
	        // The old receiver is unregistered before mReceiver is overwritten, so it cannot be
	        // left registered with no reference.
	        clearReceiver();
	        Log.d(TAG, "mReceiver == null, create it");
			mReceiver = new BroadcastReceiver(){
				@Override
		        public void onReceive(Context context, Intent intent) { 
		            handleReconnectAPEvent(context, intent);
		        }
			}; 
			getActivity().registerReceiver(mReceiver, mFilter);
			Bundle device_ap_data = getActivity().getIntent().getBundleExtra("com.belberex.hp.WIFI_ACCESS.DEVICE");
			if (device_ap_data != null) {
				Log.d(TAG, "get device_ap_data to reconnect");
				deviceAPAccessPoint = (ScanResult) device_ap_data.getParcelable("WIFI_ACCESS_POINT");
				deviceAPPassword = device_ap_data.getString(O2obCommonValues.ENTRY_KEY);
				if (deviceAPAccessPoint != null) {
				}
			}else{
				enterInConnectFailActivity(false);
			}
		} else {
			O2obApplication.closeSocketClientHandler();
			enterInToAddDevice();
		}
	}

	/**
	 * Closes the socket, the receiver and the timer before navigating, so no pending timeout can
	 * open a failure screen after success.
	 */
	private void networkConnectSuccess() {
		O2obApplication.closeSocketClientHandler();
		clearReceiver();
		cancelTimerCheck();
		enterInToAddDevice();
	}
	
	
	
	private void networkTestTimeOut() {
		enterInConnectPuFailActivity();
	}
	
	private void wifiConnectFail() {
		Log.d(TAG, "wifiConnectFail");
		O2obApplication.closeSocketClientHandler();
		clearReceiver();
		ConnectFailFragment fragment = new ConnectFailFragment();
		// The argument bundle itself is changed and passed on, so the failure screen sees the
		// original WIFI_ACCESS_POINT plus the failure keys.
		Bundle mBundle = getArguments();
		
		mBundle.putString(O2obCommonValues.CONNECT_FAIL_ITEM, O2obCommonValues.WIFI_CONNECT_FAIL);
		mBundle.putBoolean(O2obCommonValues.RECONNECT_AP_RESULT_IF_NETWORK_FAIL, true);
		
		fragment.setArguments(mBundle);
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, fragment);
        transaction.addToBackStack(null);

        // Commit the transaction
        transaction.commit();
	}
	
	private void networkTestFail() {
		Log.d(TAG, "networkTestFail");
		O2obApplication.closeSocketClientHandler();
		clearReceiver();
		ConnectFailFragment fragment = new ConnectFailFragment();
		// Same steps as wifiConnectFail, but records TEST_NETWORK_FAIL as the failure item.
		Bundle mBundle = getArguments();
		
		mBundle.putString(O2obCommonValues.CONNECT_FAIL_ITEM, O2obCommonValues.TEST_NETWORK_FAIL);
		mBundle.putBoolean(O2obCommonValues.RECONNECT_AP_RESULT_IF_NETWORK_FAIL, true);
		
		fragment.setArguments(mBundle);
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, fragment);
        transaction.addToBackStack(null);

        // Commit the transaction
        transaction.commit();
	}
	
	private void enterInConnectFailActivity(boolean reconnectAPResult) {
		Log.d(TAG, "enterInConnectFailActivity");
		O2obApplication.closeSocketClientHandler();
		clearReceiver();
		ConnectFailFragment fragment = new ConnectFailFragment();
		Bundle mBundle = getArguments();
		
		mBundle.putString(O2obCommonValues.CONNECT_FAIL_ITEM, O2obCommonValues.NETWORK_CONNECT_FAIL);
		// Passes on whether the reconnect to the device's access point got as far as the server
		// being ready.
		mBundle.putBoolean(O2obCommonValues.RECONNECT_AP_RESULT_IF_NETWORK_FAIL, reconnectAPResult);
		
		fragment.setArguments(mBundle);
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, fragment);
        transaction.addToBackStack(null);

        // Commit the transaction
        transaction.commit();
	}
	
	private void addDeviceFailure() {
		Log.d(TAG, "addDeviceFailure");
		O2obApplication.closeSocketClientHandler();
		clearReceiver();
		ConnectFailFragment fragment = new ConnectFailFragment();
		Bundle mBundle = getArguments();
		
		// Does not set RECONNECT_AP_RESULT_IF_NETWORK_FAIL, so any value already put into the
		// shared bundle stays in it.
		mBundle.putString(O2obCommonValues.CONNECT_FAIL_ITEM, O2obCommonValues.ADDING_DEVICE_FAIL);
		
		fragment.setArguments(mBundle);
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, fragment);
        transaction.addToBackStack(null);
  
        // Commit the transaction
        transaction.commit();
	}
	
	private void enterInConnectPuFailActivity() {
		Log.d(TAG, "enterInConnectFailActivity");
		O2obApplication.closeSocketClientHandler();
		clearReceiver();

		ConnectFailFragment fragment = new ConnectFailFragment();
		Bundle mBundle = getArguments();
		
		// Used both when the credentials were not acknowledged in time and when the network test
		// times out.
		mBundle.putString(O2obCommonValues.CONNECT_FAIL_ITEM, O2obCommonValues.AP_CONNECT_FAIL);
		
		fragment.setArguments(mBundle);
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, fragment);
        transaction.addToBackStack(null);
 
        // Commit the transaction
        transaction.commit();
	}
	
	private void enterInToAddDevice() {
		
		AddDeviceToAccountFragment fragment = new AddDeviceToAccountFragment();
        // The arguments are handed on unchanged, and addToBackStack lets back navigation return to
        // this fragment.
        fragment.setArguments(getArguments());
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, fragment);
        transaction.addToBackStack(null);
        
        // Commit the transaction
        transaction.commit();
		
	}
	
}
