package com.telredor.radio.module.main.fragment;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.PlayType;
import com.telredor.radio.MobLinkActivity;
import com.telredor.radio.R;
import com.telredor.radio.databinding.FragmentMainBinding;
import com.telredor.radio.message.H5InAppBean;
import com.telredor.radio.message.HasNewEnergyMsg;
import com.telredor.radio.message.HasNewFollowMsg;
import com.telredor.radio.message.HasNewLavaMsg;
import com.telredor.radio.message.HasNewScoreMsg;
import com.telredor.radio.message.MainTurnToTab;
import com.telredor.radio.message.PopToChildMsg;
import com.telredor.radio.message.StopInterruptMsg;
import com.telredor.radio.message.StopVideoWebViewMsg;
import com.telredor.radio.message.home.TabChangeHomeMsg;
import com.telredor.radio.message.user.LoginSuccessMsg;
import com.telredor.radio.message.user.ToLoginMsg;
import com.telredor.radio.module.common.EnumPushType;
import com.telredor.radio.module.main.BottomBar;
import com.telredor.radio.module.main.BottomBarTab;
import com.telredor.radio.module.main.activity.MainActivity;
import com.telredor.radio.module.main.vm.MainViewModel;
import com.telredor.radio.module.mine.AccountFragment;
import com.telredor.radio.module.mine.BrandsFragmentV2;
import com.telredor.radio.module.mine.SettingFragment;
import com.telredor.radio.module.playing.PlayingUtil;
import com.telredor.radio.module.playing.ui.PlayingFragment;
import com.telredor.radio.module.register_login.LoginActivity;
import com.telredor.radio.module.register_login.LoginFragment;
import com.telredor.radio.module.register_login.WebJsFragment;
import com.telredor.radio.module.search.ExploreFragment;
import com.mob.moblink.Scene;
import com.ralnozo.core.application.BaseApplication;
import com.ralnozo.core.bean.program.ProgramDetailBean;
import com.ralnozo.core.constant.Constants;
import com.ralnozo.core.constant.type.ToastType;
import com.ralnozo.core.extra.glide.ImageLoader;
import com.ralnozo.core.message.OnOffMsg;
import com.ralnozo.core.utils.CheckUtils;
import com.ralnozo.core.utils.ExceptionUtil;
import com.ralnozo.core.utils.JsonUtil;
import com.ralnozo.core.utils.LogUtils;
import com.ralnozo.core.utils.NetWorkUtils;
import com.ralnozo.core.utils.SharedPreferencesUtils;
import com.ralnozo.core.utils.ToastUtils;
import com.ralnozo.core.utils.UserInfoUtil;

import java.util.HashMap;

import me.yokeyword.fragmentation.SupportFragment;
import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainFragment extends FullScreenFragment {
    public static final int HOME_TAB_ONE = 0;
    public static final int HOME_TAB_TWO = 1;
    public static final int HOME_TAB_THREE = 2;

    public static final int FROM_MAIN_LOGIN_REQUESTCOED = 4096;
    public static final int FROM_MAIN_LOGIN_RESULTCOED = FROM_MAIN_LOGIN_REQUESTCOED + 1;

    private FragmentMainBinding mBinding;
    private MainViewModel mViewModel;
    SupportFragment[] mFragments;
    public static SupportFragment ONE_FRAGMENT;


    public static MainFragment newInstance() {
        Bundle args = new Bundle();
        MainFragment fragment = new MainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_main, container, false);
        mViewModel = new MainViewModel();
        initView(savedInstanceState);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void initView(Bundle savedInstanceState) {
        mFragments = new SupportFragment[3];
        if (savedInstanceState == null) {
            mFragments[HOME_TAB_ONE] = BrandsFragmentV2.newInstance();
            mFragments[HOME_TAB_TWO] = ExploreFragment.newInstance();
            mFragments[HOME_TAB_THREE] = AccountFragment.newInstance();

            if (UserInfoUtil.isVisitUser()) {
                loadMultipleRootFragment(mBinding.flContainer.getId(), HOME_TAB_TWO,
                        mFragments[HOME_TAB_ONE],
                        mFragments[HOME_TAB_TWO],
                        mFragments[HOME_TAB_THREE]);
            } else {
                loadMultipleRootFragment(mBinding.flContainer.getId(), HOME_TAB_ONE,
                        mFragments[HOME_TAB_ONE],
                        mFragments[HOME_TAB_TWO],
                        mFragments[HOME_TAB_THREE]);
            }
        } else {
            mFragments[HOME_TAB_ONE] = findChildFragment(BrandsFragmentV2.class);
            mFragments[HOME_TAB_TWO] = findChildFragment(ExploreFragment.class);
            mFragments[HOME_TAB_THREE] = findChildFragment(SettingFragment.class);
        }

        ONE_FRAGMENT = mFragments[HOME_TAB_ONE];
        mBinding.bottomBar
                .addItem(new BottomBarTab(_mActivity, new String[]{
                        "店铺", "店铺"}, new String[]{null, null}, new String[]{null, null}))
                .addItem(new BottomBarTab(_mActivity, new String[]{
                        "发现", "发现"}, new String[]{null, null}, new String[]{null, null}))
                .addItem(new BottomBarTab(_mActivity, new String[]{
                        "我的", "我的"}, new String[]{null, null}, new String[]{null, null}));

        mBinding.bottomBar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position, int prePosition) {
                if (UserInfoUtil.isVisitUser()) {
                    if (position != HOME_TAB_TWO) {
                        EventBus.getDefault().post(new ToLoginMsg());
                        return;
                    }
                }
                showHideFragment(mFragments[position], mFragments[prePosition]);
            }

            @Override
            public void onTabUnselected(int position) {
            }

            @Override
            public void onTabReselected(int position) {
                LogUtils.e("xxx","test");
            }
        });

        //显示临时播放停止条
        mBinding.rlInterrupt.findViewById(R.id.iv_close_interrupt).setOnClickListener(view ->
                EventBus.getDefault().post(new StopInterruptMsg())
        );

        mBinding.rlInterrupt.setOnClickListener(view -> {

        });
        //处理MobLink事件
        if (MobLinkActivity.mScene != null) {
            Scene scene = new Scene();
            scene.params = MobLinkActivity.mScene.params;
            scene.path = MobLinkActivity.mScene.path;
            MobLinkActivity.mScene = null;
            onMobLink(scene);
        }
    }

    /**
     * 从h5页面返回时调用，重新显示BottomBar
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMessage(H5InAppBean messageBean) {
        if (isH5OnApp) {
            isH5OnApp = false;
            mBinding.llBottomTab.setVisibility(View.VISIBLE);
        }
    }

    boolean isH5OnApp = false;

    public void onMobLink(Scene scene) {
        // 接收到MobLink的scene对象，以下是根据参数跳转页面的逻辑处理
        if (scene.params != null && scene.params.size() > 0) {
            HashMap<String, Object> mMobLinkResultMap = scene.params;
            if (mMobLinkResultMap.containsKey("push_type") && String.valueOf(mMobLinkResultMap.get("push_type")).equals(EnumPushType.ProgramType.getType())) {
                String push_id = String.valueOf(mMobLinkResultMap.get("push_id"));
                if (UserInfoUtil.isSuser()) {
                    ToastUtils.getInstance().showShortToast("您的账户只有浏览权限，没有播放权限。", ToastType.Warn);
                    return;
                }
                if (UserInfoUtil.isVisitUser() || TextUtils.isEmpty(UserInfoUtil.getUserToken())) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                String push_program_string = String.valueOf(mMobLinkResultMap.get("push_program_string"));
                PlayingUtil.isCanPlayPlayPlayList(push_id, (MainActivity) getActivity(), push_program_string, PlayType.remote_push.name(), "");
            } else if (mMobLinkResultMap.containsKey("push_type") && String.valueOf(mMobLinkResultMap.get("push_type")).equals(EnumPushType.H5Type.getType())) {
                if (!NetWorkUtils.isConnected()) {
                    return;
                }
                isH5OnApp = true;
                mBinding.llBottomTab.setVisibility(View.GONE);
                String title = String.valueOf(mMobLinkResultMap.get("push_h5Title"));
                Bundle bundle = new Bundle();
                bundle.putString("url", String.valueOf(mMobLinkResultMap.get("push_h5URL")));
                bundle.putString("title", title);
                bundle.putInt("cache_mode", 2);
                loadRootFragment(mBinding.flContainer.getId(), WebJsFragment.newInstance().setArgument(bundle), true, true);
            }
        }
    }

    boolean isHasNewFollow = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMessage(HasNewFollowMsg newFollowMsg) {
        if ((int) newFollowMsg.getData() > 0) {
            isHasNewFollow = true;
        } else {
            isHasNewFollow = false;
        }
        showAccountHot();
    }

    boolean isHasNewMsg = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMessage(HasNewLavaMsg newLavaMsg) {
        if ((int) newLavaMsg.getData() > 0) {
            isHasNewMsg = true;
        } else {
            isHasNewMsg = false;
        }
        showAccountHot();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMessage(PopToChildMsg popToChildMsg) {
        String data = (String) popToChildMsg.getData();
        if (TextUtils.equals(BrandsFragmentV2.class.getSimpleName(), data)) {
            popTo(MainFragment.class, false, new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }

    public static boolean isHasNewEnergy = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMessage(HasNewEnergyMsg energyMsg) {
        int energy = SharedPreferencesUtils.getInstance().getInt("key_energy");
        if (energy != 0 && energy != energyMsg.getVal()) {
            isHasNewEnergy = true;
        } else {
            isHasNewEnergy = false;
        }
        showAccountHot();
        //第一次给sp赋值 以后每次比较返回即可
        if (energyMsg.isFirst()) {
            SharedPreferencesUtils.getInstance().setInt("key_energy", energyMsg.getVal());
        }
    }

    boolean isHasNewScore = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMessage(HasNewScoreMsg hasNewScoreMsg) {
        if (!SharedPreferencesUtils.getInstance().isContainKey("key_is_new_score")) {
            isHasNewScore = true;
        } else {
            isHasNewScore = false;
        }
        showAccountHot();
    }

    boolean isHasNewExplore = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMessage(OnOffMsg onOffMsg) {
        isHasNewExplore = Constants.onOffBean.isFiveSenses() && SharedPreferencesUtils.getInstance().getBoolean("key_explore_hot", true);
        handleRedDot(isHasNewExplore ? 1 : 0, MsgType.Holiday.getType());
    }

    //最后统一判断
    private void showAccountHot() {
        if (isHasNewMsg || isHasNewEnergy || isHasNewScore || isHasNewFollow) {
            handleRedDot(1, MsgType.LavaMsg.getType());
        } else {
            handleRedDot(0, MsgType.LavaMsg.getType());
        }
    }

    enum MsgType {
        LavaMsg(0),
        FocusMag(1),
        Holiday(2);

        private int type = 0;

        MsgType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * 按消息类型设置底部对应tab的红点
     */
    private void handleRedDot(int unread, int type) {
        try {
            if (mBinding == null) {
                return;
            }
            if (type == MsgType.LavaMsg.getType()) {
                mBinding.bottomBar.getItem(HOME_TAB_THREE).setUnreadCount(unread);
            }
            if (type == MsgType.FocusMag.getType()) {
                mBinding.bottomBar.getItem(HOME_TAB_ONE).setUnreadCount(unread);
            }
            if (type == MsgType.Holiday.getType()) {
                mBinding.bottomBar.getItem(HOME_TAB_TWO).setUnreadCount(unread);
            }
        } catch (Exception e) {
            ExceptionUtil.printExceptionStackTrace(e);
        }
    }


    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        setCoverImage();
        mBinding.ivProgramCover.setOnClickListener(this);

        if (UserInfoUtil.isVisitUser()) {
            mBinding.bottomBar.setCurrentItem(HOME_TAB_TWO);
        }
    }

    @Override
    public boolean ifShowBottomPlayer() {
        return false;
    }

    @Override
    protected boolean isTop() {
        return false;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (UserInfoUtil.isVisitUser()) {
            EventBus.getDefault().post(new ToLoginMsg());
            return;
        }
        if (view.getId() == R.id.iv_program_cover) { //主fragment 的封面播放按钮
            if ((!MainActivity.isStop) && getMediaController() != null && getMediaController().getPlaybackState() != null &&
                    (getMediaController().getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING || getMediaController().getPlaybackState().getState() == PlaybackStateCompat.STATE_PAUSED)) {
                start(PlayingFragment.newInstance());
            } else {
                ToastUtils.getInstance().showShortToast(getResources().getString(R.string.no_play_songlist), ToastType.Warn);
            }
        }
    }


    private View getTabView(String tabTag) {
        View tabView = null;
        return tabView;
    }

    public void onConnected() {
        if (getActivity() != null) {
            MediaControllerCompat mediaController = MediaControllerCompat.getMediaController(getActivity());
            if (mediaController != null) {
                mediaController.registerCallback(mCallback);
                if (mediaController.getExtras() != null) {
                    setCoverImage();
                }
            }
        }
    }

    public void setCoverImage() {
        if (getActivity() != null) {
            MediaControllerCompat mediaController = MediaControllerCompat.getMediaController(getActivity());
            if (mediaController != null && mediaController.getExtras() != null && mediaController.getExtras().containsKey("args_program_detail")) {
                ProgramDetailBean programDetailBean = JsonUtil.fromJson(mediaController.getExtras().getString("args_program_detail"), ProgramDetailBean.class);
                if (programDetailBean != null) {
                    ImageLoader.loadImageWithView(getContext(), programDetailBean.getPicsrc(), mBinding.ivProgramCover);
                } else {
                    setNullCoverImage();
                }
            } else {
                setNullCoverImage();
            }
        } else {
            setNullCoverImage();
        }
    }

    public void setNullCoverImage() {
        ImageLoader.loadImageWithView(getContext(), "", mBinding.ivProgramCover);
    }

    private final MediaControllerCompat.Callback mCallback = new MediaControllerCompat.Callback() {
        @Override
        public void onSessionEvent(String event, Bundle extras) {
            super.onSessionEvent(event, extras);
            try {
                if (event.equals("event_changed_program")) {
                    setCoverImage();
                }
            } catch (Exception e) {
                ExceptionUtil.printExceptionStackTrace(e);
            }
        }

        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
            super.onPlaybackStateChanged(state);
            if (state != null && state.getState() == PlaybackStateCompat.STATE_PLAYING) {
                if (animator == null) {
                    animator = ObjectAnimator.ofFloat(mBinding.ivPlayingState,
                            "alpha", 0.2f, 0.7f, 0.2f);
                    animator.setDuration(3000);
                    animator.setRepeatCount(ObjectAnimator.INFINITE);
                    animator.start();
                } else {
                    if (animator.isPaused()) {
                        animator.resume();
                    }
                }
            } else {
                if (animator != null && animator.isRunning()) {
                    animator.pause();
                }
                if (mBinding != null) {
                    mBinding.ivPlayingState.setAlpha(0.2f);
                }
            }
        }
    };


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabChange(TabChangeHomeMsg tabChangeMsg) {
        String changeToTab = tabChangeMsg.getChangeToTab();
        String currentTab = tabChangeMsg.getCurrentTab();
        if (!TextUtils.isEmpty(changeToTab) && !changeToTab.equals(currentTab)) {
            changeToTab(currentTab, changeToTab);
        }
    }

    private void changeToTab(String currentTab, String changeToTab) {
        if (getActivity() != null) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            if (!TextUtils.isEmpty(currentTab)) {
                Fragment currentFragment = getFragment(currentTab);
                fragmentManager.beginTransaction().hide(currentFragment).commitAllowingStateLoss();
            }

            Fragment changeToTabFragment = getFragment(changeToTab);
            fragmentManager.beginTransaction().show(changeToTabFragment).commitAllowingStateLoss();

            changeTabStyle(currentTab, changeToTab);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toLogin(ToLoginMsg loginMsg) {
        //登录跳转统一管理
        if (!(getTopFragment() instanceof LoginFragment)) {
            startForResult(LoginFragment.newInstance(), FROM_MAIN_LOGIN_REQUESTCOED);
        }
    }


    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (requestCode == FROM_MAIN_LOGIN_REQUESTCOED && resultCode == FROM_MAIN_LOGIN_RESULTCOED) {
            EventBus.getDefault().post(new LoginSuccessMsg());
        }
    }

    private void changeTabStyle(String currentTabTag, String nextTabTag) {
        View selectedTab = getTabView(nextTabTag);
        View unSelectedTab = getTabView(currentTabTag);
        if (unSelectedTab != null) {
            unSelectedTab.setSelected(false);
        }
        if (selectedTab != null) {
            selectedTab.setSelected(true);
        }
        mCurrentTab = nextTabTag;
    }

    private Fragment getFragment(String tab) {
        CheckUtils.checkStringNull(tab);
        if (getActivity() != null) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            Fragment fragment = fragmentManager.findFragmentByTag(tab);
            Fragment tempFragment;
            if (fragment == null) {
                tempFragment = createFragment(tab);
                fragmentManager.beginTransaction().add(R.id.flContainer,
                        tempFragment, tab).commitAllowingStateLoss();
                return tempFragment;
            } else {
                return fragment;
            }
        }
        return null;
    }

    private String mCurrentTab = null;

    private Fragment createFragment(String tab) {
        switch (tab) {
            case "home_tab_mine":
                return BrandsFragmentV2.newInstance();
            case "home_tab_search":
                return ExploreFragment.newInstance();
            case "home_tab_account":
                return SettingFragment.newInstance();
            default:
                return null;
        }
    }

    ObjectAnimator animator;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (animator != null) {
            if (animator.isRunning())
                animator.cancel();
            animator = null;
        }
    }

    @Override
    protected View getFullScreenView() {
        if (mBinding != null) {
            return mBinding.llBottom;
        }
        return null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        LogUtils.d("onMainFragment", hidden + "");
        super.onHiddenChanged(hidden);
        if (hidden) { //stop video
            EventBus.getDefault().post(new StopVideoWebViewMsg());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMessage(MainTurnToTab action) {
        int position = (int) action.getData();
        mBinding.bottomBar.setCurrentItem(position);
    }

    /**
     * 展示播放条
     */
    public void showInterruptUI(Bundle bundle) {
        if (mBinding.rlInterrupt.getVisibility() != View.VISIBLE) {
            mBinding.rlInterrupt.setVisibility(View.VISIBLE);
        }
        ((TextView) mBinding.rlInterrupt.findViewById(R.id.title_interrupt_tv)).setText(bundle.getString("args_interrupt_name"));
        ((TextView) mBinding.rlInterrupt.findViewById(R.id.subtitle_interrupt_tv)).setText(bundle.getString("args_music_name"));
    }

    /**
     * 更新临时插播时间UI
     */
    public void updateInterruptTime(int position, int duration) {
        TextView tv_interrupt_position = (TextView) mBinding.rlInterrupt.findViewById(R.id.tv_interrupt_position);
        tv_interrupt_position.setText(makeShortTimeString(Math.round(position * 100f / 100f / 1000f)));
        TextView tv_interrupt_max_position = (TextView) mBinding.rlInterrupt.findViewById(R.id.tv_interrupt_max_position);

        if (tv_interrupt_max_position.getTag() == null || Integer.parseInt(String.valueOf(tv_interrupt_max_position.getTag())) != duration) {
            tv_interrupt_max_position.setText(makeShortTimeString(Math.round(duration * 100f / 100f / 1000f)));
            tv_interrupt_max_position.setTag(duration);
        }
        float progress = duration > 0 ? position / (duration / 100f * 100f) * 100f + 1 : 1;
        MaterialProgressBar materialProgressBar = (MaterialProgressBar) mBinding.rlInterrupt.findViewById(R.id.progressbar);
        if (materialProgressBar.getProgress() != progress) {
            materialProgressBar.setProgress(Math.round(progress));
        }
    }

    /**
     * 秒数转为时、分、秒格式的字符串
     */
    private String makeShortTimeString(final long time) {
        long hours, minutes, seconds;
        seconds = time;
        minutes = seconds / 60;
        seconds = seconds % 60;
        hours = minutes / 60;
        minutes = minutes % 60;

        return String.format(BaseApplication.getContext().getResources().getString(R.string.durationformatshort), hours, minutes, seconds);
    }

    public void hideInterruptUI() {
        if (mBinding.rlInterrupt.getVisibility() == View.VISIBLE) {
            mBinding.rlInterrupt.setVisibility(View.GONE);
        }
    }
}
