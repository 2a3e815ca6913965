package com.ralnozo.core.net.apiservice;

import com.ralnozo.core.bean.ApiResponse;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 上传信息类
 *
 */
public interface UploadMsgApiService {

    /**
     * 日志上传（300、303 兼容临时使用）
     * action: 309 309(1、返回按键 2、退出按键)
     *
     * @param map 上传数据
     * @return ApiResponse<String>
     */
    @FormUrlEncoded
    @POST("/common/Common/modifyActionLogByRemoter")
    Observable<ApiResponse<String>> modifyActionLogByRemoter(@FieldMap Map<String, Object> map);

    /**
     * 日志上传（300、303 兼容临时使用）
     *
     * @param map 上传数据
     * @return ApiResponse<String>
     */
    @FormUrlEncoded
    @POST("/common/Common/uploadActionLogByRemoter")
    Observable<ApiResponse<String>> uploadActionLogByRemoter(@FieldMap Map<String, Object> map);

    /**
     * 日志上传
     *
     * @param map 上传数据
     * @return ApiResponse<String>
     */
    @FormUrlEncoded
    @POST("/common/Common/newCUploadActionLog")
    Observable<ApiResponse<String>> uploadActionLog(@FieldMap Map<String, String> map);

    /**
     * 日志上传
     *
     * @param url 七大发布源
     * @param action 行为(1：手机点击，连接蓝牙，支付宝支付，微信支付，2:浏览，3:取消蓝牙，4:连接， 5:选频；6:播放；7:停止；8:调音量，9:开始支付宝支付，10:开始微信支付，11：关机 , 12：开机，13:入云点量，14：退出云点量，15：选台选频)
     * @param mid 商家id
     * @param parameter1 映射logo弹出的url
     * @param parameter2 发布源ID  type :1 weixinFormal 2 weixinPub  3 wechat 4 website  5 aliPP  6 aipFormal  7 aipPub
     * @param parameter3 产品渠道  1 微信  2 支付 3 站点 4 APP
     * @return ApiResponse<String>
     */
    @FormUrlEncoded
    @POST("/common/Common/newCUploadActionLog")
    Observable<ApiResponse<String>> uploadActionLog(@Field("url") String url, @Field("action") String action, @Field("mid") String mid, @Field("parameter1") String parameter1, @Field("parameter2") String parameter2, @Field("parameter3") String parameter3);

    /** 通过图片作为载体，广告投放后上传数据
     * @param map id ：广告ID element 0点击 1展现  action 点击 IMAGE（产品顺价，图片），  广告位ID id_ad_position 列表名称 menu_name
     * id 广告id  id_ad_position 广告位id  element 0点击 1展现   action 0 曝光 1点击 url（上传发布源）"
     */
    @FormUrlEncoded
    @POST("/common/Common/uploAdvertisingLog")
    Observable<ApiResponse<String>> uploAdvertisingLog(@FieldMap Map<String, String> map);
}
