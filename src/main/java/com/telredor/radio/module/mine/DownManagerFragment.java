/*
 * Hosts the downloaded page and the downloading page in one container and switches between them
 * with two tab buttons. onLazyInitView loads both children once, shows the first tab and fills the
 * tab titles. The titles count only this account's user downloads, split into completed ones and
 * ones neither completed nor deleted, and are recounted on DownProgramTaskMessage and
 * DownWhatMessage. Plan downloads are not counted, though both child pages list them.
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
import com.telredor.radio.databinding.FragmentDownManagerBinding;
import com.telredor.radio.message.DownProgramTaskMessage;
import com.telredor.radio.module.common.bean.TitleBarDisplay;
import com.telredor.radio.module.main.fragment.BaseHomeTabFragment;
import com.ralnozo.core.constant.Constants;
import com.ralnozo.core.constant.type.DownProgramType;
import com.ralnozo.core.db.DownProgramInfoDaoUtil;
import com.ralnozo.core.message.DownWhatMessage;
import com.ralnozo.core.utils.UserInfoUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的下载：已下载（DownFragment）与下载中（DowningFragment）两页，页签上是用户下载的节目数
 */
public class DownManagerFragment extends BaseHomeTabFragment {

    private FragmentDownManagerBinding mBinding;

    public static DownManagerFragment newInstance() {
        return new DownManagerFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_down_manager, container, false);
        TitleBarDisplay display = new TitleBarDisplay();
        display.setTitle("我的下载");
        display.setShowTvTitle(true);
        display.setShowPlayBack(true);
        mBinding.titleBar.setDisplay(display);
        initTitleBarListener(mBinding.titleBar);
        // Both tabs go through onClick below.
        mBinding.tvDownTab.setOnClickListener(this);
        mBinding.tvDowningTab.setOnClickListener(this);
        return mBinding.getRoot();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Children are loaded only when none exist yet, so existing children are reused instead of
        // loaded a second time; index 0 makes DownFragment the one shown first.
        if (findChildFragment(DownFragment.class) == null) {
            loadMultipleRootFragment(R.id.fl_down_content, 0, DownFragment.newInstance(), DowningFragment.newInstance());
        }
        // Every lazy init starts on the downloaded tab.
        showTab(0);
        updateTitleNum();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_down_tab) {
            showTab(0);
        } else if (v.getId() == R.id.tv_downing_tab) {
            showTab(1);
        }
    }

    private void showTab(int tab) {
        mBinding.tvDownTab.setSelected(tab == 0);
        mBinding.tvDowningTab.setSelected(tab == 1);
        // Any value other than 0 shows the downloading page.
        if (tab == 0) {
            showHideFragment(findChildFragment(DownFragment.class), findChildFragment(DowningFragment.class));
        } else {
            showHideFragment(findChildFragment(DowningFragment.class), findChildFragment(DownFragment.class));
        }
    }

    private void updateTitleNum() {
        // A count message can arrive before onCreateView has created the binding; then there are
        // no titles to update.
        if (mBinding == null) {
            return;
        }
        String mid = UserInfoUtil.getMID();
        int type = DownProgramType.UserDown.getType();
        // For user rows in states COMPLETED, COMPLETED, DOWNLOADING, ERROR and DELETE the titles
        // read "已下载(2)" and "下载中(2)"; the deleted row is counted in neither.
        int done = DownProgramInfoDaoUtil.getInstance().q_mid_type_eqStatus(mid, type, Constants.COMPLETED).size();
        int downing = DownProgramInfoDaoUtil.getInstance().q_mid_type_notEqStatus(mid, type, Constants.COMPLETED, Constants.DELETE).size();
        mBinding.tvDownTab.setText("已下载(" + done + ")");
        mBinding.tvDowningTab.setText("下载中(" + downing + ")");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleTitleNum(DownProgramTaskMessage message) {
        updateTitleNum();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleDownWhatMessage(DownWhatMessage message) {
        updateTitleNum();
    }
}
