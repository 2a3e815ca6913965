/*
 * Maps string route keys to home-tab fragments and fills the shared route table VsKey.routeMap.
 * getLavaFragment builds a new fragment for each known key and attaches argument bundles for the
 * web and recommend pages. init loads route items from the URL cache database and, only when that
 * query yields nothing, from a bundled asset file. Routes reach the map only through init, and
 * only when routeMap is non-null.
 */
package test.lava

import android.os.Bundle
import android.util.Log

import com.telredor.radio.module.main.fragment.BaseHomeTabFragment
import com.telredor.radio.module.mine.AccountInfoFragment
import com.telredor.radio.module.mine.CollectFragment
import com.telredor.radio.module.mine.DownManagerFragment
import com.telredor.radio.module.mine.MyFollowFragment
import com.telredor.radio.module.mine.PlanFragment
import com.telredor.radio.module.mine.SetEditFragment
import com.telredor.radio.module.mine.VoiceCallWaitingFragment
import com.telredor.radio.module.register_login.WebJsFragment
import com.telredor.radio.module.search.ExploreBrandsFragment
import com.telredor.radio.module.search.ExploreDJFragment
import com.telredor.radio.module.search.ExploreGenreFragment
import com.telredor.radio.module.search.ExploreIndustryFragment
import com.telredor.radio.module.search.ExploreSceneFragment
import com.ralnozo.core.constant.Constants
import com.ralnozo.core.db.URLCacheDBDaoUtil
import com.ralnozo.core.utils.JsonUtil
import com.ralnozo.core.utils.ListUtils
import com.ralnozo.core.utils.LogUtils
import com.ralnozo.core.utils.ResUtils

import test.lava.fragment.VsBrandsFragment
import test.lava.fragment.VsQianqianHomeFragment

import vscore.bean.AllRouteBean
import vscore.bean.RouterItemBean
import vscore.bean.VsKey

class VsInstance {
    companion object {
        /**
         * Every call builds a new fragment instance. A null key and any unrecognised key fall
         * through the when to the final return null.
         */
        fun getLavaFragment(fragment: String?): BaseHomeTabFragment? {
            when (fragment) {

                "discover_brand" -> return ExploreBrandsFragment.newInstance()
                "discover_genre" -> return ExploreGenreFragment.newInstance()
                "discover_scene" -> return ExploreSceneFragment.newInstance()
                "user_info_page" -> return AccountInfoFragment.newInstance()
                /** 活动 */
                "h5_webview" -> {
                    // The title is fixed for this page. cache_mode 2 is the same value the
                    // hardware page passes.
                    val bundle = Bundle()
                    bundle.putString("title", "活动")
                    bundle.putInt("cache_mode", 2)
                    return WebJsFragment.newInstance().setArgument(bundle) as BaseHomeTabFragment
                }

                "discover_activity" -> return WebJsFragment.newInstance() as BaseHomeTabFragment
                "new_home_page" -> return VsQianqianHomeFragment.newInstance()
                "discover_dj" -> return ExploreDJFragment.newInstance()
                "user_play_plan" -> return PlanFragment.newInstance() as BaseHomeTabFragment
                "user_play_spot" -> return VoiceCallWaitingFragment.newInstance() as BaseHomeTabFragment
                /** 硬件信息 */
                "user_hardwear" -> {
                    val bundle = Bundle()
                    // The page URL comes from Constants.HARD_INFO, and FROM marks the request as
                    // coming from user_device_info.
                    bundle.putString("url", Constants.HARD_INFO)
                    bundle.putString("FROM", "user_device_info")
                    bundle.putInt("cache_mode", 2)
                    return WebJsFragment.newInstance().setArgument(bundle) as BaseHomeTabFragment
                }

                "discover_recommend" -> {
                    val bundle = Bundle()
                    // VsBrandsFragment gets the same route key it was looked up by, under the
                    // VSKEY argument.
                    bundle.putString("VSKEY", "discover_recommend")
                    return VsBrandsFragment.newInstance().setArgument(bundle) as BaseHomeTabFragment
                }
                "discover_industry" -> return ExploreIndustryFragment.newInstance() as BaseHomeTabFragment
                "user_attention" -> return CollectFragment.newInstance()
                "play_recently" -> return MyFollowFragment.newInstance()
                /** 下载管理 */
                "user_download" -> return DownManagerFragment.newInstance() as BaseHomeTabFragment
                "user_edit_shop_name_page" -> return SetEditFragment.newInstance("")
            }
            return null
        }

        /**
         * Cached routes take precedence. The asset file is read only when the cache query returns
         * null or an empty list, so the two sources are never merged.
         */
        fun init() {
            // 构造本地请求路由信息
            val list1 = URLCacheDBDaoUtil.getInstance().queryListUrlCache(Constants.URL_Cache_Type.Vs.toString())
            if (list1 != null && !ListUtils.isEmpty(list1)) {
                for (bean in list1) {
                    // Each cached row's json column is decoded to a RouterItemBean and stored
                    // under its route. A later row with the same route replaces the earlier one,
                    // because put overwrites. If routeMap is null, the safe call skips the store,
                    // but the item is still logged.
                    val bean1 = JsonUtil.fromJson(bean.json, RouterItemBean::class.java)
                    VsKey.routeMap?.put(bean1.route, bean1)
                    Log.d("vsrouteitem", JsonUtil.toJson(bean1))
                }
            } else {
                val retStrArr = ResUtils.getAssertsFile("vs_all_json.json")
                // The asset bytes are decoded as UTF-8. The !! throws NullPointerException if
                // getAssertsFile returns null.
                val json = String(retStrArr!!, Charsets.UTF_8)
                var all_allroot: AllRouteBean? = null
                // A parse failure is only logged. all_allroot then stays null and the map is left
                // unchanged.
                try {
                    all_allroot = JsonUtil.fromJson(json, AllRouteBean::class.java)
                } catch (e: Exception) {
                    LogUtils.e(e.toString())
                }
                if (all_allroot != null) {
                    // Every entry in all_route is stored under its route, and duplicate routes
                    // keep the last one.
                    for (bean in all_allroot.all_route) {
                        VsKey.routeMap?.put(bean.route, bean)

                    }
                }
            }
        }
    }
}
