/*
 * Wraps one SharedPreferences file in a static holder with typed getters and setters, and defines
 * the string keys the app stores in it. getInstance must first be called with a non-null Context,
 * because only that call loads the preferences and the shared editor; until then every accessor
 * dereferences null. Setters write through the single editor and commit at once, so each call
 * returns whether the write succeeded.
 */
package com.lanbelia.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.telredor.radio.bean.UserPri;

import java.util.HashMap;

public class SharedPreferencesUtil {

	/**
	 * Overwritten by every getInstance call, including with null; it is only read inside
	 * getInstance.
	 */
	private static Context myContext;// 上下文对象
	/**
	 * Created eagerly and holds no state of its own, since all data sits in the static preference
	 * fields.
	 */
	private static SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil();// 存在本类的引用

	/**
	 * Loaded once from the first non-null context and reused for every read afterwards.
	 */
	private static SharedPreferences saveInfo;// 保存用的对象
	/**
	 * One editor, obtained from saveInfo, is reused by every setter and remover.
	 */
	private static SharedPreferences.Editor saveEditor;// 存储保存信息
	/**
	 * Name of the preferences file that holds all these values.
	 */
	private static final String sharedPreferencesInfo = "lava.shareInfo";// 配置文件的名字

	/**
	 * Keys for the user's profile fields; IS_USER_LOGIN is read with getBoolean by MyEasyTracker.
	 */
	public static final String USER_ID = "user_id";// 用户id
	public static final String USER_NAME = "user_name";// 用户名称
	public static final String USER_TYPE = "user_type";// 用户类型

	public static final String USER_PIC = "user_pic";// 用户头像
	public static final String USER_EMAIL = "user_email";// 用户邮件
	public static final String USER_STATUS = "user_status";// 用户状态,激活/免费
	public static final String USER_CREAT_TIME = "user_creat_time";// 用户创建时间
	public static final String USER_SEX = "user_sex";// 用户性别
	public static final String USER_CTEAT_IP = "user_creat_ip";// 用户创建IP
	public static final String USER_LAST_LOG_TIME = "user_last_log_time";// 用户最后登录时间
	public static final String USER_LAST_LOG_IP = "user_last_log_ip";// 用户最后登录IP
	public static final String USER_UNOTE = "user_unote";// 用户注释
	public static final String IS_USER_LOGIN = "is_user_login";// 是否是登录用户
	/**
	 * Bind state, type, id and nickname keys for third-party accounts.
	 */
	public static final String SINA_BIND_STATE = "sina_bind_state";
	public static final String WX_BIND_STATE = "wx_bind_state";
	public static final String TENCENT_BIND_STATE = "tencent_bind_state";
	public static final String SINA_BIND_THIRD_TYPE = "sina_bind_third_type";
	public static final String WX_BIND_THIRD_TYPE = "tencent_bind_third_type";
	public static final String TENCENT_BIND_THIRD_TYPE = "tencent_bind_third_type";
	public static final String SINA_BIND_THIRD_ID = "sinae_bind_third_id";
	public static final String WX_BIND_THIRD_ID = "tencent_bind_third_id";
	public static final String TENCENT_BIND_THIRD_ID = "tencent_bind_third_id";
	public static final String SINA_NICKNAME = "sina_nickname";
	public static final String WX_NICKNAME = "tencent_nickname";
	public static final String TENCENT_NICKNAME = "tencent_nickname";
	public static final String LUID = "luid";
	public static final String MARKETTAG = "markettag";
	public static final String REFER_CODE = "REFER_CODE";
	public static final String LAT = "lat";
	public static final String LNG = "lng";
	
	// 权限
	public static final String VIP_AUTHORITY_TAG = "VIP_AUTHORITY_TAG";// 是否为VIP权限
	public static final String UNLINE_AUTHORITY_TAG = "UNLINE_AUTHORITY_TAG";// 是否为下线权限
	public static final String VIP_EXPIRES = "VIP_EXPIRES"; // VIP过期时间
	public static final String IS_VIP = "IS_VIP"; // 是否是VIP
	public static final String COMMON_USER_VIP_AUTHORITY = "COMMON_USER_VIP_AUTHORITY";// 普通用户VIP权限
	public static final String COMMON_USER_UNLINE_AUTHORITY = "COMMON_USER_UNLINE_AUTHORITY";// 普通用户下载权限
	public static final String FIRST_PAY_VERSION = "FIRST_PAY_VERSION";
	
	//电台权限
	public static final String PRI_AUDIT_PROGRAM="pri_audit_program";
	/**
	 * Permission flags read back by getUserPri, which treats only the string "1" as granted.
	 */
	public static final String PRI_CREATE_PROGRAM="pri_create_program";
	public static final String PRI_ITEM_VIEW="pri_item_view";
	public static final String PRI_ITEM_EDIT="pri_item_edit";
	public static final String PRI_USER_PAGE="pri_user_page";
	public static final String PRI_TIMER="pri_timer";

	// 播放相关
	public static final String ALL_DOWNLOAD_PAUSE = "ALL_DOWNLOAD_PAUSE";// 管理下载界面全部暂停
	public static final String NOW_CHANNLE_IS_PLAY = "NOW_CHANNLE_IS_PLAY";// 当前播放电台是否是现在播放的电台
	public static final String PLAY_LIST_IS_LOADING = "PLAY_LIST_IS_LOADING";// 播放列表是否在加载中
	public static final String RING_NAME = "ring_name";// 铃声名字
	public static final String RING_ID = "ring_id";
	public static final String RING_PIC_URL = "ring_pic_url";// 铃声图片地址
	public static final String RING_TYPE = "ring_type";
	/**
	 * Ids of the program, channel and album that were last played.
	 */
	public static final String PLAY_NOW_PROGRAM_ID = "play_now_program_id";// 当前已播放的节目ID
	public static final String PLAY_NOW_CHANNEL_ID = "play_now_channel_id";// 当前已播放的电台ID
	public static final String PLAY_NOW_ALBUM_ID = "play_now_album_id";// 当前已播放的专辑ID

	public static final String PROGRAM_ID_UNLINE="PROGRAM_ID_UNLINE";
	public static final String IS_3G_OPEN = "IS_3G_OPEN";// 3G播放是否打开
	public static final String FIRST_LAUNCH = "FIRST_LAUNCH";// 第一次启动应用
	public static final String CURRENT_CITY = "current_city";// 当前城市
	public static final String IS_3G_SYNC = "IS_3G_SYNC";// 3G同步是否打开
	public static final String DOWNLOAD_SETTING = "download_setting";// 下载设置
	public static final String PLAY_SETTING = "paly_setting";// 播放设置
	public static final String WEATHER = "weather";// 锁屏界面天气类型
	public static final String TEMPERATURE = "temperature";// 锁屏温度
	
	//当前播放歌曲信息
	public static final String CURRENT_PLAY_SONG_NAME ="CURRENT_PLAY_SONG_NAME";
	public static final String CURRENT_PLAY_PROGRAM_NAME = "CURRENT_PLAY_PROGRAM_NAME";
	public static final String CURRENT_PLAY_IMAGE_URL = "CURRENT_PLAY_IMAGE_URL";
	public static final String CURRENT_PLAY_PROGRESS = "CURRENT_PLAY_PROGRESS";
	public static final String CURRENT_PLAY_STATUS = "CURRENT_PLAY_STATUS";
	
	//推送
	public static final String PUSH_APPID = "PUSH_APPID";
	public static final String PUSH_USER_ID = "PUSH_USER_ID";
	public static final String PUSH_CHANNEL_ID = "PUSH_CHANNEL_ID";
	
	/**
	 * State of the sleep timer: its current countdown and the timer type.
	 */
	public static final String SLEEP_CURRENTT_TIME="sleep_current_time";//定时关闭当前的计时
	public static final String SLEEP_TIME_TYPE="sleep_time_type";//定时关闭的类型
	
	public static final String IS_VIBRATION = "IS_VIBRATION";//震动
	public static final String IS_PLAY_IN_AD_MODEL = "IS_PLAY_IN_AD_MODEL";
	// 更新版本相关
	public static final String UPDATETAG = "updatetag";
	public static final String STOPUPDATETAG = "stopupdatetag";
	
	//第三方账号ID
	public static final String SINA_ACCESS_TOKEN = "SINA_ACCESS_TOKEN";
	public static final String TENCENT_APPID = "TENCENT_APPID";
	public static final String TENCENT_TOKEN = "TENCENT_TOKEN";
	public static final String TENCENT_OPENID = "TENCENT_OPENID";
	public static final String TENCENT_EXPIRE = "TENCENT_EXPIRE";

	/**
	 * 单例模式获取SharedPreferencesUtil实例
	 */
	public static SharedPreferencesUtil getInstance(Context context) {
		// The static context is replaced on every call, even after the preferences are loaded.
		myContext = context;
		// Preferences and editor are opened only once, so later contexts do not reload them; a
		// null context on the first call leaves them null.
		if (saveInfo == null && myContext != null) {
			saveInfo = myContext.getSharedPreferences(sharedPreferencesInfo,
					Context.MODE_PRIVATE);
			saveEditor = saveInfo.edit();
		}
		return sharedPreferencesUtil;
	}

	/**
	 * 判断本地配置文件有着对应的KEY
	 * 
	 * @param key
	 * @return
	 */
	public boolean isContainKey(String key) {
		// Checks only for presence, whatever type the stored value has.
		return saveInfo.contains(key);
	}
	/**
	 * 获取用户权限
	 * @return
	 */
	public UserPri getUserPri(){
		// Each flag is true only for the exact string "1"; a missing key reads as empty and gives
		// false.
		UserPri userpri = new UserPri();
		userpri.pri_audit_program = "1".equals(getString(PRI_AUDIT_PROGRAM))?true:false;
		userpri.pri_create_program = "1".equals(getString(PRI_CREATE_PROGRAM))?true:false;
		userpri.pri_item_view  = "1".equals(getString(PRI_ITEM_VIEW))?true:false;
		userpri.pri_item_edit  = "1".equals(getString(PRI_ITEM_EDIT))?true:false;
		userpri.pri_user_page  = "1".equals(getString(PRI_USER_PAGE))?true:false;
		userpri.pri_timer  = "1".equals(getString(PRI_TIMER))?true:false;
		return userpri;
	}

	/**
	 * 通过KEY在本地配置文件查到数据,如果数据没存储则默认返回""
	 * 
	 * @param key
	 * @return
	 */
	public String getString(String key) {
		// A missing key yields the empty string rather than null.
		return saveInfo.getString(key, "");
	}

	/**
	 * 通过KEY在本地配置文件查到数据,如果数据没存储则返回defValue
	 * 
	 * @param key
	 * @param defValue
	 * @return
	 */
	public String getString(String key, String defValue) {
		return saveInfo.getString(key, defValue);
	}

	public HashMap<String, String> getAll() {
		return (HashMap<String, String>) saveInfo.getAll();
	}

	/**
	 * 将String型数据存储到本地配置
	 * 
	 * @param key
	 * @param value
	 * @return
	 */
	public boolean setString(String key, String value) {
		// Removing before putting within one editor still leaves the new value, because removals
		// in an edit are applied before puts on commit.
		if (saveInfo.contains(key)) {
			saveEditor.remove(key);// 先移除已经存储的数据,然后再保存
		}
		saveEditor.putString(key, value);
		// commit writes synchronously and returns false if the write failed.
		return saveEditor.commit();
	}

	/**
	 * 将对应KEY的数据清除
	 * 
	 * @param key
	 * @return
	 */
	public boolean clearItem(String key) {
		// Unlike removeKey, this method does not check the key and returns the commit result.
		saveEditor.remove(key);
		return saveEditor.commit();
	}

	/**
	 * 将boolean型数据存储到本地配置
	 * 
	 * @param key
	 * @param value
	 * @return
	 */
	public boolean setBoolean(String key, boolean value) {
		if (saveInfo.contains(key)) {
			saveEditor.remove(key);
		}
		saveEditor.putBoolean(key, value);
		return saveEditor.commit();
	}

	/**
	 * 通过KEY在本地配置文件查到boolean型数据,如果数据没存储则返回defalutValue
	 * 
	 * @param key
	 * @param defalutValue
	 * @return
	 */
	public boolean getBoolean(String key, boolean defalutValue) {
		return saveInfo.getBoolean(key, defalutValue);
	}

	/**
	 * 判断是否第一次进入系统
	 * 
	 * @return
	 */
	public boolean getFirstLunch() {
		// Defaults to true, so an install that never stored FIRST_LAUNCH counts as a first launch.
		return saveInfo.getBoolean(FIRST_LAUNCH, true);
	}

	public boolean setInt(String key, int value) {
		if (saveInfo.contains(key)) {
			saveEditor.remove(key);
		}
		saveEditor.putInt(key, value);
		return saveEditor.commit();
	}

	public boolean setLong(String key, long value) {
		if (saveInfo.contains(key)) {
			saveEditor.remove(key);
		}
		saveEditor.putLong(key, value);
		return saveEditor.commit();
	}

	public int getInt(String key) {
		// A missing key yields 0.
		return saveInfo.getInt(key, 0);
	}

	public void removeKey(String key) {
		// Null or empty keys are ignored, and the commit result is discarded.
		if (!TextUtils.isEmpty(key)) {
			saveEditor.remove(key);
			saveEditor.commit();
		}
	}
	
	public long getLong(String key,long defValue){
		// defValue is returned when the key is absent.
		return saveInfo.getLong(key, defValue);
	}
}
