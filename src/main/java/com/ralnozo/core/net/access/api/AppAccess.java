/*
 * Static entry points for the app's general server calls, each built on a service from ApiFactory.
 * Most methods return an Observable for the caller to subscribe to, usually after
 * RetrofitCompose.baseApi unwraps the response to its data type; commitFeedback returns the raw
 * ApiResponse instead. getServiceTime, getOnOff and activityShare subscribe themselves and report
 * through EventBus events or static fields in Constants. The four log-upload methods that take a
 * map return null instead of an Observable for a null or empty map.
 */
package com.ralnozo.core.net.access.api;

import android.text.TextUtils;
import android.util.Log;

import com.ralnozo.core.bean.ApiResponse;
import com.ralnozo.core.bean.ad.AdPositionInfo;
import com.ralnozo.core.bean.ad.AdPositionScene;
import com.ralnozo.core.bean.app.CheckContentSyncBean;
import com.ralnozo.core.bean.app.LavaMsgBean;
import com.ralnozo.core.bean.app.OnOffBean;
import com.ralnozo.core.constant.Constants;
import com.ralnozo.core.message.GetTimeMsg;
import com.ralnozo.core.message.OnOffMsg;
import com.ralnozo.core.net.access.ApiSubscribe;
import com.ralnozo.core.net.access.RetrofitCompose;
import com.ralnozo.core.net.exception.ApiException;
import com.ralnozo.core.net.exception.TokenExpireApiException;
import com.ralnozo.core.net.factory.ApiFactory;
import com.ralnozo.core.utils.LogUtils;
import com.ralnozo.core.utils.NetWorkUtils;
import com.ralnozo.core.utils.UserInfoUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class AppAccess {

    /**
     * Keys of the action-log map; uploadActionLog(Map) reads ACTION and PARAMETER1 to recognise
     * register logs.
     */
    public static String URL = "url";
    public static String ACTION = "action";
    public static String PARAMETER1 = "parameter1";
    public static String PARAMETER2 = "parameter2";
    public static String PARAMETER3 = "parameter3";
    public static String MID = "mid";
    public static String P_MID = "pmid";

    /**
     * 提交意见反馈
     */
    public static Observable<ApiResponse<String>> commitFeedback(String content, String phone) {
        // Sends the feedback with a fixed third argument of "4" and hands back the response
        // without unwrapping it.
        return ApiFactory.getInstance().getAppApiService().commitFeedback(content, phone, "4");
    }

    /**
     * 上传日志
     *
     * @param url        （多个）（string）访问的url （required）
     * @param action     操作名称：（string）操作名称 （required）
     * @param parameter1 参数1 详情参考文档（string）参数1 （optional）
     * @param parameter2 参数2 详情参考文档（string）参数2 （optional）
     * @param parameter3 参数3 详情参考文档（string）参数3 （optional）
     */
    public static Observable<String> uploadActionLog(String url, String action, String parameter1, String parameter2, String parameter3) {
        // Null arguments are stored as null values, and the overload below may then add mid and
        // pmid.
        Map<String, String> map = new HashMap<String, String>();
        map.put(URL, url);
        map.put(ACTION, action);
        map.put(PARAMETER1, parameter1);
        map.put(PARAMETER2, parameter2);
        map.put(PARAMETER3, parameter3);
        return uploadActionLog(map);
    }

    /**
     * 上传日志
     */
    public static Observable<String> uploadActionLog(Map<String, String> map) {
        // Every log except a register action with parameter1 "1" gets the signed-in user's mid,
        // plus pmid only when it is non-empty; with no user, neither is added. Example: action
        // "request_net_error" from a signed-in user carries mid.
        if (map != null && map.size() > 0) {
            // 注册时日志不需要mid和pmid
            if (!(map.containsKey(ACTION)
                    && map.containsKey(PARAMETER1)
                    && TextUtils.equals(map.get(ACTION), "register")
                    && TextUtils.equals(map.get(PARAMETER1), "1"))
                    && UserInfoUtil.getUser() != null) {
                // This writes into the caller's map, so the added keys stay visible to the caller
                // afterwards.
                map.put("mid", UserInfoUtil.getMID());
                if (!TextUtils.isEmpty(UserInfoUtil.getUser().getPmid())) {
                    map.put("pmid", UserInfoUtil.getUser().getPmid());
                }
            }
            return ApiFactory.getInstance().getUploadMsgApiService()
                    .uploadActionLog(map)
                    .compose(RetrofitCompose.baseApi(String.class));
        }
        // Null means nothing was sent, so callers must check before subscribing.
        return null;
    }


    /**
     * Unlike uploadActionLog, no user ids are added; the map is sent as given.
     */
    public static Observable<String> uploAdvertisingLog(Map<String, String> map) {
        if (map != null && map.size() > 0) {
            return ApiFactory.getInstance().getUploadMsgApiService()
                    .uploAdvertisingLog(map)
                    .compose(RetrofitCompose.baseApi(String.class));
        }
        return null;
    }

    /**
     * 遥控器接口日志
     */
    public static Observable<String> uploadActionLogByRemoter(Map<String, Object> map) {

        // The object map is passed through unchanged; a null or empty map yields null.
        if (map != null && map.size() > 0) {
            return ApiFactory.getInstance().getUploadMsgApiService()
                    .uploadActionLogByRemoter(map)
                    .compose(RetrofitCompose.baseApi(String.class));
        }
        return null;
    }

    /**
     * 修改遥控器日志
     */
    public static Observable<String> modifyActionLogByRemoter(Map<String, Object> map) {

        // Same null rule as the upload variant, with the map sent unchanged.
        if (map != null && map.size() > 0) {
            return ApiFactory.getInstance().getUploadMsgApiService()
                    .modifyActionLogByRemoter(map)
                    .compose(RetrofitCompose.baseApi(String.class));
        }
        return null;
    }

    /**
     * Unwraps the server time through baseApi; getServiceTime builds its own transformer instead.
     */
    public static Observable<Long> _time() {
        return ApiFactory.getInstance().getAppApiService()._time()
                .compose(RetrofitCompose.baseApi(Long.class));
    }

    /**
     * getServiceTime
     */
    public static boolean getTimeing = false;

    public static void getServiceTime() {
        // The flag drops calls made while a request is pending; onNext and onError both clear it
        // so a later call can start.
        if (!getTimeing) {
            getTimeing = true;
            ApiFactory.getInstance().getAppApiService()._time().compose(new Observable.Transformer<ApiResponse<Long>, Long>() {
                @Override
                public Observable<Long> call(Observable<ApiResponse<Long>> apiObservable) {
                    return apiObservable.flatMap(new Func1<ApiResponse<Long>, Observable<Long>>() {
                        @Override
                        public Observable<Long> call(ApiResponse<Long> response) {
                            // Example: ok 1 with data 5000 emits 5000; ok 22551 fails with
                            // TokenExpireApiException; ok 5 fails with a plain ApiException. Each
                            // error carries its code and the same fixed message.
                            if (response.getOk() == 1) {
                                return Observable.just(response.getData());
                            } else {
                                ApiException apiException;
                                if (response.getOk() == 22551) {//登录过期
                                    apiException = new TokenExpireApiException();
                                } else {
                                    apiException = new ApiException();
                                }
                                apiException.setOk(response.getOk());
                                apiException.setErrorMessage("解析数据失败");
                                return Observable.error(apiException);
                            }
                        }
                    }).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io());
                }
            }).subscribe(new ApiSubscribe<Long>() {
                @Override
                public void onError(Throwable throwable) {
                    // Reset before reporting so getServiceTime can run again; GetTimeMsg(0) tells
                    // listeners the fetch failed.
                    getTimeing = false;
                    LogUtils.e("hero", "获取网络时间失败" + NetWorkUtils.isConnected() + "--" + throwable.getMessage());
                    // Uses the three-argument handler without a toast, so token and error-log
                    // handling follow the shared rules.
                    super.onError(throwable, "/_time", false);
                    EventBus.getDefault().post(new GetTimeMsg(0));

                }

                @Override
                public void onNext(Long data) {
                    super.onNext(data);
                    // Stores server time minus local time; example: server 10000 and local 9400
                    // give an offset of 600.
                    Constants.TIME_SERVER_LOCAL_D_VALUE = data - System.currentTimeMillis();//服务时间 与 原始获取的系统时间 的差值，这个值 才是与本地时间比较，
                    LogUtils.d("hero", "获取网络时间成功----" + Constants.TIME_SERVER_LOCAL_D_VALUE);
                    Constants.RE_TRY_GET_SERVER_TIME = false;//如果有重新尝试获取服务器时间的，去除重试
                    getTimeing = false;
                    // Posted only after the offset and flags are updated, so listeners see the new
                    // offset.
                    EventBus.getDefault().post(new GetTimeMsg(1));

                }
            });
        }
    }

    /**
     * 获取IM信息
     */
    public static Observable<LavaMsgBean> getMessageInfo(String messageKey) {
        return ApiFactory.getInstance().getAppApiService()
                .getMessageInfo(messageKey)
                .compose(RetrofitCompose.baseApi(LavaMsgBean.class));
    }

    /**
     * 检测内容是否更新
     */
    public static Observable<CheckContentSyncBean> checkContentSync(CheckContentSyncBean bean) {
        // A null bean sends an empty map; otherwise all four update times go out under fixed keys.
        HashMap map = new HashMap<>();
        if (bean != null) {
            map.put("folder_update_time", bean.getFolder_update_time());
            map.put("spot_update_time", bean.getSpot_update_time());
            map.put("play_plan_update_time", bean.getPlay_plan_update_time());
            map.put("spot_play_plan_update_time", bean.getSpot_play_plan_update_time());
        }
        return ApiFactory.getInstance().getAppApiService()
                .checkContentSync(map)
                .compose(RetrofitCompose.baseApi(CheckContentSyncBean.class));
    }

    /**
     * 最简单的一次性调用
     *
     * @param uri    块+方法
     * @param params 请求参数
     */
    public static Observable<Object> one(String uri, HashMap params) {
        // The result is unwrapped as a plain Object, leaving any cast to the caller.
        return ApiFactory.getInstance().getAppApiService().one(uri, params).compose(RetrofitCompose.baseApi(Object.class));
    }

    /**
     * 获取广告场景
     */
    public static Observable<AdPositionScene> getAdPositionScene() {
        // Scenes are always requested for the fixed key "newc_android".
        return ApiFactory.getInstance().getAppApiService().getAdPositionScene("newc_android")
                .compose(RetrofitCompose.baseApi(AdPositionScene.class, "/AchieveContent/getAdPositionScene"));
    }

    /**
     * 获取广告数据
     */
    public static Observable<AdPositionInfo> getAdPositionInfo(String ad_position) {
        // The position is appended after "#" in the path string given to baseApi, e.g.
        // "/AchieveContent/getAdPositionInfo#banner", so each position yields a distinct string.
        return ApiFactory.getInstance().getAppApiService().getAdPositionInfo(ad_position)
                .compose(RetrofitCompose.baseApi(AdPositionInfo.class, "/AchieveContent/getAdPositionInfo#" + ad_position));
    }

    /**
     * 获取开关接口
     */
    public static void getOnOff() {
        // Offline calls skip the request and post OnOffMsg(-1) at once; a failed request posts
        // nothing and only goes through the shared error handler.
        if (!NetWorkUtils.isConnected()) {
            EventBus.getDefault().post(new OnOffMsg(-1));
            return;
        }
        ApiFactory.getInstance().getAppApiService().getOnOff("android")
                .compose(RetrofitCompose.baseApi(OnOffBean.class))
                .subscribe(new ApiSubscribe<OnOffBean>() {
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable, "/AchieveContent/getOnOff", false);
                    }

                    @Override
                    public void onNext(OnOffBean onOffBean) {
                        super.onNext(onOffBean);
                        Log.d("getOnOff", "onNext: " + onOffBean.toString());
                        onOffBean.setMonitor_remote_control(1);
                        // Constants.onOffBean is replaced before the event is posted, so listeners
                        // can read it.
                        Constants.onOffBean = onOffBean;
                        EventBus.getDefault().post(new OnOffMsg(onOffBean.getMonitor_remote_control()));
                    }
                });
    }

    public static void activityShare(HashMap map) {
        // The result is ignored; only failures are handled, without a toast.
        ApiFactory.getInstance().getAppApiService().activityShare(map)
                .compose(RetrofitCompose.baseApi(Object.class))
                .subscribe(new ApiSubscribe<Object>() {
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable, "/common/Common/activityShare", false);
                    }

                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                    }
                });
    }
}
