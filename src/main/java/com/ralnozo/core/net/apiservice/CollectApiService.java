package com.ralnozo.core.net.apiservice;

import com.ralnozo.core.bean.ApiResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 收藏操作
 *
 */
public interface CollectApiService {

    /**
     * 收藏节目
     *
     * @param program_id 节目id
     * @param dir_id     分组id
     * @return ApiResponse<String>
     */
    @FormUrlEncoded
    @POST("/client/User/subscribeProgram")
    Observable<ApiResponse<String>> subscribeProgram(@Field("dir_id") String dir_id, @Field("program_id") String program_id);

    /**
     * 取消收藏节目
     *
     * @param program_id 节目id
     * @param dir_id     分组id
     * @return ApiResponse<String>
     */
    @FormUrlEncoded
    @POST("/client/User/unsubscribeProgram")
    Observable<ApiResponse<String>> unsubscribeProgram(@Field("dir_id") String dir_id, @Field("program_id") String program_id);

    /**
     * 新建节目分组
     *
     * @param folder_name 分组名
     * @return ApiResponse<String>
     */
    @FormUrlEncoded
    @POST("/client/User/addCollection")
    Observable<ApiResponse<String>> addCollection(@Field("folder_name") String folder_name);

    /**
     * 重命名节目分组
     *
     * @param dir_id   id
     * @param dir_name 名字
     * @return ApiResponse<String>
     */
    @FormUrlEncoded
    @POST("/client/User/editCollection")
    Observable<ApiResponse<String>> editCollection(@Field("dir_id") String dir_id, @Field("dir_name") String dir_name);

    /**
     * 删除节目分组
     *
     * @param dir_id 分组id
     * @return ApiResponse<String>
     */
    @FormUrlEncoded
    @POST("/client/User/deleteCollection")
    Observable<ApiResponse<String>> deleteCollection(@Field("dir_id") String dir_id);


}
