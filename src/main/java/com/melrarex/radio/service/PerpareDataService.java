/*
 * Runs in the background for bound clients, driving a sleep countdown, periodic server polling and
 * the program download helper. onCreate builds a main-thread Handler that ticks the countdown once
 * a second, starts three fixed-rate timers, creates the DownloadHelper and then registers a
 * receiver. The receiver starts or pauses the countdown, pauses or resumes downloads on network
 * changes, rebuilds the helper's request data on login and logout, and prefetches images when a
 * program finishes. Shared state lives in SharedPreferences (login flag, user_id,
 * ALL_DOWNLOAD_PAUSE, IS_3G_SYNC, sleep_current_time), current_time and downloader.
 */
package com.melrarex.radio.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.common.imageloader.core.ImageLoader;
import com.lanbelia.utils.PublicUtils;
import com.lanbelia.utils.SharedPreferencesUtil;
import com.lanbelia.utils.ToastAlone;
import com.torvofen.download.DownloadHelper;
import com.torvofen.download.bean.DownloadProgram;
import com.torvofen.download.bean.RequestBase;
import com.telredor.radio.LavaApplication;
import com.telredor.radio.bean.GetRemainingTimeBean;
import com.telredor.radio.bean.HardWareDeviceInfo;
import com.telredor.radio.bean.UserInformationBean;
import com.telredor.radio.db.LanbeliaDB;
import com.telredor.radio.net.LanbeliaNetLib;
import com.telredor.radio.utils.TorvoFenUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PerpareDataService extends Service{
	
	private final String TAG = "PerpareDataService";
	private Context mContext;
	public Binder binder = new LocalBinder();
	private SharedPreferencesUtil spUtil;
	
	private Handler handler = null;
	
	/**
	 * Message "what" code for a countdown tick, not a delay; each tick reschedules itself 1000 ms
	 * later.
	 */
	private final int UPDATE_SLEEP_TIME = 700;
	
	/**
	 * Seconds left in the sleep countdown; set from the START broadcast and decremented by the
	 * handler, both on the main thread.
	 */
	private int current_time = 0;
	
	private BroadcastReceiver receiver = null;
	
	private List<HardWareDeviceInfo> list = new ArrayList<HardWareDeviceInfo>();
	
	public List<HardWareDeviceInfo> getList() {
		return list;
	}
	
	/**
	 * Lets in-process clients that bind to the service call it directly, for example
	 * getDownloadHelper().
	 */
	public class LocalBinder extends Binder{
		public PerpareDataService getService(){
			return PerpareDataService.this;
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mContext = this;
		spUtil = SharedPreferencesUtil.getInstance(mContext);
		
		// The handler and the downloader are created before the receiver is registered below,
		// because the receiver uses both.
		initHandler();
		
		initData();
		
		initDownloadHelper();
		receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// Any queued tick is removed first so two countdown chains never run at once;
				// without a sum_time extra the countdown resumes from the current value.
				if (intent != null && intent.getAction().equals("START_SLEEP_TIME_ACTION")) {
					if (handler.hasMessages(UPDATE_SLEEP_TIME)) {
						handler.removeMessages(UPDATE_SLEEP_TIME);
					}
					
					if (intent.hasExtra("sum_time")) {
						current_time = intent.getIntExtra("sum_time", 0);
					}
					handler.sendEmptyMessage(UPDATE_SLEEP_TIME);
				} else if (intent != null && intent.getAction().equals("PAUSE_SLEEP_TIME_ACTION")) {
					if (handler.hasMessages(UPDATE_SLEEP_TIME)) {
						handler.removeMessages(UPDATE_SLEEP_TIME);
					}
				} else if (intent != null && intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION) ) {
					// Nothing happens when logged out, or while ALL_DOWNLOAD_PAUSE is unset, since
					// it defaults to true; an empty network type leads to no action.
					boolean is_login = spUtil.getBoolean("is_user_login", false);
					if (is_login) {
						String type = PublicUtils.getNetType(context);
						if (TextUtils.isEmpty(type)) {
							boolean is_download_pause = spUtil.getBoolean("ALL_DOWNLOAD_PAUSE", true);
							if (!is_download_pause) {
							}
						}else if(!type.equals("wifi")){
							boolean is_download_pause = spUtil.getBoolean("ALL_DOWNLOAD_PAUSE", true);
							if (!is_download_pause) {
								boolean is_3g_sync = spUtil.getBoolean("IS_3G_SYNC", false);
								if (is_3g_sync) {
									showToastMessage("当前网络非wifi状态,节目继续离线", PerpareDataService.this.getApplication());
								}else{
									showToastMessage("当前网络非wifi状态,暂停节目离线", PerpareDataService.this.getApplication());
									getDownloadHelper().pauseAll();
								}
							}
						}else{
							boolean is_download_pause = spUtil.getBoolean("ALL_DOWNLOAD_PAUSE", true);
							if (!is_download_pause) {
								showToastMessage("当前网络是wifi状态,开始节目下载", PerpareDataService.this.getApplication());
								getDownloadHelper().startAllDownload();
							}
						}
					}
				} else if (intent != null && intent.getAction().equals("LOGIN_SUCCESS_BROADCAST_ACTION")) {
					// Rebuilds the RequestBase from current preferences so the helper uses the
					// newly stored user_id, then reinitialises it.
					if (downloader != null) {
						boolean is_download_pause = spUtil.getBoolean("ALL_DOWNLOAD_PAUSE", true);
						
						String app_version = PublicUtils.getAppVersion(mContext);
						String luid = spUtil.getString("luid");
						Build b=new Build();//调用Build Method获取终端设备名称
						String model =b.MODEL;  
						
						String user_id = spUtil.getString("user_id");;
						RequestBase resquBase = new RequestBase(app_version, luid,model,user_id);
						downloader.setBase(resquBase);
						downloader.init();
					}
				}else if (intent != null && intent.getAction().equals("UNLOGIN_BROADCAST_ACTION")) {
					// On logout the request data is rebuilt from preferences and downloading
					// stops.
					if (downloader != null) {
						String app_version = PublicUtils.getAppVersion(mContext);
						String luid = spUtil.getString("luid");
						Build b=new Build();//调用Build Method获取终端设备名称
						String model =b.MODEL;  
						
						String user_id = spUtil.getString("user_id");;
						RequestBase resquBase = new RequestBase(app_version, luid,model,user_id);
						downloader.setBase(resquBase);
						
						boolean is_download_pause = spUtil.getBoolean("ALL_DOWNLOAD_PAUSE", true);
						downloader.stopDownload();
					}
				}else if (intent != null && intent.getAction().equals("FAILED_DOWNLOAD")) {
					// Marks all downloads paused, which blocks the connectivity resume path and
					// the 30-second subscription sync until the flag is cleared.
					boolean is_download_pause = spUtil.getBoolean("ALL_DOWNLOAD_PAUSE", true);
					if (!is_download_pause) {
						spUtil.setBoolean("ALL_DOWNLOAD_PAUSE", true);
					}
				}else if (intent != null && intent.getAction().equals("PROGRAM_FINISH_DOWNLOAD")) {
					//下载完成
					String program_id = intent.getStringExtra("Program_Id");
					// Looks up the finished program for the current user and prefetches its
					// images.
					if (downloader != null && downloader.getMyDBController() != null) {
						DownloadProgram playProgram = downloader.getMyDBController().getDownloadProgram(program_id, spUtil.getString("user_id"));//查询数据
						if (playProgram != null) {
							downloadProgramImage(playProgram);
						}
					}
				}
			}
		};
		
		// Each action here matches one branch of the receiver above.
		IntentFilter filter = new IntentFilter();
		filter.addAction("START_SLEEP_TIME_ACTION");
		filter.addAction("PAUSE_SLEEP_TIME_ACTION");
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		filter.addAction("LOGIN_SUCCESS_BROADCAST_ACTION");
		filter.addAction("UNLOGIN_BROADCAST_ACTION");
		filter.addAction("PROGRAM_FINISH_DOWNLOAD");//下载完成
		filter.addAction("FAILED_DOWNLOAD");
		registerReceiver(receiver, filter);
	}
	
	@Override
	public IBinder onBind(Intent arg0) {
		return binder;
	}
	
	/**
	 * 剩余时间定时器
	 */
	private void initHandler(){
		// Each tick decrements, broadcasts the time, persists it and schedules the next tick; e.g.
		// current_time 125 becomes 124, sent as minute "02" and second "04". At 1 it goes to 0,
		// still broadcasts "00"/"00", and the following tick sees 0 and stops.
		handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case UPDATE_SLEEP_TIME:
					if (current_time > 0) {
						current_time--;
						int minute = current_time/60;
						int second = current_time%60;;
						
						Intent intent = new Intent("UPDATE_SLEEP_TIME_ACTION");
						// Pads values under 10 to two digits; larger minutes pass through
						// unpadded, so 3600 seconds shows minute "60".
						if (minute >= 0 && minute <= 9) {
							intent.putExtra("minute", "0"+minute);
						}else {
							intent.putExtra("minute", ""+minute);
						}
						if (second >= 0 && second <= 9) {
							intent.putExtra("second", "0"+second);
						}else {
							intent.putExtra("second", ""+second);
						}
						getApplicationContext().sendBroadcast(intent);
						// Stored on every tick so the remaining seconds are kept outside this
						// service.
						spUtil.setInt("sleep_current_time", current_time);
						handler.sendEmptyMessageDelayed(UPDATE_SLEEP_TIME,1000);
					}else {
						current_time = 0;
						handler.removeMessages(UPDATE_SLEEP_TIME);
						spUtil.setInt("sleep_current_time", current_time);
					}
					break;

				default:
					break;
				}
			}
		};
	}

	private Timer restTimeTimer;
	private Timer timer;
	private Timer timer_1;

	/**
	 * Each Timer runs its task on its own background thread, first at once (new Date()) and then
	 * at a fixed rate.
	 */
	private void initData(){
		restTimeTimer = new Timer();
		restTimeTimer.scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {
				//剩余时间定时器
				getRemainingTime();
			}
		}, new Date(), 30 * 60 * 1000);
		
		timer = new Timer();
		timer.scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {
				//检查用户信息
				if (spUtil.getBoolean("is_user_login", false)) {
					updateUserInfo();
				}
			}
		}, new Date(), 20 * 60 * 1000);
		
		timer_1 = new Timer();
		// Fetches the subscription list every 30 seconds, only when logged in, downloads are not
		// paused and the network type is exactly "wifi".
		timer_1.scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {
				//定时获取订阅列表
				boolean is_login = spUtil.getBoolean("is_user_login", false);
				if (is_login) {
					boolean is_download_pause = spUtil.getBoolean("ALL_DOWNLOAD_PAUSE", true);
					if (!is_download_pause) {
						String type = PublicUtils.getNetType(mContext);
						if ("wifi".equals(type)) {
							if (downloader != null) {
								downloader.getSubscribeList();
							}
						}
					}
				}
			}
		}, new Date(), 30 * 1000);
	}
	
	/**
	 * 获取节目剩余时间
	 */
	protected void getRemainingTime(){
		// Runs the request on a new thread; LavaApplication.remainingTime changes only on a
		// successful, non-empty reply, so failures keep the previous value.
		new Thread() {
			public void run() {
				try {
					GetRemainingTimeBean getRemainingTimeBean = LanbeliaNetLib.getInstance(mContext).getRemainingTime();
					if(getRemainingTimeBean != null && getRemainingTimeBean.result != null && getRemainingTimeBean.result.getInfoSuccess()
							&& !TextUtils.isEmpty(getRemainingTimeBean.remaining_time)){
						LavaApplication.remainingTime = getRemainingTimeBean.remaining_time;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}
	
	private DownloadHelper downloader;
	/**
	 * The request data combines app version, luid, device model and user_id; the same four values
	 * are rebuilt on login and logout.
	 */
	private void initDownloadHelper(){
		String app_version = PublicUtils.getAppVersion(mContext);
		String luid = spUtil.getString("luid");
		Build b=new Build();//调用Build Method获取终端设备名称
		String model =b.MODEL;  
		
		String user_id = spUtil.getString("user_id");;
		RequestBase resquBase = new RequestBase(app_version, luid,model,user_id);
		downloader = new DownloadHelper(mContext, resquBase, false,new LanbeliaDB(mContext).getLanbeliaDBOpenHelper());
	}
	
	public DownloadHelper getDownloadHelper() {
		return downloader;
	}
	
	public void updateUserInfo(){
		new Thread(){
    		public void run() {
    			try {
    				// On success the user info is saved, then UPDATE_USER_VIP_STATUS and
    				// LOGIN_SUCCESS_BROADCAST_ACTION are sent; the latter also reaches this
    				// service's receiver and reinitialises the downloader.
    				UserInformationBean userInformationBean = LanbeliaNetLib.getInstance(mContext).getUserDetailInformation(spUtil.getString("user_id"));
                	if(userInformationBean != null && userInformationBean.result != null && userInformationBean.result.getInfoSuccess()){
                		if (userInformationBean.userBean != null) {
    						TorvoFenUtil.saveUserLoginInfo(spUtil, userInformationBean.userBean, "", "");
    						
    						Intent intent = new Intent("UPDATE_USER_VIP_STATUS");
    						sendBroadcast(intent);
    						
    						Intent loginIntent = new Intent("LOGIN_SUCCESS_BROADCAST_ACTION");
                    		sendBroadcast(loginIntent);
    					}
                	}
                } catch (Exception e) {
                	e.printStackTrace();
                }
    		};
    	}.start();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancelling stops each timer's thread so polling ends with the service.
		if (restTimeTimer != null) {
			restTimeTimer.cancel();
		}
		if (timer != null) {
			timer.cancel();
		}
		if (timer_1 != null) {
			timer_1.cancel();
		}
	}
	
	/**
	 * Shown with Toast.LENGTH_SHORT; the overload below takes a duration.
	 */
	public void showToastMessage(String message, Context context){
		ToastAlone.showToast(context, message, Toast.LENGTH_SHORT);
	}
	
	public void showToastMessage(String message, Context context, int duration){
		ToastAlone.showToast(context, message, duration);
	}
	
	/**
	 * Every cover URL gets the "!small0" variant and the first also "!small2" and "!large2"; the
	 * avatar URL gets a size suffix computed from 40 dp in pixels.
	 */
	private void downloadProgramImage(DownloadProgram playProgram){
		if (playProgram != null) {
			String[] pic_url = playProgram.getConver_pic_url();
			if (pic_url != null && pic_url.length > 0) {
				for (int i = 0, len = pic_url.length;i < len; i++) {
					ImageLoader.getInstance().downLoadImage(pic_url[i]+"!small0");
					if (i == 0) {
						ImageLoader.getInstance().downLoadImage(pic_url[i]+"!small2");
						ImageLoader.getInstance().downLoadImage(pic_url[i]+"!large2");
					}
				}
			}
			//加载头像
			if (playProgram.getUser() != null) {
				ImageLoader.getInstance().downLoadImage(playProgram.getUser().getPic_url()+
						TorvoFenUtil.getImageSizeType(getApplicationContext(),PublicUtils.dip2px(getApplicationContext(), 40)));
			}
		}
	}
	
	@Override
	public boolean onUnbind(Intent intent) {
		// The receiver registered in onCreate is removed when clients unbind.
		if(receiver != null){
			unregisterReceiver(receiver);
		}
		return super.onUnbind(intent);
	}
}
