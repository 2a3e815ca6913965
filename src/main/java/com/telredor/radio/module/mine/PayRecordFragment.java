/*
 * Lists the account's purchase orders. onCreateView sets up the binding, a separate empty-state
 * binding, a PayViewModel given this fragment, and an empty adapter. onLazyInitView and the
 * refresh button both call loadData, which asks the model for all orders of the user's mid.
 * getData and getNullData take the outcome. Both replace the rows and set the same empty view,
 * with a different icon, text and refresh-button visibility.
 */
package com.telredor.radio.module.mine;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telredor.radio.R;
import com.telredor.radio.databinding.FragmentPayRecordBinding;
import com.telredor.radio.databinding.LayoutEmptyHomeBinding;
import com.telredor.radio.module.app.PayViewModel;
import com.telredor.radio.module.common.bean.TitleBarDisplay;
import com.telredor.radio.module.main.fragment.BaseHomeTabFragment;
import com.ralnozo.core.bean.program.PayOrder;
import com.ralnozo.core.bean.user.LoginUserBean;
import com.ralnozo.core.utils.ResUtils;
import com.ralnozo.core.utils.UserInfoUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 购买记录：账户的会员订单
 */
public class PayRecordFragment extends BaseHomeTabFragment {

    private FragmentPayRecordBinding mBinding;
    private LayoutEmptyHomeBinding mEmptyView;
    private PayRecordAdapter mAdapter;
    private PayViewModel model;

    public static PayRecordFragment newInstance() {
        return new PayRecordFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_pay_record, container, false);
        // No parent: this view is attached later as the adapter's empty view.
        mEmptyView = DataBindingUtil.inflate(inflater, R.layout.layout_empty_home, null, false);
        // The empty layout is bound to this fragment; onClick below handles its tv_refresh.
        mEmptyView.setFragment(this);
        TitleBarDisplay display = new TitleBarDisplay();
        mBinding.titleBar.setDisplay(display);
        display.setTitle("购买记录");
        display.setShowTvTitle(true);
        display.setShowPlayBack(true);
        display.setHideLine(true);
        initTitleBarListener(mBinding.titleBar);
        model = new PayViewModel();
        // The model is given this fragment before any request is made.
        model.setFragment(this);
        mAdapter = new PayRecordAdapter(R.layout.item_pay_record, new ArrayList<PayOrder>(), getContext());
        mBinding.recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.recyclerview.setAdapter(mAdapter);
        return mBinding.getRoot();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        loadData();
    }

    private void loadData() {
        LoginUserBean user = UserInfoUtil.getUser();
        // With no logged-in user nothing is requested, and the list stays as it was.
        if (user != null) {
            Map<String, Object> map = new HashMap<>();
            // The user's mid is the only request parameter.
            map.put("mid", user.getMid());
            model.showAllOrder(map);
        }
    }

    /**
     * The orders of the account; none shows the empty view.
     */
    public void getData(ArrayList<PayOrder> orders) {
        // orders must not be null; an empty list shows the no-records message with no refresh
        // button.
        if (orders.isEmpty()) {
            mEmptyView.ivIcon.setBackgroundDrawable(ResUtils.getDrawable(R.drawable.ic_no_date));
            mEmptyView.tvEmptyTitle.setText("还没有购买记录");
            mEmptyView.tvRefresh.setVisibility(View.GONE);
            mAdapter.setEmptyView(mEmptyView.getRoot());
        }
        // Runs for an empty list too, clearing earlier rows so the empty view can appear.
        mAdapter.setNewData(orders);
    }

    /**
     * Offline or a failed request: the no-network view, whose refresh reloads.
     */
    public void getNullData() {
        mEmptyView.ivIcon.setBackgroundDrawable(ResUtils.getDrawable(R.drawable.ic_no_net));
        mEmptyView.tvEmptyTitle.setText(R.string.no_net_str);
        // Unlike the no-records state, the refresh button is visible here so the user can retry
        // through onClick.
        mEmptyView.tvRefresh.setVisibility(View.VISIBLE);
        mAdapter.setEmptyView(mEmptyView.getRoot());
        // Clearing the rows is what lets the adapter show the no-network view.
        mAdapter.setNewData(new ArrayList<PayOrder>());
    }

    @Override
    public void onClick(View v) {
        // Base handling runs first, then the refresh button reloads.
        super.onClick(v);
        // Only tv_refresh is handled here; other ids get the base handling only.
        if (v.getId() == R.id.tv_refresh) {
            loadData();
        }
    }

    @Override
    public boolean ifShowBottomPlayer() {
        return false;
    }
}
