/*
 * Shows the shop's play plans in a one-column list fed by PlanVM: onLazyInitView builds the list
 * and asks PlanVM for data, and PlanVM wraps any server sync in startRefresh and stopRefresh, then
 * hands the stored plans to handlePlanData. The playing plan is marked from
 * MainActivity.mCurrentPlanItem when data arrives, and EventBus messages keep that mark current
 * afterwards. The call order matters: onCreate builds the title display before onCreateView uses
 * it, and onCreateView creates mPlanVM before onLazyInitView calls it.
 */
package com.telredor.radio.module.mine;

import android.animation.ObjectAnimator;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telredor.radio.R;
import com.PlayType;
import com.telredor.radio.adapter.mine.MinePlanAdapter;
import com.telredor.radio.application.LavaApplication;
import com.telredor.radio.databinding.FragmentPlanBinding;
import com.telredor.radio.databinding.LayoutEmptyHomeBinding;
import com.telredor.radio.message.PlayTypeMsg;
import com.telredor.radio.message.StartPlayPlanEventStateMsg;
import com.telredor.radio.message.StopPlayPlanEventStateMsg;
import com.telredor.radio.module.common.bean.TitleBarDisplay;
import com.telredor.radio.module.main.activity.MainActivity;
import com.telredor.radio.module.main.fragment.BaseHomeTabFragment;
import com.telredor.radio.module.mine.vm.PlanVM;
import com.ralnozo.core.bean.program.PlanBean;
import com.ralnozo.core.constant.type.ToastType;
import com.ralnozo.core.utils.NetWorkUtils;
import com.ralnozo.core.utils.ResUtils;
import com.ralnozo.core.utils.ToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 定时播放计划: the shop's play plans with their daily times, synced from the server, the one
 * being played marked.
 */
public class PlanFragment extends BaseHomeTabFragment {


    private PlanVM mPlanVM;
    private TitleBarDisplay mTitleDisplay;
    private FragmentPlanBinding mBinding;
    private MinePlanAdapter minePlanAdapter;
    private LayoutEmptyHomeBinding mEmptyBinding;
    /**
     * Spins the sync icon from 0 to 360 degrees while a sync runs; startRefresh starts it and
     * stopRefresh cancels it.
     */
    private ObjectAnimator mObjectAnimator;

    public static PlanFragment newInstance() {
        return new PlanFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleDisplay = new TitleBarDisplay();
        initTitleDisplay();
    }

    private void initTitleDisplay() {
        mTitleDisplay.setShowPlayBack(true);
        mTitleDisplay.setHideLine(true);
        mTitleDisplay.setShowTvTitle(true);
        mTitleDisplay.setTitle("定时播放");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_plan, container, false);
        mBinding.setFragment(this);

        // PlanVM keeps this fragment and calls back into handlePlanData, startRefresh and
        // stopRefresh.
        mPlanVM = new PlanVM(this);

        mBinding.titleBar.setDisplay(mTitleDisplay);
        initTitleBarListener(mBinding.titleBar);

        return mBinding.getRoot();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

        // Offline, the sync row starts hidden, but handlePlanData shows it again if stored plans
        // exist.
        if (!NetWorkUtils.isConnected()) {
            mBinding.llSyn.setVisibility(View.GONE);
        }
        initView();
        // false means no toast on the first load. Offline, PlanVM calls handlePlanData at once, so
        // initView must run first to create the adapter and empty view.
        mPlanVM.getPlanData(false);
    }

    private void initView() {

        // Inflated without a parent; the adapter attaches it through setEmptyView when the list is
        // empty.
        mEmptyBinding = DataBindingUtil.inflate(LayoutInflater.from(LavaApplication.getContext()),
                R.layout.layout_empty_home, null, false);
        mEmptyBinding.setFragment(this);

        // A span count of 1 makes the grid a single column.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(LavaApplication.getContext(), 1);
        minePlanAdapter = new MinePlanAdapter(new ArrayList<PlanBean>());
        mBinding.rclvMyPlan.setLayoutManager(gridLayoutManager);
        mBinding.rclvMyPlan.setAdapter(minePlanAdapter);


        // 下拉刷新
        mBinding.swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (minePlanAdapter != null) {
                    minePlanAdapter.setEnableLoadMore(false);// 初始化状态，过程中不能上拉加载
                    // The pull-to-refresh and ll_syn syncs both clear this MainActivity flag
                    // first; the tv_refresh retry does not.
                    MainActivity.isClockClose = false;
                    mPlanVM.getPlanData(true);
                    // The spinner is hidden straight away, so the rotating sync icon is the only
                    // progress shown.
                    mBinding.swipeLayout.setRefreshing(false);
                }
            }
        });

        mObjectAnimator = ObjectAnimator.ofFloat(mBinding.ivSyncIcon, "rotation", 0f, 360f);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Event handlers test for a null adapter, so messages that arrive after destroy do
        // nothing.
        if (minePlanAdapter != null) {
            minePlanAdapter = null;
        }
    }

    public void handlePlanData(ArrayList<PlanBean> planBeanList) {

        // The sync row is shown first and hidden again only in the empty offline case below.
        mBinding.llSyn.setVisibility(View.VISIBLE);
        // With no plans, the list is cleared. Offline, the empty view shows the no-network icon
        // with a retry (tv_refresh) and the sync row is hidden; online, it shows the no-plans icon
        // with no retry.
        if (planBeanList == null || planBeanList.isEmpty()) {
            //无数据
            minePlanAdapter.setNewData(new ArrayList<PlanBean>());
            mEmptyBinding.getRoot().setBackgroundColor(ResUtils.getColor(R.color.plan_bg_color));
            if (!NetWorkUtils.isConnected()) {
                mBinding.llSyn.setVisibility(View.GONE);
                mEmptyBinding.ivIcon.setBackgroundDrawable(ResUtils.getDrawable(R.drawable.ic_no_net));
                mEmptyBinding.tvEmptyTitle.setText(R.string.no_net_str);
                mEmptyBinding.tvRefresh.setVisibility(View.VISIBLE);
                minePlanAdapter.setEmptyView(mEmptyBinding.getRoot());
                return;
            }
            mEmptyBinding.ivIcon.setBackgroundDrawable(ResUtils.getDrawable(R.drawable.ic_no_date));
            mEmptyBinding.tvRefresh.setVisibility(View.GONE);
            mEmptyBinding.tvEmptyTitle.setText(R.string.no_plan_data_str);
            minePlanAdapter.setEmptyView(mEmptyBinding.getRoot());
            return;
        }

        // Marks the plan that MainActivity is playing.
        if (MainActivity.mCurrentPlanItem != null) {
            // TextUtils.equals counts two nulls as equal. When there is no current plan, each bean
            // keeps the flag it was parsed with.
            for (PlanBean planBean : planBeanList) {
                planBean.setSelect(TextUtils.equals(planBean.getId(), MainActivity.mCurrentPlanItem.getPlan_id()));
            }
        }

        minePlanAdapter.setNewData(planBeanList);
        minePlanAdapter.notifyDataSetChanged();

    }

    public void startRefresh() {
        mObjectAnimator.start();
        // Blocks a second tap from starting another sync; stopRefresh makes the row clickable
        // again.
        mBinding.llSyn.setClickable(false);
    }

    public void stopRefresh(ToastType toastType, boolean isToastQuery, String toastMsg) {
        mBinding.llSyn.setClickable(true);
        mObjectAnimator.cancel();
        // PlanVM always passes "", so a successful sync with isToast true shows "刷新完成". On error
        // it passes false, so no toast is shown here.
        if (isToastQuery) {
            if (TextUtils.isEmpty(toastMsg)) {
                toastMsg = "刷新完成";
            }
            ToastUtils.getInstance().showShortToast(toastMsg, toastType);
        }
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        // Both buttons check the network first and then sync with a toast of the outcome.
        if (i == R.id.ll_syn) {
            //计划同步
            if (!NetWorkUtils.isConnected()) {
                ToastUtils.getInstance().showShortToast(ResUtils.getStringFromRes(R.string.no_net_err), ToastType.NetFailur);
                return;
            }
            if (mPlanVM != null) {
                MainActivity.isClockClose = false;
                mPlanVM.getPlanData(true);
            }

        } else if (i == R.id.tv_refresh) {
            if (!NetWorkUtils.isConnected()) {
                ToastUtils.getInstance().showShortToast(ResUtils.getStringFromRes(R.string.no_net_err), ToastType.NetFailur);
                return;
            }
            if (mPlanVM != null) {
                mPlanVM.getPlanData(true);
            }
        }
    }


    /**
     * Another kind of content started playing: no plan is marked any more. A plan starting marks
     * MainActivity's current plan.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStartPlayCollectEvent(PlayTypeMsg msg) {
        if (minePlanAdapter == null) {
            return;
        }
        // For example, a "Plan" message while the current plan id is "p1" marks p1 and clears
        // every other plan. Any other type, or no current plan, clears all marks.
        if (PlayType.Plan.name().equals(msg.getType()) && MainActivity.mCurrentPlanItem != null) {
            minePlanAdapter.notifyPlay(MainActivity.mCurrentPlanItem.getPlan_id());
        } else {
            minePlanAdapter.notifyStop();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStartPlayPlanEvent(StartPlayPlanEventStateMsg msg) {
        if (minePlanAdapter != null) {
            // Marks the plan whose id the message carries and clears the rest.
            minePlanAdapter.notifyPlay(msg.getPlan_id());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStopPlayPlanEvent(StopPlayPlanEventStateMsg msg) {
        if (minePlanAdapter != null) {
            minePlanAdapter.notifyStop();
        }
    }

    @Override
    public boolean ifShowBottomPlayer() {
        // True asks the tab host to show the bottom player under this page.
        return true;
    }

    @Override
    public boolean isShowPlanPopWindowPlayer() {
        // True also allows the plan popup player on this page.
        return true;
    }
}
