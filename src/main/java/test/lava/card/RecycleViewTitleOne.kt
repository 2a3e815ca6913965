package test.lava.card

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import com.telredor.radio.R
import com.telredor.radio.application.LavaBaseFragment
import com.ralnozo.core.net.access.ApiSubscribe
import com.ralnozo.core.utils.JsonUtil

import org.greenrobot.eventbus.EventBus

import test.lava.adapter.VsProgramsListAdapter

import vscore.bean.DataListItemBean
import vscore.bean.ModuleItemBean
import vscore.bean.VsKey
import vscore.net.VsAccess

/**
 * A VS card with a title and a grid of items loaded from its module's data_url (data_count of
 * them); a tap runs the item's action. A scene card (double_deck_with_btn_item) offers itself to
 * the home page, which reloads it when the followed scenes change and redraws it when a scene
 * starts playing.
 */
class RecycleViewTitleOne : LinearLayout {

    interface CollectScene {
        fun reloadMeScene()
    }

    interface PlayScene {
        fun playScene()
    }

    class CollectSceneEvent(private val listener: CollectScene) {
        fun getListener(): CollectScene = listener
    }

    class PlaySceneEvent(private val listener: PlayScene) {
        fun getListener(): PlayScene = listener
    }

    private lateinit var tvTitle: TextView
    private lateinit var rvList: RecyclerView
    private val adapter = VsProgramsListAdapter(ArrayList())
    private var module: ModuleItemBean? = null

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.layout_vs_title_list, this, true)
        orientation = VERTICAL
        tvTitle = findViewById(R.id.tv_title)
        rvList = findViewById(R.id.rv_list)
        rvList.layoutManager = GridLayoutManager(context, 3)
        rvList.isNestedScrollingEnabled = false
        rvList.adapter = adapter
    }

    fun setData(moduleItemBean: ModuleItemBean) {
        module = moduleItemBean
        adapter.moduleItemBean = moduleItemBean
        tvTitle.text = moduleItemBean.ui_list?.main_title?.title ?: ""
        tvTitle.visibility = if (TextUtils.isEmpty(tvTitle.text)) GONE else VISIBLE
        if (moduleItemBean.ui_type == VsKey.THIS_TIME_HOT_SCENE_ITEM_STYLE) {
            EventBus.getDefault().post(CollectSceneEvent(object : CollectScene {
                override fun reloadMeScene() {
                    reload()
                }
            }))
            EventBus.getDefault().post(PlaySceneEvent(object : PlayScene {
                override fun playScene() {
                    adapter.notifyDataSetChanged()
                }
            }))
        }
        reload()
    }

    /**
     * Loads the items again: the module's own data_list, or the first data_count items of its
     * data_url.
     */
    fun reload() {
        val data = module?.data ?: return
        if (data.data_list != null && data.data_list.isNotEmpty()) {
            adapter.setNewData(data.data_list)
            return
        }
        if (TextUtils.isEmpty(data.data_url)) return
        VsAccess.vs_req(data.data_url, params(module!!, 1, data.totalCount)).subscribe(object : ApiSubscribe<Any?>() {
            override fun onNext(t: Any?) {
                super.onNext(t)
                val list = JsonUtil.fromListJson(JsonUtil.toJson(t), DataListItemBean::class.java)
                adapter.setNewData(if (list == null) ArrayList() else ArrayList(list))
            }

            override fun onError(e: Throwable?) {
                super.onError(e, data.data_url, false)
            }
        })
    }

    companion object {

        /**
         * The request parameters a module names in data_params: its data_id under type, radio_id
         * or brand_id, the page under _pn and the size under _sz.
         */
        @JvmStatic
        fun params(module: ModuleItemBean, page: Int, size: Int): HashMap<String, Any> {
            val params = HashMap<String, Any>()
            module.data?.data_params?.forEach {
                when (it) {
                    VsKey._TYPE, VsKey._RADIO_ID, VsKey._BRAND_ID -> params[it] = module.data.data_id ?: ""
                    VsKey._PN -> params[it] = page
                    VsKey._SZ -> params[it] = size
                }
            }
            return params
        }

        /**
         * Makes recyclerView the paged list of a module: a two-column grid of its items, a tap
         * running the item's action; list is the first data.
         */
        @JvmStatic
        fun processModuleBeanAndListdata(context: Context?, recyclerView: RecyclerView, fragment: LavaBaseFragment,
                                         module: ModuleItemBean, list: ArrayList<DataListItemBean>) {
            val adapter = VsProgramsListAdapter(list)
            adapter.moduleItemBean = module
            recyclerView.layoutManager = GridLayoutManager(context ?: fragment.activity, 2)
            recyclerView.adapter = adapter
        }
    }
}
