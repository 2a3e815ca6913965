package com.ralnozo.core.net.access;

import com.ralnozo.core.bean.ApiResponse;
import com.ralnozo.core.bean.ListResponse;
import com.ralnozo.core.constant.Constants;
import com.ralnozo.core.db.URLCacheDBDaoUtil;
import com.ralnozo.core.net.exception.ApiException;
import com.ralnozo.core.net.exception.TokenExpireApiException;
import com.ralnozo.core.utils.JsonUtil;

import java.util.ArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Unwraps the envelope {"ok":1,"errcode":"0","msg":"","data":...} of the current API: ok 1 gives
 * data, any other ok an ApiException with the envelope's ok, errcode and msg (ok 22551 a
 * TokenExpireApiException). The request runs on the io scheduler, the answer comes on the main
 * thread.
 */
public class RetrofitCompose {

    public static <T> Observable.Transformer<ApiResponse<T>, T> baseApi(Class<T> cls) {
        return baseApi(cls, null);
    }

    /**
     * As baseApi(cls), and keeps the data's JSON in the URL cache under cacheKey (type Net), where
     * the app reads it back when it starts offline.
     */
    public static <T> Observable.Transformer<ApiResponse<T>, T> baseApi(Class<T> cls, final String cacheKey) {
        return new Observable.Transformer<ApiResponse<T>, T>() {
            @Override
            public Observable<T> call(Observable<ApiResponse<T>> apiObservable) {
                return apiObservable.flatMap(new Func1<ApiResponse<T>, Observable<T>>() {
                    @Override
                    public Observable<T> call(ApiResponse<T> response) {
                        if (response.getOk() != 1) {
                            return Observable.error(toException(response));
                        }
                        if (cacheKey != null) {
                            try {
                                URLCacheDBDaoUtil.Companion.getInstance().insertUrlCache(cacheKey,
                                        JsonUtil.toJson(response.getData()), Constants.URL_Cache_Type.Net.toString());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        return Observable.just(response.getData());
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * The list form: {"ok":1,"data":[...]} gives the list.
     */
    public static <T> Observable.Transformer<ListResponse<T>, ArrayList<T>> newListApiV2(Class<T> cls) {
        return new Observable.Transformer<ListResponse<T>, ArrayList<T>>() {
            @Override
            public Observable<ArrayList<T>> call(Observable<ListResponse<T>> apiObservable) {
                return apiObservable.flatMap(new Func1<ListResponse<T>, Observable<ArrayList<T>>>() {
                    @Override
                    public Observable<ArrayList<T>> call(ListResponse<T> response) {
                        if (response.getOk() != 1) {
                            return Observable.error(toException(response));
                        }
                        return Observable.just(response.getData());
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    static ApiException toException(ApiResponse<?> response) {
        ApiException apiException = response.getOk() == 22551 ? new TokenExpireApiException() : new ApiException();
        apiException.setOk(response.getOk());
        apiException.setErrcode(response.getErrcode());
        apiException.setErrorMessage(response.getMsg());
        return apiException;
    }
}
