/*
 * Builds the app's main screen from route data: a bottom bar of tabs, one root fragment per tab, a
 * cover image for the current program and floating hardware and interruption panels. initView
 * reads the "tabbar" route list, adds a tab for each known route and creates fragments in the same
 * order. The tab listener then uses the tab position as an index into mFragments. EventBus
 * messages switch tabs, open login, update hardware state and handle H5 returns. A
 * MediaControllerCompat callback registered in onConnected and removed in onDestroy keeps the
 * cover image and a pulsing playing indicator current.
 */
package test.lava.business.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.TextView;

import com.PlayType;
import com.telredor.radio.MobLinkActivity;
import com.telredor.radio.R;
import com.telredor.radio.application.LavaApplication;
import com.telredor.radio.databinding.FragmentMainBinding;
import com.telredor.radio.message.H5InAppBean;
import com.telredor.radio.message.HasHardwareUserDeviceMsg;
import com.telredor.radio.message.HasNewFollowMsg;
import com.telredor.radio.message.HasNewHardwareMsg;
import com.telredor.radio.message.HasNewHolidayMsg;
import com.telredor.radio.message.HasNewScoreMsg;
import com.telredor.radio.message.MainTurnToTab;
import com.telredor.radio.message.PopToChildMsg;
import com.telredor.radio.message.StopInterruptMsg;
import com.telredor.radio.message.home.StartBrotherEvent;
import com.telredor.radio.message.home.TabChangeHomeMsg;
import com.telredor.radio.message.user.LoginSuccessMsg;
import com.telredor.radio.message.user.ToLoginMsg;
import com.telredor.radio.module.common.EnumPushType;
import com.telredor.radio.module.hardware.HardwareFragment;
import com.telredor.radio.module.main.BottomBar;
import com.telredor.radio.module.main.BottomBarTab;
import com.telredor.radio.module.main.activity.MainActivity;
import com.telredor.radio.module.main.fragment.FullScreenFragment;
import com.telredor.radio.module.main.vm.MainViewModel;
import com.telredor.radio.module.mine.AccountFragment;
import com.telredor.radio.module.mine.SettingFragment;
import com.telredor.radio.module.playing.PlayingUtil;
import com.telredor.radio.module.playing.ui.PlayingFragment;
import com.telredor.radio.module.register_login.LoginActivity;
import com.telredor.radio.module.register_login.LoginFragment;
import com.telredor.radio.module.register_login.WebJsFragment;
import com.telredor.radio.module.remote_control.RemoteControlFragment;
import com.telredor.radio.mqtt.Constant;
import com.mob.moblink.Scene;
import com.ralnozo.core.application.BaseApplication;
import com.ralnozo.core.bean.program.ProgramDetailBean;
import com.ralnozo.core.common.ApiConfig;
import com.ralnozo.core.constant.Constants;
import com.ralnozo.core.constant.type.ToastType;
import com.ralnozo.core.extra.glide.ImageLoader;
import com.ralnozo.core.utils.CheckUtils;
import com.ralnozo.core.utils.ExceptionUtil;
import com.ralnozo.core.utils.JsonUtil;
import com.ralnozo.core.utils.LogUtils;
import com.ralnozo.core.utils.NetWorkUtils;
import com.ralnozo.core.utils.StringUtils;
import com.ralnozo.core.utils.ToastUtils;
import com.ralnozo.core.utils.UserInfoUtil;
import com.ralnozo.core.utils.log4j.Log4j4Lava;
import com.ralnozo.core.utils.status.SinglerClickUntils;

import java.util.HashMap;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;
import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import test.lava.fragment.VsBrandsFragment;
import test.lava.fragment.VsExploreFragment;
import test.lava.fragment.VsQianqianHomeFragment;

import vscore.bean.RouterItemBean;
import vscore.bean.RouterListItemBean;
import vscore.bean.VsKey;
import vscore.net.VsAccess;

/**
 * Root fragment of the main screen; it hosts the tab fragments in flContainer and turns bus
 * messages into tab, login and hardware-panel changes.
 */
public class VsMainFragment extends FullScreenFragment {
	public static final String TAG = "VsMainFragment";


	/**
	 * Infinite alpha pulse on the playing-state icon; created on the first playing state and
	 * cancelled in onDestroy.
	 */
	ObjectAnimator animator;
	/**
	 * Last tab shown by the tab listener; the hardware tab never sets it because that branch
	 * returns first. HasNewHardwareMsg reads it.
	 */
	private int currentPosition;
	private FragmentMainBinding mBinding;
	/**
	 * Indexed by bottom-bar position: initView skips the same routes when adding tabs and
	 * fragments, so tab i shows mFragments[i].
	 */
	SupportFragment[] mFragments;
	private MainViewModel mViewModel;
	private int homeIndex = 0;
	/**
	 * Starts at 2 and is replaced when a discover_page route exists; that tab hides the hardware
	 * floating panel.
	 */
	private int discoverIndex = 2;
	private int meIndex = 0;
	private int hardposi = -1;
	boolean isH5OnApp = false;

	public static SupportFragment ONE_FRAGMENT;
	private int hardwarePosition = -1;
	/**
	 * Only tab a visitor may select without being sent to login; onLazyInitView points it at the
	 * first explore fragment.
	 */
	int index = 0;
	/**
	 * Holds the last msgNum from HasNewHardwareMsg; only the value 1 makes the hardware tab open
	 * remote control rather than the binding page.
	 */
	private int hardwareState = -1;//未知状态

	/**
	 * Maps each constant to a fixed int, 0 to 2, read through getType.
	 */
	enum MsgType {
		LavaMsg(0), FocusMag(1), Holiday(2);
		private int type;

		MsgType(int type) {
			this.type = type;
		}

		public int getType() {
			return type;
		}
	}

	/**
	 * Arguments start as an empty Bundle, so later setArguments calls are not needed.
	 */
	public static VsMainFragment newInstance() {
		Bundle bundle = new Bundle();
		VsMainFragment fragment = new VsMainFragment();
		fragment.setArguments(bundle);
		return fragment;
	}


	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		// The binding must exist before initView, which adds tabs to it and uses its container id.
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
		/*****************************拿到VS数据*******************************/
		RouterItemBean bean = VsKey.getRouteMap().get("tabbar");
		// Visitors skip this, and so does the host that is compared here; everyone else sends the
		// current version and asks for new route JSON.
		if(!UserInfoUtil.isVisitUser()&&	!"http://api-staging.example".equals(ApiConfig.HOST)) {
			Log4j4Lava.d(TAG,"给赵总发送vs版本号并获取vs新数据");
			VsAccess.vsSendCurrentVersion(UserInfoUtil.getUser().getMid(),"4.1.9");
			//拿到版本json
			VsAccess.initVsJson(UserInfoUtil.getUser().getMid(),"4.1.9");

		}

		// A null tabbar route leaves mFragments null and no tab selected; onLazyInitView checks
		// for that null.
		if (bean != null) {
			List<RouterListItemBean> list = bean.getRoute_list();
			/*根据VS数据发布的tab数量综述拼接粘贴一个fragment，然后add*/
			int count = 0;
			int indexs = 0;
			// First pass: adds one tab per recognised route and records the positions of the
			// special tabs and the tab to select first.
			for (RouterListItemBean routerListItemBean : list) {
				String[] color = new String[2];
				String[] title = new String[2];
				String[] imageurl = new String[2];
				// An empty per-item colour falls back to the shared default colour from
				// ui_normoal_value, for both the normal and selected states.
				color[0] = StringUtils.isEmpty(routerListItemBean.getNormal_color()) ?
						bean.getUi_normoal_value().getVs_normal_color() :
						routerListItemBean.getNormal_color();
				color[1] = StringUtils.isEmpty(routerListItemBean.getSelected_color()) ?
						bean.getUi_normoal_value().getVs_selected_color() :
						routerListItemBean.getSelected_color();
				title[0] = routerListItemBean.getNormal_title();
				title[1] = routerListItemBean.getSelected_title();
				imageurl[0] = routerListItemBean.getNormal_image();
				imageurl[1] = routerListItemBean.getSelected_image();
				int itemType = -1;
				// Converts the route string to an item type; routes not listed become -1 and get
				// neither a tab nor a fragment.
				switch (routerListItemBean.getRoute()) {
					//这几个是代码写死的路由
					case "home_page":
						itemType = 1;
						break;
					case "new_home_page":
						itemType = 2;
						break;
					case "discover_page":
						itemType = 3;
						break;
					case "user_hardwear":
						itemType = 4;
						break;
					case "profile_page":
						itemType = 5;
						break;
					case "player_page":
						itemType = 0;
						break;
					default:
						itemType = -1;
						break;
				}
				switch (itemType) {
					//根据Tab数量addItem。
					case 1:
						// count is the position the tab about to be added will take, since count
						// increases only after each addItem.
						homeIndex = count;
						mBinding.bottomBar.addItem(
								(new BottomBarTab(_mActivity, title, color, imageurl)));
						if (!UserInfoUtil.isVisitUser()) {
							// A later home_page item overrides an earlier one, so a logged-in user
							// starts on the last home_page tab. Example: routes home_page,
							// discover_page gives indexs 0.
							indexs = count;
						}

						count++;
						break;
					case 2:
						mBinding.bottomBar.addItem(
								(new BottomBarTab(_mActivity, title, color, imageurl)));
						// Visitors start on the last new_home_page or discover_page tab instead;
						// if none exists indexs stays 0.
						if (UserInfoUtil.isVisitUser()) {
							indexs = count;
						}
						count++;
						break;
					case 3:
						discoverIndex = count;
						mBinding.bottomBar.addItem(
								(new BottomBarTab(_mActivity, title, color, imageurl)));
						if (UserInfoUtil.isVisitUser()) {
							indexs = count;
						}
						count++;
						break;
					case 4:
						//同时确定硬件tab的下标
						hardposi = count;
						Log.d("hero", "bean=" + routerListItemBean.toString());
						mBinding.bottomBar.addItem(
								(new BottomBarTab(_mActivity, title, color, imageurl)));
						count++;
						break;
					case 5:
						Log.d("hero", "bean=" + routerListItemBean.toString());
						mBinding.bottomBar.addItem(
								(new BottomBarTab(_mActivity, title, color, imageurl)));
						count++;
						break;
					case 0:
						//如果是playingFragment 就把悬浮的播放栏显示出来。
						mBinding.playPageLayout.setVisibility(View.VISIBLE);
						break;
				}
			}

			//根据Tab的count new出Fragment[]的大小。
			mFragments = new SupportFragment[count];
			// mFragments was sized to the tab count, and this second pass must skip exactly the
			// routes the first pass skipped. Example: home_page, player_page, profile_page gives
			// two tabs and fragments at 0 and 1.
			int fragmentCount = 0;
			for (RouterListItemBean routerListItemBean : list) {

				int itemType = -1;
				Bundle bundle = new Bundle();
				switch (routerListItemBean.getRoute()) {
					case "home_page":
						itemType = 1;
						break;
					case "new_home_page":
						itemType = 2;
						break;
					case "discover_page":
						itemType = 3;
						break;
					case "user_hardwear":
						itemType = 4;
						break;
					case "profile_page":
						itemType = 5;
						break;
					case "player_page":
						itemType = 0;
						break;
					default:
						itemType = -1;
						break;

				}
				switch (itemType) {
					case 1:
						// The VSKEY argument tells the brands fragment which route data to show;
						// new_home_page below reuses the same class with its own key.
						bundle.putString("VSKEY", "home_page");
						mFragments[fragmentCount] = VsBrandsFragment.newInstance().setArgument(
								bundle);
						fragmentCount++;
						break;
					case 2:
						bundle.putString("VSKEY", "new_home_page");
						mFragments[fragmentCount] = VsBrandsFragment.newInstance().setArgument(
								bundle);
						fragmentCount++;
						break;
					case 3:
						mFragments[fragmentCount] = VsExploreFragment.newInstance();
						fragmentCount++;
						break;
					case 4:
						mFragments[fragmentCount] = HardwareFragment.newInstance();
						// Records which fragment slot is the hardware tab; the listener compares
						// selected positions with it.
						hardwarePosition = fragmentCount;
						fragmentCount++;
						break;
					case 5:
						mFragments[fragmentCount] = AccountFragment.newInstance();
						fragmentCount++;
						break;
				}
			}

			// Adds every tab fragment to flContainer and shows only the one at indexs; the bottom
			// bar is then marked to match.
			loadMultipleRootFragment(mBinding.flContainer.getId(), indexs, mFragments);
			mBinding.bottomBar.getItem(indexs).setSelect();
			// Static reference to the first tab fragment, overwritten each time initView runs.
			ONE_FRAGMENT = mFragments[0];
		}

		// Visitors who pick any tab other than index are sent to login and the switch is dropped.
		mBinding.bottomBar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
			@Override
			public void onTabSelected(int position, int prePosition) {
				//游客且切换时
				if (UserInfoUtil.isVisitUser() && position != index) {
					Log4j4Lava.d(TAG, "用户选中" + position + "去登录");
					EventBus.getDefault().post(new ToLoginMsg());
					return;
				}
				// The hardware tab never shows its own fragment: it starts remote control or the
				// binding web page, then resets the bar to the previous tab.
				if (position == hardwarePosition) {
					if (NetWorkUtils.isNetworkAvailable()) {
						//开始远控
						if (hardwareState == 1) {
							//远控
							Constants.fromHardwareFragment = 1101;
							// 1101 and 1102 in Constants.fromHardwareFragment record which of the
							// two hardware paths was taken.
							EventBus.getDefault().post(new StartBrotherEvent(RemoteControlFragment.newInstance()));
						} else {
							//绑定
							Constants.fromHardwareFragment = 1102;
							Bundle bundle = new Bundle();
							bundle.putString("url", Constants.HARD_INFO);
							bundle.putString("FROM", "user_device_info");
							// The binding page loads with caching off, so device info is fetched
							// each time.
							bundle.putInt("cache_mode", WebSettings.LOAD_NO_CACHE);
							EventBus.getDefault().post(
									new StartBrotherEvent(WebJsFragment.newInstance().setArgument(bundle)));
						}
						mBinding.bottomBar.setCurrentItem(prePosition);

						return;
					} else {
						mBinding.bottomBar.setCurrentItem(prePosition);
						ToastUtils.getInstance().showNetFailure("网络异常，请检查手机网络");
						return;
					}
				}
				// Only reached for ordinary tabs, so currentPosition is never the hardware slot.
				currentPosition = position;
				//硬件模块
				//以下讨论悬浮窗显示问题
				if (position == discoverIndex) {

					// The floating hardware panel appears only when hardwareState is 1 and the
					// user is not a visitor, never on the discover tab.
					mBinding.hardwareStateLayout.setVisibility(View.INVISIBLE);

				} else if (hardwareState == 1) {
					if (!UserInfoUtil.isVisitUser()) {
						mBinding.hardwareStateLayout.setVisibility(View.VISIBLE);
					} else {
						mBinding.hardwareStateLayout.setVisibility(View.GONE);
					}
				} else {
					mBinding.hardwareStateLayout.setVisibility(View.GONE);
				}

				Log4j4Lava.d(TAG, "用户选中" + position + ",prePosition=" + prePosition);
				// Both positions index mFragments directly, which relies on the tab and fragment
				// order built above.
				showHideFragment(mFragments[position], mFragments[prePosition]);

				mBinding.bottomBar.getItem(prePosition).setUnSelect();
				mBinding.bottomBar.getItem(position).setSelect();

			}

			@Override
			public void onTabUnselected(int position) {

			}

			@Override
			public void onTabReselected(int position) {
				LogUtils.e("xxx", "test");
			}
		});
		Log.d(TAG, "run: MobLinkActivity.mScene" + MobLinkActivity.mScene);
		// A link saved by MobLinkActivity is handled once: it is copied into a new Scene and the
		// static is cleared before onMobLink runs.
		if (MobLinkActivity.mScene != null) {
			Log4j4Lava.d(TAG, "run: MobLinkActivity.mScene" + MobLinkActivity.mScene);
			Scene scene = new Scene();
			scene.params = MobLinkActivity.mScene.params;
			scene.path = MobLinkActivity.mScene.path;
			MobLinkActivity.mScene = null;
			onMobLink(scene);
		}
	}

	@Override
	public void onLazyInitView(@Nullable Bundle savedInstanceState) {
		super.onLazyInitView(savedInstanceState);


		// Click handlers are set here, so clicks are only handled after the lazy init.
		setCoverImage();
		mBinding.ivProgramCover.setOnClickListener(this);
		mBinding.hardwareStateLayout.setOnClickListener(this);
		mBinding.rlInterrupt.findViewById(R.id.iv_close_interrupt).setOnClickListener(view ->
				EventBus.getDefault().post(new StopInterruptMsg()));
		//游客的情况
		if (UserInfoUtil.isVisitUser() && mFragments != null) {
			// For visitors, selects the first explore or qianqian home fragment and stores its
			// position in index and the bar's explore index. The loop stops at the first match.
			for (int i = 0; i < mFragments.length; i++) {
				if (mFragments[i] instanceof VsExploreFragment ||
						mFragments[i] instanceof VsQianqianHomeFragment) {
					mBinding.bottomBar.setCurrentItem(i);
					mBinding.bottomBar.setExploreIndex(i);
					index = i;
					return;
				}
			}
		}
	}


	@Override
	public void onClick(View view) {
		super.onClick(view);
		// Every click from a visitor goes to login, whichever view was tapped.
		if (UserInfoUtil.isVisitUser()) {

			EventBus.getDefault().post(new ToLoginMsg());

			return;
		}
		switch (view.getId()) {
			case R.id.iv_program_cover: {
				// The player page opens only when MainActivity.isStop is false and the session
				// reports playing or paused; any other state, or no controller, shows a warning
				// toast.
				if (!MainActivity.isStop && getMediaController()
						!=
						null && getMediaController().getPlaybackState() != null && (getMediaController().getPlaybackState()
						.getState() == PlaybackStateCompat.STATE_PLAYING || getMediaController().getPlaybackState().getState()
						==
						PlaybackStateCompat.STATE_PAUSED)) {
					start(PlayingFragment.newInstance());
				} else {
					ToastUtils.getInstance()
							.showShortToast(getResources().getString(R.string.no_play_songlist),
									ToastType.Warn);
				}
				break;
			}
			case R.id.hardware_state_layout: {
				try {
					if (!NetWorkUtils.isNetworkAvailable()) {
						ToastUtils.getInstance().showNetFailure("网络异常，请检查手机网络");
						return;
					}
					// Network is checked first; remote control then starts only when the
					// single-click check passes.
					if (SinglerClickUntils.singleClick()) {
						Constants.fromHardwareFragment = 1101;
						EventBus.getDefault().post(new StartBrotherEvent(RemoteControlFragment.newInstance()));
					}


				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onTabChange(TabChangeHomeMsg msg) {
		String changeToTab = msg.getChangeToTab();
		String currentTab = msg.getCurrentTab();
		// Ignored when the target tab is empty or equals the current tab.
		if (!TextUtils.isEmpty(changeToTab) && !changeToTab.equals(currentTab)) {
			changeToTab(currentTab, changeToTab);
		}
	}

	/**
	 * Works on the activity's fragment manager, not on mFragments. Without an activity it does
	 * nothing; an empty current tab skips the hide.
	 */
	private void changeToTab(String currentTab, String changeToTab) {
		if (getActivity() != null) {
			FragmentManager fm = getActivity().getSupportFragmentManager();
			if (!TextUtils.isEmpty(currentTab)) {
				Fragment currentFragment = getFragment(currentTab);
				// commitAllowingStateLoss lets these commits run after state is saved instead of
				// throwing.
				fm.beginTransaction().hide(currentFragment).commitAllowingStateLoss();
			}
			Fragment toFragment = getFragment(changeToTab);
			fm.beginTransaction().show(toFragment).commitAllowingStateLoss();
			changeTabStyle(currentTab, changeToTab);
		}
	}


	@Subscribe(threadMode = ThreadMode.MAIN)
	public void toLogin(ToLoginMsg msg) {
		if (!(getTopFragment() instanceof LoginFragment)) {
			// Opening login while LoginFragment is already on top would stack a second copy. The
			// request code is matched in onFragmentResult.
			startForResult(LoginFragment.newInstance(), FROM_MAIN_LOGIN_REQUESTCOED);
		}
	}

	private View getTabView(String tab) {

		return null;
	}

	private String mCurrentTab = null;

	/**
	 * getTabView returns null for every tab, so both view updates are skipped here and only
	 * mCurrentTab changes.
	 */
	private void changeTabStyle(String currentTab, String changeToTab) {
		View currentView = getTabView(currentTab);
		View toView = getTabView(changeToTab);
		if (currentView != null) {
			currentView.setSelected(false);
		}
		if (toView != null) {
			toView.setSelected(true);
		}
		mCurrentTab = changeToTab;
	}


	/**
	 * Reuses a fragment already tagged with the tab name; otherwise creates one and adds it to
	 * flContainer under that tag, so later calls find it.
	 */
	private Fragment getFragment(String tab) {
		CheckUtils.checkStringNull(tab);
		if (getActivity() != null) {


			android.support.v4.app.FragmentManager fm = getActivity().getSupportFragmentManager();
			Fragment fragment = fm.findFragmentByTag(tab);
			if (fragment == null) {
				fragment = createFragment(tab);
				fm.beginTransaction().add(R.id.flContainer, fragment, tab).commitAllowingStateLoss();
			}
			return fragment;
		}
		return null;
	}

	/**
	 * Maps the three tab keys to brands (home_page key), explore or settings fragments; any other
	 * key returns null.
	 */
	private Fragment createFragment(String tab) {
		Fragment fragment = null;
		int indexx=-1;


		switch(tab){
			case "home_tab_mine":
				indexx=0;
				break;
			case "home_tab_account":
				indexx=2;
				break;
			case "home_tab_search":
				indexx=1;
				break;
			default:
				break;

		}
		switch(indexx){
			case 0:
				Bundle bundle = new Bundle();
				bundle.putString("VSKEY", "home_page");
				fragment = VsBrandsFragment.newInstance().setArgument(bundle);
				break;
			case 1:
				fragment = VsExploreFragment.newInstance();
				break;
			case 2:
				fragment = SettingFragment.newInstance();
				break;
			default:
				break;
		}
		return fragment;
	}


	//new FocusTw Msg
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void handleMessage(HasNewFollowMsg msg) {
	}

	//is new lava score mag
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void handleMessage(HasNewScoreMsg msg) {

	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void handleMessage(HasNewHolidayMsg msg) {


	}





	@Subscribe(threadMode = ThreadMode.MAIN)
	public void handleMessage(MainTurnToTab tab) {
		// The message data must be an int position on the bottom bar.
		int data = (int) tab.getData();
		mBinding.bottomBar.setCurrentItem(data);

	}


	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}


	@Override
	public boolean ifShowBottomPlayer() {
		return false;
	}

	@Override
	protected boolean isTop() {
		return false;
	}


	@Subscribe(threadMode = ThreadMode.MAIN)
	public void handleMessage(HasNewHardwareMsg msg) {
		// Ignored while Constant.isDevice is set, and also when the count equals hardwareState or
		// the binding is gone.
		int msgNum = (int) msg.getData();
		Log.d(TAG, "handleMessage: msgNum = " + msgNum + "    Constant.isDevice = " + Constant.isDevice);
		if (Constant.isDevice) return;

		if (msgNum != hardwareState && mBinding != null && mBinding.hardwareStateLayout != null) {
			// A positive count slides the panel in, but shows it only when the current tab is 0 or
			// 1. Zero or less hides it. Example: state -1, message 3 gives animation and state 3.
			if (msgNum > 0) {
				hardWareAnimation();
				if (currentPosition == 0 || currentPosition == 1) {
					mBinding.hardwareStateLayout.setVisibility(View.VISIBLE);
				}
			} else {
				mBinding.hardwareStateLayout.setVisibility(View.INVISIBLE);
			}
			hardwareState = msgNum;
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void handleMessage(HasHardwareUserDeviceMsg msg) {
		int msgNum = (int) msg.getData();

		// Only value 2 acts: it hides the panel, sets hardwareState to 0, restores the static
		// volume values and pops back to this fragment.
		if (msgNum == 1) {

		} else if (msgNum == 2) {

			mBinding.hardwareStateLayout.setVisibility(View.INVISIBLE);

			hardwareState = 0;
			LavaApplication.HardwareMaxVomule = 16;
			LavaApplication.HardwareVomule = -1;
			// Passing false keeps this fragment and removes the fragments stacked above it.
			popTo(VsMainFragment.class, false, new Runnable() {
				@Override
				public void run() {

				}
			});
		}
	}


	public void hardWareAnimation() {

		// Slides the panel 240 pixels in from the right to its resting place over 800 ms.
		ObjectAnimator.ofFloat(mBinding.hardwareStateLayout, "translationX", 240f, 0).setDuration(800).start();
	}


	@Override
	protected View getFullScreenView() {
		// Null until onCreateView has set the binding.
		return mBinding != null ? mBinding.llBottom : null;
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		// Falls back to MainActivity.mainActivity when detached, so the callback added in
		// onConnected can still be removed.
		MediaControllerCompat controller = MediaControllerCompat.getMediaController(
				getActivity() != null ? getActivity() : MainActivity.mainActivity);
		if (controller != null) {
			controller.unregisterCallback(mCallback);
		}

		// Cancelling the infinite pulse and dropping the reference stops it from animating a
		// destroyed view.
		if (animator != null) {
			if (animator.isRunning()) {
				animator.cancel();
			}
			animator = null;
		}
	}

	/**
	 * The login request code; onFragmentResult acts only when login answers with the result code
	 * below.
	 */
	public static final int FROM_MAIN_LOGIN_REQUESTCOED = 4096;
	public static final int FROM_MAIN_LOGIN_RESULTCOED = 4097;

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void handleMessage(PopToChildMsg msg) {
		String data = (String) msg.getData();
		// Pops back to this fragment when the data is the hardware fragment's simple class name.
		if (TextUtils.equals(HardwareFragment.class.getSimpleName(), data)) {
			popTo(VsMainFragment.class, false, new Runnable() {
				@Override
				public void run() {

				}
			});

		}
	}


	@Override
	public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
		super.onFragmentResult(requestCode, resultCode, data);
		// A matching request and result pair means login finished, so a LoginSuccessMsg goes out
		// to subscribers.
		if (requestCode == FROM_MAIN_LOGIN_REQUESTCOED && resultCode == FROM_MAIN_LOGIN_RESULTCOED) {
			Log4j4Lava.d("VsMianFragemnt", "onFragmentResult: ");
			EventBus.getDefault().post(new LoginSuccessMsg());
		}
	}


	/**
	 * Handles two push types from link parameters: program pushes start playback and H5 pushes
	 * open a web page in place of the tabs. Empty or null parameters do nothing.
	 */
	public void onMobLink(Scene scene) {
		HashMap<String, Object> params = scene.params;
		if (params != null && params.size() > 0) {
			if (params.containsKey("push_type") && String.valueOf(
					params.get("push_type")).equals(EnumPushType.ProgramType.getType())) {
				String program_id = String.valueOf(params.get("push_id"));
				// Browse-only accounts get a warning and no playback. Visitors, or users without a
				// token, go to LoginActivity.
				if (UserInfoUtil.isSuser()) {
					ToastUtils.getInstance().showShortToast("您的账户只有浏览权限，没有播放权限。", ToastType.Warn);
					return;
				}
				if (UserInfoUtil.isVisitUser() || TextUtils.isEmpty(UserInfoUtil.getUserToken())) {
					Intent i = new Intent(getActivity(), LoginActivity.class);
					startActivity(i);
					return;
				}
				String push_program_string = String.valueOf(params.get("push_program_string"));
				// The Handler is built on the calling thread's looper, so each retry runs on that
				// thread.
				Handler ha = new Handler();

				// 等待媒体控制器就绪后再播放，未就绪时每秒重试
				ha.post(new Runnable() {
					@Override
					public void run() {
						// Retries every 1000 ms until the activity has a media controller. Once
						// the activity is gone it stops without playing.
						if (getActivity() != null && MediaControllerCompat.getMediaController(getActivity()) != null) {
							Log4j4Lava.d("onMobLink", "run: getMediaController");
							PlayingUtil.isCanPlayPlayPlayList(
									program_id,
									(MainActivity) getActivity(),
									push_program_string,
									PlayType.remote_push.name(),
									""
							);
						} else if (getActivity() != null) {
							Log.d("onMobLink", "run: getMediaController  8888888888");
							ha.postDelayed(this, 1000);
						}
					}
				});


			} else if (params.containsKey("push_type") && String.valueOf(
					params.get("push_type")).equals(EnumPushType.H5Type.getType())) {
				// Without a connection the H5 push is dropped. Otherwise the bottom tabs are
				// hidden and isH5OnApp records that H5InAppBean should restore them.
				if (!NetWorkUtils.isConnected()) {
					return;
				}

				isH5OnApp = true;
				mBinding.llBottomTab.setVisibility(View.GONE);
				String h5Title = String.valueOf(params.get("push_h5Title"));
				Bundle bundle = new Bundle();
				bundle.putString("url", String.valueOf(params.get("push_h5URL")));
				bundle.putString("title", h5Title);
				bundle.putInt("cache_mode", WebSettings.LOAD_NO_CACHE);
				// The web page is loaded as a root fragment in the same container as the tab
				// fragments.
				loadRootFragment(mBinding.flContainer.getId(), WebJsFragment.newInstance().setArgument(bundle),
						true, true);
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void handleMessage(H5InAppBean bean) {
		// Restores the tab bar only if an H5 push hid it, and clears the flag so it happens once.
		if (isH5OnApp) {
			isH5OnApp = false;
			mBinding.llBottomTab.setVisibility(View.VISIBLE);
		}
	}

	public void showInterruptUI(Bundle bundle) {
		// Shows the interruption panel with its name and music title from the bundle keys.
		if (mBinding.rlInterrupt.getVisibility() != View.VISIBLE) {
			mBinding.rlInterrupt.setVisibility(View.VISIBLE);
		}
		((TextView) mBinding.rlInterrupt.findViewById(R.id.title_interrupt_tv)).setText(
				bundle.getString("args_interrupt_name"));
		((TextView) mBinding.rlInterrupt.findViewById(R.id.subtitle_interrupt_tv)).setText(
				bundle.getString("args_music_name"));
	}

	public void updateInterruptTime(int millis_position, int millis_duration) {
		// duration / 100f * 100f equals duration, so this is percent plus 1. Example: 30000 of
		// 60000 gives 51; a zero duration gives 1.
		float progressRatio = millis_duration > 0 ? millis_position / (millis_duration / 100f * 100f) * 100f + 1 : 1;
		MaterialProgressBar progress = (MaterialProgressBar) mBinding.rlInterrupt.findViewById(R.id.progressbar);

		// Compares the float with the current int progress and rounds before setting it.
		if (progress.getProgress() != progressRatio) {
			progress.setProgress(Math.round(progressRatio));
		}
	}

	private String makeShortTimeString(long msec) {
		long hours, minutes, seconds;
		long milliseconds = msec;

		// Splits the value by 3600 and 60. Example: 3725 gives 1 hour, 2 minutes, 5 seconds,
		// formatted with durationformatshort.
		hours = milliseconds / 3600;
		milliseconds %= 3600;

		minutes = milliseconds / 60;
		milliseconds %= 60;

		seconds = milliseconds;

		return String.format(
				BaseApplication.getContext().getResources().getString(R.string.durationformatshort),
				hours,
				minutes,
				seconds);
	}

	public void hideInterruptUI() {
		if (mBinding.rlInterrupt.getVisibility() == View.VISIBLE) {
			mBinding.rlInterrupt.setVisibility(View.GONE);
		}
	}

	/**
	 * Registered by onConnected and removed in onDestroy; reloads the cover when the program
	 * changes and drives the playing pulse.
	 */
	private final MediaControllerCompat.Callback mCallback = new MediaControllerCompat.Callback() {
		@Override
		public void onSessionEvent(String event, Bundle extras) {
			super.onSessionEvent(event, extras);
			try {
				// Errors while reloading the cover are logged, so they do not escape the media
				// callback.
				switch (event) {
					case "event_changed_program": {
						setCoverImage();
						break;
					}

					default:
						break;
				}
			} catch (Exception e) {
				ExceptionUtil.printExceptionStackTrace(e);
			}

		}

		@Override
		public void onPlaybackStateChanged(PlaybackStateCompat state) {
			super.onPlaybackStateChanged(state);
			// On playing, the pulse is created once and later resumed. Any other state, or a null
			// state, pauses it and leaves the icon at 0.2 alpha.
			if (state != null && state.getState() == PlaybackStateCompat.STATE_PLAYING) {
				if (animator == null) {
					animator = ObjectAnimator.ofFloat(mBinding.ivPlayingState, "alpha", 0.2f, 0.7f, 0.2f);
					animator.setDuration(3000);
					// Fades 0.2 to 0.7 and back over 3000 ms, repeating until paused or cancelled.
					animator.setRepeatCount(ValueAnimator.INFINITE);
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


	/**
	 * Must run once the controller exists, or the cover and pulse never get session updates. The
	 * cover is set only when the controller has extras.
	 */
	public void onConnected() {
		MediaControllerCompat controller = MediaControllerCompat.getMediaController(
				getActivity() != null ? getActivity() : MainActivity.mainActivity);
		if (controller != null) {
			controller.registerCallback(mCallback);
			if (controller.getExtras() != null) {
				setCoverImage();
			}
		}
	}


	/**
	 * Loads the cover from the picsrc of the ProgramDetailBean stored as JSON under
	 * args_program_detail in the controller extras. If there is no activity, controller, extras,
	 * key or parsed bean, it calls setNullCoverImage instead.
	 */
	public void setCoverImage() {
		if (getActivity() != null) {


			MediaControllerCompat controller = MediaControllerCompat.getMediaController(getActivity());
			if (controller != null && controller.getExtras() != null) {
				if (controller.getExtras().containsKey("args_program_detail")) {
					ProgramDetailBean programDetailBean = JsonUtil.fromJson(
							controller.getExtras().getString("args_program_detail"),
							ProgramDetailBean.class);
					if (programDetailBean != null) {
						ImageLoader.loadImageWithView(getContext(), programDetailBean.getPicsrc(),
								mBinding.ivProgramCover);
					} else {
						setNullCoverImage();
					}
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


	/**
	 * Gives the loader an empty image source for the cover view.
	 */
	public void setNullCoverImage() {
		ImageLoader.loadImageWithView(getContext(), "", mBinding.ivProgramCover);
	}
}
