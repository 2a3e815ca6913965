/*
 * Extends VsBrandsFragment and adds a factory that tags the instance with VsKey.QIANQIAN_PAGE. Its
 * five event handlers each only call super, annotated so EventBus delivers them on the main
 * thread.
 */
package test.lava.fragment

import android.os.Bundle

import com.telredor.radio.message.HasNewFollowMsg
import com.telredor.radio.message.MyIndustryPlayFailMsg
import com.telredor.radio.message.PlayTypeMsg
import com.ralnozo.core.message.UserDownProgramMsg
import com.ralnozo.core.message.UserInfoChangeMsg

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import vscore.bean.VsKey

/**
 * The home page of the "new_home_page" route: the VS home (VsBrandsFragment) built from that
 * route's cards.
 */
class VsQianqianHomeFragment : VsBrandsFragment() {

    companion object {
        @JvmStatic
        fun newInstance(): VsQianqianHomeFragment {
            val fragment = VsQianqianHomeFragment()
            val bundle = Bundle()
            // The page key travels in the arguments bundle under "VSKEY", which Android keeps when
            // it recreates the fragment, so instances should be made through newInstance.
            bundle.putString("VSKEY", VsKey.QIANQIAN_PAGE)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Like the handlers below, this adds no behaviour of its own beyond the main-thread
     * subscription.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun handleUserInfoMsg(msg: UserInfoChangeMsg) {
        super.handleUserInfoMsg(msg)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onStartPlayCollectEvent(msg: PlayTypeMsg) {
        super.onStartPlayCollectEvent(msg)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onProgramDownloadEvent(msg: UserDownProgramMsg) {
        super.onProgramDownloadEvent(msg)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun handleMessage(event: HasNewFollowMsg) {
        super.handleMessage(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun handleMessage(event: MyIndustryPlayFailMsg) {
        super.handleMessage(event)
    }
}
