/*
 * Shows a DJ's detail page from a DJBean passed in the arguments: a collapsing header with cover,
 * description and a follow button, above a two-tab pager. onCreate reads the bean, onCreateView
 * binds the layout and wires the listeners, and onLazyInitView loads data only when the network is
 * up. When offline it shows a retry view instead, and its refresh button leads back through
 * onClick to loadData. The follow button calls focus or unFocus depending on bean.b_subscribe;
 * each success flips that flag, rebinds the bean and posts a FocusEventStateMsg with the uid.
 */
package com.telredor.radio.module.search

import android.content.DialogInterface
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.v4.app.Fragment
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.telredor.radio.R
import com.telredor.radio.databinding.FragmentDjDetailBinding
import com.telredor.radio.message.FocusEventStateMsg
import com.telredor.radio.message.user.ToLoginMsg
import com.telredor.radio.module.common.bean.TitleBarDisplay
import com.telredor.radio.module.main.fragment.BaseHomeTabFragment
import com.telredor.radio.module.search.vm.DJDetailViewModel
import com.telredor.radio.widget.LavaDialog
import com.telredor.radio.widget.TabFunctionTabAdapter
import com.ralnozo.core.bean.app.MineTab
import com.ralnozo.core.bean.search.DJBean
import com.ralnozo.core.bean.search.DJDetailBean
import com.ralnozo.core.constant.type.FollowType
import com.ralnozo.core.constant.type.ToastType
import com.ralnozo.core.net.access.ApiSubscribe
import com.ralnozo.core.net.access.api.UserAccess
import com.ralnozo.core.utils.NetWorkUtils
import com.ralnozo.core.utils.ResUtils
import com.ralnozo.core.utils.ToastUtils
import com.ralnozo.core.utils.UserInfoUtil

import me.yokeyword.fragmentation.anim.FragmentAnimator

import org.greenrobot.eventbus.EventBus

class DJDetailFragment : BaseHomeTabFragment() {

    //DataBinding
    private lateinit var mBinding: FragmentDjDetailBinding
    //VM
    private lateinit var mDJDetailViewModel: DJDetailViewModel

    /**
     * Shared state for the title bar: onCreateView sets it up, and the offset listener later
     * toggles isHideLine on it as the header collapses.
     */
    private lateinit var mDisplay: TitleBarDisplay

    /**
     * Changed in place by follow results and by the detail load, then reassigned to the binding so
     * the layout shows the new follow state and name.
     */
    private var bean: DJBean? = null

    /**
     * Shared by both cover loads: center crop, the same drawable while loading and on error, and
     * no crossfade.
     */
    val option = RequestOptions.centerCropTransform()
            .placeholder(R.drawable.default_bg_color)
            .error(R.drawable.default_bg_color)
            .dontAnimate()

    override fun onCreateFragmentAnimator(): FragmentAnimator {
        return super.onCreateFragmentAnimator()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads back the parcelable that newInstance stored under ARGS_BEAN.
        bean = arguments?.getParcelable(ARGS_BEAN)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View = DataBindingUtil
            .inflate<FragmentDjDetailBinding>(inflater, R.layout.fragment_dj_detail, container, false)
            .apply {
                mBinding = this
                mDisplay = TitleBarDisplay()

                // apply assigns mDisplay to the binding, and display is then read back to set the
                // initial flags: line hidden, back button and title shown, title set to the
                // passed-in name.
                mBinding.titleBar?.apply {
                    display = mDisplay
                }?.display?.let {
                    it.isHideLine = true
                    it.isShowPlayBack = true
                    it.isShowTvTitle = true
                    it.title = bean?.uname
                }
                this@DJDetailFragment.initTitleBarListener(this.titleBar)
                this.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, i ->
                    if (i <= -mBinding.collapsingToolbarLayout.height / 2) {
                        mBinding.titleBar.tvTitle?.apply {
                            visibility = View.VISIBLE
                        }
                        mDisplay.isHideLine = false
                    } else {
                        mBinding.titleBar.tvTitle?.apply {
                            visibility = View.GONE
                        }
                        mDisplay.isHideLine = true
                    }
                })
                mBinding.tvFocus.setOnClickListener {
                    // The checks run in a fixed order: visitor users are sent to login, then an
                    // offline device gets a toast, then an suser gets an information dialog. Only
                    // after all three pass is a follow or unfollow attempted.
                    if (UserInfoUtil.isVisitUser()) {
                        EventBus.getDefault().post(ToLoginMsg())
                    } else {
                        if (!NetWorkUtils.isConnected()) {

                            ToastUtils.getInstance().showShortToast(
                                    ResUtils.getStringFromRes(R.string.network_disconnect),
                                    ToastType.NetFailur)
                            return@setOnClickListener
                        }
                        if (UserInfoUtil.isSuser()) {
                            LavaDialog.getInstance().setActivity(_mActivity)
                                    .setTitle("提示")
                                    .setMessage(ResUtils.getStringFromRes(R.string.suser_no_play))
                                    .setOkText("我知道了")
                                    .setPositiveButton { _: DialogInterface, _: Int ->
                                    }
                                    .show()
                            return@setOnClickListener
                        }
                        // Unfollowing asks for confirmation first, and only the positive button
                        // shows progress and calls unFocus. Following starts at once without a
                        // dialog.
                        if (bean!!.b_subscribe) {
                            val smartDialog = LavaDialog.getInstance().setActivity(activity)
                            smartDialog.setTitle("提示")
                                    .setMessage("您确定不再关注该设计师？")
                                    .setOkText("确定")
                                    .setCancelText("取消")
                                    .setOKCancel()
                                    .setNegativeButton { dialog: DialogInterface, which: Int ->
                                        dismissProgressDialog()
                                    }
                                    .setPositiveButton { dialog: DialogInterface, which: Int ->
                                        showProgreessDialog()
                                        unFocus()
                                    }
                                    .show()
                        } else {
                            showProgreessDialog()
                            focus()
                        }
                    }

                }
            }.root


    /**
     * Sends a subscribe request with the DJ follow type and the bean's uid. On success it hides
     * progress, toasts the string the server returned, marks the bean as followed and rebinds it
     * so the button updates.
     */
    private fun focus() {
        UserAccess.userSubscribe(FollowType.DJ.type, bean!!.uid)
                .subscribe(object : ApiSubscribe<String>() {
                    override fun onNext(t: String?) {
                        super.onNext(t)
                        dismissProgressDialog()
                        ToastUtils.getInstance().showShortToast(t, ToastType.Success)
                        bean!!.b_subscribe = true
                        mBinding.bean = bean
                        EventBus.getDefault().post(FocusEventStateMsg(bean!!.uid))
                    }

                    override fun onError(e: Throwable?) {
                        // Passes the endpoint path and a true flag to the base error handler;
                        // progress is dismissed on both success and failure.
                        super.onError(e, "/client/User/UserSubscribe", true)
                        dismissProgressDialog()
                    }
                })
    }

    /**
     * Mirrors focus with the unsubscribe request: it shows a fixed toast text and clears the
     * follow flag on success.
     */
    private fun unFocus() {
        UserAccess.userUnSubscribe(FollowType.DJ.type, bean!!.uid)
                .subscribe(object : ApiSubscribe<String>() {
                    override fun onNext(t: String?) {
                        super.onNext(t)
                        dismissProgressDialog()
                        ToastUtils.getInstance().showShortToast("取消成功", ToastType.Success)
                        bean!!.b_subscribe = false
                        mBinding.bean = bean
                        EventBus.getDefault().post(FocusEventStateMsg(bean!!.uid))
                    }

                    override fun onError(e: Throwable?) {
                        super.onError(e, "/client/User/newCUserUnsubscribe", true)
                        dismissProgressDialog()
                    }

                })
    }


    /**
     * Besides the refresh click, this lazy init hook is the only caller of loadData, so nothing
     * loads until it runs.
     */
    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        if (!NetWorkUtils.isConnected()) {
            showNetErrorView(true)
        } else {
            showNetErrorView(false)
            loadData()
        }
    }

    /**
     * Switches between the pager content and the no-network layout. When showing the error, it
     * also sets the icon, title and refresh button, and assigns this fragment to the layout's
     * fragment variable.
     */
    private fun showNetErrorView(show: Boolean) {
        if (show) {
            //无网络
            mBinding.llNoNet?.let {
                it.ivIcon?.setBackgroundDrawable(
                        ResUtils.getDrawable(R.drawable.ic_no_net))
            }
            mBinding.llNoNet?.tvEmptyTitle?.setText(R.string.no_net_str)
            mBinding.llNoNet?.tvRefresh?.visibility = View.VISIBLE
            mBinding.llNoNet?.fragment = this
            //FrameLayout不显示
            mBinding.flContent.visibility = View.GONE
            mBinding.llNoNet?.root?.visibility = View.VISIBLE
        } else {
            mBinding.flContent.visibility = View.VISIBLE
            mBinding.llNoNet?.root?.visibility = View.GONE
        }
    }

    /**
     * Builds the tabs anew on each call: a program list that receives the whole bean and a brand
     * list that receives only its uid.
     */
    private fun loadData() {
        //设置其他tab相关数据
        var list = arrayListOf<MineTab>(
                MineTab("创作歌单", 0),
                MineTab("服务品牌", 1)
        )
        val listFragment: ArrayList<Fragment?> = arrayListOf(
                DJProgramListFragment.newInstance(bean!!),
                DJBrandListFragment.newInstance(bean!!.uid)
        )
        val adapter = TabFunctionTabAdapter(childFragmentManager, list, listFragment)
        mBinding.vpContent.adapter = adapter
        // A limit of 2 keeps both tab pages alive, so neither page is destroyed while the other is
        // shown.
        mBinding.vpContent.offscreenPageLimit = 2
        mBinding.pstsTab.setViewPager(mBinding.vpContent)

        // The cover URL is picsrc + "!d" + width + "x" + height, with both sizes taken from dp_96
        // in pixels. If dp_96 resolves to 288 px, this gives "<picsrc>!d288x288". A blank picsrc
        // passes an empty string to Glide instead.
        bean?.let {
            //加载封面
            Glide.with(this).load(if (!it.picsrc.isBlank())
                "${it.picsrc}!d" +
                        "${ResUtils.getDimensionPixelSize(R.dimen.dp_96)}" +
                        "x${ResUtils.getDimensionPixelSize(R.dimen.dp_96)}"
            else "").apply(option).into(mBinding.img)


            // Creates a new view model for each load and shows progress. The first lambda receives
            // the DJDetailBean on success; the second runs on failure.
            mDJDetailViewModel = DJDetailViewModel()
            showProgreessDialog()
            mDJDetailViewModel.loadDJDetail(it.uid, {
                onLoadSucList(it)
            }, {
                onLoadErrorList()
            })
        }
    }

    /**
     * Copies the server's follow flag and name into the passed-in bean and rebinds it. A blank
     * description is replaced with the fallback text.
     */
    private fun onLoadSucList(djDetailBean: DJDetailBean) {
        dismissProgressDialog()
        bean?.b_subscribe = djDetailBean.b_subscribe
        bean?.uname = djDetailBean.uname
        mBinding.bean = bean
        mBinding.tvDes.setText(if (djDetailBean.description.isBlank()) "暂无设计师介绍" else djDetailBean.description)
        //加载封面显示
        if (TextUtils.isEmpty(bean?.picsrc)) {
            Glide.with(this).load(if (!djDetailBean.picsrc.isBlank())
                "${djDetailBean.picsrc}!d" +
                        "${ResUtils.getDimensionPixelSize(R.dimen.dp_96)}" +
                        "x${ResUtils.getDimensionPixelSize(R.dimen.dp_96)}"
            else "").apply(option).into(mBinding.img)
        }
        // Updates the title with the name that was just refreshed from the server.
        mBinding.titleBar?.display?.title = bean?.uname

    }

    /**
     * On failure the header from the arguments stays in place, and only the fallback description
     * is shown.
     */
    private fun onLoadErrorList() {
        dismissProgressDialog()
        mBinding.tvDes.setText("暂无设计师介绍")
    }

    /**
     * Only tv_refresh is handled here. It rechecks the network, so a retry while still offline
     * just toasts again and leaves the error view visible.
     */
    override fun onClick(v: View?) {
        super.onClick(v)

        when (v?.id) {
            R.id.tv_refresh -> {
                if (!NetWorkUtils.isConnected()) {
                    ToastUtils.getInstance().showShortToast(
                            ResUtils.getStringFromRes(R.string.network_disconnect),
                            ToastType.NetFailur)
                } else {
                    showNetErrorView(false)
                    loadData()
                }
            }
            else -> {
            }
        }
    }

    companion object {
        private const val ARGS_BEAN = "bean"

        /**
         * The factory stores the bean under ARGS_BEAN, which is the key onCreate reads back.
         */
        @JvmStatic
        fun newInstance(bean: DJBean): DJDetailFragment {
            return DJDetailFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARGS_BEAN, bean)
                }
            }
        }
    }
}
