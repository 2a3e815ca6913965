/*
 * Shows a splash ad made of two images, counts down the ad's skip time on screen, and posts
 * ToMainActivityMsg to leave the splash when the countdown ends or the layout is tapped.
 * newInstance stores the arguments, onCreateView reads them back, and initData runs later from
 * onLazyInitView, so it depends on the bean already being set. A tap on either image logs a click
 * and opens the ad's jump URL, either through AppUtils.startTaobao or by posting a
 * StartBrotherEvent for AdWebJsFragment. The isClick and isWebClick flags carry that choice to
 * onSupportVisible. initData, onFinish, onClick and onDestroy all share mClockCLoseCountDownTimer,
 * and each one that stops it cancels it and then sets it to null.
 */
package com.telredor.radio.module.splash

import android.annotation.SuppressLint
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.telredor.radio.R
import com.telredor.radio.application.LavaBaseFragment
import com.telredor.radio.databinding.ActivityAdLayoutBinding
import com.telredor.radio.message.ToMainActivityMsg
import com.telredor.radio.message.home.StartBrotherEvent
import com.telredor.radio.module.register_login.AdWebJsFragment
import com.ralnozo.core.bean.ad.ColumnListItemItem
import com.ralnozo.core.extra.glide.ImageLoader
import com.ralnozo.core.net.access.ApiSubscribe
import com.ralnozo.core.net.access.api.AppAccess
import com.ralnozo.core.utils.AppUtils
import com.ralnozo.core.utils.LogUtils
import com.ralnozo.core.utils.NetWorkUtils
import org.greenrobot.eventbus.EventBus

class AdFragment : LavaBaseFragment() {
    lateinit var mBinding: ActivityAdLayoutBinding
    /**
     * Stays null until onCreateView reads ARGS_BEAN. initData dereferences it with !!, so the
     * fragment has to be built through newInstance.
     */
    private var bean: ColumnListItemItem? = null
    private var ad_id =""
    /**
     * Set only when the jump went through startTaobao, so onSupportVisible leaves the splash at
     * once.
     */
    var isClick = false
    /**
     * Set only when the web fragment was started, so onSupportVisible leaves the splash after a
     * delay.
     */
    var isWebClick = false
    private var mClockCLoseCountDownTimer: CountDownTimer? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.activity_ad_layout, container, false)
        // Hands this fragment to the layout binding, so the layout's click handlers reach onClick.
        mBinding.fragment = this
        bean = arguments?.getSerializable(ARGS_BEAN) as ColumnListItemItem?
        ad_id = arguments?.getString(ARGS_AD_ID).toString()
        return mBinding.root
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        initData()
    }

    private fun initData() {
        //设置数据
        Glide.with(this).load(ImageLoader.getSDPicture(bean!!.resource.resourcePath.hashCode().toString())).into(mBinding.adImg)
        Glide.with(this).load(ImageLoader.getSDPicture(bean!!.resource.standbyResourcePath.hashCode().toString())).into(mBinding.adImgTxt)
        //从广告数据接口中去时间(s)
        val totalTime = bean!!.skipOverTime.toLong() * 1000

        // Ticks every 1000 ms. With skipOverTime 5 the total is 5000 ms, and a tick at 3998 ms
        // shows 3 because the division truncates.
        mClockCLoseCountDownTimer = object : CountDownTimer(totalTime, 1000) {
            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                LogUtils.d("广告$millisUntilFinished")
                mBinding.tvAdTime.text = (millisUntilFinished / 1000).toString()
            }

            @SuppressLint("SetTextI18n")
            override fun onFinish() {
                // Integer division can leave the last tick showing 1, so the finish handler writes
                // 0 explicitly.
                mBinding.tvAdTime.text = "0"
                EventBus.getDefault().post(ToMainActivityMsg())
                // Setting the field to null keeps onDestroy and onClick from cancelling the timer
                // a second time.
                if (mClockCLoseCountDownTimer != null) {
                    mClockCLoseCountDownTimer?.cancel()
                    mClockCLoseCountDownTimer = null
                }
            }
        }
        mClockCLoseCountDownTimer?.start()

        // The impression log (action "1") is sent only while connected. There is no retry, and
        // both callbacks do nothing beyond their super calls.
        if (NetWorkUtils.isConnected()) {
            val params = HashMap<String, String>()
            params["action"] = "1"
            params["ad_id"] = ad_id
            params["isonline"] = "1"
            params["_source"] = "2"
            // The safe call on bean followed by toString sends "null" as text if bean is missing.
            params["schedule_id"] = bean?.id.toString()

            AppAccess.uploAdvertisingLog(params)
                    .subscribe(object : ApiSubscribe<String>() {
                        override fun onError(e: Throwable?) {
                            super.onError(e)

                        }

                        override fun onNext(t: String?) {
                            super.onNext(t)

                        }
                    })
        }
    }

    /**
     * Cancelling here stops onFinish from posting or touching mBinding after the fragment is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (null != mClockCLoseCountDownTimer) {
            mClockCLoseCountDownTimer!!.cancel()
            mClockCLoseCountDownTimer = null
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {

            R.id.ad_img->run {
                bean?.let {
                    // Turns off further taps on this image, so one ad image click is logged only
                    // once.
                    mBinding.adImg.isClickable = false
                    if (NetWorkUtils.isConnected()) {
                        val params = HashMap<String, String>()
                        // Action "2" logs a click, with the same parameters as the impression log.
                        params["action"] = "2"
                        params["ad_id"] = ad_id
                        params["isonline"] = "1"
                        params["_source"] = "2"
                        params["schedule_id"] = bean?.id.toString()

                        AppAccess.uploAdvertisingLog(params)
                                .subscribe(object : ApiSubscribe<String>() {
                                    override fun onError(e: Throwable?) {
                                        super.onError(e)

                                    }

                                    override fun onNext(t: String?) {
                                        super.onNext(t)

                                    }
                                })
                    }
                    // With an empty jump URL the click is still logged, but the timer keeps
                    // running and the splash ends through onFinish.
                    if (!TextUtils.isEmpty(bean?.resource?.resourceJumpUrl)) {
                        if (null != mClockCLoseCountDownTimer) {
                            mClockCLoseCountDownTimer!!.cancel()
                            mClockCLoseCountDownTimer = null
                        }
                        // A resourceJumpType of 2 opens through startTaobao. Any other value, or a
                        // missing resource, opens the URL in AdWebJsFragment.
                        if (bean != null && bean?.resource != null && bean?.resource?.resourceJumpType == 2) {
                            isClick = true
                            AppUtils.startTaobao(getActivity(), bean?.resource?.resourceJumpUrl)
                        } else {
                            isWebClick = true
                            val args =Bundle()
                            args.putString("url", bean?.resource?.resourceJumpUrl)
                            args.putString("title", bean?.resource?.resourceName)
                            args.putString("FROM", AdFragment::class.java.simpleName)
                            args.putInt("cache_mode",2)
                            EventBus.getDefault().post(StartBrotherEvent(AdWebJsFragment.newInstance().setArgument(args), 0))
                        }
                    }
                }
            }
            // Follows the same path as the ad_img branch, but turns off taps on both images.
            R.id.ad_img_txt->run {
                bean?.let {
                    mBinding.adImg.isClickable = false
                    mBinding.adImgTxt.isClickable = false
                    if (NetWorkUtils.isConnected()) {
                        val params = HashMap<String, String>()
                        params["action"] = "2"
                        params["ad_id"] = ad_id
                        params["isonline"] = "1"
                        params["_source"] = "2"
                        params["schedule_id"] = bean?.id.toString()

                        AppAccess.uploAdvertisingLog(params)
                            .subscribe(object : ApiSubscribe<String>() {
                                override fun onError(e: Throwable?) {
                                    super.onError(e)

                                }

                                override fun onNext(t: String?) {
                                    super.onNext(t)

                                }
                            })
                    }
                    if (!TextUtils.isEmpty(bean?.resource?.resourceJumpUrl)) {
                        if (null != mClockCLoseCountDownTimer) {
                            mClockCLoseCountDownTimer!!.cancel()
                            mClockCLoseCountDownTimer = null
                        }
                        if (bean != null && bean?.resource != null && bean?.resource?.resourceJumpType == 2) {
                            isClick = true
                            AppUtils.startTaobao(getActivity(), bean?.resource?.resourceJumpUrl)
                        } else {
                            isWebClick = true
                            val args =Bundle()

                            args.putString("url", bean?.resource?.resourceJumpUrl)
                            args.putString("title", bean?.resource?.resourceName)
                            args.putString("FROM", AdFragment::class.java.simpleName)
                            args.putInt("cache_mode",2)

                            EventBus.getDefault().post(StartBrotherEvent(AdWebJsFragment.newInstance().setArgument(args), 0))
                        }
                    }
                }
            }
            // Tapping the layout skips the ad. It posts the exit message at once and stops the
            // timer so onFinish cannot post it again.
            R.id.ad_layout->run {
                EventBus.getDefault().post(ToMainActivityMsg())
                if (null != mClockCLoseCountDownTimer) {
                    mClockCLoseCountDownTimer!!.cancel()
                    mClockCLoseCountDownTimer = null
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Runs when this fragment becomes visible again, for example after the jump target is closed.
     * With neither flag set it does nothing, so the first display relies on the timer.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        if (isClick) {
            EventBus.getDefault().post(ToMainActivityMsg())
        } else {
            if (isWebClick) {
                // The web path waits 500 ms before posting the exit message, while the startTaobao
                // path posts it immediately.
                Handler().postDelayed({
                    EventBus.getDefault().post(ToMainActivityMsg())
                }, 500)
            }
        }
    }

    companion object {

        /**
         * Bundle keys written by newInstance and read back in onCreateView. Both sides must use
         * the same keys.
         */
        val ARGS_BEAN= "bean"
        val ARGS_AD_ID= "ad_id"

        /**
         * Puts the bean as Serializable and the ad id as a String into the arguments bundle, which
         * the fragment keeps when it is recreated.
         */
        @JvmStatic
        fun newInstance(bean: ColumnListItemItem, id:String): AdFragment {
            //fragment需要给个无参的构造方法（其实默认就有，但是写上最好）
            val fragment =AdFragment()
            //创建一个bundle对象
            val bundle =Bundle()
            //在bundle对象加入数据
            bundle.putSerializable(ARGS_BEAN, bean)
            bundle.putString(ARGS_AD_ID, id)
            //把bundle传给fragment
            fragment.arguments = bundle
            return fragment
        }
    }
}
