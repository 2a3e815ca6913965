/*
 * Handles clicks on child views of program items in the brand detail list. After the same visitor
 * and isSuser guards as the follow button, it reads the clicked item as a CollectProgramBean.
 * Items with vip_level 1 for a non-VIP user open a dialog whose positive button leads to the pay
 * screen. Otherwise, when the view's tag is false, a StopPlanDialog is shown; its first callback
 * sets the tag true and requests playback with a PlayType chosen by the fragment's type, and its
 * second sets the tag back to false.
 */
package com.telredor.radio.module.search

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telredor.radio.R
import com.telredor.radio.message.user.ToLoginMsg
import com.telredor.radio.widget.LavaDialog
import com.telredor.radio.widget.dialog.StopPlanDialog
import com.PlayType
import com.telredor.radio.module.playing.PlayingUtil
import com.ralnozo.core.bean.program.CollectProgramBean
import com.ralnozo.core.utils.ResUtils
import com.ralnozo.core.utils.UserInfoUtil
import org.greenrobot.eventbus.EventBus

internal class BrandDetailItemChildClickListener(private val fragment: BrandDetailFragment) : BaseQuickAdapter.OnItemChildClickListener {

    override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
        if (UserInfoUtil.isVisitUser()) {
            EventBus.getDefault().post(ToLoginMsg())
            return
        }
        if (UserInfoUtil.isSuser()) {
            LavaDialog.getInstance()
                    .setActivity(fragment._mActivity)
                    .setTitle("提示")
                    .setMessage(ResUtils.getStringFromRes(R.string.suser_no_play))
                    .setOkText("我知道了")
                    .setPositiveButton(SuserDialogEmptyListener)
                    .show()
            return
        }
        // The cast expects every adapter item to be a CollectProgramBean.
        val data = adapter.data[position] as CollectProgramBean
        // Only vip_level 1 is gated; any other level, or a VIP user, goes on to playback.
        if (data.vip_level == 1 && !UserInfoUtil.isVip()) {
            LavaDialog.getInstance()
                    .setActivity(fragment.activity)
                    .setTitle("提示")
                    .setMessage(ResUtils.getStringFromRes(R.string.user_no_vip_to))
                    .setOkText("开通VIP")
                    .setCancelText("关闭")
                    .setOKCancel()
                    .setNegativeButton(NotVipNegativeListener)
                    .setPositiveButton(OpenVipPositiveListener)
                    .show()
        } else {
            // The tag must already hold a Boolean; while it is true, further clicks on this view
            // do nothing.
            if (!(view.tag as Boolean)) {
                StopPlanDialog.create(fragment._mActivity, {
                    // Set before playback so repeat clicks are ignored; the second callback below
                    // resets it.
                    view.tag = true
                    // A type matching none of the three constants requests no playback, though the
                    // tag stays true.
                    when {
                        fragment.type == BrandDetailFragment.ARGS_BRANDS -> PlayingUtil.isCanPlayPlayPlayList(data.program_id.toString() + "", fragment.activity!!, data.program_name, PlayType.Search_Brand.name, fragment.getMainId())
                        fragment.type == BrandDetailFragment.ARGS_SCENCE -> PlayingUtil.isCanPlayPlayPlayList(data.program_id.toString() + "", fragment.activity!!, data.program_name, PlayType.Search_Scene.name, fragment.getMainId())
                        fragment.type == BrandDetailFragment.ARGS_GENRE -> PlayingUtil.isCanPlayPlayPlayList(data.program_id.toString() + "", fragment.activity!!, data.program_name, PlayType.Search_Genre.name, fragment.getMainId())
                    }
                }, { view.tag = false })
            }
        }
    }
}
