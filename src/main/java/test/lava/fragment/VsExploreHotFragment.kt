/*
 * Subclasses the search module's hot page only to redeclare two event handlers; each override just
 * calls super.
 */
package test.lava.fragment

import com.telredor.radio.message.PlayTypeMsg
import com.telredor.radio.module.search.ExploreHotFragment
import com.ralnozo.core.bean.NetMessage

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The hot page of the VS discover page: the search module's ExploreHotFragment.
 */
class VsExploreHotFragment : ExploreHotFragment() {

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun networkStateChanged(msg: NetMessage) {
        super.networkStateChanged(msg)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onStartPlayCollectEvent(msg: PlayTypeMsg) {
        super.onStartPlayCollectEvent(msg)
    }
}
