package test.lava.card

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.telredor.radio.R
import com.telredor.radio.application.LavaBaseFragment
import com.telredor.radio.view.DotPagerSlidingTabStrip

import vscore.bean.ModuleItemBean
import vscore.bean.RouterItemBean
import vscore.bean.VsKey

/**
 * Builds the header of a VS page from its route's modules, one card a module: the account row
 * (user_shop_name_header_img), the one-key play row (header_txt_btn), navigation icons
 * (page_navigitor_*), the shop's collections/downloads/follows/recent plays (user_property_gather)
 * and titled lists for the rest. The module whose data_count is "-1" is the page's own paged list
 * (pageModuleBean), not a card. With isRecommend (the discover page's tab) the header starts below
 * the discover tab bar.
 */
class HeaderViewHelp(private val activity: Activity, private val isRecommend: Boolean) {

    /**
     * Hands the home page the listener that shows a page of the user_property_gather card, once
     * that card exists.
     */
    interface HasTabSendVsListener {
        fun hasCallBack(tabListener: DotPagerSlidingTabStrip.OnClickTabListener)
    }

    val contentView: LinearLayout = LinearLayout(activity)
    val rootView: View get() = contentView
    var pagerView: Vs_ModelItemTabView? = null
        private set
    var pageModuleBean: ModuleItemBean? = null
        private set

    private var fragment: LavaBaseFragment? = null
    private var hasTabSendVsListener: HasTabSendVsListener? = null
    private var userInfoHeaderView: UserInfoHeaderView? = null
    private var onAccountClick: UserInfoHeaderView.OnAccountClick? = null

    init {
        contentView.orientation = LinearLayout.VERTICAL
        contentView.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
    }

    fun setFragment(fragment: LavaBaseFragment) {
        this.fragment = fragment
    }

    fun setHasTabSendVsListener(listener: HasTabSendVsListener) {
        hasTabSendVsListener = listener
    }

    var data: RouterItemBean? = null
        set(value) {
            field = value
            build(value)
        }

    private fun build(route: RouterItemBean?) {
        contentView.removeAllViews()
        pagerView = null
        userInfoHeaderView = null
        pageModuleBean = null
        if (isRecommend) {
            LayoutInflater.from(activity).inflate(R.layout.layout_space_seventy, contentView, true)
        }
        route?.modules?.forEach { module ->
            if (module.data != null && TextUtils.equals(module.data.data_count, VsKey.MAX_COUNT)) {
                pageModuleBean = module
                return@forEach
            }
            val card: View? = when (module.ui_type) {
                VsKey.USER_SHOP_NAME_HEADER_IMG -> UserInfoHeaderView(activity).also {
                    it.setOnAccountClick(onAccountClick)
                    userInfoHeaderView = it
                }
                VsKey.HEADER_TXT_BTN -> HeaderTxtBtn(activity).also { btn ->
                    btn.setData(module)
                    fragment?.let { btn.setFragment(it) }
                }
                VsKey.PAGE_NAVIGITOR_HORIZONTAL_ITEMS, VsKey.PAGE_NAVIGITOR_HORIZONTAL_ITEMS_5MAX, VsKey.SELF_PAGE_NAVIGITOR ->
                    NavigitorCard(activity).also { it.setData(module) }
                VsKey.USER_PROPERTY_GATHER -> {
                    val host = fragment
                    if (host == null) null else Vs_ModelItemTabView(activity).also {
                        it.setData(module, host)
                        pagerView = it
                    }
                }
                else -> if (module.data == null) null else RecycleViewTitleOne(activity).also { it.setData(module) }
            }
            card?.let { contentView.addView(it) }
        }
        pagerView?.let { hasTabSendVsListener?.hasCallBack(it.getSelectListener()) }
    }

    fun setOnAccountClick(onAccountClick: UserInfoHeaderView.OnAccountClick) {
        this.onAccountClick = onAccountClick
        userInfoHeaderView?.setOnAccountClick(onAccountClick)
    }

    fun setTabListener(listener: DotPagerSlidingTabStrip.OnClickTabListener) {
        pagerView?.setTabListener(listener)
    }

    fun setUpdateListener(listener: Vs_ModelItemTabView.PagerUpdate) {
        pagerView?.setUpdateListener(listener)
    }

    /**
     * The card (or a view inside one) tagged with tag, such as HeaderTxtBtn's or HeaderNameIcon's
     * class name.
     */
    fun getViewByTag(tag: String): View? = contentView.findViewWithTag(tag)

    /**
     * Loads the cards' contents again (a pull to refresh).
     */
    fun refushSureEnableItem() {
        for (i in 0 until contentView.childCount) {
            when (val card = contentView.getChildAt(i)) {
                is RecycleViewTitleOne -> card.reload()
                is UserInfoHeaderView -> card.iniData()
            }
        }
    }

    /**
     * true hides the new-message dot of the account row, false shows it.
     */
    fun setTorvofen_msg_dot(hide: Boolean) {
        userInfoHeaderView?.setTorvofen_msg_dot(hide)
    }

    fun setVipStatus(drawable: Int) {
        userInfoHeaderView?.setVipStatus(drawable)
    }
}
