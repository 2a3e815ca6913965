/*
 * Wraps calls of the user API service in Rx Observables of parsed beans. Each call goes to
 * ApiFactory's user service and is composed with RetrofitCompose.baseApi for a single value or
 * newListApiV2 for a list. incrProgramShare instead goes through AppAccess.one with a field map.
 * Methods that need the current user read the token, MID or industry from UserInfoUtil when the
 * method runs, not when the Observable is subscribed; getIndustry sends an empty industry when
 * there is no user. Nothing is cached or stored here: the login methods hand back a LoginUserBean
 * without keeping it, and the only shared state is UserInfoUtil's login and ApiConfig's host.
 */
package com.ralnozo.core.net.access.api

import com.ralnozo.core.bean.app.CheckLavaMsgBean
import com.ralnozo.core.bean.app.FancyBean
import com.ralnozo.core.bean.app.IndustryBean
import com.ralnozo.core.bean.app.LavaMsgBean
import com.ralnozo.core.bean.remote_control.HardwareChannel
import com.ralnozo.core.bean.search.IndustryDetailBean
import com.ralnozo.core.bean.search.YunIndustryBean
import com.ralnozo.core.bean.user.CheckCommentBean
import com.ralnozo.core.bean.user.LoginUserBean
import com.ralnozo.core.bean.user.ShopBean
import com.ralnozo.core.bean.user.UserBindDeviceBean
import com.ralnozo.core.bean.user.UserDeviceInfoBean
import com.ralnozo.core.bean.user.UserInfoExtendBean
import com.ralnozo.core.bean.user.UserPhoneIsExist
import com.ralnozo.core.bean.user.UserSubscribe
import com.ralnozo.core.common.ApiConfig
import com.ralnozo.core.net.access.RetrofitCompose
import com.ralnozo.core.net.factory.ApiFactory
import com.ralnozo.core.utils.UserInfoUtil
import rx.Observable
import java.util.ArrayList

/**
 * 用户、消息、关注与设备；需要 token 或 mid 的接口取当前用户（或游客）的
 */
object UserAccess {

    /**
     * Sent as the source field of the two comment-box calls, so the server can tell this client's
     * answers apart; sendCaptchaValid does not use it and takes its source from the caller.
     */
    private const val SOURCE = "android"

    /**
     * A getter rather than a stored value: every call asks ApiFactory again, which returns its
     * cached service for the current ApiConfig.HOST or builds a new one after the host changed, so
     * this object never keeps a service bound to an old host.
     */
    private val api get() = ApiFactory.getInstance().userApiService

    /** 游客 token */
    @JvmStatic
    fun getToken(): Observable<LoginUserBean> =
        api.token.compose(RetrofitCompose.baseApi(LoginUserBean::class.java))

    /** 账号密码登录 */
    @JvmStatic
    fun merchantSignIn(account: String?, password: String?): Observable<LoginUserBean> =
        api.merchantSignIn(account, password).compose(RetrofitCompose.baseApi(LoginUserBean::class.java))

    /** 手机验证码登录（新号码即注册） */
    @JvmStatic
    fun merchantMobileCaptchaLogin(mobile: String?, captcha: String?): Observable<LoginUserBean> =
        api.merchantMobileCaptchaLogin(mobile, captcha).compose(RetrofitCompose.baseApi(LoginUserBean::class.java))

    /** 注册 */
    @JvmStatic
    fun merchantRegister(uname: String?, password: String?, mobile: String?, captcha: String?): Observable<LoginUserBean> =
        api.merchantRegister(uname, password, mobile, captcha).compose(RetrofitCompose.baseApi(LoginUserBean::class.java))

    /** 第三方登录 */
    @JvmStatic
    fun thirdPartyLogin(thirdId: String?, thirdType: String?, params: Map<String, Any?>): Observable<LoginUserBean> =
        api.thirdPartyLogin(thirdId, thirdType, params).compose(RetrofitCompose.baseApi(LoginUserBean::class.java))

    /** 当前账号绑定手机号 */
    @JvmStatic
    fun bindingMobileCaptchaLogin(mobile: String?, captcha: String?): Observable<LoginUserBean> =
        api.bindingMobileCaptchaLogin(mobile, captcha).compose(RetrofitCompose.baseApi(LoginUserBean::class.java))

    /** 当前用户的信息 */
    @JvmStatic
    val userInfo: Observable<LoginUserBean>
        get() = api.getUserInfo(UserInfoUtil.getUserToken()).compose(RetrofitCompose.baseApi(LoginUserBean::class.java))

    /** 当前用户的会员信息 */
    @JvmStatic
    fun getVipUserInfo(): Observable<LoginUserBean> =
        api.vipUserInfo.compose(RetrofitCompose.baseApi(LoginUserBean::class.java))

    /** 能量、积分与用户名 */
    @JvmStatic
    fun getUserInfoExtend(): Observable<UserInfoExtendBean> =
        api.userInfoExtend.compose(RetrofitCompose.baseApi(UserInfoExtendBean::class.java))

    /** 店铺概况 */
    @JvmStatic
    fun overview(): Observable<ShopBean> =
        api.overview(UserInfoUtil.getMID()).compose(RetrofitCompose.baseApi(ShopBean::class.java))

    /** 手机号是否已注册 */
    @JvmStatic
    fun checkMerchantMobile(mobile: String?): Observable<UserPhoneIsExist> =
        api.checkMerchantMobile(mobile).compose(RetrofitCompose.baseApi(UserPhoneIsExist::class.java))

    /**
     * Asks the server to send a verification code to mobile; action and source go out exactly as
     * the caller passes them. The answer's data is read as a String, and a refusal reaches the
     * subscriber as an ApiException, as with the other baseApi calls.
     */
    @JvmStatic
    fun sendCaptchaValid(mobile: String?, action: String?, source: String?): Observable<String> =
        api.sendCaptchaValid(mobile, action, source).compose(RetrofitCompose.baseApi(String::class.java))

    /**
     * Checks a code on its own, without logging in or changing the password. A wrong code comes
     * back as an error rather than as a value, so callers act on onError, not on the String.
     */
    @JvmStatic
    fun checkCaptcha(mobile: String?, captcha: String?): Observable<String> =
        api.checkCaptcha(mobile, captcha).compose(RetrofitCompose.baseApi(String::class.java))

    /** 用验证码重设密码 */
    @JvmStatic
    fun editAccountByCaptcha(mobile: String?, captcha: String?, password: String?): Observable<String> =
        api.editAccountByCaptcha(mobile, captcha, password).compose(RetrofitCompose.baseApi(String::class.java))

    /** 修改用户名（只能改一次，再改为 5998） */
    @JvmStatic
    fun merchantModifyUname(uname: String?): Observable<Any> =
        api.merchantModifyUname(uname).compose(RetrofitCompose.baseApi(Any::class.java))

    /** 评价弹框的操作：1 喜欢，2 不喜欢，3 关闭 */
    @JvmStatic
    fun timingCommentBox(operation: String?): Observable<String> =
        api.timingCommentBox(operation, SOURCE).compose(RetrofitCompose.baseApi(String::class.java))

    /** 是否弹出评价框 */
    @JvmStatic
    fun checkCommentBoxByApp(): Observable<CheckCommentBean> =
        api.checkCommentBoxByApp(SOURCE).compose(RetrofitCompose.baseApi(CheckCommentBean::class.java))

    /** 消息列表，page 从 1 开始；没有消息时为 65536 错误 */
    @JvmStatic
    fun getMessageList(page: Int, size: Int): Observable<ArrayList<LavaMsgBean>> =
        api.getMessageList(page, size).compose(RetrofitCompose.newListApiV2(LavaMsgBean::class.java))

    /**
     * The token is also sent as a field, read when this method runs. An Observable built before a
     * login and subscribed after it still carries the old token in the field, while the header is
     * read again on each request by ApiFactory's interceptor. Build the Observable anew after a
     * login.
     */
    @JvmStatic
    fun getIsNewMessage(): Observable<CheckLavaMsgBean> =
        api.getIsNewMessage(UserInfoUtil.getUserToken()).compose(RetrofitCompose.baseApi(CheckLavaMsgBean::class.java))

    /**
     * The merchant id is read when the method runs. The result is a list, so a caller that must
     * tell an empty answer from a failure can pass the error to ExceptionCode.isEmptyDataError.
     */
    @JvmStatic
    fun getMerchantFancy(): Observable<ArrayList<FancyBean.DataBean>> =
        api.getMerchantFancy(UserInfoUtil.getMID()).compose(RetrofitCompose.newListApiV2(FancyBean.DataBean::class.java))

    /** 可选的行业，当前用户的已选中 */
    @JvmStatic
    fun getIndustry(): Observable<ArrayList<IndustryBean>> =
        api.getIndustry(UserInfoUtil.getUser()?.industry ?: "").compose(RetrofitCompose.newListApiV2(IndustryBean::class.java))

    /** 当前用户绑定行业 */
    @JvmStatic
    fun bindIndustry(industry: String?): Observable<String> =
        api.bindIndustry(UserInfoUtil.getMID(), industry).compose(RetrofitCompose.baseApi(String::class.java))

    /** 行业分组及其行业 */
    @JvmStatic
    fun getAllOperation(): Observable<ArrayList<YunIndustryBean>> =
        api.getAllOperation(UserInfoUtil.getUserToken()).compose(RetrofitCompose.newListApiV2(YunIndustryBean::class.java))

    /** 行业详情及其节目 */
    @JvmStatic
    fun getIndustryDetail(industry_id: String?): Observable<IndustryDetailBean> =
        api.getIndustryDetail(industry_id).compose(RetrofitCompose.baseApi(IndustryDetailBean::class.java))

    /** 关注（品牌、DJ、风格、场景） */
    @JvmStatic
    fun userSubscribe(type: String?, id: String?): Observable<String> =
        api.userSubscribe(type, id).compose(RetrofitCompose.baseApi(String::class.java))

    /** 取消关注 */
    @JvmStatic
    fun userUnSubscribe(type: String?, id: String?): Observable<String> =
        api.userUnsubscribe(type, id).compose(RetrofitCompose.baseApi(String::class.java))

    /** 节目分享计数 */
    @JvmStatic
    fun incrProgramShare(program_id: String?, way: String?): Observable<Any> =
        AppAccess.one(ApiConfig.INCR_PROGRAM_SHARE, hashMapOf("program_id" to program_id, "way" to way))

    /** 商家绑定的设备 */
    @JvmStatic
    fun getDeviceInfoByMid(token: String?): Observable<UserDeviceInfoBean> =
        api.getDeviceInfoByMid(token).compose(RetrofitCompose.baseApi(UserDeviceInfoBean::class.java))

    /** 商家的设备是否连着 MQTT */
    @JvmStatic
    fun getDeviceInfoByMid1(token: String?): Observable<UserDeviceInfoBean> =
        api.getDeviceInfoByMid1(token).compose(RetrofitCompose.baseApi(UserDeviceInfoBean::class.java))

    /**
     * Unlike getDeviceInfoByMid, which takes its token from the caller, this reads the current
     * user's token itself when the method runs.
     */
    @JvmStatic
    fun getMerchantIsBindDevice(): Observable<UserBindDeviceBean> =
        api.getMerchantIsBindDevice(UserInfoUtil.getUserToken()).compose(RetrofitCompose.baseApi(UserBindDeviceBean::class.java))

    /** 解绑设备 */
    @JvmStatic
    fun getUnbindHardware(deviceId: String?): Observable<String> =
        api.getUnbindHardware(deviceId).compose(RetrofitCompose.baseApi(String::class.java))

    /** 设备旋钮的频道 */
    @JvmStatic
    fun getKnobContent(deviceId: String?): Observable<ArrayList<HardwareChannel>> =
        api.getKnobContent(deviceId).compose(RetrofitCompose.newListApiV2(HardwareChannel::class.java))

    /** 已关注的品牌、DJ、风格或场景（type 为 FollowType） */
    @JvmStatic
    fun getCUserSubscribe(type: String?): Observable<ArrayList<UserSubscribe>> =
        api.getCUserSubscribe(type).compose(RetrofitCompose.newListApiV2(UserSubscribe::class.java))

    /** 设置密码（尚无密码的账户） */
    @JvmStatic
    fun merchantAddPasswd(password: String?): Observable<String> =
        api.merchantAddPasswd(password).compose(RetrofitCompose.baseApi(String::class.java))

    /** 修改密码 */
    @JvmStatic
    fun editAccount(obsolete: String?, current: String?): Observable<String> =
        api.editAccount(obsolete, current).compose(RetrofitCompose.baseApi(String::class.java))

    /** 修改店铺名称 */
    @JvmStatic
    fun editAccountInfo(sname: String?): Observable<LoginUserBean> =
        api.editAccountInfo(sname).compose(RetrofitCompose.baseApi(LoginUserBean::class.java))

    /** 更换绑定的手机号 */
    @JvmStatic
    fun changeMobileNew(mobile: String?, captcha: String?): Observable<String> =
        api.changeMobileNew(mobile, captcha).compose(RetrofitCompose.baseApi(String::class.java))
}
