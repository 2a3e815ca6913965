/*
 * Lists the voice insertion plans waiting to play, with pull-to-refresh, a sync bar whose icon
 * spins during a sync, and an empty view that tells "offline" apart from "no data". The title
 * display is built in onCreate and the binding and VoiceCallWaitingVM in onCreateView. The
 * adapter, empty view and animator are built in initView during lazy init, which then asks for the
 * first plan load. handlePlanData, startRefresh and stopRefresh are public entry points for load
 * results and sync state. EventBus messages, handled on the main thread, tell the adapter which
 * plan is playing or has stopped.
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
import com.telredor.radio.adapter.mine.MineVoiceCallWaitingAdapter;
import com.telredor.radio.application.LavaApplication;
import com.telredor.radio.databinding.FragmentVoiceCallWaitingBinding;
import com.telredor.radio.databinding.LayoutEmptyHomeBinding;
import com.telredor.radio.message.CloseInterruptMsg;
import com.telredor.radio.message.StartInterruptMsg;
import com.telredor.radio.module.common.bean.TitleBarDisplay;
import com.telredor.radio.module.main.activity.MainActivity;
import com.telredor.radio.module.main.fragment.BaseHomeTabFragment;
import com.telredor.radio.module.mine.vm.VoiceCallWaitingVM;
import com.ralnozo.core.bean.program.PlanBean;
import com.ralnozo.core.constant.Constants;
import com.ralnozo.core.constant.type.ToastType;
import com.ralnozo.core.utils.NetWorkUtils;
import com.ralnozo.core.utils.ResUtils;
import com.ralnozo.core.utils.ToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 语音插播方案-待播
 */
public class VoiceCallWaitingFragment extends BaseHomeTabFragment {


    private VoiceCallWaitingVM mVoiceCallWaitingVM;
    private TitleBarDisplay mTitleDisplay;
    private FragmentVoiceCallWaitingBinding mBinding;
    private MineVoiceCallWaitingAdapter mineVoiceCallWaitingAdapter;
    private LayoutEmptyHomeBinding mEmptyBinding;
    /**
     * Turns ivSyncIcon once, from 0 to 360 degrees, on each start, since no repeat is set;
     * startRefresh starts it and stopRefresh cancels it.
     */
    private ObjectAnimator mObjectAnimator;

    public static VoiceCallWaitingFragment newInstance() {
        return new VoiceCallWaitingFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate rather than onCreateView, so the same display object is reused if
        // the view is rebuilt.
        mTitleDisplay = new TitleBarDisplay();
        initTitleDisplay();
    }

    private void initTitleDisplay() {
        mTitleDisplay.setShowPlayBack(true);
        mTitleDisplay.setHideLine(true);
        mTitleDisplay.setShowTvTitle(true);
        mTitleDisplay.setTitle("语音插播");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_voice_call_waiting, container, false);
        mBinding.setFragment(this);

        mVoiceCallWaitingVM = new VoiceCallWaitingVM(this);

        mBinding.titleBar.setDisplay(mTitleDisplay);
        initTitleBarListener(mBinding.titleBar);

        return mBinding.getRoot();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

        // If the fragment opens offline, the sync bar is hidden; handlePlanData shows it again,
        // and hides it only when the result is empty and the device is still offline.
        if (!NetWorkUtils.isConnected()) {
            mBinding.llSyn.setVisibility(View.GONE);
        }
        // initView must run before the load, because handlePlanData uses the adapter and the empty
        // binding that initView creates.
        initView();
        mVoiceCallWaitingVM.getPlanData(false);
    }

    private void initView() {

        // The empty view is inflated with no parent and is given to the adapter only when a result
        // is empty.
        mEmptyBinding = DataBindingUtil.inflate(LayoutInflater.from(LavaApplication.getContext()),
                R.layout.layout_empty_home, null, false);
        mEmptyBinding.setFragment(this);

        // A grid with one column, so the plans stack as a single vertical list.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(LavaApplication.getContext(), 1);
        mineVoiceCallWaitingAdapter = new MineVoiceCallWaitingAdapter(new ArrayList<PlanBean>());
        mBinding.rclvMyPlan.setLayoutManager(gridLayoutManager);
        mBinding.rclvMyPlan.setAdapter(mineVoiceCallWaitingAdapter);


        // 下拉刷新
        mBinding.swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mineVoiceCallWaitingAdapter != null) {
                    // Load-more is turned off while the list reloads, and the swipe spinner is
                    // cleared right away rather than when the reload finishes.
                    mineVoiceCallWaitingAdapter.setEnableLoadMore(false);// 初始化状态，过程中不能上拉加载
                    // Resets the shared MainActivity.isClockClose flag before the forced reload,
                    // as the sync bar click does.
                    MainActivity.isClockClose = false;
                    mVoiceCallWaitingVM.getPlanData(true);
                    mBinding.swipeLayout.setRefreshing(false);
                }
            }
        });

        mObjectAnimator = ObjectAnimator.ofFloat(mBinding.ivSyncIcon, "rotation", 0f, 360f);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mineVoiceCallWaitingAdapter != null) {
            mineVoiceCallWaitingAdapter = null;
        }
    }

    public void handlePlanData(ArrayList<PlanBean> planBeanList) {

        mBinding.llSyn.setVisibility(View.VISIBLE);
        // A null list and an empty list take the same path: the adapter is cleared and one of two
        // empty views is chosen.
        if (planBeanList == null || planBeanList.isEmpty()) {
            //无数据
            mineVoiceCallWaitingAdapter.setNewData(new ArrayList<PlanBean>());
            mEmptyBinding.getRoot().setBackgroundColor(ResUtils.getColor(R.color.plan_bg_color));
            // Offline and empty: the sync bar is hidden and the no-network view shows its refresh
            // button, which onClick handles as tv_refresh.
            if (!NetWorkUtils.isConnected()) {
                mBinding.llSyn.setVisibility(View.GONE);
                mEmptyBinding.ivIcon.setBackgroundDrawable(ResUtils.getDrawable(R.drawable.ic_no_net));
                mEmptyBinding.tvEmptyTitle.setText(R.string.no_net_str);
                mEmptyBinding.tvRefresh.setVisibility(View.VISIBLE);
                mineVoiceCallWaitingAdapter.setEmptyView(mEmptyBinding.getRoot());
                return;
            }
            // Online and empty: a no-data message is shown without the refresh button.
            mEmptyBinding.ivIcon.setBackgroundDrawable(ResUtils.getDrawable(R.drawable.ic_no_date));
            mEmptyBinding.tvRefresh.setVisibility(View.GONE);
            mEmptyBinding.tvEmptyTitle.setText(R.string.no_yycb_data_str);
            mineVoiceCallWaitingAdapter.setEmptyView(mEmptyBinding.getRoot());
            return;
        }

        // When an insertion is playing, the first plan whose id equals playingInterruptId is
        // marked selected. For example, with plans A, B and C and B playing, only B is set and the
        // loop stops. Other plans keep whatever select flag they arrived with.
        if (Constants.isPlayInterrupt && !TextUtils.isEmpty(Constants.playingInterruptId)) {
            for (int i = 0; i < planBeanList.size(); i++) {
                if (planBeanList.get(i).getId().equals(Constants.playingInterruptId)) {
                    planBeanList.get(i).setSelect(true);
                    break;
                }
            }

        }

        mineVoiceCallWaitingAdapter.setNewData(planBeanList);
        mineVoiceCallWaitingAdapter.notifyDataSetChanged();

    }

    /**
     * The sync bar is made unclickable while the icon spins, so a second sync cannot start from
     * it; stopRefresh makes it clickable again.
     */
    public void startRefresh() {
        mObjectAnimator.start();
        mBinding.llSyn.setClickable(false);
    }

    public void stopRefresh(ToastType toastType, boolean isToastQuery, String toastMsg) {
        mBinding.llSyn.setClickable(true);
        mObjectAnimator.cancel();
        // A toast appears only when requested; an empty or null message falls back to a fixed
        // completion text.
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
        // Sync and refresh both need a connection and show the same network-failure toast without
        // one; only the sync bar also resets MainActivity.isClockClose.
        if (i == R.id.ll_syn) {
            //插播方案同步
            if (!NetWorkUtils.isConnected()) {
                ToastUtils.getInstance().showShortToast(ResUtils.getStringFromRes(R.string.no_net_err), ToastType.NetFailur);
                return;
            }
            if (mVoiceCallWaitingVM != null) {
                MainActivity.isClockClose = false;
                mVoiceCallWaitingVM.getPlanData(true);
            }

        } else if (i == R.id.tv_refresh) {
            if (!NetWorkUtils.isConnected()) {
                ToastUtils.getInstance().showShortToast(ResUtils.getStringFromRes(R.string.no_net_err), ToastType.NetFailur);
                return;
            }
            if (mVoiceCallWaitingVM != null) {
                mVoiceCallWaitingVM.getPlanData(true);
            }
        }
    }


    /**
     * Runs on the main thread; the null check covers messages that arrive after onDestroy has
     * dropped the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeInterruptEvent(CloseInterruptMsg msg) {
        if (mineVoiceCallWaitingAdapter != null) {
            mineVoiceCallWaitingAdapter.notifyStop();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startInterruptEvent(StartInterruptMsg msg) {
        if (mineVoiceCallWaitingAdapter != null) {
            // Passes the current playingInterruptId from Constants to the adapter.
            mineVoiceCallWaitingAdapter.notifyPlay(Constants.playingInterruptId);
        }
    }

    /**
     * Both display flags are fixed to true for this screen.
     */
    @Override
    public boolean ifShowBottomPlayer() {
        return true;
    }

    @Override
    public boolean isShowPlanPopWindowPlayer() {
        return true;
    }
}
