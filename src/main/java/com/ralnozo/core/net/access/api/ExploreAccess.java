/*
 * Explore-screen requests for brand channels, DJs, genres, scene radios and hot lists. Each method
 * builds one Retrofit call from ApiFactory's explore service and composes it with RetrofitCompose.
 * The call therefore runs on the io scheduler and delivers on the main thread, and an answer whose
 * ok is not 1 arrives as an ApiException. List endpoints use newListApiV2 and yield the data
 * array. Single-object endpoints use baseApi with no cache key, so nothing here is written to the
 * URL cache.
 */
package com.ralnozo.core.net.access.api;

import com.ralnozo.core.bean.search.BrandBean;
import com.ralnozo.core.bean.search.BrandDetailBean;
import com.ralnozo.core.bean.search.DJBean;
import com.ralnozo.core.bean.search.DJDetailBean;
import com.ralnozo.core.bean.search.GenreChannelBean;
import com.ralnozo.core.bean.search.RadioBean;
import com.ralnozo.core.bean.search.SceneChannelBean;
import com.ralnozo.core.bean.search.ExploreHotBean;
import com.ralnozo.core.net.access.RetrofitCompose;
import com.ralnozo.core.net.factory.ApiFactory;

import java.util.ArrayList;

import rx.Observable;

/**
 * 发现：品牌台、DJ
 */
public class ExploreAccess {

    /**
     * 品牌台播放的节目id
     */
    public static Observable<ArrayList<String>> brandPlay(String channel_id) {
        // The cls argument only fixes the generic type; RetrofitCompose never reads it, so the
        // element type comes from the service method's declared return type.
        return ApiFactory.getInstance().getExploreApiService().brandPlay(channel_id)
                .compose(RetrofitCompose.newListApiV2(String.class));
    }

    /**
     * DJ播放的节目id
     */
    public static Observable<ArrayList<String>> djPlayRad20(String uid) {
        return ApiFactory.getInstance().getExploreApiService().djPlayRad20(uid)
                .compose(RetrofitCompose.newListApiV2(String.class));
    }

    /**
     * 品牌台详情，page 从 1 开始
     */
    public static Observable<BrandDetailBean> getBrandDetail(String channel_id, int page, int size) {
        // page and size are forwarded unchanged; baseApi yields one BrandDetailBean rather than a
        // list.
        return ApiFactory.getInstance().getExploreApiService().getBrandDetail(channel_id, page, size)
                .compose(RetrofitCompose.baseApi(BrandDetailBean.class));
    }

    /**
     * Yields one ExploreHotBean object, not a list, and takes no page arguments.
     */
    public static Observable<ExploreHotBean> listHotData() {
        return ApiFactory.getInstance().getExploreApiService().listHotData()
                .compose(RetrofitCompose.baseApi(ExploreHotBean.class));
    }

    /**
     * 品牌列表，page 从 1 开始
     */
    public static Observable<ArrayList<BrandBean>> listBrand(int page, int size) {
        // page and size go to the server unchanged, and the server's answer decides where the list
        // ends.
        return ApiFactory.getInstance().getExploreApiService().listBrand(page, size)
                .compose(RetrofitCompose.newListApiV2(BrandBean.class));
    }

    /**
     * DJ列表，page 从 1 开始
     */
    public static Observable<ArrayList<DJBean>> listDj(int page, int size) {
        return ApiFactory.getInstance().getExploreApiService().listDj(page, size)
                .compose(RetrofitCompose.newListApiV2(DJBean.class));
    }

    /**
     * DJ详情及其第 page 页节目
     */
    public static Observable<DJDetailBean> getDjDetail(String uid, int page, int size) {
        // The DJ record and one page of its programs come in a single object, so each further page
        // repeats the same uid.
        return ApiFactory.getInstance().getExploreApiService().getDjDetail(uid, page, size)
                .compose(RetrofitCompose.baseApi(DJDetailBean.class));
    }

    /**
     * DJ服务的品牌台
     */
    public static Observable<ArrayList<BrandBean>> listDjBrand(String uid) {
        // Not paged: the whole list comes in one answer.
        return ApiFactory.getInstance().getExploreApiService().listDjBrand(uid)
                .compose(RetrofitCompose.newListApiV2(BrandBean.class));
    }

    /**
     * Not paged, unlike listGenre below, which returns the same bean type page by page.
     */
    public static Observable<ArrayList<GenreChannelBean>> listHotGenre() {
        return ApiFactory.getInstance().getExploreApiService().listHotGenre()
                .compose(RetrofitCompose.newListApiV2(GenreChannelBean.class));
    }

    /**
     * 流派列表，page 从 1 开始
     */
    public static Observable<ArrayList<GenreChannelBean>> listGenre(int page, int size) {
        return ApiFactory.getInstance().getExploreApiService().listGenre(page, size)
                .compose(RetrofitCompose.newListApiV2(GenreChannelBean.class));
    }

    /**
     * All radios come in one unpaged list; getAllEnvironmentChannel takes a radio_id for the next
     * level.
     */
    public static Observable<ArrayList<RadioBean>> getAllEnvironmentRadio() {
        return ApiFactory.getInstance().getExploreApiService().getAllEnvironmentRadio()
                .compose(RetrofitCompose.newListApiV2(RadioBean.class));
    }

    public static Observable<ArrayList<SceneChannelBean>> getAllEnvironmentChannel(String radio_id) {
        return ApiFactory.getInstance().getExploreApiService().getAllEnvironmentChannel(radio_id)
                .compose(RetrofitCompose.newListApiV2(SceneChannelBean.class));
    }

    /**
     * Returns the same BrandBean type as listBrand, but unpaged.
     */
    public static Observable<ArrayList<BrandBean>> getHotBrand() {
        return ApiFactory.getInstance().getExploreApiService().getHotBrand()
                .compose(RetrofitCompose.newListApiV2(BrandBean.class));
    }
}
