/*
 * Handles a play tap on the brand detail screen by running a chain of guards before asking the
 * view model for playable items. Visitors are sent to login through EventBus, a true view tag ends
 * the click, a lost network shows a toast, and one user kind gets an explanatory dialog; each
 * guard returns early. Only after all of them pass does the play request start, and the fragment's
 * type picks which PlayingUtil check receives the result.
 */
package com.telredor.radio.module.search

import android.view.View
import com.telredor.radio.R
import com.telredor.radio.message.user.ToLoginMsg
import com.telredor.radio.module.playing.PlayingUtil
import com.telredor.radio.widget.LavaDialog
import com.telredor.radio.widget.dialog.StopPlanDialog
import com.ralnozo.core.constant.type.ToastType
import com.ralnozo.core.utils.ExceptionUtil
import com.ralnozo.core.utils.NetWorkUtils
import com.ralnozo.core.utils.ResUtils
import com.ralnozo.core.utils.ToastUtils
import com.ralnozo.core.utils.UserInfoUtil
import org.greenrobot.eventbus.EventBus

class PlayClickListener(private val fragment: BrandDetailFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        if (UserInfoUtil.isVisitUser()) {
            EventBus.getDefault().post(ToLoginMsg())
            return
        }
        // A tag that is null or not a Boolean makes the cast throw; the exception is logged and
        // the click carries on to the next check.
        try {
            if (view.tag as Boolean) {
                return
            }
        } catch (e: Exception) {
            ExceptionUtil.printExceptionStackTrace(e)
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
                    .setPositiveButton(SuserDialogEmptyListener)
                    .show()
            return
        }

        // The play request runs inside the first callback given to StopPlanDialog.create; the
        // second callback is empty.
        StopPlanDialog.create(fragment._mActivity, {
            fragment.mBrandDetailViewModel.onPlayBrandEvent(fragment.mainId, { event: ArrayList<String>? ->
                if (fragment.type == BrandDetailFragment.ARGS_BRANDS) {
                    PlayingUtil.isCanPlayOnlineBrand(event!!, fragment.activity!!, fragment.name, fragment.mainId)
                } else if (fragment.type == BrandDetailFragment.ARGS_SCENCE) {
                    PlayingUtil.isCanPlayOnlineScene(event!!, fragment.activity!!, fragment.name, fragment.mainId)
                } else if (fragment.type == BrandDetailFragment.ARGS_GENRE) {
                    PlayingUtil.isCanPlayOnlineGenre(event!!, fragment.activity!!, fragment.name, fragment.mainId)
                }
            })
        }, { })


    }

}
