/*
 * Handles taps on a program row's play button in the BrandsFragmentV2 list and ignores every other
 * child view. Checks run in order: visitor, sub-account, VIP program for a non-VIP user, then the
 * button's tag. Each check that matches stops the chain. The tag works as a busy flag.
 * StopPlanDialog's first callback sets it to true and starts playback, and its second callback
 * sets it back to false. While it is true, taps do nothing. The tag must already hold a Boolean,
 * or the cast throws.
 */
package com.telredor.radio.module.mine

import android.view.View
import com.PlayType
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telredor.radio.R
import com.telredor.radio.message.home.StartBrotherEvent
import com.telredor.radio.message.user.ToLoginMsg
import com.telredor.radio.module.playing.PlayingUtil
import com.telredor.radio.widget.LavaDialog
import com.telredor.radio.widget.dialog.StopPlanDialog
import com.ralnozo.core.bean.program.CollectProgramBean
import com.ralnozo.core.utils.ResUtils
import com.ralnozo.core.utils.UserInfoUtil
import org.greenrobot.eventbus.EventBus

/**
 * 店铺首页节目列表的播放按钮：游客去登录，子账户只提示，会员节目对非会员提示开通，否则播放该节目
 */
internal class ItemChildClickListener(private val fragment: BrandsFragmentV2) : BaseQuickAdapter.OnItemChildClickListener {

    override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
        // Only the play button is handled here.
        if (view.id != R.id.btn_play) return
        if (UserInfoUtil.isVisitUser()) {
            // Visitors are sent to login and nothing plays.
            EventBus.getDefault().post(ToLoginMsg())
            return
        }
        if (UserInfoUtil.isSuser()) {
            LavaDialog.getInstance().setActivity(fragment._mActivity).setTitle("提示")
                .setMessage(ResUtils.getStringFromRes(R.string.suser_no_play)).setOkText("我知道了")
                .setPositiveButton(ConfirmClickListener).show()
            return
        }
        // The cast requires every row in this adapter to be a CollectProgramBean.
        val data = adapter.data[position] as CollectProgramBean
        // A program with vip_level 1 asks a non-VIP user to open PayFragment; the cancel button
        // does nothing.
        if (data.vip_level == 1 && !UserInfoUtil.isVip()) {
            LavaDialog.getInstance().setActivity(fragment.activity).setTitle("提示")
                .setMessage(ResUtils.getStringFromRes(R.string.user_no_vip_to)).setOkText("开通VIP").setCancelText("关闭")
                .setOKCancel().setNegativeButton { _, _ -> }
                .setPositiveButton { _, _ -> EventBus.getDefault().post(StartBrotherEvent(PayFragment.newInstance())) }
                .show()
        } else if (!(view.tag as Boolean)) {
            StopPlanDialog.create(fragment._mActivity, {
                // Marks the button busy before playback starts, so repeated taps skip the dialog.
                view.tag = true
                PlayingUtil.isCanPlayPlayPlayList(data.program_id, fragment._mActivity, data.program_name, PlayType.PlayList.name, "")
            }, { view.tag = false })
        }
    }
}
