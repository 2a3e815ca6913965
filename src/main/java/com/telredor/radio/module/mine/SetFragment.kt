/*
 * Builds the settings screen, where each row of the inflated binding gets a click listener that
 * opens a sub-screen. Clear-cache is started with this fragment's own start(); the other rows post
 * a StartBrotherEvent carrying the new fragment on EventBus, and web-page rows first fill a Bundle
 * with url, title and cache_mode. The exit row chains two dialogs: a LavaDialog notice, then a
 * custom AlertDialog, and only the latter's OK button logs the user out. onCreateView must run
 * first, because every listener and onLazyInitView use the lateinit mBinding.
 */
package com.telredor.radio.module.mine

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.support.v4.media.session.MediaControllerCompat
import android.databinding.DataBindingUtil
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.telredor.radio.R
import com.telredor.radio.application.LavaApplication
import com.telredor.radio.databinding.FragmentSetBinding
import com.telredor.radio.message.SetPwdSucMsg
import com.telredor.radio.message.home.StartBrotherEvent
import com.telredor.radio.module.common.bean.TitleBarDisplay
import com.telredor.radio.module.main.fragment.BaseHomeTabFragment
import com.telredor.radio.module.register_login.LoginActivity
import com.telredor.radio.module.register_login.WebJsFragment
import com.telredor.radio.widget.LavaDialog
import com.ralnozo.core.constant.Constants
import com.ralnozo.core.download.SongTaskDownload
import com.ralnozo.core.utils.UserInfoUtil
import com.ralnozo.core.utils.UserPreferencesUtils
import com.ralnozo.core.utils.status.SinglerClickUntils
import me.yokeyword.fragmentation.SupportFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SetFragment : BaseHomeTabFragment() {

    /**
     * Title bar state bound into the included title bar; its fields set the title text and which
     * bar parts show.
     */
    private lateinit var mDisplay: TitleBarDisplay
    private lateinit var mBinding: FragmentSetBinding

    /**
     * Holds the layout of the latest confirm dialog; it is reassigned on each positive-button
     * press and stays unset until the first one.
     */
    lateinit var dialogView: View

    override fun ifShowBottomPlayer() = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment framework adds the returned root to
        // container itself.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_set, container, false)
        mDisplay = TitleBarDisplay()
        // The included title bar is nullable in the binding, so its setup and listeners are
        // skipped when it is absent.
        mBinding.titleBar?.let {
            mBinding.titleBar?.display = mDisplay
            mBinding.titleBar?.tvSave?.tag=false
            mBinding.titleBar?.display?.title = "设置"
            mBinding.titleBar?.display?.showTvTitle = true
            mBinding.titleBar?.display?.showPlayBack = true
            mBinding.titleBar?.display?.hideLine = true
            initTitleBarListener(mBinding.titleBar)
        }
        initViewListener()
        return mBinding.root
    }

    fun initViewListener() {
        // Unlike the other rows, this one starts within this fragment's own stack instead of
        // handing the fragment to a StartBrotherEvent subscriber.
        mBinding.flClear.setOnClickListener {
            start(CleanCacheFragment())
        }
        mBinding.flVersion.setOnClickListener {
            EventBus.getDefault()
                .post(StartBrotherEvent(VersionUpdateFragment.newInstance() as SupportFragment))
        }
        mBinding.flFeedback.setOnClickListener {
            EventBus.getDefault()
                .post(StartBrotherEvent(FeedbackFragment.newInstance() as SupportFragment))
        }
        mBinding.flAbout.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("url", "http://music.example/webapp")
            bundle.putString("title", "关于Lava")
            //是否使用缓存
            bundle.putInt(
                "cache_mode", UserPreferencesUtils.getInstance()
                    .getInt("http://music.example/webapp", -1)
            )
            // The about page reads cache_mode from preferences keyed by the same URL string, with
            // -1 when nothing is stored; the two legal pages below pass a fixed 2.
            EventBus.getDefault()
                .post(StartBrotherEvent(WebJsFragment.newInstance().setArgument(bundle)))
        }
        mBinding.flSetPwd.setOnClickListener {
            EventBus.getDefault().post(
                StartBrotherEvent(
                    SetPwdFragment.newInstance() as SupportFragment
                )
            )
        }
        mBinding.flNetworkSet.setOnClickListener {
            EventBus.getDefault().post(
                StartBrotherEvent(
                    SetNetworkFragment.newInstance() as SupportFragment
                )
            )
        }
        mBinding.flPlaySet.setOnClickListener {
            EventBus.getDefault().post(
                StartBrotherEvent(
                    SetSwitchPlayFragment.newInstance() as SupportFragment
                )
            )
        }
        mBinding.flPrivacyPolicy.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("url", Constants.LAVA_SERVICE)
            bundle.putString("title", "Lava隐私条款")
            //是否使用缓存
            bundle.putInt(
                "cache_mode",
                2
            )
            EventBus.getDefault()
                .post(StartBrotherEvent(WebJsFragment.newInstance().setArgument(bundle)))
        }
        mBinding.flUserAgreement.setOnClickListener {
            val bundle = Bundle()
            bundle.putString(
                "url", Constants.PRIVACY_POLICY_APP
            )
            bundle.putString("title", "用户协议")
            bundle.putInt("cache_mode", 2)
            EventBus.getDefault()
                .post(StartBrotherEvent(WebJsFragment.newInstance().setArgument(bundle)))
        }
        mBinding.exitTv.setOnClickListener {
            // activity is rechecked at each callback level because a click can arrive after the
            // fragment has detached, and the later activity!! calls would then throw.
            if(activity==null) return@setOnClickListener
            LavaDialog.getInstance()
                .setActivity(activity!!)
                .setTitle("提示")
                .setMessage("当前账户的数据将会被保留，如果您使用\n新的账户进行登录将清空当前账户的全部数据。")
                .setPositiveButton("", DialogInterface.OnClickListener { dialog, which ->
                    if(activity==null) return@OnClickListener
                    // Inflated with a null parent, so the layout root's own layout params are
                    // ignored; the AlertDialog hosts it through setView.
                    dialogView = LayoutInflater.from(context).inflate(R.layout.layout_dialog, null)
                    val tv_title = dialogView.findViewById<TextView>(R.id.tv_title)
                    val tv_msg = dialogView.findViewById<TextView>(R.id.tv_msg)
                    val tv_ok = dialogView.findViewById<TextView>(R.id.tv_ok)
                    val tv_cancle = dialogView.findViewById<TextView>(R.id.tv_cancle)
                    tv_cancle.visibility=View.VISIBLE
                    tv_title.text = "提示"
                    tv_msg.text = "确定退出当前账户吗？"
                    // This local dialog shadows the lambda's dialog parameter, so the OK and
                    // cancel listeners below close this AlertDialog, not the LavaDialog.
                    val dialog = AlertDialog.Builder(activity!!)
                        .setView(dialogView)
                        .create()
                    tv_ok.setOnClickListener {
                        //退出账户
                        if (SinglerClickUntils.singleClick()) {
                            if(activity==null) return@setOnClickListener
                            UserInfoUtil.clearUserToken()

                            // getMediaController gives null when no controller is set on the
                            // activity, and then playback is not stopped.
                            val mediaController = MediaControllerCompat.getMediaController(activity!!)
                            mediaController?.let {
                                it.transportControls?.stop()
                            }
                            SongTaskDownload.getInstance().pauseAll()
                            // The application-wide mTime is set to now and count to 1 before the
                            // login screen starts.
                            LavaApplication.mTime = System.currentTimeMillis()
                            LavaApplication.count = 1
                            //跳转到登录界面
                            startActivity(Intent(activity, LoginActivity::class.java))
                            // The dialog's window belongs to this activity, so it is dismissed
                            // before finish() to avoid leaking the window.
                            dialog.dismiss()
                            activity!!.finish()
                        }
                    }
                    tv_cancle.setOnClickListener {
                        dialog.dismiss()
                    }
                    dialog.show()
                })
                .show()
        }
    }

    /**
     * Runs after onCreateView, so mBinding is ready here.
     */
    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        mBinding.versionTv.text = "4.1.9"
        // If isCanSetPwd is true the row reads 设置密码 (set password); otherwise it reads 修改密码
        // (change password).
        mBinding.tvSetpwd.text =
            if (UserInfoUtil.getUser().isCanSetPwd) "设置密码" else "修改密码"
    }

    /**
     * EventBus delivers this on the main thread, so the TextView is updated directly; the label is
     * recomputed from the stored user after a password change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSetPwdEvent(event: SetPwdSucMsg) {
        mBinding.tvSetpwd.text =
            if (UserInfoUtil.getUser().isCanSetPwd) "设置密码" else "修改密码"
    }

    companion object {
        @JvmStatic
        fun newInstance() = SetFragment()
    }
}
