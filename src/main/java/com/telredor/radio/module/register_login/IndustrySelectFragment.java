/*
 * Loads the industry list once the fragment is first shown and displays it as tags in
 * flowIndustry. The tag adapter shares the mIndustries list, so changing that list and calling
 * notifyDataChanged redraws the tags. A tag tap marks that one item as selected. The submit button
 * sends the selected industry id to the server. On success the cached user is updated,
 * SwitchIndustryMsg is posted, MainActivity is started and the hosting activity is finished.
 */
package com.telredor.radio.module.register_login;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telredor.radio.R;
import com.telredor.radio.databinding.FragmentIndustrySelectBinding;
import com.telredor.radio.message.SwitchIndustryMsg;
import com.telredor.radio.module.main.activity.MainActivity;
import com.telredor.radio.module.main.fragment.BaseHomeTabFragment;
import com.ralnozo.core.bean.app.IndustryBean;
import com.ralnozo.core.bean.user.LoginUserBean;
import com.ralnozo.core.common.ApiConfig;
import com.ralnozo.core.constant.type.ToastType;
import com.ralnozo.core.net.access.ApiSubscribe;
import com.ralnozo.core.net.access.api.UserAccess;
import com.ralnozo.core.utils.ResUtils;
import com.ralnozo.core.utils.ToastUtils;
import com.ralnozo.core.utils.UserInfoUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * 行业选择：选一个行业绑定到当前账号，然后进入首页
 */
public class IndustrySelectFragment extends BaseHomeTabFragment {

    private FragmentIndustrySelectBinding mBinding;
    /**
     * Its contents are replaced in place, never the list itself, because the adapter holds this
     * instance.
     */
    private final ArrayList<IndustryBean> mIndustries = new ArrayList<>();
    private IndustryAdapter mAdapter;

    public static IndustrySelectFragment newInstance() {
        return new IndustrySelectFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_industry_select, container, false);
        mBinding.setFragment(this);
        mAdapter = new IndustryAdapter(mIndustries);
        mBinding.flowIndustry.setAdapter(mAdapter);
        mBinding.flowIndustry.setOnTagClickListener((view, position, parent) -> {
            // Clears every other item's flag, so at most one industry stays selected after a tap;
            // returning true marks the click as handled.
            for (int i = 0; i < mIndustries.size(); i++) {
                mIndustries.get(i).setSelect(i == position);
            }
            mAdapter.notifyDataChanged();
            return true;
        });
        return mBinding.getRoot();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The dialog is dismissed in both onNext and onError.
        showProgreessDialog();
        UserAccess.getIndustry().subscribe(new ApiSubscribe<ArrayList<IndustryBean>>() {
            @Override
            public void onNext(ArrayList<IndustryBean> industries) {
                super.onNext(industries);
                dismissProgressDialog();
                // Clearing first makes a second load replace the list rather than append to it.
                mIndustries.clear();
                mIndustries.addAll(industries);
                mAdapter.notifyDataChanged();
            }

            @Override
            public void onError(Throwable e) {
                dismissProgressDialog();
                super.onError(e, ApiConfig.GET_INDUSTRY, true);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() != R.id.btn_submit) {
            return;
        }
        IndustryBean selected = null;
        // Keeps the last selected item; tag taps leave at most one selected, so this is normally
        // the single choice.
        for (IndustryBean industry : mIndustries) {
            if (industry.isSelect()) {
                selected = industry;
            }
        }
        // With nothing chosen, only a warning shows and no request is sent.
        if (selected == null) {
            ToastUtils.getInstance().showShortToast(ResUtils.getStringFromRes(R.string.select_insdustry), ToastType.Warn);
            return;
        }
        final IndustryBean industry = selected;
        showProgreessDialog();
        UserAccess.bindIndustry(industry.getIndustry_id()).subscribe(new ApiSubscribe<String>() {
            @Override
            public void onNext(String data) {
                super.onNext(data);
                dismissProgressDialog();
                LoginUserBean user = UserInfoUtil.getUser();
                // The local copy is patched with the bound industry and is_subscribe = 1, so later
                // reads of the cached user see the change without a refetch. With no cached user
                // this step is skipped, but navigation still happens.
                if (user != null) {
                    user.setIndustry(industry.getIndustry_id());
                    user.setIndustry_name(industry.getIndustry_name());
                    user.setIs_subscribe(1);
                    UserInfoUtil.setUser(user);
                }
                EventBus.getDefault().post(new SwitchIndustryMsg());
                startActivity(new Intent(_mActivity, MainActivity.class));
                // Finishing the hosting activity keeps back navigation from returning to this
                // screen.
                _mActivity.finish();
            }

            @Override
            public void onError(Throwable e) {
                dismissProgressDialog();
                super.onError(e, ApiConfig.BIND_INDUSTRY, true);
            }
        });
    }
}
