/*
 * Handles in-app purchases: it loads products and order history for the fragments, creates an
 * order on the server, hands it to WeChat or Alipay, and then polls the server for the final trade
 * state. createPayOrder creates the base order and, depending on pay type, goes on to
 * createWeChatPayOrder or getAlipayOrder. The Alipay SDK runs on a worker thread and reports back
 * through the handler, which then calls getOrderStatus. Order numbers pass between steps through
 * shared-preference keys, and status checks reschedule themselves on the handler. Final outcomes
 * are posted as ShowPayState events on EventBus, and most methods dereference mFragment directly.
 */
package com.telredor.radio.module.app;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.telredor.radio.R;
import com.telredor.radio.module.mine.PayFragment;
import com.telredor.radio.module.mine.PayRecordFragment;
import com.telredor.radio.viewmodel.BaseViewModel;
import com.ralnozo.core.bean.program.AliPayOrderQueryResult;
import com.ralnozo.core.bean.program.CreateOrderBean;
import com.ralnozo.core.bean.program.CreateWXOrderBean;
import com.ralnozo.core.bean.program.PayOrder;
import com.ralnozo.core.bean.program.PayResult;
import com.ralnozo.core.bean.program.ProdectBean;
import com.ralnozo.core.bean.program.ShowPayState;
import com.ralnozo.core.bean.program.ToAliPayBean;
import com.ralnozo.core.bean.program.WxPayOrderQueryResult;
import com.ralnozo.core.bean.user.LoginUserBean;
import com.ralnozo.core.constant.type.ToastType;
import com.ralnozo.core.net.access.ApiSubscribe;
import com.ralnozo.core.net.access.api.OrderAccess;
import com.ralnozo.core.utils.LogUtils;
import com.ralnozo.core.utils.NetWorkUtils;
import com.ralnozo.core.utils.ResUtils;
import com.ralnozo.core.utils.SharedPreferencesUtils;
import com.ralnozo.core.utils.ToastUtils;
import com.ralnozo.core.utils.UserInfoUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付通用服务
 */
@SuppressLint("ParcelCreator")
public class PayViewModel extends BaseViewModel {

    private final String TAG = PayViewModel.class.getSimpleName();

    /**
     * Message code that the Alipay worker thread sends and handleMessage switches on; any other
     * what value is ignored.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * constructs this view model; it receives the Alipay result and also carries the delayed
     * status polls.
     */
    Handler handler;

    public PayViewModel() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // msg.obj is the map returned by PayTask.payV2, posted from the pay thread in
                // getAlipayOrder.
                switch (msg.what) {
                    case SDK_PAY_FLAG:
                        PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                /**
                 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                 */
                        String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                        // The synchronous status is not taken as final: the four codes below all
                        // lead to a server query, and only other codes end the flow here by hiding
                        // the progress dialog.
                        String resultStatus = payResult.getResultStatus();


                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000") || TextUtils.equals(resultStatus, "8000") || TextUtils.equals(resultStatus, "5000") || TextUtils.equals(resultStatus, "6004")) {
                            //支付成功 该状态代表订单已经支付完成 由于支付成功回调不可靠 实际支付状态需要如下方法判断
                            Map<String, String> params = new HashMap<>();
                            // The pay thread writes this order number under AliPayOrderId just
                            // before sending the message, so it matches the payment that just
                            // returned.
                            params.put("outTradeNo", SharedPreferencesUtils.getInstance().getString("AliPayOrderId"));
                            // A seed of -500 makes the first retry wait 500 ms, because
                            // reloadOrderStatus adds 1000 to the seed and passes the new delay
                            // back in; this gives waits of 500, 1500, 2500 ms and so on while the
                            // trade stays pending.
                            getOrderStatus(params, -500);
                        } else {
                            //其他状态值则为支付失败
                            mFragment.dismissProgressDialog();
                        }
                        break;
                }
            }
        };
    }

    // create order
    public void createPayOrder(final Map map, final String type) {
        // Connectivity is checked before the dialog is shown, so an offline attempt only shows a
        // toast.
        if (!NetWorkUtils.isNetworkAvailable()) {
            ToastUtils.getInstance().showNetFailure(ResUtils.getStringFromRes(R.string.network_disconnect));
            return;
        }
        // This dialog stays up through the next step: createWeChatPayOrder and getAlipayOrder
        // dismiss it and do not show their own.
        mFragment.showProgreessDialog();
        OrderAccess
                .createPayOrder(map)
                .subscribe(new ApiSubscribe<CreateOrderBean>() {
                    @Override
                    public void onNext(CreateOrderBean Bean) {
                        super.onNext(Bean);

                        // A fresh map for the payment request; the caller's map was used only to
                        // create the base order.
                        final Map map = new HashMap<>();
                        LoginUserBean userBean = UserInfoUtil.getUser();
                        // Without a logged-in user, the mid, ip_address and channel entries are
                        // left out and only the order fields are sent.
                        if (userBean != null) {
                            map.put("mid", userBean.getMid());
                            map.put("ip_address", "");
                            map.put("channel", "APP");
                        }
                        map.put("orderNo", Bean.getOrderNo());
                        // Only the first product id and name of the created order go into the
                        // payment request, so both arrays must hold at least one entry.
                        map.put("productId", Bean.getProductIds()[0]);
                        map.put("productName", Bean.getProductNames()[0]);
                        map.put("orderAmount", Bean.getOrderAmount());
                        map.put("pay_type", type);

                        // Type 1 goes to WeChat and type 2 to Alipay; any other value starts no
                        // payment.
                        if (type.equals("1")) {
                            createWeChatPayOrder(map);
                        } else if (type.equals("2")) {
                            getAlipayOrder(map);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mFragment.dismissProgressDialog();
                        ToastUtils.getInstance().showNetFailure(R.string.create_order_status_fail);
                        super.onError(e, "/web/Security/merchantMobileCaptchaReg", false);
                    }
                });
    }

    // create WePay order
    public void createWeChatPayOrder(Map map) {
        // This method is reached with the dialog from createPayOrder still shown, so the offline
        // exit has to dismiss it.
        if (!NetWorkUtils.isNetworkAvailable()) {
            mFragment.dismissProgressDialog();
            ToastUtils.getInstance().showNetFailure(ResUtils.getStringFromRes(R.string.network_disconnect));
            return;
        }
        OrderAccess
                .createVXOrder(map)
                .subscribe(new ApiSubscribe<CreateWXOrderBean>() {
                    @Override
                    public void onNext(CreateWXOrderBean createWXOrderBean) {
                        super.onNext(createWXOrderBean);
                        final Map<String, String> map = new HashMap<>();
                        // Kept under WXLastOrderId because reloadOrderStatus reads it back to
                        // query the trade state.
                        SharedPreferencesUtils.getInstance().setString("WXLastOrderId", createWXOrderBean.getOrderNo());
                        LogUtils.d("payorder", createWXOrderBean.toString());
                        // The prepay fields from the server are copied one to one into the SDK
                        // request; the client adds no signature of its own.
                        PayReq request = new PayReq();
                        request.appId = createWXOrderBean.getAppId();
                        request.partnerId = createWXOrderBean.getPartnerId();
                        request.prepayId = createWXOrderBean.getPrepayId();
                        request.packageValue = createWXOrderBean.getPackageValue();
                        request.nonceStr = createWXOrderBean.getNonceStr();
                        request.timeStamp = createWXOrderBean.getTimeStamp();
                        request.sign = createWXOrderBean.getSign();
                        IWXAPI iwxapi = WXAPIFactory.createWXAPI(mFragment.getContext(), "YOUR_WX_APP_ID"); //初始化一个WXAPI实例
                        // No request is sent if the WeChat app is missing; either way the dialog
                        // closes here, because the payment outcome does not come back to this
                        // method.
                        if (!iwxapi.isWXAppInstalled()) {
                            ToastUtils.getInstance().showShortToast("未安装微信", ToastType.Warn);
                            mFragment.dismissProgressDialog();
                        } else {
                            iwxapi.sendReq(request);
                            mFragment.dismissProgressDialog();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        mFragment.dismissProgressDialog();
                        ToastUtils.getInstance().showNetFailure(R.string.create_order_status_fail);
                        super.onError(e, "/web/Security/merchantMobileCaptchaReg", false);
                    }
                });
    }

    // select all orders
    public void showAllOrder(Map map) {
        // Offline, PayRecordFragment still gets getNullData, just as on a failed request.
        if (!NetWorkUtils.isNetworkAvailable()) {
            ToastUtils.getInstance().showNetFailure(ResUtils.getStringFromRes(R.string.network_disconnect));
            if (mFragment != null && mFragment instanceof PayRecordFragment) {
                ((PayRecordFragment) mFragment).getNullData();
            }
            return;
        }
        mFragment.showProgreessDialog();
        OrderAccess
                .selectAllOrder(map)
                .subscribe(new ApiSubscribe<ArrayList<PayOrder>>() {
                    @Override
                    public void onNext(ArrayList<PayOrder> Bean) {
                        super.onNext(Bean);
                        mFragment.dismissProgressDialog();
                        if (mFragment != null && mFragment instanceof PayRecordFragment) {
                            PayRecordFragment fragment = (PayRecordFragment) mFragment;
                            // A null list is ignored and leaves the fragment unchanged; an empty
                            // list is passed on as data.
                            if (Bean != null) {
                                fragment.getData(Bean);
                            }

                        }
                        Log.d("testorderall", "ok");
                    }

                    @Override
                    public void onError(Throwable e) {
                        mFragment.dismissProgressDialog();
                        // 服务端"数据为空"时按空列表处理
                        if (e != null && e.getMessage() != null && e.getMessage().indexOf("数据为空") != -1){
                            onNext(new ArrayList<PayOrder>());
                            return;
                        }
                        if (mFragment != null && mFragment instanceof PayRecordFragment) {
                            ((PayRecordFragment) mFragment).getNullData();
                        }
                        super.onError(e, "/web/Security/merchantMobileCaptchaReg", false);
                    }
                });
    }

    // get product by id
    public void getProdectById(Map map) {
        if (!NetWorkUtils.isNetworkAvailable()) {
            ToastUtils.getInstance().showNetFailure(ResUtils.getStringFromRes(R.string.network_disconnect));
            return;
        }
        mFragment.showProgreessDialog();
        OrderAccess
                .selectProdectByid(map)
                .subscribe(new ApiSubscribe<ProdectBean>() {
                    @Override
                    public void onNext(ProdectBean Bean) {
                        super.onNext(Bean);
                        mFragment.dismissProgressDialog();
                        Log.d("testorderall", "ok");
                    }

                    @Override
                    public void onError(Throwable e) {
                        mFragment.dismissProgressDialog();
                        ToastUtils.getInstance().showNetFailure(R.string.get_all_order_fail);
                        super.onError(e, "/web/Security/merchantMobileCaptchaReg", false);
                    }
                });
    }

    // get all products
    public void showAllProdect(Map map) {
        // As in showAllOrder, the offline path still sends getNullData to PayFragment.
        if (!NetWorkUtils.isNetworkAvailable()) {
            ToastUtils.getInstance().showNetFailure(ResUtils.getStringFromRes(R.string.network_disconnect));
            if (mFragment != null && mFragment instanceof PayFragment) {
                ((PayFragment) mFragment).getNullData();
            }
            return;
        }
        mFragment.showProgreessDialog();
        OrderAccess
                .selectAllProdect(map)
                .subscribe(new ApiSubscribe<ArrayList<ProdectBean>>() {
                    @Override
                    public void onNext(ArrayList<ProdectBean> Bean) {
                        super.onNext(Bean);
                        mFragment.dismissProgressDialog();
                        Log.d("testorderall", "ok");
                        // Null and empty lists are handled the same way and both end in
                        // getNullData.
                        if (Bean != null && Bean.size() > 0) {
                            if (mFragment != null && mFragment instanceof PayFragment) {
                                PayFragment fragment = (PayFragment) mFragment;
                                fragment.getAllProdect(Bean);
                            }
                        } else {
                            if (mFragment != null && mFragment instanceof PayFragment) {
                                PayFragment fragment = (PayFragment) mFragment;
                                fragment.getNullData();
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        mFragment.dismissProgressDialog();
                        if (mFragment != null && mFragment instanceof PayFragment) {
                            PayFragment fragment = (PayFragment) mFragment;
                            fragment.getNullData();
                        }
                        super.onError(e, "/web/Security/merchantMobileCaptchaReg", false);
                    }
                });
    }

    //alipay order
    public void getAlipayOrder(Map map) {
        // Like createWeChatPayOrder, this continues the dialog opened in createPayOrder and
        // dismisses it on the offline exit.
        if (!NetWorkUtils.isNetworkAvailable()) {
            mFragment.dismissProgressDialog();
            ToastUtils.getInstance().showNetFailure(ResUtils.getStringFromRes(R.string.network_disconnect));
            return;
        }
        OrderAccess
                .getSign(map)
                .subscribe(new ApiSubscribe<ToAliPayBean>() {
                    @Override
                    public void onNext(final ToAliPayBean toAliPayBean) {
                        super.onNext(toAliPayBean);
                        // The dialog closes before the Alipay screen opens; getOrderStatus shows
                        // it again once the result is back.
                        mFragment.dismissProgressDialog();
                        Runnable payRunnable = new Runnable() {

                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(mFragment.getActivity());
                                // payV2 blocks until the user leaves the Alipay screen, which is
                                // why it runs on its own thread; the map it returns is the one
                                // PayResult parses in the handler.
                                Map<String, String> result = alipay.payV2(toAliPayBean.getBody(), true);
                                // Saved before the message is sent so that the handler's query
                                // reads this order's number.
                                SharedPreferencesUtils.getInstance().setString("AliPayOrderId", toAliPayBean.getOutTradeNo());
                                Log.d("testalipay", result.toString());
                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                // Sends the result back through the handler so the status query
                                // and dialog calls run on the handler's thread, not the pay
                                // thread.
                                handler.sendMessage(msg);
                            }
                        };

                        // 在子线程中调用支付
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mFragment.dismissProgressDialog();
                        ToastUtils.getInstance().showNetFailure(R.string.create_order_status_fail);
                        super.onError(e, "/web/Security/merchantMobileCaptchaReg", false);
                    }
                });
    }

    //wx order checkResult
    public void getWXOrderStatus(Map map, final int delTile) {
        if (!NetWorkUtils.isNetworkAvailable()) {
            ToastUtils.getInstance().showNetFailure(ResUtils.getStringFromRes(R.string.network_disconnect));
            return;
        }

        mFragment.showProgreessDialog();
        OrderAccess
                .getWXOrderStatus(map)
                .subscribe(new ApiSubscribe<WxPayOrderQueryResult>() {
                    @Override
                    public void onNext(WxPayOrderQueryResult Bean) {
                        mFragment.dismissProgressDialog();
                        // NOTPAY and USERPAYING count as still pending and schedule another query,
                        // so polling repeats as long as the state stays pending; SUCCESS posts a
                        // positive ShowPayState, and any other state posts a negative one.
                        if (Bean.getTradeState().equals("NOTPAY") || Bean.getTradeState().equals("USERPAYING")) {
                            reloadOrderStatus(delTile);
                        } else if (Bean.getTradeState().equals("SUCCESS")) {
                            EventBus.getDefault().post(new ShowPayState(true));
                        } else {
                            EventBus.getDefault().post(new ShowPayState(false));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e, "/web/Security/merchantMobileCaptchaReg", false);
                        mFragment.dismissProgressDialog();
                        // A failed query stops polling with a negative ShowPayState instead of
                        // retrying.
                        EventBus.getDefault().post(new ShowPayState(false));
                    }
                });
    }

    /**
     * Waits delayTime plus one second, then queries the WeChat order saved under WXLastOrderId and
     * passes the increased delay on, so each pending round waits one second longer than the one
     * before.
     */
    public void reloadOrderStatus(final int delayTime) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<>();
                params.put("outTradeNo", SharedPreferencesUtils.getInstance().getString("WXLastOrderId"));
                getWXOrderStatus(params, delayTime + 1000);
            }
        }, delayTime + 1000);
    }

    /**
     * Set while an Alipay status query is in flight so that a second call returns at once instead
     * of sending a duplicate; every exit path of getOrderStatus clears it.
     */
    boolean getOrdering = false;

    public void getOrderStatus(Map map, final int delTile) {
        if (getOrdering) {
            return;
        }
        // Set before the network check, so the offline branch has to clear it again or every later
        // call would return early.
        getOrdering = true;
        if (!NetWorkUtils.isNetworkAvailable()) {
            getOrdering = false;
            ToastUtils.getInstance().showNetFailure(ResUtils.getStringFromRes(R.string.network_disconnect));
            return;
        }
        mFragment.showProgreessDialog();
        OrderAccess
                .getAliOrderStatus(map)
                .subscribe(new ApiSubscribe<AliPayOrderQueryResult>() {
                    @Override
                    public void onNext(AliPayOrderQueryResult Bean) {
                        getOrdering = false;
                        mFragment.dismissProgressDialog();
                        // TRADE_FINISHED and TRADE_SUCCESS both count as paid; any other status
                        // schedules another round.
                        if (Bean.getTradeStatus().equals("TRADE_FINISHED") || Bean.getTradeStatus().equals("TRADE_SUCCESS")) {
                            EventBus.getDefault().post(new ShowPayState(true));
                        } else {
                            reloadOrderStatus(delTile);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getOrdering = false;
                        super.onError(e, "/web/Security/merchantMobileCaptchaReg", false);
                        mFragment.dismissProgressDialog();
                        // Unlike a pending status, a failed query ends the flow with a negative
                        // ShowPayState.
                        EventBus.getDefault().post(new ShowPayState(false));
                    }
                });
    }

    public void reloadAliOrderStatus(final int delayTime) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<>();
                params.put("outTradeNo", SharedPreferencesUtils.getInstance().getString("WXLastOrderId"));
                getWXOrderStatus(params, delayTime + 1000);
            }
        }, delayTime + 1000);
    }


    /**
     * Nothing is written to a parcel for this view model; the class-level ParcelCreator
     * suppression covers the missing CREATOR.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }


}
