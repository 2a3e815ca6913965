package com.telredor.radio;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.widget.Toast;

import com.lanbelia.utils.ToastAlone;
import com.ralnozo.core.application.BaseApplication;
import com.telredor.radio.bean.ProgramBean;
import com.telredor.radio.bean.ProgramDetailBean;
import com.telredor.radio.db.LanbeliaDB;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The older app's part of the one Application: the state its screens share (statics), its broadcast actions,
 * and the exit and clean-up of a session; opens the older database lava.db when the application starts.
 * The current app's application.LavaApplication extends it, so both apps' screens reach the same Application.
 */
public class LavaApplication extends BaseApplication {

	/** 通知欢迎界面网络出错 */
	public static final String DESTROY_ACTION = "com.telredor.radio.destroy";
	/** 退出应用 */
	public static final String EXIT_ACTION = Constants.APPLICATION_EXIT;
	/** 全部下载完成, DownloadHelper 发送 */
	public static final String DOWNLOAD_COMPLETE_ALL = "DOWNLOAD_COMPLETE_ALL";

	/** 播放器广播 */
	public static final String MEDIA_PLAY_ACTION = "com.telredor.radio.MEDIA_PLAY_ACTION";
	public static final String MEDIA_PAUSE_ACTION = "com.telredor.radio.MEDIA_PAUSE_ACTION";
	public static final String MEDIA_PLAY_PROGRESS = "com.telredor.radio.MEDIA_PLAY_PROGRESS";
	public static final String MEDIA_PLAY_COMPLETE = "com.telredor.radio.MEDIA_PLAY_COMPLETE";
	public static final String MEDIA_PLAYER_BUFFER_PROGRESS = "com.telredor.radio.MEDIA_PLAYER_BUFFER_PROGRESS";
	public static final String MEDIA_PLAYER_ERROR = "com.telredor.radio.MEDIA_PLAYER_ERROR";

	/** 无网络时进入离线节目界面 */
	public static boolean goSyncView = false;
	/** 广告页面选中的设备类型("4"/"5")及其介绍页地址 */
	public static String DEVICE = null;
	public static String URL = null;
	/** 微信支付返回后打开商城 */
	public static boolean flag_wx = false;
	/** 剩余试听时间(小时), "0.0" 表示已用完 */
	public static String remainingTime = null;
	/** 配网设备类型 "LS"/"LD" */
	public static String deviceFlag = null;
	public static ProgramDetailBean detail = null;
	public static boolean isSequence = false;
	public static String order_id = null;
	public static String goods_id = null;
	public static String message = null;
	public static String device_mount = null;
	public static boolean UNLINE_LONG_CLICK = false;
	public static ProgramBean unline_current_Program = null;
	public static boolean isShowingAd = false;
	public static boolean isBackground = false;
	public static Bitmap bmp = null;
	public static IWXAPI iwApI = null;

	/** 上次按返回键的时间 */
	private long exitTime = 0;

	@Override
	public void onCreate() {
		super.onCreate();
		new LanbeliaDB(this).open();
		iwApI = WXAPIFactory.createWXAPI(this, null);
	}

	/**
	 * 清除本次运行的界面状态
	 */
	public void clearData(Activity activity) {
		goSyncView = false;
		DEVICE = null;
		URL = null;
		flag_wx = false;
		detail = null;
		UNLINE_LONG_CLICK = false;
		unline_current_Program = null;
		isShowingAd = false;
	}

	/**
	 * 再按一次返回键退出: 两秒内第二次按下时发送退出广播
	 */
	public void exitToast(Activity activity, int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return;
		}
		if (System.currentTimeMillis() - exitTime > 2000) {
			ToastAlone.showToast(activity, "再按一次退出程序", Toast.LENGTH_SHORT);
			exitTime = System.currentTimeMillis();
		} else {
			activity.sendBroadcast(new Intent(EXIT_ACTION));
		}
	}
}
