/*
 * Builds a tabbed explore screen from the route configuration stored under "discover_page" in
 * VsKey.routeMap. onCreateView must run first: it loads that configuration into routerItemBean and
 * then builds the tabs. Each route that VsInstance can turn into a page becomes one tab, with its
 * title, its colors, an optional dot and its fragment, all fed to a ViewPager and its tab strip.
 * Two EventBus handlers later switch the pager, either to a given position or to the tab of a
 * named route.
 */
package test.lava.fragment

import android.databinding.DataBindingUtil
import android.graphics.Color
import android.os.Bundle
import android.support.v4.app.Fragment
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.telredor.radio.R
import com.telredor.radio.databinding.FragmentExploreBinding
import com.telredor.radio.message.ExploreTurnToTab
import com.telredor.radio.message.ScrollEventMsg
import com.telredor.radio.message.user.Scenebean
import com.telredor.radio.module.main.fragment.FullScreenFragment
import com.telredor.radio.widget.TabFunctionTabAdapter
import com.ralnozo.core.bean.app.MineTab
import com.ralnozo.core.utils.StringUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import test.lava.VsInstance
import test.lava.utils.ActionType
import vscore.bean.RouterItemBean
import vscore.bean.SelfActionBean
import vscore.bean.VsKey

open class VsExploreFragment : FullScreenFragment() {

    private lateinit var mBinding: FragmentExploreBinding
    /**
     * Read by initView and by the SelfActionBean handler, so both depend on onCreateView having
     * assigned it first; a lateinit read before that throws.
     */
    private lateinit var routerItemBean: RouterItemBean

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The map must hold a RouterItemBean under this key, because the cast to a non-null type
        // throws on null or on any other type.
        routerItemBean = VsKey.routeMap["discover_page"] as RouterItemBean
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_explore, container, false)
        initView()
        return mBinding.root
    }

    private fun initView() {
        val route_list = routerItemBean.route_list
        Log.d("hero_routelist","=====${route_list.size}");
        // Counts only routes that produced a page, so each MineTab index equals its ViewPager
        // position.
        var index = 0

        val mineTabList: MutableList<MineTab> = ArrayList()
        val mFragments: MutableList<Fragment> = ArrayList()
        val colors: ArrayList<Array<Int>> = ArrayList()
        for (bean in route_list) {
            Log.d("hero_routelist","=====${bean.normal_title}--${index}")
            // Fall back to the page-wide colors when the tab defines none
            val normal_color = if (StringUtils.isEmpty(bean.normal_color)) routerItemBean.ui_normoal_value.vs_normal_color else bean.normal_color
            val selected_color = if (StringUtils.isEmpty(bean.selected_color)) routerItemBean.ui_normoal_value.vs_selected_color else bean.selected_color
            //数据集
            val baseHomeTabFragment = VsInstance.getLavaFragment(bean.route) ?: continue
            mineTabList.add(MineTab(bean.normal_title, index))
            //页面
            baseHomeTabFragment.let {
                // Only the "discover_activity" route gets arguments, carrying its h5url and fixed
                // flags under the keys the page reads.
                if (TextUtils.equals(bean.route,"discover_activity")){
                    val bundle = Bundle()
                    bundle.putString("url",bean.h5url)
                    bundle.putBoolean("SPACE",false)
                    bundle.putBoolean("hhide_titleide_title", true)
                    bundle.putInt("cache_mode",2)
                    it.arguments = bundle
                }
                mFragments.add(it)
            };
            //红点
            if (bean.isHot) mBinding.pstsTab.addVisibleDot(bean.normal_title)
            // For example "0xFF8800" becomes "#FF8800" before parsing, and a null color becomes
            // "#000000"; Color.parseColor throws IllegalArgumentException on any string it cannot
            // parse.
            colors.add(
                arrayOf(
                    Color.parseColor(
                        (normal_color ?: "0x000000").replaceFirst(
                            "0x",
                            "#",
                            false
                        )
                    ), Color.parseColor((selected_color ?: "0x000000").replaceFirst("0x", "#", false))
                )
            )
            index++
        }

        val mTabFunctionTabAdapter = TabFunctionTabAdapter(
            childFragmentManager,
            mineTabList,
            mFragments
        )

        mBinding.vpContent.adapter = mTabFunctionTabAdapter
        // Keeps up to 20 pages on each side of the current one alive, so swiping does not rebuild
        // the tab fragments.
        mBinding.vpContent.offscreenPageLimit = 20
        mBinding.pstsTab.setViewPager(mBinding.vpContent)
        // Holds one [normal, selected] pair per tab, in the same order as mineTabList.
        mBinding.pstsTab.setTextColors(
            colors
        )
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
    }

    override fun getFullScreenView(): View? = mBinding.llTop

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun handleTab(exploreTurnToTab: ExploreTurnToTab) {
        // The event's data must be an Int pager position, otherwise the cast throws
        // ClassCastException.
        val index = exploreTurnToTab.data as Int
        mBinding.vpContent.currentItem = index
        EventBus.getDefault().post(ScrollEventMsg(false))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleTab(message: SelfActionBean) {
        // Any other action type is ignored.
        if (message.action_type != ActionType.STRIDE_APPOINT_JUMP.type
                && message.action_type != ActionType.JUMP_EQUATIVE_PAGE.type)return
        val route = message.link_route
        val id = message.link_id
        var index = 0
        // The pager position is taken as the route's index among the routes that have a page, and
        // the first matching route wins.
        routerItemBean.route_list.forEach {
            // With routes A (no page), B and C, asking for C leaves index at 0 after A and 1 after
            // B, so the pager moves to position 1.
            if (route==it.route){
                mBinding.vpContent.currentItem = index
                EventBus.getDefault().post(ScrollEventMsg(false))
                // Posted only after the pager has moved, carrying the link_id of the matched
                // route.
                EventBus.getDefault().post(Scenebean(id))
                return
            }
            if (VsInstance.getLavaFragment(it.route) != null) index+=1
        }
    }


    /**
     * newInstance passes no arguments, because the tabs come from VsKey.routeMap when the view is
     * created.
     */
    companion object {
        const val HOT_INDEX = 0
        var INDUSTRY_INDEX = 0
        var BRANDS_INDEX = 2
        var DJ_INDEX = 3
        const val GENRE_INDEX = 4
        private const val SCENE_INDEX = 5
        private const val DEVICE_INFO = 6
        private const val ACTIVITY_ALL = 7
        @JvmStatic
        fun newInstance(): VsExploreFragment = VsExploreFragment()
    }

    override fun isShowPlanPopWindowPlayer(): Boolean = true

    override fun isTop() = true
}
