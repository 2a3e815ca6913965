/*
 * A program list that behaves like the search module's DJProgramListFragment: each of the three
 * event handlers below keeps its @Subscribe annotation on the main thread and passes the message
 * straight to the parent's handler, adding nothing of its own.
 */
package com.telredor.radio.module.mine

import com.telredor.radio.message.CollectOperateMessage
import com.telredor.radio.message.PlayTypeMsg
import com.telredor.radio.module.search.DJProgramListFragment
import com.ralnozo.core.message.UserDownProgramMsg

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * A list of programs: the search module's DJProgramListFragment.
 */
class ProgramListFragment : DJProgramListFragment() {

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onStartPlayCollectEvent(msg: PlayTypeMsg) {
        super.onStartPlayCollectEvent(msg)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onProgramDownloadEvent(msg: UserDownProgramMsg) {
        super.onProgramDownloadEvent(msg)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onCollectOpreateMessage(msg: CollectOperateMessage) {
        super.onCollectOpreateMessage(msg)
    }
}
