/*
 * Runs the settings screen fragment: it shows login, VIP and referral-code state, stores two
 * network toggles, shows and clears the image disc cache, shows the sleep-timer countdown and
 * checks for app updates. onCreateView inflates the layout once, then runs findView, initData and
 * setListener in that order and registers a receiver whose broadcasts refresh the labels later.
 * Most state lives in SharedPreferencesUtil under keys such as is_user_login, IS_VIP and
 * REFER_CODE, which the login, logout and bind paths write and updateLoginState reads back. Slow
 * work runs on worker threads or async tasks and posts its result to a Handler, which touches the
 * views.
 */
package com.telredor.radio.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.common.imageloader.core.ImageLoader;
import com.lanbelia.utils.MyEasyTracker;
import com.lanbelia.utils.PublicUtils;
import com.lanbelia.utils.SharedPreferencesUtil;
import com.lanbelia.utils.ToastAlone;
import com.telredor.radio.BaseFragment;
import com.telredor.radio.R;
import com.telredor.radio.bean.ThirdUserBeanList;
import com.telredor.radio.bean.UpdateInfoBean;
import com.telredor.radio.bean.VersionBean;
import com.telredor.radio.bean.VersionUpdateBean;
import com.telredor.radio.net.LanbeliaAsyncTask;
import com.telredor.radio.net.LanbeliaNetLib;
import com.telredor.radio.net.LoadingDialog_Pic;
import com.telredor.radio.other.DownloadAndInstallAPK;
import com.telredor.radio.register.LoginModeSelector;
import com.telredor.radio.utils.ChannelUtil;
import com.telredor.radio.utils.ShareLogic;
import com.telredor.radio.view.ShareDialog2;
import com.zbar.lib.QRCodeScanActivity;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;

/**
 * Implements View.OnClickListener so that one onClick switch serves every clickable row that
 * setListener wires.
 */
public class SettingsUI extends BaseFragment implements View.OnClickListener {
	private Context mContext;
	private TextView userName;
	private ToggleButton network_play_toggleButton;
	private ToggleButton network_sync_toggleButton;
	private TextView sina_textview;
	private TextView tengxun_textview;
	private View rootView;
	private SharedPreferencesUtil shPreferencesUtil;
	private MyProgramBroadReceiver receiver;
	private ImageView new_image;
	private LinearLayout unlogin_linearlayout;
	private TextView login_lable_textview;
	private ImageView user_rihght_arrow;
	private TextView time_setting_leave_time;
	private RelativeLayout update_layout;
	private RelativeLayout refer_code_layout;
	private ImageView vip_image;
	private TextView refercode_code;
	private View divider_line;
	protected final String TAG = "SettingsUI";
	private TextView cache_size_textview;
	private int sinaRequestCode = 1;
	private int tencentRequetCode = 2;
	/**
	 * Message codes for the two-step cache-size handler: REQUEST_CAHCE_SIZE starts the disk scan,
	 * and SET_CACHE_SIZE carries the result back.
	 */
	private final int REQUEST_CAHCE_SIZE = 2000;
	private final int SET_CACHE_SIZE = 300;
	private LoadingDialog_Pic mDialog;
	/**
	 * Byte total accumulated by the scan thread. It is a field, so each scan adds to whatever
	 * value is already there.
	 */
	private int fileSize = 0;
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			if (msg.what == REQUEST_CAHCE_SIZE) {
				new Thread() {
					public void run() {
						try {
							File file = ImageLoader.getInstance()
									.getDiscCache().getCacheDir();
							// If the cache directory is missing or unreadable, listFiles returns
							// null and the loop throws. The catch absorbs that, and the finally
							// block still reports the current fileSize.
							File[] files = file.listFiles();
							for (File f : files) {
								fileSize += f.length();
							}
						} catch (Exception e) {
						} finally {
							// size in MB, truncated to two decimals
							float mb = fileSize / 1048576f * 100;
							// The float is cast to long and then divided by 100, which drops
							// everything past two decimals. For example, 1,500,000 bytes gives
							// 1.4305 * 100 = 143.05, which becomes 143 and then 1.43.
							float fm = ((long) mb / 100f);
							handler.sendMessage(handler.obtainMessage(SET_CACHE_SIZE, fm));
						}
					};
				}.start();

			} else if (msg.what == SET_CACHE_SIZE) {
				// msg.obj holds the boxed Float from the scan, so 1.43 is shown as "1.43M".
				cache_size_textview.setText((float) msg.obj + "M");
			}
		};
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mContext = getActivity();
		mDialog = new LoadingDialog_Pic(getActivity());
		// The inflated view is kept in the field and reused. The listener wiring, the first data
		// load and the receiver registration therefore happen only on the first call.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.ui_setting, container, false);
			findView();
			initData();
			setListener();
			// Each action registered here has a matching branch in
			// MyProgramBroadReceiver.onReceive; an action missing from this filter never reaches
			// the receiver.
			IntentFilter filter = new IntentFilter();
			filter.addAction("LOGIN_SUCCESS_BROADCAST_ACTION");
			filter.addAction("UNLOGIN_BROADCAST_ACTION");
			filter.addAction("UPDATE_SLEEP_TIME_ACTION");
			filter.addAction("PAUSE_SLEEP_TIME_ACTION");
			filter.addAction("UPDATE_USER_VIP_STATUS");
			filter.addAction("THIRD_ACCOUNT_BIND_SUCCESS_ACTION");
			receiver = new MyProgramBroadReceiver();
			getActivity().registerReceiver(receiver, filter);
		} else {
			// A cached view may still be attached to the container from the previous call. Adding
			// a view that already has a parent throws, so it is detached before being returned.
			if (rootView.getParent() != null) {
				((ViewGroup) rootView.getParent()).removeView(rootView);
			}
		}
		return rootView;
	}

	@Override
	public void initTital(RelativeLayout title_layout, RelativeLayout left,
			ImageView left_back, TextView left_lava, Button right,
			TextView titalTV) {
		left_lava.setVisibility(View.VISIBLE);
		left_back.setVisibility(View.INVISIBLE);
		titalTV.setText("设置");
		titalTV.setVisibility(View.VISIBLE);
		right.setVisibility(View.INVISIBLE);
	}

	/**
	 * Must run before initData and setListener, because both use the view fields looked up here.
	 */
	private void findView() {
		userName = (TextView) rootView.findViewById(R.id.user_login_user_name);
		network_play_toggleButton = (ToggleButton) rootView
				.findViewById(R.id.playManageButton_togglebutton);
		network_sync_toggleButton = (ToggleButton) rootView
				.findViewById(R.id.syncManageButton_togglebutton);
		sina_textview = (TextView) rootView
				.findViewById(R.id.user_login_sina_user_name);
		tengxun_textview = (TextView) rootView
				.findViewById(R.id.user_login_tenxun_user_name);
		new_image = (ImageView) rootView
				.findViewById(R.id.ui_settings_new_image);
		unlogin_linearlayout = (LinearLayout) rootView
				.findViewById(R.id.ui_settings_unlogin_btn);
		login_lable_textview = (TextView) rootView
				.findViewById(R.id.user_login_user_name_label);
		user_rihght_arrow = (ImageView) rootView
				.findViewById(R.id.user_login_right_arrow_img);
		time_setting_leave_time = (TextView) rootView
				.findViewById(R.id.setting_time_manager_leave_time);
		vip_image = (ImageView) rootView.findViewById(R.id.update_account_vip_img);
		update_layout = (RelativeLayout) rootView.findViewById(R.id.user_update_account_layout);
		refer_code_layout = (RelativeLayout) rootView.findViewById(R.id.user_refer_code_layout);
		refercode_code = (TextView) rootView.findViewById(R.id.refercode_code);
		cache_size_textview = (TextView) rootView
				.findViewById(R.id.settings_clear_cache_size_textview);
		divider_line = rootView
				.findViewById(R.id.user_Login_divider_line);
	}

	/**
	 * Runs after initData. The toggles therefore get their stored state without firing these
	 * listeners, which would otherwise send tracking events and rewrite the same preferences.
	 */
	private void setListener() {
		rootView.findViewById(R.id.user_Login).setOnClickListener(this);
		rootView.findViewById(R.id.setting_time_manager)
				.setOnClickListener(this);
		rootView.findViewById(R.id.setting_time_manager_share_lavaraido)
				.setOnClickListener(this);
		rootView.findViewById(R.id.setting_time_manager_torvofen_score)
				.setOnClickListener(this);
		rootView.findViewById(R.id.current_version_lable_textview).setOnClickListener(this);
		rootView.findViewById(R.id.setting_about_us).setOnClickListener(this);
		rootView.findViewById(R.id.settings_clear_cache_linear).setOnClickListener(this);
		update_layout.setOnClickListener(this);
		refer_code_layout.setOnClickListener(this);
		unlogin_linearlayout.setOnClickListener(this);
		network_play_toggleButton
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// Logged-in users are tracked with their user_id as the event label, and
						// anonymous users with "_".
						if (SharedPreferencesUtil.getInstance(
								(MainActivity) getActivity()).getBoolean(
								"is_user_login", false)) {
							MyEasyTracker
									.getTracker((MainActivity) getActivity())
									.sendEvent(
											"click",
											"setting_wifi_play_change",
											SharedPreferencesUtil.getInstance(
													getActivity())
													.getString("user_id"), null);
						} else {
							MyEasyTracker
									.getTracker((MainActivity) getActivity())
									.sendEvent("click",
											"setting_wifi_play_change", "_",
											null);
						}
						// The stored IS_3G_OPEN value always mirrors the toggle's checked state,
						// and initData reads it back on the next creation.
						if (isChecked) {
							shPreferencesUtil.setBoolean("IS_3G_OPEN", true);
						} else {
							shPreferencesUtil.setBoolean("IS_3G_OPEN", false);
						}
					}
				});
		network_sync_toggleButton
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// Same pattern as the play toggle but for IS_3G_SYNC, and without a
						// tracking event.
						if (isChecked) {
							shPreferencesUtil.setBoolean("IS_3G_SYNC", true);
						} else {
							shPreferencesUtil.setBoolean("IS_3G_SYNC", false);
						}
					}
				});
	}

	private void initData() {
		TextView current_version_textview = (TextView) rootView.findViewById(R.id.current_version_textview);
		current_version_textview.setText("当前版本: " + PublicUtils.getAppVersion(getActivity()));
		// The preference helper is created lazily here. updateLoginState and the toggle restore
		// below depend on it, so it must be set first.
		if (shPreferencesUtil == null) {
			shPreferencesUtil = SharedPreferencesUtil
					.getInstance(getActivity());
		}
		updateLoginState();
		// Starts two network tasks: one can reveal the new-version badge, and one refreshes
		// third-party bindings in preferences.
		new UpdateInfoTask(getActivity()).execute();
		new ListThirdAccountsAsync().execute();
		network_play_toggleButton.setChecked(shPreferencesUtil.getBoolean(
				"IS_3G_OPEN", false));
		network_sync_toggleButton.setChecked(shPreferencesUtil.getBoolean(
				"IS_3G_SYNC", false));
		// Starts the asynchronous cache-size scan, which fills cache_size_textview when the
		// handler receives SET_CACHE_SIZE.
		handler.sendEmptyMessage(REQUEST_CAHCE_SIZE);
	}

	/**
	 * Rebuilds the account section from preferences alone, so it can be called again after login,
	 * logout or a broadcast. Logged in: the upgrade row, divider, logout row and user name are
	 * shown and the arrow is hidden. Logged out: the reverse.
	 */
	private void updateLoginState() {
		refercode_code.setText(shPreferencesUtil.getString("REFER_CODE", ""));
		if (shPreferencesUtil.getBoolean("is_user_login", false)) {
			update_layout.setVisibility(View.VISIBLE);
			divider_line.setVisibility(View.VISIBLE);
			// The VIP badge uses INVISIBLE rather than GONE, so it keeps its space in the layout
			// whether or not it is shown.
			if (shPreferencesUtil.getInt("IS_VIP") == 1) {
				vip_image.setVisibility(View.VISIBLE);
			} else {
				vip_image.setVisibility(View.INVISIBLE);
			}
			unlogin_linearlayout.setVisibility(View.VISIBLE);
			login_lable_textview.setText("账户");
			userName.setText(shPreferencesUtil.getString("user_name"));
			user_rihght_arrow.setVisibility(View.GONE);
		} else {
			divider_line.setVisibility(View.GONE);
			update_layout.setVisibility(View.GONE);
			unlogin_linearlayout.setVisibility(View.GONE);
			login_lable_textview.setText("账户登录");
			userName.setText("");
			user_rihght_arrow.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Lets other code trigger the logout confirmation through the normal click path. The null
	 * check covers calls made before onCreateView has looked up the view.
	 */
	public void performUnLoginButton() {
		if (unlogin_linearlayout != null)
			unlogin_linearlayout.performClick();
	}

	/**
	 * Asks for confirmation first. Only the positive button clears the session; the negative
	 * button just closes the dialog.
	 */
	private void unLogin() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
		dialog.setTitle("退出 TorvoFen");
		dialog.setMessage("您确定要退出当前账户吗？");
		dialog.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						// Resets every session-related key. Privilege flags go back to "0", VIP to
						// 0 and the expiry to 0, so that updateLoginState and the onClick checks
						// see a logged-out user.
						shPreferencesUtil.setString("user_id", "");
						shPreferencesUtil.setBoolean("is_user_login", false);
						shPreferencesUtil.setString("user_type", "");
						shPreferencesUtil.setString("user_name", "");
						shPreferencesUtil.setString("user_pic", "");
						shPreferencesUtil.setString("luid", "");
						shPreferencesUtil.setString("sina_nickname", "");
						shPreferencesUtil.setString("tencent_nickname", "");
						shPreferencesUtil.setString("sina_bind_third_type", "");
						shPreferencesUtil.setString("tencent_bind_third_type",
								"");
						shPreferencesUtil.setString("pri_audit_program", "0");
						shPreferencesUtil.setString("pri_create_program", "0");
						shPreferencesUtil.setString("pri_item_view", "0");
						shPreferencesUtil.setString("pri_user_page", "0");
						shPreferencesUtil.setInt("IS_VIP", 0);
						shPreferencesUtil.setString("REFER_CODE", "");
						shPreferencesUtil.setLong("VIP_EXPIRES", 0);
						updateLoginState();
						// This broadcast also reaches this fragment's own receiver, which runs
						// updateLoginState a second time, as well as any other screen listening
						// for the action.
						Intent broadcastIntent = new Intent(
								"UNLOGIN_BROADCAST_ACTION");
						getActivity().sendBroadcast(broadcastIntent);
						dialog.dismiss();
						Intent intent = new Intent(getActivity(), LoginModeSelector.class);
						startActivity(intent);
					}
				});

		dialog.setNegativeButton("取消",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.dismiss();
					}
				});
		dialog.show();

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.left:
			((MainActivity) getActivity()).toggle();
			break;
		case R.id.user_Login:
			// A logged-in user opens the personal page only when the pri_user_page privilege is
			// "1". Otherwise the click does nothing, while a logged-out user is sent to login.
			if (shPreferencesUtil.getBoolean("is_user_login", false)) {
				if (shPreferencesUtil.getString("pri_user_page")
						.equals("1")) {
					PersonalCenterUI personalCenterUI = new PersonalCenterUI();
					Bundle bundle = new Bundle();
					bundle.putString("user_id", shPreferencesUtil.getString("user_id"));
					bundle.putString("from_page", "SettingsUI");
					personalCenterUI.setArguments(bundle);
					personalCenterUI.setFragmentInterface(mBaseFragmentIf);
					mBaseFragmentIf.startFragment(personalCenterUI);
				}

			} else {
				((MainActivity) getActivity()).startLoginModeSelector();
			}
			break;
		case R.id.user_update_account_layout:
			// Only a user with IS_VIP 0 and no recorded VIP_EXPIRES goes to the purchase page. A
			// user with an expiry on record, for example a lapsed VIP, sees the VIP state page
			// instead.
			if (shPreferencesUtil.getInt("IS_VIP") == 0
					&& shPreferencesUtil.getLong("VIP_EXPIRES", 0) == 0) {
				((MainActivity) getActivity()).showVipPage();
			} else {
				VipUserStateUI vipUserStateUI = new VipUserStateUI();
				vipUserStateUI.setFragmentInterface(mBaseFragmentIf);
				mBaseFragmentIf.startFragment(vipUserStateUI);
			}
			break;
		case R.id.user_refer_code_layout:
			// Referral-code scanning needs a logged-in user. Otherwise login is started.
			if (shPreferencesUtil.getBoolean("is_user_login", false)) {
				Intent intent = new Intent(getActivity(),
						QRCodeScanActivity.class);
				startActivity(intent);
			} else {
				((MainActivity) getActivity()).startLoginModeSelector();
			}
			break;
		case R.id.setting_time_manager:
			Intent sleepTimeIntent = new Intent(getActivity(),
					SleepTimeSettingUI.class);
			startActivity(sleepTimeIntent);
			Log.e("SleepTimeSettingUI", "SleepTimeSettingUI");
			break;
		case R.id.setting_time_manager_share_lavaraido:
			ShareDialog2 shareDialog2 = new ShareDialog2(getActivity());
			ShareLogic shareLogic = new ShareLogic(getActivity(), mBaseFragmentIf, "", null);
			shareDialog2.setShareLogic(shareLogic);
			shareDialog2.show();
			break;
		case R.id.setting_time_manager_torvofen_score:
			Uri uri = Uri.parse("http://shouji.baidu.com/software/9606428.html");
			Intent scoreIntent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(scoreIntent);
			break;
		case R.id.current_version_lable_textview:
			// The loading dialog is shown through mHandler before the worker thread starts, so it
			// is already up when the check runs.
			mHandler.sendEmptyMessage(VERSION_UPDATE);
			updateVersion();
			break;
		case R.id.settings_clear_cache_linear:
			clearCacheDialog();
			break;
		case R.id.setting_about_us:
			Intent aboutUsIntent = new Intent(getActivity(),
					AboutUsActivity.class);
			startActivity(aboutUsIntent);
			break;
		case R.id.ui_settings_unlogin_btn:
			unLogin();
			break;
		default:
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MyEasyTracker.getTracker(getActivity()).sendView(
				getString(R.string.SettingsUI));
	}

	public void clearCacheDialog() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
		dialog.setTitle("清除缓存");
		dialog.setMessage("您确定要清除缓存吗？");
		dialog.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						ClearCacheTask clearCacheTask = new ClearCacheTask(getActivity());
						clearCacheTask.execute();
					}
				});

		dialog.setNegativeButton("取消",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.dismiss();
					}
				});
		dialog.show();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The switch is on resultCode, not requestCode. 101 and 102 refresh the Sina or Tencent
		// nickname from preferences, while 1 and 2 clear that label and its stored bind type.
		switch (resultCode) {
		case 101:
			sina_textview.setText(shPreferencesUtil.getString("sina_nickname"));
			break;
		case 102:
			tengxun_textview
					.setText(shPreferencesUtil.getString("tencent_nickname"));
			break;
		case 1:
			sina_textview.setText("");
			shPreferencesUtil.setString("sina_bind_third_type", "");
			break;
		case 2:
			tengxun_textview.setText("");
			shPreferencesUtil.setString("tencent_bind_third_type", "");
			break;
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void hideSoftKeyBoard() {
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The receiver is registered in onCreateView and unregistered here, matching the single
		// registration of the cached view. Setting it to null prevents a second unregister.
		if (receiver != null) {
			getActivity().unregisterReceiver(receiver);
			receiver = null;
		}
	}

	/**
	 * Fetches the server's third-party bindings and copies them into preferences. onPostExecute
	 * does nothing beyond the superclass, so the labels are refreshed only by later reads of those
	 * keys.
	 */
	private class ListThirdAccountsAsync extends
			AsyncTask<String, String, ThirdUserBeanList> {
		@Override
		protected ThirdUserBeanList doInBackground(String... params) {
			ThirdUserBeanList thirdUserBeanList = null;
			try {
				thirdUserBeanList = LanbeliaNetLib
						.getInstance(getActivity()).getAllThirdBind();
				// Preferences are changed only when the response exists and reports success. A
				// failed or null response leaves the earlier binding data in place.
				if (thirdUserBeanList != null
						&& thirdUserBeanList.result != null
						&& thirdUserBeanList.result.getInfoSuccess()) {
					if (thirdUserBeanList.third_list != null) {
						int listLeng = thirdUserBeanList.third_list.size();
						for (int i = 0; i < listLeng; i++) {
							// Type "1" entries fill the Sina keys and type "2" entries fill the
							// Tencent keys. If several entries share a type, the last one in the
							// list wins.
							if (thirdUserBeanList.third_list.get(i).third_type
									.equals("1")) {
								sptPreferencesUtil.setString(
										"sinae_bind_third_id",
										thirdUserBeanList.third_list.get(i).third_id);
								sptPreferencesUtil
										.setString(
												"sina_bind_third_type",
												thirdUserBeanList.third_list
														.get(i).third_type);
								sptPreferencesUtil
										.setString(
												"sina_nickname",
												thirdUserBeanList.third_list
														.get(i).nickname);
							}
							if (thirdUserBeanList.third_list.get(i).third_type
									.equals("2")) {
								sptPreferencesUtil
										.setString(
												"tencent_bind_third_id",
												thirdUserBeanList.third_list
														.get(i).third_id);
								sptPreferencesUtil
										.setString(
												"tencent_bind_third_type",
												thirdUserBeanList.third_list
														.get(i).third_type);
								sptPreferencesUtil
										.setString(
												"tencent_nickname",
												thirdUserBeanList.third_list
														.get(i).nickname);
							}
						}
					} else {
						// A successful response with no list clears the ids and bind types of both
						// accounts. The nickname keys are left as they were.
						sptPreferencesUtil.setString("sinae_bind_third_id", "");
						sptPreferencesUtil.setString("sina_bind_third_type", "");
						sptPreferencesUtil.setString("tencent_bind_third_id",
								"");
						sptPreferencesUtil
								.setString("tencent_bind_third_type", "");
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return thirdUserBeanList;
		}

		@Override
		protected void onPostExecute(ThirdUserBeanList result) {
			super.onPostExecute(result);
		}
	}
	
	//检测版本更新
	private final int VERSION_UPDATE = 0;
	private final int VERSION_FAILED = 1;
	private final int VERSION_FINISH = 2;

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case VERSION_UPDATE:
				mDialog.setLoadingMessage("版本检测中....");
				mDialog.setCancelable(false);
				mDialog.show();
				break;
			case VERSION_FINISH:
				mDialog.close();
				DownloadAndInstallAPK downloadAndInstallAPK = new DownloadAndInstallAPK(
						mContext, versionBean.url);
				downloadAndInstallAPK.setUpdateMsg(versionBean.info);
				downloadAndInstallAPK.updateNewVersion();
				break;
			case VERSION_FAILED:
				mDialog.close();
				ToastAlone.showToast(mContext, (String) msg.obj, 0);
				break;

			default:
				break;
			}
		};
	};
	/**
	 * Minimum time the version-check dialog stays visible.
	 */
	private final long DELAYED_TIME = 2000;//延时2秒
	private VersionBean versionBean;
	/**
	 * The message starts as VERSION_FAILED and becomes VERSION_FINISH only on a "need" or "force"
	 * reply. Every other path leaves a failure text in msg.obj for the toast.
	 */
	private final synchronized void updateVersion() {
		final long mStartTime = System.currentTimeMillis();
		final Message msg = Message.obtain();
		msg.what = VERSION_FAILED;
		
		new Thread(new Runnable() {
			@Override
			public void run() {
				Looper.prepare();
				try {
					PackageInfo packageInfo = mContext.getPackageManager()
							.getPackageInfo(mContext.getPackageName(), 0);
					VersionUpdateBean versionUpdateBean = LanbeliaNetLib
							.getInstance(getActivity()).getVersionUpdate(packageInfo.versionName,
									"TorvoFen");
					// The reply must exist and its err field must equal "hapn.ok", ignoring case.
					// Anything else is reported as a fetch failure.
					if (versionUpdateBean != null
							&& versionUpdateBean.result.err
									.equalsIgnoreCase("hapn.ok")) {
						versionBean = versionUpdateBean.versionBean;
						if (versionBean == null) {
							msg.obj = "读取更新信息失败!";
						} else {
							// The update field decides the outcome: "no" means already current,
							// "need" or "force" means an update is offered, and any other value is
							// a parameter error.
							if ("no".equalsIgnoreCase(versionBean.update)) {
								msg.obj = "该Apk已是最新版本!";
							} else if ("need"
									.equalsIgnoreCase(versionBean.update)
									|| "force"
											.equalsIgnoreCase(versionBean.update)) {
								// Pads the elapsed time up to DELAYED_TIME. For example, a reply
								// after 500 ms sleeps 1500 ms, so the final delay computed after
								// it comes out as 0.
								long delayMillis = System.currentTimeMillis()
										- mStartTime;
								delayMillis = delayMillis < DELAYED_TIME ? DELAYED_TIME
										- delayMillis : 0;
								SystemClock.sleep(delayMillis);
								msg.what = VERSION_FINISH;
							} else {
								msg.obj = "更新版本信息参数错误!";
							}
						}
					} else {
						msg.obj = "获取更新信息失败!";
					}

				} catch (Exception e) {
					msg.obj = "访问服务器失败!";
					e.printStackTrace();
				}
				// The same padding applies to failures. A reply after 300 ms posts the toast 1700
				// ms later, and one after 2500 ms posts it at once.
				long delayMillis = System.currentTimeMillis() - mStartTime;
				delayMillis = delayMillis < DELAYED_TIME ? DELAYED_TIME
						- delayMillis : 0;
				mHandler.sendMessageDelayed(msg, delayMillis);
				// 使Looper.loop()返回，线程得以结束
				Looper.myLooper().quit();
				Looper.loop();
			}
		}).start();

	}
	
	
	/**
	 * Checks for an update with the app version and the channel name, using "development" as the
	 * fallback channel. If one is offered, it shows the new-version badge on the settings screen.
	 */
	class UpdateInfoTask extends LanbeliaAsyncTask<String, String, UpdateInfoBean> {
		public UpdateInfoTask(Activity activity) {
			super(activity, null, true, true, false, "请稍后...");
		}

		UpdateInfoBean update;

		@Override
		protected UpdateInfoBean doInBackground(String... params) {
			try {
				update = LanbeliaNetLib.getInstance(taskContext).getUpdateInfo(
						PublicUtils.getAppVersion(taskContext),
						ChannelUtil.getChannel(taskContext, "development"));
			} catch (IOException e) {
				// Network and timeout errors keep their message in errorStr. JSON and other errors
				// are only logged, and in every case doInBackground returns whatever update holds.
				errorStr = e.getMessage();
				e.printStackTrace();
			} catch (TimeoutException e) {
				errorStr = e.getMessage();
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return update;
		}

		@Override
		protected void onPostExecute(UpdateInfoBean result) {
			super.onPostExecute(result);
			// result and update are the same object here. The badge needs an ok status, a
			// non-empty url and newv, and an update value of "need" or "force".
			if (result != null && result.err.equals("hapn.ok") && !TextUtils.isEmpty(update.url) && !TextUtils.isEmpty(update.newv)) {
				if (update.update.equals("need") || update.update.equals("force")) {
					new_image.setVisibility(View.VISIBLE);
				}
			}
		}
	}
	
	/**
	 * Clears the image loader's disc cache off the main thread and then shows "0M".
	 */
	public class ClearCacheTask extends
			LanbeliaAsyncTask<String, String, String> {
		public ClearCacheTask(Activity activity) {
			super(activity, null, true, true, true, "正在清理缓存...");
		}

		@Override
		protected String doInBackground(String... params) {
			// Delegates to the superclass after clearing, so its return value becomes the result
			// passed to onPostExecute.
			ImageLoader.getInstance().clearDiscCache();
			return super.doInBackground(params);
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Sets the label directly instead of rescanning, because the cache has just been
			// emptied.
			cache_size_textview.setText("0M");
		}
	}

	private class MyProgramBroadReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context mContext, Intent intent) {

			// Each branch checks intent for null first, then matches one of the actions registered
			// in onCreateView.
			if (intent != null
					&& intent.getAction().equals(
							"LOGIN_SUCCESS_BROADCAST_ACTION")) {
				// After login, the account section is rebuilt and the third-party bindings are
				// fetched again for the new user.
				updateLoginState();
				new ListThirdAccountsAsync().execute();
			} else if (intent != null
					&& intent.getAction().equals(
							"UNLOGIN_BROADCAST_ACTION")) {
				updateLoginState();
			} else if (intent != null
					&& intent.getAction().equals(
							"UPDATE_SLEEP_TIME_ACTION")) {
				// A countdown of "00" minutes and "00" seconds clears the label. Otherwise it is
				// shown as minute:second, for example "12" and "05" give "12:05".
				if (intent.getStringExtra("minute").equals("00")
						&& intent.getStringExtra("second").equals("00")) {
					time_setting_leave_time.setText("");
				} else {
					time_setting_leave_time.setText(intent
							.getStringExtra("minute")
							+ ":"
							+ intent.getStringExtra("second"));
				}
			} else if (intent != null
					&& intent.getAction().equals(
							"PAUSE_SLEEP_TIME_ACTION")) {
				time_setting_leave_time.setText("");
			} else if (intent != null
					&& intent.getAction().equals(
							"UPDATE_USER_VIP_STATUS")) {
				// Re-reads only the VIP badge and referral code from preferences. The rest of the
				// account section is left as it is.
				if (shPreferencesUtil.getInt("IS_VIP") == 1) {
					vip_image.setVisibility(View.VISIBLE);
				} else {
					vip_image.setVisibility(View.INVISIBLE);
				}
				refercode_code.setText(shPreferencesUtil.getString("REFER_CODE", ""));
			} else if (intent != null
					&& intent.getAction().equals(
							"THIRD_ACCOUNT_BIND_SUCCESS_ACTION")) {
				String third_type = intent.getStringExtra("third_type");
				String nick_name = intent.getStringExtra("nick_name");
				// Bind type "1" updates the Sina label and "2" the Tencent label. Any other type
				// is ignored.
				if (third_type.equals("1")) {
					sina_textview.setText(nick_name);
				} else if (third_type.equals("2")) {
					tengxun_textview.setText(nick_name);
				}
			}
		}
	}

}
