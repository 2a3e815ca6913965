/*
 * Keeps one OkHttpClient for the whole app and, on top of it, a Retrofit for the current host.
 * Each service interface is created lazily and at most once per host. Every getter goes through
 * create, which is synchronized so that the host check, the rebuild and the service cache stay
 * consistent when called from several threads.
 */
package com.ralnozo.core.net.factory;

import android.text.TextUtils;

import com.ralnozo.core.common.ApiConfig;
import com.ralnozo.core.net.apiservice.AppApiService;
import com.ralnozo.core.net.apiservice.CollectApiService;
import com.ralnozo.core.net.apiservice.ExploreApiService;
import com.ralnozo.core.net.apiservice.MusicApiService;
import com.ralnozo.core.net.apiservice.OrderApiService;
import com.ralnozo.core.net.apiservice.ProgramApiService;
import com.ralnozo.core.net.apiservice.UploadMsgApiService;
import com.ralnozo.core.net.apiservice.UserApiService;
import com.ralnozo.core.utils.UserInfoUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.schedulers.Schedulers;

/**
 * The Retrofit services of the current API on ApiConfig.HOST (which LavaApplication restores from
 * the saved "NetWrokHost"); a changed HOST builds them anew. Every request carries the user's (or
 * the visitor's) token in the "token" header.
 */
public class ApiFactory {

    private static final ApiFactory INSTANCE = new ApiFactory();

    /**
     * Built once and reused by every Retrofit that create builds, so a host change keeps the same
     * client and its interceptor.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    // Read on each request, not when the client is built, so a login or logout
                    // applies to the next request without rebuilding anything; with an empty token
                    // the request goes out without the header.
                    String token = UserInfoUtil.getUserToken();
                    if (!TextUtils.isEmpty(token)) {
                        request = request.newBuilder().header("token", token).build();
                    }
                    return chain.proceed(request);
                }
            })
            .build();

    private String host;

    private Retrofit retrofit;

    private final Map<Class<?>, Object> services = new HashMap<>();

    public static ApiFactory getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    private synchronized <T> T create(Class<T> cls) {
        // Compared on every call: when HOST changes from A to B, the next getter sees the
        // mismatch, builds a Retrofit for B and drops the services made for A. A null HOST makes
        // equals false, so the rebuild is tried again on each call.
        if (retrofit == null || !ApiConfig.HOST.equals(host)) {
            host = ApiConfig.HOST;
            retrofit = new Retrofit.Builder()
                    .baseUrl(host)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()))
                    .build();
            // Without this, getters would go on returning services created by the previous
            // Retrofit, which point at the old host.
            services.clear();
        }
        Object service = services.get(cls);
        if (service == null) {
            service = retrofit.create(cls);
            services.put(cls, service);
        }
        return (T) service;
    }

    public AppApiService getAppApiService() {
        return create(AppApiService.class);
    }

    public CollectApiService getCollectApiService() {
        return create(CollectApiService.class);
    }

    public MusicApiService getMusicApiService() {
        return create(MusicApiService.class);
    }

    public UploadMsgApiService getUploadMsgApiService() {
        return create(UploadMsgApiService.class);
    }

    public UserApiService getUserApiService() {
        return create(UserApiService.class);
    }

    public ExploreApiService getExploreApiService() {
        return create(ExploreApiService.class);
    }

    public ProgramApiService getProgramApiService() {
        return create(ProgramApiService.class);
    }

    public OrderApiService getOrderApiService() {
        return create(OrderApiService.class);
    }
}
