/*
 * Binds each HardwareChannel into a row of the device channel list, and opens a web page for a
 * channel when its settings area is tapped. convert styles the row in one of three states (the
 * add-content marker, playing or idle), loads the channel picture and numbers the row from its
 * layout position. It also sets a click that posts a StartBrotherEvent carrying a WebJsFragment.
 * notifyPlay marks one index as playing and redraws the whole list, so convert is what turns that
 * flag into the visible highlight.
 */
package com.telredor.radio.module.remote_control

import android.databinding.ViewDataBinding
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.WebSettings
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telredor.radio.R
import com.telredor.radio.application.LavaApplication
import com.telredor.radio.message.home.StartBrotherEvent
import com.telredor.radio.module.register_login.WebJsFragment
import com.ralnozo.core.application.BaseApplication
import com.ralnozo.core.bean.remote_control.HardwareChannel
import com.ralnozo.core.constant.Constants
import com.ralnozo.core.extra.glide.ImageLoader
import com.ralnozo.core.utils.ResUtils
import com.ralnozo.core.utils.ScreenUtils
import com.ralnozo.core.utils.glide.GlideUrlSize

import org.greenrobot.eventbus.EventBus

class ChannelAdapter : BaseQuickAdapter<HardwareChannel, BaseViewHolder>(R.layout.item_device_channel) {
    /**
     * Written only inside the click listener, so it holds the address built for the most recently
     * tapped row and is shared by all rows.
     */
    private lateinit var url: String
    override fun convert(helper: BaseViewHolder?, item: HardwareChannel?) {
        if (item == null || helper == null) {
            return
        }

        // Marks the holder as not recyclable, so a bound view keeps the listener and visibility
        // set here instead of being reused for another position while this flag is set.
        helper.setIsRecyclable(false)

        try {
            // A row whose name equals this literal is drawn as an add slot: both texts take the
            // picsrc colour, the add background and empty label are shown, and the play indicator
            // is hidden.
            if (TextUtils.equals(item.name, "添加内容")) {
                helper.setTextColor(R.id.tv_channel_id, ResUtils.getColor(R.color.device_channel_picsrc))
                helper.setTextColor(R.id.tv_channel_type, ResUtils.getColor(R.color.device_channel_picsrc))
                helper.setBackgroundRes(R.id.iv_channel_webjs, R.drawable.hardware_channel_add)
                helper.getView<TextView>(R.id.tv_channel_null).visibility=View.VISIBLE
                helper.getView<ImageView>(R.id.iv_play_pause).visibility = View.INVISIBLE
                helper.getView<View>(R.id.iv_channel1).visibility = View.GONE

            } else {
                helper.getView<TextView>(R.id.tv_channel_null).visibility=View.INVISIBLE
                helper.setTextColor(R.id.tv_channel_id, ResUtils.getColor(R.color.app_black))
                helper.setTextColor(R.id.tv_channel_type, ResUtils.getColor(R.color.app_black))
                // The playing and idle branches set the same views, so a row toggled by notifyPlay
                // keeps no leftover highlight from its previous state.
                if (item.isPlaying) {
                    helper.getView<ImageView>(R.id.iv_play_pause).visibility = View.VISIBLE
                    Glide.with(LavaApplication.getContext()).load(R.drawable.ic_channel_playing1).into(helper.getView<ImageView>(R.id.iv_play_pause))
                    helper.setBackgroundColor(R.id.rl_content, ResUtils.getColor(R.color.white_F9F9F9))
                    helper.setVisible(R.id.iv_top, true)
                    helper.setVisible(R.id.iv_bottom, true)
                    helper.setBackgroundRes(R.id.iv_channel_webjs, R.drawable.hardware_channel_set)
                    helper.getView<View>(R.id.iv_channel1).visibility = View.VISIBLE
                } else {
                    helper.setBackgroundRes(R.id.iv_channel_webjs, R.drawable.hardware_channel_set)
                    helper.getView<ImageView>(R.id.iv_play_pause).visibility = View.INVISIBLE
                    helper.getView<View>(R.id.iv_channel1).visibility = View.GONE
                    helper.setBackgroundColor(R.id.rl_content, ResUtils.getColor(R.color.transparent))
                    helper.setVisible(R.id.iv_top, false)
                    helper.setVisible(R.id.iv_bottom, false)
                }
            }
            // Both requested sizes are the screen width divided by 0.78; for example, 1080 px
            // gives 1384. With no picture, an empty source is passed with the same bg_channe1l
            // drawable.
            if (!TextUtils.isEmpty(item.picsrc)) {
                ImageLoader.loadImageWithView(LavaApplication.getContext(), GlideUrlSize(item.picsrc, (ScreenUtils.getScreenWidth(BaseApplication.getContext()) / 0.78).toInt(), (ScreenUtils.getScreenWidth(BaseApplication.getContext()) / 0.78).toInt()), helper.getView<ImageView>(R.id.iv_channel), ResUtils.getDrawable(R.drawable.bg_channe1l))
            } else {
                ImageLoader.loadImageWithView(LavaApplication.getContext(), "", helper.getView<ImageView>(R.id.iv_channel), ResUtils.getDrawable(R.drawable.bg_channe1l))
            }
            val position = helper.layoutPosition
            // Gives a two-digit number from the zero-based position: 0 gives "01", 8 gives "09"
            // and 9 gives "10".
            val c = if (position < 9) "0" + (position + 1) else (position + 1).toString() + ""
            // The listener captures position and item at bind time. A tap formats
            // HARD_CONTENT_CHANNEL with id, ids, the one-based number, type and name, then
            // converts it with toUtf8. It then posts the fragment through EventBus with no-cache
            // loading.
            helper.getView<RelativeLayout>(R.id.ry_iv_channel_webjs).setOnClickListener {
                val bundle = Bundle()
                bundle.putBoolean("hhide_titleide_title", true)
                url = String.format(Constants.HARD_CONTENT_CHANNEL, item.id, item.ids, (position + 1), item.type, item.name)
                url = Constants.toUtf8(url)
                bundle.putString("url", url)
                bundle.putInt("cache_mode", WebSettings.LOAD_NO_CACHE)
                EventBus.getDefault().post(StartBrotherEvent(WebJsFragment.newInstance().setArgument(bundle)))
            }
            helper.setText(R.id.tv_channel_id, ResUtils.fmtStringFromRes(R.string.channel_str, c))

            helper.setText(R.id.tv_channel_type, item.name)


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sets isPlaying true only at index position and false everywhere else, so a position outside
     * the list clears every row. The full refresh then rebinds all rows, so convert redraws the
     * highlight.
     */
    fun notifyPlay(position: Int) {
        for (i in mData.indices) {
            mData[i].isPlaying = if (i == position) true else false
        }
        notifyDataSetChanged()
    }

    /**
     * Reads the bindings stored under the two view tags; when a tag is absent, the cast to a
     * non-null type throws.
     */
    class DataBindingViewHolder(view: View) : BaseViewHolder(view) {
        fun getBinding(): ViewDataBinding {
            return itemView.getTag(R.id.BaseQuickAdapter_databinding_support) as ViewDataBinding
        }

        fun getEmptyBinding(): ViewDataBinding {
            return itemView.getTag(R.id.BaseQuickAdapter_viewholder_support) as ViewDataBinding
        }
    }
}
