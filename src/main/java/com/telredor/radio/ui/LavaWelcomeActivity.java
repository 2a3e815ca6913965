/*
 * Drives the launch screen: each onResume runs prepare, which clears download records for empty
 * folders on a worker thread and asks the server for update info. A needed update goes through
 * updateVersion and mHandler to the APK download dialog. Otherwise initData fetches remaining time
 * for logged-in users, then loadNowChannnelData caches the current channel if needed and fetches
 * ad details. handler then compares the ad picture's server time with the local file and opens the
 * ad screen, but only while flag is true; onResume sets flag and onPause clears it. isClick blocks
 * the reload button while a channel load runs.
 */
package com.telredor.radio.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.lanbelia.utils.CacheUtils;
import com.lanbelia.utils.PublicUtils;
import com.lanbelia.utils.SharedPreferencesUtil;
import com.lanbelia.utils.ToastAlone;
import com.torvofen.download.MyDBController;
import com.torvofen.download.common.DownloadConstants;
import com.torvofen.utils.ShortCut;
import com.telredor.radio.LavaApplication;
import com.telredor.radio.LavaBaseActivity;
import com.telredor.radio.R;
import com.telredor.radio.bean.AdPicAndLinkBean;
import com.telredor.radio.bean.GetRemainingTimeBean;
import com.telredor.radio.bean.Result;
import com.telredor.radio.bean.UpdateInfoBean;
import com.telredor.radio.bean.UserInformationBean;
import com.telredor.radio.bean.VersionBean;
import com.telredor.radio.bean.VersionUpdateBean;
import com.telredor.radio.db.LanbeliaDB;
import com.telredor.radio.net.LanbeliaAsyncTask;
import com.telredor.radio.net.LanbeliaNetLib;
import com.telredor.radio.net.LoadingDialog_Pic;
import com.telredor.radio.other.DownloadAndInstallAPK;
import com.telredor.radio.other.DownloadAndInstallAPKNew;
import com.telredor.radio.utils.ChannelUtil;
import com.telredor.radio.utils.TorvoFenUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.Date;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;

/**
 * 
 * <p>
 * 类简要描述 LavaRadio程序欢迎界面.
 * </p>
 * <p>
 * 类的详细描述 该类主要功能如下：
 * 1.检测版本更新信息
 * 2.判断是否联网，无网时提示并显示重新加载按钮
 * 3.已登录用户先获取剩余时间，再加载当前频道数据
 * 4.获取广告图片信息后跳转到广告页面
 * </p>
 * 
 */
public class LavaWelcomeActivity extends LavaBaseActivity implements
		DownloadAndInstallAPK.OnHintDialogDismissListener {

	public static final String marketTag = "yingyonghui";

	/** LOG标签 */
	private String TAG = "LavaWelcomeActivity";

	/**
	 * 本地退出广播
	 */
	BroadcastReceiver receiver;

	/** 加载当前频道数据的任务 */
	private LeftMenuUIAyncTask leftMenuUIAyncTask = null;

	/** 是否允许点击重新加载按钮 */
	private boolean isClick = true;

	private boolean isShow = true;

	/** 上下文 */
	private Context mContext;

	/** 需要从服务器下载广告图片 */
	private final int ADDSERVER = 200;
	
	/** 使用本机已保存的广告图片 */
	private final int ADDPHONE = 300;

	/** 偏好设置工具类 */
	private SharedPreferencesUtil preferenceUtil;

	/** 欢迎界面的进度条 */
	private ProgressBar welcome_progressbar;

	/** 服务器给定的广告图片地址 */
	private String urlDevice;

	/** 服务器给定的广告点击地址 */
	private String urlLink;

	/** 版本检测加载对话框 */
	private LoadingDialog_Pic mDialog;

	/** 服务器返回的版本信息 */
	private VersionBean versionBean;

	/** 当前界面是否处于前台，可以跳转到广告页面 */
	private boolean flag = true;

	/** 启动该界面的Uri，传给广告页面使用 */
	private Uri mUri;

	/** 服务器给定的广告path，传给广告页面使用 */
	private String path;

	/**
	 * Created while the activity is built on the main thread, so it handles messages on the main
	 * looper. Message 100 starts the picture freshness check, and ADDSERVER or ADDPHONE open the
	 * ad screen with addServer true or false.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 100:
				// 允许再次点击重新加载
				isClick = true;
				// 比较服务器和本机广告图片的修改时间，决定是否重新下载
				new Thread() {
					// Runs off the main thread because openConnection and getLastModified do
					// network I/O.
					public void run() {
						URL url;
						// When getAdUrlAndPicUrl failed, urlDevice is still null, so new URL
						// throws MalformedURLException and this falls through to ADDPHONE.
						try {
							// 创建一个URL对象
							url = new URL(urlDevice);
							// 从网络中下载图片,设置连接属性
							HttpURLConnection conn = (HttpURLConnection) url
									.openConnection();
							// 默认为get方法
							conn.setRequestMethod("GET");
							// 设置连接超时时间
							conn.setConnectTimeout(5000);
							// 使用getLastModified获取服务器最后一次修改该文件的时间
							long date = conn.getLastModified();
							// getLastModified returns 0 when the server sends no Last-Modified
							// header, so dateServer becomes the epoch and an existing local file
							// is then kept.
							Date dateServer = new Date(date);
							// 本机中的广告图片文件
							File file = new File(
									Environment.getExternalStorageDirectory(),
									"addAd.png");
							// 本机广告图片是否存在
							if (!file.exists()) {
								// The jump message is posted before the picture is written, so the
								// ad screen is launched alongside saveAdPicture rather than after
								// it.
								handler.sendEmptyMessage(ADDSERVER);
								
								saveAdPicture(conn, file);
							} else {
								// 本机广告图片最后一次修改的毫秒时间
								long date1 = file.lastModified();
								Date datePhone = new Date(date1);

								// Example: server time 10:05 and local file time 10:00 make after
								// true, so the picture is downloaded again. An equal or older
								// server time keeps the local copy through ADDPHONE.
								if (dateServer.after(datePhone)) {
									handler.sendEmptyMessage(ADDSERVER);
									
									saveAdPicture(conn, file);
								} else {
									handler.sendEmptyMessage(ADDPHONE);
								}
							}
						} catch (MalformedURLException e) {
							// Each failure in the check falls back to ADDPHONE, the local picture
							// path, so the ad screen is still reached.
							handler.sendEmptyMessage(ADDPHONE);
							e.printStackTrace();

						} catch (ProtocolException e) {
							handler.sendEmptyMessage(ADDPHONE);
							e.printStackTrace();
						} catch (IOException e) {
							handler.sendEmptyMessage(ADDPHONE);
							e.printStackTrace();
						}
					};
				}.start();
				break;
			case ADDSERVER:
				// flag is false after onPause, so a message that arrives while the screen is in
				// the background is dropped instead of starting the ad screen.
				if (flag) {
					// 采用intent方式，跳转到广告页面
					Intent intent = new Intent(LavaWelcomeActivity.this,
							AboutLavaDeviceAdActivity.class);
					// mUri is the Intent data that launched this screen. urlLink, urlDevice and
					// path stay null unless getAdUrlAndPicUrl stored them.
					intent.putExtra("uri", mUri);
					intent.putExtra("addServer", true);
					intent.putExtra("urlLink", urlLink);
					intent.putExtra("urlDevice", urlDevice);
					intent.putExtra("path", path);
					startActivity(intent);
					// finish takes the welcome screen off the back stack, so Back from the ad
					// screen does not return here.
					finish();
				}
				break;
			case ADDPHONE:
				if (flag) {
					// 采用intent方式，跳转到广告页面
					Intent intent = new Intent(LavaWelcomeActivity.this,
							AboutLavaDeviceAdActivity.class);
					intent.putExtra("uri", mUri);
					intent.putExtra("addServer", false);
					intent.putExtra("urlLink", urlLink);
					intent.putExtra("urlDevice", urlDevice);
					intent.putExtra("path", path);
					startActivity(intent);
					finish();
				}
				break;
			default:
				break;
			}
		}
	};

	/** 延迟过度时间 */
	private final long DELAYED_TIME = 500;

	/**
	 * 
	 * <p>
	 * 方法简要描述：欢迎界面创建方法，获取启动Uri，初始化偏好设置和相关控件，
	 * 取消id为1的通知栏消息，设置重新加载按钮， 创建并动态注册本地广播，向服务器发送手机相关信息。
	 * </p>
	 * 
	 * @see com.telredor.radio.LavaBaseActivity#onCreate(android.os.Bundle)
	 * @param savedInstanceState
	 *            -相关创建参数集合
	 * 
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		preferenceUtil = SharedPreferencesUtil.getInstance(this);
		mContext = this;
		mDialog = new LoadingDialog_Pic(this);
		// 获取启动Uri，跳转时传给广告页面
		mUri = getIntent().getData();
		// 清除应用数据
		LavaApplication application = (LavaApplication) this.getApplication();
		application.clearData(this);

		// 加载欢迎界面布局
		setContentView(R.layout.your_welcome_layout);

		// 获取欢迎界面的进度条
		welcome_progressbar = (ProgressBar) findViewById(R.id.welocme_loading_progress);
		// The bar stays hidden until LeftMenuUIAyncTask shows it in onPreExecute.
		welcome_progressbar.setVisibility(View.INVISIBLE);
		// 声明通知管理器
		NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// 取消id为1的通知栏消息
		nm.cancel(1);
		// 点击重新加载
		findViewById(R.id.welcome_reload_image).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// isClick is false while a channel load runs, so taps during it start no
						// second update check.
						if (isClick) {
							new UpdateInfoTask(LavaWelcomeActivity.this)
									.execute();
						}
					}
				});

		// 创建本地广播
		receiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();
				// The filter registers only DESTROY_ACTION, so this branch covers the broadcasts
				// this receiver gets: it shows the network error and the reload button.
				if (action.equals(LavaApplication.DESTROY_ACTION)) {
					// 提示网络错误并显示重新加载按钮
					showToastMessage(
							getResources().getString(
									R.string.no_network_error),
							LavaWelcomeActivity.this);
					findViewById(R.id.welcome_reload_image).setVisibility(
							View.VISIBLE);
				}
			}
		};
		// 动态注册广播
		IntentFilter filter = new IntentFilter();
		filter.addAction(LavaApplication.DESTROY_ACTION);
		// Registered here and unregistered in onDestroy, so it stays active while the screen is
		// paused as well.
		registerReceiver(receiver, filter);
		sendMarkrtInfo();
	}

	/**
	 * 
	 * <p>
	 * 方法简要描述：从服务器获取广告图片地址，点击地址和path的信息
	 * </p>
	 * 
	 */
	private void getAdUrlAndPicUrl() {
		// The network call runs on its own thread, and its result reaches the UI only through
		// message 100 on handler.
		new Thread(new Runnable() {
			@Override
			public void run() {
				AdPicAndLinkBean adPicAndLink;
				try {
					adPicAndLink = LanbeliaNetLib.getInstance(mContext)
							.getAdPicAndLink();
					// The three ad fields are written on this worker thread and read later by the
					// thread that message 100 starts.
					if (adPicAndLink != null
							&& adPicAndLink.result.err.equals("hapn.ok")) {
						urlDevice = adPicAndLink.pic_url;
						urlLink = adPicAndLink.url;
						path = adPicAndLink.path;
						// Removing a queued 100 first leaves one pending check on this success
						// path. Each failure branch here still sends 100, so the ad step is
						// reached either way.
						handler.removeMessages(100);
						handler.sendEmptyMessage(100);
					} else {
						handler.sendEmptyMessage(100);
					}
				} catch (JSONException e) {
					handler.sendEmptyMessage(100);
					e.printStackTrace();
				} catch (Exception e) {
					handler.sendEmptyMessage(100);
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * 
	 * <p>
	 * 方法简要描述：向服务器发送，手机相关信息
	 * </p>
	 */
	private void sendMarkrtInfo() {
		// markettag is set only after a reply whose err equals hapn.ok, so the device report is
		// sent again on each creation until one succeeds.
		if (!preferenceUtil.getBoolean("markettag", false)) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					// 获取SIM卡相关信息
					TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
					// 1.获取设备mac地址
					String macAddress = PublicUtils
							.getMacAddress(LavaWelcomeActivity.this);
					// 2.获取设备型号
					String mobileModel = Build.MODEL;
					// 3.获取运营商对应的手机号码
					String phoneNumber = manager.getLine1Number();
					// 4.获取系统的版本
					String systemVersion = Build.VERSION.RELEASE;
					try {
						Result result = LanbeliaNetLib.getInstance(
								LavaWelcomeActivity.this).getMarketCode(
								macAddress, mobileModel, phoneNumber,
								systemVersion,
								ChannelUtil.getChannel(
										LavaWelcomeActivity.this, "development"));
						// A null result throws here, the generic catch takes it, and markettag
						// stays unset.
						if (result.err.equals("hapn.ok")) {
							preferenceUtil.setBoolean("markettag", true);
						}
					} catch (IOException e) {
						e.printStackTrace();
					} catch (TimeoutException e) {
						e.printStackTrace();
					} catch (JSONException e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}).start();
		}
	}

	/**
	 * 
	 * <p>
	 * 方法简要描述：检查本地下载目录并获取版本更新信息
	 * </p>
	 * 
	 */
	private final void prepare() {
		// 删除本地空下载目录对应的下载记录
		checkLocalDownloadFile();
		// Each call starts a new UpdateInfoTask. prepare runs on every onResume and again after
		// the update hint dialog closes.
		new UpdateInfoTask(LavaWelcomeActivity.this).execute();
	}

	/**
	 * 
	 * <p>
	 * 方法简要描述：首次启动时创建快捷方式，已登录则先获取剩余时间，否则直接加载当前频道
	 * </p>
	 * 
	 */
	private void initData() {
		// 首次启动时重建主屏幕图标
		if (preferenceUtil.getFirstLunch()) {
			// 删除主屏幕图标
			ShortCut.delShortcut(this);
			// 创建主屏幕图标
			ShortCut.createShortCut(LavaWelcomeActivity.this, R.drawable.icon,
					R.string.app_name, this);
		}
		// is_user_login picks the path: logged-in users go through GetRemainingTimeAyncTask, whose
		// success calls loadNowChannnelData.
		if (preferenceUtil.getBoolean("is_user_login", false)) {
			// 若已经登陆了先获取剩余时间
			new GetRemainingTimeAyncTask(this).execute();
		} else {
			// 未登陆直接加载频道列表
			loadNowChannnelData();
		}
	}

	/**
	 * 
	 * <p>
	 * 方法简要描述：加载当前频道
	 * </p>
	 * 
	 */
	private void loadNowChannnelData() {
		// With network, a cached now_channel skips the channel request and goes straight to the ad
		// request.
		if (PublicUtils.isNetworkAvailable(LavaWelcomeActivity.this)) {
			CacheUtils cacheUtils = new CacheUtils(this);
			String now_channel = cacheUtils.getCacheData("now_channel");
			// Any cached value counts here, whichever day and time slot it was stored for.
			if (now_channel != null) {
				// 已有缓存，直接获取广告信息
				getAdUrlAndPicUrl();
			} else {
				String dayOfWeek = "" + PublicUtils.getDayOfWeek();
				String timeId = "" + PublicUtils.getTimeId();
				// Type "3" is the only type doInBackground handles. The day of week and time slot
				// are passed as strings.
				new LeftMenuUIAyncTask(
						LavaWelcomeActivity.this).execute("3", dayOfWeek,
						timeId);
			}
		} else {
			Log.e("devlog", "no net------");
			// Offline, logged-in users get goSyncView set and are sent to the ad screen with the
			// local picture after one second. Everyone else gets a toast and the reload button.
			if (preferenceUtil.getBoolean("is_user_login", false)) {
				// 已登陆用户无网时直接跳转到广告页面
				LavaApplication.goSyncView = true;
				handler.removeMessages(ADDPHONE);
				// removeMessages first leaves one delayed ADDPHONE pending even if this runs again
				// within the second.
				handler.sendEmptyMessageDelayed(ADDPHONE, 1 * 1000);
			} else {
				showToastMessage(
						getResources().getString(R.string.no_network_error),
						LavaWelcomeActivity.this);
				findViewById(R.id.welcome_reload_image).setVisibility(
						View.VISIBLE);
			}
		}
	}

	/**
	 * 
	 * <p>
	 * 方法简要描述：当欢迎界面点击了返回键则直接关闭该页面
	 * </p>
	 * 
	 * @see com.telredor.radio.LavaBaseActivity#onKeyDown(int, android.view.KeyEvent)
	 * @param keyCode
	 *            -按键码
	 * @param event
	 *            -当前点击事件
	 * @return 是否已处理该按键
	 * 
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the screen at once and returns true, so the base class does not handle the
		// key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 关闭该页面
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 
	 * <p>
	 * 方法简要描述：统计该页面的时长，无网时跳转到广告页面，并检测版本信息
	 * </p>
	 * 
	 * @see com.telredor.radio.LavaBaseActivity#onResume()
	 * 
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this); // 统计时长
		// flag is re-enabled before any queued message can run, because handler runs on this same
		// main thread after onResume returns.
		flag = true;
		// Offline, ADDPHONE is sent at once and prepare still starts the update request.
		if (!PublicUtils.isNetworkAvailable(this)) {
			// 采用Handler方式，跳转到广告页面
			handler.sendEmptyMessage(ADDPHONE);
		}
		prepare();
	}

	/**
	 * 
	 * <p>
	 * 方法简要描述：统计该页面的时长，并禁止跳转到广告页面
	 * </p>
	 * 
	 * @see com.telredor.radio.LavaBaseActivity#onPause()
	 * 
	 */
	@Override
	protected void onPause() {
		super.onPause();
		// Clearing flag turns any later ADDSERVER or ADDPHONE message into a no-op until the next
		// onResume.
		flag = false;
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		EasyTracker.getInstance().activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance().activityStop(this);
	}

	/**
	 * 
	 * <p>
	 * 类简要描述 获取当前频道数据并写入缓存的异步任务
	 * </p>
	 * 
	 */
	private class LeftMenuUIAyncTask extends
			LanbeliaAsyncTask<String, Long, Boolean> {

		/** 请求类型 */
		int type = 0;

		/**
		 * 
		 * <p>
		 * 方法简要描述：任务的实例化，取消时隐藏进度条
		 * </p>
		 * 
		 * @param activity
		 *            -继承Activity的所有子类
		 */
		public LeftMenuUIAyncTask(Activity activity) {
			// The cancel listener restores isClick and hides the progress bar, undoing what
			// onPreExecute did.
			super(activity, new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					isClick = true;
					if (welcome_progressbar.isShown()) {
						welcome_progressbar.setVisibility(View.INVISIBLE);
					}
				}
			}, true, true, false, "请稍后...");
		}

		/**
		 * 
		 * <p>
		 * 方法简要描述：请求之前显示欢迎界面的进度条
		 * </p>
		 * 
		 * @see com.telredor.radio.net.LanbeliaAsyncTask#onPreExecute()
		 * 
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// isClick stays false until onPostExecute fails or the task is cancelled. On success
			// it becomes true again only when handler processes message 100.
			isClick = false;
			if (!welcome_progressbar.isShown()) {
				welcome_progressbar.setVisibility(View.VISIBLE);
			}
		}

		/**
		 * 
		 * <p>
		 * 方法简要描述：获取当前频道数据
		 * </p>
		 * 
		 * @see com.telredor.radio.net.LanbeliaAsyncTask#doInBackground(java.lang.Object[])
		 * @param params
		 *            -访问网络传递的数据
		 * @return 返回是否获取成功
		 * 
		 */
		@Override
		protected Boolean doInBackground(String... params) {
			Boolean isResult = false;
			// params[0] selects the request. Only type 3 does any work, and any other type returns
			// false.
			type = Integer.parseInt(params[0]);
			try {
				switch (type) {
				case 3:
					// The request time is sent in whole seconds, e.g. 12345678 ms becomes "12345".
					String now = (new Date().getTime()) / 1000 + "";
					String requestNowChannlString = LanbeliaNetLib.getInstance(
							taskContext).getNowChannelString(now, "",
							params[1], params[2]);
					if (!TextUtils.isEmpty(requestNowChannlString)) {
						// The cached text starts with the day and time slot, e.g. day 2 and slot 5
						// give "2:5", then a newline, then the server text.
						requestNowChannlString = params[1] + ":" + params[2]
								+ "\n" + requestNowChannlString;
						CacheUtils cacheUtils = new CacheUtils(taskContext);
						cacheUtils.setCacheData("now_channel",
								requestNowChannlString);
						isResult = true;
					}
					break;
				default:
					break;
				}
			} catch (IOException e) {
				e.printStackTrace();
				// errorStr is set for the base task, and isResult stays false, so onPostExecute
				// shows the reload button.
				errorStr = taskContext.getResources().getString(
						R.string.exception_network);
			} catch (TimeoutException e) {
				e.printStackTrace();
				errorStr = taskContext.getResources().getString(
						R.string.exception_timeout);
			} catch (Exception e) {
				e.printStackTrace();
				errorStr = taskContext.getResources().getString(
						R.string.exception_general);
			}
			return isResult;
		}

		/**
		 * 
		 * <p>
		 * 方法简要描述：成功则获取广告信息，失败则提示并显示重新加载按钮
		 * </p>
		 * 
		 * @see com.telredor.radio.net.LanbeliaAsyncTask#onPostExecute(java.lang.Object)
		 * @param result
		 *            -是否获取成功
		 * 
		 */
		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			if (result) {
				// 获取广告页信息
				getAdUrlAndPicUrl();
			} else {
				// 提示网络错误并显示重新加载按钮
				showToastMessage(
						getResources().getString(R.string.no_network_error),
						taskContext);
				findViewById(R.id.welcome_reload_image).setVisibility(
						View.VISIBLE);
				isClick = true;
				if (welcome_progressbar.isShown()) {
					welcome_progressbar.setVisibility(View.INVISIBLE);
				}
			}
		}
	}

	/**
	 * 显示toast
	 * 
	 * @param message
	 * @param context
	 */
	public void showToastMessage(String message, Context context) {
		ToastAlone.showToast(context, message, Toast.LENGTH_SHORT);
	}

	public void showToastMessage(String message, Context context, int time) {
		ToastAlone.showToast(context, message, time);
	}

	/**
	 * 检查本地节目下载目录，删除空目录对应的下载记录
	 */
	private void checkLocalDownloadFile() {
		new Thread() {
			public void run() {

				// Runs only when a user_id is stored. That user's downloads sit in the folder
				// PROGRAM_DOWNLOAD_PATH plus the id.
				String user_id = SharedPreferencesUtil.getInstance(
						LavaWelcomeActivity.this).getString(
						"user_id");
				if (!TextUtils.isEmpty(user_id)) {

					String path = DownloadConstants.PROGRAM_DOWNLOAD_PATH
							+ user_id;
					File user_dir = new File(path);
					if (user_dir != null && user_dir.exists()) {
						File[] files = user_dir.listFiles();
						if (files != null && files.length > 0) {
							for (int i = 0, len = files.length; i < len; i++) {
								// listFiles returns null for a plain file as well as for an
								// unreadable folder, so those entries are treated like empty
								// folders. Their download record, keyed by entry name and user id,
								// is deleted.
								if (files[i].listFiles() == null
										|| files[i].listFiles().length == 0) {
									MyDBController
											.getInstance(
													LavaWelcomeActivity.this,
													new LanbeliaDB(
															LavaWelcomeActivity.this)
															.getLanbeliaDBOpenHelper())
											.deleteDownloadProgram(
													files[i].getName(), user_id);
								}
							}
						}
					}
				}

			};
		}.start();
	}

	/**
	 * 把连接中的广告图片写入本地文件，写完或出错都关闭流和连接
	 */
	private static void saveAdPicture(HttpURLConnection conn, File file)
			throws IOException {
		// 2.获取getInputStream,创建一个流对象，获取网路中的资源
		InputStream is = conn.getInputStream();
		FileOutputStream fos = null;
		try {
			// 3.将流中的数据写入本地
			fos = new FileOutputStream(
					file);
			// Copies in 1024-byte chunks, and read returns -1 at the end of the stream.
			byte[] buffer = new byte[1024];
			int len = 0;
			while ((len = is.read(buffer)) != -1) {
				fos.write(buffer, 0, len);
			}
			// 刷新缓冲区
			fos.flush();
		} finally {
			// 关闭资源
			if (fos != null) {
				// The finally block closes the file, the stream and the connection whether the
				// copy finished or threw. An IOException still reaches the caller.
				fos.close();
			}
			is.close();
			conn.disconnect();
		}
	}

	/**
	 * 
	 * <p>
	 * 方法简要描述：检查更新APK版本号码和链接地址
	 * </p>
	 * 
	 */
	private final synchronized void updateVersion() {
		// One Message is reused for every outcome. Its what stays 1 (VERSION_FAILED) unless the
		// need or force branch sets it to 2 (VERSION_FINISH).
		final Message msg = Message.obtain();
		msg.what = 1;
		new Thread(new Runnable() {

			@Override
			public void run() {
				// Looper.prepare must come first, because myLooper returns null on a thread
				// without a looper.
				Looper.prepare();
				// 使Looper.loop()返回，线程得以结束
				Looper.myLooper().quit();
				try {
					PackageInfo packageInfo = mContext.getPackageManager()
							.getPackageInfo(mContext.getPackageName(), 0);
					final String curVersion = packageInfo.versionName;
					// 获取下载Apk的地址
					VersionUpdateBean versionUpdateBean = LanbeliaNetLib
							.getInstance(LavaWelcomeActivity.this)
							.getVersionUpdate(curVersion,
									"TorvoFen");
					// The check passes only when err equals hapn.ok, ignoring case. Anything else,
					// including a null bean, sends the failure message.
					if (versionUpdateBean != null
							&& versionUpdateBean.result.err
									.equalsIgnoreCase("hapn.ok")) {
						// versionBean is kept on the activity so mHandler can read url and info
						// when VERSION_FINISH arrives.
						versionBean = versionUpdateBean.versionBean;
						if (versionBean == null) {
							msg.obj = "读取更新信息失败!";
							mHandler.sendMessage(msg);
							Looper.loop();
							return;
						}
						// For update "no", nothing is sent to mHandler. Instead initData is posted
						// to run on the main thread.
						if ("no".equalsIgnoreCase(versionBean.update)) {

							msg.obj = "该Apk已是最新版本!";
							mHandler.post(new Runnable() {
								@Override
								public void run() {
									initData();
								}
							});
							Looper.loop();
							return;
						}
						// need and force both lead to the same download dialog. Any other update
						// value ends as a failure message.
						if ("need".equalsIgnoreCase(versionBean.update)
								|| "force".equalsIgnoreCase(versionBean.update)) {
							msg.what = 2;
							mHandler.sendMessage(msg);
							Looper.loop();
							return;
						} else {
							msg.obj = "更新版本信息参数错误!";
							mHandler.sendMessage(msg);
							Looper.loop();
							return;
						}
					} else {
						msg.obj = "获取更新信息失败!";
						mHandler.sendMessage(msg);
						Looper.loop();
						return;
					}
				} catch (Exception e) {
					// Exceptions also end as VERSION_FAILED. mHandler does not read msg.obj; it
					// closes the dialog and shows the reload button.
					msg.obj = "访问服务器失败!";
					e.printStackTrace();
					mHandler.sendMessage(msg);
				}
				Looper.loop();
			}
		}).start();
	}

	/**
	 * 检查更新版本信息Handler
	 * */
	private final int VERSION_UPDATE = 0;
	/**
	 * VERSION_FAILED matches the initial what of 1 in updateVersion, and VERSION_FINISH matches
	 * the 2 set for need or force.
	 */
	private final int VERSION_FAILED = 1;
	private final int VERSION_FINISH = 2;
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case VERSION_UPDATE:
				mDialog.setLoadingMessage("版本检测中....");
				mDialog.setCancelable(false);
				mDialog.show();
				break;
			case VERSION_FAILED:
				mDialog.close();
				showToastMessage(
						getResources().getString(R.string.no_network_error),
						mContext);
				findViewById(R.id.welcome_reload_image).setVisibility(
						View.VISIBLE);
				break;
			case VERSION_FINISH:
				mDialog.close();// 去掉更新进度的对话框
				// versionBean is non-null here, because updateVersion sends the failure message
				// instead when it is null.
				DownloadAndInstallAPKNew downloadAndInstallAPK = new DownloadAndInstallAPKNew(
						mContext, versionBean.url);
				downloadAndInstallAPK.setUpdateMsg(versionBean.info);
				downloadAndInstallAPK.updateNewVersion();
				break;
			}
		};
	};

	/**
	 * 处理自动检测更新后出现的提示对话框消失的逻辑
	 */
	@Override
	public void onHintDialogDismiss() {
		// Reruns the whole update check and start-up flow, then clears the updatetag preference.
		prepare();
		preferenceUtil.setBoolean("updatetag", false);
	}

	/**
	 * 
	 * <p>
	 * 方法简要描述：退出页面同时注销本地广播
	 * </p>
	 * 
	 * @see com.telredor.radio.LavaBaseActivity#onDestroy()
	 * 
	 */
	@Override
	protected void onDestroy() {
		// Pairs with registerReceiver in onCreate and runs before super.onDestroy.
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	/**
	 * 
	 * <p>
	 * 类简要描述 获取已登陆用户剩余时间的异步任务
	 * </p>
	 */
	private class GetRemainingTimeAyncTask extends
			LanbeliaAsyncTask<String, Long, GetRemainingTimeBean> {

		/**
		 * 
		 * <p>
		 * 方法简要描述：获取剩余时间任务创建方法
		 * </p>
		 * 
		 * @param activity
		 *            -继承Activity的父类
		 * 
		 */
		public GetRemainingTimeAyncTask(Activity activity) {
			super(activity, null, true, true, false, "获取中");
		}

		/**
		 * 
		 * <p>
		 * 方法简要描述：获取剩余时间
		 * </p>
		 * 
		 * @see com.telredor.radio.net.LanbeliaAsyncTask#doInBackground(java.lang.Object[])
		 * @param params
		 *            -访问网络传递的数据
		 * @return 用户的剩余时间
		 * 
		 */

		@Override
		protected GetRemainingTimeBean doInBackground(String... params) {
			// obj stays null on any exception. The last catch drops the error without setting
			// errorStr.
			GetRemainingTimeBean obj = null;
			try {
				// 访问网络获取剩余时间
				obj = LanbeliaNetLib.getInstance(taskContext)
						.getRemainingTime();
			} catch (IOException e) {
				e.printStackTrace();
				errorStr = taskContext
						.getResources()
						.getString(R.string.exception_network);
			} catch (TimeoutException e) {
				e.printStackTrace();
				errorStr = taskContext
						.getResources()
						.getString(R.string.exception_timeout);
			} catch (JSONException e) {
				e.printStackTrace();
				errorStr = taskContext
						.getResources().getString(
								R.string.exception_json);
			} catch (Exception e) {
			}
			return obj;
		}

		/**
		 * 
		 * <p>
		 * 方法简要描述：获取剩余时间成功或失败的处理逻辑
		 * </p>
		 * 
		 * @see com.telredor.radio.net.LanbeliaAsyncTask#onPostExecute(java.lang.Object)
		 * @param result
		 *            -用户的剩余时间
		 * 
		 */
		@Override
		protected void onPostExecute(GetRemainingTimeBean result) {
			super.onPostExecute(result);
			// On success, remaining_time is stored in LavaApplication before channel data loads.
			// On failure the reload button appears, and a tap restarts from the update check.
			if (result != null && !TextUtils.isEmpty(result.result.err)
					&& result.result.err.equals("hapn.ok")) {
				// 保存剩余时间并加载当前频道
				LavaApplication.remainingTime = result.remaining_time;
				loadNowChannnelData();
				// updateUserInfo starts its own thread, so the profile refresh runs alongside the
				// channel load and does not hold up the flow.
				updateUserInfo();
			} else {
				ToastAlone
						.showToast(LavaWelcomeActivity.this,
								getResources().getString(
										R.string.no_network_error),
								Toast.LENGTH_SHORT);
				findViewById(R.id.welcome_reload_image).setVisibility(
						View.VISIBLE);
			}
		}

		/**
		 * 线程访问自己服务器，获取客户端用户个人资料的信息
		 */
		private void updateUserInfo() {
			new Thread() {
				public void run() {
					UserInformationBean userInfoBean;
					try {
						userInfoBean = LanbeliaNetLib.getInstance(mContext)
								.getUserDetailInformation(
										preferenceUtil
												.getString("user_id"));
						// Login info is saved only when each level of the reply is present and
						// getInfoSuccess is true. Failures are only logged.
						if (userInfoBean != null
								&& userInfoBean.result != null
								&& userInfoBean.result.getInfoSuccess()
								&& userInfoBean.userBean != null) {
							TorvoFenUtil.saveUserLoginInfo(preferenceUtil,
									userInfoBean.userBean, "", "");
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}.start();
		}
	}

	/**
	 * 获取更新信息，需要更新时检测版本，否则初始化数据
	 */
	class UpdateInfoTask extends LanbeliaAsyncTask<String, String, UpdateInfoBean> {
		/**
		 * update keeps the response so onPostExecute can read url, newv and update from it; it is
		 * the same object passed in as result.
		 */
		UpdateInfoBean update;

		public UpdateInfoTask(Activity activity) {
			super(activity, null, true, true, false, "请稍后...");
		}

		@Override
		protected UpdateInfoBean doInBackground(String... params) {

			try {
				// Sends the installed app version and the channel from ChannelUtil.
				update = LanbeliaNetLib.getInstance(taskContext).getUpdateInfo(
						PublicUtils.getAppVersion(taskContext),
						ChannelUtil.getChannel(taskContext, "development"));

			} catch (IOException e) {
				// errorStr gets the raw exception message here, not a resource string as in the
				// other tasks. JSON and other errors leave it unset.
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
			// A null result or a non-ok err shows the reload button, and a tap on it starts this
			// task again.
			if (result != null && result.err.equals("hapn.ok")) {
				// updateVersion runs only when url and newv are both present and update is need or
				// force. For example, update "need" with an empty newv goes to initData.
				if (!TextUtils.isEmpty(update.url)
						&& !TextUtils.isEmpty(update.newv)) {
					if (update.update.equals("need")
							|| update.update.equals("force")) {
						updateVersion();
					} else {
						initData();
					}
				} else {
					initData();
				}
			} else {
				ToastAlone
						.showToast(LavaWelcomeActivity.this,
								getResources().getString(
										R.string.no_network_error),
								Toast.LENGTH_SHORT);
				findViewById(R.id.welcome_reload_image).setVisibility(
						View.VISIBLE);
			}
		}
	}
}
