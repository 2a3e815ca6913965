/*
 * Loads one day's merchant play log a page at a time and lets the user step that day within seven
 * days ending today. The day is the shared companion mTime. count is its distance from today, with
 * today counted as 1, so it runs from 1 to 7. onLoadData cancels any running request and passes
 * results or errors to the owning VsMoreRecordFragment.
 */
package com.telredor.radio.module.mine.vm

import android.annotation.SuppressLint
import android.os.Parcel
import android.view.View
import com.telredor.radio.message.RecordChangeTimeMsg
import com.telredor.radio.module.mine.VsMoreRecordFragment
import com.telredor.radio.viewmodel.BaseViewModel
import com.ralnozo.core.bean.RecordBean
import com.ralnozo.core.net.access.ApiSubscribe
import com.ralnozo.core.net.access.api.ProgramAccess
import com.ralnozo.core.utils.TimeUtils
import org.greenrobot.eventbus.EventBus
import rx.Subscription
import java.util.Calendar

@SuppressLint("ParcelCreator")
class VsMoreRecordViewModel : BaseViewModel {
    var mLastTime: Long = 0
    /**
     * The request in flight. onLoadData cancels it before starting a new one.
     */
    var subscribe: Subscription? = null
    /**
     * The last page handed to the fragment, or the page before one that failed.
     */
    var page = 1
    var mPlaySource = ""
    var count = 0
    constructor(recordFragment: VsMoreRecordFragment) : super() {
        setFragment(recordFragment)
        setmContext(recordFragment.context)
        // Adds today to the days back. If mTime is two days ago, count is 3. A future mTime gives
        // a negative gap, which is raised to 1.
        count = (1 + daysBackFromToday()).coerceAtLeast(1)
    }

    private fun daysBackFromToday(): Int {
        val today = Calendar.getInstance()
        val day = Calendar.getInstance()
        day.timeInMillis = mTime
        for (c in arrayOf(today, day)) {
            c.set(Calendar.HOUR_OF_DAY, 0)
            c.set(Calendar.MINUTE, 0)
            c.set(Calendar.SECOND, 0)
            c.set(Calendar.MILLISECOND, 0)
        }
        // Both calendars are cut to midnight, so only whole days count. Rounding absorbs a 23- or
        // 25-hour day across a daylight-saving change: 23 hours gives 0.96, which rounds to 1.
        return Math.round((today.timeInMillis - day.timeInMillis) / 86400000.0).toInt()
    }

    companion object {
        /**
         * Shared by every instance and kept when a new ViewModel is built. count is not shared: each
         * constructor derives it from how many days mTime lies before today.
         */
        var mTime = System.currentTimeMillis()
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
        calendar.timeInMillis = mTime
        mLastTime = mTime

        // This test passes whenever a request exists, so the earlier one is cancelled and only the
        // newest reply reaches the fragment.
        if (subscribe?.isUnsubscribed != null) {
            subscribe?.unsubscribe()
        }

        // Calendar months start at 0, so 1 is added before sending.
        subscribe = ProgramAccess.getMerchantPlayLog(
            calendar[Calendar.YEAR].toString(),
            (calendar[Calendar.MONTH] + 1).toString(),
            calendar[Calendar.DAY_OF_MONTH].toString(),
            pn,
            VsMoreRecordFragment.SIZE,
            mPlaySource
        ).subscribe(object : ApiSubscribe<ArrayList<RecordBean>>() {

            override fun onNext(t: ArrayList<RecordBean>?) {
                (mFragment as VsMoreRecordFragment).dismissProgressDialog()
                super.onNext(t)
                page = pn
                if (pn == 1) {
                    (mFragment as VsMoreRecordFragment).onResultNewData(t)
                } else {
                    (mFragment as VsMoreRecordFragment).onResultLoadMore(t)
                }
            }

            override fun onError(e: Throwable?) {
                super.onError(
                    e,
                    "/client/Merchant/getNewCUserPlayLog",
                    false
                )
                page = pn
                (mFragment as VsMoreRecordFragment).dismissProgressDialog()
                // If a later page fails, page falls back to pn - 1 and the fragment gets true,
                // marking a load-more failure. A first-page failure passes false.
                if (page == 1) {
                    (mFragment as VsMoreRecordFragment).onResultError(false)
                } else {
                    page = pn - 1
                    (mFragment as VsMoreRecordFragment).onResultError(true)
                }
            }
        })
    }

    fun onPreviousDayEvent(view: View) {
        // Going from 6 to 7 reaches the oldest allowed day, so the previous button is turned off.
        // At 7 the tap is ignored.
        if (count < 7) {
            if (count == 6) {
                (mFragment as VsMoreRecordFragment).setPreviousUI(false)
            }
            count++
        } else {
            return
        }
        (mFragment as VsMoreRecordFragment).setNextUI(true)
        // This path does not call loadData itself. Any reload rests on whoever handles
        // RecordChangeTimeMsg.
        mTime = TimeUtils.getPreviousDay(mTime)
        (mFragment as VsMoreRecordFragment).setTimeTv()
        EventBus.getDefault().post(RecordChangeTimeMsg())
    }

    fun onNextDayEvent(view: View) {
        // Count 1 is today, so there is no next day. Stepping from 2 to 1 turns the next button
        // off.
        if (count == 1) {
            return
        }

        if (count == 2) {
            (mFragment as VsMoreRecordFragment).setNextUI(false)
        }
        (mFragment as VsMoreRecordFragment).setPreviousUI(true)
        count--
        mTime = TimeUtils.getNextDay(mTime)
        (mFragment as VsMoreRecordFragment).setTimeTv()
        (mFragment as VsMoreRecordFragment).loadData()
    }

}
