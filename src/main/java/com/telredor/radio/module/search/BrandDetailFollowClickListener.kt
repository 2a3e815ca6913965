/*
 * Handles taps on the brand detail follow button. Guards run in order: visitors get a ToLoginMsg
 * posted on EventBus, offline users get a toast, and users for whom isSuser holds get an
 * informational dialog; each guard returns early. Past the guards, a subscribed bean leads to a
 * confirmation dialog before unFocus, while an unsubscribed one calls focus at once. Both paths
 * show a progress dialog first, and pass the view model two callbacks: one dismisses that dialog
 * and the other hands its result to focusUI.
 */
package com.telredor.radio.module.search

import android.view.View
import com.telredor.radio.R
import com.telredor.radio.message.user.ToLoginMsg
import com.telredor.radio.widget.LavaDialog
import com.ralnozo.core.constant.type.ToastType
import com.ralnozo.core.utils.NetWorkUtils
import com.ralnozo.core.utils.ResUtils
import com.ralnozo.core.utils.ToastUtils
import com.ralnozo.core.utils.UserInfoUtil
import org.greenrobot.eventbus.EventBus

internal class BrandDetailFollowClickListener(private val fragment: BrandDetailFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        if (UserInfoUtil.isVisitUser()) {
            EventBus.getDefault().post(ToLoginMsg())
            return
        }
        if (!NetWorkUtils.isConnected()) {
            ToastUtils.getInstance().showShortToast(ResUtils.getStringFromRes(R.string.network_disconnect), ToastType.NetFailur)
            return
        }
        if (UserInfoUtil.isSuser()) {
            LavaDialog.getInstance()
                    .setActivity(fragment._mActivity)
                    .setTitle("提示")
                    .setMessage(ResUtils.getStringFromRes(R.string.suser_no_play))
                    .setOkText("我知道了")
                    .setPositiveButton(SuserDialogEmptyClickListener)
                    .show()
            return
        }
        // With a null bean the tap does nothing, and no dialog or request is made.
        if (fragment.mBrandDetailBean != null) {
            // bsubscribe picks the direction: true means unfollow after confirmation, false means
            // follow with no prompt.
            if (fragment.mBrandDetailBean!!.bsubscribe) {
                LavaDialog.getInstance()
                        .setActivity(fragment.activity)
                        .setTitle("提示")
                        .setMessage("您确定不再" + fragment.getForcType() + "该" + fragment.getTypeName() + "？")
                        .setOkText("确定")
                        .setCancelText("取消")
                        .setOKCancel()
                        .setNegativeButton(CancelFollowNoOpListener)
                        .setPositiveButton { dialog, which ->
                            fragment.showProgreessDialog()
                            // The channel_id of the current bean identifies what to unfollow; the
                            // same two callbacks as in focus below restore the UI.
                            fragment.mBrandDetailViewModel.unFocus(
                                fragment.getFollowType(),
                                fragment.mBrandDetailBean!!
                                    .channel_id, { fragment.dismissProgressDialog() }, { b -> fragment.focusUI(b) })
                        }
                        .show()
            } else {
                fragment.showProgreessDialog()
                fragment.mBrandDetailViewModel
                    .focus(fragment.getFollowType(), fragment.mBrandDetailBean!!.channel_id, { fragment.dismissProgressDialog() }, { b -> fragment.focusUI(b) })
            }
        }
    }
}
