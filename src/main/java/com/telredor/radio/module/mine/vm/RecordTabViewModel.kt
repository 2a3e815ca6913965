/*
 * Moves the record tab's displayed date back or forward one day at a time, within a seven-day
 * window. count is 1 on the starting day and 7 at six days earlier, and the buttons are enabled or
 * disabled at those ends. Going back posts RecordChangeTimeMsg. Going forward instead reloads the
 * RecordFragment on the pager's current page directly.
 */
package com.telredor.radio.module.mine.vm

import android.annotation.SuppressLint
import android.os.Parcel
import android.support.v4.view.ViewPager
import android.view.View
import com.telredor.radio.R
import com.telredor.radio.message.RecordChangeTimeMsg
import com.telredor.radio.module.mine.RecordFragment
import com.telredor.radio.module.mine.RecordTabFragment
import com.telredor.radio.viewmodel.BaseViewModel
import com.telredor.radio.widget.TabFunctionTabAdapter
import com.ralnozo.core.utils.TimeUtils
import org.greenrobot.eventbus.EventBus

@SuppressLint("ParcelCreator")
class RecordTabViewModel : BaseViewModel {
    companion object {
        /**
         * This lives in the companion, so every instance shares it, and it is set once when the
         * companion loads, not for each view model.
         */
        var mTime: Long = System.currentTimeMillis()
    }

    var count: Int = 1

    constructor(recordTabFragment: RecordTabFragment) : super() {
        setFragment(recordTabFragment)
        setmContext(recordTabFragment.context)

    }

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        TODO("not implemented")
    }

    override fun describeContents(): Int {
        TODO("not implemented")
    }

    fun onPreviousDayEvent(view: View) {
        // Moving from count 6 to 7 disables the previous button, and clicks at 7 do nothing.
        if (count < 7) {
            if (count == 6){
                (mFragment as RecordTabFragment).setPreviousUI(false)
            }
            count++
            (mFragment as RecordTabFragment).setNextUI(true)
            mTime = TimeUtils.getPreviousDay(mTime)
            ((mFragment as RecordTabFragment)).setTimeTv()
            EventBus.getDefault().post(RecordChangeTimeMsg())
        }
    }

    fun onNextDayEvent(view: View) {
        // At 1 nothing happens; moving from 2 to 1 disables the next button.
        if (count == 1) {
            return
        } else if (count == 2) {
            (mFragment as RecordTabFragment).setNextUI(false)
        }
        (mFragment as RecordTabFragment).setPreviousUI(true)
        count--
        mTime = TimeUtils.getNextDay(mTime)
        ((mFragment as RecordTabFragment)).setTimeTv()
        // The current pager page's fragment is cast to RecordFragment, so every tab must be one.
        val fragmentAdapter :TabFunctionTabAdapter = (mFragment as RecordTabFragment).tabAdapter
        (fragmentAdapter.getItem((mFragment as RecordTabFragment).getView()?.findViewById<ViewPager>(R.id.vp_content)!!.getCurrentItem()) as RecordFragment).loadData()
    }
}
