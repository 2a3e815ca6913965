/*
 * Renders hardware channels in three row styles: a placeholder channel whose name equals a fixed
 * literal, a playing channel and a paused one. notifyPlay sets the playing flag on one position
 * and clears it on the rest, then redraws the whole list. convert reads that flag to choose the
 * play icon, the highlighted background and the top and bottom markers. The row number comes from
 * the row's layout position, not from the item.
 */
package com.telredor.radio.dialog

import android.text.TextUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telredor.radio.R
import com.telredor.radio.application.LavaApplication
import com.ralnozo.core.application.BaseApplication
import com.ralnozo.core.bean.remote_control.HardwareChannel
import com.ralnozo.core.extra.glide.ImageLoader
import com.ralnozo.core.utils.ResUtils
import com.ralnozo.core.utils.ScreenUtils
import com.ralnozo.core.utils.glide.GlideUrlSize

/**
 * 遥控设备频道适配器
 */

class ChannelAdapter : BaseQuickAdapter<HardwareChannel, BaseViewHolder>(R.layout.item_device_channel) {

    override fun convert(helper: BaseViewHolder?, item: HardwareChannel?) {
        item?.let {
            helper?.let {
                try {
                    // TextUtils.equals compares safely when the name is null, and a null name
                    // falls through to the normal styling.
                    if (TextUtils.equals(item.name, "无内容")) {
                        helper.setTextColor(R.id.tv_channel_id, ResUtils.getColor(R.color.device_channel_picsrc))
                        helper.setTextColor(R.id.tv_content, ResUtils.getColor(R.color.device_channel_picsrc))
                        helper.setBackgroundRes(R.id.iv_play_pause, R.drawable.ic_channel_none)
                        helper.setBackgroundColor(R.id.rl_content, ResUtils.getColor(R.color.transparent))
                        helper.setVisible(R.id.iv_top, false)
                        helper.setVisible(R.id.iv_bottom, false)
                    } else {
                        helper.setTextColor(R.id.tv_channel_id, ResUtils.getColor(R.color.app_black))
                        helper.setTextColor(R.id.tv_content, ResUtils.getColor(R.color.app_black))
                        if (item.isPlaying) {
                            helper.setBackgroundRes(R.id.iv_play_pause, R.drawable.ic_channel_playing)
                            helper.setBackgroundColor(R.id.rl_content, ResUtils.getColor(R.color.white_F9F9F9))
                            helper.setVisible(R.id.iv_top, true)
                            helper.setVisible(R.id.iv_bottom, true)
                        } else {
                            helper.setBackgroundRes(R.id.iv_play_pause, R.drawable.ic_channel_pause)
                            helper.setBackgroundColor(R.id.rl_content, ResUtils.getColor(R.color.transparent))
                            helper.setVisible(R.id.iv_top, false)
                            helper.setVisible(R.id.iv_bottom, false)
                        }
                    }
                    if (!TextUtils.isEmpty(item.picsrc)) {
                        // The requested size is the screen width divided by 0.78 and truncated,
                        // for example 1080 / 0.78 ≈ 1384.6 giving 1384, used for both width and
                        // height.
                        ImageLoader.loadImageWithView(LavaApplication.getContext(), GlideUrlSize(item.picsrc, (ScreenUtils.getScreenWidth(BaseApplication.getContext()) / 0.78).toInt(), (ScreenUtils.getScreenWidth(BaseApplication.getContext()) / 0.78).toInt()), helper.getView(R.id.iv_channel), ResUtils.getDrawable(R.drawable.bg_channel))
                    } else {
                        // The loader is still called with an empty source, so a recycled view
                        // shows the fallback drawable instead of the previous row's picture.
                        ImageLoader.loadImageWithView(LavaApplication.getContext(), "", helper.getView(R.id.iv_channel), ResUtils.getDrawable(R.drawable.bg_channel))
                    }
                    val position = helper.layoutPosition
                    // Pads to two digits: position 0 shows "01", position 8 shows "09", position 9
                    // shows "10".
                    helper.setText(R.id.tv_channel_id, if (position < 9) "0" + (position + 1) else "" + (position + 1))
                    helper.setText(R.id.tv_content, ResUtils.fmtStringFromRes(R.string.channel_str, item.name))
                } catch (e: Exception) {
                    // Any exception is only printed, so the row can stay partly bound.
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * A position outside the list, such as -1, clears every playing flag; notifyDataSetChanged
     * then rebinds all rows.
     */
    fun notifyPlay(position: Int) {
        mData.forEachIndexed { index, channelBeans ->
            mData[index].isPlaying = index == position
        }
        notifyDataSetChanged()
    }
}
