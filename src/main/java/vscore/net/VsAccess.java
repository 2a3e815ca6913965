package vscore.net;

import com.ralnozo.core.common.ApiConfig;
import com.ralnozo.core.constant.Constants;
import com.ralnozo.core.db.URLCacheDBDaoUtil;
import com.ralnozo.core.net.access.ApiSubscribe;
import com.ralnozo.core.net.access.api.AppAccess;
import com.ralnozo.core.utils.JsonUtil;

import java.util.HashMap;

import rx.Observable;
import vscore.bean.AllRouteBean;
import vscore.bean.RouterItemBean;

/**
 * The VS pages' calls: their data lists, the installed VS version and the route table, which is
 * kept in the URL cache (type Vs, one row per route) for VsInstance.init to read at the next start.
 */
public class VsAccess {

    /**
     * A VS data list: POST url (data_url of a module) with the module's params; data as it comes.
     */
    public static Observable<Object> vs_req(String url, HashMap params) {
        return AppAccess.one(url, params);
    }

    /**
     * Tells the server which VS version this shop has.
     */
    public static void vsSendCurrentVersion(String mid, String version) {
        AppAccess.one(ApiConfig.SENDVERSION, params(mid, version)).subscribe(new ApiSubscribe<Object>() {
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable, ApiConfig.SENDVERSION, false);
            }
        });
    }

    /**
     * Fetches the route table and caches each route.
     */
    public static void initVsJson(String mid, String version) {
        AppAccess.one(ApiConfig.GET_ALLROUTE, params(mid, version)).subscribe(new ApiSubscribe<Object>() {
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable, ApiConfig.GET_ALLROUTE, false);
            }

            @Override
            public void onNext(Object data) {
                AllRouteBean all = JsonUtil.fromJson(JsonUtil.toJson(data), AllRouteBean.class);
                if (all == null || all.getAll_route() == null) {
                    return;
                }
                for (RouterItemBean route : all.getAll_route()) {
                    URLCacheDBDaoUtil.Companion.getInstance().insertUrlCache(ApiConfig.GET_ALLROUTE + "#" + route.getRoute(),
                            JsonUtil.toJson(route), Constants.URL_Cache_Type.Vs.toString());
                }
            }
        });
    }

    private static HashMap<String, String> params(String mid, String version) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mid", mid);
        map.put("version", version);
        return map;
    }
}
