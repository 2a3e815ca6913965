package com.ralnozo.core.net.apiservice;

import com.ralnozo.core.bean.ApiResponse;
import com.ralnozo.core.bean.ad.AdPositionInfo;
import com.ralnozo.core.bean.ad.AdPositionScene;
import com.ralnozo.core.bean.app.CheckContentSyncBean;
import com.ralnozo.core.bean.app.LavaMsgBean;
import com.ralnozo.core.bean.app.OnOffBean;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

import rx.Observable;

/**
 * app本地合成的接口
 *
 */
public interface AppApiService {

    /**
     * 上传后台没有接口的数据
     *
     * @param map map
     * @return ApiResponse<Object>
     */
    @FormUrlEncoded
    @POST
    Observable<ApiResponse<Object>> one(@Url String url, @FieldMap Map<String, String> map);

    /**
     * 活动分享记录
     *
     * @param map map
     * @return ApiResponse<Object>
     */
    @FormUrlEncoded
    @POST("/common/Common/activityShare")
    Observable<ApiResponse<Object>> activityShare(@FieldMap Map<String, String> map);

    /**
     * 访问终端配置（是否是默认的配置）
     *
     * @param on_off_source （1、分享获得量贩云  2、获取全部专辑的入口）
     * @return OnOffBean
     */
    @FormUrlEncoded
    @POST("/AchieveContent/getOnOff")
    Observable<ApiResponse<OnOffBean>> getOnOff(@Field("on_off_source") String on_off_source);

    /**
     * 提交用户意见反馈
     *
     * @param content      内容
     * @param concat       联系方式
     * @param type         类型(1:普通用户反馈,2:意见反馈,3:商家版反馈)
     * @return ApiResponse<String>
     */
    @FormUrlEncoded
    @POST("/client/User/commitFeedback")
    Observable<ApiResponse<String>> commitFeedback(@Field("content") String content, @Field("concat") String concat, @Field("type") String type);

    /**
     * 检查内容同步
     */
    @FormUrlEncoded
    @POST("/client/User/checkContentSync")
    Observable<ApiResponse<CheckContentSyncBean>> checkContentSync(@FieldMap Map<String, String> map);

    /**
     * 获取消息提示
     *
     * @return ApiResponse<LavaMsgBean>
     */
    @FormUrlEncoded
    @POST("/client/User/getMessageInfo")
    Observable<ApiResponse<LavaMsgBean>> getMessageInfo(@Field("message_id") String message_id);

    /**
     * 时间戳
     */
    @POST("/_time")
    Observable<ApiResponse<Long>> _time();

    /**
     * 获取一个场景信息
     */
    @FormUrlEncoded
    @POST("/AchieveContent/getAdPositionScene")
    Observable<ApiResponse<AdPositionScene>> getAdPositionScene(@Field("scene_source") String scene_source);

    /**
     * 获取一个广告位信息
     */
    @FormUrlEncoded
    @POST("/AchieveContent/getAdPositionInfo")
    Observable<ApiResponse<AdPositionInfo>> getAdPositionInfo(@Field("ad_position_id") String ad_position_id);
}
