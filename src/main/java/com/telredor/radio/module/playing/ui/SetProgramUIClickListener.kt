/*
 * On click, opens the detail page of the program's DJ. It builds a DJBean from the program's uid,
 * name and picture and posts a StartBrotherEvent carrying a new DJDetailFragment over the default
 * EventBus. Nothing is posted when UserInfoUtil.isSuser() returns true.
 */
package com.telredor.radio.module.playing.ui

import android.view.View

import com.telredor.radio.message.home.StartBrotherEvent
import com.telredor.radio.module.search.DJDetailFragment
import com.ralnozo.core.bean.program.ProgramDetailBean
import com.ralnozo.core.bean.search.DJBean
import com.ralnozo.core.utils.UserInfoUtil

import me.yokeyword.fragmentation.SupportFragment

import org.greenrobot.eventbus.EventBus

internal class SetProgramUIClickListener(private val programDetailBean: ProgramDetailBean) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        if (UserInfoUtil.isSuser()) {
            return
        }
        val djBean = DJBean()
                    djBean.uid = programDetailBean.uid
                    djBean.uname = programDetailBean.uname
                    djBean.picsrc = programDetailBean.dj_picsrs
        // The bean always starts out unsubscribed.
        djBean.isB_subscribe = false
        EventBus.getDefault().post(
            StartBrotherEvent(DJDetailFragment.newInstance(djBean) as SupportFragment)
        )
    }

}
