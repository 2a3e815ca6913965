/*
 * Shows the version screen: a title bar with a back button and no title, a version label, and a
 * button that asks the Bugly upgrade service for a new release. onCreateView builds the binding
 * and sets up the title bar. onLazyInitView fills the label and wires the button, so the button
 * does nothing until lazy init has run. onDestroy unbinds and drops the binding and the title
 * display.
 */
package com.telredor.radio.module.mine;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telredor.radio.R;
import com.telredor.radio.databinding.FragmentVersionUpdateBinding;
import com.telredor.radio.module.common.bean.TitleBarDisplay;
import com.telredor.radio.module.main.fragment.BaseHomeTabFragment;
import com.ralnozo.core.constant.type.ToastType;
import com.ralnozo.core.utils.NetWorkUtils;
import com.ralnozo.core.utils.ResUtils;
import com.ralnozo.core.utils.ToastUtils;
import com.tencent.bugly.beta.Beta;

/**
 * 版本更新
 */
public class VersionUpdateFragment extends BaseHomeTabFragment {

    private FragmentVersionUpdateBinding mBinding;
    private TitleBarDisplay mDisplay;

    public VersionUpdateFragment() {
        // Required empty public constructor
    }

    /**
     * An empty argument Bundle is attached so getArguments() is non-null even though nothing is
     * passed in.
     */
    public static VersionUpdateFragment newInstance() {
        Bundle args = new Bundle();
        VersionUpdateFragment fragment = new VersionUpdateFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_version_update, container,
                false);

        mDisplay = new TitleBarDisplay();
        // When the binding has no title bar, all title setup is skipped and only the version
        // content is shown.
        if (mBinding.titleBar != null) {
            mBinding.titleBar.setDisplay(mDisplay);
            mBinding.titleBar.getDisplay().setShowPlayBack(true);
            mBinding.titleBar.getDisplay().setHideLine(true);
            mBinding.titleBar.getDisplay().setShowTvTitle(false);
            initTitleBarListener(mBinding.titleBar);
            mBinding.titleBar.ivPlayBack.setImageResource(R.drawable.ic_back_white);
        }

        return mBinding.getRoot();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {

        super.onLazyInitView(savedInstanceState);

        // The label is built from fixed text rather than read from the installed package.
        mBinding.tvVersionCode.setText("v" + "4.1.9");
        mBinding.tvCheckUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //检查升级接口
                if (!NetWorkUtils.isConnected()) {
                    ToastUtils.getInstance().showShortToast(ResUtils.getStringFromRes(R.string.no_net_err), ToastType.NetFailur);
                    return;
                }
                // Asks Bugly's Beta module for an upgrade check flagged as manual and not silent.
                Beta.checkUpgrade(true, false);
            }
        });


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mDisplay != null) {
            mDisplay = null;
        }
        // The binding is unbound before it is dropped; the null check covers an onDestroy that
        // runs when no view was ever created.
        if (mBinding != null) {
            mBinding.unbind();
            mBinding = null;
        }
    }
}
