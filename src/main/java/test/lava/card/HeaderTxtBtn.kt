/*
 * A header view that inflates a title-and-button layout, shows a module's title and button label,
 * and runs a one-key play button. setData fills both labels from a ModuleItemBean, with fallbacks.
 * llOneKeyStartPlay stores the playing state as the button's tag and swaps its label and icon;
 * onClick reads that tag to either open the playing screen or show a plan dialog that starts
 * playback. setFragment has to be called before those dialog callbacks run, because they take
 * their activity from the fragment.
 */
package test.lava.card

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.telredor.radio.R
import com.telredor.radio.application.LavaBaseFragment
import com.telredor.radio.message.home.StartBrotherEvent
import com.telredor.radio.module.playing.PlayingUtil
import com.telredor.radio.module.playing.ui.PlayingFragment
import com.telredor.radio.view.VoisePlayingIcon
import com.telredor.radio.widget.LavaDialog
import com.telredor.radio.widget.dialog.StopPlanDialog
import com.ralnozo.core.constant.Constants
import com.ralnozo.core.utils.ResUtils
import com.ralnozo.core.utils.UserInfoUtil

import org.greenrobot.eventbus.EventBus

import vscore.bean.ModuleItemBean

class HeaderTxtBtn : FrameLayout, View.OnClickListener {


    lateinit var mContext: Context
    lateinit var view: View


    lateinit var tv_for_you: TextView
    lateinit var tv_shop_play: TextView
    lateinit var ll_one_key_play: RelativeLayout
    lateinit var has_header: String
    lateinit var iv_shop_play: ImageView
    lateinit var module_id: String
    private var moduleItemBean: ModuleItemBean? = null
    /**
     * Supplies the activity handed to PlayingUtil in the dialog callbacks of onClick.
     */
    private var fragment: LavaBaseFragment? = null
    lateinit var voise_playint_icon: VoisePlayingIcon

    constructor(context: Context) : super(context) {
        initView(context)
        iniData()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initView(context)
        iniData()
    }

    private fun iniData() {

    }


    override fun getRootView(): View {
        return view
    }


    fun initView(context: Context) {
        mContext = context
        // With attachToRoot set to true, inflate returns this layout itself, so view refers to
        // this FrameLayout rather than a child.
        view = LayoutInflater.from(mContext).inflate(R.layout.layout_header_title_btn, this, true)
        // This tag is on the header view itself; the playing flag lives on ll_one_key_play's tag,
        // so the two never clash.
        tag = HeaderTxtBtn::class.java!!.getSimpleName()
        tv_for_you = findViewById(R.id.tv_for_you) as TextView
        tv_shop_play = findViewById(R.id.tv_shop_play) as TextView
        ll_one_key_play = findViewById(R.id.ll_one_key_play) as RelativeLayout
        iv_shop_play = findViewById(R.id.iv_shop_play) as ImageView
        voise_playint_icon = findViewById(R.id.voise_playint_icon) as VoisePlayingIcon

        ll_one_key_play.setOnClickListener(this)
    }


    fun setData(moduleItemBean: ModuleItemBean) {
        this.moduleItemBean = moduleItemBean
        val item = moduleItemBean.ui_list
        val title = item?.main_title?.title
        val title1 = item?.bottom_btn?.title

        // A missing ui_list, title section or title string all fall back to the built-in text.
        tv_for_you.text = title ?: "为你推荐"
        tv_shop_play.text = title1 ?: ResUtils.getStringFromRes(R.string.one_key_play)

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_one_key_play -> {


                // Users for whom this check is true get a notice dialog and no playback.
                if (UserInfoUtil.isNormalSuser()) {

                    LavaDialog.getInstance().setActivity(mContext as Activity).setTitle("提醒").setMessage(ResUtils.getStringFromRes(R.string.suser_no_play)).setOkText("我知道了").setPositiveButton(DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }).show()
                    return
                }

                // The tag stays null until llOneKeyStartPlay has run, so an early click skips
                // straight to the plan dialog.
                val play = v!!.tag
                if (play != null && play as Boolean) {
                    //正在播放
                    EventBus.getDefault().post(StartBrotherEvent(PlayingFragment.newInstance()))

                    return
                }

                // Both of the first two callbacks store the user's industry_name in
                // Constants.later_play_name and differ only in the first flag passed to
                // startPlayBrands. The third makes the button clickable again.
                StopPlanDialog.create(mContext as Activity, {
                    var user = UserInfoUtil.getUser()
                    Constants.later_play_name = user.industry_name
                    var activity = fragment?.getActivity()!!
                    PlayingUtil.startPlayBrands(activity, true, false, false)
                }, {
                    var user = UserInfoUtil.getUser()
                    Constants.later_play_name = user.industry_name
                    PlayingUtil.startPlayBrands(fragment?.getActivity()!!, false, false, false)
                }, {
                    v.isClickable = true
                })
            }
        }
    }

    /**
     * Call this whenever playback state changes. The Boolean tag set here is what onClick reads.
     * When playing, the label changes and the animated icon replaces the static one; otherwise the
     * animation is stopped before it is hidden.
     */
    fun llOneKeyStartPlay(isPlaying: Boolean) {


        ll_one_key_play.setTag(isPlaying)
        if (isPlaying) {
            tv_shop_play.text = ResUtils.getStringFromRes(R.string.playing)
            iv_shop_play.visibility = View.GONE
            voise_playint_icon.visibility = View.VISIBLE
            voise_playint_icon.start()
        } else {
            tv_shop_play.text = ResUtils.getStringFromRes(R.string.one_key_play)
            voise_playint_icon.stop()
            voise_playint_icon.visibility = View.GONE
            iv_shop_play.visibility = View.VISIBLE
        }

    }

    /**
     * Must be set before the user can pick an option in the plan dialog.
     */
    fun setFragment(fragment: LavaBaseFragment) {
        this.fragment = fragment
    }

}
