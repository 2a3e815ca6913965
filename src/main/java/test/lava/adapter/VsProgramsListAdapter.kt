/*
 * Binds program items to a cover, title and play/pause icon, and remembers which program is
 * playing. A tap passes the item and the adapter's module to HandleActionUtil.self_main; when that
 * reports onPlay, notifyPlay stores the id and redraws every row. convert then shows the pause
 * icon on the row whose link_id matches.
 */
package test.lava.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telredor.radio.R
import com.ralnozo.core.extra.glide.ImageLoader

import test.lava.listener.VsListener
import test.lava.utils.HandleActionUtil

import vscore.bean.DataListItemBean
import vscore.bean.ModuleItemBean

/**
 * The items of a VS program list (cover, title, a mark on the one playing); with a module set, a
 * tap runs the item's action.
 */
class VsProgramsListAdapter(data: List<DataListItemBean>) :
    BaseQuickAdapter<DataListItemBean, BaseViewHolder>(R.layout.item_vs_program, data) {

    var moduleItemBean: ModuleItemBean? = null
    private var playingId: String? = null

    init {
        setOnItemClickListener { _, _, position ->
            val module = moduleItemBean ?: return@setOnItemClickListener
            HandleActionUtil.self_main(getItem(position)!!, module, object : VsListener.OnClickListener {
                override fun onPlay(programId: String) {
                    notifyPlay(programId)
                }
            })
        }
    }

    override fun convert(helper: BaseViewHolder?, item: DataListItemBean?) {
        if (helper == null || item == null) return
        helper.setText(R.id.tv_title, item.title)
        // A null playingId marks no row, not even items that have no link id.
        val playing = playingId != null && playingId == programIdOf(item)
        helper.setImageResource(R.id.iv_play, if (playing) R.drawable.ic_pause_black else R.drawable.ic_play_arrow_black)
        ImageLoader.loadImageWithView(mContext, item.picsrc, helper.getView<ImageView>(R.id.iv_cover),
            R.drawable.default_card_bg_color, R.drawable.default_card_bg_color)
    }

    /**
     * self_actions takes precedence over action; an item with neither gives null and never
     * matches.
     */
    private fun programIdOf(item: DataListItemBean): String? =
        (item.action?.self_actions ?: item.action?.action)?.link_id

    /**
     * Marks the item whose action plays this program.
     */
    fun notifyPlay(programId: String?) {
        playingId = programId
        // Redraws every row, since both the newly playing row and the one that stopped may change
        // icon.
        notifyDataSetChanged()
    }

    fun notifyStop() {
        playingId = null
        notifyDataSetChanged()
    }
}
