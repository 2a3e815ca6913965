/*
 * Backs the account screen's click handlers. Each handler with a body wraps a newly built
 * destination fragment in a StartBrotherEvent and posts it on the default EventBus, leaving the
 * navigation to whichever subscriber handles that event. The view-model holds no state beyond the
 * fragment and context registered at construction.
 */
package com.telredor.radio.module.mine.vm

import android.annotation.SuppressLint
import android.os.Parcel
import android.view.View
import com.telredor.radio.message.home.StartBrotherEvent
import com.telredor.radio.module.mine.AccountFragment
import com.telredor.radio.module.mine.CollectFragment
import com.telredor.radio.module.mine.DownManagerFragment
import com.telredor.radio.module.mine.LavaMsgFragment
import com.telredor.radio.module.mine.MyFollowFragment
import com.telredor.radio.module.mine.PayFragment
import com.telredor.radio.module.mine.PayRecordFragment
import com.telredor.radio.module.mine.RecordTabFragment
import com.telredor.radio.module.mine.SetFragment
import com.telredor.radio.module.mine.SetPhoneFragment
import com.telredor.radio.viewmodel.BaseViewModel
import org.greenrobot.eventbus.EventBus

/**
 * 我的
 */
@SuppressLint("ParcelCreator")
class AccountVM(accountFragment: AccountFragment) : BaseViewModel() {

    /**
     * Registers the owning fragment and its context with the base view-model. The context is read
     * once here, so it is whatever the fragment holds at construction time.
     */
    init {
        setFragment(accountFragment)
        setmContext(accountFragment.context)
    }

    override fun describeContents(): Int {
        TODO("not implemented")
    }

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        TODO("not implemented")
    }


    fun onQRCodeEvent(view: View){
    }

    /**
     * The View argument is unused; it only gives the method the shape a layout click binding
     * expects.
     */
    fun onPlayRecordEvent(view: View) {
        // A new fragment is built on every tap, so repeated taps post separate events and nothing
        // here filters duplicates.
        val event = StartBrotherEvent(RecordTabFragment.newInstance())
        EventBus.getDefault().post(event)
    }

    fun onMyFollowEvent(view: View) {
        var event = StartBrotherEvent(MyFollowFragment.newInstance())
        EventBus.getDefault().post(event)
    }


    fun onRecevieMsgEvent(view: View) {
        var event = StartBrotherEvent(LavaMsgFragment.newInstance())
        EventBus.getDefault().post(event)
    }

    fun onMyCollectEvent(view: View) {
        var event = StartBrotherEvent(CollectFragment.newInstance())
        EventBus.getDefault().post(event)
    }

    fun onMyDownloadEvent(view: View) {
        var event = StartBrotherEvent(DownManagerFragment.newInstance())
        EventBus.getDefault().post(event)
    }

    fun onSetEvent(view: View) {
        var event = StartBrotherEvent(SetFragment.newInstance())
        EventBus.getDefault().post(event)
    }

    fun onIntegralEvent(view: View) {
        var event = StartBrotherEvent(PayRecordFragment.newInstance())
        EventBus.getDefault().post(event)
    }

    fun onPayEvent(view: View) {
        var event = StartBrotherEvent(PayFragment.newInstance())
        EventBus.getDefault().post(event)
    }

    /**
     * As with the handlers above, if no subscriber is registered for StartBrotherEvent, EventBus
     * delivers the post nowhere and the tap has no visible effect.
     */
    fun onSetPhoneNumber(view: View) {
        var event = StartBrotherEvent(SetPhoneFragment.newInstance())
        EventBus.getDefault().post(event)
    }


}
