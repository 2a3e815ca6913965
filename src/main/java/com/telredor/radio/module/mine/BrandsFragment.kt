/*
 * Store home page that adds no behavior to BrandsFragmentV2. It re-declares five of that class's
 * event handlers only to mark them @Subscribe on the main thread, and each body forwards straight
 * to super.
 */
package com.telredor.radio.module.mine

import com.telredor.radio.message.CollectOperateMessage
import com.telredor.radio.message.PlayTypeMsg
import com.telredor.radio.message.SwitchIndustryMsg
import com.telredor.radio.message.user.UserSnameUpdateMsg
import com.ralnozo.core.message.UserDownProgramMsg
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 店铺首页（MineFragment 的第一页）：BrandsFragmentV2 的页面，收这几个事件
 */
class BrandsFragment : BrandsFragmentV2() {

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onStartPlayCollectEvent(msg: PlayTypeMsg) {
        super.onStartPlayCollectEvent(msg)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onCollectOpreateMessage(msg: CollectOperateMessage) {
        super.onCollectOpreateMessage(msg)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun handleIndustryMsg(msg: SwitchIndustryMsg) {
        super.handleIndustryMsg(msg)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onUserSetSnameEvent(msg: UserSnameUpdateMsg) {
        super.onUserSetSnameEvent(msg)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onProgramDownloadEvent(event: UserDownProgramMsg) {
        super.onProgramDownloadEvent(event)
    }

    /**
     * Creates the page with no arguments Bundle.
     */
    companion object {
        @JvmStatic
        fun newInstance() = BrandsFragment()
    }
}
