/*
 * Builds a bottom sheet from the pop_hardware_control layout, shown through SYDialog, that offers
 * links to hardware web pages, a dial action and an unbind action. The constructor inflates the
 * binding, configures the builder and wires every click, and show() must run before close() has
 * anything to dismiss. Link rows close the sheet with isRunDissmiss false, post a
 * StartBrotherEvent carrying a WebJsFragment with a URL and no-cache mode, then set
 * RemoteControlFragment.reShowDialog true. The dismiss listener reads isRunDissmiss to decide
 * whether to clear that flag. Unbinding asks for confirmation, calls the server, resets device
 * state, posts hardware messages and stops the MQTT connection.
 */
package com.telredor.radio.dialog

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.databinding.DataBindingUtil
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebSettings
import com.telredor.radio.R
import com.telredor.radio.application.LavaApplication
import com.telredor.radio.databinding.PopHardwareControlBinding
import com.telredor.radio.message.HasHardwareUserDeviceMsg
import com.telredor.radio.message.HasNewHardwareMsg
import com.telredor.radio.message.home.StartBrotherEvent
import com.telredor.radio.module.register_login.WebJsFragment
import com.telredor.radio.module.remote_control.RemoteControlFragment
import com.telredor.radio.mqtt.Constant
import com.telredor.radio.mqtt.MqttClient
import com.telredor.radio.widget.LavaDialog
import com.ralnozo.core.application.BaseApplication
import com.ralnozo.core.constant.Constants
import com.ralnozo.core.constant.type.ToastType
import com.ralnozo.core.dialog.IDialog
import com.ralnozo.core.dialog.SYDialog
import com.ralnozo.core.net.access.ApiSubscribe
import com.ralnozo.core.net.access.api.UserAccess
import com.ralnozo.core.utils.LogUtils
import com.ralnozo.core.utils.NetWorkUtils
import com.ralnozo.core.utils.ToastUtils
import org.greenrobot.eventbus.EventBus
import test.lava.utils.VsTextImageUtil

class Popup_HardwareControl(activity: Activity) {


    /**
     * Holds the result of builder.show(), so it stays null until show() runs, and close() called
     * before that does nothing.
     */
    var syDialog: SYDialog? = null
    /**
     * Configured once in init, so every show() call reuses the same view and listeners.
     */
    private var builder: SYDialog.Builder? = null
    /**
     * Inflated with a null parent and attachToRoot false, and its root is handed to the builder as
     * the dialog's view.
     */
    private var mBinding: PopHardwareControlBinding
    /**
     * Used as the host for the SYDialog, the LavaDialog confirmation and the dial intent.
     */
    var activity: Activity = activity
    /**
     * Each click handler sets this just before close(), and the dismiss listener reads it: true
     * marks a plain close that clears reShowDialog, false marks a close that leads to a web page,
     * whose handler then sets reShowDialog true itself.
     */
    var isRunDissmiss = true

    init {
        var mInflater: LayoutInflater = LayoutInflater.from(BaseApplication.getContext())
        this.mBinding = DataBindingUtil.inflate(mInflater, R.layout.pop_hardware_control, null, false)
        builder = SYDialog.Builder(activity)
                .setDialogView(mBinding.root)
                .setWidth(-1)
                .setWindowBackgroundP(0.5f)
                .setScreenWidthP(1.0f)
                .setAnimStyle(R.style.BottomToTopAnim)
                .setCancelable(true)
                .setCancelableOutSide(true)
                .setGravity(Gravity.BOTTOM)
                .setOnDismissListener(object : IDialog.OnDismissListener {
                    override fun onDismiss() {
                        // For example, tapping popHardContent sets the flag false, so this branch
                        // is skipped and reShowDialog ends true, while tapping popHardClose sets
                        // it true, so dismissing sets reShowDialog false.
                        if (isRunDissmiss) {
                            RemoteControlFragment.reShowDialog = false
                        }
                    }

                })

        // The introduce row is shown only when the switch equals 1, and any other value hides it
        // with GONE so it takes no space in the sheet.
        if (Constants.onOffBean.hardwear_introduce == 1) {
            mBinding.hardwearIntroduce.visibility = View.VISIBLE
            mBinding.hardwearIntroduce.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // Cleared before close() so the dismiss listener leaves reShowDialog alone,
                    // since it is set true after the fragment event is posted.
                    isRunDissmiss = false
                    close()
                    var bundle = Bundle()
                    bundle.putString("url", Constants.HARD_USERMANUAL)
                    bundle.putInt("cache_mode", WebSettings.LOAD_NO_CACHE)
                    EventBus.getDefault().post(StartBrotherEvent(WebJsFragment.newInstance().setArgument(bundle)))
                    RemoteControlFragment.reShowDialog = true
                }

            })
        } else {
            mBinding.hardwearIntroduce.visibility = View.GONE
        }

        // A tap on the outer layout counts as a plain close, which lets the dismiss listener clear
        // reShowDialog.
        mBinding.clayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                isRunDissmiss = true
                close()
            }

        })

        mBinding.popHardClose.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                isRunDissmiss = true
                close()
            }

        })

        // A single touch listener instance is shared by every row below.
        val alpha05TouchListener = VsTextImageUtil.getAlpha05TouchListener()

        mBinding.popHardClose.setOnTouchListener(alpha05TouchListener)

        mBinding.popHardContent.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                isRunDissmiss = false
                close()
                var bundle = Bundle()
                bundle.putString("url", Constants.HARD_CONTENT)
                bundle.putInt("cache_mode", WebSettings.LOAD_NO_CACHE)
                EventBus.getDefault().post(StartBrotherEvent(WebJsFragment.newInstance().setArgument(bundle)))
                RemoteControlFragment.reShowDialog = true
            }

        })
        // The four link rows below repeat the popHardContent sequence and differ only in the URL
        // constant they pass.
        mBinding.popHardContent.setOnTouchListener(alpha05TouchListener)

        mBinding.popHardLine.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                isRunDissmiss = false
                close()
                var bundle = Bundle()
                bundle.putString("url", Constants.HARD_LINE)
                bundle.putInt("cache_mode", WebSettings.LOAD_NO_CACHE)
                EventBus.getDefault().post(StartBrotherEvent(WebJsFragment.newInstance().setArgument(bundle)))
                RemoteControlFragment.reShowDialog = true
            }

        })

        mBinding.popHardLine.setOnTouchListener(alpha05TouchListener)

        mBinding.popHardPhone.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Dialing neither closes the sheet nor changes isRunDissmiss, so the sheet stays
                // open behind the dialer.
                callPhone()
            }

        })

        mBinding.popHardPhone.setOnTouchListener(alpha05TouchListener)

        mBinding.popHardStore.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                isRunDissmiss = false
                close()
                var bundle = Bundle()
                bundle.putString("url", Constants.HARD_STORE)
                bundle.putInt("cache_mode", WebSettings.LOAD_NO_CACHE)
                EventBus.getDefault().post(StartBrotherEvent(WebJsFragment.newInstance().setArgument(bundle)))
                RemoteControlFragment.reShowDialog = true
            }

        })

        mBinding.popHardStore.setOnTouchListener(alpha05TouchListener)

        mBinding.popHarddetail.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                isRunDissmiss = false
                close()
                var bundle = Bundle()
                bundle.putString("url", Constants.HARD_DETAIL)
                bundle.putInt("cache_mode", WebSettings.LOAD_NO_CACHE)
                EventBus.getDefault().post(StartBrotherEvent(WebJsFragment.newInstance().setArgument(bundle)))
                RemoteControlFragment.reShowDialog = true
            }

        })
        mBinding.popHarddetail.setOnTouchListener(alpha05TouchListener)
        mBinding.popHardunbind.setOnTouchListener(alpha05TouchListener)

        // The unbind row only opens a confirmation, and nothing changes until the positive button
        // is pressed.
        mBinding.popHardunbind.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Set before the confirmation appears, so it stays true even when the user
                // cancels.
                RemoteControlFragment.reShowDialog = true
               LavaDialog.getInstance()
                        .setActivity(this@Popup_HardwareControl.activity)
                        .setTitle("提示")
                        .setMessage("确定要解绑当前账户吗？")
                        .setCancelText("取消")
                        .setOkText("确定")
                        .setPositiveButton(object: DialogInterface.OnClickListener{
                            override fun onClick(dialog: DialogInterface?, which: Int) {

                                // The device id is read when the button is pressed, not when the
                                // sheet is built.
                                UserAccess.getUnbindHardware(Constant.DEVICE_ID)
                                        .subscribe(object : ApiSubscribe<String>() {
                                            // On failure the error is only logged, so the sheet
                                            // stays open and no device state is reset.
                                            override fun onError(e: Throwable?) {
                                                super.onError(e)
                                                LogUtils.d("确定要解绑当前账户吗")
                                            }

                                            override fun onNext(t: String?) {
                                                super.onNext(t)
                                                // Runs before the network check, so the sheet closes
                                                // even when the toast then stops the reset below.
                                                close()
                                                // Without a network the method returns here, and
                                                // Constant, LavaApplication and the MQTT client keep
                                                // their previous values.
                                                if (!NetWorkUtils.isNetworkAvailable()) {
                                                    ToastUtils.getInstance().showShortToast("遥控失败，请检查手机或硬件网络是否正常", ToastType.NetFailur)
                                                    return
                                                }
                                                LogUtils.d("确定要解绑当前账户吗22222")
                                                // These four resets and the two posts run in a fixed
                                                // order before the MQTT teardown, so subscribers
                                                // receive 0 and 2 while the connection may still be
                                                // open.
                                                Constant.isDevice = true
                                                Constant.DEVICE_ID = ""
                                                LavaApplication.HardwareVomule = -1
                                                EventBus.getDefault().post(HasNewHardwareMsg().putData(0))
                                                EventBus.getDefault().post(HasHardwareUserDeviceMsg().putData(2))

                                                // onDestroy is called only when a connection object
                                                // exists and reports itself connected.
                                                if (MqttClient.getInstance().connection !=null && MqttClient.getInstance().connection.isConnected) {
                                                    MqttClient.getInstance().onDestroy()
                                                }
                                            }

                                        })
                            }

                        })
                        .setNegativeButton(object : DialogInterface.OnClickListener{
                            // The negative button takes no action of its own, so the unbind call
                            // is never made.
                            override fun onClick(dialog: DialogInterface?, which: Int) {

                            }

                        }).show()
            }

        })

    }

    fun callPhone() {
        // ACTION_DIAL opens the dialer with the number filled in and places no call, so no call
        // permission is needed.
        var intent: Intent = Intent(Intent.ACTION_DIAL)
        var data: Uri = Uri.parse("tel:" + "400-000-0000")
        intent.setData(data)
        activity.startActivity(intent)
    }

    fun show() {
        // Each call replaces syDialog with the dialog returned by the builder, and close() acts
        // only on that latest one.
        syDialog = builder?.show()
    }

    fun close() {
        // Dismisses only a dialog that exists and is visible, so repeated close() calls, such as
        // the one after a link tap and the one in the unbind result, do nothing after the first.
        if (syDialog != null && syDialog?.isVisible!!) {
            syDialog?.dismiss()
        }
    }
}
