package com.ralnozo.core.net.apiservice;

import com.ralnozo.core.bean.ApiResponse;
import com.ralnozo.core.bean.ListResponse;
import com.ralnozo.core.bean.app.AllScenarios;
import com.ralnozo.core.bean.app.CheckLavaMsgBean;
import com.ralnozo.core.bean.app.FancyBean;
import com.ralnozo.core.bean.app.IndustryBean;
import com.ralnozo.core.bean.app.LavaMsgBean;
import com.ralnozo.core.bean.app.SplashAdBean;
import com.ralnozo.core.bean.program.CollectProgramBean;
import com.ralnozo.core.bean.remote_control.HardwareChannel;
import com.ralnozo.core.bean.scene.ChannelInfoBean;
import com.ralnozo.core.bean.search.IndustryDetailBean;
import com.ralnozo.core.bean.search.YunIndustryBean;
import com.ralnozo.core.bean.user.CheckCommentBean;
import com.ralnozo.core.bean.user.FollowBean;
import com.ralnozo.core.bean.user.LoginUserBean;
import com.ralnozo.core.bean.user.ScoreBean;
import com.ralnozo.core.bean.user.ShopBean;
import com.ralnozo.core.bean.user.TicketBean;
import com.ralnozo.core.bean.user.UploadImageBean;
import com.ralnozo.core.bean.user.UserBindDeviceBean;
import com.ralnozo.core.bean.user.UserDeviceInfoBean;
import com.ralnozo.core.bean.user.UserFollowUpnumBean;
import com.ralnozo.core.bean.user.UserInfoExtendBean;
import com.ralnozo.core.bean.user.UserPhoneIsExist;
import com.ralnozo.core.bean.user.UserSubscribe;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 用户相关类
 * consumes application/x-www-form-urlencoded
 * produces application/json
 */
public interface UserApiService {

    /**
     * 新注册商家账
     *
     * @return LoginUserBean
     */
    @FormUrlEncoded
    @POST("/web/Security/merchantRegister")
    Observable<ApiResponse<LoginUserBean>> merchantRegister(@Field("uname") String uname, @Field("password") String password, @Field("mobile") String mobile, @Field("captcha") String captcha);


    /**
     * 获取token
     */
    @POST("/web/Security/getToken")
    Observable<ApiResponse<LoginUserBean>> getToken();

    /**
     * 商家端精准营销初次登录新增用户上传(真实的id)
     *
     * @param mobile  手机号
     * @param captcha 验证码
     */
    @FormUrlEncoded
    @POST("/web/Security/newUserMobileCaptchaLogin")
    Observable<ApiResponse<LoginUserBean>> merchantMobileCaptchaLogin(@Field("mobile") String mobile, @Field("captcha") String captcha);

    /**
     * 商家端精准营销手机登录
     *
     * @param account  账号
     * @param password 密码
     */
    @FormUrlEncoded
    @POST("/web/Security/newUserSignIn")
    Observable<ApiResponse<LoginUserBean>> merchantSignIn(@Field("account") String account, @Field("password") String password);

    /**
     * 商家端精准营销手机注册
     *
     * @param mobile  手机号
     * @param captcha 验证码
     */
    @FormUrlEncoded
    @POST("/web/Security/merchantMobileCaptchaReg")
    Observable<ApiResponse<LoginUserBean>> merchantMobileCaptchaReg(@Field("mobile") String mobile, @Field("captcha") String captcha);

    /**
     * 商家端精准营销添加设置密码
     *
     * @param password 设置的密码
     */
    @FormUrlEncoded
    @POST("/client/User/merchantAddPasswd")
    Observable<ApiResponse<String>> merchantAddPasswd(@Field("password") String password);

    /**
     * 更新店铺名称
     *
     * @param uname 设置的用户名称
     */
    @FormUrlEncoded
    @POST("/client/User/merchantModifyUname")
    Observable<ApiResponse<Object>> merchantModifyUname(@Field("uname") String uname);

    /**
     * 修改店铺名称
     *
     * @param sname 店铺名称
     */
    @FormUrlEncoded
    @POST("/client/Merchant/editAccountInfo")
    Observable<ApiResponse<LoginUserBean>> editAccountInfo(@Field("sname") String sname);

    /**
     * 更新登录信息
     *
     * @param third_id   第三方id
     * @param third_type 第三id类型
     * @return LoginUserBean
     */
    @FormUrlEncoded
    @POST("/web/Security/newUserThirdLogin")
    Observable<ApiResponse<LoginUserBean>> thirdPartyLogin(@Field("third_id") String third_id, @Field("third_type") String third_type, @FieldMap Map<String, Object> map);

    /**
     * 更新登录信息
     *
     * @param mobile  手机号
     * @param captcha 短信验证码
     * @return LoginUserBean
     */
    @FormUrlEncoded
    @POST("/web/Security/merchantSignInByCaptcha")
    Observable<ApiResponse<LoginUserBean>> merchantSignInByCaptcha(@Field("mobile") String mobile, @Field("captcha") String captcha);

    /**
     * 手机直接登录 绑定手机
     *
     * @param mobile  手机号
     * @param captcha 短信验证码
     * @return LoginUserBean
     */
    @FormUrlEncoded
    @POST("/client/User/newCBindMobile")
    Observable<ApiResponse<LoginUserBean>> bindingMobileCaptchaLogin(@Field("mobile") String mobile, @Field("captcha") String captcha);

    /**
     * 获取消息列表
     *
     * @return LavaMsgBean
     */
    @FormUrlEncoded
    @POST("/client/User/getMessageList")
    Observable<ListResponse<LavaMsgBean>> getMessageList(@Field("_pn") int _pn, @Field("_sz") int _sz);

    /**
     * 获取一个场景
     *
     * @param industry_id 行业id
     * @return ChannelInfoBean
     */
    @FormUrlEncoded
    @POST("/api/Base/getScenarioInfoByIndustry")
    Observable<ListResponse<ChannelInfoBean>> getScenarioInfoByIndustry(@Field("industry_id") String industry_id);

    // *******************************************************商家版start***********************************

    /**
     * 获取Ticket
     *
     * @return 返回后台标识生成Ticket
     */
    @FormUrlEncoded
    @POST("/client/Hardware/getTicket")
    Observable<ApiResponse<TicketBean>> getTicket(@Field("token") String token);

    /**
     * 设备端一键打开云点量
     *
     * @param tag 商家id + "-" + 指示灯ID
     * @param mid 商家id
     * @return 方案id
     */
    @FormUrlEncoded
    @POST("/client/Industry/setMerchantFancy")
    Observable<ApiResponse<String>> setMerchantFancy(@Field("mid") String mid, @Field("tag") String tag);

    /**
     * 设备端一键打开云点量
     *
     * @return FancyBean
     */
    @FormUrlEncoded
    @POST("/client/Industry/getMerchantFancy")
    Observable<ListResponse<FancyBean.DataBean>> getMerchantFancy(@Field("mid") String mid);

    /**
     * 设备端一键打开云点量
     *
     * @return FancyBean
     */
    @FormUrlEncoded
    @POST("/client/Industry/getMerchantFancyList")
    Observable<ListResponse<FancyBean.DataBean>> getMerchantFancyList(@Field("mid") String mid);

    /**
     * 节目列表
     *
     * @param param keys 方案ID构成的字符串(',':分隔)【
     * @return CollectProgramBean
     */
    @FormUrlEncoded
    @POST("/client/Program/listProgramScenario")
    Observable<ListResponse<CollectProgramBean>> listProgramScenario(@FieldMap Map<String, String> param);


    /**
     * 获取配置好的场景
     *
     * @param is_add_genre 是否加载该场景的表format
     * @return AllScenarios
     */
    @FormUrlEncoded
    @POST("/AchieveAudioContent/getNewCastleSceneList")
    Observable<ListResponse<AllScenarios>> getAllScenarios(@Field("is_add_genre") int is_add_genre);

    /**
     * 判断手机号是否已注册
     *
     * @return UserPhoneIsExist
     */
    @FormUrlEncoded
    @POST("/common/User/checkMerchantMobile")
    Observable<ApiResponse<UserPhoneIsExist>> checkMerchantMobile(@Field("mobile") String mobile);

    /**
     * B端查看商家信息
     *
     * @return ShopBean
     */
    @FormUrlEncoded
    @POST("/client/Merchant/overview")
    Observable<ApiResponse<ShopBean>> overview(@Field("mid") String mid);

    /**
     * B端查看商家信息最新接口
     *
     * @return LoginUserBean
     */
    @POST("/client/Merchant/getNewCVIPInfo")
    Observable<ApiResponse<LoginUserBean>> getVipUserInfo();

    /**
     * B端查看用户最新信息
     *
     * @return LoginUserBean
     */
    @FormUrlEncoded
    @POST("/web/Security/getNewCUserInfo")
    Observable<ApiResponse<LoginUserBean>> getUserInfo(@Field("token") String token);

    /**
     * B端查看用户扩展信息
     */
    @POST("/web/Security/getUserInfoExtend")
    Observable<ApiResponse<UserInfoExtendBean>> getUserInfoExtend();

    /**
     * 全部个体：绑定行业
     *
     * @param mid（商家id） industry（行业id）
     * @return ApiResponse<String>
     */
    @FormUrlEncoded
    @POST("/client/Industry/bindIndustry")
    Observable<ApiResponse<String>> bindIndustry(@Field("mid") String mid, @Field("industry") String industry);

    /**
     * 商圈：查看可用赞助商
     *
     * @return IndustryDetailBean
     */
    @FormUrlEncoded
    @POST("/client/Industry/getIndustryDetail")
    Observable<ApiResponse<IndustryDetailBean>> getIndustryDetail(@Field("industry_id") String industry_id);

    /**
     * 商圈：领取优惠卷
     *
     * @return ApiResponse<String>
     */
    @FormUrlEncoded
    @POST("/client/Merchant/timingCommentBox")
    Observable<ApiResponse<String>> timingCommentBox(@Field("operation") String operation, @Field("source") String source);

    /**
     * 商圈：查看是否已优惠领取
     *
     * @return CheckCommentBean
     */
    @FormUrlEncoded
    @POST("/client/Merchant/checkCommentBoxByApp")
    Observable<ApiResponse<CheckCommentBean>> checkCommentBoxByApp(@Field("source") String source);

    /**
     * 验证码验证
     *
     * @param mobile, captcha
     * @return ApiResponse<String>
     */
    @FormUrlEncoded
    @POST("/web/Security/checkCaptcha")
    Observable<ApiResponse<String>> checkCaptcha(@Field("mobile") String mobile, @Field("captcha") String captcha);

    /**
     * 修改绑定手机号
     */
    @FormUrlEncoded
    @POST("/client/User/changeMobile")
    Observable<ApiResponse<String>> changeMobile(@Field("param") String param, @Field("mobile") String mobile, @Field("captcha") String captcha);

    /**
     * 类容验证码登录
     *
     * @param mobile, captcha
     * @return ApiResponse<String>
     */
    @FormUrlEncoded
    @POST("/client/User/checkCaptchaAndUser")
    Observable<ApiResponse<String>> checkCaptchaAndUser(@Field("mobile") String mobile, @Field("captcha") String captcha);

    /**
     * 手机号绑定
     *
     * @param mobile, captcha
     * @return ApiResponse<String>
     */
    @FormUrlEncoded
    @POST("/client/User/changeMobileNew")
    Observable<ApiResponse<String>> changeMobileNew(@Field("mobile") String mobile, @Field("captcha") String captcha);
    // *******************************************************商家版end***********************************

    /**
     * 修改绑定手机号,忘记密码后，发送验证码验证，绑定一个新手机号
     *
     * @return ApiResponse<String>
     */
    @FormUrlEncoded
    @POST("/common/User/editAccountByCaptcha")
    Observable<ApiResponse<String>> editAccountByCaptcha(@Field("mobile") String mobile, @Field("captcha") String captcha, @Field("current") String current);

    /**
     * 手机验证码请求
     *
     * @param mobile 手机号
     * @return ApiResponse<String>
     */
    @FormUrlEncoded
    @POST("service/SendMessage/sendCaptcha")
    Observable<ApiResponse<String>> sendCaptcha(@Field("mobile") String mobile);

    /**
     * 修改账号手机号
     *
     * @param obsolete 旧手机号
     * @param current  新手机号
     * @return ApiResponse<String>
     */
    @FormUrlEncoded
    @POST("/client/Merchant/editAccount")
    Observable<ApiResponse<String>> editAccount(@Field("obsolete") String obsolete, @Field("current") String current);

    /**
     * 手机验证码请求 新接口
     *
     * @param mobile 手机号
     * @param action register login
     * @return ApiResponse<String>
     */
    @FormUrlEncoded
    @POST("service/SendMessage/sendCaptchaValid")
    Observable<ApiResponse<String>> sendCaptchaValid(@Field("mobile") String mobile, @Field("action") String action, @Field("source") String source);

    /**
     * 头像上传
     *
     * @param image 头像base64编码
     * @return UploadImageBean
     */
    @FormUrlEncoded
    @POST("/Upload/uploadImg")
    Observable<ApiResponse<UploadImageBean>> uploadImg(@Field("image") String image);

    /**
     * 用户收听关注，单点收听上传
     *
     * @param type 参数说明：
     *             1：关注主持人；
     *             2：单点收听；
     *             3：收听关注请求；
     *             4：单点收听取消
     * @param id   当type为1和4表示主持人ID
     *             当type为2和3表示电台ID
     * @return ApiResponse<String>
     */
    @FormUrlEncoded
    @POST("/client/User/UserSubscribe")
    Observable<ApiResponse<String>> userSubscribe(@Field("type") String type, @Field("id") String id);

    /**
     * 用户收听关注，单点收听上传
     *
     * @param id   收听id
     * @param type （2：单点收听，4：单点收听取消）
     * @return ApiResponse<String>
     */
    @FormUrlEncoded
    @POST("/client/User/newCUserUnsubscribe")
    Observable<ApiResponse<String>> userUnsubscribe(@Field("type") String type, @Field("id") String id);

    /**
     * 获取用户已关注的主持人，电台
     *
     * @param type 1为主持人2为电台
     *             如果不传这该字段则两个都返回
     * @return UserSubscribe
     */
    @FormUrlEncoded
    @POST("/client/User/getNewCUserSubscribe")
    Observable<ListResponse<UserSubscribe>> getCUserSubscribe(@Field("type") String type);

    /**
     * 获取用户已关注的主持人，电台
     *
     * @return FollowBean
     */
    @FormUrlEncoded
    @POST("/client/User/getUserSubscribeUnupdate")
    Observable<ListResponse<FollowBean>> getUserSubscribeUnupdate(@Field("type") String type);

    /**
     * 获取用户已关注的主持人，电台更新条数
     *
     * @return ListResponse<UserFollowUpnumBean>
     * 1：电台；
     * 2：主持人；
     * 3：频道节目；
     * 4：评论区；
     * 5：系统通知；
     * 6：点赞评论数 tag，num
     */
    @FormUrlEncoded
    @POST("/client/User/getSubscribeUpdate")
    Observable<ListResponse<UserFollowUpnumBean>> getSubscribeUpdate(@Field("token") String token);

    /**
     * 标签清除
     *
     * @param type 1：电台；2：主持人清除
     * @return ApiResponse<Object>
     */
    @FormUrlEncoded
    @POST("/client/User/updateSubscribeUpnum")
    Observable<ApiResponse<Object>> updateSubscribeUpnum(@Field("type") String type);

    /**
     * 获取广告
     *
     * @return SplashAdBean
     */
    @POST("/AchieveContent/Advertisement")
    Observable<ListResponse<SplashAdBean>> advertisement();

    /**
     * 获取行业
     *
     * @return IndustryBean.class
     */
    @FormUrlEncoded
    @POST("/AchieveContent/getIndustry2")
    Observable<ListResponse<IndustryBean>> getIndustry(@Field("industry") String industry);

    /**
     * 获取行业
     *
     * @return YunIndustryBean.class
     */
    @FormUrlEncoded
    @POST("/client/Industry/getAllOperation")
    Observable<ListResponse<YunIndustryBean>> getAllOperation(@Field("token") String token);

    /**
     * 判断手机绑定
     *
     * @param token ticket
     * @return UserDeviceInfoBean
     */
    @FormUrlEncoded
    @POST("/client/User/getDeviceInfoByMid")
    Observable<ApiResponse<UserDeviceInfoBean>> getDeviceInfoByMid(@Field("token") String token);

    /**
     * 判断手机绑定
     *
     * @param token ticket
     * @return UserDeviceInfoBean
     */
    @FormUrlEncoded
    @POST("/client/User/getMerchantDeviceIsLinkMQTT")
    Observable<ApiResponse<UserDeviceInfoBean>> getDeviceInfoByMid1(@Field("token") String token);

    /**
     * 判断告警消息
     *
     * @param token ticket
     * @return CheckLavaMsgBean
     */
    @FormUrlEncoded
    @POST("/client/User/getIsNewMessage")
    Observable<ApiResponse<CheckLavaMsgBean>> getIsNewMessage(@Field("token") String token);

    /**
     * 判断用户是否绑定硬件设备
     *
     * @param token token
     * @return ApiResponse<UserBindDeviceBean>
     */
    @FormUrlEncoded
    @POST("/client/User/getMerchantIsBindDevice")
    Observable<ApiResponse<UserBindDeviceBean>> getMerchantIsBindDevice(@Field("token") String token);

    /**
     * 解绑硬件
     *
     * @return ApiResponse<String>
     */
    @FormUrlEncoded
    @POST("/client/Hardware/unbindUserDevice")
    Observable<ApiResponse<String>> getUnbindHardware(@Field("deviceId") String deviceId);

    /**
     * 获取旋钮内容
     *
     * @return ListResponse<HardwareChannel>
     */
    @FormUrlEncoded
    @POST("/client/Hardware/getKnobContent")
    Observable<ListResponse<HardwareChannel>> getKnobContent(@Field("deviceId") String deviceId);

}
