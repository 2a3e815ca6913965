/*
 * Fetches one page of messages for LavaMsgFragment and passes it to the fragment. For page 1,
 * load-more is turned off while the request runs and turned back on when it succeeds or fails. On
 * success it posts a HasNewLavaMsg carrying 0. On error it posts that only for code 65536, and
 * then passes null to the fragment.
 */
package com.telredor.radio.module.mine.vm

import android.annotation.SuppressLint
import android.os.Parcel
import com.telredor.radio.message.HasNewLavaMsg
import com.telredor.radio.module.mine.LavaMsgFragment
import com.telredor.radio.viewmodel.BaseViewModel
import com.ralnozo.core.bean.app.LavaMsgBean
import com.ralnozo.core.net.access.ApiSubscribe
import com.ralnozo.core.net.access.api.UserAccess
import com.ralnozo.core.net.exception.ApiException
import com.ralnozo.core.utils.ListUtils
import org.greenrobot.eventbus.EventBus

@SuppressLint("ParcelCreator")
class LavaMsgViewModel : BaseViewModel {

    lateinit var lavaMsgFragment: LavaMsgFragment
    var page: Int = 1
    var count: Int = 1

    constructor(lavaMsgFragment: LavaMsgFragment) : super() {
        this.lavaMsgFragment = lavaMsgFragment
        setFragment(lavaMsgFragment)
        setmContext(lavaMsgFragment.context)
    }

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        TODO("not implemented")
    }

    override fun describeContents(): Int {
        TODO("not implemented")
    }

    /**
     * pn is the page number, and the page size comes from LavaMsgFragment.SIZE. A value of 1 means
     * the first page.
     */
    fun initData(pn: Int) {
        if (pn == 1) {
            lavaMsgFragment.mLavaMsgAdapter.setEnableLoadMore(false)
        }
        UserAccess.getMessageList(pn, LavaMsgFragment.SIZE)
            .subscribe(object : ApiSubscribe<ArrayList<LavaMsgBean>>() {

                override fun onNext(lavaMsgBeans: ArrayList<LavaMsgBean>) {
                    super.onNext(lavaMsgBeans)
                    EventBus.getDefault()
                        .post(com.telredor.radio.message.HasNewLavaMsg().putData(0))
                    if (pn == 1) {
                        lavaMsgFragment.mLavaMsgAdapter.setEnableLoadMore(true)
                    }
                    // A null or empty result is not forwarded, so on an empty success the fragment
                    // gets no call at all.
                    if (!ListUtils.isEmpty(lavaMsgBeans)) {
                        lavaMsgFragment.handleMsgList(lavaMsgBeans)
                    }
                }

                override fun onError(t: Throwable) {
                    super.onError(t, "/client/User/getMessageList",false)
                    // Only error code 65536 posts the 0 value; other errors leave it unposted.
                    if (ApiException.getErrCode(t) == 65536) {
                        EventBus.getDefault()
                            .post(com.telredor.radio.message.HasNewLavaMsg().putData(0))
                    }
                    if (pn == 1) {
                        lavaMsgFragment.mLavaMsgAdapter.setEnableLoadMore(true)
                    }
                    // Null lets the fragment handle the failure, for page 1 and later pages alike.
                    lavaMsgFragment.handleMsgList(null)

                }
            })
    }
}
