/*
 * Shows one message's details. onCreateView only sets up the title bar. onLazyInitView fetches the
 * message named by the MSG_ID argument and fills in its title, date, content and an optional
 * picture. Nothing is shown until the request returns.
 */
package com.telredor.radio.module.mine

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.telredor.radio.R
import com.telredor.radio.databinding.FragmentLavaMsgInfoBinding
import com.telredor.radio.module.common.bean.TitleBarDisplay
import com.telredor.radio.module.main.fragment.BaseHomeTabFragment
import com.ralnozo.core.bean.app.LavaMsgBean
import com.ralnozo.core.extra.glide.ImageLoader
import com.ralnozo.core.net.access.ApiSubscribe
import com.ralnozo.core.net.access.api.AppAccess
import com.ralnozo.core.utils.TimeUtils

/**
 * 消息详情（从消息列表或推送打开，参数 MSG_ID）；读取后服务器把它记为已读
 */
class LavaMsgInfoFragment : BaseHomeTabFragment() {

    private lateinit var mBinding: FragmentLavaMsgInfoBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_lava_msg_info, container, false)
        val display = TitleBarDisplay()
        mBinding.titleBar.display = display
        display.title = "消息详情"
        display.isShowTvTitle = true
        display.isShowPlayBack = true
        display.isHideLine = true
        initTitleBarListener(mBinding.titleBar)
        return mBinding.root
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        // The request is sent even when the arguments or MSG_ID are missing.
        AppAccess.getMessageInfo(arguments?.getString(MSG_ID) ?: "").subscribe(object : ApiSubscribe<LavaMsgBean>() {
            override fun onNext(bean: LavaMsgBean?) {
                super.onNext(bean)
                // A null body leaves the views as they were inflated.
                if (bean == null) return
                mBinding.tvMsgTitle.text = bean.title
                // Only the date part of starttime is shown, as year/month/day.
                mBinding.tvTime.text = TimeUtils.formatDateInYearMonthDay(bean.starttime, "yyyy/MM/dd")
                mBinding.tvContent.text = bean.content
                // The picture is loaded only when there is an address, so a message without one
                // keeps the layout's default image view.
                if (!bean.picsrc.isNullOrEmpty()) ImageLoader.loadImageWithView(context, bean.picsrc, mBinding.ivPic)
            }

            override fun onError(e: Throwable?) {
                // Passes the request path and a true flag to the shared error handling.
                super.onError(e, "/client/User/getMessageInfo", true)
            }
        })
    }

    override fun ifShowBottomPlayer() = false

    companion object {
        /** Argument: where the page was opened from (e.g. "MainActivityPresenter" for a push). */
        @JvmStatic
        val FROM = "FROM"

        /** Argument: the message's id. */
        @JvmStatic
        val MSG_ID = "MSG_ID"

        /**
         * Callers attach MSG_ID through setArgument on the returned fragment.
         */
        @JvmStatic
        fun newInstance() = LavaMsgInfoFragment()
    }
}
