/*
 * Holds app-wide constants plus mutable static fields that other code reads and writes as shared
 * state for the whole process. Each HOST-based URL is built once, when the class is first
 * initialized. The two directory paths are resolved through the application context at that same
 * moment, so the class must not be loaded before that context exists. The enums map each constant
 * to a string or number code, read through getType or toString.
 */
package com.ralnozo.core.constant;

import android.content.Context;
import android.support.annotation.NonNull;

import com.ralnozo.core.application.BaseApplication;
import com.ralnozo.core.bean.app.OnOffBean;
import com.ralnozo.core.utils.LavaUtil;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;

public class Constants {

    public static final String KEY_COMMA = ",";
    public static final String KEY_SPLIT = "&";

    /**
     * 1000 milliseconds, that is one second.
     */
    public static final int ONE_MILLI_SECOND = 1000;
    /**
     * 1000 * 60 = 60000 milliseconds, one minute.
     */
    public static final int ONE_MILLI = 1000 * 60;
    /**
     * (1000 * 60) * 5 = 300000 milliseconds.
     */
    public static final int FIVE_MINUTE = (1000 * 60) * 5;     // 5 minute

    public static final int REQUEST_CAPTURE = 100;
    public static final int REQUEST_PICK = 101;
    public static final int REQUEST_CROP_PHOTO = 102;

    public static final String HOST_ENV = "https://www.music-service.example";
    public static final String HOST_DEV = "https://www.dev.music-service.example";
    public static final String HOST_PRO = "https://www-pre.music-service.example";

    /**
     * Not final, but every HOST-based URL below is computed from it during class initialization,
     * so assigning HOST later leaves those URLs on the old host; only code that reads HOST itself
     * sees the new value.
     */
    public static String HOST = HOST_ENV;
    public static final String CURRENT_INDUSTRY_ID = "CURRENT_INDUSTRY_ID";
    public static final String CURRENT_SCENARIO_ID = "current_scenario_id";

    public static String END_PAGE_NAME = "";

    //首页活动
    public static final String LAVA_SCORE = HOST + "/integralApps";
    public static final String SUB_ACCOUNT = HOST + "/subAccount";

    public static final String DEVICE_INFO = HOST + "/hardwareApp";            //设备信息

    public static final String PRIVACY_POLICY_APP = HOST + "/privacyPolicyApp";            //隐私政策

    public static final String HARD_ADD = HOST + "/lavac/addHard/1";    //硬件首页
    public static final String HARD_INFO = HOST + "/lavac/hardindex/1";    //硬件首页
    public static final String HARD_BINDING = HOST + "/lavac/result/1";    //绑定列表
    public static final String HARD_CONTENT = HOST + "/lavac/hardContent/1";    //内容
    public static final String HARD_USERMANUAL = HOST + "/lavac/userManual/1";    //用户手册
    public static final String HARD_LINE = HOST + "/lavac/hardLine/1";    //购买线路
    public static final String HARD_DETAIL = HOST + "/lavac/harddetail/1";    //硬件详情
    public static final String HARD_STORE = HOST + "/lavac/hardStore/1";    //硬件商城
    /**
     * Pattern for String.format with five positional arguments in the order id, ids, channel_id,
     * type, txt; formatting with "7", "8", "9", "1", "a" ends the URL with
     * "?id=7&ids=8&channel_id=9&type=1&txt=a", with values inserted as given and not URL-encoded.
     */
    public static final String HARD_CONTENT_CHANNEL = HOST + "/lavac/hardContent/1?id=%1$s&ids=%2$s&channel_id=%3$s&type=%4$s&txt=%5$s";    //内容和频道跳转
    public static final String HARD_CODE = HOST + "/lavac/hardCode/1";    //硬件添加
    public static final String HARD_ADD_INPUT_CODE = HOST + "/lavac/hardAdd/1";    //硬件输入码
    /**
     * Same path as HARD_INFO, so both constants lead to the same page.
     */
    public static final String HARD_MANAGER = HOST + "/lavac/hardindex/1";    //硬件管理


    public static final String ACTIVITY_ALL = HOST + "/activityAlls";
    public static final String LAVA_SERVICE = HOST + "/service";
    public static final String LAVA_ACTIVITY = HOST + "/recruitment";
    public static final String FROM_LOGIN_REGISTER = "from_login_register";

    public static final String APP_ENERGY = HOST + "/appEnergy";

    public static final String LAVA_LABEL = "http://w.music-service.example/appView/choseLabal/1";
    public static final String LAVA_CHOSETYPE = "http://w.music-service.example/appView/chosetype/1";
    public static final String LAVA_PRICE = "http://w.music-service.example/appView/price/1";
    public static final String LABEL_DATA = "labelData";
    public static final String DUOFLEXS = "https://m.music-service.example/duoflexs";
    public static final String SEARCH_WIFI = "search_wifi";      //扫描wifi
    public static final String FROM_SETTING = "from_setting";

    /**
     * getDir returns the app's private directory of that name, creating it if needed; the call
     * runs during class initialization, so BaseApplication.getContext() must already return a
     * context or loading Constants fails.
     */
    public static final String DB_PATH = BaseApplication.getContext().getDir("database",
            Context.MODE_PRIVATE).getPath();

    /**
     * Resolved the same way as DB_PATH, under the "cache" name.
     */
    public static final String APP_CACEDIR = BaseApplication.getContext().getDir("cache",
            Context.MODE_PRIVATE).getPath();

    public static enum Down_MainID{
        Interrupt("-1");

        String type = "-1";

        Down_MainID(String type){
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    /**
     * toString returns the code, so printing or concatenating Net gives "1" and Vs gives "2"
     * rather than the constant names; name() still returns the names.
     */
    public static enum URL_Cache_Type{
        Net("1"),
        Vs("2");

        private String type = "1";

        URL_Cache_Type(String type){
            this.type = type;
        }

        @NonNull
        @Override
        public String toString() {
            return String.valueOf(this.type);
        }
    }
    /**
     * Codes run from "1" to "3" in declaration order and are read through getType; toString is not
     * overridden and still returns the constant name.
     */
    public static enum Spot_Type {
        OnTime("1"),
        Time("2"),
        Count("3");

        String type = "1";

        Spot_Type(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    /**
     * toString returns the numeric code as text, so the constants print as "1", "2" and "3"; the
     * field's initial 0 is always replaced by the constructor.
     */
    public static enum ShareWayType {
        Wechat(1), WechatMoment(2), Sina_weibo(3);

        private int type = 0;

        ShareWayType(int type) {
            this.type = type;
        }

        @NonNull
        @Override
        public String toString() {
            return String.valueOf(this.type);
        }
    }

    /**
     * 显示log开关
     */
    public static final boolean PRINT_LOG = true;
    /**
     * 广告适用于缩略图
     */
    public static final boolean USE_THUMBNAIL = true;
    /**
     * 当前的AppId 可根据实际的App ID 进行设置
     */
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    // 将app 所需要的数据都下载到SD目录Music下，方便删除
    public static String getDownloadDirectory() {
        // The leading empty string forces string concatenation whatever the helper returns, and
        // File.separator is appended so a file name can be added directly.
        return "" + LavaUtil.getMusicDownloadDir() + File.separator;
    }

    public static String getAdDownloadDir() {
        // No separator is inserted before "lavaad", so the root path must already end with one for
        // the result to be a subdirectory of it.
        return (LavaUtil.getAppSDRoot() + "lavaad" + File.separator);
    }

    /**
     * Starts at 0 on every process start; this class only holds the value, and other code assigns
     * and reads it.
     */
    public static long TIME_SERVER_LOCAL_D_VALUE = 0;
    public static boolean RE_TRY_GET_SERVER_TIME = true;
    public static boolean RE_TRY_GET_SERVER_Token = true;

    public static enum SFIcon {
        BAIDU, TENCENT, PP, HUAWEI, NONE;
    }


    public final static String COMPLETED = "completed";
    public final static String DOWNLOADING = "downloading";
    public static final String DELETE_CACHE = "delete_cache";

    public final static String ERROR = "error";
    public final static String PENDING = "pending";
    public static final String PAUSE = "pause";
    public static final String STOP = "stop";
    public static final String ERROR_QUERY_SONG_LINK = "error_query_song_link";

    public static final String APP_DOWNLOAD = "appdown";
    public static final String DELETE = "delete";
    public static final String IS_UPDATE_DB = "is_update_db_2.3.0";
    public static final String RE_GET_SERVER_TIME = "RE_GET_SERVER_TIME";

    public static final String CAPTCHA = "captcha";
    public static final String MOBILE = "mobile";
    public static final String BASE64_IMG_PNG = "data:image/png;base64,";
    public static final String PREVIOUS_SONG = "previous_song";

    public static final String USER = "user";
    public static final String USER_TOKEN = "user_token";
    public static final String USER_DEVICE_INFO = "user_device_info";
    public static final String IS_3G_OPEN = "IS_3G_OPEN";
    public static final String IS_3G_SYNC = "IS_3G_SYNC";

    public static final String PUSH_KEY = "cn.jpush.android.EXTRA";
    public static final String HARDWARE_WIFI_CONNECT_INFO = "wifi_connect_info";
    /**
     * Network types as string codes from "0" for none to "5", compared as strings.
     */
    public static final String NETWORK_TYPE_NONE = "0";
    public static final String NETWORK_TYPE_UNKNOWN = "1";
    public static final String NETWORK_TYPE_WIFI = "2";
    public static final String NETWORK_TYPE_2G = "3";
    public static final String NETWORK_TYPE_3G = "4";
    public static final String NETWORK_TYPE_4G = "5";
    public static final String PLAN_UPDATE_TYPE = "plan_update_type";

    public static final String WIFI_SCANRESULT_INFO = "wifi_scanresult_info";

    public static String TAG_RESULTRECORD = "TAG_RESULTRECORD";

    public static String SHOP_INFO = "shop_info";
    public static String CHECK_CONTENTSYNC = "CHECK_CONTENTSYNC";

    /**
     * Run-time state rather than constants: these start at the shown values each time the process
     * starts, and nothing here persists them.
     */
    public static int fromHardwareFragment = 0;
    public static boolean isFirstShow = true;

    public static String later_play_name = "";


    /**
     * Created empty at class initialization and shared by every caller; entries stay until code
     * removes them or the process ends.
     */
    public static HashMap<String, String> program_to_folder = new HashMap<>();
    public static HashMap<String, Integer> follow_type = new HashMap<>();
    public static HashMap<String, Integer> follow_type_remove = new HashMap<>();

    //权证号
    public static String TICKET = "";
    public static boolean isSyncUserDown = false;//同步用户数据

    /**
     * 播发中是否处于中断
     */
    public static boolean isPlayInterrupt = false;
    /**
     * 上一次播发中断是插播
     */
    public static String playingInterruptId = "";

    public static final String LAVA_ABOUTOUR = "http://music.music-service.example/webapp";
    public static java.util.HashMap<String,Integer> spotCountMap=new java.util.HashMap<>();
    public static OnOffBean onOffBean = new OnOffBean();

    public static boolean isRM = false;//isRM 是否显示

    public static final String DEFAULT_CHANNEL = "torvofen_app";
    /**
     * 播放
     */
    public static final int PLAY_ACTION_NOW = 1;
    public static final int PLAY_ACTION_NEXT = 2;


    /**
     * Encodes str to UTF-8 bytes and decodes them back, so ordinary text comes back unchanged. The
     * Java platform always supports UTF-8, so the catch branch that would leave null is not
     * reached in practice; a null str throws NullPointerException.
     */
    public static String toUtf8(String str) {
        String result = null;
        try {
            result = new String(str.getBytes("UTF-8"), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }
}
