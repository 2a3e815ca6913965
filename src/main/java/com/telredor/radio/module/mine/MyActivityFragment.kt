/*
 * Shows the user's points and an entry to the points-exchange web page. The score text and red dot
 * come from SharedPreferences, not from a request. handleMessage reads them once when the view is
 * built, and again on the main thread whenever a HasNewScoreMsg is posted. Tapping the score row
 * posts a WebJsFragment with the exchange URL, a title and a cache mode in its arguments.
 */
package com.telredor.radio.module.mine

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.telredor.radio.R
import com.telredor.radio.databinding.FragmentMyActivityBinding
import com.telredor.radio.message.HasNewScoreMsg
import com.telredor.radio.message.home.StartBrotherEvent
import com.telredor.radio.module.common.bean.TitleBarDisplay
import com.telredor.radio.module.main.fragment.BaseHomeTabFragment
import com.telredor.radio.module.register_login.WebJsFragment
import com.ralnozo.core.bean.user.ScoreBean
import com.ralnozo.core.constant.Constants
import com.ralnozo.core.utils.JsonUtil
import com.ralnozo.core.utils.SharedPreferencesUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 我的活动：积分与积分兑换（H5 页面）；积分兑换页还没打开过时显示红点
 */
class MyActivityFragment : BaseHomeTabFragment() {

    private lateinit var mBinding: FragmentMyActivityBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_activity, container, false)
        val display = TitleBarDisplay()
        mBinding.titleBar.display = display
        display.title = "我的活动"
        display.isShowTvTitle = true
        display.isShowPlayBack = true
        display.isHideLine = true
        initTitleBarListener(mBinding.titleBar)
        mBinding.llScore.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("url", Constants.LAVA_SCORE)
            bundle.putString("title", "积分兑换")
            bundle.putInt("cache_mode", 2)
            EventBus.getDefault().post(StartBrotherEvent(WebJsFragment.newInstance().setArgument(bundle)))
        }
        // Calls the handler directly so stored values show before any event arrives; mBinding is
        // already set at this point.
        handleMessage(HasNewScoreMsg())
        return mBinding.root
    }

    /**
     * The score saved by the last fetch (SP key_score), and the red dot until the score page has
     * been opened (which writes key_is_new_score).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleMessage(msg: HasNewScoreMsg) {
        // An event can arrive before onCreateView has bound the views; this check skips it in that
        // case.
        if (!::mBinding.isInitialized) return
        val json = SharedPreferencesUtils.getInstance().getString("key_score")
        // Missing or empty saved JSON is treated as no score.
        val score = if (json.isNullOrEmpty()) null else JsonUtil.fromJson(json, ScoreBean::class.java)
        // A missing bean or score shows blank text, not 0.
        mBinding.tvScore.text = score?.score?.toString() ?: ""
        // The dot depends only on whether key_is_new_score exists, never on its value.
        mBinding.ivScoreNew.visibility =
            if (SharedPreferencesUtils.getInstance().isContainKey("key_is_new_score")) View.GONE else View.VISIBLE
    }

    companion object {
        @JvmStatic
        fun newInstance() = MyActivityFragment()
    }
}
