/*
 * Takes feedback text and a contact and sends them with AppAccess.commitFeedback, requesting on
 * the IO scheduler and handling the answer on the main thread. Empty feedback is refused before
 * any request. A reply with ok == 1 thanks the user, hides the keyboard and closes the page; any
 * other reply shows the server's message or a generic failure toast and keeps the page open. The
 * bottom player is hidden on this page.
 */
package com.telredor.radio.module.mine

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.telredor.radio.R
import com.telredor.radio.databinding.FragmentFeedbackBinding
import com.telredor.radio.module.common.bean.TitleBarDisplay
import com.telredor.radio.module.main.fragment.BaseHomeTabFragment
import com.ralnozo.core.bean.ApiResponse
import com.ralnozo.core.constant.type.ToastType
import com.ralnozo.core.net.access.ApiSubscribe
import com.ralnozo.core.net.access.api.AppAccess
import com.ralnozo.core.utils.KeyboardUtils
import com.ralnozo.core.utils.ToastUtils
import com.ralnozo.core.utils.UserInfoUtil
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * 意见反馈：内容（必填）与联系方式（默认为账户手机号）
 */
class FeedbackFragment : BaseHomeTabFragment() {

    private lateinit var mBinding: FragmentFeedbackBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_feedback, container, false)
        val display = TitleBarDisplay()
        mBinding.titleBar.display = display
        display.title = "意见反馈"
        display.isShowTvTitle = true
        display.isShowPlayBack = true
        display.isHideLine = true
        initTitleBarListener(mBinding.titleBar)
        // Prefilled with the account's mobile, or empty when there is no user or no mobile.
        mBinding.edtPhone.setText(UserInfoUtil.getUser()?.mobile ?: "")
        mBinding.submitTv.setOnClickListener { submit() }
        return mBinding.root
    }

    private fun submit() {
        // Trimmed first, so text of only spaces counts as empty.
        val content = mBinding.edtContent.text.toString().trim()
        if (content.isEmpty()) {
            ToastUtils.getInstance().showShortToast("请输入反馈内容", ToastType.Warn)
            return
        }
        // The contact is trimmed and may be sent empty.
        AppAccess.commitFeedback(content, mBinding.edtPhone.text.toString().trim())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiSubscribe<ApiResponse<String>>() {
                override fun onNext(t: ApiResponse<String>?) {
                    super.onNext(t)
                    // A null reply or any ok other than 1 counts as failure.
                    if (t != null && t.ok == 1) {
                        ToastUtils.getInstance().showShortToast("感谢您的反馈", ToastType.Success)
                        KeyboardUtils.hideSoftInput(_mActivity)
                        pop()
                    } else {
                        // The server's msg is shown when present, otherwise "提交失败"; the typed text
                        // stays for another try.
                        ToastUtils.getInstance().showShortToast(t?.msg ?: "提交失败", ToastType.Warn)
                    }
                }

                override fun onError(e: Throwable?) {
                    // The endpoint path goes to ApiSubscribe's error handling; the page stays
                    // open.
                    super.onError(e, "/client/User/commitFeedback", true)
                }
            })
    }

    /**
     * No bottom player on this page.
     */
    override fun ifShowBottomPlayer() = false

    companion object {
        @JvmStatic
        fun newInstance() = FeedbackFragment()
    }
}
