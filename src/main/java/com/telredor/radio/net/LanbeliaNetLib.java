/*
 * Client for the radio service's HTTP API, kept as one shared instance that getInstance creates on
 * its first call. Most methods follow the same steps. They build a list of name/value pairs, often
 * starting with the stored luid and the device model from initPramaer. They post it through
 * LanbeliaRequest.requestData to the host plus "/api/" plus a dotted method name. Then they either
 * parse the JSON reply into a bean or copy its "err" field into a Result. The host-derived URLs,
 * the static Context and the request helpers are shared by every call. getInstance must run before
 * any request, because it fills mContext. getMyHomePage batches four calls through the "/api/call"
 * endpoint, addPlayedRecord posts through HttpUtils, and getAllRadioData falls back on a local
 * cache when the reply is empty.
 */
package com.telredor.radio.net;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.lanbelia.utils.CacheUtils;
import com.lanbelia.utils.PublicUtils;
import com.lanbelia.utils.SharedPreferencesUtil;
import com.telredor.radio.R;
import com.telredor.radio.bean.AdPicAndLinkBean;
import com.telredor.radio.bean.AlbumBeanList;
import com.telredor.radio.bean.AlbumDetail;
import com.telredor.radio.bean.AllProgramOfChannelBean;
import com.telredor.radio.bean.ApplyInviteCodeBean;
import com.telredor.radio.bean.ArtistBeanList;
import com.telredor.radio.bean.AuditLogListBean;
import com.telredor.radio.bean.ChannelList;
import com.telredor.radio.bean.CompleteOrderBean;
import com.telredor.radio.bean.CompleteOrderListBean;
import com.telredor.radio.bean.EditProgramBean;
import com.telredor.radio.bean.GetInviteCodeBean;
import com.telredor.radio.bean.GetRemainingTimeBean;
import com.telredor.radio.bean.HardWareBeanList;
import com.telredor.radio.bean.HardWareInfoBean;
import com.telredor.radio.bean.HardWareStateBean;
import com.telredor.radio.bean.HomePageInfoBean;
import com.telredor.radio.bean.LoginResultBean;
import com.telredor.radio.bean.MyHomePageBean;
import com.telredor.radio.bean.PayOrderBeand;
import com.telredor.radio.bean.PlayAdBean;
import com.telredor.radio.bean.PlayPlanAddBean;
import com.telredor.radio.bean.PlayPlanBeanList;
import com.telredor.radio.bean.PlayPlanDelStateBean;
import com.telredor.radio.bean.PlayPlanDirBean;
import com.telredor.radio.bean.PlayPlanStateBean;
import com.telredor.radio.bean.PlayProgramBean;
import com.telredor.radio.bean.PreOrderBean;
import com.telredor.radio.bean.ProgramBean;
import com.telredor.radio.bean.ProgramDetailBean;
import com.telredor.radio.bean.ProgramFreeAndVipList;
import com.telredor.radio.bean.ProgramList;
import com.telredor.radio.bean.ProgramRssList;
import com.telredor.radio.bean.ProgramVipLevelBean;
import com.telredor.radio.bean.ProgramcollectionStateBean;
import com.telredor.radio.bean.RadioBean;
import com.telredor.radio.bean.RegisterOrResetBean;
import com.telredor.radio.bean.Result;
import com.telredor.radio.bean.SectListBean;
import com.telredor.radio.bean.SongBeanList;
import com.telredor.radio.bean.StateBean;
import com.telredor.radio.bean.ThirdUserBeanList;
import com.telredor.radio.bean.UnbindHardWareBean;
import com.telredor.radio.bean.UpdateInfoBean;
import com.telredor.radio.bean.UserAddressBean;
import com.telredor.radio.bean.UserInformationBean;
import com.telredor.radio.bean.UserPAlbumsListBean;
import com.telredor.radio.bean.UserPAlbumsPhotoListBean;
import com.telredor.radio.bean.VersionUpdateBean;
import com.telredor.radio.bean.VipPayRecordListBean;
import com.telredor.radio.bean.VipScanCodeBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeoutException;

import org.apache.http.HttpException;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every field except mContext is fixed once the constructor and field initializers have run;
 * mContext is replaced on each getInstance call.
 */
public class LanbeliaNetLib {

	/**
	 * Concatenates the short tag with the fully qualified class name, giving
	 * "LanbeliaNetLibcom.telredor.radio.net.LanbeliaNetLib" as the log tag.
	 */
	public static final String LOG_TAG = "LanbeliaNetLib"
			+ LanbeliaNetLib.class.getName();

	/**
	 * Created by the first getInstance call and reused by every later one; nothing in this class
	 * clears it.
	 */
	private static LanbeliaNetLib mLib;

	/**
	 * Sends almost every request in this class; it is built from the context passed to the first
	 * getInstance call and is not rebuilt when a later call passes another context.
	 */
	protected LanbeliaRequest mRequest;

	/**
	 * Only addPlayedRecord uses this helper; it posts a Map of strings instead of a NameValuePair
	 * list.
	 */
	private HttpUtils mHttpUtils;

	// 创建一个配置保存类
	SharedPreferencesUtil sptPreferencesUtil;

	/**
	 * Static and overwritten on every getInstance call, so preference reads, package lookups,
	 * cache access and bean parsing all use the most recently supplied context.
	 */
	protected static Context mContext;

	// 接口主机, 系统属性 lanbelia.host 可改
	private String host = System.getProperty("lanbelia.host", "http://www.service-host.example");

	// 新的api的url
	private String single_url_content = host + "/api/";

	/**
	 * Batched-call endpoint used by getMyHomePage. Field initializers run in textual order, so
	 * host must stay declared above this field and single_url_content; otherwise both URLs would
	 * be built from a null host and begin with the text "null".
	 */
	private String multiple_url_content = host + "/api/call";

	/**
	 * Private so that instances come only from getInstance; preference helper, request helper and
	 * HTTP helper are all bound to the first context here.
	 */
	private LanbeliaNetLib(Context context) {
		sptPreferencesUtil = SharedPreferencesUtil.getInstance(context);
		mRequest = new LanbeliaRequest(context);
		mHttpUtils = HttpUtils.getInstance(context);
		mContext = context;
	}

	/**
	 * Synchronized so two threads calling at once cannot both see mLib as null and build two
	 * instances with separate helpers.
	 */
	public static synchronized LanbeliaNetLib getInstance(Context context) {

		if (mLib == null) {
			mLib = new LanbeliaNetLib(context);
		}
		// Runs on every call, not just the first, so a later caller's context replaces the stored
		// one while mRequest and mHttpUtils keep the original.
		mContext = context;
		return mLib;
	}

	/**
	 * 方法名：initPramaer 功能描述：添加参数
	 * 
	 * @param baseList
	 */
	public void initPramaer(ArrayList<NameValuePair> baseList) {
		// Does nothing for a null list or before any context is stored, so a request built then
		// goes out without luid and device.
		if (baseList != null && mContext != null) {
			// luid, device两个参数
			String luid = SharedPreferencesUtil.getInstance(mContext).getString(
					"luid");
			// Passes whatever the preference helper returns for "luid" without substitution,
			// unlike the eight-argument getThird_login, which swaps a null luid for an empty
			// string.
			baseList.add(new BasicNameValuePair("luid", luid));
			String device = Build.MODEL;
			baseList.add(new BasicNameValuePair("device", device));
		}

	}

	/**
	 * 方法名：getProgramVipLevel 功能描述：获取节目的VIP等级
	 */
	public ProgramVipLevelBean getProgramVipLevel(String program_id) throws JSONException, Exception {
		// Sends luid, device and program_id to radio.getProgramVipLevel and lets
		// ProgramVipLevelBean read the reply; an empty reply makes the JSONObject constructor
		// throw JSONException.
		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();

		initPramaer(baseParams);

		baseParams.add(new BasicNameValuePair("program_id",program_id));

		// Endpoints are formed by appending the dotted method name to single_url_content, for
		// example host + "/api/radio.getProgramVipLevel".
		String str = mRequest.requestData(baseParams, single_url_content+ "radio.getProgramVipLevel");
		ProgramVipLevelBean mBean = new ProgramVipLevelBean();
		JSONObject jsonObject = new JSONObject(str);

		mBean.parseJSON(jsonObject, mContext);
		return mBean;
	}
	
	/**
	 * Reports an ad event; "platform" is fixed at "2" and the caller's five fields go before luid
	 * and device in the pair list.
	 */
	public String adReportData(String atype,String aposition,String operation,String uid,String aurl) throws IOException, TimeoutException, JSONException, Exception{
		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();
		baseParams.add(new BasicNameValuePair("platform", "2"));
		baseParams.add(new BasicNameValuePair("atype", atype));
		baseParams.add(new BasicNameValuePair("aposition", aposition));
		baseParams.add(new BasicNameValuePair("operation", operation));
		baseParams.add(new BasicNameValuePair("uid", uid));
		baseParams.add(new BasicNameValuePair("aurl", aurl));
		initPramaer(baseParams);
		
		String str = mRequest.requestData(baseParams, single_url_content+ "user._AdvertisementStatistics");

		JSONObject jsonObject = new JSONObject(str);

		// optString gives "" when "data" is absent, so a missing field and a success both come
		// back as an empty string.
		String result = jsonObject.optString("data");

		// The success marker "hapn.ok" is turned into "", so callers test for an empty result to
		// detect success; any other text is what the server put in "data".
		if ("hapn.ok".equals(result)) {
			result = "";
		}
		return result;
	}

	/**
	 * 方法名：rechargeCodeSelect 功能描述：验证充值码
	 * 
	 * @param chcode
	 * @return
	 * @throws TimeoutException
	 * @throws IOException
	 */
	public String rechargeCodeSelect(String chcode) throws IOException,
			TimeoutException, JSONException, Exception {
		// Sends the code as "chcode" together with luid and device, and returns the reply's "data"
		// field as decimal text.
		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();

		baseParams.add(new BasicNameValuePair("chcode", chcode));
		initPramaer(baseParams);

		String str = mRequest.requestData(baseParams,
				single_url_content + "user.getValidateRechargeCode");
		JSONObject jsonObject = new JSONObject(str);

		// optInt yields 0 when "data" is missing or not numeric, so the result is digits such as
		// "0" or "3"; text of this form cannot equal "hapn.ok".
		String result = String.valueOf(jsonObject.optInt("data"));

		if ("hapn.ok".equals(result)) {
			result = "";
		}

		return result;
	}

	/**
	 * 方法名：rechargeCodeAdd 功能描述：使用充值码
	 * 
	 * @param chcode
	 * @return
	 * @throws TimeoutException
	 * @throws IOException
	 */
	public VipScanCodeBean rechargeCodeAdd(String chcode) throws IOException,
			TimeoutException, JSONException, Exception {
		// Posts the same "chcode" pair as rechargeCodeSelect but to user.getUseRechargeCode, and
		// hands the whole reply to VipScanCodeBean.
		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();

		baseParams.add(new BasicNameValuePair("chcode", chcode));
		initPramaer(baseParams);

		String str = mRequest.requestData(baseParams,
				single_url_content + "user.getUseRechargeCode");
		JSONObject jsonObject = new JSONObject(str);

		VipScanCodeBean data = new VipScanCodeBean();

		data.parseJSON(jsonObject, mContext);
		return data;
	}

	/**
	 * 方法名：getUserLogin 功能描述：登录
	 * 
	 * @param email
	 * @param passwd
	 * @return
	 * @throws TimeoutException
	 * @throws IOException
	 */
	public LoginResultBean getUserLogin(String email, String passwd)
			throws IOException, TimeoutException, JSONException, Exception {
		// Unlike most calls this login sends no luid; the device is identified by the platform
		// fields that setPlatformData adds.
		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();

		baseParams.add(new BasicNameValuePair("email", email));
		baseParams.add(new BasicNameValuePair("passwd", passwd));
		// The resulting pair order is email, passwd, mac, device_type, device_model,
		// system_version, then operation; a failed package lookup throws NameNotFoundException
		// before anything is sent.
		setPlatformData(baseParams);
		baseParams.add(new BasicNameValuePair("operation", "login"));

		String str = mRequest.requestData(baseParams,
				single_url_content + "user._login");
		JSONObject jsonObject = new JSONObject(str);

		LoginResultBean data = new LoginResultBean();

		data.parseJSON(jsonObject, mContext);
		return data;
	}

	/**
	 * 根据平台的不同，发送设备信息
	 * 
	 * @param baseParams
	 * @throws PackageManager.NameNotFoundException
	 */

	private void setPlatformData(ArrayList<NameValuePair> baseParams)
			throws PackageManager.NameNotFoundException {
		// Reads the MAC address through PublicUtils and this app's own PackageInfo; mContext must
		// be set, or the calls on it throw NullPointerException.
		String mac = PublicUtils.getMacAddress(mContext);
		PackageManager pm = mContext.getPackageManager();// 获得PackageManager对象
		// GET_CONFIGURATIONS is passed as the flag, but only versionName is read from the result.
		PackageInfo pi = pm.getPackageInfo(mContext.getPackageName(),
				PackageManager.GET_CONFIGURATIONS);

		baseParams.add(new BasicNameValuePair("mac", mac));
		baseParams.add(new BasicNameValuePair("device_type", "2"));
		baseParams.add(new BasicNameValuePair("device_model", Build.MODEL));
		// "system_version" carries the app's versionName from its manifest, not the Android
		// release; getadvise is the method that sends Build.VERSION.RELEASE.
		baseParams.add(new BasicNameValuePair("system_version",
				pi.versionName));
	}

	/**
	 * 方法名：getHomePageInfoBean 功能描述：获取用户信息
	 * 
	 * @param uid
	 * @return
	 * @throws TimeoutException
	 * @throws IOException
	 */
	public HomePageInfoBean getHomePageInfoBean(String uid) throws IOException,
			TimeoutException, JSONException, Exception {
		// Common pairs go first here and uid is appended after them; the reply is parsed into
		// HomePageInfoBean, and an empty reply throws JSONException.
		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();

		initPramaer(baseParams);
		baseParams.add(new BasicNameValuePair("uid", uid));

		String str = mRequest.requestData(baseParams, single_url_content
				+ "user.getUserInfo");
		JSONObject jsonObject = new JSONObject(str);

		HomePageInfoBean data = new HomePageInfoBean();

		data.parseJSON(jsonObject, mContext);
		return data;
	}

	/**
	 * 方法名：getUserRegister 功能描述：注册
	 * 
	 * @param email
	 * @param password
	 * @return
	 * @throws TimeoutException
	 * @throws IOException
	 */
	public RegisterOrResetBean getUserRegister(String email, String password)
			throws IOException, TimeoutException, JSONException, Exception {
		// Sends only email and passwd, without luid or device, to host + "/user/saveregister",
		// which lies outside the "/api/" prefix the other calls use.
		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();

		baseParams.add(new BasicNameValuePair("email", email));
		baseParams.add(new BasicNameValuePair("passwd", password));

		String str = mRequest.requestData(baseParams,
				host + "/user/saveregister");
		JSONObject jsonObject = new JSONObject(str);

		RegisterOrResetBean data = new RegisterOrResetBean();

		// Returns the object that parseJSON hands back rather than the local bean, so whatever
		// that method returns is what the caller gets.
		return data.parseJSON(jsonObject, mContext);
	}

	/**
	 * 方法名：submitPerInfo 功能描述：提交注册的个人信息
	 * 
	 * @param email
	 * @param nickname
	 * @param sex
	 * @param birthday
	 * @return
	 * @throws TimeoutException
	 * @throws IOException
	 */
	public RegisterOrResetBean submitPerInfo(String email, String nickname,
			String sex, String birthday) throws IOException, TimeoutException,
			JSONException, Exception {
		// Second registration step: email, nickname, sex and birthday go to user.register with no
		// luid or device pair.
		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();

		baseParams.add(new BasicNameValuePair("email", email));
		baseParams.add(new BasicNameValuePair("nickname", nickname));
		baseParams.add(new BasicNameValuePair("sex", sex));
		baseParams.add(new BasicNameValuePair("birthday", birthday));

		String str = mRequest.requestData(baseParams, single_url_content
				+ "user.register");
		JSONObject jsonObject = new JSONObject(str);

		RegisterOrResetBean data = new RegisterOrResetBean();

		return data.parseJSON(jsonObject, mContext);
	}

	/**
	 * 方法名：getUserReset 功能描述：重置密码
	 * 
	 * @param email
	 * @return
	 * @throws TimeoutException
	 * @throws IOException
	 */
	public RegisterOrResetBean getUserReset(String email) throws IOException,
			TimeoutException, JSONException, Exception {
		// Sends only the email to user._reset_password; an empty reply makes the JSONObject
		// constructor throw JSONException.
		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();

		baseParams.add(new BasicNameValuePair("email", email));

		String str = mRequest.requestData(baseParams, single_url_content
				+ "user._reset_password");
		JSONObject jsonObject = new JSONObject(str);

		RegisterOrResetBean data = new RegisterOrResetBean();

		return data.parseJSON(jsonObject, mContext);

	}

	/**
	 * 方法名：getVersionUpdate 功能描述：检查版本更新
	 * 
	 * @param v
	 * @param channel
	 * @return
	 */
	public VersionUpdateBean getVersionUpdate(String v, String channel)
			throws Exception {
		// Posts v and channel to other._check without luid or device and parses unconditionally;
		// getUpdateInfo calls the same endpoint but adds the common pairs and tolerates an empty
		// reply.
		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();

		baseParams.add(new BasicNameValuePair("v", v));
		baseParams.add(new BasicNameValuePair("channel", channel));

		String result = mRequest.requestData(baseParams, single_url_content
				+ "other._check");
		VersionUpdateBean mBean = new VersionUpdateBean();
		JSONObject jsonObject = new JSONObject(result);

		mBean.parseJSON(jsonObject, mContext);
		return mBean;
	}

	/**
	 * 方法名：bindReferCode 功能描述：绑定推荐码
	 * 
	 * @param code
	 * @return
	 * @throws TimeoutException
	 * @throws IOException
	 */

	public String bindReferCode(String code) throws IOException,
			TimeoutException, JSONException, Exception {
		// Binds a referral code; the code pair is added before the common luid and device pairs.
		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();

		baseParams.add(new BasicNameValuePair("code", code));

		initPramaer(baseParams);
		String str = mRequest.requestData(baseParams, single_url_content
				+ "user._referCode");

		JSONObject jsonObject = new JSONObject(str);

		// Reads "err" rather than "data", mapping "hapn.ok" to "" so an empty return means the
		// code was accepted and any other text is the server's error.
		String result = jsonObject.optString("err");

		if ("hapn.ok".equals(result)) {
			result = "";
		}

		return result;
	}

	/**
	 * 方法名：getThird_login 功能描述：第三方登录
	 * 
	 * @param third_id
	 * @param third_type
	 * @return
	 */
	public LoginResultBean getThird_login(String third_id, String third_type)
			throws Exception {
		// Each third-party field is added only when non-empty, so a call with both arguments empty
		// sends just luid and device.
		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();

		initPramaer(baseParams);

		if (!TextUtils.isEmpty(third_id)) {
			baseParams.add(new BasicNameValuePair("third_id", third_id));

		}
		if (!TextUtils.isEmpty(third_type)) {
			baseParams.add(new BasicNameValuePair("third_type", third_type));
		}

		String str = mRequest.requestData(baseParams, single_url_content
				+ "user._loginThird");

		LoginResultBean logingResultBean = new LoginResultBean();

		// An empty reply skips parsing and returns an unfilled bean instead of throwing, so
		// callers must inspect the bean's own fields to tell failure apart.
		if (!TextUtils.isEmpty(str)) {

			logingResultBean.parseJSON(new JSONObject(str), mContext);
		}

		return logingResultBean;
	}

	/**
	 * Extended third-party login: adds token, expiry, photo, nickname, name and unionid when
	 * present, then the platform fields, and posts to user._bloginThirdx.
	 */
	public LoginResultBean getThird_login(String third_id, String third_type,
			String access_token, String expires, String photo_url,
			String nick_name, String name, String unionid) throws Exception {
		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();
		// Builds the common pairs inline instead of calling initPramaer so that a null luid can be
		// replaced by "" before it is sent.
		String luid = "";
		luid = SharedPreferencesUtil.getInstance(mContext).getString("luid");
		if (luid == null) {
			luid = "";
		}
		baseParams.add(new BasicNameValuePair("luid", luid));
		String device = Build.MODEL;
		baseParams.add(new BasicNameValuePair("device", device));

		if (!TextUtils.isEmpty(third_id)) {
			baseParams.add(new BasicNameValuePair("third_id", third_id));

		}
		if (!TextUtils.isEmpty(third_type)) {
			baseParams.add(new BasicNameValuePair("third_type", third_type));
		}
		if (!TextUtils.isEmpty(access_token)) {
			baseParams
					.add(new BasicNameValuePair("access_token", access_token));
		}
		if (!TextUtils.isEmpty(expires)) {

			baseParams.add(new BasicNameValuePair("expires", expires));
		}

		if (!TextUtils.isEmpty(photo_url)) {

			baseParams.add(new BasicNameValuePair("photo", photo_url));
		}
		if (!TextUtils.isEmpty(nick_name)) {

			baseParams.add(new BasicNameValuePair("nickname", nick_name));
		}
		if (!TextUtils.isEmpty(name)) {

			baseParams.add(new BasicNameValuePair("name", name));
		}
		if (!TextUtils.isEmpty(unionid)) {

			baseParams.add(new BasicNameValuePair("unionid", unionid));
		}
		// Platform fields and operation "thirdlogin" are appended after the optional profile
		// fields; a failed package lookup throws before the request.
		setPlatformData(baseParams);
		baseParams.add(new BasicNameValuePair("operation", "thirdlogin"));

		String str = mRequest.requestData(baseParams, single_url_content
				+ "user._bloginThirdx");

		LoginResultBean logingResultBean = new LoginResultBean();

		if (!TextUtils.isEmpty(str)) {

			logingResultBean.parseJSON(new JSONObject(str), mContext);
		}

		return logingResultBean;
	}

	/**
	 * 第三方登录绑定邮箱
	 * */
	public StateBean emailBindThird(String third_id, String third_type,
			String access_token, String expires, String photo_url,
			String nick_name, String name) throws Exception {
		// Sends the same optional profile fields as getThird_bind, but to user._bindThirdx, and
		// parses the reply into StateBean; an empty reply returns an unfilled StateBean.
		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();

		initPramaer(baseParams);

		if (!TextUtils.isEmpty(third_id)) {
			baseParams.add(new BasicNameValuePair("third_id", third_id));

		}
		if (!TextUtils.isEmpty(third_type)) {
			baseParams.add(new BasicNameValuePair("third_type", third_type));
		}
		if (!TextUtils.isEmpty(access_token)) {
			baseParams
					.add(new BasicNameValuePair("access_token", access_token));
		}
		if (!TextUtils.isEmpty(expires)) {

			baseParams.add(new BasicNameValuePair("expires", expires));
		}

		if (!TextUtils.isEmpty(photo_url)) {

			baseParams.add(new BasicNameValuePair("photo", photo_url));
		}
		if (!TextUtils.isEmpty(nick_name)) {

			baseParams.add(new BasicNameValuePair("nickname", nick_name));
		}
		if (!TextUtils.isEmpty(name)) {

			baseParams.add(new BasicNameValuePair("name", name));
		}

		String str = mRequest.requestData(baseParams, single_url_content
				+ "user._bindThirdx");

		StateBean bean = new StateBean();

		if (!TextUtils.isEmpty(str)) {

			bean.parseJSON(new JSONObject(str), mContext);
		}

		return bean;
	}

	/**
	 * Goes through LanbeliaRequest.getSinaWeiboProfileImage instead of requestData, so it uses
	 * neither the service host nor the common pairs.
	 */
	public String getSinaProfieImageUrl(String appKey, String accessToken,
			String uid, String screen_name) throws IOException,
			TimeoutException, JSONException, HttpException {
		String result = mRequest.getSinaWeiboProfileImage(appKey, accessToken,
				uid, screen_name);
		// An empty reply is returned unchanged; otherwise the result is "profile_image_url", or ""
		// when that key is absent.
		if (!TextUtils.isEmpty(result)) {
			JSONObject jsonObject = new JSONObject(result);
			if (jsonObject != null) {
				result = jsonObject.optString("profile_image_url");

			}
		}
		return result;
	}

	/**
	 * 第三方绑定接口
	 * 
	 * @throws Exception
	 * */
	public Result getThird_bind(String third_id, String third_type,
			String access_token, String expires, String photo_url,
			String nickname, String name) throws Exception {
		// Each profile field is optional; the reply is reduced to its "err" text and nothing else
		// is read.
		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();

		initPramaer(baseParams);

		if (!TextUtils.isEmpty(third_id)) {
			baseParams.add(new BasicNameValuePair("third_id", third_id));

		}
		if (!TextUtils.isEmpty(third_type)) {
			baseParams.add(new BasicNameValuePair("third_type", third_type));
		}
		if (!TextUtils.isEmpty(access_token)) {
			baseParams
					.add(new BasicNameValuePair("access_token", access_token));
		}
		if (!TextUtils.isEmpty(expires)) {

			baseParams.add(new BasicNameValuePair("expires", expires));
		}

		if (!TextUtils.isEmpty(photo_url)) {

			baseParams.add(new BasicNameValuePair("photo", photo_url));
		}
		if (!TextUtils.isEmpty(nickname)) {

			baseParams.add(new BasicNameValuePair("nickname", nickname));
		}
		if (!TextUtils.isEmpty(name)) {

			baseParams.add(new BasicNameValuePair("name", name));
		}
		String str = mRequest.requestData(baseParams, single_url_content
				+ "user._bindThird");

		// When the reply is empty the Result is still returned, with err never assigned by this
		// method.
		Result result = new Result();

		if (!TextUtils.isEmpty(str)) {

			JSONObject jsonObject = new JSONObject(str);

			String err = jsonObject.optString("err");

			result.err = err;
		}
		return result;

	}

	/**
	 * 解绑
	 * */
	public Result getThirdunBind(String luid, String third_id, String third_type)
			throws IOException, TimeoutException, JSONException {

		// The luid in the request comes from the stored preferences through initPramaer; third_id
		// and third_type are added only when non-empty.
		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();

		initPramaer(baseParams);

		if (!TextUtils.isEmpty(third_id)) {
			baseParams.add(new BasicNameValuePair("third_id", third_id));

		}
		if (!TextUtils.isEmpty(third_type)) {
			baseParams.add(new BasicNameValuePair("third_type", third_type));
		}

		String str = mRequest.requestData(baseParams, single_url_content
				+ "user._unbindAccount");
		Result result = new Result();
		// Parses without an emptiness check, so an empty reply throws JSONException.
		JSONObject jsonObject = new JSONObject(str);

		String err = jsonObject.optString("err");

		result.err = err;

		return result;
	}

	public ThirdUserBeanList getAllThirdBind() throws IOException,
			TimeoutException, JSONException {

		// Sends only luid and device; ThirdUserBeanList parses the reply, and an empty one throws
		// JSONException.
		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();

		initPramaer(baseParams);

		String str = mRequest.requestData(baseParams, single_url_content
				+ "user.listThirdAccounts");

		ThirdUserBeanList beanlist = new ThirdUserBeanList();
		JSONObject jsonObject = new JSONObject(str);
		beanlist.parseJSON(jsonObject, mContext);

		return beanlist;
	}

	/**
	 * 用户的节目列表
	 * */

	public ProgramList getUserProgram(String uid, String _pn, String _sz)
			throws JSONException, TimeoutException, IOException, Exception {

		// Returns null when the reply is empty, so callers must handle null as well as an empty
		// list.
		ProgramList beanlist = null;
		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();

		initPramaer(baseParams);

		// Paging keys _pn and _sz are sent only together with a non-empty uid; without uid the
		// call carries only luid and device.
		if (!TextUtils.isEmpty(uid)) {
			baseParams.add(new BasicNameValuePair("uid", uid));

			baseParams.add(new BasicNameValuePair("_pn", _pn));
			baseParams.add(new BasicNameValuePair("_sz", _sz));
		}
		String str = mRequest.requestData(baseParams, single_url_content
				+ "radio.listUserPrograms");

		if (!TextUtils.isEmpty(str)) {
			beanlist = new ProgramList();
			JSONObject jsonObject = new JSONObject(str);
			beanlist.parseJSON(jsonObject, mContext);

		}
		return beanlist;
	}

	/**
	 * 我的全部节目(自己创建的和收藏的), 按用户的 luid 查询
	 */
	public ProgramList getMyAllProgram(String luid, String _pn, String _sz)
			throws JSONException, TimeoutException, IOException, Exception {

		// Uses the luid argument rather than the stored one and skips initPramaer, so the list can
		// be fetched for any luid the caller supplies.
		ProgramList beanlist = null;
		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();
		baseParams.add(new BasicNameValuePair("luid", luid));
		baseParams.add(new BasicNameValuePair("device", Build.MODEL));
		baseParams.add(new BasicNameValuePair("_pn", _pn));
		baseParams.add(new BasicNameValuePair("_sz", _sz));
		String str = mRequest.requestData(baseParams, single_url_content
				+ "radio.listMyAllPrograms");

		if (!TextUtils.isEmpty(str)) {
			beanlist = new ProgramList();
			JSONObject jsonObject = new JSONObject(str);
			beanlist.parseJSON(jsonObject, mContext);
		}
		return beanlist;
	}

	/**
	 * 用户相册列表
	 * */
	public UserPAlbumsListBean getUserPAlbums(String uid) throws JSONException,
			TimeoutException, IOException, Exception {

		// The uid pair is optional; the reply is parsed with no emptiness check, so an empty one
		// throws JSONException.
		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();

		initPramaer(baseParams);

		if (!TextUtils.isEmpty(uid)) {
			baseParams.add(new BasicNameValuePair("uid", uid));
		}

		String str = mRequest.requestData(baseParams, single_url_content
				+ "photo.listUserPAlbums");

		UserPAlbumsListBean beanlist = new UserPAlbumsListBean();
		JSONObject jsonObject = new JSONObject(str);
		beanlist.parseJSON(jsonObject, mContext);

		return beanlist;
	}

	/**
	 * 添加相册
	 * */
	public Result getAddPAlbums(String palbum_name, String palbum_desc)
			throws JSONException, TimeoutException, IOException, Exception {
		// Returns null without any network call when either the album name or the description is
		// empty.
		Result result = null;
		if (TextUtils.isEmpty(palbum_name) || TextUtils.isEmpty(palbum_desc)) {
			return result;
		}
		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();

		initPramaer(baseParams);

		if (!TextUtils.isEmpty(palbum_name)) {
			baseParams.add(new BasicNameValuePair("palbum_name", palbum_name));
		}
		if (!TextUtils.isEmpty(palbum_desc)) {
			baseParams.add(new BasicNameValuePair("palbum_desc", palbum_desc));
		}

		String str = mRequest.requestData(baseParams, single_url_content
				+ "photo._addPAlbum");
		if (!TextUtils.isEmpty(str)) {
			result = new Result();
			JSONObject obj = new JSONObject(str);
			if (obj != null) {
				String err = obj.optString("err");
				result.err = err;
			}
		}
		return result;
	}

	/**
	 * 删除相册
	 * */

	public Result getDelPAlbums(String palbum_id) throws JSONException,
			TimeoutException, IOException, Exception {
		// Returns null with no request for an empty album id, and also returns null when the reply
		// is empty.
		Result result = null;
		if (TextUtils.isEmpty(palbum_id)) {
			return result;
		}
		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();

		initPramaer(baseParams);

		if (!TextUtils.isEmpty(palbum_id)) {
			baseParams.add(new BasicNameValuePair("palbum_id", palbum_id));
		}
		String str = mRequest.requestData(baseParams, single_url_content
				+ "photo._delPAlbum");

		if (!TextUtils.isEmpty(str)) {
			result = new Result();

			JSONObject obj = new JSONObject(str);
			if (obj != null) {
				String err = obj.optString("err");
				result.err = err;
			}
		}
		return result;
	}

	/**
	 * 修改相册
	 * */

	public Result getEditPAlbum(String palbum_id, String palbum_name,
			String palbum_desc, String cover_pic_id) throws JSONException,
			TimeoutException, IOException, Exception {
		// Returns null with no request when palbum_id is empty; name, description and cover id are
		// added under that same check, so they are sent as given, even when empty or null.
		Result result = null;
		if (TextUtils.isEmpty(palbum_id)) {
			return result;
		}
		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();

		initPramaer(baseParams);

		if (!TextUtils.isEmpty(palbum_id)) {
			baseParams.add(new BasicNameValuePair("palbum_id", palbum_id));
		}
		if (!TextUtils.isEmpty(palbum_id)) {
			baseParams.add(new BasicNameValuePair("palbum_name", palbum_name));
		}
		if (!TextUtils.isEmpty(palbum_id)) {
			baseParams.add(new BasicNameValuePair("palbum_desc", palbum_desc));
		}
		if (!TextUtils.isEmpty(palbum_id)) {
			baseParams
					.add(new BasicNameValuePair("cover_pic_id", cover_pic_id));
		}

		String str = mRequest.requestData(baseParams, single_url_content
				+ "photo._editPAlbum");

		if (!TextUtils.isEmpty(str)) {
			result = new Result();

			JSONObject obj = new JSONObject(str);
			if (obj != null) {
				String err = obj.optString("err");
				result.err = err;
			}
		}
		return result;
	}

	/**
	 * 相册的照片列表
	 * */

	public UserPAlbumsPhotoListBean getUserPAlbumsPhotos(String palbum_id,
			String _pn, String _sz) throws JSONException, TimeoutException,
			IOException, Exception {

		// Paging keys are added only with a non-empty album id; the reply is parsed regardless of
		// the empty check above it, so an empty reply throws JSONException.
		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();

		initPramaer(baseParams);

		if (!TextUtils.isEmpty(palbum_id)) {
			baseParams.add(new BasicNameValuePair("palbum_id", palbum_id));
			baseParams.add(new BasicNameValuePair("_pn", _pn));
			baseParams.add(new BasicNameValuePair("_sz", _sz));
		}
		String str = mRequest.requestData(baseParams, single_url_content
				+ "photo.listPAlbumPhotos");

		if (!TextUtils.isEmpty(str)) {

		}

		UserPAlbumsPhotoListBean beanlist = new UserPAlbumsPhotoListBean();
		JSONObject jsonObject = new JSONObject(str);
		beanlist.parseJSON(jsonObject, mContext);

		return beanlist;
	}

	/**
	 * 相册添加照片
	 * */

	public Result getAddPAlbumsPhotos(String palbum_id, String photo_name,
			String photo_id) throws JSONException, TimeoutException,
			IOException, Exception {
		// photo_name is added under the palbum_id check and photo_id under its own; a null result
		// means the reply was empty.
		Result result = null;
		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();

		initPramaer(baseParams);

		if (!TextUtils.isEmpty(palbum_id)) {
			baseParams.add(new BasicNameValuePair("palbum_id", palbum_id));
		}
		if (!TextUtils.isEmpty(palbum_id)) {
			baseParams.add(new BasicNameValuePair("photo_name", photo_name));

		}
		if (!TextUtils.isEmpty(photo_id)) {
			baseParams.add(new BasicNameValuePair("photo_id", photo_id));

		}

		String str = mRequest.requestData(baseParams, single_url_content
				+ "photo._addPAlbumPhoto");

		if (!TextUtils.isEmpty(str)) {

			result = new Result();

			JSONObject obj = new JSONObject(str);
			if (obj != null) {
				String err = obj.optString("err");
				result.err = err;
			}
		}
		return result;
	}

	public UserInformationBean getUserDetailInformation(String uid)
			throws JSONException, TimeoutException, Exception {
		// Returns null for an empty reply; otherwise UserInformationBean parses the user.getDetail
		// result.
		UserInformationBean userInformationBean = null;
		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();

		initPramaer(baseParams);

		baseParams.add(new BasicNameValuePair("uid", uid));
		String str = mRequest.requestData(baseParams, single_url_content
				+ "user.getDetail");
		// String.valueOf turns a null reply into the text "null", so the log call always receives
		// a string.
		Log.e("getDetail", String.valueOf(str));
		if (!TextUtils.isEmpty(str)) {

			userInformationBean = new UserInformationBean();
			JSONObject jsonObject = new JSONObject(str);

			userInformationBean.parseJSON(jsonObject, mContext);
		}

		return userInformationBean;
	}

	/**
	 * 方法名：getNowChannel 功能描述：获取当前播放的频道
	 * 
	 * @return
	 * @throws JSONException
	 * @throws IOException
	 * @throws TimeoutException
	 */
	public ChannelList getNowChannel(String time, String city,
			String dayofweek, String timeid) throws JSONException, IOException,
			TimeoutException, Exception {
		// Fetches the raw text through getNowChannelString and parses it into ChannelList,
		// returning null when the text is empty.
		ChannelList nowChannelBeanList = null;
		String str = getNowChannelString(time, city, dayofweek, timeid);
		if (!TextUtils.isEmpty(str)) {
			nowChannelBeanList = new ChannelList();
			JSONObject jsonObject = new JSONObject(str);
			nowChannelBeanList.parseJSON(jsonObject, mContext);
		}
		return nowChannelBeanList;
	}

	/**
	 * 方法名：getNowChannelString 功能描述：获取当前播放的频道
	 * 
	 * @return
	 * @throws IOException
	 * @throws TimeoutException
	 */
	public String getNowChannelString(String time, String city,
			String dayofweek, String timeid) throws IOException,
			TimeoutException {
		// Returns the raw reply of radio.listNowChannels so callers can parse or store the text
		// themselves; time, city, dayofweek and timeid are each sent only when non-empty.
		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();

		// Repeats initPramaer's two pairs inline; the skip-when-no-context behaviour is the same.
		if (mContext != null) {
			String luid = SharedPreferencesUtil.getInstance(mContext).getString(
					"luid");
			baseParams.add(new BasicNameValuePair("luid", luid));
			String device = Build.MODEL;
			baseParams.add(new BasicNameValuePair("device", device));

		}

		if (!TextUtils.isEmpty(time)) {
			baseParams.add(new BasicNameValuePair("time", time));
		}
		if (!TextUtils.isEmpty(city)) {
			baseParams.add(new BasicNameValuePair("city", city));
		}
		if (!TextUtils.isEmpty(dayofweek)) {
			baseParams.add(new BasicNameValuePair("dayofweek", dayofweek));
		}
		if (!TextUtils.isEmpty(timeid)) {
			baseParams.add(new BasicNameValuePair("timeid", timeid));
		}

		String str = mRequest.requestData(baseParams, single_url_content
				+ "radio.listNowChannels");
		return str;
	}

	/**
	 * 方法名：getProgramListOfChannel 功能描述：获取当前播放的频道的节目列表
	 * 
	 * @param channel_id
	 * @param pn
	 * @param sz
	 * @return
	 * @throws IOException
	 * @throws TimeoutException
	 * @throws JSONException
	 */
	public ProgramList getProgramListOfChannel(String channel_id, String pn,
			String sz) throws IOException, TimeoutException, JSONException,
			Exception {
		// Channel id and both paging values are optional; returns null on an empty reply.
		ProgramList musicProgramList = null;
		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();

		initPramaer(baseParams);
		if (!TextUtils.isEmpty(channel_id)) {
			baseParams.add(new BasicNameValuePair("channel_id", channel_id));
		}
		if (!TextUtils.isEmpty(pn)) {
			baseParams.add(new BasicNameValuePair("_pn", pn));
		}
		if (!TextUtils.isEmpty(sz)) {
			baseParams.add(new BasicNameValuePair("_sz", sz));
		}
		String str = mRequest.requestData(baseParams, single_url_content
				+ "radio.listChannelPrograms");

		if (!TextUtils.isEmpty(str)) {
			musicProgramList = new ProgramList();
			JSONObject jsonObject = new JSONObject(str);
			musicProgramList.parseJSON(jsonObject, mContext);

		}
		return musicProgramList;
	}

	/**
	 * 方法名：getChannelProgramList 功能描述：获取频道的免费和VIP节目列表
	 * 
	 * @param channel_id
	 * @param pn
	 * @param sz
	 * @return
	 * @throws IOException
	 * @throws TimeoutException
	 * @throws JSONException
	 */
	public ProgramFreeAndVipList getChannelProgramList(String channel_id,
			String pn, String sz) throws IOException, TimeoutException,
			JSONException, Exception {
		// Same parameters as getProgramListOfChannel but posts to radio.getChannelProgramList and
		// parses into ProgramFreeAndVipList.
		ProgramFreeAndVipList musicProgramList = null;
		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();

		initPramaer(baseParams);
		if (!TextUtils.isEmpty(channel_id)) {
			baseParams.add(new BasicNameValuePair("channel_id", channel_id));
		}
		if (!TextUtils.isEmpty(pn)) {
			baseParams.add(new BasicNameValuePair("_pn", pn));
		}
		if (!TextUtils.isEmpty(sz)) {
			baseParams.add(new BasicNameValuePair("_sz", sz));
		}
		String str = mRequest.requestData(baseParams, single_url_content
				+ "radio.getChannelProgramList");

		if (!TextUtils.isEmpty(str)) {
			musicProgramList = new ProgramFreeAndVipList();
			JSONObject jsonObject = new JSONObject(str);
			musicProgramList.parseJSON(jsonObject, mContext);

		}
		return musicProgramList;
	}

	/**
	 * 方法名：getCollectPrograms 功能描述： 获取收藏的节目列表
	 * 
	 * @param uid
	 * @param pn
	 * @param sz
	 * @return
	 * @throws IOException
	 * @throws TimeoutException
	 * @throws JSONException
	 */
	public ProgramRssList getCollectPrograms(String uid, String pn, String sz)
			throws IOException, TimeoutException, JSONException, Exception {
		// Parses into ProgramRssList; uid, _pn and _sz are each sent only when non-empty, and an
		// empty reply gives null.
		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();

		initPramaer(baseParams);
		if (!TextUtils.isEmpty(uid)) {
			baseParams.add(new BasicNameValuePair("uid", uid));
		}
		if (!TextUtils.isEmpty(pn)) {
			baseParams.add(new BasicNameValuePair("_pn", pn));
		}
		if (!TextUtils.isEmpty(sz)) {
			baseParams.add(new BasicNameValuePair("_sz", sz));
		}
		String str = mRequest.requestData(baseParams, single_url_content
				+ "user.listCollectPrograms");
		ProgramRssList musicProgramList = null;
		if (!TextUtils.isEmpty(str)) {
			musicProgramList = new ProgramRssList();
			JSONObject jsonObject = new JSONObject(str);
			musicProgramList.parseJSON(jsonObject, mContext);

		}
		return musicProgramList;
	}

	/**
	 * 方法名：getCollectProgramsPlay 功能描述： 获取收藏的节目列表
	 * 
	 * @param uid
	 * @param pn
	 * @param sz
	 * @return
	 * @throws IOException
	 * @throws TimeoutException
	 * @throws JSONException
	 */
	public ProgramList getCollectProgramsPlay(String uid, String pn, String sz)
			throws IOException, TimeoutException, JSONException, Exception {
		// No uid pair is added here; the request carries only luid, device and the optional paging
		// values.
		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();

		initPramaer(baseParams);
		if (!TextUtils.isEmpty(pn)) {
			baseParams.add(new BasicNameValuePair("_pn", pn));
		}
		if (!TextUtils.isEmpty(sz)) {
			baseParams.add(new BasicNameValuePair("_sz", sz));
		}
		String str = mRequest.requestData(baseParams, single_url_content
				+ "user.listCollectProgramsPlay");
		ProgramList musicProgramList = null;
		if (!TextUtils.isEmpty(str)) {
			musicProgramList = new ProgramList();
			JSONObject jsonObject = new JSONObject(str);
			musicProgramList.parseJSON(jsonObject, mContext);

		}
		return musicProgramList;
	}

	public ProgramList getCollectProgramList(String uid, String pn, String sz)
			throws IOException, TimeoutException, JSONException, Exception {
		// Same pairs as getCollectProgramsPlay, sent to user.getCollectProgramList; returns null
		// on an empty reply.
		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();

		initPramaer(baseParams);

		if (!TextUtils.isEmpty(pn)) {
			baseParams.add(new BasicNameValuePair("_pn", pn));
		}
		if (!TextUtils.isEmpty(sz)) {
			baseParams.add(new BasicNameValuePair("_sz", sz));
		}
		String str = mRequest.requestData(baseParams, single_url_content
				+ "user.getCollectProgramList");
		ProgramList musicProgramList = null;
		if (!TextUtils.isEmpty(str)) {
			musicProgramList = new ProgramList();
			JSONObject jsonObject = new JSONObject(str);
			musicProgramList.parseJSON(jsonObject, mContext);

		}
		return musicProgramList;
	}

	/**
	 * 方法名：getCreateProgram 功能描述： 添加节目
	 * 
	 * @param luid
	 * @param program_name
	 * @param program_desc
	 * @return
	 * @throws IOException
	 * @throws TimeoutException
	 * @throws JSONException
	 */

	public Result getCreateProgram(String luid, String program_name,
			String program_desc) throws IOException, TimeoutException,
			JSONException {
		// Returns null with no request when luid or program_name is empty; the luid argument only
		// gates the call, and the luid sent is the stored one.
		Result Result = null;
		if (TextUtils.isEmpty(luid) || TextUtils.isEmpty(program_name)) {
			return Result;
		}
		Result = new Result();
		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();

		initPramaer(baseParams);

		if (!TextUtils.isEmpty(program_name)) {
			baseParams.add(new BasicNameValuePair("program_name", program_name));
		}

		// program_desc is added unconditionally, so a null description is still sent as a pair.
		baseParams.add(new BasicNameValuePair("program_desc", program_desc));
		String str = mRequest.requestData(baseParams, single_url_content
				+ "radio._addProgram");
		if (!TextUtils.isEmpty(str)) {

			JSONObject obj = new JSONObject(str);
			if (obj != null) {
				String err = obj.optString("err");
				Result.err = err;
			}
		}
		return Result;

	}

	public EditProgramBean getEditProgram(String luid, String program_id,
			String program_name, String program_desc, String program_pics,
			String program_channels, String recommend_channels, String pub)
			throws IOException, TimeoutException, JSONException, Exception {
		// Returns null with no request when luid or program_id is empty, and null when the reply
		// is empty; every other field is sent only when non-empty.
		EditProgramBean Result = null;
		if (TextUtils.isEmpty(luid) || TextUtils.isEmpty(program_id)) {
			return Result;
		}
		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();

		initPramaer(baseParams);
		if (!TextUtils.isEmpty(program_id)) {
			baseParams.add(new BasicNameValuePair("program_id", program_id));
		}
		if (!TextUtils.isEmpty(program_name)) {
			baseParams.add(new BasicNameValuePair("program_name", program_name));
		}
		if (!TextUtils.isEmpty(program_desc)) {
			baseParams.add(new BasicNameValuePair("program_desc", program_desc));
		}
		if (!TextUtils.isEmpty(program_pics)) {
			baseParams.add(new BasicNameValuePair("program_pics", program_pics));
		}

		if (!TextUtils.isEmpty(program_channels)) {
			baseParams.add(new BasicNameValuePair("program_channels",
					program_channels));
		}

		if (!TextUtils.isEmpty(recommend_channels)) {
			baseParams.add(new BasicNameValuePair("recommend_channels",
					recommend_channels));
		}
		if (!TextUtils.isEmpty(pub)) {
			baseParams.add(new BasicNameValuePair("pub", pub));
		}
		String str = mRequest.requestData(baseParams, single_url_content
				+ "radio._editProgram");
		if (!TextUtils.isEmpty(str)) {
			Result = new EditProgramBean();
			JSONObject obj = new JSONObject(str);
			if (obj != null) {

				Result.parseJSON(obj, mContext);
			}
		}
		return Result;
	}

	/**
	 * 方法名：getAddSongToProgram 功能描述：添加到节目
	 * 
	 * @param luid
	 * @param program_id
	 * @param song_id
	 * @return
	 * @throws IOException
	 * @throws TimeoutException
	 * @throws JSONException
	 */
	public Result getAddSongToProgram(String luid, String program_id,
			String song_id) throws IOException, TimeoutException, JSONException {
		// Returns null before any request when any id is empty; otherwise the Result exists before
		// the call, so an empty reply gives a non-null Result with err unset.
		Result result = null;
		if (TextUtils.isEmpty(program_id) || TextUtils.isEmpty(song_id)
				|| TextUtils.isEmpty(luid)) {
			return result;
		}
		result = new Result();

		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();

		initPramaer(baseParams);

		if (!TextUtils.isEmpty(program_id)) {
			baseParams.add(new BasicNameValuePair("program_id", program_id));
		}
		if (!TextUtils.isEmpty(song_id)) {
			baseParams.add(new BasicNameValuePair("song_id", song_id));
		}

		String str = mRequest.requestData(baseParams, single_url_content
				+ "radio._addProgramSong");
		if (!TextUtils.isEmpty(str)) {
			JSONObject obj = new JSONObject(str);
			if (obj != null) {
				String err = obj.optString("err");
				result.err = err;
			}
		}
		return result;
	}

	/**
	 * 方法名：getDeleteSongFromProgram 功能描述：从节目中删除歌曲
	 * 
	 * @param program_id
	 * @param song_id
	 * @return
	 * @throws IOException
	 * @throws TimeoutException
	 * @throws JSONException
	 */
	public Result getDeleteSongFromProgram(String program_id, String song_id)
			throws IOException, TimeoutException, JSONException {
		// In contrast to getAddSongToProgram, the Result is created only after a non-empty reply,
		// so an empty reply returns null.
		Result result = null;
		if (TextUtils.isEmpty(program_id) || TextUtils.isEmpty(song_id)) {
			return result;
		}
		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();
		initPramaer(baseParams);

		if (!TextUtils.isEmpty(program_id)) {
			baseParams.add(new BasicNameValuePair("program_id", program_id));
		}
		if (!TextUtils.isEmpty(song_id)) {
			baseParams.add(new BasicNameValuePair("song_id", song_id));
		}

		String str = mRequest.requestData(baseParams, single_url_content
				+ "radio._delProgramSong");
		if (!TextUtils.isEmpty(str)) {
			result = new Result();
			JSONObject obj = new JSONObject(str);
			if (obj != null) {
				String err = obj.optString("err");
				result.err = err;
			}
		}
		return result;
	}

	/**
	 * Lists programs from radio.listGroundPrograms with optional paging and parses without an
	 * emptiness check, so an empty reply throws JSONException.
	 */
	public ProgramList getProgramListOfCenter(String pn, String sz)
			throws IOException, TimeoutException, JSONException, Exception {
		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();
		initPramaer(baseParams);
		if (!TextUtils.isEmpty(pn)) {
			baseParams.add(new BasicNameValuePair("_pn", pn));
		}
		if (!TextUtils.isEmpty(sz)) {
			baseParams.add(new BasicNameValuePair("_sz", sz));
		}
		String str = mRequest.requestData(baseParams, single_url_content
				+ "radio.listGroundPrograms");
		ProgramList centerPlazaList = new ProgramList();
		JSONObject jsonObject = new JSONObject(str);

		centerPlazaList.parseJSON(jsonObject, mContext);

		return centerPlazaList;

	}

	/**
	 * Same request as getProgramListOfCenter sent to radio.listGroundProgramsNEW; the reply is
	 * parsed into the same ProgramList type.
	 */
	public ProgramList getProgramListOfCenterNEW(String pn, String sz)
			throws IOException, TimeoutException, JSONException, Exception {
		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();
		initPramaer(baseParams);
		if (!TextUtils.isEmpty(pn)) {
			baseParams.add(new BasicNameValuePair("_pn", pn));
		}
		if (!TextUtils.isEmpty(sz)) {
			baseParams.add(new BasicNameValuePair("_sz", sz));
		}
		String str = mRequest.requestData(baseParams, single_url_content
				+ "radio.listGroundProgramsNEW");
		ProgramList centerPlazaList = new ProgramList();
		JSONObject jsonObject = new JSONObject(str);

		centerPlazaList.parseJSON(jsonObject, mContext);

		return centerPlazaList;

	}

	/**
	 * 免费精品节目列表
	 * 
	 * @param pn
	 *            页码
	 * @param sz
	 *            页面大小
	 */
	public ProgramList freeBoutiqueProgramList(String pn, String sz)
			throws IOException, TimeoutException, JSONException, Exception {
		// Paging keys here are "pn" and "sz" without the leading underscore that the other list
		// calls use.
		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();
		initPramaer(baseParams);
		if (!TextUtils.isEmpty(pn)) {
			baseParams.add(new BasicNameValuePair("pn", pn));
		}
		if (!TextUtils.isEmpty(sz)) {
			baseParams.add(new BasicNameValuePair("sz", sz));
		}
		String str = mRequest.requestData(baseParams, single_url_content
				+ "radio.freeBoutiqueProgramList");
		ProgramList centerPlazaList = new ProgramList();
		JSONObject jsonObject = new JSONObject(str);

		centerPlazaList.parseJSON(jsonObject, mContext);

		return centerPlazaList;

	}

	/**
	 * 方法名：getRadioChannels 功能描述：获取电台的频道列表
	 * 
	 * @param radio_id
	 * @param pn
	 * @param sz
	 * @return
	 * @throws IOException
	 * @throws TimeoutException
	 * @throws JSONException
	 */
	public ChannelList getRadioChannels(String radio_id, String pn, String sz)
			throws IOException, TimeoutException, JSONException, Exception {
		// _pn and _sz are added even when null or empty; only radio_id is optional.
		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();
		initPramaer(baseParams);

		if (!TextUtils.isEmpty(radio_id)) {
			baseParams.add(new BasicNameValuePair("radio_id", radio_id));
		}
		baseParams.add(new BasicNameValuePair("_pn", pn));
		baseParams.add(new BasicNameValuePair("_sz", sz));
		String str = mRequest.requestData(baseParams, single_url_content
				+ "radio.listRadioChannels");
		ChannelList broadcastingStationList = new ChannelList();
		JSONObject jsonObject = new JSONObject(str);

		broadcastingStationList.parseJSON(jsonObject, mContext);

		return broadcastingStationList;
	}

	/**
	 * 方法名：getAllRadioData 功能描述：获取所有电台的频道，请求结果为空时读取缓存
	 * 
	 * @return
	 * @throws IOException
	 * @throws TimeoutException
	 * @throws JSONException
	 */
	public ArrayList<RadioBean> getAllRadioData() throws IOException,
			TimeoutException, JSONException, Exception {

		// Fetches all channels, falling back on a cached copy of an earlier reply when the network
		// returns nothing.
		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();
		initPramaer(baseParams);

		String str = mRequest.requestData(baseParams, single_url_content
				+ "radio.listAllChannels");

		// 获取第几周
		int week = Calendar.getInstance().get(Calendar.WEEK_OF_YEAR);

		// One cache entry under this name holds the last good reply; CacheUtils is built from the
		// current context on every call.
		String filename = "all_radios";
		CacheUtils mCacheUtils = new CacheUtils(mContext);

		// 请求结果为空时使用缓存的数据
		if (TextUtils.isEmpty(str)) {
			// getCacheData may return null, which the next line maps to null before the emptiness
			// test.
			str = mCacheUtils.getCacheData(filename);
			// 缓存内容为 "周\n数据"
			str = str == null ? null : str.substring(str.indexOf('\n') + 1);
			// Stripping keeps everything after the first newline. For example a cache of
			// "23\n{...}" gives indexOf 2 and substring(3), which leaves the JSON. A cache with no
			// newline gives indexOf -1 and substring(0), which keeps the whole text.
			if (TextUtils.isEmpty(str)) {
				// Neither a reply nor usable cache exists, so the failure is reported as a
				// JSONException rather than returning an empty list.
				throw new JSONException("no radio data and no cache");
			}
		}

		// 保存此次数据在本地
		mCacheUtils.setCacheData(filename, week + "\n" + str);

		// The cache was rewritten just before this parse, prefixed with the current week, even
		// when the text came from the cache itself and even if the parse below then fails.
		return RadioBean.parseArrayJSON(new JSONObject(str), mContext);

	}

	/**
	 * 方法名：getMyHomePage 功能描述：进入我的首页后的数据的接口
	 * 
	 * @param uid
	 * @return
	 * @throws IOException
	 * @throws TimeoutException
	 * @throws JSONException
	 */
	public MyHomePageBean getMyHomePage(String uid) throws IOException,
			TimeoutException, JSONException, Exception {
		// Batches four calls into one request; without a uid no js_methods pair is sent and the
		// batch endpoint receives only luid and device.
		MyHomePageBean myHomePageBean = null;
		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();

		initPramaer(baseParams);

		if (!TextUtils.isEmpty(uid)) {
			String str = "";
			// The uid is spliced into the JSON text between quotes as it is, without escaping.
			String albums = "{\"name\":\"photo.listUserPAlbums\",\"args\":{ \"uid\":\""
					+ uid + "\"}}";
			String program = "{\"name\":\"radio.listUserPrograms\",\"args\":{\"uid\":\""
					+ uid + "\"}}";
			String group = "{\"name\":\"user.listCollectGroups\",\"args\":{\"uid\":\""
					+ uid + "\"}}";
			String program_c = "{\"name\":\"user.listCollectPrograms\",\"args\":{\"uid\":\""
					+ uid + "\"}}";
			// The batch array order is albums, user programs, collected groups, collected
			// programs; MyHomePageBean reads the combined reply.
			str = "[ " + albums + "," + program + "," + group + "," + program_c
					+ "]";
			baseParams.add(new BasicNameValuePair("js_methods", str));
		}
		// Posts to multiple_url_content rather than a single-method URL; returns null when the
		// reply is empty.
		String str = mRequest.requestData(baseParams, multiple_url_content);

		if (!TextUtils.isEmpty(str)) {
			myHomePageBean = new MyHomePageBean();
			JSONObject jsonObject = new JSONObject(str);

			myHomePageBean.parseJSON(jsonObject, mContext);

		}
		return myHomePageBean;
	}

	/**
	 * 方法名：getSearchArtist 功能描述：搜索歌手
	 * 
	 * @param keyword
	 * @param pn
	 * @param sz
	 * @return
	 * @throws TimeoutException
	 * @throws IOException
	 * @throws Exception
	 */
	public ArtistBeanList getSearchArtist(String keyword, String pn, String sz)
			throws IOException, TimeoutException, JSONException, Exception {
		// An empty keyword returns null with no request; _pn and _sz are added under the keyword
		// check, so they are sent as given, even when empty or null.
		ArtistBeanList artistBean = null;
		if (TextUtils.isEmpty(keyword)) {
			return artistBean;
		}
		artistBean = new ArtistBeanList();

		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();
		initPramaer(baseParams);
		if (!TextUtils.isEmpty(keyword)) {
			baseParams.add(new BasicNameValuePair("keyword", keyword));
		}
		if (!TextUtils.isEmpty(keyword)) {
			baseParams.add(new BasicNameValuePair("_pn", pn));
		}
		if (!TextUtils.isEmpty(keyword)) {
			baseParams.add(new BasicNameValuePair("_sz", sz));
		}

		String result = mRequest.requestData(baseParams, single_url_content
				+ "search.artist");

		// The reply is parsed without an emptiness check, so an empty one throws JSONException.
		artistBean.parseJSON(new JSONObject(result), mContext);

		return artistBean;
	}

	/**
	 * 方法名：getSearchAlbum 功能描述：搜索专辑
	 * 
	 * @param keyword
	 * @param pn
	 * @param sz
	 * @return
	 * @throws TimeoutException
	 * @throws IOException
	 * @throws Exception
	 */
	public AlbumBeanList getSearchAlbum(String keyword, String pn, String sz)
			throws IOException, TimeoutException, JSONException, Exception {
		// Empty keyword returns null; paging values are sent only when non-empty, and the reply is
		// read by AlbumBeanList.
		AlbumBeanList albumBean = null;
		if (TextUtils.isEmpty(keyword)) {
			return albumBean;
		}
		albumBean = new AlbumBeanList();

		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();
		initPramaer(baseParams);
		if (!TextUtils.isEmpty(keyword)) {
			baseParams.add(new BasicNameValuePair("keyword", keyword));
		}
		if (!TextUtils.isEmpty(pn)) {
			baseParams.add(new BasicNameValuePair("_pn", pn));
		}
		if (!TextUtils.isEmpty(sz)) {
			baseParams.add(new BasicNameValuePair("_sz", sz));
		}

		String result = mRequest.requestData(baseParams, single_url_content
				+ "search.salbum");

		albumBean.parseJSON(new JSONObject(result), mContext);

		return albumBean;
	}

	/**
	 * 方法名：getSearchProgram 功能描述：获取对应的搜索关键字的节目
	 * 
	 * @param keyword
	 * @param pn
	 * @param sz
	 * @return
	 * @throws TimeoutException
	 * @throws IOException
	 * @throws Exception
	 */
	public ProgramList getSearchProgram(String keyword, String pn, String sz)
			throws IOException, TimeoutException, JSONException, Exception {
		// Empty keyword returns null before any request; otherwise an empty reply throws
		// JSONException during parsing.
		ProgramList programBean = null;
		if (TextUtils.isEmpty(keyword)) {
			return programBean;
		}

		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();
		initPramaer(baseParams);
		if (!TextUtils.isEmpty(keyword)) {
			baseParams.add(new BasicNameValuePair("keyword", keyword));
		}
		if (!TextUtils.isEmpty(pn)) {
			baseParams.add(new BasicNameValuePair("_pn", pn));
		}
		if (!TextUtils.isEmpty(sz)) {
			baseParams.add(new BasicNameValuePair("_sz", sz));
		}

		String result = mRequest.requestData(baseParams, single_url_content
				+ "search.program");

		programBean = new ProgramList();

		programBean.parseJSON(new JSONObject(result), mContext);

		return programBean;
	}

	/**
	 * 方法名：getSearchSong 功能描述：搜索歌曲
	 * 
	 * @param keyword
	 * @param pn
	 * @param sz
	 * @return
	 * @throws TimeoutException
	 * @throws IOException
	 * @throws Exception
	 */
	public SongBeanList getSearchSong(String keyword, String pn, String sz)
			throws IOException, TimeoutException, JSONException, Exception {
		// Same shape as getSearchProgram against search.song, parsed into SongBeanList.
		SongBeanList songBean = null;
		if (TextUtils.isEmpty(keyword)) {
			return songBean;
		}

		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();
		initPramaer(baseParams);
		if (!TextUtils.isEmpty(keyword)) {
			baseParams.add(new BasicNameValuePair("keyword", keyword));
		}
		if (!TextUtils.isEmpty(pn)) {
			baseParams.add(new BasicNameValuePair("_pn", pn));
		}
		if (!TextUtils.isEmpty(sz)) {
			baseParams.add(new BasicNameValuePair("_sz", sz));
		}

		String result = mRequest.requestData(baseParams, single_url_content
				+ "search.song");

		songBean = new SongBeanList();

		songBean.parseJSON(new JSONObject(result), mContext);

		return songBean;
	}

	/**
	 * 方法名：getAlbumOfArtist 功能描述：获取歌手的专辑
	 * 
	 * @param artist_id
	 * @param pn
	 * @param sz
	 * @return
	 * @throws TimeoutException
	 * @throws IOException
	 * @throws Exception
	 */
	public AlbumBeanList getAlbumOfArtist(String artist_id, String pn,
			String sz) throws IOException, TimeoutException, JSONException,
			Exception {
		// Returns null for an empty artist id or an empty reply; paging is optional.
		AlbumBeanList aluAlbumBeanList = null;
		if (TextUtils.isEmpty(artist_id)) {
			return aluAlbumBeanList;
		}

		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();
		initPramaer(baseParams);
		if (!TextUtils.isEmpty(artist_id)) {
			baseParams.add(new BasicNameValuePair("artist_id", artist_id));
		}
		if (!TextUtils.isEmpty(pn)) {
			baseParams.add(new BasicNameValuePair("_pn", pn));
		}
		if (!TextUtils.isEmpty(sz)) {
			baseParams.add(new BasicNameValuePair("_sz", sz));
		}

		String str = mRequest.requestData(baseParams, single_url_content
				+ "item.listArtistSAlbums");
		if (!TextUtils.isEmpty(str)) {
			aluAlbumBeanList = new AlbumBeanList();
			JSONObject jsonObject = new JSONObject(str);

			aluAlbumBeanList.parseJSON(jsonObject, mContext);
		}

		return aluAlbumBeanList;
	}

	/**
	 * 方法名：getSongOfArtist 功能描述：获取歌手的歌曲
	 * 
	 * @param artist_id
	 * @param pn
	 *            页码
	 * @param sz
	 *            页面大小
	 * @return SongBeanList
	 * @throws IOException
	 * @throws TimeoutException
	 * @throws JSONException
	 * @throws Exception
	 */
	public SongBeanList getSongOfArtist(String artist_id, String pn, String sz)
			throws IOException, TimeoutException, JSONException, Exception {
		// Returns null for an empty artist id or an empty reply; the artist's songs come from
		// item.listArtistSongs.
		SongBeanList songBeanList = null;
		if (TextUtils.isEmpty(artist_id)) {
			return songBeanList;
		}

		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();
		initPramaer(baseParams);
		if (!TextUtils.isEmpty(artist_id)) {
			baseParams.add(new BasicNameValuePair("artist_id", artist_id));
		}
		if (!TextUtils.isEmpty(pn)) {
			baseParams.add(new BasicNameValuePair("_pn", pn));
		}
		if (!TextUtils.isEmpty(sz)) {
			baseParams.add(new BasicNameValuePair("_sz", sz));
		}

		String str = mRequest.requestData(baseParams, single_url_content
				+ "item.listArtistSongs");

		if (!TextUtils.isEmpty(str)) {
			songBeanList = new SongBeanList();
			JSONObject jsonObject = new JSONObject(str);

			songBeanList.parseJSON(jsonObject, mContext);
		}

		return songBeanList;
	}

	/**
	 * 方法名：getArtistDetail 功能描述：获取专辑详情
	 * 
	 * @param artist_id
	 *            专辑id
	 * @param pn
	 *            页码
	 * @param sz
	 *            页面大小
	 * @return AlbumDetail
	 * @throws IOException
	 * @throws TimeoutException
	 * @throws JSONException
	 * @throws Exception
	 */
	public AlbumDetail getArtistDetail(String artist_id, String pn, String sz)
			throws IOException, TimeoutException, JSONException, Exception {
		// The artist_id argument is sent under the key "salbum_id" to item.getSAlbumDetail, so it
		// must hold an album id for the lookup.
		AlbumDetail detail = null;
		if (TextUtils.isEmpty(artist_id)) {
			return detail;
		}

		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();
		initPramaer(baseParams);
		if (!TextUtils.isEmpty(artist_id)) {
			baseParams.add(new BasicNameValuePair("salbum_id", artist_id));
		}
		if (!TextUtils.isEmpty(pn)) {
			baseParams.add(new BasicNameValuePair("_pn", pn));
		}
		if (!TextUtils.isEmpty(sz)) {
			baseParams.add(new BasicNameValuePair("_sz", sz));
		}

		String str = mRequest.requestData(baseParams, single_url_content
				+ "item.getSAlbumDetail");

		if (!TextUtils.isEmpty(str)) {
			detail = new AlbumDetail();
			JSONObject jsonObject = new JSONObject(str);

			detail.parseJSON(jsonObject, mContext);
		}

		return detail;
	}

	/**
	 * 方法名：getProgramDetail 功能描述：获取节目详情
	 * 
	 * @param program_id
	 * @return ProgramDetailBean
	 * @throws IOException
	 * @throws TimeoutException
	 * @throws JSONException
	 * @throws Exception
	 */
	public ProgramDetailBean getProgramDetail(String program_id)
			throws IOException, TimeoutException, JSONException, Exception {
		// Empty program id returns null; otherwise the reply is parsed without an emptiness check,
		// so an empty one throws JSONException.
		ProgramDetailBean programDetailBean = null;
		if (TextUtils.isEmpty(program_id)) {
			return programDetailBean;
		}

		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();
		initPramaer(baseParams);
		if (!TextUtils.isEmpty(program_id)) {
			baseParams.add(new BasicNameValuePair("program_id", program_id));

		}

		String result = mRequest.requestData(baseParams, single_url_content
				+ "radio.getProgramDetail");

		programDetailBean = new ProgramDetailBean();

		JSONObject jsonObject = new JSONObject(result);
		programDetailBean.parseJSON(jsonObject, mContext);

		return programDetailBean;
	}

	/**
	 * 方法名：getAddCollection 功能描述：收藏节目
	 * 
	 * @param program_id
	 * @param sync
	 * @return Result
	 * @throws IOException
	 * @throws TimeoutException
	 * @throws JSONException
	 */

	public Result getAddCollection(String program_id, String sync)
			throws IOException, TimeoutException, JSONException {
		// Both program_id and sync are required; either one empty returns null with no request.
		Result result = null;
		if (TextUtils.isEmpty(program_id) || TextUtils.isEmpty(sync)) {
			return result;
		}
		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();
		initPramaer(baseParams);

		if (!TextUtils.isEmpty(program_id)) {
			baseParams.add(new BasicNameValuePair("program_id", program_id));
		}
		if (!TextUtils.isEmpty(sync)) {
			baseParams.add(new BasicNameValuePair("sync", sync));
		}
		String jsonStr = mRequest.requestData(baseParams, single_url_content
				+ "user._subscribe");
		if (!TextUtils.isEmpty(jsonStr)) {
			result = new Result();
			JSONObject jsonOBj = new JSONObject(jsonStr);
			if (jsonOBj != null) {
				String err = jsonOBj.optString("err");
				result.err = err;
			}
		}
		return result;
	}

	/**
	 * 方法名：getDeleteCollection 功能描述：取消收藏节目
	 * 
	 * @param program_id
	 * @return Result
	 * @throws IOException
	 * @throws TimeoutException
	 * @throws JSONException
	 */

	public Result getDeleteCollection(String program_id) throws IOException,
			TimeoutException, JSONException {
		// Returns null for an empty program id or an empty reply; otherwise the Result carries the
		// reply's "err" text.
		Result result = null;
		if (TextUtils.isEmpty(program_id)) {
			return result;
		}
		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();
		initPramaer(baseParams);
		if (!TextUtils.isEmpty(program_id)) {
			baseParams.add(new BasicNameValuePair("program_id", program_id));

		}
		String jsonStr = mRequest.requestData(baseParams, single_url_content
				+ "user._unsubscribe");
		if (!TextUtils.isEmpty(jsonStr)) {
			result = new Result();
			JSONObject jsonObject = new JSONObject(jsonStr);
			if (jsonObject != null) {
				String err = jsonObject.optString("err");
				result.err = err;

			}
		}
		return result;
	}

	/**
	 * 方法名：getPlayNowChannels 功能描述：播放当前时间的频道节目
	 * 
	 * @param time
	 * @param city
	 * @return ProgramDetailBean
	 */

	public ProgramDetailBean getPlayNowChannels(String time, String city)
			throws Exception {
		// time and city are always added, even when null; the play reply is converted into
		// ProgramDetailBean.
		ProgramDetailBean programDetailBean = null;

		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();
		initPramaer(baseParams);

		baseParams.add(new BasicNameValuePair("time", time));
		baseParams.add(new BasicNameValuePair("city", city));

		String result = mRequest.requestData(baseParams, single_url_content
				+ "play.playNowChannels");

		if (!TextUtils.isEmpty(result)) {
			PlayProgramBean channelProgramBean = new PlayProgramBean();

			JSONObject jsonObject = new JSONObject(result);
			channelProgramBean.parseJSON(jsonObject, mContext);

			if (channelProgramBean != null) {
				programDetailBean = new ProgramDetailBean();

				// Copies three fields from the play bean; the song list is stored as
				// ProgramDetailBean.list, so both play and detail screens can share one type.
				programDetailBean.result = channelProgramBean.result;
				programDetailBean.programBean = channelProgramBean.programBean;
				programDetailBean.list = channelProgramBean.songList;

			}

		}
		return programDetailBean;
	}

	/**
	 * 方法名：getPlayChannel 功能描述：播放频道中的随机节目
	 * 
	 * @param channel_id
	 * @return ProgramDetailBean
	 */
	public ProgramDetailBean getPlayChannel(String channel_id) throws Exception {
		// Empty channel id returns null; the reply of play.channelRandProgram is converted the
		// same way as in getPlayNowChannels.
		ProgramDetailBean programDetailBean = null;
		if (TextUtils.isEmpty(channel_id)) {
			return programDetailBean;
		}

		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();
		initPramaer(baseParams);
		if (!TextUtils.isEmpty(channel_id)) {
			baseParams.add(new BasicNameValuePair("channel_id", channel_id));
		}

		String result = mRequest.requestData(baseParams, single_url_content
				+ "play.channelRandProgram");

		if (!TextUtils.isEmpty(result)) {
			PlayProgramBean channelProgramBean = new PlayProgramBean();

			JSONObject jsonObject = new JSONObject(result);

			channelProgramBean.parseJSON(jsonObject, mContext);

			if (channelProgramBean != null) {
				programDetailBean = new ProgramDetailBean();

				programDetailBean.result = channelProgramBean.result;
				programDetailBean.programBean = channelProgramBean.programBean;
				programDetailBean.list = channelProgramBean.songList;
			}

		}

		return programDetailBean;
	}

	/**
	 * 方法名：getShareToThird 功能描述：分享到第三方
	 * 
	 * @return Result
	 * @throws IOException
	 * @throws TimeoutException
	 * @throws JSONException
	 */
	public Result getShareToThird(String type, String img, String content,
			String program_id, String song_id) throws JSONException,
			TimeoutException, IOException, Exception {
		// Every share field is optional; the Result is created only for a non-empty reply.
		Result result = null;

		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();
		initPramaer(baseParams);
		if (!TextUtils.isEmpty(type)) {
			baseParams.add(new BasicNameValuePair("type", type));
		}
		if (!TextUtils.isEmpty(content)) {
			baseParams.add(new BasicNameValuePair("content", content));
		}
		if (!TextUtils.isEmpty(img)) {
			baseParams.add(new BasicNameValuePair("img", img));
		}

		if (!TextUtils.isEmpty(program_id)) {
			baseParams.add(new BasicNameValuePair("program_id", program_id));
		}

		if (!TextUtils.isEmpty(song_id)) {
			baseParams.add(new BasicNameValuePair("song_id", song_id));
		}

		String str = mRequest.requestData(baseParams, single_url_content
				+ "user._shareToThird");

		if (!TextUtils.isEmpty(str)) {

			result = new Result();

			JSONObject obj = new JSONObject(str);
			if (obj != null) {

				String err = obj.optString("err");
				result.err = err;

			}
		}
		return result;
	}

	public AlbumBeanList getlistNewSAlbums(String pn, String sz)
			throws IOException, TimeoutException, JSONException {
		// Paging values are optional; returns null on an empty reply.
		AlbumBeanList aluAlbumBeanList = null;

		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();
		initPramaer(baseParams);

		if (!TextUtils.isEmpty(pn)) {
			baseParams.add(new BasicNameValuePair("_pn", pn));
		}
		if (!TextUtils.isEmpty(sz)) {
			baseParams.add(new BasicNameValuePair("_sz", sz));
		}

		String json = mRequest.requestData(baseParams, single_url_content
				+ "item.listNewSAlbums");

		if (!TextUtils.isEmpty(json)) {

			aluAlbumBeanList = new AlbumBeanList();

			try {
				aluAlbumBeanList.parseJSON(new JSONObject(json), mContext);
			} catch (Exception e) {
				// Any parse failure, checked or not, is rethrown as JSONException carrying the
				// original exception's text, so callers see only the declared exception types.
				throw new JSONException(String.valueOf(e));
			}
		}

		return aluAlbumBeanList;
	}

	public AlbumBeanList getlistGenreSAlbums(String tag_name, String pn,
			String sz) throws IOException, TimeoutException, JSONException {
		// The genre name goes out under the key "tag"; failure handling matches getlistNewSAlbums.
		AlbumBeanList aluAlbumBeanList = null;

		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();
		initPramaer(baseParams);

		if (!TextUtils.isEmpty(tag_name)) {
			baseParams.add(new BasicNameValuePair("tag", tag_name));
		}
		if (!TextUtils.isEmpty(pn)) {
			baseParams.add(new BasicNameValuePair("_pn", pn));
		}
		if (!TextUtils.isEmpty(sz)) {
			baseParams.add(new BasicNameValuePair("_sz", sz));
		}

		String json = mRequest.requestData(baseParams, single_url_content
				+ "item.listGenreSAlbums");

		if (!TextUtils.isEmpty(json)) {

			aluAlbumBeanList = new AlbumBeanList();

			try {
				aluAlbumBeanList.parseJSON(new JSONObject(json), mContext);
			} catch (Exception e) {
				throw new JSONException(String.valueOf(e));
			}
		}

		return aluAlbumBeanList;
	}

	/**
	 * 方法名：getadvise 功能描述：提交意见反馈，内容后附带应用版本和设备信息
	 * 
	 * @param content
	 * @param contract
	 *            联系方式
	 * @return Result
	 * @throws IOException
	 * @throws TimeoutException
	 * @throws JSONException
	 */
	public Result getadvise(String content, String contract)
			throws IOException, TimeoutException, JSONException {
		// Sends feedback with diagnostics appended to the text; returns null when the reply is
		// empty.
		Result result = null;

		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();
		initPramaer(baseParams);

		String adviseContent = "";
		if (!TextUtils.isEmpty(content)) {
			// The text becomes content, a blank line, app name and version, then model and
			// release, for example "Hi\r\n\r\n<app name> <version>\r\n<model>  <release>". Empty
			// content sends no content pair at all.
			adviseContent = content + "\r\n"
					+ "\r\n"
					+ mContext.getString(R.string.app_name)
					+ " "
					+ PublicUtils.getAppVersion(mContext)
					+ "\r\n"
					+ Build.MODEL + "  " + Build.VERSION.RELEASE;
			baseParams.add(new BasicNameValuePair("content", adviseContent));
		}

		// The contact value is sent even when null or empty.
		baseParams.add(new BasicNameValuePair("contract", contract));

		String str = mRequest.requestData(baseParams, single_url_content
				+ "other._advise");

		if (!TextUtils.isEmpty(str)) {
			result = new Result();
			String charset = "utf-8";
			// Re-encodes with the platform default charset and decodes as UTF-8; Android's default
			// charset is UTF-8, so the text comes through unchanged.
			String response = new String(str.getBytes(), charset);
			JSONObject obj = new JSONObject(response);
			if (obj != null) {
				String err = obj.optString("err");
				result.err = err;
			}
		}

		return result;
	}

	public UpdateInfoBean getUpdateInfo(String v, String channel)
			throws JSONException, Exception {

		// The bean is created first and returned even when the reply is empty, so callers never
		// get null here; v is sent only when non-empty, while channel is sent as given.
		UpdateInfoBean updateBean = new UpdateInfoBean();
		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();

		initPramaer(baseParams);
		if (!TextUtils.isEmpty(v)) {
			baseParams.add(new BasicNameValuePair("v", v));
		}
		baseParams.add(new BasicNameValuePair("channel", channel));

		String result = mRequest.requestData(baseParams, single_url_content
				+ "other._check");
		if (!TextUtils.isEmpty(result)) {
			JSONObject obj = new JSONObject(result);
			updateBean.parseJSON(obj, mContext);
		}

		return updateBean;
	}

	/**
	 * 方法名：getFriendsApps 功能描述：获取推荐应用列表
	 * 
	 * @return ArrayList<HashMap<String, Object>>
	 * @throws IOException
	 * @throws TimeoutException
	 * @throws JSONException
	 */
	public ArrayList<HashMap<String, Object>> getFriendsApps()
			throws IOException, TimeoutException, JSONException {
		// Returns a list that is empty, never null, when the reply is empty or its err is not
		// "hapn.ok".
		ArrayList<HashMap<String, Object>> results = new ArrayList<HashMap<String, Object>>();
		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();
		initPramaer(baseParams);

		String str = mRequest.requestData(baseParams, single_url_content
				+ "other.friendApps");

		if (!TextUtils.isEmpty(str)) {

			JSONObject obj = new JSONObject(str);
			if (obj != null) {
				String err = obj.optString("err");
				// The data array is read only on success; a missing "data" array then makes
				// getJSONArray throw JSONException.
				if ("hapn.ok".equals(err)) {
					JSONArray arr = obj.getJSONArray("data");
					for (int i = 0; i < arr.length(); i++) {
						HashMap<String, Object> map = new HashMap<String, Object>();
						JSONObject appObj = arr.getJSONObject(i);
						// Each entry must contain name, icon, desc and android; getString throws
						// JSONException on any missing key, which aborts the whole list.
						map.put("name", appObj.getString("name"));
						map.put("icon", appObj.getString("icon"));
						map.put("desc", appObj.getString("desc"));
						map.put("android", appObj.getString("android"));
						results.add(map);
					}

				}
			}
		}

		return results;
	}

	/**
	 * 方法名：setPlayedProgram 功能描述：记录历史记录
	 * 
	 * @param program_id
	 * @return Result
	 * @throws IOException
	 * @throws TimeoutException
	 * @throws JSONException
	 */
	public Result setPlayedProgram(String program_id) throws IOException,
			TimeoutException, JSONException {
		// Program id is optional; the Result is created only for a non-empty reply.
		Result result = null;

		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();
		initPramaer(baseParams);

		if (!TextUtils.isEmpty(program_id)) {
			baseParams.add(new BasicNameValuePair("program_id", program_id));
		}
		String str = mRequest.requestData(baseParams, single_url_content
				+ "play._setPlayedProgram");

		if (!TextUtils.isEmpty(str)) {
			result = new Result();
			JSONObject obj = new JSONObject(str);
			if (obj != null) {
				String err = obj.optString("err");
				result.err = err;
			}
		}
		return result;
	}

	/**
	 * 方法名：getPlayedPrograms 功能描述：获取最近播放的节目列表
	 * 
	 * @return
	 * @throws IOException
	 * @throws TimeoutException
	 * @throws JSONException
	 */
	public ProgramBean[] getPlayedPrograms() throws IOException,
			TimeoutException, JSONException {
		// Returns null on an empty reply; otherwise an array sized to the "data" array, one parsed
		// ProgramBean per slot.
		ProgramBean[] beans = null;

		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();
		initPramaer(baseParams);
		String str = mRequest.requestData(baseParams, single_url_content
				+ "play.getPlayedPrograms");
		if (!TextUtils.isEmpty(str)) {
			JSONObject jo = new JSONObject(str);
			JSONArray arr = jo.getJSONArray("data");
			beans = new ProgramBean[arr.length()];
			for (int i = 0; i < arr.length(); i++) {
				// The cast throws ClassCastException if an element of "data" is not a JSON object.
				JSONObject json = (JSONObject) arr.get(i);
				ProgramBean bean = new ProgramBean();
				bean.parseJSON(json, mContext);

				beans[i] = bean;
			}
		}
		return beans;
	}

	/**
	 * 方法名：getPlayProgram 功能描述：播放一个节目
	 * 
	 * @param program_id
	 * @return ProgramDetailBean
	 * @throws IOException
	 * @throws TimeoutException
	 * @throws JSONException
	 * @throws Exception
	 */
	public ProgramDetailBean getPlayProgram(String program_id)
			throws IOException, JSONException, TimeoutException, Exception {
		// Empty program id returns null; the reply from play.playProgramNew is converted into
		// ProgramDetailBean as in the other play calls.
		ProgramDetailBean programDetailBean = null;
		if (TextUtils.isEmpty(program_id)) {
			return programDetailBean;
		}

		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();
		initPramaer(baseParams);

		if (!TextUtils.isEmpty(program_id)) {
			baseParams.add(new BasicNameValuePair("program_id", program_id));

		}

		String result = mRequest.requestData(baseParams, single_url_content
				+ "play.playProgramNew");

		if (!TextUtils.isEmpty(result)) {
			PlayProgramBean channelProgramBean = new PlayProgramBean();

			JSONObject jsonObject = new JSONObject(result);
			channelProgramBean.parseJSON(jsonObject, mContext);

			if (channelProgramBean != null) {
				programDetailBean = new ProgramDetailBean();

				programDetailBean.result = channelProgramBean.result;
				programDetailBean.programBean = channelProgramBean.programBean;
				programDetailBean.list = channelProgramBean.songList;

			}
		}

		return programDetailBean;
	}

	/**
	 * 方法名：getPlayProgramForShare 功能描述：播放分享的节目
	 * 
	 * @param program_id
	 * @param isShare
	 * @return ProgramDetailBean
	 * @throws IOException
	 * @throws TimeoutException
	 * @throws JSONException
	 * @throws Exception
	 */
	public ProgramDetailBean getPlayProgramForShare(String program_id,
			String isShare) throws IOException, JSONException,
			TimeoutException, Exception {
		// isShare is sent together with program_id and only when the id is non-empty; the request
		// goes to play.sharePlayProgram.
		ProgramDetailBean programDetailBean = null;
		if (TextUtils.isEmpty(program_id)) {
			return programDetailBean;
		}

		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();
		initPramaer(baseParams);

		if (!TextUtils.isEmpty(program_id)) {
			baseParams.add(new BasicNameValuePair("program_id", program_id));

			baseParams.add(new BasicNameValuePair("isShare", isShare));

		}

		String result = mRequest.requestData(baseParams, single_url_content
				+ "play.sharePlayProgram");

		if (!TextUtils.isEmpty(result)) {
			PlayProgramBean channelProgramBean = new PlayProgramBean();

			JSONObject jsonObject = new JSONObject(result);
			channelProgramBean.parseJSON(jsonObject, mContext);

			if (channelProgramBean != null) {
				programDetailBean = new ProgramDetailBean();

				programDetailBean.result = channelProgramBean.result;
				programDetailBean.programBean = channelProgramBean.programBean;
				programDetailBean.list = channelProgramBean.songList;

			}
		}

		return programDetailBean;
	}

	/**
	 * 方法名：getGenres 功能描述：获取流派列表
	 * 
	 * @return SectListBean
	 * @throws Exception
	 */
	public SectListBean getGenres() throws Exception {
		// Returns null on an empty reply; otherwise SectListBean reads the genre list.
		SectListBean sectListBean = null;

		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();
		initPramaer(baseParams);

		String str = mRequest.requestData(baseParams, single_url_content
				+ "item.getGenres");

		if (!TextUtils.isEmpty(str)) {
			sectListBean = new SectListBean();
			JSONObject jsonObject = new JSONObject(str);
			sectListBean.parseJSON(jsonObject, mContext);

		}
		return sectListBean;
	}

	/**
	 * 方法名：getlistAuditPrograms 功能描述：获取审核节目列表
	 * 
	 * @param audit
	 * @param pn
	 * @param sz
	 * @return ProgramList
	 * @throws Exception
	 */

	public ProgramList getlistAuditPrograms(String audit, String pn, String sz)
			throws Exception {
		// Filter and paging values are optional; returns null on an empty reply.
		ProgramList beanlist = null;
		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();
		initPramaer(baseParams);

		if (!TextUtils.isEmpty(audit)) {
			baseParams.add(new BasicNameValuePair("audit", audit));
		}
		if (!TextUtils.isEmpty(pn)) {
			baseParams.add(new BasicNameValuePair("_pn", pn));
		}
		if (!TextUtils.isEmpty(sz)) {
			baseParams.add(new BasicNameValuePair("_sz", sz));
		}

		String str = mRequest.requestData(baseParams, single_url_content
				+ "radio.listAuditPrograms");

		if (!TextUtils.isEmpty(str)) {
			beanlist = new ProgramList();
			JSONObject jsonObject = new JSONObject(str);
			beanlist.parseJSON(jsonObject, mContext);

		}
		return beanlist;
	}

	/**
	 * 方法名：getAuditProgram 功能描述：审核单个节目
	 * 
	 * @param program_id
	 * @param audit_pass
	 * @param audit_log
	 * @return Result
	 * @throws IOException
	 * @throws TimeoutException
	 * @throws JSONException
	 */
	public Result getAuditProgram(String program_id, String audit_pass,
			String audit_log) throws IOException, TimeoutException,
			JSONException {
		// program_id and audit_pass are optional, but audit_log is always sent, even as null.
		Result result = null;
		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();
		initPramaer(baseParams);

		if (!TextUtils.isEmpty(program_id)) {
			baseParams.add(new BasicNameValuePair("program_id", program_id));
		}
		if (!TextUtils.isEmpty(audit_pass)) {
			baseParams.add(new BasicNameValuePair("audit_pass", audit_pass));
		}

		baseParams.add(new BasicNameValuePair("audit_log", audit_log));

		String str = mRequest.requestData(baseParams, single_url_content
				+ "radio._auditProgram");

		if (!TextUtils.isEmpty(str)) {
			result = new Result();
			JSONObject obj = new JSONObject(str);
			if (obj != null) {
				String err = obj.optString("err");
				result.err = err;
			}
		}
		return result;
	}

	/**
	 * 方法名：getlist_program_audit_logs 功能描述：获取单个节目的审核信息
	 * 
	 * @param program_id
	 * @return AuditLogListBean
	 * @throws Exception
	 */
	public AuditLogListBean getlist_program_audit_logs(String program_id)
			throws Exception {
		// Returns null on an empty reply; otherwise AuditLogListBean reads the program's audit
		// history.
		AuditLogListBean auditProgramLogsBean = null;
		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();
		initPramaer(baseParams);

		if (!TextUtils.isEmpty(program_id)) {
			baseParams.add(new BasicNameValuePair("program_id", program_id));

		}

		String str = mRequest.requestData(baseParams, single_url_content
				+ "radio.listProgramAuditLogs");

		if (!TextUtils.isEmpty(str)) {
			auditProgramLogsBean = new AuditLogListBean();
			JSONObject jsonObject = new JSONObject(str);
			auditProgramLogsBean.parseJSON(jsonObject, mContext);

		}
		return auditProgramLogsBean;
	}

	public Result setNewSAlbum(String album_id, String set) throws IOException,
			TimeoutException, JSONException {
		// The album id is sent as "salbum_id" together with the optional set flag; the result
		// carries only "err".
		Result result = null;
		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();
		initPramaer(baseParams);

		if (!TextUtils.isEmpty(album_id)) {
			baseParams.add(new BasicNameValuePair("salbum_id", album_id));
		}
		if (!TextUtils.isEmpty(set)) {
			baseParams.add(new BasicNameValuePair("set", set));
		}

		String str = mRequest.requestData(baseParams, single_url_content
				+ "item._setNewSAlbum");

		if (!TextUtils.isEmpty(str)) {
			result = new Result();
			JSONObject obj = new JSONObject(str);
			if (obj != null) {
				String err = obj.optString("err");
				result.err = err;
			}
		}
		return result;
	}

	public Result activeSAlbum(String album_id, String active)
			throws IOException, TimeoutException, JSONException {
		// Same shape as setNewSAlbum with an "active" flag, posted to item._activeSAlbum.
		Result result = null;
		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();
		initPramaer(baseParams);

		if (!TextUtils.isEmpty(album_id)) {
			baseParams.add(new BasicNameValuePair("salbum_id", album_id));
		}
		if (!TextUtils.isEmpty(active)) {
			baseParams.add(new BasicNameValuePair("active", active));
		}

		String str = mRequest.requestData(baseParams, single_url_content
				+ "item._activeSAlbum");

		if (!TextUtils.isEmpty(str)) {
			result = new Result();
			JSONObject obj = new JSONObject(str);
			if (obj != null) {
				String err = obj.optString("err");
				result.err = err;
			}
		}
		return result;
	}

	public PlayAdBean getPlayAd() throws IOException, TimeoutException,
			JSONException, Exception {
		// Logs the raw reply and returns null only when it is empty.
		PlayAdBean playAdBean = null;

		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();
		initPramaer(baseParams);

		String str = mRequest.requestData(baseParams, single_url_content
				+ "play.getAdPlan");

		if (!TextUtils.isEmpty(str)) {
			Log.i("getPlayAd", "-------------json::===" + str);
			playAdBean = new PlayAdBean();

			try {
				// Parse errors are printed and swallowed, so a malformed reply still returns a
				// bean, filled as far as parsing got.
				playAdBean.parseJSON(new JSONObject(str), mContext);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return playAdBean;
	}

	/**
	 * 方法名：getPay 功能描述：购买
	 * 
	 * @param product_id
	 * @param amout
	 * @return PayOrderBeand
	 * @throws IOException
	 * @throws TimeoutException
	 * @throws JSONException
	 * @throws Exception
	 */
	public PayOrderBeand getPay(String product_id, String amout)
			throws IOException, TimeoutException, JSONException, Exception {
		// amout is sent even when null, product_id only when non-empty; returns null on an empty
		// reply.
		PayOrderBeand payOrderBeand = null;

		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();
		initPramaer(baseParams);

		if (!TextUtils.isEmpty(product_id)) {
			baseParams.add(new BasicNameValuePair("product_id", product_id));
		}
		baseParams.add(new BasicNameValuePair("amout", amout));

		String str = mRequest.requestData(baseParams, single_url_content
				+ "vip._mobileBuyVipProduct");

		if (!TextUtils.isEmpty(str)) {
			payOrderBeand = new PayOrderBeand();

			payOrderBeand.parseJSON(new JSONObject(str), mContext);
		}
		return payOrderBeand;
	}

	/**
	 * 方法名：getPayVip 功能描述：购买
	 * 
	 * @param product_id
	 * @param amout
	 * @return PayOrderBeand
	 * @throws IOException
	 * @throws TimeoutException
	 * @throws JSONException
	 * @throws Exception
	 */
	public PayOrderBeand getPayVip(String product_id, String amout)
			throws IOException, TimeoutException, JSONException, Exception {
		// Same pairs as getPay, posted to vip._mobileBuyVipProductNew instead.
		PayOrderBeand payOrderBeand = null;

		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();
		initPramaer(baseParams);

		if (!TextUtils.isEmpty(product_id)) {
			baseParams.add(new BasicNameValuePair("product_id", product_id));
		}
		baseParams.add(new BasicNameValuePair("amout", amout));

		String str = mRequest.requestData(baseParams, single_url_content
				+ "vip._mobileBuyVipProductNew");

		if (!TextUtils.isEmpty(str)) {
			payOrderBeand = new PayOrderBeand();

			payOrderBeand.parseJSON(new JSONObject(str), mContext);
		}
		return payOrderBeand;
	}

	/**
	 * 方法名：getPayForDevice_anonymous 功能描述：未登录时为设备购买
	 * 
	 * @param deviceID
	 * @param product_id
	 * @param amout
	 * @return PayOrderBeand
	 * @throws IOException
	 * @throws TimeoutException
	 * @throws JSONException
	 * @throws Exception
	 */
	public PayOrderBeand getPayForDevice_anonymous(String deviceID,
			String product_id, String amout) throws IOException,
			TimeoutException, JSONException, Exception {
		// No initPramaer here, so the order is placed without luid or device and identifies the
		// buyer only by device_id.
		PayOrderBeand payOrderBeand = null;

		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();

		if (!TextUtils.isEmpty(deviceID)) {
			baseParams.add(new BasicNameValuePair("device_id", deviceID));
		}

		if (!TextUtils.isEmpty(product_id)) {
			baseParams.add(new BasicNameValuePair("product_id", product_id));
		}
		baseParams.add(new BasicNameValuePair("amout", amout));

		String str = mRequest.requestData(baseParams, single_url_content
				+ "vip._nmobileBuyDeviceVipProduct");

		if (!TextUtils.isEmpty(str)) {
			payOrderBeand = new PayOrderBeand();

			payOrderBeand.parseJSON(new JSONObject(str), mContext);
		}
		return payOrderBeand;
	}

	/**
	 * 方法名：getVipPayForDevice_anonymous 功能描述：未登录时为设备购买
	 * 
	 * @param deviceID
	 * @param product_id
	 * @param amout
	 * @return PayOrderBeand
	 * @throws IOException
	 * @throws TimeoutException
	 * @throws JSONException
	 * @throws Exception
	 */
	public PayOrderBeand getVipPayForDevice_anonymous(String deviceID,
			String product_id, String amout) throws IOException,
			TimeoutException, JSONException, Exception {
		// Anonymous variant of the newer order endpoint, with the same pairs and null-on-empty
		// handling as getPayForDevice_anonymous.
		PayOrderBeand payOrderBeand = null;

		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();

		if (!TextUtils.isEmpty(deviceID)) {
			baseParams.add(new BasicNameValuePair("device_id", deviceID));
		}

		if (!TextUtils.isEmpty(product_id)) {
			baseParams.add(new BasicNameValuePair("product_id", product_id));
		}
		baseParams.add(new BasicNameValuePair("amout", amout));

		String str = mRequest.requestData(baseParams, single_url_content
				+ "vip._nmobileBuyDeviceVipProductNew");

		if (!TextUtils.isEmpty(str)) {
			payOrderBeand = new PayOrderBeand();

			payOrderBeand.parseJSON(new JSONObject(str), mContext);
		}
		return payOrderBeand;
	}

	/**
	 * 方法名：getVipPayForDevice 功能描述：为设备购买
	 * 
	 * @param deviceID
	 * @param product_id
	 * @param amout
	 * @return PayOrderBeand
	 * @throws IOException
	 * @throws TimeoutException
	 * @throws JSONException
	 * @throws Exception
	 */
	public PayOrderBeand getVipPayForDevice(String deviceID,
			String product_id, String amout) throws IOException,
			TimeoutException, JSONException, Exception {
		// Logged-in device purchase on the newer endpoint; luid and device come first, then
		// device_id, product_id and amout.
		PayOrderBeand payOrderBeand = null;

		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();
		initPramaer(baseParams);

		if (!TextUtils.isEmpty(product_id)) {

			baseParams.add(new BasicNameValuePair("device_id", deviceID));
		}

		if (!TextUtils.isEmpty(product_id)) {
			baseParams.add(new BasicNameValuePair("product_id", product_id));
		}
		baseParams.add(new BasicNameValuePair("amout", amout));

		String str = mRequest.requestData(baseParams, single_url_content
				+ "vip._mobileBuyDeviceVipProductNew");

		if (!TextUtils.isEmpty(str)) {
			payOrderBeand = new PayOrderBeand();

			payOrderBeand.parseJSON(new JSONObject(str), mContext);
		}
		return payOrderBeand;
	}

	/**
	 * 方法名：getPayForDevice 功能描述：为设备购买
	 * 
	 * @param deviceID
	 * @param product_id
	 * @param amout
	 * @return PayOrderBeand
	 * @throws IOException
	 * @throws TimeoutException
	 * @throws JSONException
	 * @throws Exception
	 */
	public PayOrderBeand getPayForDevice(String deviceID, String product_id,
			String amout) throws IOException, TimeoutException, JSONException,
			Exception {
		// Logged-in device purchase on the original endpoint, with the same pairs as
		// getVipPayForDevice.
		PayOrderBeand payOrderBeand = null;

		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();
		initPramaer(baseParams);

		if (!TextUtils.isEmpty(product_id)) {

			baseParams.add(new BasicNameValuePair("device_id", deviceID));
		}

		if (!TextUtils.isEmpty(product_id)) {
			baseParams.add(new BasicNameValuePair("product_id", product_id));
		}
		baseParams.add(new BasicNameValuePair("amout", amout));

		String str = mRequest.requestData(baseParams, single_url_content
				+ "vip._mobileBuyDeviceVipProduct");

		if (!TextUtils.isEmpty(str)) {
			payOrderBeand = new PayOrderBeand();

			payOrderBeand.parseJSON(new JSONObject(str), mContext);
		}
		return payOrderBeand;
	}

	/**
	 * 方法名：getVipPayRecord 功能描述：购买vip记录
	 * 
	 * @return VipPayRecordListBean
	 * @throws IOException
	 * @throws TimeoutException
	 * @throws Exception
	 */
	public VipPayRecordListBean getVipPayRecord() throws IOException,
			TimeoutException, Exception {
		// Sends only luid and device; returns null on an empty reply.
		VipPayRecordListBean vipPayRecordListBean = null;

		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();
		initPramaer(baseParams);

		String str = mRequest.requestData(baseParams, single_url_content
				+ "vip.listVipOrders");

		if (!TextUtils.isEmpty(str)) {
			vipPayRecordListBean = new VipPayRecordListBean();

			vipPayRecordListBean.parseJSON(new JSONObject(str), mContext);
		}
		return vipPayRecordListBean;
	}

	/**
	 * 方法名：add_album_to_program 功能描述：绑定专辑到节目
	 * 
	 * @param program_id
	 * @param album_id
	 * @return Result
	 * @throws IOException
	 * @throws TimeoutException
	 * @throws JSONException
	 */
	public Result add_album_to_program(String program_id, String album_id)
			throws IOException, TimeoutException, JSONException {
		// The album id is sent under "salbum_id"; both ids are optional and the Result holds only
		// the server's "err".
		Result result = null;
		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();
		initPramaer(baseParams);

		if (!TextUtils.isEmpty(program_id)) {
			baseParams.add(new BasicNameValuePair("program_id", program_id));
		}
		if (!TextUtils.isEmpty(album_id)) {
			baseParams.add(new BasicNameValuePair("salbum_id", album_id));
		}
		String str = mRequest.requestData(baseParams, single_url_content
				+ "radio._appendSAlbum");

		if (!TextUtils.isEmpty(str)) {
			result = new Result();
			JSONObject obj = new JSONObject(str);
			if (obj != null) {
				String err = obj.optString("err");
				result.err = err;
			}
		}
		return result;
	}

	/**
	 * 方法名：bindDeviceOfPush 功能描述：绑定第三方推送
	 * 
	 * @param device_id
	 * @return Result
	 * @throws IOException
	 * @throws TimeoutException
	 * @throws JSONException
	 */
	public Result bindDeviceOfPush(String device_id) throws IOException,
			TimeoutException, JSONException {
		// Logs the device id before the request and the raw reply after it; a Result appears only
		// for a non-empty reply.
		Log.i(LOG_TAG, " bindDeviceOfPush      device_id=" + device_id);
		Result result = null;
		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();
		initPramaer(baseParams);
		baseParams.add(new BasicNameValuePair("device_id", device_id));

		String str = mRequest.requestData(baseParams, single_url_content
				+ "push._bindDevice");

		if (!TextUtils.isEmpty(str)) {
			Log.i(LOG_TAG, " bindDeviceOfPush      json=" + str);
			result = new Result();
			result.err = new JSONObject(str).optString("err");
		}
		return result;
	}

	/**
	 * 方法名：unbindDeviceOfPush 功能描述：解绑定第三方推送
	 * 
	 * @param device_id
	 * @return Result
	 * @throws IOException
	 * @throws TimeoutException
	 * @throws JSONException
	 */
	public Result unbindDeviceOfPush(String device_id) throws IOException,
			TimeoutException, JSONException {

		// Mirror of bindDeviceOfPush against push._unbindDevice; the device id is sent even when
		// null.
		Result result = null;
		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();
		initPramaer(baseParams);
		baseParams.add(new BasicNameValuePair("device_id", device_id));

		String str = mRequest.requestData(baseParams, single_url_content
				+ "push._unbindDevice");
		if (!TextUtils.isEmpty(str)) {
			Log.i(LOG_TAG, "-------------unbindDeviceOfPush--------------json=="
					+ str);
			result = new Result();
			result.err = new JSONObject(str).optString("err");
		}
		return result;
	}

	/**
	 * 方法名：bindTagDeviceOfPush 功能描述：绑定第三方推送的标签
	 * 
	 * @param tags
	 * @return Result
	 * @throws IOException
	 * @throws TimeoutException
	 * @throws JSONException
	 */
	public Result bindTagDeviceOfPush(String tags) throws IOException,
			TimeoutException, JSONException {

		// The tags string goes out as given; the format is whatever the push service expects.
		Result result = null;
		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();
		initPramaer(baseParams);
		baseParams.add(new BasicNameValuePair("tags", tags));

		String str = mRequest.requestData(baseParams, single_url_content
				+ "push._bindTag");
		if (!TextUtils.isEmpty(str)) {
			Log.i(LOG_TAG, "-------------bindTagDeviceOfPush--------------json=="
					+ str);
			result = new Result();
			result.err = new JSONObject(str).optString("err");
		}
		return result;
	}

	/**
	 * 方法名：getMarketCode 功能描述：上传设备和市场信息
	 * 
	 * @return Result
	 * @throws Exception
	 */

	public Result getMarketCode(String macAddress, String model, String phoneId,
			String release, String market) throws Exception {
		// Sends device and market details with no luid; optString gives "" for a missing "err", so
		// the log call below always receives a string.
		Result result = null;
		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();

		baseParams.add(new BasicNameValuePair("mac", macAddress));
		baseParams.add(new BasicNameValuePair("p_mod", model));

		if (!TextUtils.isEmpty(phoneId)) {
			baseParams.add(new BasicNameValuePair("p_nmb", phoneId));
		} else {
			// An empty phone id is replaced by a fixed placeholder string so the p_nmb pair is
			// always present.
			baseParams.add(new BasicNameValuePair("p_nmb", "00000000000"));
		}

		baseParams.add(new BasicNameValuePair("os_mod", release));
		// The market value is sent under the key "address".
		baseParams.add(new BasicNameValuePair("address", market));

		String str = mRequest.requestData(baseParams, single_url_content
				+ "other._addAppDownLog");

		if (!TextUtils.isEmpty(str)) {
			result = new Result();
			result.err = new JSONObject(str).optString("err");
			Log.e("result.err", result.err);
		}

		return result;
	}

	public Result getCreateHardWare(String hardWareID) throws IOException,
			TimeoutException, JSONException {
		// Sends only hardWareID, without luid or device, to other._addAppDownLog and returns the
		// reply's "err".
		Result result = null;
		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();

		baseParams.add(new BasicNameValuePair("hardWareID", hardWareID));

		String str = mRequest.requestData(baseParams, single_url_content
				+ "other._addAppDownLog");

		if (!TextUtils.isEmpty(str)) {
			result = new Result();
			result.err = new JSONObject(str).optString("err");
			Log.e("result.err", result.err);
		}

		return result;
	}

	public Result getHardWareInfo(String uid) throws IOException,
			TimeoutException, JSONException {
		// Overload taking only a uid; it returns a Result holding "err" rather than the
		// HardWareInfoBean of the two-argument form.
		Result result = null;
		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();

		baseParams.add(new BasicNameValuePair("uid", uid));

		String str = mRequest.requestData(baseParams, single_url_content
				+ "other._addAppDownLog");

		if (!TextUtils.isEmpty(str)) {
			result = new Result();
			result.err = new JSONObject(str).optString("err");
			Log.e("result.err", result.err);
		}

		return result;
	}

	/**
	 * 方法名：getHardWareList 功能描述：获取用户的硬件列表
	 * 
	 * @param user_id
	 * @return HardWareBeanList
	 * @throws Exception
	 */

	public HardWareBeanList getHardWareList(String user_id) throws Exception {
		// Returns null on an empty reply; otherwise HardWareBeanList reads the user's devices.
		HardWareBeanList hardWareBeanList = null;

		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();

		initPramaer(baseParams);

		baseParams.add(new BasicNameValuePair("uid", user_id));

		String str = mRequest.requestData(baseParams, single_url_content
				+ "user.queryUserDeviceList");

		if (!TextUtils.isEmpty(str)) {
			hardWareBeanList = new HardWareBeanList();
			hardWareBeanList.parseJSON(new JSONObject(str), mContext);
		}

		return hardWareBeanList;
	}

	/**
	 * 方法名：getHardWareState 功能描述：硬件激活后，用户绑定硬件
	 * 
	 * @param user_id
	 * @param hardWareID
	 * @return HardWareStateBean
	 * @throws Exception
	 */

	public HardWareStateBean getHardWareState(String user_id, String hardWareID)
			throws Exception {
		// Binds the device to the user by sending uid and device_id; returns null on an empty
		// reply.
		HardWareStateBean hardWareStateBean = null;

		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();
		initPramaer(baseParams);
		baseParams.add(new BasicNameValuePair("uid", user_id));
		baseParams.add(new BasicNameValuePair("device_id", hardWareID));

		String str = mRequest.requestData(baseParams, single_url_content
				+ "user.bindUserDevice");

		if (!TextUtils.isEmpty(str)) {
			hardWareStateBean = new HardWareStateBean();
			hardWareStateBean.parseJSON(new JSONObject(str), mContext);
		}

		return hardWareStateBean;
	}

	/**
	 * 方法名：getHardWareInfo 功能描述：查询用户的硬件信息
	 * 
	 * @param user_id
	 * @param hardWareID
	 * @return HardWareInfoBean
	 * @throws JSONException
	 * @throws Exception
	 */

	public HardWareInfoBean getHardWareInfo(String user_id, String hardWareID)
			throws JSONException, Exception {
		// Logged-in lookup of one device; the unauthenticated form is getHardWareInfoForPayMoney.
		HardWareInfoBean hardWareInfoBean = null;

		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();
		initPramaer(baseParams);
		baseParams.add(new BasicNameValuePair("uid", user_id));
		baseParams.add(new BasicNameValuePair("device_id", hardWareID));

		String str = mRequest.requestData(baseParams, single_url_content
				+ "user.queryUserDevice");

		if (!TextUtils.isEmpty(str)) {
			hardWareInfoBean = new HardWareInfoBean();
			hardWareInfoBean.parseJSON(new JSONObject(str), mContext);
		}

		return hardWareInfoBean;
	}

	/**
	 * 方法名：getHardWareInfoForPayMoney 功能描述：未登录时查询硬件信息
	 * 
	 * @param hardWareID
	 * @return HardWareInfoBean
	 * @throws JSONException
	 * @throws Exception
	 */

	public HardWareInfoBean getHardWareInfoForPayMoney(String hardWareID)
			throws JSONException, Exception {
		// Sends only device_id, with no luid, to user.nlqueryUserDevice, so a device can be looked
		// up before login.
		HardWareInfoBean hardWareInfoBean = null;

		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();

		baseParams.add(new BasicNameValuePair("device_id", hardWareID));

		String str = mRequest.requestData(baseParams, single_url_content
				+ "user.nlqueryUserDevice");

		if (!TextUtils.isEmpty(str)) {
			hardWareInfoBean = new HardWareInfoBean();
			hardWareInfoBean.parseJSON(new JSONObject(str), mContext);
		}

		return hardWareInfoBean;
	}

	/**
	 * 方法名：getUnbindHardWareState 功能描述：解绑定硬件
	 * 
	 * @param user_id
	 * @param hardWareID
	 * @return UnbindHardWareBean
	 * @throws JSONException
	 * @throws Exception
	 */

	public UnbindHardWareBean getUnbindHardWareState(String user_id,
			String hardWareID) throws JSONException, Exception {
		// Unbinds using uid and device_id; returns null on an empty reply.
		UnbindHardWareBean unbindHardWareBean = null;

		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();
		initPramaer(baseParams);
		baseParams.add(new BasicNameValuePair("uid", user_id));
		baseParams.add(new BasicNameValuePair("device_id", hardWareID));

		String str = mRequest.requestData(baseParams, single_url_content
				+ "user.unbindUserDevice");

		if (!TextUtils.isEmpty(str)) {
			unbindHardWareBean = new UnbindHardWareBean();
			unbindHardWareBean.parseJSON(new JSONObject(str), mContext);
		}

		return unbindHardWareBean;
	}

	/**
	 * 方法名：getPlayPlanList 功能描述：获取播放方案列表
	 * 
	 * @param user_id
	 * @return PlayPlanBeanList
	 * @throws JSONException
	 * @throws Exception
	 */

	public PlayPlanBeanList getPlayPlanList(String user_id) throws JSONException,
			Exception {
		// Sends uid with the common pairs; returns null on an empty reply.
		PlayPlanBeanList playPlanBeanList = null;

		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();
		initPramaer(baseParams);

		baseParams.add(new BasicNameValuePair("uid", user_id));

		String str = mRequest.requestData(baseParams, single_url_content
				+ "user.getPlayPlan");

		if (!TextUtils.isEmpty(str)) {
			playPlanBeanList = new PlayPlanBeanList();
			playPlanBeanList.parseJSON(new JSONObject(str), mContext);
		}

		return playPlanBeanList;
	}

	/**
	 * 方法名：getPlayPlanDir 功能描述：获取播放方案 节目列表
	 * 
	 * @param user_id
	 * @return PlayPlanDirBean
	 * @throws JSONException
	 * @throws Exception
	 */

	public PlayPlanDirBean getPlayPlanDir(String user_id) throws JSONException,
			Exception {
		// Fetches the folders a plan can play from, for the given uid; null on an empty reply.
		PlayPlanDirBean playPlanDirBean = null;

		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();
		initPramaer(baseParams);

		baseParams.add(new BasicNameValuePair("uid", user_id));

		String str = mRequest.requestData(baseParams, single_url_content
				+ "user.getDirs");

		if (!TextUtils.isEmpty(str)) {
			playPlanDirBean = new PlayPlanDirBean();
			playPlanDirBean.parseJSON(new JSONObject(str), mContext);
		}

		return playPlanDirBean;
	}

	/**
	 * 方法名：getPlayPlanAddState 功能描述：硬件绑定设备，播放方案添加
	 * 
	 * @param user_id
	 * @param time
	 *            播放间隔
	 * @param planRepeatTime
	 *            播放重复
	 * @param planName
	 *            方案名
	 * @param planFiles
	 *            播放文件列表
	 * @return PlayPlanAddBean
	 * @throws JSONException
	 * @throws Exception
	 */

	public PlayPlanAddBean getPlayPlanAddState(String user_id,
			String time, String planRepeatTime, String planName,
			String planFiles) throws JSONException, Exception {
		// Argument names map to server keys as time→playInterval, planRepeatTime→playRepeat,
		// planName→planName, planFiles→playFolder; all are sent even when null.
		PlayPlanAddBean playPlanAddBean = null;

		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();
		initPramaer(baseParams);

		baseParams.add(new BasicNameValuePair("uid", user_id));
		baseParams.add(new BasicNameValuePair("playInterval", time));
		baseParams.add(new BasicNameValuePair("playRepeat", planRepeatTime));
		baseParams.add(new BasicNameValuePair("planName", planName));
		baseParams.add(new BasicNameValuePair("playFolder", planFiles));

		String str = mRequest.requestData(baseParams, single_url_content
				+ "user.addPlayPlan");

		if (!TextUtils.isEmpty(str)) {
			playPlanAddBean = new PlayPlanAddBean();
			playPlanAddBean.parseJSON(new JSONObject(str), mContext);
		}

		return playPlanAddBean;
	}

	/**
	 * 方法名：updatePlayPlanInfo 功能描述：修改方案信息
	 * 
	 * @param user_id
	 * @param planId
	 *            方案id
	 * @param time
	 *            播放间隔
	 * @param planRepeatTime
	 *            播放重复
	 * @param planName
	 *            方案名
	 * @param planFiles
	 *            播放文件列表
	 * @return PlayPlanStateBean
	 * @throws JSONException
	 * @throws Exception
	 */

	public PlayPlanStateBean updatePlayPlanInfo(String user_id, String planId,
			String time, String planRepeatTime, String planName,
			String planFiles) throws JSONException, Exception {
		// Same key mapping as getPlayPlanAddState plus planId, posted to user.updatePlayPlan.
		PlayPlanStateBean playPlanStateBean = null;

		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();
		initPramaer(baseParams);

		baseParams.add(new BasicNameValuePair("uid", user_id));
		baseParams.add(new BasicNameValuePair("planId", planId));
		baseParams.add(new BasicNameValuePair("playInterval", time));

		baseParams.add(new BasicNameValuePair("playRepeat", planRepeatTime));
		baseParams.add(new BasicNameValuePair("planName", planName));
		baseParams.add(new BasicNameValuePair("playFolder", planFiles));

		String str = mRequest.requestData(baseParams, single_url_content
				+ "user.updatePlayPlan");

		if (!TextUtils.isEmpty(str)) {
			playPlanStateBean = new PlayPlanStateBean();
			playPlanStateBean.parseJSON(new JSONObject(str), mContext);
		}

		return playPlanStateBean;
	}

	/**
	 * 方法名：updateOpenState 功能描述：修改方案开关状态
	 * 
	 * @param user_id
	 * @param planId
	 *            方案id
	 * @param open
	 *            开关状态
	 * @return PlayPlanStateBean
	 * @throws JSONException
	 * @throws Exception
	 */

	public PlayPlanStateBean updateOpenState(String user_id, String planId,
			String open) throws JSONException, Exception {
		// Shares user.updatePlayPlan with updatePlayPlanInfo but sends only planId and open, so
		// the server receives a different set of keys for a toggle.
		PlayPlanStateBean playPlanStateBean = null;

		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();
		initPramaer(baseParams);

		baseParams.add(new BasicNameValuePair("uid", user_id));
		baseParams.add(new BasicNameValuePair("planId", planId));
		baseParams.add(new BasicNameValuePair("open", open));

		String str = mRequest.requestData(baseParams, single_url_content
				+ "user.updatePlayPlan");

		if (!TextUtils.isEmpty(str)) {
			playPlanStateBean = new PlayPlanStateBean();
			playPlanStateBean.parseJSON(new JSONObject(str), mContext);
		}

		return playPlanStateBean;
	}

	/**
	 * 方法名：deletePlayPlan 功能描述：删除用户的播放方案
	 * 
	 * @param user_id
	 * @param planId
	 *            方案id
	 * @return PlayPlanDelStateBean
	 * @throws JSONException
	 * @throws Exception
	 */

	public PlayPlanDelStateBean deletePlayPlan(String user_id, String planId)
			throws JSONException, Exception {
		// Deletes by uid and planId; returns null on an empty reply.
		PlayPlanDelStateBean playPlanDelStateBean = null;

		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();
		initPramaer(baseParams);

		baseParams.add(new BasicNameValuePair("uid", user_id));
		baseParams.add(new BasicNameValuePair("planId", planId));

		String str = mRequest.requestData(baseParams, single_url_content
				+ "user.delPlayPlan");

		if (!TextUtils.isEmpty(str)) {
			playPlanDelStateBean = new PlayPlanDelStateBean();
			playPlanDelStateBean.parseJSON(new JSONObject(str), mContext);
		}

		return playPlanDelStateBean;
	}

	/**
	 * 方法名：updatePerInfo 功能描述：用户信息更改
	 * 
	 * @param user_id
	 * @param userNickName
	 *            昵称
	 * @param userBirthday
	 *            生日
	 * @param userSex
	 *            性别
	 * @return StateBean
	 * @throws JSONException
	 * @throws Exception
	 */

	public StateBean updatePerInfo(String user_id, String userNickName,
			String userBirthday, String userSex) throws JSONException, Exception {
		// The nickname is sent under the key "uname"; every field is sent even when null.
		StateBean stateBean = null;

		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();
		initPramaer(baseParams);

		baseParams.add(new BasicNameValuePair("uid", user_id));
		baseParams.add(new BasicNameValuePair("uname", userNickName));
		baseParams.add(new BasicNameValuePair("birthday", userBirthday));
		baseParams.add(new BasicNameValuePair("sex", userSex));

		String str = mRequest.requestData(baseParams, single_url_content
				+ "user.updateUserInfo");

		if (!TextUtils.isEmpty(str)) {
			stateBean = new StateBean();
			stateBean.parseJSON(new JSONObject(str), mContext);
		}

		return stateBean;
	}

	/**
	 * 方法名：updatePassWord 功能描述：修改用户密码
	 * 
	 * @param user_id
	 * @param oldPassword
	 *            原密码
	 * @param newPassword
	 *            新密码
	 * @return StateBean
	 * @throws JSONException
	 * @throws Exception
	 */

	public StateBean updatePassWord(String user_id, String oldPassword,
			String newPassword) throws JSONException, Exception {
		// Old and new passwords go out as "olPasswd" and "nwPasswd"; null on an empty reply.
		StateBean stateBean = null;

		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();
		initPramaer(baseParams);

		baseParams.add(new BasicNameValuePair("uid", user_id));
		baseParams.add(new BasicNameValuePair("olPasswd", oldPassword));
		baseParams.add(new BasicNameValuePair("nwPasswd", newPassword));

		String str = mRequest.requestData(baseParams, single_url_content
				+ "user._updatePwd");

		if (!TextUtils.isEmpty(str)) {
			stateBean = new StateBean();
			stateBean.parseJSON(new JSONObject(str), mContext);
		}

		return stateBean;
	}

	/**
	 * 方法名：unbindThird 功能描述：解绑第三方账号
	 * 
	 * @param user_id
	 * @param third_type
	 * @return StateBean
	 * @throws JSONException
	 * @throws Exception
	 */

	public StateBean unbindThird(String user_id, String third_type)
			throws JSONException, Exception {
		// Sends uid and third_type to user._bunbindThird and parses into StateBean; null on an
		// empty reply.
		StateBean stateBean = null;

		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();
		initPramaer(baseParams);

		baseParams.add(new BasicNameValuePair("uid", user_id));
		baseParams.add(new BasicNameValuePair("third_type", third_type));

		String str = mRequest.requestData(baseParams, single_url_content
				+ "user._bunbindThird");

		if (!TextUtils.isEmpty(str)) {
			stateBean = new StateBean();
			stateBean.parseJSON(new JSONObject(str), mContext);
		}

		return stateBean;
	}

	/**
	 * 方法名：thirdBindEmail 功能描述：第三方登陆绑定邮箱
	 * 
	 * @param email
	 *            用户email
	 * @param password
	 *            密码
	 * @return StateBean
	 * @throws IOException
	 * @throws TimeoutException
	 * @throws JSONException
	 * @throws Exception
	 */

	public StateBean thirdBindEmail(String email, String password)
			throws IOException, TimeoutException, JSONException, Exception {
		// Parses without an emptiness check, so an empty reply throws JSONException; the returned
		// value is whatever parseJSON returns.
		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();

		initPramaer(baseParams);

		baseParams.add(new BasicNameValuePair("email", email));
		baseParams.add(new BasicNameValuePair("passwd", password));

		String str = mRequest.requestData(baseParams, single_url_content
				+ "user._bindThirdEmail");

		StateBean data = new StateBean();
		return data.parseJSON(new JSONObject(str), mContext);
	}

	/**
	 * 方法名：CheckPassWord 功能描述：验证登陆密码
	 * 
	 * @param password
	 *            输入密码
	 * @return StateBean
	 * @throws IOException
	 * @throws TimeoutException
	 * @throws JSONException
	 * @throws Exception
	 */

	public StateBean CheckPassWord(String password) throws IOException,
			TimeoutException, JSONException, Exception {
		// Posts only the password with the common pairs; an empty reply throws JSONException.
		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();

		initPramaer(baseParams);

		baseParams.add(new BasicNameValuePair("passwd", password));

		String str = mRequest.requestData(baseParams, single_url_content
				+ "user._verifyPwd");

		StateBean data = new StateBean();
		return data.parseJSON(new JSONObject(str), mContext);
	}

	/**
	 * 方法名：updateEmail 功能描述：更新邮箱
	 * 
	 * @param email
	 *            用户email
	 * @return StateBean
	 * @throws IOException
	 * @throws TimeoutException
	 * @throws JSONException
	 * @throws Exception
	 */

	public StateBean updateEmail(String email) throws IOException,
			TimeoutException, JSONException, Exception {
		// Same shape as CheckPassWord with an email pair, posted to user._updateEmail.
		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();

		initPramaer(baseParams);

		baseParams.add(new BasicNameValuePair("email", email));

		String str = mRequest.requestData(baseParams, single_url_content
				+ "user._updateEmail");

		StateBean data = new StateBean();
		return data.parseJSON(new JSONObject(str), mContext);
	}

	/**
	 * 方法名：checkUser 功能描述：验证第三方是否注册过
	 * 
	 * @param third_id
	 * @param third_type
	 * @return StateBean
	 * @throws Exception
	 */

	public StateBean checkUser(String third_id, String third_type)
			throws Exception {
		// Both ids are optional; an empty reply returns an unfilled StateBean rather than
		// throwing.
		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();

		initPramaer(baseParams);

		if (!TextUtils.isEmpty(third_id)) {
			baseParams.add(new BasicNameValuePair("third_id", third_id));

		}
		if (!TextUtils.isEmpty(third_type)) {
			baseParams.add(new BasicNameValuePair("third_type", third_type));
		}

		String str = mRequest.requestData(baseParams, single_url_content
				+ "user._verifyThird");

		StateBean stateBean = new StateBean();

		if (!TextUtils.isEmpty(str)) {

			stateBean.parseJSON(new JSONObject(str), mContext);
		}

		return stateBean;
	}

	/**
	 * 方法名：getNewUserInfo 功能描述：获取用户信息
	 * 
	 * @param third_id
	 * @param third_type
	 * @param access_token
	 * @param email
	 * @param passwd
	 * @return RegisterOrResetBean
	 * @throws Exception
	 */

	public RegisterOrResetBean getNewUserInfo(String third_id,
			String third_type, String access_token, String expires,
			String photo_url, String nick_name, String name, String email,
			String passwd) throws Exception {
		// Sends no luid or device; every field, email and passwd included, is added only when
		// non-empty, and an empty reply returns an unfilled bean.
		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();

		if (!TextUtils.isEmpty(third_id)) {
			baseParams.add(new BasicNameValuePair("third_id", third_id));

		}
		if (!TextUtils.isEmpty(third_type)) {
			baseParams.add(new BasicNameValuePair("third_type", third_type));
		}
		if (!TextUtils.isEmpty(access_token)) {
			baseParams
					.add(new BasicNameValuePair("access_token", access_token));
		}
		if (!TextUtils.isEmpty(expires)) {

			baseParams.add(new BasicNameValuePair("expires", expires));
		}

		if (!TextUtils.isEmpty(photo_url)) {

			baseParams.add(new BasicNameValuePair("photo", photo_url));
		}
		if (!TextUtils.isEmpty(nick_name)) {

			baseParams.add(new BasicNameValuePair("nickname", nick_name));
		}
		if (!TextUtils.isEmpty(name)) {

			baseParams.add(new BasicNameValuePair("name", name));
		}
		if (!TextUtils.isEmpty(email)) {

			baseParams.add(new BasicNameValuePair("email", email));
		}
		if (!TextUtils.isEmpty(passwd)) {
			baseParams.add(new BasicNameValuePair("passwd", passwd));
		}

		String str = mRequest.requestData(baseParams, single_url_content
				+ "user._loginThirdx");

		RegisterOrResetBean registerOrResetBean = new RegisterOrResetBean();

		if (!TextUtils.isEmpty(str)) {

			registerOrResetBean.parseJSON(new JSONObject(str), mContext);
		}

		return registerOrResetBean;
	}

	/**
	 * 方法名：checkDevice 功能描述：查看当前设备无效与否
	 * 
	 * @param deviceID
	 * @return StateBean
	 * @throws IOException
	 * @throws TimeoutException
	 * @throws JSONException
	 * @throws Exception
	 */

	public StateBean checkDevice(String deviceID) throws IOException,
			TimeoutException, JSONException, Exception {
		// Sends only device_id, without luid, so device validity can be checked before login; an
		// empty reply throws JSONException.
		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();

		baseParams.add(new BasicNameValuePair("device_id", deviceID));

		String str = mRequest.requestData(baseParams, single_url_content
				+ "user.isValidDevice");

		StateBean data = new StateBean();
		return data.parseJSON(new JSONObject(str), mContext);
	}

	/**
	 * 方法名：addPlayedRecord 功能描述：添加播放记录
	 * 
	 * @param recordID
	 * @return StateBean
	 * @throws IOException
	 * @throws TimeoutException
	 * @throws JSONException
	 * @throws Exception
	 */

	public StateBean addPlayedRecord(String recordID) throws IOException,
			TimeoutException, JSONException, Exception {
		// Posts through HttpUtils with a map instead of requestData, so no luid or device is
		// added; "type" is fixed at "1".
		Map<String, String> params = new HashMap<String, String>();
		params.put("program_id", recordID);
		params.put("type", "1");

		// This URL carries a ".json" suffix after the method name, unlike the other endpoints in
		// this class.
		String str = mHttpUtils.post(single_url_content
				+ "user.addRecordWeb.json", params);
		StateBean data = new StateBean();
		return data.parseJSON(new JSONObject(str), mContext);
	}

	/**
	 * 方法名：getDjWeibo 功能描述：获取DJ微博
	 * 
	 * @param programID
	 * @param type
	 * @return StateBean
	 * @throws IOException
	 * @throws TimeoutException
	 * @throws JSONException
	 * @throws Exception
	 */

	public StateBean getDjWeibo(String programID, String type)
			throws IOException, TimeoutException, JSONException, Exception {
		// The type argument is sent under the key "wtype"; an empty reply throws JSONException.
		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();

		initPramaer(baseParams);

		baseParams.add(new BasicNameValuePair("program_id", programID));
		baseParams.add(new BasicNameValuePair("wtype", type));

		String str = mRequest.requestData(baseParams, single_url_content
				+ "user.getWeiBoName");

		StateBean data = new StateBean();
		return data.parseJSON(new JSONObject(str), mContext);
	}

	/**
	 * 方法名：getAdPicAndLink 功能描述：获取广告图片和链接
	 * 
	 * @return AdPicAndLinkBean
	 * @throws JSONException
	 * @throws Exception
	 */

	public AdPicAndLinkBean getAdPicAndLink() throws JSONException, Exception {
		// Sends only the common pairs; an empty reply throws JSONException.
		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();

		initPramaer(baseParams);

		String str = mRequest.requestData(baseParams, single_url_content
				+ "play.getadve");

		AdPicAndLinkBean data = new AdPicAndLinkBean();
		return data.parseJSON(new JSONObject(str), mContext);
	}

	public StateBean getJdcz() throws JSONException, Exception {
		// Same request shape as getAdPicAndLink, posted to play.getjd and parsed into StateBean.
		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();

		initPramaer(baseParams);

		String str = mRequest.requestData(baseParams, single_url_content
				+ "play.getjd");

		StateBean data = new StateBean();
		return data.parseJSON(new JSONObject(str), mContext);
	}

	public UserAddressBean getAddress() throws JSONException, Exception {
		// Fetches the stored delivery address for the user identified by luid.
		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();

		initPramaer(baseParams);

		String str = mRequest.requestData(baseParams, single_url_content
				+ "buy.getAddress");

		UserAddressBean data = new UserAddressBean();
		return data.parseJSON(new JSONObject(str), mContext);
	}

	public StateBean setUserAdress(String name, String phone, String province,
			String city, String county, String detail_add)
			throws JSONException, Exception {
		// All six fields are sent as given; an empty reply throws JSONException.
		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();

		initPramaer(baseParams);

		baseParams.add(new BasicNameValuePair("name", name));
		baseParams.add(new BasicNameValuePair("phone", phone));
		baseParams.add(new BasicNameValuePair("province", province));
		baseParams.add(new BasicNameValuePair("city", city));
		// The county argument is sent under the key "area", and detail_add under "address".
		baseParams.add(new BasicNameValuePair("area", county));
		baseParams.add(new BasicNameValuePair("address", detail_add));

		String str = mRequest.requestData(baseParams, single_url_content
				+ "buy.saveAddress");

		StateBean data = new StateBean();
		return data.parseJSON(new JSONObject(str), mContext);
	}

	public PreOrderBean creatPreOrder(String goodsID, String amout,
			String channelID, String order_remarks) throws JSONException,
			Exception {
		// Sends goods id, amount, channel id and remarks to buy.getAppApiParameters; PreOrderBean
		// reads the order parameters from the reply.
		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();

		initPramaer(baseParams);

		baseParams.add(new BasicNameValuePair("goods_id", goodsID));
		baseParams.add(new BasicNameValuePair("amout", amout));
		baseParams.add(new BasicNameValuePair("channel_id", channelID));
		baseParams.add(new BasicNameValuePair("order_remarks", order_remarks));

		String str = mRequest.requestData(baseParams, single_url_content
				+ "buy.getAppApiParameters");

		PreOrderBean data = new PreOrderBean();
		return data.parseJSON(new JSONObject(str), mContext);
	}

	public CompleteOrderBean getOrderInfo(String order_id) throws JSONException,
			Exception {
		// Sends order_id to buy.getUserOrder and parses a single order.
		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();

		initPramaer(baseParams);

		baseParams.add(new BasicNameValuePair("order_id", order_id));

		String str = mRequest.requestData(baseParams, single_url_content
				+ "buy.getUserOrder");

		CompleteOrderBean data = new CompleteOrderBean();
		return data.parseJSON(new JSONObject(str), mContext);
	}

	public CompleteOrderListBean getAllOrderInfo() throws JSONException,
			Exception {
		// Calls buy.getUserOrder without an order_id and parses the reply as a list, so the same
		// endpoint serves both the single and the all-orders case.
		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();

		initPramaer(baseParams);

		String str = mRequest.requestData(baseParams, single_url_content
				+ "buy.getUserOrder");

		CompleteOrderListBean data = new CompleteOrderListBean();
		return data.parseJSON(new JSONObject(str), mContext);
	}

	public AllProgramOfChannelBean getallChannelProgram(String chanell_id)
			throws JSONException, Exception {
		// The key is spelled "chanell_id", matching the argument name.
		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();

		initPramaer(baseParams);
		baseParams.add(new BasicNameValuePair("chanell_id", chanell_id));

		String str = mRequest.requestData(baseParams, single_url_content
				+ "play.getProgramsNew");

		AllProgramOfChannelBean data = new AllProgramOfChannelBean();
		return data.parseJSON(new JSONObject(str), mContext);
	}

	public ProgramcollectionStateBean getcollectionState(String pid)
			throws JSONException, Exception {
		// Sends the program id under the short key "pid" to user.isUserProgram.
		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();

		initPramaer(baseParams);
		baseParams.add(new BasicNameValuePair("pid", pid));

		String str = mRequest.requestData(baseParams, single_url_content
				+ "user.isUserProgram");

		ProgramcollectionStateBean data = new ProgramcollectionStateBean();
		return data.parseJSON(new JSONObject(str), mContext);
	}

	/**
	 * 获取邀请码
	 * 
	 * @param type
	 * @return
	 * @throws JSONException
	 * @throws Exception
	 */

	public GetInviteCodeBean getInvitationCode(String type)
			throws JSONException, Exception {
		// Sends the code type with luid and device; an empty reply throws JSONException.
		ArrayList<NameValuePair> mArrayList = new ArrayList<NameValuePair>();

		initPramaer(mArrayList);
		mArrayList.add(new BasicNameValuePair("type", type));

		String mStr = mRequest.requestData(mArrayList, single_url_content
				+ "user.getInviteCode");

		GetInviteCodeBean data = new GetInviteCodeBean();
		return data.parseJSON(new JSONObject(mStr), mContext);

	}

	/**
	 * 输入邀请码领取时长
	 * 
	 * @param code
	 * @return
	 * @throws JSONException
	 * @throws Exception
	 */
	public ApplyInviteCodeBean applyInvitationCode(String code)
			throws JSONException, Exception {
		// Sends the entered code to user.applyInviteCode; parsing is left entirely to
		// ApplyInviteCodeBean.
		ArrayList<NameValuePair> mArrayList = new ArrayList<NameValuePair>();

		initPramaer(mArrayList);
		mArrayList.add(new BasicNameValuePair("code", code));

		String mStr = mRequest.requestData(mArrayList, single_url_content
				+ "user.applyInviteCode");

		ApplyInviteCodeBean data = new ApplyInviteCodeBean();

		return data.parseJSON(new JSONObject(mStr), mContext);
	}

	public GetRemainingTimeBean getRemainingTime() throws JSONException,
			Exception {
		// Sends only luid and device; an empty reply throws JSONException.
		ArrayList<NameValuePair> mArrayList = new ArrayList<NameValuePair>();

		initPramaer(mArrayList);

		String mStr = mRequest.requestData(mArrayList, single_url_content
				+ "user.getRemainingTime");

		GetRemainingTimeBean data = new GetRemainingTimeBean();

		return data.parseJSON(new JSONObject(mStr), mContext);
	}

}
