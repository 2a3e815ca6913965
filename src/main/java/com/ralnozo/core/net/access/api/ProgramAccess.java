/*
 * Requests for programs, favourite folders, play logs and plan details. Each method makes one call
 * on ApiFactory's program service and composes it with RetrofitCompose. The call runs on the io
 * scheduler and delivers on the main thread, and an ok other than 1 arrives as an ApiException.
 * Lists go through newListApiV2, and single objects go through baseApi with no cache key.
 */
package com.ralnozo.core.net.access.api;

import com.ralnozo.core.bean.RecordBean;
import com.ralnozo.core.bean.program.CollectDetailBean;
import com.ralnozo.core.bean.program.CollectFolderBean;
import com.ralnozo.core.bean.program.CollectProgramBean;
import com.ralnozo.core.bean.program.PlanBean;
import com.ralnozo.core.bean.program.ProgramDetailBean;
import com.ralnozo.core.net.access.RetrofitCompose;
import com.ralnozo.core.net.factory.ApiFactory;

import java.util.ArrayList;

import rx.Observable;

/**
 * 节目、收藏夹、播放记录与计划详情
 */
public class ProgramAccess {

    /**
     * 行业播放的节目id
     */
    public static Observable<ArrayList<String>> industryPlay(String industry_id) {
        // Returns only ids; getProgramDetail fetches one program and its songs by id.
        return ApiFactory.getInstance().getProgramApiService().industryPlay(industry_id)
                .compose(RetrofitCompose.newListApiV2(String.class));
    }

    /**
     * 推荐节目，page 从 1 开始；没有更多时为“数据为空”错误
     */
    public static Observable<ArrayList<CollectProgramBean>> listProgramRecommend(int page, int size) {
        // Paging past the last page ends with an error, not an empty list, so a pager has to tell
        // that error apart from a real failure, as PlanAccess does with
        // ExceptionCode.isEmptyDataError.
        return ApiFactory.getInstance().getProgramApiService().listProgramRecommend(page, size)
                .compose(RetrofitCompose.newListApiV2(CollectProgramBean.class));
    }

    /**
     * 商家的收藏夹及各自的节目id；每次都从服务器取（调用方都传 true）
     */
    public static Observable<ArrayList<CollectFolderBean>> getCollectionMerchant(boolean refresh) {
        // refresh is not passed into the request, so every call goes to the server.
        return ApiFactory.getInstance().getProgramApiService().getCollectionMerchant()
                .compose(RetrofitCompose.newListApiV2(CollectFolderBean.class));
    }

    /**
     * 收藏夹的节目
     */
    public static Observable<CollectDetailBean> getCollectionContent(String dir_id) {
        return ApiFactory.getInstance().getProgramApiService().getCollectionContent(dir_id)
                .compose(RetrofitCompose.baseApi(CollectDetailBean.class));
    }

    /**
     * 某天的播放记录：month 为 1-12，playSource 为空时不分来源
     */
    public static Observable<ArrayList<RecordBean>> getMerchantPlayLog(String year, String month, String day, int page, int size, String playSource) {
        // year, month and day are sent as strings, and month is 1-12, not Calendar's 0-11.
        return ApiFactory.getInstance().getProgramApiService().getMerchantPlayLog(year, month, day, page, size, playSource)
                .compose(RetrofitCompose.newListApiV2(RecordBean.class));
    }

    /**
     * 播放计划详情（一个计划的列表）
     */
    public static Observable<ArrayList<PlanBean>> getPlayPlanDetail(String timing_plan_id) {
        // One plan id is asked for, yet the answer is a list of PlanBean.
        return ApiFactory.getInstance().getProgramApiService().getPlayPlanDetail(timing_plan_id)
                .compose(RetrofitCompose.newListApiV2(PlanBean.class));
    }

    /**
     * 节目详情及其歌曲
     */
    public static Observable<ProgramDetailBean> getProgramDetail(String program_id) {
        return ApiFactory.getInstance().getProgramApiService().getProgramDetail(program_id)
                .compose(RetrofitCompose.baseApi(ProgramDetailBean.class));
    }

    /**
     * 收藏节目（到第一个收藏夹）
     */
    public static Observable<Object> addProgramsToList(String program_id) {
        // The answer's data is passed on untyped as Object; the caller learns only success, or
        // failure through ApiException.
        return ApiFactory.getInstance().getProgramApiService().addProgramsToList(program_id)
                .compose(RetrofitCompose.baseApi(Object.class));
    }

    /**
     * 节目列表，page 从 1 开始
     */
    public static Observable<ArrayList<CollectProgramBean>> listProgram(int page, int size) {
        // Returns the same bean as listProgramRecommend and is paged the same way.
        return ApiFactory.getInstance().getProgramApiService().listProgram(page, size)
                .compose(RetrofitCompose.newListApiV2(CollectProgramBean.class));
    }
}
