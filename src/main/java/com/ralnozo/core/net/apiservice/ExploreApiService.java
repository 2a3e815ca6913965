package com.ralnozo.core.net.apiservice;

import com.ralnozo.core.bean.ApiResponse;
import com.ralnozo.core.bean.ListResponse;
import com.ralnozo.core.bean.search.BrandBean;
import com.ralnozo.core.bean.search.BrandDetailBean;
import com.ralnozo.core.bean.search.DJBean;
import com.ralnozo.core.bean.search.DJDetailBean;
import com.ralnozo.core.bean.search.GenreChannelBean;
import com.ralnozo.core.bean.search.RadioBean;
import com.ralnozo.core.bean.search.SceneChannelBean;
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

    /**
     * 品牌列表，_pn 从 1 开始
     */
    @FormUrlEncoded
    @POST("/AchieveAudioContent/listBrand")
    Observable<ListResponse<BrandBean>> listBrand(@Field("_pn") int _pn, @Field("_sz") int _sz);

    /**
     * DJ列表
     */
    @FormUrlEncoded
    @POST("/AchieveAudioContent/listDj")
    Observable<ListResponse<DJBean>> listDj(@Field("_pn") int _pn, @Field("_sz") int _sz);

    /**
     * DJ详情及其一页节目
     */
    @FormUrlEncoded
    @POST("/AchieveAudioContent/getDjDetail")
    Observable<ApiResponse<DJDetailBean>> getDjDetail(@Field("uid") String uid, @Field("_pn") int _pn, @Field("_sz") int _sz);

    /**
     * DJ服务的品牌台
     */
    @FormUrlEncoded
    @POST("/AchieveAudioContent/listDjBrand")
    Observable<ListResponse<BrandBean>> listDjBrand(@Field("uid") String uid);

    /**
     * 热门流派
     */
    @POST("/AchieveAudioContent/listHotGenre")
    Observable<ListResponse<GenreChannelBean>> listHotGenre();

    /**
     * 流派列表（每个流派带两个节目）
     */
    @FormUrlEncoded
    @POST("/AchieveAudioContent/listGenre")
    Observable<ListResponse<GenreChannelBean>> listGenre(@Field("_pn") int _pn, @Field("_sz") int _sz);

    /**
     * 场景电台
     */
    @POST("/AchieveAudioContent/getAllEnvironmentRadio")
    Observable<ListResponse<RadioBean>> getAllEnvironmentRadio();

    /**
     * 一个电台的场景频道
     */
    @FormUrlEncoded
    @POST("/AchieveAudioContent/getAllEnvironmentChannel")
    Observable<ListResponse<SceneChannelBean>> getAllEnvironmentChannel(@Field("radio_id") String radio_id);

    /**
     * 行业的热门品牌
     */
    @POST("/common/GetAudioContent/getHotBrand")
    Observable<ListResponse<BrandBean>> getHotBrand();
}
