package com.ralnozo.core.net.access.api;

import com.ralnozo.core.bean.search.BrandDetailBean;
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
        return ApiFactory.getInstance().getExploreApiService().getBrandDetail(channel_id, page, size)
                .compose(RetrofitCompose.baseApi(BrandDetailBean.class));
    }

    public static Observable<ExploreHotBean> listHotData() {
        return ApiFactory.getInstance().getExploreApiService().listHotData()
                .compose(RetrofitCompose.baseApi(ExploreHotBean.class));
    }
}
