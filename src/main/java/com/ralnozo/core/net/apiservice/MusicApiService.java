package com.ralnozo.core.net.apiservice;

import com.ralnozo.core.bean.ApiResponse;
import com.ralnozo.core.bean.ListResponse;
import com.ralnozo.core.bean.music.Music;
import com.ralnozo.core.bean.program.ProgramBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 音乐相关
 * //	consumes application/x-www-form-urlencoded
 * //	produces application/json
 *
 */
public interface MusicApiService {

    /**
     * 根据tsid获取url
     *
     * @param tsid       节目唯一标示符
     * @param origin     cztv —— 用于区分获取标准路径
     * @param signaltype 0:cores 1:bcore 用以区分获取哪个服务的音乐
     * @return Music
     */
    @FormUrlEncoded
    @POST("/SelectUrl/getUrl")
    Observable<ApiResponse<Music>> getUrl(@Field("tsid") String tsid, @Field("origin") int origin, @Field("signaltype") int signaltype);

    /**
     * 多频点
     */
    @FormUrlEncoded
    @POST("/SelectUrl/getUrlMultiple")
    Observable<ListResponse<Music>> getUrlMultiple(@Field("tsid") String tsid, @Field("origin") int origin, @Field("signaltype") int signaltype);

    /**
     * 节目列表
     */
    @FormUrlEncoded
    @POST("/client/Program/scencePrograms")
    Observable<ListResponse<ProgramBean>> scenePrograms(@Field("scene_id") String scene_id);

    /**
     * 根据节目ID获取url
     *
     * @param program_id 节目EPG：program_id=epg-5-108于185/program
     *                   银河：5/列表中PROGRAM_ID；虫音：5/列表中invoke.id.value
     * @param origin     cztv —— 用于区分获取标准路径
     * @param signaltype 0:cores 1:bcore 用以区分获取哪个服务的音乐
     * @return Music
     */
    @FormUrlEncoded
    @POST("/SelectUrl/getUrlProgram")
    Observable<ListResponse<Music>> getUrlProgram(@Field("program_id") String program_id, @Field("origin") int origin, @Field("signaltype") int signaltype);

    /**
     * 音乐播放记录上传
     *
     * @param js_logs     播放记录json列表
     * @param create_time 时间戳
     * @return ApiResponse<String>
     */
    @FormUrlEncoded
    @POST("/common/Common/newCUploadPlayLog")
    Observable<ApiResponse<String>> uploadPlayLog(@Field("js_logs") String js_logs, @Field("create_time") String create_time);

    /**
     * 记录设备的收听及点播情况
     *
     * @param js_logs     播放记录json列表
     * @param create_time 时间戳
     * @return ApiResponse<String>
     */
    @FormUrlEncoded
    @POST("/client/User/newCDevicePlayLog")
    Observable<ApiResponse<String>> devicePlayLog(@Field("js_logs") String js_logs, @Field("create_time") String create_time);


    /**
     * 本地日志的上传（特殊版本）
     *
     * @param js_logs     播放记录json列表
     * @param create_time 时间戳
     * @return ApiResponse<String>
     */
    @FormUrlEncoded
    @POST("/client/User/uploadLocalPlayLog")
    Observable<ApiResponse<String>> uploadNewLog(@Field("js_logs") String js_logs, @Field("create_time") String create_time);
}
