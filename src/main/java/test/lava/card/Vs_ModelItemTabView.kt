package test.lava.card

import android.content.Context
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.telredor.radio.R
import com.telredor.radio.application.LavaBaseFragment
import com.telredor.radio.module.mine.VsCollectFragment
import com.telredor.radio.module.mine.VsDownFragment
import com.telredor.radio.module.mine.VsFollowBrandsFragment
import com.telredor.radio.module.mine.VsRecordFragment
import com.telredor.radio.view.DotPagerSlidingTabStrip
import com.telredor.radio.widget.TabFunctionTabAdapter
import com.ralnozo.core.bean.app.MineTab

import vscore.bean.ModuleItemBean

/**
 * The user_property_gather card: tabs 收藏, 下载, 关注, 最近播放 over a pager of the shop's
 * collections, downloads, follows and recent plays. A page reports its height (HeightChangeListener)
 * and the pager takes the shown page's height; the PagerUpdate hears of each change.
 */
class Vs_ModelItemTabView : LinearLayout {

    interface HeightChangeListener {
        fun onAuth(index: Int, heightPx: Int)
    }

    fun interface PagerUpdate {
        fun onUpdate()
    }

    lateinit var tabView: DotPagerSlidingTabStrip
    private lateinit var viewPager: ViewPager
    private val heights = HashMap<Int, Int>()
    private var tabListener: DotPagerSlidingTabStrip.OnClickTabListener? = null
    private var updateListener: PagerUpdate? = null

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    private fun initView() {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.layout_vs_model_item_tab, this, true)
        tabView = findViewById(R.id.psts_tab)
        viewPager = findViewById(R.id.vp_content)
        viewPager.id = View.generateViewId()
        tabView.setOnClickTabListener(object : DotPagerSlidingTabStrip.OnClickTabListener {
            override fun onClickTab(position: Int) {
                tabListener?.onClickTab(position)
            }
        })
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                applyHeight()
            }
        })
    }

    /**
     * Builds the pages in the fragment's child fragment manager.
     */
    fun setData(moduleItemBean: ModuleItemBean, fragment: LavaBaseFragment) {
        val follow = VsFollowBrandsFragment.newInstance()
        follow.setHeightChangeListener(object : HeightChangeListener {
            override fun onAuth(index: Int, heightPx: Int) {
                heights[index] = heightPx
                applyHeight()
            }
        })
        val fragments = arrayListOf<Fragment>(VsCollectFragment(), VsDownFragment(), follow, VsRecordFragment())
        val tabs = arrayListOf(MineTab("收藏", 0), MineTab("下载", 1), MineTab("关注", 2), MineTab("最近播放", 3))
        viewPager.adapter = TabFunctionTabAdapter(fragment.childFragmentManager, tabs, fragments)
        viewPager.offscreenPageLimit = fragments.size
        tabView.setViewPager(viewPager)
    }

    /**
     * A tap on a tab shows that page, then tells the listener.
     */
    fun setTabListener(listener: DotPagerSlidingTabStrip.OnClickTabListener?) {
        tabListener = listener
    }

    fun setUpdateListener(listener: PagerUpdate?) {
        updateListener = listener
    }

    /**
     * The listener that shows a page from outside (the home page's pinned copy of the tabs).
     */
    fun getSelectListener(): DotPagerSlidingTabStrip.OnClickTabListener =
        object : DotPagerSlidingTabStrip.OnClickTabListener {
            override fun onClickTab(position: Int) {
                tabView.setDefClick(position)
                applyHeight()
            }
        }

    private fun applyHeight() {
        val height = heights[viewPager.currentItem] ?: return
        val lp = viewPager.layoutParams
        if (lp.height != height) {
            lp.height = height
            viewPager.layoutParams = lp
        }
        updateListener?.onUpdate()
    }
}
