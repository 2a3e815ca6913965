/*
 * Binds navigation items into a BaseQuickAdapter list, sizing each item from the optional mbean
 * layout description and choosing an icon by picsrc key. getItemView runs when a row view is
 * created: it scales the icon and the item container to the screen width and applies title colour
 * and font. convert then fills in the title and icon for each bound item and registers clicks on
 * navi_content. Views created before mbean is set keep the layout's own sizes and styling.
 */
package test.lava.adapter

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telredor.radio.R
import com.telredor.radio.application.LavaApplication
import com.ralnozo.core.utils.ExceptionUtil

import test.lava.utils.VsTextImageUtil

import vscore.bean.DataListItemBean
import vscore.bean.UiListItemBean

class NavigitorAdapter(data: List<DataListItemBean>) : BaseQuickAdapter<DataListItemBean, BaseViewHolder>(R.layout.layout_brand_widget_test, data) {


    /**
     * These fields hold views of the most recently bound row only, and each convert call
     * overwrites them.
     */
    private var imageView: ImageView? = null
    private var iv_dot: ImageView? = null
    private var textView:TextView? = null

    /**
     * Read only in getItemView, so changing it affects rows created afterwards, not rows already
     * on screen.
     */
    var mbean: UiListItemBean? = null

    override fun getItemView(layoutResId: Int, parent: ViewGroup?): View {
        val view = super.getItemView(layoutResId, parent)
        val main_img_view = mbean?.ui_list?.main_img_view
        if (main_img_view != null) {
            val iv_icon = view.findViewById<ImageView>(com.telredor.radio.playerlib.R.id.iv_icon)
            val layoutParams = iv_icon.layoutParams
            // Both dimensions are multiplied by screen width in pixels and truncated, so the icon
            // keeps its proportions across screens. For example, 0.2 on a 1080-pixel-wide screen
            // gives 216 pixels.
            layoutParams.width = (main_img_view.vs_width.toFloat() * LavaApplication.widthPixels).toInt()
            layoutParams.height = (main_img_view.vs_height.toFloat() * LavaApplication.widthPixels).toInt()
            iv_icon.layoutParams = layoutParams
        }
        val first_title = mbean?.ui_list?.first_title
        if (first_title != null) {
            val tv_title = view.findViewById<TextView>(R.id.tv_title)
            VsTextImageUtil.setTextColor(first_title.color, tv_title)
            VsTextImageUtil.setTextFont(view.context, first_title.font, tv_title)
        }

        val ui_attribute = mbean?.ui_attribute
        if (ui_attribute != null) {
            val navi_content = view.findViewById<LinearLayout>(R.id.navi_content)
            val layoutParams = navi_content.layoutParams
            // The container uses the same width-based scaling, with item_width and item_height.
            layoutParams.width = (ui_attribute.item_width.toFloat() * LavaApplication.widthPixels).toInt()
            layoutParams.height = (ui_attribute.item_height.toFloat() * LavaApplication.widthPixels).toInt()
            navi_content.layoutParams = layoutParams
        }


        return view
    }

    override fun convert(helper: BaseViewHolder?, item: DataListItemBean?) {
        try {
        imageView = helper?.getView(com.telredor.radio.playerlib.R.id.iv_icon)
        iv_dot = helper?.getView(R.id.iv_dot)
        textView = helper?.getView(R.id.tv_title)
        // A null or empty title leaves whatever text the reused view already showed.
        if (!TextUtils.isEmpty(item?.title)) {
            textView?.setText(item?.title)
        }

        imageView?.setBackgroundResource(getBackgroundResourceInt(item))
        // Taps on navi_content go to the adapter's child-click listener, not its item-click
        // listener.
        helper?.addOnClickListener(R.id.navi_content)
        } catch (e: Exception) {
            // Exceptions are logged, so one bad item does not stop the list from binding.
            ExceptionUtil.printExceptionStackTrace(e)
        }
    }
    /**
     * Known picsrc keys map to bundled drawables. A null picsrc matches none of the literals, so
     * null and unknown keys are resolved by VsTextImageUtil.getResource.
     */
    fun getBackgroundResourceInt(item: DataListItemBean?): Int {
        if (TextUtils.equals(item?.picsrc, "recommend-industry")) {
            return R.drawable.ic_hot_industry
        }
        if (TextUtils.equals(item?.picsrc, "shop_brand")) {
            return R.drawable.ic_shop_brand
        }
        if (TextUtils.equals(item?.picsrc, "recommend_dj")) {
            return R.drawable.ic_hot_dj
        }
        if (TextUtils.equals(item?.picsrc, "boutique_list")) {
            return R.drawable.ic_hot_program
        }
        if (TextUtils.equals(item?.picsrc, "home_plan")) {
            return R.drawable.ic_timing
        }
        if (TextUtils.equals(item?.picsrc, "home_spot")) {
            return R.drawable.icon_voice_call_waiting
        }
        if (TextUtils.equals(item?.picsrc, "home_collect")) {
            return R.drawable.ic_shop_collect
        }
        if (TextUtils.equals(item?.picsrc, "home_download")) {
            return R.drawable.ic_shop_download
        }
        if (TextUtils.equals(item?.picsrc, "home_hardwear")) {
            return R.drawable.ic_shop_device
        }
        return VsTextImageUtil.getResource(item?.picsrc)
    }

}
