/*
 * Maps subscriber classes to the event-handling methods each declares, so EventBus can learn a
 * class's subscriptions from a table instead of scanning its methods with reflection. A static
 * initializer fills one shared map once, when the class is first loaded, and getSubscriberInfo
 * only reads from it afterwards. EventBus calls getSubscriberInfo with the concrete class being
 * registered and then with each superclass in turn. An entry maps a method name and an event type
 * to a thread mode, and optionally a priority and a sticky flag. Method names and parameter types
 * must match the subscriber classes exactly, because EventBus resolves each entry by name and type
 * when a class is registered.
 */
package com.telredor.radio.application;

import com.telredor.radio.dialog.PopupClockClose;
import com.telredor.radio.dialog.PopupDeviceChannelList;
import com.telredor.radio.dialog.Popup_CollectProgramToFolder;
import com.telredor.radio.dialog.Popup_CreateCollectFolder;
import com.telredor.radio.dialog.Popup_DeleteProgramFromFolder;
import com.telredor.radio.message.AgreementMsg;
import com.telredor.radio.message.AttentionEventStateMsg;
import com.telredor.radio.message.CloseInterruptMsg;
import com.telredor.radio.message.CollectFolderChangeMessage;
import com.telredor.radio.message.CollectOperateMessage;
import com.telredor.radio.message.DelayedPlayPlanMsg;
import com.telredor.radio.message.DownProgramTaskMessage;
import com.telredor.radio.message.ExitAppMessage;
import com.telredor.radio.message.ExploreTurnToTab;
import com.telredor.radio.message.FinishClockCloseMsg;
import com.telredor.radio.message.FocusDjStateMsg;
import com.telredor.radio.message.FocusEventStateMsg;
import com.telredor.radio.message.GlobalMessage;
import com.telredor.radio.message.H5InAppBean;
import com.telredor.radio.message.HasHardwareChannelMsg;
import com.telredor.radio.message.HasHardwareUserDeviceMsg;
import com.telredor.radio.message.HasNewEnergyMsg;
import com.telredor.radio.message.HasNewFollowMsg;
import com.telredor.radio.message.HasNewHardwareMsg;
import com.telredor.radio.message.HasNewHolidayMsg;
import com.telredor.radio.message.HasNewLavaMsg;
import com.telredor.radio.message.HasNewScoreMsg;
import com.telredor.radio.message.LoginErrorMsg;
import com.telredor.radio.message.LoginMsg;
import com.telredor.radio.message.MainTurnToTab;
import com.telredor.radio.message.MoblinkMsg;
import com.telredor.radio.message.MyIndustryPlayFailMsg;
import com.telredor.radio.message.PausePlayEventStateMsg;
import com.telredor.radio.message.PausePlayPlanEventStateMsg;
import com.telredor.radio.message.PayFragPop;
import com.telredor.radio.message.PlayEventStateMsg;
import com.telredor.radio.message.PlayScenePlayEvent;
import com.telredor.radio.message.PlayTypeMsg;
import com.telredor.radio.message.PopToChildMsg;
import com.telredor.radio.message.RecordChangeTimeMsg;
import com.telredor.radio.message.RemoteControlVolumeMsg;
import com.telredor.radio.message.ResumePlayMsg;
import com.telredor.radio.message.ResumePlayPlanEventStateMsg;
import com.telredor.radio.message.ScrollEventMsg;
import com.telredor.radio.message.SetPwdSucMsg;
import com.telredor.radio.message.StartClockCloseMsg;
import com.telredor.radio.message.StartInterruptMsg;
import com.telredor.radio.message.StartPlayEventStateMsg;
import com.telredor.radio.message.StartPlayPlanEventStateMsg;
import com.telredor.radio.message.StopClockCloseMsg;
import com.telredor.radio.message.StopPlayPlanEventStateMsg;
import com.telredor.radio.message.StopVideoWebViewMsg;
import com.telredor.radio.message.SwitchIndustryMsg;
import com.telredor.radio.message.TickClockCloseMsg;
import com.telredor.radio.message.ToMainActivityMsg;
import com.telredor.radio.message.TurnToTab;
import com.telredor.radio.message.UpgradeMsg;
import com.telredor.radio.message.UserUpdateSceneEvent;
import com.telredor.radio.message.VspagerLoadMore;
import com.telredor.radio.message.home.BottomEvent;
import com.telredor.radio.message.home.PlanPopWindowEvent;
import com.telredor.radio.message.home.StartBrotherEvent;
import com.telredor.radio.message.home.TabChangeHomeMsg;
import com.telredor.radio.message.user.LoginSuccessMsg;
import com.telredor.radio.message.user.RegistSuccBackActivityMsg;
import com.telredor.radio.message.user.Scenebean;
import com.telredor.radio.message.user.ThirdPartyLoginMsg;
import com.telredor.radio.message.user.ToLoginMsg;
import com.telredor.radio.message.user.UserAddressUpdateMsg;
import com.telredor.radio.message.user.UserMobileUpdateMsg;
import com.telredor.radio.message.user.UserSnameUpdateMsg;
import com.telredor.radio.message.user.UserUnameUpdateMsg;
import com.telredor.radio.module.device.fragment.DeviceVolumeFragment;
import com.telredor.radio.module.device.fragment.HardNetFragment;
import com.telredor.radio.module.framework.FrameworkActivity;
import com.telredor.radio.module.main.activity.MainActivity;
import com.telredor.radio.module.main.fragment.FullScreenFragment;
import com.telredor.radio.module.main.fragment.MainFragment;
import com.telredor.radio.module.mine.AccountFragment;
import com.telredor.radio.module.mine.AccountInfoFragment;
import com.telredor.radio.module.mine.BrandsFragment;
import com.telredor.radio.module.mine.BrandsFragmentV2;
import com.telredor.radio.module.mine.BrandsFragmentV3;
import com.telredor.radio.module.mine.CollectDetailFragment;
import com.telredor.radio.module.mine.CollectFragment;
import com.telredor.radio.module.mine.DownFragment;
import com.telredor.radio.module.mine.DownManagerFragment;
import com.telredor.radio.module.mine.DowningFragment;
import com.telredor.radio.module.mine.FollowBrandsFragment;
import com.telredor.radio.module.mine.FollowDJFragment;
import com.telredor.radio.module.mine.FollowGenreFragment;
import com.telredor.radio.module.mine.FollowIndustryFragment;
import com.telredor.radio.module.mine.FollowSenceFragment;
import com.telredor.radio.module.mine.MineFragment;
import com.telredor.radio.module.mine.MyActivityFragment;
import com.telredor.radio.module.mine.PayFragment;
import com.telredor.radio.module.mine.PlanFragment;
import com.telredor.radio.module.mine.ProgramListFragment;
import com.telredor.radio.module.mine.RecordFragment;
import com.telredor.radio.module.mine.SetFragment;
import com.telredor.radio.module.mine.SettingFragment;
import com.telredor.radio.module.mine.VoiceCallWaitingFragment;
import com.telredor.radio.module.mine.VsCollectFragment;
import com.telredor.radio.module.mine.VsDownFragment;
import com.telredor.radio.module.mine.VsFollowBrandsFragment;
import com.telredor.radio.module.mine.VsMoreRecordFragment;
import com.telredor.radio.module.mine.VsRecordFragment;
import com.telredor.radio.module.playing.ui.PlayingFragment;
import com.telredor.radio.module.register_login.AdWebJsFragment;
import com.telredor.radio.module.register_login.LoginActivity;
import com.telredor.radio.module.register_login.LoginBindingPhoneFragment;
import com.telredor.radio.module.register_login.LoginFragment;
import com.telredor.radio.module.register_login.WebJsFragment;
import com.telredor.radio.module.remote_control.RemoteControlFragment;
import com.telredor.radio.module.search.BrandDetailFragment;
import com.telredor.radio.module.search.DJProgramListFragment;
import com.telredor.radio.module.search.ExploreDJFragment;
import com.telredor.radio.module.search.ExploreFragment;
import com.telredor.radio.module.search.ExploreHotFragment;
import com.telredor.radio.module.search.ExploreIndustryFragment;
import com.telredor.radio.module.search.ExploreSceneFragment;
import com.telredor.radio.module.search.IndustryDetailFragment;
import com.telredor.radio.module.splash.AdActivity;
import com.telredor.radio.module.splash.SplashActivity;
import com.telredor.radio.viewmodel.BaseViewModel;
import com.telredor.radio.widget.LavaBottomPlayer;
import com.ralnozo.core.bean.NetMessage;
import com.ralnozo.core.bean.app.OnKeyClick;
import com.ralnozo.core.bean.program.ProgramDetailBean;
import com.ralnozo.core.bean.program.ShowPayState;
import com.ralnozo.core.bean.program.ShowVipDialogBug;
import com.ralnozo.core.message.DownWhatMessage;
import com.ralnozo.core.message.GetTimeMsg;
import com.ralnozo.core.message.OnOffMsg;
import com.ralnozo.core.message.PlanDownMsg;
import com.ralnozo.core.message.SelectIndustryMsg;
import com.ralnozo.core.message.SyncUserDownProgramMsg;
import com.ralnozo.core.message.ToLoginTokenMsg;
import com.ralnozo.core.message.UserDownProgramMsg;
import com.ralnozo.core.message.UserInfoChangeMsg;
import com.ralnozo.core.message.UserInfoVIPMsg;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

import test.lava.business.fragment.VsMainFragment;
import test.lava.card.RecycleViewTitleOne;
import test.lava.fragment.VsBrandsFragment;
import test.lava.fragment.VsExploreFragment;
import test.lava.fragment.VsExploreHotFragment;
import test.lava.fragment.VsQianqianHomeFragment;

import vscore.bean.SelfActionBean;

/** Index of subscriber methods so EventBus can skip reflection lookups. */
public class EventBusIndex implements SubscriberInfoIndex {
    /**
     * Keyed by the exact subscriber class. A HashMap keyed by Class matches only that exact class,
     * so a subclass that is not listed gets no entry even when its parent has one. It is written
     * only inside the static initializer and read afterwards. The JVM's class-initialization lock
     * makes the filled map visible to every thread that later reads it.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        // Created before any putIndex call, because putIndex writes into this field. Adding an
        // entry above this assignment would throw a NullPointerException while the class
        // initializes.
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // Every entry passes true as the second argument, so after reading this class's methods
        // EventBus also checks the superclasses. Entries that use only a name, an event type and a
        // thread mode get priority 0 and are not sticky. When the same event is posted,
        // networkStateChanged and onStartPlayCollectEvent run on the Android main thread.
        putIndex(new SimpleSubscriberInfo(VsExploreHotFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("networkStateChanged", NetMessage.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onStartPlayCollectEvent", PlayTypeMsg.class, ThreadMode.MAIN),
        }));

        // onUserSetSnameEvent appears twice, once for UserSnameUpdateMsg and once for
        // UserUnameUpdateMsg. EventBus looks up each entry by name and parameter type, so the
        // fragment must declare two methods with that name, one for each message type. If one of
        // them is renamed or its parameter changes, registering the fragment throws an
        // EventBusException.
        putIndex(new SimpleSubscriberInfo(AccountInfoFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onUserSetSnameEvent", UserSnameUpdateMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onUserSetSnameEvent", UserUnameUpdateMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onUserSetAddressEvent", UserAddressUpdateMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onUserSetPhoneEvent", UserMobileUpdateMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("handleIndustryMsg", SwitchIndustryMsg.class, ThreadMode.MAIN),
        }));

        // A single subscription. MainActivity also subscribes to ScrollEventMsg, so one post
        // reaches both classes while both are registered.
        putIndex(new SimpleSubscriberInfo(FullScreenFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("scrollEvent", ScrollEventMsg.class, ThreadMode.MAIN),
        }));

        // StartInterruptMsg is also handled by PlayingFragment, VsBrandsFragment and
        // BrandsFragmentV2. A single post therefore reaches up to four listed classes, depending
        // on which instances are registered at that moment.
        putIndex(new SimpleSubscriberInfo(VoiceCallWaitingFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("closeInterruptEvent", CloseInterruptMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("startInterruptEvent", StartInterruptMsg.class, ThreadMode.MAIN),
        }));

        // The delayed method takes Boolean. With EventBus's default event inheritance, any Boolean
        // posted anywhere in the app is delivered to it while this fragment is registered. The
        // ProgramDetailBean entry works the same way for every post of that bean type.
        putIndex(new SimpleSubscriberInfo(RemoteControlFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("stateCollectprogramPop", ProgramDetailBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("delayed", Boolean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("getHardChannelUpdate", HasHardwareChannelMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("handleMessage", HasNewHardwareMsg.class, ThreadMode.MAIN),
        }));

        // The method is called receiveLoginMsg, but the event type registered here is
        // SwitchIndustryMsg, not LoginMsg. Delivery follows the type, so this handler runs only
        // for SwitchIndustryMsg posts.
        putIndex(new SimpleSubscriberInfo(SettingFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("receiveLoginMsg", SwitchIndustryMsg.class, ThreadMode.MAIN),
        }));

        // Three independent handlers. Each runs on the main thread, so handlers that touch views
        // need no thread switch here.
        putIndex(new SimpleSubscriberInfo(DownFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("handleUserDownMessage", DownProgramTaskMessage.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("handlePlanDownMessage", PlanDownMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onStartPlayCollectEvent", PlayTypeMsg.class, ThreadMode.MAIN),
        }));

        // The largest set among the play-related subscribers. The three clock-close events
        // TickClockCloseMsg, FinishClockCloseMsg and StopClockCloseMsg each map to their own
        // method. PopupClockClose shares the tick and finish events, so both receive every tick
        // while registered.
        putIndex(new SimpleSubscriberInfo(PlayingFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onStopPlayPlanEvent", StopPlayPlanEventStateMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onPausePlayPlanEvent", PausePlayPlanEventStateMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onProgramDownloadEvent", UserDownProgramMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("collectProgramEvent", CollectFolderChangeMessage.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("handleUserDownMessage", DownProgramTaskMessage.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onTickClockClose", TickClockCloseMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onFinishClockClose", FinishClockCloseMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("stopClockClose", StopClockCloseMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("startInterruptEvent", StartInterruptMsg.class, ThreadMode.MAIN),
        }));

        // Two overloads of handleMsg, one taking RegistSuccBackActivityMsg and one taking
        // LoginErrorMsg. Keeping both parameter types matching the declared methods is what lets
        // EventBus tell them apart.
        putIndex(new SimpleSubscriberInfo(LoginFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("handleThirdPartyLoginMsg", ThirdPartyLoginMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("handleMsg", RegistSuccBackActivityMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("handleMsg", LoginErrorMsg.class, ThreadMode.MAIN),
        }));

        // A single main-thread handler for RemoteControlVolumeMsg.
        putIndex(new SimpleSubscriberInfo(DeviceVolumeFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onVolumeChanged", RemoteControlVolumeMsg.class, ThreadMode.MAIN),
        }));

        // Three main-thread handlers. NetMessage is also subscribed by several fragments, so a
        // network change fans out to every registered class listed for that type.
        putIndex(new SimpleSubscriberInfo(SplashActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("receiveLoginMsg", LoginMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("receiveNetMsg", NetMessage.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onUpgradeEvent", UpgradeMsg.class, ThreadMode.MAIN),
        }));

        // handlePlanDownMessage is listed for both PlanDownMsg and SyncUserDownProgramMsg, which
        // means two overloads with the same name. DownWhatMessage and NetMessage are handled by
        // other listed classes as well.
        putIndex(new SimpleSubscriberInfo(DowningFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("handleDownWhatMessage", DownWhatMessage.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("handlePlanDownMessage", PlanDownMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("handlePlanDownMessage", SyncUserDownProgramMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("handleUserDownMessage", DownProgramTaskMessage.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("networkStateChanged", NetMessage.class, ThreadMode.MAIN),
        }));

        // This entry has no thread mode, so EventBus uses its default POSTING mode. onGlobal then
        // runs on whatever thread posted the GlobalMessage, and may run off the main thread.
        putIndex(new SimpleSubscriberInfo(FrameworkActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onGlobal", GlobalMessage.class),
        }));

        // onGlobal has no thread mode and so runs on the posting thread, while startBrother is
        // delivered on the main thread. Because superclass checking is on, a subclass that is not
        // listed still gets these two methods once EventBus reaches this class while walking up
        // the hierarchy.
        putIndex(new SimpleSubscriberInfo(LavaBaseActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onGlobal", GlobalMessage.class),
            new SubscriberMethodInfo("startBrother", StartBrotherEvent.class, ThreadMode.MAIN),
        }));

        // A single main-thread handler for PlayTypeMsg. That event type has the most subscribers
        // in this table.
        putIndex(new SimpleSubscriberInfo(ExploreIndustryFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onStartPlayCollectEvent", PlayTypeMsg.class, ThreadMode.MAIN),
        }));

        // networkStateChanged uses BACKGROUND mode. A NetMessage posted from the main thread
        // reaches this method on an EventBus background thread, and one posted from any other
        // thread is handled on that same thread. The method must not touch views directly.
        // onDelayedPlayPlan receives BaseResp events.
        putIndex(new SimpleSubscriberInfo(PayFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onPop", PayFragPop.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onDelayedPlayPlan", BaseResp.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("networkStateChanged", NetMessage.class, ThreadMode.BACKGROUND),
        }));

        // Handles attention changes and play-type changes on the main thread.
        // FollowBrandsFragment, FollowIndustryFragment, FollowSenceFragment and
        // VsFollowBrandsFragment also subscribe to AttentionEventStateMsg.
        putIndex(new SimpleSubscriberInfo(FollowGenreFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("handleMsg", AttentionEventStateMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onStartPlayCollectEvent", PlayTypeMsg.class, ThreadMode.MAIN),
        }));

        // The popups in this table are registered like any other subscriber. They receive
        // CollectOperateMessage only while registered.
        putIndex(new SimpleSubscriberInfo(Popup_CollectProgramToFolder.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onCollectOpreateMessage", CollectOperateMessage.class, ThreadMode.MAIN),
        }));

        // The longest single class entry, with 19 subscriptions. Two of its methods are named
        // StartPlayEventStateMsg and PausePlayEventStateMsg, the same as their event types, and
        // the lookup uses those exact strings. handleMessage is overloaded for seven event types.
        // Two of them are the nested RecycleViewTitleOne types, written here with their outer
        // class.
        putIndex(new SimpleSubscriberInfo(VsBrandsFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("loginSuccess", LoginSuccessMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("StartPlayEventStateMsg", StartPlayEventStateMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("PausePlayEventStateMsg", PausePlayEventStateMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("handleUserInfoMsg", UserInfoChangeMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onStartPlayCollectEvent", PlayTypeMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("startInterruptEvent", StartInterruptMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onCollectOpreateMessage", CollectOperateMessage.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("handleIndustryMsg", SwitchIndustryMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onUserSetSnameEvent", UserSnameUpdateMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onProgramDownloadEvent", UserDownProgramMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("handleMessage", HasNewFollowMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("handleMessage", MyIndustryPlayFailMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("handleUserDownMessage", DownProgramTaskMessage.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("handleMessage", UserUpdateSceneEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("handleMessage", RecycleViewTitleOne.CollectSceneEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("handleMessage", PlayScenePlayEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("handleMessage", RecycleViewTitleOne.PlaySceneEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("handleMessage", HasNewLavaMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("handleUserVIPMsg", UserInfoVIPMsg.class, ThreadMode.MAIN),
        }));

        // A single handler. The splash screen moves on to the main screen only if this activity is
        // registered when ToMainActivityMsg is posted, because the entry is not sticky and a post
        // made before registration is not replayed.
        putIndex(new SimpleSubscriberInfo(AdActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("toMainActivity", ToMainActivityMsg.class, ThreadMode.MAIN),
        }));

        // LoginSuccessMsg and StopVideoWebViewMsg are both delivered on the main thread.
        // AdWebJsFragment subscribes with the same two method names and also listens for
        // ToLoginMsg.
        putIndex(new SimpleSubscriberInfo(WebJsFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("loginSuccess", LoginSuccessMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onStopVideoEvent", StopVideoWebViewMsg.class, ThreadMode.MAIN),
        }));

        // onCollectOpreateMessage takes CollectFolderChangeMessage here, whereas most other
        // classes bind that method name to CollectOperateMessage. The parameter type in this table
        // must match what this class actually declares.
        putIndex(new SimpleSubscriberInfo(BrandDetailFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onStartPlayCollectEvent", PlayTypeMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onCollectOpreateMessage", CollectFolderChangeMessage.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onProgramDownloadEvent", UserDownProgramMsg.class, ThreadMode.MAIN),
        }));

        // Eight of these entries are overloads of handleMessage, each telling EventBus which
        // parameter type to look for. HasNewHardwareMsg is also handled by RemoteControlFragment,
        // and HasHardwareUserDeviceMsg by MainActivity.
        putIndex(new SimpleSubscriberInfo(VsMainFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("handleMessage", H5InAppBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("handleMessage", PopToChildMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("handleMessage", HasNewScoreMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("handleMessage", HasNewHolidayMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("handleMessage", HasNewFollowMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("handleMessage", HasHardwareUserDeviceMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("handleMessage", HasNewHardwareMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onTabChange", TabChangeHomeMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("toLogin", ToLoginMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("handleMessage", MainTurnToTab.class, ThreadMode.MAIN),
        }));

        // Receives OnKeyClick on the main thread. OnKeyClick comes from the core bean package
        // rather than the app's message package.
        putIndex(new SimpleSubscriberInfo(Popup_CreateCollectFolder.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("handleMsg", OnKeyClick.class, ThreadMode.MAIN),
        }));

        // Four main-thread handlers covering collect operations, industry switches, play type and
        // downloads.
        putIndex(new SimpleSubscriberInfo(IndustryDetailFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onCollectOpreateMessage", CollectOperateMessage.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("handleIndustryMsg", SwitchIndustryMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onStartPlayCollectEvent", PlayTypeMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onProgramDownloadEvent", UserDownProgramMsg.class, ThreadMode.MAIN),
        }));

        // A single handler for SetPwdSucMsg.
        putIndex(new SimpleSubscriberInfo(SetFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onSetPwdEvent", SetPwdSucMsg.class, ThreadMode.MAIN),
        }));

        // Two overloads of receiveLoginMsg, one for LoginMsg and one for SwitchIndustryMsg.
        // Removing either method from the activity makes registration fail, because the table
        // still names it.
        putIndex(new SimpleSubscriberInfo(LoginActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("receiveLoginMsg", LoginMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("receiveLoginMsg", SwitchIndustryMsg.class, ThreadMode.MAIN),
        }));

        // The method name stopClockClose is bound to RecordChangeTimeMsg here. It does not receive
        // StopClockCloseMsg, which goes only to the classes that list that type.
        putIndex(new SimpleSubscriberInfo(VsMoreRecordFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("stopClockClose", RecordChangeTimeMsg.class, ThreadMode.MAIN),
        }));

        // A single overload of handleMessage, taking TurnToTab.
        putIndex(new SimpleSubscriberInfo(MineFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("handleMessage", TurnToTab.class, ThreadMode.MAIN),
        }));

        // A single handler for AttentionEventStateMsg.
        putIndex(new SimpleSubscriberInfo(FollowBrandsFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("handleMsg", AttentionEventStateMsg.class, ThreadMode.MAIN),
        }));

        // The same pair of subscriptions as FollowGenreFragment and FollowSenceFragment.
        putIndex(new SimpleSubscriberInfo(FollowIndustryFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("handleMsg", AttentionEventStateMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onStartPlayCollectEvent", PlayTypeMsg.class, ThreadMode.MAIN),
        }));

        // Receives the same tick and finish events as PlayingFragment. Both update together while
        // they are registered.
        putIndex(new SimpleSubscriberInfo(PopupClockClose.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onTickClockClose", TickClockCloseMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onFinishClockClose", FinishClockCloseMsg.class, ThreadMode.MAIN),
        }));

        // onFocusMessage receives only FocusEventStateMsg here. VsFollowBrandsFragment also binds
        // that name to FocusDjStateMsg.
        putIndex(new SimpleSubscriberInfo(ExploreDJFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onFocusMessage", FocusEventStateMsg.class, ThreadMode.MAIN),
        }));

        // onGlobal runs on the posting thread because no thread mode is given, and receiveLoginMsg
        // runs on the main thread. With superclass checking, these reach registered subclasses as
        // well.
        putIndex(new SimpleSubscriberInfo(LavaBaseFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onGlobal", GlobalMessage.class),
            new SubscriberMethodInfo("receiveLoginMsg", LoginMsg.class, ThreadMode.MAIN),
        }));

        // Five main-thread subscriptions. BrandsFragmentV2 and BrandsFragmentV3 both repeat this
        // set and add more.
        putIndex(new SimpleSubscriberInfo(BrandsFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onStartPlayCollectEvent", PlayTypeMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onCollectOpreateMessage", CollectOperateMessage.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("handleIndustryMsg", SwitchIndustryMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onUserSetSnameEvent", UserSnameUpdateMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onProgramDownloadEvent", UserDownProgramMsg.class, ThreadMode.MAIN),
        }));

        // FocusEventStateMsg goes to handleMsg here, while ExploreDJFragment routes the same type
        // to onFocusMessage.
        putIndex(new SimpleSubscriberInfo(FollowDJFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("handleMsg", FocusEventStateMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onStartPlayCollectEvent", PlayTypeMsg.class, ThreadMode.MAIN),
        }));

        // loginSuccess is declared three times, for LoginSuccessMsg, StartPlayEventStateMsg and
        // PausePlayEventStateMsg, so a login, a play start and a pause all reach a method of that
        // name. Each needs its own overload with the matching parameter.
        putIndex(new SimpleSubscriberInfo(BrandsFragmentV3.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("loginSuccess", LoginSuccessMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("loginSuccess", StartPlayEventStateMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("loginSuccess", PausePlayEventStateMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("handleUserInfoMsg", UserInfoChangeMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onStartPlayCollectEvent", PlayTypeMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onCollectOpreateMessage", CollectOperateMessage.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("handleIndustryMsg", SwitchIndustryMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onUserSetSnameEvent", UserSnameUpdateMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("handleMessage", HasNewFollowMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("handleMessage", MyIndustryPlayFailMsg.class, ThreadMode.MAIN),
        }));

        // The start and stop play-plan events go to separate handlers. Pause and resume are
        // handled by PlayingFragment and MainActivity, not by this class.
        putIndex(new SimpleSubscriberInfo(PlanFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onStartPlayCollectEvent", PlayTypeMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onStartPlayPlanEvent", StartPlayPlanEventStateMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onStopPlayPlanEvent", StopPlayPlanEventStateMsg.class, ThreadMode.MAIN),
        }));

        // Identical in shape to FollowGenreFragment's entry.
        putIndex(new SimpleSubscriberInfo(FollowSenceFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("handleMsg", AttentionEventStateMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onStartPlayCollectEvent", PlayTypeMsg.class, ThreadMode.MAIN),
        }));

        // Five main-thread handlers. The method names match those in the BrandsFragment family.
        putIndex(new SimpleSubscriberInfo(VsQianqianHomeFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("handleUserInfoMsg", UserInfoChangeMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onStartPlayCollectEvent", PlayTypeMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onProgramDownloadEvent", UserDownProgramMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("handleMessage", HasNewFollowMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("handleMessage", MyIndustryPlayFailMsg.class, ThreadMode.MAIN),
        }));

        // Three main-thread handlers, the same set that ProgramListFragment and
        // CollectDetailFragment declare.
        putIndex(new SimpleSubscriberInfo(DJProgramListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onStartPlayCollectEvent", PlayTypeMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onProgramDownloadEvent", UserDownProgramMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onCollectOpreateMessage", CollectOperateMessage.class, ThreadMode.MAIN),
        }));

        // OnOffMsg also reaches MainActivity and MainFragment, so one post updates all three if
        // they are registered.
        putIndex(new SimpleSubscriberInfo(ExploreFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("handleMsg", OnOffMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("handleTab", ExploreTurnToTab.class, ThreadMode.MAIN),
        }));

        // DownProgramTaskMessage goes to handleTitleNum here. Several other download screens route
        // it to handleUserDownMessage instead.
        putIndex(new SimpleSubscriberInfo(DownManagerFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("handleTitleNum", DownProgramTaskMessage.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("handleDownWhatMessage", DownWhatMessage.class, ThreadMode.MAIN),
        }));

        // handleTab is overloaded for ExploreTurnToTab and for SelfActionBean.
        putIndex(new SimpleSubscriberInfo(VsExploreFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("handleTab", ExploreTurnToTab.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("handleTab", SelfActionBean.class, ThreadMode.MAIN),
        }));

        // Of its 21 subscriptions, the four entries that pass 0 and true are sticky with priority
        // 0. When the activity registers, it immediately receives the latest BottomEvent,
        // PlanPopWindowEvent, SelectIndustryMsg or ToLoginTokenMsg previously sent with
        // postSticky, even if that was before the activity existed. The other entries only see
        // events posted while the activity is registered.
        putIndex(new SimpleSubscriberInfo(MainActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("handleGetTimeMsg", GetTimeMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onResumePlayPlanEvent", ResumePlayPlanEventStateMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onHandleBottomEvent", BottomEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onHandlePlanPopWindowEvent", PlanPopWindowEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("handleSelectIndustryEvent", SelectIndustryMsg.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("networkStateChanged", NetMessage.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("checkDownWhat", DownWhatMessage.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("handleIndustryMsg", SwitchIndustryMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onDelayedPlayPlan", DelayedPlayPlanMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("loginSuccess", LoginSuccessMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("agreement", AgreementMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("scrollEvent", ScrollEventMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("startClockClose", StartClockCloseMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("stopClockClose", StopClockCloseMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onReturnSceneData", MoblinkMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("handleMessage", OnOffMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onResumePlayMsg", ResumePlayMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("startBrother", ShowVipDialogBug.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("showPayState", ShowPayState.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("toLogin", ToLoginTokenMsg.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("handleMessage", HasHardwareUserDeviceMsg.class, ThreadMode.MAIN),
        }));

        // handleTab receives Scenebean, a bean from the user message package, on the main thread.
        putIndex(new SimpleSubscriberInfo(ExploreSceneFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("handleTab", Scenebean.class, ThreadMode.MAIN),
        }));

        // The same handlers as DowningFragment except PlanDownMsg. Here handlePlanDownMessage
        // takes only SyncUserDownProgramMsg.
        putIndex(new SimpleSubscriberInfo(VsDownFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("handlePlanDownMessage", SyncUserDownProgramMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("handleDownWhatMessage", DownWhatMessage.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("handleUserDownMessage", DownProgramTaskMessage.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onStartPlayCollectEvent", PlayTypeMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("networkStateChanged", NetMessage.class, ThreadMode.MAIN),
        }));

        // The same single mapping as VsMoreRecordFragment: stopClockClose bound to
        // RecordChangeTimeMsg.
        putIndex(new SimpleSubscriberInfo(RecordFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("stopClockClose", RecordChangeTimeMsg.class, ThreadMode.MAIN),
        }));

        // Eight overloads of handleMessage, plus onTabChange and toLogin. Unlike VsMainFragment,
        // it also takes HasNewLavaMsg, HasNewEnergyMsg and OnOffMsg. It does not take the holiday
        // or hardware messages.
        putIndex(new SimpleSubscriberInfo(MainFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("handleMessage", H5InAppBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("handleMessage", HasNewLavaMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("handleMessage", PopToChildMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("handleMessage", HasNewScoreMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("handleMessage", HasNewEnergyMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("handleMessage", OnOffMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("handleMessage", HasNewFollowMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onTabChange", TabChangeHomeMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("toLogin", ToLoginMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("handleMessage", MainTurnToTab.class, ThreadMode.MAIN),
        }));

        // Three handlers, delivered in the same way as in DJProgramListFragment.
        putIndex(new SimpleSubscriberInfo(ProgramListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onStartPlayCollectEvent", PlayTypeMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onProgramDownloadEvent", UserDownProgramMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onCollectOpreateMessage", CollectOperateMessage.class, ThreadMode.MAIN),
        }));

        // Only networkStateChanged, on the main thread, unlike PayFragment's background delivery
        // of the same event.
        putIndex(new SimpleSubscriberInfo(HardNetFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("networkStateChanged", NetMessage.class, ThreadMode.MAIN),
        }));

        // toLogin here takes ToLoginMsg, while MainActivity's sticky toLogin takes
        // ToLoginTokenMsg. They are different event types, so neither handler receives the other's
        // posts.
        putIndex(new SimpleSubscriberInfo(AdWebJsFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("toLogin", ToLoginMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("loginSuccess", LoginSuccessMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onStopVideoEvent", StopVideoWebViewMsg.class, ThreadMode.MAIN),
        }));

        // The same single subscription as Popup_CollectProgramToFolder.
        putIndex(new SimpleSubscriberInfo(Popup_DeleteProgramFromFolder.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onCollectOpreateMessage", CollectOperateMessage.class, ThreadMode.MAIN),
        }));

        // Three main-thread handlers for collect changes, play type and downloads.
        putIndex(new SimpleSubscriberInfo(CollectDetailFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onCollectOpreateMessage", CollectOperateMessage.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onStartPlayCollectEvent", PlayTypeMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onProgramDownloadEvent", UserDownProgramMsg.class, ThreadMode.MAIN),
        }));

        // onFocusMessage is overloaded for FocusEventStateMsg and FocusDjStateMsg, next to an
        // AttentionEventStateMsg handler.
        putIndex(new SimpleSubscriberInfo(VsFollowBrandsFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onFocusMessage", FocusEventStateMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onFocusMessage", FocusDjStateMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("handleMsg", AttentionEventStateMsg.class, ThreadMode.MAIN),
        }));

        // Of the classes listed here, LavaApplication is the only one that subscribes to
        // ExitAppMessage. It reacts only while it is registered with the bus.
        putIndex(new SimpleSubscriberInfo(LavaApplication.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onExitApp", ExitAppMessage.class, ThreadMode.MAIN),
        }));

        // The same two subscriptions as VsExploreHotFragment.
        putIndex(new SimpleSubscriberInfo(ExploreHotFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("networkStateChanged", NetMessage.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onStartPlayCollectEvent", PlayTypeMsg.class, ThreadMode.MAIN),
        }));

        // Like BrandsFragmentV3, loginSuccess is overloaded for three event types. This class adds
        // startInterruptEvent, onProgramDownloadEvent and handleUserDownMessage.
        putIndex(new SimpleSubscriberInfo(BrandsFragmentV2.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("loginSuccess", LoginSuccessMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("loginSuccess", StartPlayEventStateMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("loginSuccess", PausePlayEventStateMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("handleUserInfoMsg", UserInfoChangeMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onStartPlayCollectEvent", PlayTypeMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("startInterruptEvent", StartInterruptMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onCollectOpreateMessage", CollectOperateMessage.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("handleIndustryMsg", SwitchIndustryMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onUserSetSnameEvent", UserSnameUpdateMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onProgramDownloadEvent", UserDownProgramMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("handleMessage", HasNewFollowMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("handleMessage", MyIndustryPlayFailMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("handleUserDownMessage", DownProgramTaskMessage.class, ThreadMode.MAIN),
        }));

        // onUserSetSnameEvent is overloaded for UserUnameUpdateMsg and UserSnameUpdateMsg, as in
        // AccountInfoFragment. A single user-profile change can reach both classes.
        putIndex(new SimpleSubscriberInfo(AccountFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("loginSuccess", LoginSuccessMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("handleMessage", HasNewLavaMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onUserSetSnameEvent", UserUnameUpdateMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("handleMessage", HasNewFollowMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("handleUserInfoMsg", UserInfoChangeMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("handleUserVIPMsg", UserInfoVIPMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onUserSetSnameEvent", UserSnameUpdateMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onUserSetAddressEvent", UserAddressUpdateMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onUserSetPhoneEvent", UserMobileUpdateMsg.class, ThreadMode.MAIN),
        }));

        // Subscribes to TickClockCloseMsg, so it is updated on each tick while it is registered.
        putIndex(new SimpleSubscriberInfo(PopupDeviceChannelList.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onTickClockClose", TickClockCloseMsg.class, ThreadMode.MAIN),
        }));

        // Sticky with priority 0. On registration it gets the most recent PlayEventStateMsg sent
        // with postSticky, which lets a newly shown player start from the last known state instead
        // of waiting for the next post.
        putIndex(new SimpleSubscriberInfo(LavaBottomPlayer.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onPlayEventStateMsg", PlayEventStateMsg.class, ThreadMode.MAIN, 0, true),
        }));

        // The same pair as VsCollectFragment.
        putIndex(new SimpleSubscriberInfo(CollectFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onStartPlayCollectEvent", PlayTypeMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onCollectOpreateMessage", CollectOperateMessage.class, ThreadMode.MAIN),
        }));

        // Shares RegistSuccBackActivityMsg with LoginFragment's handleMsg overload.
        putIndex(new SimpleSubscriberInfo(LoginBindingPhoneFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("handleMsg", RegistSuccBackActivityMsg.class, ThreadMode.MAIN),
        }));

        // Two main-thread handlers, for play type and collect operations.
        putIndex(new SimpleSubscriberInfo(VsCollectFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onStartPlayCollectEvent", PlayTypeMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onCollectOpreateMessage", CollectOperateMessage.class, ThreadMode.MAIN),
        }));

        // A single handleMessage overload for HasNewScoreMsg.
        putIndex(new SimpleSubscriberInfo(MyActivityFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("handleMessage", HasNewScoreMsg.class, ThreadMode.MAIN),
        }));

        // onGlobal with the default POSTING mode, as in the framework base classes. Superclass
        // checking lets subclasses pick it up.
        putIndex(new SimpleSubscriberInfo(BaseViewModel.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onGlobal", GlobalMessage.class),
        }));

        // loadmore takes VspagerLoadMore, and stopClockClose again takes RecordChangeTimeMsg.
        putIndex(new SimpleSubscriberInfo(VsRecordFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("loadmore", VspagerLoadMore.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("stopClockClose", RecordChangeTimeMsg.class, ThreadMode.MAIN),
        }));

    }

    /**
     * Keys each entry by the class it describes, so a lookup needs the exact subscriber class.
     */
    private static void putIndex(SubscriberInfo info) {
        // HashMap.put replaces any previous value, so listing the same class twice would keep only
        // the later entry.
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    /**
     * Called by EventBus when a class, or one of its superclasses, is registered. Example:
     * registering a MainActivity instance returns its 21-entry record. Because superclass checking
     * is on, EventBus then asks again with MainActivity's superclass.
     */
    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // An exact-class lookup. A subclass that is not listed, such as an anonymous subclass,
        // yields null here even when its parent is listed.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        // A null result tells EventBus that this index has nothing for the class.
        if (info != null) {
            return info;
        } else {
            // On null, EventBus falls back to finding annotated methods by reflection for that
            // class and then continues up the hierarchy. Subscribers missing from this table still
            // work, only without the reflection-free lookup.
            return null;
        }
    }
}
