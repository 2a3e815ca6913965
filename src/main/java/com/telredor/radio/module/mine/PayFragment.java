/*
 * Runs the membership purchase screen: it lists products from PayViewModel, lets the user pick one
 * product and a payment channel, and then asks the model to create an order. onCreateView sets up
 * the binding, the model and the title bar. onLazyInitView builds the list, preselects WeChat and
 * calls loadData, which requests the products. The public methods getAllProdect, getNullData and
 * showPayState bring results back into the screen. The choice is kept in the shared fields prodect
 * and PAY_TYPE. The WeChat SDK result arrives as an EventBus BaseResp. The dialog in showPayState
 * posts PayFragPop, and onPop receives it and closes the screen.
 */
package com.telredor.radio.module.mine;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telredor.radio.R;
import com.telredor.radio.application.LavaApplication;
import com.telredor.radio.databinding.FragmentPayBinding;
import com.telredor.radio.databinding.LayoutEmptyHomeBinding;
import com.telredor.radio.message.PayFragPop;
import com.telredor.radio.module.app.PayViewModel;
import com.telredor.radio.module.common.bean.TitleBarDisplay;
import com.telredor.radio.module.main.fragment.BaseHomeTabFragment;
import com.telredor.radio.widget.RecyclerGridVDecoration;
import com.ralnozo.core.bean.NetMessage;
import com.ralnozo.core.bean.program.ProdectBean;
import com.ralnozo.core.bean.user.LoginUserBean;
import com.ralnozo.core.constant.type.ToastType;
import com.ralnozo.core.dialog.SYDialog;
import com.ralnozo.core.extra.glide.ImageLoader;
import com.ralnozo.core.message.UserInfoChangeMsg;
import com.ralnozo.core.net.access.ApiSubscribe;
import com.ralnozo.core.net.access.api.UserAccess;
import com.ralnozo.core.utils.ExceptionUtil;
import com.ralnozo.core.utils.ResUtils;
import com.ralnozo.core.utils.ToastUtils;
import com.ralnozo.core.utils.UserInfoUtil;
import com.ralnozo.core.utils.status.SinglerClickUntils;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import test.lava.utils.VsGridLayoutManager;

public class PayFragment extends BaseHomeTabFragment {

    /**
     * Shared by the adapter and the item click listener. getAllProdect swaps in the server list
     * and hands the same reference to the adapter, so click positions index the rows shown.
     */
    private List<ProdectBean> beanList = new ArrayList<>();
    private PayAdapter payAdapter;
    FragmentPayBinding binding;
    PayViewModel model;
    LayoutEmptyHomeBinding mEmptyView;
    TitleBarDisplay mDisplay;

    public static PayFragment newInstance() {
        Bundle bundle = new Bundle();
        PayFragment fragment = new PayFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pay, container, false);
        model = new PayViewModel();
        mDisplay = new TitleBarDisplay();
        // Inflated up front with the application context and no parent; it is only attached to the
        // list by getNullData.
        mEmptyView = DataBindingUtil.inflate(LayoutInflater.from(LavaApplication.getContext()), R.layout.layout_empty_home, null, false);
        // Title bar setup is skipped when the layout has no titleBar binding.
        if (binding.titleBar != null) {
            binding.titleBar.setDisplay(mDisplay);
            binding.titleBar.tvSave.setTag(false);
            binding.titleBar.getDisplay().setTitle("会员中心");
            binding.titleBar.getDisplay().setShowTvTitle(true);
            binding.titleBar.getDisplay().setShowPlayBack(true);
            binding.titleBar.getDisplay().setHideLine(true);
            initTitleBarListener(binding.titleBar);
        }
        model.setFragment(this);
        binding.setFragment(this);
        mEmptyView.setFragment(this);
        return binding.getRoot();
    }

    /**
     * Runs after onCreateView, so binding and model exist. payAdapter is created here, so
     * getAllProdect and getNullData depend on this having run first.
     */
    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        RecyclerGridVDecoration itemDecoration = new RecyclerGridVDecoration(20, 20, 1, 20, 20);
        // Single-column grid, so products stack vertically.
        VsGridLayoutManager gridLayoutManager = new VsGridLayoutManager(getActivity(), 1, 1, false);
        binding.payRecyclerView.setLayoutManager(gridLayoutManager);
        // The adapter is given the beanList reference, so the selection flags changed in the click
        // listener are what it renders.
        payAdapter = new PayAdapter(R.layout.fragment_pay_item, beanList);
        binding.payRecyclerView.addItemDecoration(itemDecoration);
        binding.payRecyclerView.setAdapter(payAdapter);

        // The header image is loaded into vipImg, with the bundled viptop drawable passed to the
        // loader.
        ImageLoader.requestNomor(getActivity(), "http://img01.media-host.example/images/activity/app/viptop.jpg", binding.vipImg, R.drawable.viptop);
        payAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single selection: the clicked row gets flag 1 and its product id goes into
                // prodect, and every other row gets 10. For example, a click on position 2 of
                // three rows gives flags [10, 10, 1] and prodect set to that row's id.
                for (int i = 0; i < beanList.size(); i++) {
                    if (i == position) {
                        beanList.get(i).setIsSelect(1);
                        prodect = String.valueOf(beanList.get(i).getProductId());
                    } else {
                        beanList.get(i).setIsSelect(10);
                    }
                }
                // Rebinds every row, because the previously selected row must also change its
                // look.
                payAdapter.notifyDataSetChanged();
            }
        });
        // Same state a tap on wechat_pay produces, so PAY_TYPE is non-zero from the start and the
        // pay button only needs a product.
        binding.wechatCheck.setBackgroundResource(R.drawable.xuanzhong);
        binding.alipayCheck.setBackgroundResource(R.drawable.noxuanzhong);
        binding.alipayPay.setBackgroundResource(R.color.white);
        binding.wechatPay.setBackgroundResource(R.color.colorpay);
        PAY_TYPE = WECHAT_PAY;
        binding.titleBar.ivPlayBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pops only when SinglerClickUntils.singleClick() returns true.
                if (SinglerClickUntils.singleClick()) {
                    pop();
                }
            }
        });
        loadData();
    }
    /**
     * Switches the list's empty view to the no-network state with a visible refresh button. A tap
     * on tv_refresh reaches onClick, which calls loadData again.
     */
    public void getNullData() {
        mEmptyView.ivIcon.setBackgroundDrawable(ResUtils.getDrawable(R.drawable.ic_no_net));
        mEmptyView.tvEmptyTitle.setText(R.string.no_net_str);
        mEmptyView.tvRefresh.setVisibility(View.VISIBLE);
        payAdapter.setEmptyView(mEmptyView.getRoot());
    }

    /**
     * Sends no request when no user is stored. The channel is always "APP".
     */
    private void loadData() {
        LoginUserBean user = UserInfoUtil.getUser();
        if (user != null) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("mid", user.getMid());
            map.put("channel", "APP");
            model.showAllProdect(map);
        }
    }

    /**
     * 0 means no channel chosen; otherwise it holds ALIPAY_PAY or WECHAT_PAY.
     */
    private int PAY_TYPE;  //选中的支付方式
    public final int ALIPAY_PAY = 111101;
    public final int WECHAT_PAY = 111102;
    /**
     * Product id as a string; empty means no product chosen.
     */
    public String prodect = "";

    /**
     * The last item flagged 1 becomes the preselected product. The adapter takes the same list,
     * so a reload replaces the rows and clicks index the list shown.
     */
    public void getAllProdect(ArrayList<ProdectBean> prodectBeans) {
        beanList = prodectBeans;
        // When no item is flagged 1, prodect keeps whatever value it had before.
        for (ProdectBean bean : beanList) {
            if (bean.getIsSelect() == 1) {
                prodect = bean.getProductId() + "";
            }
        }
        payAdapter.setNewData(beanList);

    }


    /**
     * Starts the VIP info request and, without waiting for it, shows the result dialog whose text
     * depends on state.
     */
    public void showPayState(boolean state) {
        try {
            UserAccess.getVipUserInfo().subscribe(new ApiSubscribe<LoginUserBean>() {
                @Override
                public void onError(Throwable e) {
                    super.onError(e, "/web/Security/getNewCUserInfo", false);
                    Log.d("hero_getUserInfo", String.valueOf(e.getMessage()));

                }

                @Override
                public void onNext(LoginUserBean loginUserBean) {
                    super.onNext(loginUserBean);
                    if (loginUserBean != null) {
                        // A response is only applied when it carries both a non-empty token and a
                        // non-empty mid.
                        if (!TextUtils.isEmpty(loginUserBean.getToken()) && !TextUtils.isEmpty(loginUserBean.getMid())) {
                            LoginUserBean user = UserInfoUtil.getUser();
                            // When the VIP flag, date and remaining days all match the stored
                            // user, nothing is saved. Otherwise the three fields are copied into
                            // the stored user and saved. UserInfoChangeMsg is posted on both
                            // paths.
                            if (user != null && user.getIs_vip() == loginUserBean.getIs_vip() && user.getVip_date().equals(loginUserBean.getVip_date()) && user.getVip_remaining_days() == loginUserBean.getVip_remaining_days()) {
                                EventBus.getDefault().post(new UserInfoChangeMsg(""));
                                return;
                            }
                            user.setIs_vip(loginUserBean.getIs_vip());
                            user.setVip_date(loginUserBean.getVip_date());
                            user.setVip_remaining_days(loginUserBean.getVip_remaining_days());
                            UserInfoUtil.setUser(user);
                            EventBus.getDefault().post(new UserInfoChangeMsg(""));
                        }
                    }
                }
            });
            // Back cancels the dialog but a tap outside does not.
            new SYDialog.Builder(getActivity())
                    .setDialogView(R.layout.fragment_pay_state)
                    .setCancelable(true)
                    .setCancelableOutSide(false)
                    .setWindowBackgroundP(0.6f)
                    .setOnDismissListener(() -> {
                    })
                    .setBuildChildListener((dialog, view, position) -> {
                        // Confirm closes the dialog and posts PayFragPop, which onPop handles on
                        // the main thread to pop this fragment.
                        view.findViewById(R.id.iv_submit).setOnClickListener((v) -> {
                            dialog.dismiss();
                            EventBus.getDefault().post(new PayFragPop());
                        });
                        TextView title = (TextView) view.findViewById(R.id.agreement_title);
                        TextView content = (TextView) view.findViewById(R.id.agreement_txt);
                        // true shows the success text; false shows the still-processing text.
                        if (state) {
                            title.setText("支付成功");
                            content.setText("感谢您对LavaRadio的支持");
                        } else {
                            title.setText("支付处理中");
                            content.setText("请稍后再试");
                        }
                    })
                    .setScreenWidthP(0.8f)
                    .setGravity(Gravity.CENTER)
                    .show();
        } catch (Exception e) {
            // Any exception while starting the request or building the dialog is only printed, so
            // the screen stays open.
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPop(PayFragPop pop) {
        Log.d("PayFragment", "onPop: ");
        pop();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wechat_pay:
                binding.wechatCheck.setBackgroundResource(R.drawable.xuanzhong);
                binding.alipayCheck.setBackgroundResource(R.drawable.noxuanzhong);
                binding.alipayPay.setBackgroundResource(R.color.white);
                binding.wechatPay.setBackgroundResource(R.color.colorpay);
                PAY_TYPE = WECHAT_PAY;
                break;
            case R.id.alipay_pay:
                binding.alipayCheck.setBackgroundResource(R.drawable.xuanzhong);
                binding.wechatCheck.setBackgroundResource(R.drawable.noxuanzhong);
                binding.alipayPay.setBackgroundResource(R.color.colorpay);
                binding.wechatPay.setBackgroundResource(R.color.white);
                PAY_TYPE = ALIPAY_PAY;
                break;
            // Checked in order: both missing, then no channel, then no product. An order is only
            // created when all checks pass and a user is stored.
            case R.id.pay_money_tv:
                if (PAY_TYPE == 0 && TextUtils.isEmpty(prodect)) {
                    ToastUtils.getInstance().showShortToast("请选择商品和支付方式", ToastType.Warn);
                    return;
                } else if (PAY_TYPE == 0) {
                    ToastUtils.getInstance().showShortToast("请选择支付方式", ToastType.Warn);
                    return;
                }
                if (TextUtils.isEmpty(prodect)) {
                    ToastUtils.getInstance().showShortToast("请选择资费商品", ToastType.Warn);
                    return;
                }
                LoginUserBean user = UserInfoUtil.getUser();
                if (user != null) {
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("mid", user.getMid());
                    map.put("product_id", prodect);
                    map.put("ip_address", "");
                    map.put("channel", "APP");
                    // The second argument is "2" for Alipay and "1" otherwise, the same codes
                    // PayRecordAdapter shows as Alipay and WeChat.
                    if (PAY_TYPE == ALIPAY_PAY) {
                        model.createPayOrder(map, "2");
                    } else {
                        model.createPayOrder(map, "1");
                    }
                }
                break;
            case R.id.tv_refresh:
                loadData();
                break;
        }
    }

    //微信支付回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDelayedPlayPlan(BaseResp baseResp) {
        // ERR_OK asks the model to reload the order status. A user cancel or a general error only
        // hides the progress dialog, and any other code leaves it showing.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                model.reloadOrderStatus(-500);
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                dismissProgressDialog();
                break;
            case BaseResp.ErrCode.ERR_COMM:
                dismissProgressDialog();
                break;
            default:
                break;
        }

    }


    /**
     * Delivered on an EventBus background thread. Message ids "0" and "1" show the
     * network_disconnect toast and hide the progress dialog. Exceptions, such as a null id, are
     * logged and dropped.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void networkStateChanged(NetMessage netMessage) {
        try {
            if (netMessage.getMessageId().equals("0") || netMessage.getMessageId().equals("1")) {
                ToastUtils.getInstance().showNetFailure(ResUtils.getStringFromRes(R.string.network_disconnect));
                dismissProgressDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ExceptionUtil.printExceptionStackTrace(e);
        }
    }

}
