/*
 * Runs the three-step pairing screen. It joins the phone to a device's own Wi-Fi hotspot, opens a
 * socket to the device, and collects the device's Wi-Fi list page by page before handing over to
 * WifiChooserFragment. initData reads the hotspot credentials through connectProduct, registers a
 * receiver for network-state and scan broadcasts, and starts a polling TimerCheckTask. A CONNECTED
 * state that follows CONNECTING completes step 1 and starts the socket client, whose replies reach
 * mClientHandler until a page arrives with a nonzero isEnd. Boolean flags carry progress between
 * receiver, timer and handler callbacks, and isCanceledPairing silences callbacks that arrive
 * after the back button is pressed.
 */
package com.belberex.hp.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telredor.radio.R;
import com.belberex.hp.O2obApplication;
import com.belberex.hp.core.Configuration;
import com.belberex.hp.util.O2obCommonValues;
import com.belberex.hp.util.TimerCheckTask;
import com.belberex.hp.util.WifiAdmin;
import com.belberex.hp.view.SpannerImageView;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class PairingConnectProductFragment extends BaseFragment {

	private static final String TAG = "PairingConnectProduct";
	private LinearLayout mTitleBack;
	private TextView mTitleName;
	private FragmentActivity mActivity;
	private SpannerImageView mSpannerStep1, mSpannerStep2, mSpannerStep3;
	private TextView mTextStep1, mTextStep2, mTextStep3;

	private View view;
	private boolean isConnectingAp = false;// 是否正在连接设备热点
	/**
	 * Set once handleEvent hands off to the socket. It stops the CONNECT_WIFI_TIMER retries and
	 * keeps onStart from registering the receiver again.
	 */
	private boolean isConnectWifi = false;// 是否连接上了设备热点的wifi
	private boolean isSelectedWifi = false;// 是否选择了wifi
	private boolean setUpWifiReady = false;// 是否连接wifi ap
	private boolean isSearchWifi = false;// 是否搜索到wifi
	private boolean socketReady = false;// 是否socket准备就绪

	/**
	 * Values for the which argument of setTimerCheck. Each one picks the flag that
	 * doTimerCheckWork polls.
	 */
	private final int SET_WIFI_TIMER = 1001;// 超时验证连接wifi操作
	private final int SET_SOCKET_TIMER = 1002;// 超时验证socket建立连接操作
	private final int SET_WIFIAP_TIMER = 1003;// 超时验证搜索wifi操作
	private final int CONNECT_WIFI_TIMER = 1004;// 定时验证连接wifi操作

	/**
	 * Values for the what argument of setTimerCheck. doTimeOutWork sends one to mTimerHandler,
	 * which picks the failure page.
	 */
	private final int MSG_CON_PRO_TIME_OUT = 2001;// 连接产品超时
	private final int MSG_CON_SOCKET_RETRY = 2002;// 连接socket超时
	private final int MSG_SEARCH_WIFI_END = 2003;// 搜索wifi结束
	private final int MSG_CONNECT_WIFI_END = 2004;// 连接wifi失败
	/**
	 * msg.what values that mClientHandler expects from the socket client. msg.obj holds the reply
	 * text.
	 */
	private final int MSG_SUCCESS = 0;// 消息发送成功
	private final int MSG_ERROR = 1;// 消息发送失败

	/**
	 * States passed to the stepNChanged methods. initData passes the literal 1, which equals
	 * STATE_START.
	 */
	private final int STATE_STOP = 0;// 步骤停止
	private final int STATE_START = 1;// 步骤开始
	private final int STATE_COMPLETED = 2;// 步骤完成
	private BroadcastReceiver mReceiver;
	private WifiAdmin mWifiAdmin;
	private IntentFilter mFilter;

	private TimerCheckTask timerCheck;
	private boolean isCanceledPairing;// 是否是返回键取消了这个配对

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Resets the page counter sent with each SOCKET_CLIENT_READY request, so a new pairing
		// asks for the Wi-Fi list from page 0 again.
		Configuration.wifiListIndex = 0;
		Log.d(TAG, "onCreate");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mActivity = getActivity();
		view = inflater.inflate(R.layout.pairing_connect_product, container,
				false);
		// Any exception during setup shows the connect-fail page, finishes the activity and
		// returns no view.
		try {
			initView();
			bindEvent();
			initData();
		} catch (Exception e) {
			enterInConnectFailActivity();
			getActivity().finish();
			return null;
		}

		return view;
	}

	@Override
	public void initView() {
		mTitleBack = (LinearLayout) view
				.findViewById(R.id.common_title_button_left);
		mTitleName = (TextView) view.findViewById(R.id.common_title_name);
		mTitleName.setText("设备联网");
		// Each step row reuses the same child ids, so every lookup is scoped to its own row.
		LinearLayout step1 = (LinearLayout) view
				.findViewById(R.id.pairing_product_connect_step1);
		mSpannerStep1 = (SpannerImageView) step1
				.findViewById(R.id.pairing_step_checked);
		mTextStep1 = (TextView) step1.findViewById(R.id.pairing_step_text);
		mTextStep1.setText(R.string.pairing_connect_product_step1);
		LinearLayout step2 = (LinearLayout) view
				.findViewById(R.id.pairing_product_connect_step2);
		mSpannerStep2 = (SpannerImageView) step2
				.findViewById(R.id.pairing_step_checked);
		mTextStep2 = (TextView) step2.findViewById(R.id.pairing_step_text);
		mTextStep2.setText(R.string.pairing_connect_product_step2);
		LinearLayout step3 = (LinearLayout) view
				.findViewById(R.id.pairing_product_connect_step3);
		mSpannerStep3 = (SpannerImageView) step3
				.findViewById(R.id.pairing_step_checked);
		mTextStep3 = (TextView) step3.findViewById(R.id.pairing_step_text);
		mTextStep3.setText(R.string.pairing_connect_product_step3);
	}

	@Override
	public void bindEvent() {
		mTitleBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The flag is set first so that handler messages and broadcasts already queued
				// return early. Then polling, the receiver and the socket are shut down before the
				// activity finishes.
				isCanceledPairing = true;
				cancelTimerCheck();
				clearReceiver();
				O2obApplication.closeSocketClientHandler();
				mActivity.finish();
			}
		});
	}

	@Override
	public void initData() {
		isCanceledPairing = false;

		// The filter is kept in a field because onStart reuses it to register the receiver again.
		mFilter = new IntentFilter();
		mFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
		mFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
		// The WifiAdmin subclass registers and unregisters its own receivers through the host
		// activity.
		mWifiAdmin = new WifiAdmin(mActivity) {

			@Override
			public void wifiUnregisterReceiver(BroadcastReceiver receiver) {
				mActivity.unregisterReceiver(receiver);
			}

			@Override
			public void wifiRegisterReceiver(BroadcastReceiver receiver,
					IntentFilter intentfilter) {
				mActivity.registerReceiver(receiver, intentfilter);
			}
		};

		// 接收广播事件
		initReceiver();
		// Tries to join the hotspot at once. The timer started below keeps retrying, with count 4
		// and delay 15000; if isConnectWifi is still false when it times out, MSG_CONNECT_WIFI_END
		// leads to the search-fail page.
		connectProduct();
		step1Changed(1);
		setTimerCheck(CONNECT_WIFI_TIMER, 4, 15000, MSG_CONNECT_WIFI_END);
	}

	/**
	 * 保存状态
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	// 定时查询设备连接
	private void setTimerCheck(final int which, int count, int delay,
			final int what) {
		// Only one check task runs at a time. Starting a new one, such as the socket check, exits
		// the Wi-Fi check first.
		if (timerCheck != null) {
			timerCheck.exit();
		}
		timerCheck = new TimerCheckTask() {

			@Override
			public void doTimerCheckWork() {
				boolean flag = false;
				Log.d(TAG, "timerCheck, which= " + which);
				if (which == SET_WIFI_TIMER) {
					flag = setUpWifiReady;
				} else if (which == SET_SOCKET_TIMER) {
					flag = socketReady;
				} else if (which == SET_WIFIAP_TIMER) {
					flag = isSearchWifi;
				} else if (which == CONNECT_WIFI_TIMER) {
					// For the Wi-Fi check, a false flag is not just reported: each tick also calls
					// connectProduct again.
					flag = isConnectWifi;
					if (flag == false) {
						Log.d(TAG, "连接wifi。。。");
						connectProduct();
					} else {
						Log.d(TAG, "连接成功。。。");
					}
				}
				if (flag) {
					exit();
					Log.d(TAG, "timerCheck succeed(time check exit): " + which);
				} else {
					Log.d(TAG, "timerCheck ... " + which);
				}
			}

			@Override
			public void doTimeOutWork() {
				exit();
				Log.d(TAG, "Connect product failed.");
				// The timeout is passed to mTimerHandler as a message, so the fragment transaction
				// runs on that handler's thread and not on the timer's.
				mTimerHandler.obtainMessage(what).sendToTarget();
			}
		};
		timerCheck.start(count, delay);
	}

	private void step1Changed(int state) {
		Log.e(TAG, this.toString());
		Resources res = getResources();
		if (state == STATE_STOP) {
			mSpannerStep1.spannerStoped();
			mTextStep1.setTextColor(res.getColor(R.color.transparent_dark_grey));
		} else if (state == STATE_START) {
			mSpannerStep1.spannerStarted();
			mTextStep1.setTextColor(res.getColor(R.color.transparent_dark_grey));
		} else if (state == STATE_COMPLETED) {
			// Only completion sets setUpWifiReady, the flag the SET_WIFI_TIMER check polls. The
			// other states only change the spinner and the grey text.
			setUpWifiReady = true;
			mSpannerStep1.spannerCompleted();
			mTextStep1.setTextColor(res.getColor(R.color.deep_blue));
		}
	}

	/**
	 * Read by the step 2 watchdog. Step 2 completion or step 3 start sets it to true, which stops
	 * the watchdog from opening the failure page.
	 */
	private boolean weatherStep2ConFlag = false;// 用于判断step2是否连接成功
	/**
	 * onDestroyView cancels this timer and sets it to null. A cancelled java.util.Timer cannot
	 * schedule again, so step2Changed builds a new one.
	 */
	private Timer recordTimer = new Timer();
	private TimerTask mTimerTask;

	private void step2Changed(int state) {
		Log.e(TAG, this.toString());
		Resources res = getResources();
		if (state == STATE_STOP) {
			mSpannerStep2.spannerStoped();
			mTextStep2.setTextColor(res.getColor(R.color.transparent_dark_grey));
		} else if (state == STATE_START) {
			// Starting step 2 arms a one-shot 120000 ms (two-minute) watchdog. It opens the
			// connect failure page unless step 2 completes or step 3 starts first. It fires on the
			// Timer thread and hands its check to the main thread.
			weatherStep2ConFlag = false;
			mSpannerStep2.spannerStarted();
			mTextStep2.setTextColor(res.getColor(R.color.transparent_dark_grey));
			if (recordTimer == null) {
				recordTimer = new Timer();
			}
			if (mTimerTask == null) {
				mTimerTask = new TimerTask() {

					@Override
					public void run() {
						mTimerHandler.post(new Runnable() {
							@Override
							public void run() {
								if (!weatherStep2ConFlag) {
									enterInConnectFailActivity();
								}
							}
						});
					}
				};
			}
			if (null != recordTimer && null != mTimerTask) {
				recordTimer.schedule(mTimerTask, 120000);
			}

		} else if (state == STATE_COMPLETED) {
			mSpannerStep2.spannerCompleted();
			mTextStep2.setTextColor(res.getColor(R.color.deep_blue));
			weatherStep2ConFlag = true;

		}
	}

	private void step3Changed(int state) {
		Log.e(TAG, this.toString());
		Resources res = getResources();
		if (state == STATE_STOP) {
			mSpannerStep3.spannerStoped();
			mTextStep3.setTextColor(res.getColor(R.color.transparent_dark_grey));
		} else if (state == STATE_START) {
			// Starting step 3 also counts as step 2 success for the two-minute watchdog.
			weatherStep2ConFlag = true;
			mSpannerStep3.spannerStarted();
			mTextStep3.setTextColor(res.getColor(R.color.transparent_dark_grey));
		} else if (state == STATE_COMPLETED) {
			mSpannerStep3.spannerCompleted();
			mTextStep3.setTextColor(res.getColor(R.color.deep_blue));
		}
	}

	private void initReceiver() {
		Log.d(TAG, "initReceiver");
		// A non-null mReceiver marks the receiver as registered. clearReceiver, onStop and onStart
		// all rely on this.
		mReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context arg0, Intent arg1) {
				handleEvent(arg0, arg1);
			}

		};
		mActivity.registerReceiver(mReceiver, mFilter);
	}

	private void clearReceiver() {
		Log.d(TAG, "clearReceiver");
		// Unregistering a receiver that is not registered throws. The exception is logged and
		// swallowed, and the field is cleared only after a successful unregister.
		try {
			if (mReceiver != null) {
				mActivity.unregisterReceiver(mReceiver);
				mReceiver = null;
			}
		} catch (Exception e) {
			Log.d(TAG, e.toString());
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Re-registers only when onStop dropped the receiver while pairing was still waiting for
		// the hotspot and had not been cancelled.
		if (mReceiver == null && mFilter != null && !isConnectWifi
				&& !isCanceledPairing) {
			initReceiver();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		Log.d(TAG, "onStop");
		// Stops WifiAdmin's own receiver and work while the fragment is not visible.
		if (null != mWifiAdmin) {
			mWifiAdmin.unRegisterReceiver();
			mWifiAdmin.pause();
		}
		try {
			if (mReceiver != null) {
				mActivity.unregisterReceiver(mReceiver);
				mReceiver = null;
			}
		} catch (Exception e) {
			Log.d(TAG, e.toString());
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.d(TAG, "onDestroy");
		// Timer and receiver cleanup only. The step 2 watchdog is cancelled in onDestroyView.
		cancelTimerCheck();
		clearReceiver();
	}

	/**
	 * Collects the "data" string of each page in arrival order. It is passed to
	 * WifiChooserFragment as WIFI_LIST_CONTENT.
	 */
	private StringBuffer wifiListBuffer = new StringBuffer();
	// 处理socket数据
	private Handler mClientHandler = new Handler() {
		public void handleMessage(final Message msg) {
			Log.d(TAG, "mClientHandler, msg.what = " + msg.what);
			Log.d("lgj", "mClientHandler, msg.obj = " + msg.obj);
			// Replies that arrive after the back button are ignored, so no step or fragment change
			// happens after a cancel.
			if (isCanceledPairing) {
				Log.d(TAG, "mClientHandler, isCanceledPairing = "
						+ isCanceledPairing);
				return;
			}
			switch (msg.what) {
			case MSG_SUCCESS:
				// Once the socket is up, the first page is requested and socketReady is polled
				// with count 10 and delay 1000. On timeout, MSG_CON_SOCKET_RETRY leads to the
				// connect-fail page.
				if (((String) msg.obj)
						.equals(O2obCommonValues.SETUP_CLIENT_SUCCESS)) {
					Log.d(TAG, "setup client success.");
					Log.d("lgj", "setup client success.");
					sendSocketClentReady();
					setTimerCheck(SET_SOCKET_TIMER, 10, 1000, MSG_CON_SOCKET_RETRY);
				} else if (((String) msg.obj)
						.contains(O2obCommonValues.SOCKET_SERVER_READY)) {
					Log.d("lgj", "msg.obj" + O2obCommonValues.SOCKET_SERVER_READY);
					// One step per page, before the next request. Example: the first request
					// carries ",0"; its reply raises the index to 1, so the next request carries
					// ",1", and so on.
					Configuration.wifiListIndex += 1;
					try {
						JSONObject json = new JSONObject(msg.obj.toString());
						// optInt gives 0 when isEnd is missing, so such a reply is treated as a
						// non-final page. A missing "data" key makes getString throw, and then no
						// further page is requested.
						int isEnd = json.optInt("isEnd");

						Log.e(TAG, json.getString("data"));
						if (isEnd == 0) {
							Log.d("lgj", "isEnd == 0");
							wifiListBuffer.append(json.getString("data"));
							sendSocketClentReady();
						} else {
							Log.d("lgj", "isEnd == 1");
							wifiListBuffer.append(json.getString("data"));
							// The final page satisfies the SET_SOCKET_TIMER check and moves the
							// steps from 2 to 3.
							socketReady = true;
							step2Changed(STATE_COMPLETED);
							step3Changed(STATE_START);
							// The chooser is shown 2000 ms later on this handler. The incoming
							// arguments are reused with the list added, and
							// commitAllowingStateLoss lets the commit go ahead after the state has
							// been saved.
							postDelayed(new Runnable() {
								@Override
								public void run() {
									try {
										clearReceiver();
										step3Changed(STATE_COMPLETED);
										Bundle bundle = null;
										if (getArguments() == null) {
											bundle = new Bundle();
										} else {
											bundle = getArguments();
										}
										bundle.putString("WIFI_LIST_CONTENT",
												wifiListBuffer.toString());

										Fragment fragment = new WifiChooserFragment();
										fragment.setArguments(bundle);
										FragmentTransaction transaction = mActivity
												.getSupportFragmentManager()
												.beginTransaction();
										transaction.replace(
												R.id.fragment_container,
												fragment);
										transaction.addToBackStack(null);
										transaction.commitAllowingStateLoss();
									} catch (Exception e) {
										e.printStackTrace();
									}

								}
							}, 2000);

						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				break;
			case MSG_ERROR:
				// Only SETUP_CLIENT_FAIL leads to the failure page. Other error texts are ignored.
				if (((String) msg.obj)
						.equals(O2obCommonValues.SETUP_CLIENT_FAIL)) {
					enterInConnectFailActivity();
				}
				break;
			}
		}
	};

	/**
	 * Closes the socket and replaces the container with ConnectFailFragment, tagged
	 * AP_CONNECT_FAIL. The incoming arguments are reused so that they reach the failure page.
	 */
	private void enterInConnectFailActivity() {
		Log.d(TAG, "enterInConnectFailActivity");
		O2obApplication.closeSocketClientHandler();
		Bundle bundle = null;
		Fragment fragment = new ConnectFailFragment();
		if (getArguments() == null) {
			bundle = new Bundle();
		} else {
			bundle = getArguments();
		}
		bundle.putString(O2obCommonValues.CONNECT_FAIL_ITEM,
				O2obCommonValues.AP_CONNECT_FAIL);
		fragment.setArguments(bundle);
		FragmentTransaction transaction = mActivity.getSupportFragmentManager()
				.beginTransaction();
		transaction.replace(R.id.fragment_container, fragment);
		transaction.addToBackStack(null);
		transaction.commitAllowingStateLoss();
	}

	private void handleEvent(Context context, Intent intent) {
		String action = intent.getAction();
		Log.d(TAG, "handleEvent, action = " + action);
		if (isCanceledPairing) {
			Log.d(TAG, "handleEvent, isCanceledPairing = " + isCanceledPairing);
			return;
		}
		if (action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
			// "networkInfo" is the key of WifiManager.EXTRA_NETWORK_INFO.
			Parcelable pcl = intent.getParcelableExtra("networkInfo");

			if (pcl != null) {
				NetworkInfo networkInfo = (NetworkInfo) pcl;
				NetworkInfo.State wificonstate = networkInfo.getState();
				Log.d(TAG, "handleEvent, wifi state = " + wificonstate);
				System.out.println("wifi state = " + wificonstate);
				// A CONNECTED state counts only after a CONNECTING state, so a broadcast of an
				// already existing connection, such as the sticky one delivered at registration,
				// does not advance the steps.
				if (wificonstate.equals(NetworkInfo.State.CONNECTING)) {
					isConnectingAp = true;
				} else if (wificonstate.equals(NetworkInfo.State.CONNECTED)) {
					if (isConnectingAp) {
						step1Changed(STATE_COMPLETED);
						step2Changed(STATE_START);
						String ip = System.getProperty("pairing.host", "192.168.43.1");   // the box's address on its own access point
						O2obApplication.setupSocketClientHandler(context, ip,
								mClientHandler);
						Log.d("lgj",
								"O2obApplication.setupSocketClientHandler(context, ip, mClientHandler)"
										+ wificonstate);
						// After the socket handoff the receiver is dropped. isConnectWifi then
						// stops the retry polling.
						clearReceiver();
						isConnectingAp = false;
						isConnectWifi = true;
					}

				} else if (wificonstate.equals(NetworkInfo.State.DISCONNECTED)) {
				}
			}
		} else if (action.equals(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)) {
			if (isConnectWifi) {
				clearReceiver();
				step3Changed(STATE_COMPLETED);
				Bundle mBundle = getArguments();
				Fragment fragment = new WifiChooserFragment();
				fragment.setArguments(mBundle);
				FragmentTransaction transaction = mActivity
						.getSupportFragmentManager().beginTransaction();
				transaction.replace(R.id.fragment_container, fragment);
				transaction.addToBackStack(null);
				transaction.commit();
			} else if (!isSelectedWifi) {
				connectProduct();
			}
		}
	}

	/**
	 * Sends "SOCKET_CLIENT_READY,<index>" through the application-wide socket handler. It needs
	 * setupSocketClientHandler to have run first.
	 */
	private void sendSocketClentReady() {
		O2obApplication.mSocketClientHandler
				.sentMsg(O2obCommonValues.SOCKET_CLIENT_READY
						+ ","
						+ Configuration.wifiListIndex);

	}

	// 超过最大循环时间，进入连接失败页面
	private Handler mTimerHandler = new Handler() {
		// Both connect and socket timeouts show the AP_CONNECT_FAIL page. The search and Wi-Fi
		// connect timeouts show the AP_SEARCH_FAIL page.
		public void handleMessage(final Message msg) {
			Log.d(TAG, "mTimerHandler, msg.what= " + msg.what);
			switch (msg.what) {
			case MSG_CON_PRO_TIME_OUT:
				enterInConnectFailActivity();
				break;
			case MSG_CON_SOCKET_RETRY:
				enterInConnectFailActivity();
				break;
			case MSG_SEARCH_WIFI_END:
			case MSG_CONNECT_WIFI_END:
				connectWifiFailActivity();
				break;
			}
		}
	};

	/**
	 * Same as enterInConnectFailActivity except that the failure kind is AP_SEARCH_FAIL.
	 */
	protected void connectWifiFailActivity() {
		Log.d(TAG, "connectWifiFailActivity");
		O2obApplication.closeSocketClientHandler();
		Bundle bundle = null;
		Fragment fragment = new ConnectFailFragment();
		if (getArguments() == null) {
			bundle = new Bundle();
		} else {
			bundle = getArguments();
		}
		bundle.putString(O2obCommonValues.CONNECT_FAIL_ITEM,
				O2obCommonValues.AP_SEARCH_FAIL);
		fragment.setArguments(bundle);
		FragmentTransaction transaction = mActivity.getSupportFragmentManager()
				.beginTransaction();
		transaction.replace(R.id.fragment_container, fragment);
		transaction.addToBackStack(null);
		transaction.commitAllowingStateLoss();

	}

	// 取消定时查询设备
	private void cancelTimerCheck() {
		Log.d(TAG, "cancelTimerCheck");
		if (timerCheck != null) {
			timerCheck.exit();
		}
	}

	// 连接产品
	private void connectProduct() {
		try {
			// 读取传入的设备热点信息
			JSONObject jobj = new JSONObject(mActivity.getIntent()
					.getStringExtra("content"));
			String wifiApTag = jobj.optString("WIFI_AP_TAG");
			String productEntryKey = jobj.optString("PRODUCT_ENTRY_KEY");
			String deviceUser = jobj.optString("DEVICE_USER");
			int securityType = jobj.optInt("SECURITY_TYPE");
			mWifiAdmin.addToNetWork(wifiApTag, productEntryKey, securityType);
			// Records which device is being paired in the shared Configuration.
			Configuration.mScanDeviceId = deviceUser;
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Cancels the step 2 watchdog so it cannot open the failure page after the view is gone.
		// Both fields are cleared so that step2Changed builds new ones.
		if (mTimerTask != null) {
			mTimerTask.cancel();
			mTimerTask = null;
		}

		if (recordTimer != null) {
			recordTimer.cancel();
			recordTimer = null;
		}

	}

}
