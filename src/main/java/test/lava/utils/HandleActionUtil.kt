/*
 * self_main picks an item's action and dispatches on action_type: new pages are posted as a
 * StartBrotherEvent, tab changes travel over EventBus as the action itself, and programs play
 * through StopPlanDialog and PlayingUtil. tabIndex maps a route to its bottom-bar slot from
 * VsKey.routeMap.
 */
package test.lava.utils

import android.os.Bundle
import android.text.TextUtils

import com.PlayType
import com.telredor.radio.message.MainTurnToTab
import com.telredor.radio.message.home.StartBrotherEvent
import com.telredor.radio.message.user.ToLoginMsg
import com.telredor.radio.module.main.activity.MainActivity
import com.telredor.radio.module.playing.PlayingUtil
import com.telredor.radio.module.search.BrandDetailFragment
import com.telredor.radio.module.search.IndustryDetailFragment
import com.telredor.radio.widget.dialog.StopPlanDialog
import com.ralnozo.core.bean.search.BrandBean
import com.ralnozo.core.utils.UserInfoUtil

import org.greenrobot.eventbus.EventBus

import test.lava.VsInstance
import test.lava.listener.VsListener

import vscore.bean.DataListItemBean
import vscore.bean.ModuleItemBean
import vscore.bean.SelfActionBean
import vscore.bean.VsKey

/**
 * Runs the action of a VS item (its self_actions, else its action): opens a page, switches the
 * discover page's tab, or plays a program.
 */
object HandleActionUtil {

    @JvmStatic
    fun self_main(item: DataListItemBean, moduleItemBean: ModuleItemBean, listener: VsListener.OnClickListener) {
        // self_actions wins over action; a missing action, or both missing, ends here, and an
        // unknown action_type matches no branch and does nothing.
        val action = item.action?.self_actions ?: item.action?.action ?: return
        when (action.action_type) {
            ActionType.JUMP_NEW_PAGE.type -> jumpNewPage(action)
            ActionType.JUMP_EQUATIVE_PAGE.type -> EventBus.getDefault().post(action)
            ActionType.STRIDE_APPOINT_JUMP.type -> {
                EventBus.getDefault().post(MainTurnToTab().putData(tabIndex(VsKey.DISCOVER_PAGE)))
                EventBus.getDefault().post(action)
            }
            ActionType.PLAY_PROGRAM.type -> playProgram(action.link_id, item.title ?: "", listener)
        }
    }

    private fun jumpNewPage(action: SelfActionBean) {
        // The elvis after the when covers every branch: if the chosen fragment is null, no
        // StartBrotherEvent is posted.
        val fragment = when (action.link_route) {
            VsKey.BRAND_DETAILS -> BrandDetailFragment.newInstance(BrandBean().apply { channel_id = action.link_id })
            VsKey.INDUSTRY_INFO -> IndustryDetailFragment.newInstance().setArgument(Bundle().apply { putString("INDUSTRY_ID", action.link_id) })
            else -> VsInstance.getLavaFragment(action.link_route)
        } ?: return
        EventBus.getDefault().post(StartBrotherEvent(fragment))
    }

    /**
     * The bottom-bar position of a tab-bar route (the player route has no tab).
     */
    private fun tabIndex(route: String): Int {
        // Skipping the player route keeps later indexes matching the tabs: for route_list [home,
        // player, discover], looking up discover counts home to 1, leaves player uncounted and
        // returns 1. A route not found, or no tabbar entry, returns 0.
        var index = 0
        VsKey.routeMap[VsKey.TABBAR]?.route_list?.forEach {
            if (it.route == route) return index
            if (it.route != VsKey.PLAYER_PAGE) index++
        }
        return 0
    }

    private fun playProgram(programId: String?, name: String, listener: VsListener.OnClickListener) {
        val activity = MainActivity.mainActivity ?: return
        // Playback needs the main activity, a non-empty id and a logged-in user; a visitor is sent
        // a ToLoginMsg instead.
        if (TextUtils.isEmpty(programId)) return
        if (UserInfoUtil.isVisitUser()) {
            EventBus.getDefault().post(ToLoginMsg())
            return
        }
        // The first callback starts the playlist and then reports programId to the listener; the
        // second does nothing. The !! holds because of the isEmpty check above.
        StopPlanDialog.create(activity, {
            PlayingUtil.isCanPlayPlayPlayList(programId!!, activity, name, PlayType.PlayList.name, "")
            listener.onPlay(programId)
        }, {})
    }
}
