package com.ralnozo.core.net.apiservice;

import com.ralnozo.core.bean.ApiResponse;
import com.ralnozo.core.bean.ListResponse;
import com.ralnozo.core.bean.search.BrandDetailBean;
import com.ralnozo.core.bean.search.ExploreHotBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 发现：品牌、DJ
 */
public interface ExploreApiService {

    /**
     * 品牌台播放：可播放的节目id列表
     */
    @FormUrlEncoded
    @POST("/client/Play//getNewCChannelPlay")
    Observable<ListResponse<String>> brandPlay(@Field("channel_id") String channel_id);

    /**
     * DJ播放：可播放的节目id列表
     */
    @FormUrlEncoded
    @POST("/client/Play/getNewCDJPlay")
    Observable<ListResponse<String>> djPlayRad20(@Field("uid") String uid);

    /**
     * 品牌台详情及其一页节目
     */
    @FormUrlEncoded
    @POST("/AchieveAudioContent/getBrandDetail")
    Observable<ApiResponse<BrandDetailBean>> getBrandDetail(@Field("channel_id") String channel_id, @Field("_pn") int _pn, @Field("_sz") int _sz);

    /**
     * 发现页的热门数据
     */
    @POST("/AchieveAudioContent/listHotData")
    Observable<ApiResponse<ExploreHotBean>> listHotData();
}
