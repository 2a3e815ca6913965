/*
 * Loads one day's merchant play log page by page for VsRecordFragment and steps that day within
 * seven days. The day and its position live in LavaApplication.mTime and LavaApplication.count, so
 * every instance reads the same values. Requests are never cancelled. Instead, each reply is
 * checked against the day last requested. onNextDayEvent reloads through the fragment, while
 * onPreviousDayEvent only posts RecordChangeTimeMsg.
 */
package com.telredor.radio.module.mine.vm

import android.annotation.SuppressLint
import android.os.Parcel
import android.view.View
import com.telredor.radio.application.LavaApplication
import com.telredor.radio.message.RecordChangeTimeMsg
import com.telredor.radio.module.mine.VsRecordFragment
import com.telredor.radio.viewmodel.BaseViewModel
import com.ralnozo.core.bean.RecordBean
import com.ralnozo.core.net.access.ApiSubscribe
import com.ralnozo.core.net.access.api.ProgramAccess
import com.ralnozo.core.utils.TimeUtils
import org.greenrobot.eventbus.EventBus
import java.util.Calendar

@SuppressLint("ParcelCreator")
class VsRecordViewModel : BaseViewModel {
    /**
     * The day of the latest onLoadData call. Replies are matched against it.
     */
    var mLastTime: Long = 0
    var page = 1
    var mPlaySource = ""

    constructor(recordFragment: VsRecordFragment):super(){
        setFragment(recordFragment)
        setmContext(recordFragment.context)
    }


    override fun writeToParcel(dest: Parcel?, flags: Int) {
        TODO("not implemented")
    }

    override fun describeContents(): Int {
        TODO("not implemented")
    }

    /**
     * Any index other than 1 to 4 leaves mPlaySource unchanged.
     */
    fun setPlaySource(index: Int) {
        when (index) {
            1 -> mPlaySource = "23"
            2 -> mPlaySource = "1"
            3 -> mPlaySource = "5"
            4 -> mPlaySource = "79"
            else -> {
            }
        }
    }

    fun onLoadData(pn: Int) {
        val calendar = Calendar.getInstance()
        calendar.setTimeInMillis(LavaApplication.mTime)
        mLastTime = LavaApplication.mTime
        // The callbacks keep requestTime and compare it with mLastTime as it stands when the reply
        // arrives. Later pages of the same day still pass.
        val requestTime = mLastTime

        // Earlier requests are not cancelled here. A reply for a day other than the latest
        // requested one is ignored.
        ProgramAccess.getMerchantPlayLog(
            calendar[Calendar.YEAR].toString(),
            (calendar[Calendar.MONTH] + 1).toString(),
            calendar[Calendar.DAY_OF_MONTH].toString(),
            pn,
            VsRecordFragment.SIZE,
            mPlaySource
        ).subscribe(object : ApiSubscribe<ArrayList<RecordBean>>() {

            override fun onNext(t: ArrayList<RecordBean>?) {
                if (requestTime != mLastTime) {
                    return
                }
                (mFragment as VsRecordFragment).dismissProgressDialog()
                super.onNext(t)
                page = pn
                if (pn == 1) {
                    (mFragment as VsRecordFragment).onResultNewData(t)
                } else {
                    (mFragment as VsRecordFragment).onResultLoadMore(t)
                }
            }

            override fun onError(e: Throwable?) {
                // The base error handling runs even for a stale reply, because it comes before the
                // check.
                super.onError(
                    e,
                    "/client/Merchant/getNewCUserPlayLog",
                    false
                )
                if (requestTime != mLastTime) {
                    return
                }
                page = pn
                (mFragment as VsRecordFragment).dismissProgressDialog()
                // If a later page fails, page drops to pn - 1 and the fragment gets true for a
                // load-more failure. A first page passes false.
                if (page == 1) {
                    (mFragment as VsRecordFragment).onResultError(false)
                } else {
                    page = pn - 1
                    (mFragment as VsRecordFragment).onResultError(true)
                }
            }
        })
    }

    fun onPreviousDayEvent(view: View) {
        // Count runs from 1 (today) to 7. Reaching 7 from 6 turns the previous button off, and at
        // 7 the tap is ignored.
        if (LavaApplication.count < 7) {
            if (LavaApplication.count == 6) {
                (mFragment as VsRecordFragment).setPreviousUI(false)
            }
            LavaApplication.count++
        } else {
            return
        }
        (mFragment as VsRecordFragment).setNextUI(true)
        // No reload happens here, unlike onNextDayEvent, which calls loadData.
        LavaApplication.mTime = TimeUtils.getPreviousDay(LavaApplication.mTime)
        (mFragment as VsRecordFragment).setTimeTv()
        EventBus.getDefault().post(RecordChangeTimeMsg())
    }

    fun onNextDayEvent(view: View) {
        // At count 1 the day is today. Going from 2 to 1 turns the next button off.
        if (LavaApplication.count == 1) {
            return
        }

        if (LavaApplication.count == 2) {
            (mFragment as VsRecordFragment).setNextUI(false)
        }
        (mFragment as VsRecordFragment).setPreviousUI(true)
        LavaApplication.count--
        LavaApplication.mTime = TimeUtils.getNextDay(LavaApplication.mTime)
        (mFragment as VsRecordFragment).setTimeTv()
        (mFragment as VsRecordFragment).loadData()
    }

}
