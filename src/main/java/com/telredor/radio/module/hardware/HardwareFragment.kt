/*
 * Shows a home tab whose data-bound layout holds a hardware button that opens a web page fragment.
 * The view is inflated first in onCreateView, and only once the lazy init runs does the button get
 * its listener. The listener builds a Bundle with the target address, a source tag and a no-cache
 * mode, then posts an event carrying the prepared web fragment.
 */
package com.telredor.radio.module.hardware

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import com.telredor.radio.R
import com.telredor.radio.databinding.FragmentHardwareBinding
import com.telredor.radio.message.home.StartBrotherEvent
import com.telredor.radio.module.main.fragment.BaseHomeTabFragment
import com.telredor.radio.module.register_login.WebJsFragment
import com.ralnozo.core.constant.Constants
import com.ralnozo.core.utils.status.SinglerClickUntils
import org.greenrobot.eventbus.EventBus

class HardwareFragment : BaseHomeTabFragment() {
    /**
     * Set in onCreateView, so onLazyInitView must run after it or reading this throws.
     */
    private lateinit var mBinding: FragmentHardwareBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        mBinding = DataBindingUtil.inflate<FragmentHardwareBinding>(
            inflater, R.layout.fragment_hardware, container, false
        )
        return mBinding.root
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        mBinding.btnHardware.setOnClickListener {
            try {
                // Repeated quick taps get false here and are dropped, so the page is pushed only
                // once.
                if (!SinglerClickUntils.singleClick()) {
                    return@setOnClickListener
                }
                val bundle = Bundle()
                bundle.putString("url",Constants.HARD_INFO)
                bundle.putString("FROM","user_device_info")
                // LOAD_NO_CACHE makes the web view fetch the page from the network instead of any
                // cached copy.
                bundle.putInt("cache_mode",WebSettings.LOAD_NO_CACHE)
                // The fragment does not navigate itself; whichever subscriber handles
                // StartBrotherEvent starts the web fragment.
                EventBus.getDefault().post(StartBrotherEvent(WebJsFragment.newInstance().setArgument(bundle)))

            }catch (e: java.lang.Exception){}

        }

    }

    companion object {
        @JvmStatic
        fun newInstance(): HardwareFragment {
            return HardwareFragment()
        }
    }
}
