/*
 * Gathers the server base addresses and the request paths used by the app as string constants, and
 * the class has no methods. HOST is the one non-final field. It chooses which base address is
 * active: it starts as HOST_ENV and can be reassigned at run time. Most path constants start with
 * a segment such as /client, /web, /common, /pay, /vs, /SelectUrl, /AchieveContent or
 * /AchieveAudioContent, and seven are marked @Deprecated. VIP_TOP and VIP_IMG hold complete image
 * addresses rather than paths.
 */
package com.ralnozo.core.common;

public class ApiConfig {
  public final static String HOST_DEV = "http://capi-safe.dev.vendor-api.example";
  /**
   * Unlike HOST_DEV and the other hosts, HOST_TEST and NEW_DEV_HOST end with a slash, while most
   * paths begin with one. Any code that appends a path to a host has to allow for both forms.
   */
  public final static String HOST_TEST = "http://172.31.128.110:8080/";
  public final static String NO_ENCODE_HOST = "http://api-ci-pre.vendor-api.example";
  public final static String NEW_ENV_HOST_DEV02 = "http://api-safe.dev02.vendor-api.example"; // dev02开发环境
  public final static String HOST_PRO = "http://capi-safe-pre.vendor-api.example";
  public final static String HOST_ENV = "http://capi-safe-pro.vendor-api.example";
  /**
   * The active base address. Because it is mutable, assigning another host constant here changes
   * what every later read of HOST sees.
   */
  public static String HOST = HOST_ENV;
  /**
   * Copies HOST once, when the class is initialised, so it keeps the HOST_ENV value even if HOST
   * is reassigned later.
   */
  public static final String TESTXICHENGHOST = ApiConfig.HOST;//创建一个常量，将host传递过去
  public final static String NEW_DEV_HOST = "http://api-php.dev.vendor-api.example/"; // 开发环境
  /**
   * Paths carry no host. The /AchieveAudioContent prefix is shared with the content-list paths
   * further down, such as LIST_DJ and GET_BRAND_DETAIL.
   */
  public final static String ALL_SCENARIOS = "/AchieveAudioContent/getNewCastleSceneList"; // 获取所有场景接口
  public static final String BRAND_PLAY = "/client/Play//getNewCChannelPlay";
  /**
   * SEND_CAPTCHA and SEND_CAPTCHA_VALID are the only paths here with no leading slash. Both begin
   * with service/ instead.
   */
  public static final String SEND_CAPTCHA = "service/SendMessage/sendCaptcha";//发送验证码
  public static final String SEND_CAPTCHA_VALID = "service/SendMessage/sendCaptchaValid";//发送验证码
  public static final String DJ_PLAY_RAD20 = "/client/Play/getNewCDJPlay"; // DJ_PLAY
  public static final String LIST_PROGRAM = "/client/Program/listProgram"; //获取节目列表
  public static final String GET_PROGRAM_DETAIL = "/client/GetAudioContent/getNewCProgramDetail"; //获取节目列表详情
  public static final String MERCHANT_ADD_PASSWD = "/client/User/merchantAddPasswd";//添加密码
  public static final String GET_USERINFO = "/web/Security/getNewCUserInfo";//获取用户信息
  public static final String LIST_PROGRAM_RECOMMEND = "/client/Program/listProgramRecommend";
  public static final String LIST_PROGRAM_DOWNLOAD = "/client/Program/listProgramDownload";//获取可下载节目列表
  public static final String LIST_PROGRAM_SCENARIO = "/client/Program/listProgramScenario";
  public static final String UPLOAD_PLAY_LOG = "/common/Common/newCUploadPlayLog";
  public static final String MERCHANT_REGISTER = "/web/Security/merchantRegister"; // 注册
  public static final String MERCHANT_SIGNIN = "/web/Security/newUserSignIn"; // 登陆
  /**
   * Deprecated, as are SCENCE_PROGRAMS, GET_MERCHANT_FANCYLIST, GET_MERCHANT_FANCY,
   * SET_MERCHANT_FANCY, GET_SCENARIOINFO_BYINDUSTRY and GET_URL_MULTIPLE. The annotation only
   * flags uses with a warning, and the strings stay usable.
   */
  @Deprecated
  public static final String MERCHANT_SIGNIN_BYCAPTCHA = "/web/Security/merchantSignInByCaptcha"; //验证码登陆
  @Deprecated
  public static final String SCENCE_PROGRAMS = "/client/Program/scencePrograms"; // 获取场景列表
  public static final String GET_SUBSCRIBE_CUSER = "/client/User/getNewCUserSubscribe"; // 获取订阅列表
  public static final String UPDATE_SUBSCRIBE_UPNUM = "/client/User/updateSubscribeUpnum"; // 更新订阅列表
  public static final String GET_SUBSCRIBE_UPDATE = "/client/User/getSubscribeUpdate";// 订阅题目是否跟新
  public static final String GET_PLAY_INTERRUPTION = "/client/User/getPlayInterruption";//判断是否在手机上有播放数据

  public static final String SUBSCRIBE_PROGRAM = "/client/User/subscribeProgram"; // 订阅DJ或品牌接口
  public static final String UNSUBSCRIBE_PROGRAM = "/client/User/unsubscribeProgram"; // 取消订阅DJ或品牌接口
  /**
   * USER_SUBSCRIBE and BIND_SCENARIOS differ only in the case of one letter of the last segment,
   * UserSubscribe against userSubscribe. They are separate strings and do not match in a
   * case-sensitive comparison.
   */
  public static final String USER_SUBSCRIBE = "/client/User/UserSubscribe";//   订阅DJ，和精选
  public static final String INDUSTRY_PLAY = "/client/Industry/IndustryPlay";//行业播放
  public static final String MERCHANT_PLAY = "/client/Program/MerchantPlay";//商家播放
  public static final String BIND_INDUSTRY = "/client/Industry/bindIndustry";

  /**
   * LIST_GENRE_PAGE and LIST_GENRE end in the same segment but sit under /client/Industry and
   * /AchieveAudioContent, so they are different paths.
   */
  public static final String LIST_GENRE_PAGE = "/client/Industry/listGenre";//更多
  public static final String LIST_HOT_GENRE = "/AchieveAudioContent/listHotGenre";//场景下的所有数据
  public static final String LIST_DJ = "/AchieveAudioContent/listDj";//DJ列表
  public static final String LIST_BRAND = "/AchieveAudioContent/listBrand";//品牌列表
  public static final String LIST_HOT_DATA = "/AchieveAudioContent/listHotData";//场景下的所有数据
  public static final String LIST_GENRE = "/AchieveAudioContent/listGenre";//获取场景
  public static final String LIST_DJ_BRAND = "/AchieveAudioContent/listDjBrand";//获取DJ所有品牌台
  public static final String GET_DJ_DETAIL = "/AchieveAudioContent/getDjDetail";//DJ详情
  public static final String GET_BRAND_DETAIL = "/AchieveAudioContent/getBrandDetail";//获取品牌台详情
  public static final String GET_USER_INFO_EXTEND = "/web/Security/getUserInfoExtend";//获取用户扩展信息

  /**
   * GET_USER_SUBSCRIBE, GET_SUBSCRIBE_CUSER and GET_USER_SUBSCRIBE_UNUPDATE are three distinct
   * paths. Choose by the exact string, not by the similar names.
   */
  public static final String GET_USER_SUBSCRIBE = "/client/User/getUserSubscribe"; //获取订阅频道接口
  public static final String GET_HOT_BRAND = "/common/GetAudioContent/getHotBrand"; // 获取热门品牌
  public static final String GET_HOT_INDUSTRY = "/common/GetAudioContent/getHotIndustry";
  public static final String GET_DEVICE_INFO_BYMID = "/client/User/getDeviceInfoByMid"; // 获取商家的信息( 绑定设备)
  /**
   * Named like GET_DEVICE_INFO_BYMID with a 1 suffix, but it points to a different /client/User
   * path.
   */
  public static final String GET_DEVICE_INFO_BYMID1 = "/client/User/getMerchantDeviceIsLinkMQTT";
  public static final String EDIT_ACCOUNT = "/client/Merchant/editAccount"; // 修改信息
  public static final String EDIT_ACCOUNT_BYCAPTCHA = "/common/User/editAccountByCaptcha"; // 修改信息（覆盖原手机号）
  public static final String CHECK_CONTENT_SYNC = "/client/User/checkContentSync"; //通过设备的mac地址检测各个版本的更新
  public static final String UPLOAD_LOCAL_PLAY_LOG = "/client/User/uploadLocalPlayLog"; // 上传离线播放的日志
  public static final String GET_COVER_INFO = "/client/Merchant/getCoverInfo"; // 生活百科
  public static final String EDIT_ACCOUNT_INFO = "/client/Merchant/editAccountInfo";
  /**
   * GET_PRODECT_BYID and GET_ALL_PRODECT sit under /pay/goods, beside the /pay/order, /pay/alipay
   * and /pay/wx paths further down.
   */
  public static final String GET_PRODECT_BYID = "/pay/goods/getGoodsInfo";
  public static final String CHECK_MERCHANT_MOBILE = "/common/User/checkMerchantMobile";//判断商家是否存在
  public static final String GET_HOT_DJ = "/common/GetAudioContent/getHotDj";//Hot Dj接口
  public static final String COMMIT_FEEDBACK = "/client/User/commitFeedback";//意见反馈

  /**
   * GET_ALLROUTE, SENDVERSION and TEST all use the /vs prefix.
   */
  public static final String GET_ALLROUTE = "/vs/getAllRoute"; // 获取所有路由
  public static final String GET_ALL_PRODECT = "/pay/goods/getGoodsList";
  public static final String GET_ALL_ORDER = "/pay/order/getPayOrderList";
  public static final String MERCHANT_MOBILE_CAPTCHA_LOGIN = "/web/Security/newUserMobileCaptchaLogin";//验证码登录
  public static final String MERCHANT_MOBILE_CAPTCHA_REG = "/web/Security/merchantMobileCaptchaReg";//手机直接注册
  public static final String BINDING_MOBILE_CAPTCHA_LOGIN = "/client/User/newCBindMobile";//手机直接登录 绑定手机

  public static final String GET_ACCOUNT_SCORE = "/client/Account/getAccountScore";
  public static final String CHECK_COMMENT_BOX_BYAPP = "/client/Merchant/checkCommentBoxByApp";

  public static final String ADD_COLLECTION = "/client/User/addCollection";
  public static final String EDIT_COLLECTION = "/client/User/editCollection";
  public static final String DELETE_COLLECTION = "/client/User/deleteCollection";
  public static final String ADD_PROGRAMS_TOLIST = "/client/Program/addProgramsToList";
  public static final String DELETE_PROGRAMS_TOLIST = "/client/Program/deleteProgramsToList";

  public static final String GET_COLLECTION_CONTENT = "/client/GetAudioContent/getCollectionContent";
  public static final String GET_COLLECTION_MERCHANT = "/client/User/getCollectionMerchant";

  public static final String GET_MERCHANT_ISBIND_DEVICE = "/client/User/getMerchantIsBindDevice";
  public static final String GET_USER_SUBSCRIBE_UNUPDATE = "/client/User/getUserSubscribeUnupdate"; // 获取用户频道列表签名
  public static final String GET_MERCHANT_PLAY_LOG = "/client/Merchant/getNewCUserPlayLog";     //获取用户播放日志
  public static final String GET_VIP_USERINFO = "/client/Merchant/getNewCVIPInfo";
  /**
   * A single-segment path with no controller part, unlike the others.
   */
  public static final String _TIME = "/_time";                            //获取时间
  /**
   * CREATE_ORDER and GET_ALI_SIGN sit under /pay. GET_ALI_ORDER later completes the /pay/alipay
   * pair, and CREATE_WX_ORDER with GET_WX_ORDER form the /pay/wx pair.
   */
  public static final String CREATE_ORDER = "/pay/order/createOrder";         //创建订单
  public static final String GET_ALI_SIGN = "/pay/alipay/gotopay";            //获取阿里订单签名信息
  public static final String BIND_SCENARIOS = "/client/User/userSubscribe";             // 绑定场景
  public static final String GET_INDUSTRY_DETAIL = "/client/Industry/getIndustryDetail";                // 获取行业详情
  public static final String GET_TOKEN = "/web/Security/getToken"; // 获取token
  public static final String GET_TICKET = "/client/Hardware/getTicket"; // 获取ticket
  public static final String GET_KNOB_CONTENT = "/client/Hardware/getKnobContent";
  public static final String THIRD_PARTY_LOGIN = "/web/Security/newUserThirdLogin";
  public static final String USER_UNSUBSCRIBE = "/client/User/newCUserUnsubscribe"; // 取订阅频道接口
  public static final String GET_SPOTS_MERCHANT2 = "/client/Spot/getSpotsMerchant2";

  public static final String UPLOADVERTISINGLOG = "/common/Common/uploAdvertisingLog";//上传广告播放日志
  /**
   * One of three deprecated Fancy paths under /client/Industry, together with GET_MERCHANT_FANCY
   * and SET_MERCHANT_FANCY.
   */
  @Deprecated
  public static final String GET_MERCHANT_FANCYLIST = "/client/Industry/getMerchantFancyList";            // FANCY 节目列表页
  //实况 live
  public static final String GET_ALL_ENVIRONMENT_CHANNEL = "/AchieveAudioContent/getAllEnvironmentChannel"; // 获取所有实况
  //布设电台 area
  public static final String GET_ALL_ENVIRONMENT_RADIO = "/AchieveAudioContent/getAllEnvironmentRadio"; // 获取所有布设电台
  @Deprecated
  public static final String GET_MERCHANT_FANCY = "/client/Industry/getMerchantFancy";//获取行业详细
  public static final String GET_IS_NEW_MESSAGE = "/client/User/getIsNewMessage";//查看是否有新信息
  @Deprecated
  public static final String SET_MERCHANT_FANCY = "/client/Industry/setMerchantFancy";//设置Fancy节目;

  public static final String GET_ALI_ORDER = "/pay/alipay/getPayResult";//判断阿里有没有支付成功
  public static final String MERCHANT_MODIFY_UNAME = "/client/User/merchantModifyUname";//修改用户名

  /**
   * VIP_TOP and VIP_IMG are full image addresses on their own host, not paths, so joining them to
   * HOST would give a broken address.
   */
  public static final String VIP_TOP = "http://img01.vendor-api.example/images/activity/app/viptop.jpg";
  public static final String VIP_IMG = "http://img01.vendor-api.example/images/activity/app/vipbanner.jpg";
  public static final String ACTIVITY_SHARE = "/common/Common/activityShare"; // 活动分享统计接口
  public static final String INCR_PROGRAM_SHARE = "/common/Common/incrProgramShare"; // 分享统计接口
  public static final String GET_ON_OFF = "/AchieveContent/getOnOff";

  public static final String OVERVIEW = "/client/Merchant/overview";  //首页数据
  public static final String CHECK_CAPTCHA = "/web/Security/checkCaptcha"; // 验证验证码是否有效
  public static final String CHECK_CAPTCHA_ANDUSER = "/client/User/checkCaptchaAndUser"; // 验证验证码以及更变用户手机号
  public static final String CHANGE_MOBILE = "/client/User/changeMobile"; // 变更用户手机号
  public static final String CHANGE_MOBILE_NEW = "/client/User/changeMobileNew";
  public static final String UNBIND_HARDWARE_USERDEVICE = "/client/Hardware/unbindUserDevice"; // 设备解绑
  /**
   * The only constant under the /api prefix.
   */
  @Deprecated
  public static final String GET_SCENARIOINFO_BYINDUSTRY = "/api/Base/getScenarioInfoByIndustry"; // 获取行业下面的场景id

  public static final String UPLOAD_ACTION_LOG = "/common/Common/newCUploadActionLog"; //场景播放记录
  public static final String DEVICE_PLAY_LOG = "/client/User/newCDevicePlayLog";    //设备播放日志

  //计划任务
  public static final String GET_PLAY_PLAN = "/client/User/getPlayPlan_App"; //获取计划任务

  public static final String GET_PLAY_PLANDETAIL = "/client/User/getPlayPlanDetail"; //获取计划任务的详情
  public static final String GET_ALL_OPERATION = "/client/Industry/getAllOperation";//获取所有运营角色器
  public static final String GET_MESSAGE_LIST = "/client/User/getMessageList";//获取消息列表
  public static final String GET_MESSAGE_INFO = "/client/User/getMessageInfo";//获取消息内容
  /**
   * modifyActionLogByRemoter and uploadActionLogByRemoter use camelCase names, unlike the
   * upper-case constants around them, but they are public static final strings like the rest.
   */
  public static final String modifyActionLogByRemoter = "/common/Common/modifyActionLogByRemoter";  //实况等内容的计数
  public static final String CREATE_WX_ORDER = "/pay/wx/app/buy";

  public static final String GET_WX_ORDER = "/pay/wx/queryOrder";
  public static final String ADVERTISEMENT = "/AchieveContent/Advertisement"; // 首页广告
  public static final String GET_AD_POSITION_INFO = "/AchieveContent/getAdPositionInfo";
  public static final String GET_AD_POSITION_SCENE = "/AchieveContent/getAdPositionScene";
  public static final String uploadActionLogByRemoter = "/common/Common/uploadActionLogByRemoter";  //批量上传操作日志
  public static final String GET_INDUSTRY = "/AchieveContent/getIndustry2";//获取行业
  public static final String SENDVERSION = "/vs/installed";
  public static final String TIMING_COMMENT_BOX = "/client/Merchant/timingCommentBox";

  /**
   * GET_URL, GET_URL_PROGRAM and the deprecated GET_URL_MULTIPLE make up the /SelectUrl paths.
   */
  public static final String GET_URL = "/SelectUrl/getUrl";
  public static final String GET_URL_PROGRAM = "/SelectUrl/getUrlProgram"; // 下载地址获取接口

  @Deprecated
  public static final String GET_URL_MULTIPLE = "/SelectUrl/getUrlMultiple"; // 下载地址获取接口
  /**
   * Despite the name pattern it shares with HOST_TEST, TEST holds a /vs path, not a host.
   */
  public static final String TEST = "/vs/getLayout";

}
