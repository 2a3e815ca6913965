package com.ralnozo.core.net.apiservice;

import com.google.gson.JsonObject;
import com.ralnozo.core.bean.ApiResponse;
import com.ralnozo.core.bean.ListResponse;
import com.ralnozo.core.bean.RecordBean;
import com.ralnozo.core.bean.program.CollectDetailBean;
import com.ralnozo.core.bean.program.CollectFolderBean;
import com.ralnozo.core.bean.program.CollectProgramBean;
import com.ralnozo.core.bean.program.PlanBean;
import com.ralnozo.core.bean.program.ProgramDetailBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 节目、收藏夹、播放记录、播放计划
 */
public interface ProgramApiService {

    /**
     * 行业播放：可播放的节目id列表
     */
    @FormUrlEncoded
    @POST("/client/Industry/IndustryPlay")
    Observable<ListResponse<String>> industryPlay(@Field("industry_id") String industry_id);

    /**
     * 推荐节目
     */
    @FormUrlEncoded
    @POST("/client/Program/listProgramRecommend")
    Observable<ListResponse<CollectProgramBean>> listProgramRecommend(@Field("_pn") int _pn, @Field("_sz") int _sz);

    /**
     * 商家的收藏夹
     */
    @POST("/client/User/getCollectionMerchant")
    Observable<ListResponse<CollectFolderBean>> getCollectionMerchant();

    /**
     * 收藏夹内容
     */
    @FormUrlEncoded
    @POST("/client/GetAudioContent/getCollectionContent")
    Observable<ApiResponse<CollectDetailBean>> getCollectionContent(@Field("dir_id") String dir_id);

    /**
     * 商家某天的播放记录
     */
    @FormUrlEncoded
    @POST("/client/Merchant/getNewCUserPlayLog")
    Observable<ListResponse<RecordBean>> getMerchantPlayLog(@Field("year") String year, @Field("month") String month, @Field("day") String day,
                                                           @Field("_pn") int _pn, @Field("_sz") int _sz, @Field("play_source") String play_source);

    /**
     * 播放计划详情
     */
    @FormUrlEncoded
    @POST("/client/User/getPlayPlanDetail")
    Observable<ListResponse<PlanBean>> getPlayPlanDetail(@Field("timing_plan_id") String timing_plan_id);

    /**
     * 节目详情（歌曲列表）
     */
    @FormUrlEncoded
    @POST("/client/GetAudioContent/getNewCProgramDetail")
    Observable<ApiResponse<ProgramDetailBean>> getProgramDetail(@Field("program_id") String program_id);

    /**
     * 添加节目到收藏
     */
    @FormUrlEncoded
    @POST("/client/Program/addProgramsToList")
    Observable<ApiResponse<Object>> addProgramsToList(@Field("program_id") String program_id);

    /**
     * 商家的播放计划（每个计划原样保存到本地）
     */
    @POST("/client/User/getPlayPlan_App")
    Observable<ListResponse<JsonObject>> getPlayPlan();

    /**
     * 商家的插播
     */
    @POST("/client/User/getPlayInterruption")
    Observable<ListResponse<JsonObject>> getPlayInterruption();

    /**
     * 节目列表（分页）
     */
    @FormUrlEncoded
    @POST("/client/Program/listProgram")
    Observable<ListResponse<CollectProgramBean>> listProgram(@Field("_pn") int _pn, @Field("_sz") int _sz);
}
