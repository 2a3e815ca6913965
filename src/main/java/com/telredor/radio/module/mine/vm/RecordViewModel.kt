/*
 * Loads one page of the listening record for the day held in RecordTabViewModel.mTime, filtered by
 * the current play source, and hands the result to the owning RecordFragment. Call setPlaySource
 * before onLoadData to choose the filter. The page field tracks the last page that was applied.
 * Each request snapshots the day's timestamp, and both callbacks compare it with mLastTime so that
 * replies to earlier requests are dropped.
 */
package com.telredor.radio.module.mine.vm

import android.annotation.SuppressLint
import android.os.Parcel

import com.telredor.radio.module.mine.RecordFragment
import com.telredor.radio.viewmodel.BaseViewModel
import com.ralnozo.core.bean.RecordBean
import com.ralnozo.core.net.access.ApiSubscribe
import com.ralnozo.core.net.access.api.ProgramAccess

import java.util.Calendar

@SuppressLint("ParcelCreator")
class RecordViewModel(recordFragment: RecordFragment) : BaseViewModel() {

    /**
     * Timestamp of the most recent request, checked by the callbacks to tell a current reply from
     * a stale one.
     */
    var mLastTime = 0L
    var page: Int = 1
    /**
     * Empty until setPlaySource picks a value; it is sent as the last argument of the play-log
     * request.
     */
    var mPlaySource = ""
    var count = 0

    init {
        setFragment(recordFragment)
        setmContext(recordFragment.context)
        this.count = 1
    }

    /**
     * Indices 1 to 4 each map to a fixed source string. Any other index leaves mPlaySource
     * unchanged.
     */
    fun setPlaySource(index: Int){
        when(index){
            1 -> {
                mPlaySource = "23"
            }
            2 -> {
                mPlaySource = "1"
            }
            3 -> {
                mPlaySource = "5"
            }
            4 -> {
                mPlaySource = "79"
            }
        }
    }

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        TODO("not implemented")
    }

    override fun describeContents(): Int {
        TODO("not implemented")
    }


    /**
     * 获取收听记录
     * @param pn 页码
     */
    fun onLoadData(pn: Int){
        // The shared timestamp is split into year, month and day strings. One is added to the
        // month because Calendar.MONTH counts from zero, so a March date gives 2 and is sent as
        // "3".
        val cal = Calendar.getInstance()
        cal.timeInMillis = RecordTabViewModel.mTime
        mLastTime = RecordTabViewModel.mTime
        // This per-call snapshot lets each callback know which request it belongs to.
        val requestTime = mLastTime

        ProgramAccess.getMerchantPlayLog(
            cal.get(Calendar.YEAR).toString(),
            (cal.get(Calendar.MONTH) + 1).toString(),
            cal.get(Calendar.DAY_OF_MONTH).toString(),
            pn,
            RecordFragment.SIZE,
            mPlaySource
        )
            .subscribe(object : ApiSubscribe<ArrayList<RecordBean>>() {
                override fun onNext(t: ArrayList<RecordBean>?) {
                    // A reply for a day other than the latest requested one is ignored.
                    if (requestTime != mLastTime) {
                        return
                    }
                    (mFragment as RecordFragment).dismissProgressDialog()
                    super.onNext(t)
                    // The page is advanced only when a current reply arrives.
                    page = pn
                    // Page 1 replaces the list; any later page is appended.
                    if(pn == 1) {
                        (mFragment as RecordFragment).onResultNewData(t)
                    } else {
                        (mFragment as RecordFragment).onResultLoadMore(t)
                    }
                }
                override fun onError(e: Throwable?) {
                    // The base error handling runs for every failure, including stale ones, before
                    // the staleness check.
                    super.onError(e, "/client/Merchant/getNewCUserPlayLog", false)
                    if (requestTime != mLastTime) {
                        return
                    }
                    page = pn
                    (mFragment as RecordFragment).dismissProgressDialog()
                    // Because page was just set to pn, a failed first page reports a plain error.
                    // A failed later page rolls page back by one, so a failing page 3 leaves page
                    // at 2.
                    if(page == 1) {
                        (mFragment as RecordFragment).onResultError(false)
                    } else {
                        page = pn - 1
                        (mFragment as RecordFragment).onResultError(true)
                    }
                }

            })
    }


}
