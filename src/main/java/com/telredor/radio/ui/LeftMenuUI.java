/*
 * Side-menu fragment that shows the user panel and a sectioned menu list, and turns taps on menu
 * rows into screen changes. onCreateView builds the view once and reuses it after that. It
 * registers a broadcast receiver and calls initData, which picks the logged-in or logged-out panel
 * from shared preferences and starts a background fetch of the radio list. When that fetch
 * finishes it stores the list in `data` and calls setLeftMenuData to fill the adapter. Row taps
 * come back as CLICK_ITEM handler messages, and performItemClick maps the selected title to a
 * fragment started through mBaseFragmentIf. If that fragment is already on screen it closes the
 * drawers instead. Login, logout and radio broadcasts re-enter the same paths.
 */
package com.telredor.radio.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanbelia.utils.MyEasyTracker;
import com.lanbelia.utils.SharedPreferencesUtil;
import com.lanbelia.utils.ToastAlone;
import com.lanbelia.view.froupinglist.AmazingListView;
import com.telredor.radio.BaseFragment;
import com.telredor.radio.LavaApplication;
import com.telredor.radio.R;
import com.telredor.radio.adapter.SectionComposerAdapter;
import com.telredor.radio.bean.Data;
import com.telredor.radio.bean.PlayPlanBeanList;
import com.telredor.radio.bean.RadioBean;
import com.telredor.radio.bean.UserPri;
import com.telredor.radio.net.LanbeliaAsyncTask;
import com.telredor.radio.net.LanbeliaNetLib;
import com.telredor.radio.receiver.Utils;
import com.telredor.radio.register.ShareInvitationCodeActivity;
import com.telredor.radio.utils.TorvoFenUtil;
import com.telredor.radio.view.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.ListIterator;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;

public class LeftMenuUI extends BaseFragment {
    private static final String TAG = "LeftMenuUI";
    /**
     * The handler in findView routes messages with this `what` value to clickItem, and uses arg1
     * as the list position.
     */
    public static final int CLICK_ITEM = 100;
    /**
     * Cached across onCreateView calls, so views, listeners, the receiver and the first fetch are
     * set up once for the fragment's lifetime.
     */
    private View rootView = null;
    private AmazingListView lsComposer;
    private SectionComposerAdapter online_adapter;
    private LinearLayout person_unlogin_layout;
    private RelativeLayout bottom_person_layout;
    private RelativeLayout person_login_layout;
    private LinearLayout person_zhiye_linear;
    private TextView user_name_textview;
    private TextView user_zhiwei_textview;
    private CircleImageView head_image;
    private ImageView person_image;
    /**
     * The radio-list fetch in flight. initData cancels an unfinished one before it starts a new
     * one.
     */
    private LeftMenuUIAyncTask leftMenuUIAyncTask = null;
    private LeftMenuUIBroadReceiver broadReceiver;
    /**
     * Holds the fetched radio list. The fetch task writes it, setLeftMenuData builds adapter rows
     * from it, and getRadioId and getRadioType search it.
     */
    private Data data = null;
    private Context mContext = getActivity();
    private LinearLayout login_linear;
    private LinearLayout search_layout;
    /**
     * Built in findView on the thread running onCreateView and handed to the adapter so row taps
     * can be posted back here.
     */
    private Handler handler;

    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // First creation builds everything. Later calls only detach the cached view so it can be
        // attached again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.ui_left_menu, null);
            findView();
            setListener();
            broadReceiver = new LeftMenuUIBroadReceiver();
            IntentFilter filter = new IntentFilter();
            // These three action strings must match the ones LeftMenuUIBroadReceiver.onReceive
            // compares against. Registering happens only in this first-creation branch, so the
            // receiver is registered once per fragment.
            filter.addAction("LOGIN_SUCCESS_BROADCAST_ACTION");
            filter.addAction("UNLOGIN_BROADCAST_ACTION");
            filter.addAction("LAVA_EXTRAL_ACITON");
            getActivity().registerReceiver(broadReceiver, filter);
            // Must be created before initData, because initData starts the fetch whose
            // onPostExecute writes into data and setLeftMenuData reads from it.
            data = new Data();
            initData();
        } else {
            // A cached view that still has its old parent can't be added to a new container, so it
            // is removed from that parent first.
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }
        return rootView;
    }

    /**
     * Every view field is looked up here, so this must run before setListener and initData, which
     * dereference them. The login-panel widgets are found inside bottom_person_layout, and the
     * name and intro texts in the whole root view.
     */
    private void findView() {
        bottom_person_layout = (RelativeLayout) rootView.findViewById(R.id.ui_left_menu_personal_information);
        head_image = (CircleImageView) bottom_person_layout.findViewById(R.id.personal_head_iv);
        person_image = (ImageView) bottom_person_layout.findViewById(R.id.person_inform_icon);
        person_login_layout = (RelativeLayout) bottom_person_layout.findViewById(R.id.layout_personal_login_layout);
        person_unlogin_layout = (LinearLayout) bottom_person_layout.findViewById(R.id.personal_information_login_layout);
        login_linear = (LinearLayout) bottom_person_layout.findViewById(R.id.personal_information_login_button);
        person_zhiye_linear = (LinearLayout) bottom_person_layout.findViewById(R.id.personal_zhiye_tv_linear);
        search_layout = (LinearLayout) rootView.findViewById(R.id.left_search_layout);
        user_name_textview = (TextView) rootView.findViewById(R.id.personal_name_tv);
        user_zhiwei_textview = (TextView) rootView.findViewById(R.id.personal_zhiye_tv);
        // A Handler made without a Looper binds to the current thread's looper, which here is the
        // thread that called onCreateView.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Only CLICK_ITEM is handled, and any other message is ignored.
                switch (msg.what) {
                    case CLICK_ITEM:
                        clickItem(msg.arg1);
                        break;

                    default:
                        break;
                }
            }
        };
        // The adapter is created here before setListener and initData use it, and it gets the
        // handler so row taps reach clickItem.
        online_adapter = new SectionComposerAdapter(getActivity());
        online_adapter.setHandler(handler);
        lsComposer = (AmazingListView) rootView.findViewById(android.R.id.list);
        // The pinned header is inflated against the list for layout params, but not attached
        // (false), because the list manages it itself.
        lsComposer.setPinnedHeaderView(LayoutInflater.from(getActivity()).inflate(R.layout.item_left_composer_header,
                lsComposer, false));
        lsComposer.setAdapter(online_adapter);
    }

    /**
     * Chooses the panel from three preferences: the login flag plus non-empty user_id and luid.
     * For example, a true flag with an empty luid still takes the logged-out branch. Both branches
     * restart the radio fetch, whose completion fills the menu rows.
     */
    private void initData() {
        // sptPreferencesUtil comes from the base class and is filled lazily on the first call.
        if (sptPreferencesUtil == null) {
            sptPreferencesUtil = SharedPreferencesUtil.getInstance(getActivity());
        }
        if (sptPreferencesUtil.getBoolean("is_user_login", false)
                && !TextUtils.isEmpty(sptPreferencesUtil.getString("user_id"))
                && !TextUtils.isEmpty(sptPreferencesUtil.getString("luid"))) {
            // Shows the search bar only when pri_item_view is "1". Otherwise its visibility is
            // left as it was.
            hideSearchBar(false);
            person_unlogin_layout.setVisibility(View.GONE);
            person_login_layout.setVisibility(View.VISIBLE);
            user_name_textview.setText(sptPreferencesUtil.getString("user_name"));
            if (sptPreferencesUtil.getString("user_unote") != null
                    && !sptPreferencesUtil.getString("user_unote").equals("")) {
                // Strips "<br />" tags from the stored intro, so "a<br />b" is shown as "ab".
                user_zhiwei_textview.setText(sptPreferencesUtil.getString("user_unote").replaceAll(
                        "<br />", ""));
            } else {
                // Fallback intro text used when no intro is stored.
                user_zhiwei_textview.setText("暂无介绍");
            }
            TorvoFenUtil.setUserTypeIcon(person_image,sptPreferencesUtil); 

            // user_type "4" hides the occupation line, and shows the type icon only when IS_VIP is
            // 1. Every other user type shows both.
            if (!sptPreferencesUtil.getString("user_type","").equals(
                        "4")) {
                    person_image.setVisibility(View.VISIBLE);
                person_zhiye_linear.setVisibility(View.VISIBLE);
            } else {
                if (sptPreferencesUtil.getInt("IS_VIP") == 1) {
                    person_image.setVisibility(View.VISIBLE);
                } else {
                    person_image.setVisibility(View.GONE);
                }
                person_zhiye_linear.setVisibility(View.GONE);
            }
            head_image.setIsFromPlayer(true);
            head_image.setDefault(R.drawable.user111);
            if (!TextUtils.isEmpty(sptPreferencesUtil.getString("user_pic"))) {
                // The "!small1" suffix is appended to the stored picture address before loading.
                // With no picture stored, an empty URL is set.
                head_image.setUrl(sptPreferencesUtil.getString("user_pic") + "!small1");
            } else {
                head_image.setUrl("");
            }
            head_image.reload();
            // Cancels a running fetch before starting another, so a login broadcast arriving
            // mid-fetch doesn't leave two tasks feeding setLeftMenuData.
            if (null != leftMenuUIAyncTask) {
                if (!leftMenuUIAyncTask.isCancelled()) {
                    leftMenuUIAyncTask.cancel(true);
                }
            }
            leftMenuUIAyncTask = new LeftMenuUIAyncTask(getActivity());
            leftMenuUIAyncTask.execute();
        } else {
            person_login_layout.setVisibility(View.GONE);
            person_unlogin_layout.setVisibility(View.VISIBLE);
            // Logged out, the search bar is hidden whatever pri_item_view holds, and the adapter's
            // head view is shown.
            search_layout.setVisibility(View.GONE);
            online_adapter.setHeadViewVisible(true);
            if (null != leftMenuUIAyncTask) {
                if (!leftMenuUIAyncTask.isCancelled()) {
                    leftMenuUIAyncTask.cancel(true);
                }
            }
            leftMenuUIAyncTask = new LeftMenuUIAyncTask(getActivity());
            leftMenuUIAyncTask.execute();
        }
        // Preselects the offline item when the application flag is set. On the logged-out path,
        // setLeftMenuData later replaces this with "现在频道" once the fetch completes.
        if (LavaApplication.goSyncView) {
            online_adapter.setClickItemName("离线节目");
        }
    }
    
    /**
     * Restores the online look: clears the title drawables, shows the user panel, sets the
     * background, hides the top head, reattaches the adapter and selects "现在频道". It then clicks
     * that item after a 100 ms delay.
     */
    private void iniOnlineState() {
        ((MainActivity) getActivity()).titalTV.setCompoundDrawables(null, null, null, null);
        hideSearchBar(false);
        bottom_person_layout.setVisibility(View.VISIBLE);
        rootView.setBackgroundResource(R.drawable.welcome);
        rootView.findViewById(R.id.ui_left_menu_top_head).setVisibility(View.GONE);
        lsComposer.setAdapter(online_adapter);
        online_adapter.setClickItemName("现在频道");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The delayed runnable can fire after the fragment is removed or detached. In that
                // case getActivity is null and the MainActivity casts in performItemClick would
                // fail, so it bails out.
                if (!isRemoving() && getActivity() != null) {
                    Log.e(TAG, "clicked");
                    performItemClick(online_adapter.getClickItemName());
                }
            }
        }, 100);
    }

    /**
     * Acts only when the user is logged in and pri_item_view equals "1". For any other combination
     * the search bar keeps its current visibility.
     */
    private void hideSearchBar(boolean isHide) {
        if (sptPreferencesUtil.getBoolean("is_user_login", false)
                && sptPreferencesUtil.getString("pri_item_view").equals(
                        "1")) {
            if (isHide) {
                search_layout.setVisibility(View.GONE);
            } else {
                search_layout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Left empty, so this fragment does not change the shared title bar.
     */
    @Override
    public void initTital(RelativeLayout title_layout, RelativeLayout left, ImageView left_back, TextView left_lava,
            Button right, TextView titalTV) {
    }

    private void setListener() {
        search_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If search results are already the current fragment, it only shows the content
                // instead of stacking a second search screen.
                if (!(((MainActivity)getActivity()).getCurrentFragement() instanceof SearchResultUI)) {
                    // Clears the selected row so no menu item stays highlighted while search is
                    // shown.
                    online_adapter.setClickItemName("");
                    online_adapter.notifyDataSetChanged();
                    SearchResultUI seraResultUI = new SearchResultUI();
                    Bundle bun = new Bundle();
                    // An empty keyword opens the search page with nothing searched yet.
                    bun.putString("keyword", "");
                    seraResultUI.setArguments(bun);
                    seraResultUI.setFragmentInterface(mBaseFragmentIf);
                    mBaseFragmentIf.startFragment(seraResultUI);
                }else{
                    ((MainActivity)getActivity()).showContent();
                }
            }
        });
        login_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).startLoginModeSelector();
            }
        });
        // This is the same layout id as person_login_layout, so the personal center opens only
        // from the logged-in panel while that panel is visible.
        View personalInfoView = rootView.findViewById(R.id.layout_personal_login_layout);
        personalInfoView.setOnClickListener(new LeftMenuPersonalCenterClickListener());
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports a screen view, named by a string resource, on each resume.
        MyEasyTracker.getTracker(getActivity()).sendView(getString(R.string.LeftMenuUI));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels any pending toast when the menu leaves the foreground.
        ToastAlone.cancelToast();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView. The receiver lives as long as the fragment,
        // matching the cached rootView, rather than as long as a single view.
        if (null != broadReceiver) {
            getActivity().unregisterReceiver(broadReceiver);
        }
    }

    /**
     * Called from the fetch task's onPostExecute whether or not the fetch succeeded. After a
     * failure, data keeps its previous radio list. Logged in, rows are built with the stored user
     * privileges. Logged out, rows use an empty UserPri, "现在频道" is selected, and it is
     * auto-clicked whenever getIsInit reports false.
     */
    private void setLeftMenuData() {
        if (sptPreferencesUtil.getBoolean("is_user_login", false)) {
            UserPri pri = sptPreferencesUtil.getUserPri();
            online_adapter.setData(data.getAllData(true, pri));
            online_adapter.notifyDataSetChanged();
            online_adapter.setInit(false);
        } else {
            online_adapter.setClickItemName("现在频道");
            online_adapter.setData(data.getAllData(false, new UserPri()));
            online_adapter.notifyDataSetChanged();
            if (!online_adapter.getIsInit()) {
                online_adapter.setInit(false);
                // Posted with a 100 ms delay instead of run immediately. The runnable rechecks
                // that the fragment is still attached before clicking.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isRemoving() && getActivity() != null) {
                            performItemClick(online_adapter.getClickItemName());
                        }
                    }
                }, 100);
            }
        }
    }
    
    /**
     * Scrolls the list to the tapped position. The title is read from the adapter's selected name,
     * not derived from the position, then the highlight is refreshed and the title is dispatched.
     */
    private void clickItem(int position) {
        lsComposer.setSelection(position);
        String title = online_adapter.getClickItemName();
        online_adapter.notifyDataSetChanged();
        performItemClick(title);
    }
    
    /**
     * Dispatches on exact title matches, except the radio branch, which matches any title
     * containing "电台". Because the chain is checked in order, an exact title listed earlier wins
     * over that contains test. Most branches reuse a fragment that is already current by closing
     * the bottom drawer and showing content. Titles that match no branch do nothing beyond the
     * margin call.
     */
    private void performItemClick(String title) {
        ((MainActivity) getActivity()).marginTop(true);
        if (title.equals("曲库")) {
            // mBaseFragmentIf is cast to MainActivity throughout, so it must be that activity.
            if (!(((MainActivity) mBaseFragmentIf).getCurrentFragement() instanceof NewArrivals)) {
                BaseFragment fragment = new NewArrivals();
                fragment.setFragmentInterface(mBaseFragmentIf);
                mBaseFragmentIf.startFragment(fragment);
            } else {
                if (((MainActivity) mBaseFragmentIf).getBottomPlayerDrawer().isOpened()) {
                    ((MainActivity) mBaseFragmentIf).getBottomPlayerDrawer().animateClose();
                }
                ((MainActivity) mBaseFragmentIf).getSlidingMenu().showContent();
            }
        } else if (title.equals("收藏")) {
            // Favorites require the login flag plus non-empty user_name, user_id and luid. Any
            // missing key shows a toast and opens login instead.
            if (sptPreferencesUtil.getBoolean("is_user_login", false)
                    && !TextUtils.isEmpty(sptPreferencesUtil.getString("user_name"))
                    && !TextUtils.isEmpty(sptPreferencesUtil.getString("user_id"))
                    && !TextUtils.isEmpty(sptPreferencesUtil.getString("luid"))) {
                if (!(((MainActivity) mBaseFragmentIf).getCurrentFragement() instanceof RSSUI)) {
                    BaseFragment fragment = new RSSUI();
                    Bundle bundle = new Bundle();
                    bundle.putString("from_page", "LeftMenuUI");
                    bundle.putString("user_id", sptPreferencesUtil.getString("user_id"));
                    fragment.setArguments(bundle);
                    fragment.setFragmentInterface(mBaseFragmentIf);
                    mBaseFragmentIf.startFragment(fragment);
                } else {
                    if (((MainActivity) mBaseFragmentIf).getBottomPlayerDrawer().isOpened()) {
                        ((MainActivity) mBaseFragmentIf).getBottomPlayerDrawer().animateClose();
                    }
                    ((MainActivity) mBaseFragmentIf).getSlidingMenu().showContent();
                }
            } else {
                showToastMessage("请先登录", getActivity());
                ((MainActivity) getActivity()).startLoginModeSelector();
            }
        } else if (title.equals("硬件中心")) {
            // The hardware center is started fresh each time, with no check for an existing
            // instance.
            BaseFragment fragment = new HardWareCentreUI();
            fragment.setFragmentInterface(mBaseFragmentIf);
            mBaseFragmentIf.startFragment(fragment);
        } else if (title.equals("现在频道")) {
            if (!(((MainActivity) mBaseFragmentIf).getCurrentFragement() instanceof NowChannelUI)) {
                BaseFragment fragment = new NowChannelUI();
                fragment.setFragmentInterface(mBaseFragmentIf);
                mBaseFragmentIf.startFragment(fragment);
            } else {
                if (((MainActivity) mBaseFragmentIf).getBottomPlayerDrawer().isOpened()) {
                    ((MainActivity) mBaseFragmentIf).getBottomPlayerDrawer().animateClose();
                }
                ((MainActivity) mBaseFragmentIf).getSlidingMenu().showContent();
            }
        } else if (title.equals("精品节目")) {
            // An existing ChannelIndexUI counts as already shown only if its from_page argument is
            // "LeftMenuUI". One opened from elsewhere gets replaced by a new instance carrying
            // that tag.
            if (((MainActivity) mBaseFragmentIf).getCurrentFragement() instanceof ChannelIndexUI&&((MainActivity)mBaseFragmentIf).getCurrentFragement().getArguments().getString("from_page").equals("LeftMenuUI")) {
                if (((MainActivity) mBaseFragmentIf).getBottomPlayerDrawer().isOpened()) {
                    ((MainActivity) mBaseFragmentIf).getBottomPlayerDrawer().animateClose();
                }
                ((MainActivity) mBaseFragmentIf).getSlidingMenu().showContent();
            } else {
                BaseFragment fragment = new ChannelIndexUI();
                Bundle bundle = new Bundle();
                bundle.putString("from_page", "LeftMenuUI");
                fragment.setArguments(bundle);
                fragment.setFragmentInterface(mBaseFragmentIf);
                mBaseFragmentIf.startFragment(fragment);
            }
        } else if (title.equals("设置")) {
            if (!(((MainActivity) mBaseFragmentIf).getCurrentFragement() instanceof SettingsUI)) {
                BaseFragment fragment = new SettingsUI();
                fragment.setFragmentInterface(mBaseFragmentIf);
                mBaseFragmentIf.startFragment(fragment);
            } else {
                if (((MainActivity) mBaseFragmentIf).getBottomPlayerDrawer().isOpened()) {
                    ((MainActivity) mBaseFragmentIf).getBottomPlayerDrawer().animateClose();
                }
                ((MainActivity) mBaseFragmentIf).getSlidingMenu().showContent();
            }
        } else if (title.equals("邀请朋友")) {
            // Invitations open a separate activity instead of a fragment.
            Intent intent = new Intent(getActivity(), ShareInvitationCodeActivity.class);
            startActivity(intent);
        } else if (title.equals("设备绑定")) {
            if (!sptPreferencesUtil.getBoolean("is_user_login", false)
                    || TextUtils.isEmpty(sptPreferencesUtil.getString("user_name"))
                    || TextUtils.isEmpty(sptPreferencesUtil.getString("user_id"))
                    || TextUtils.isEmpty(sptPreferencesUtil.getString("luid"))) {
                showToastMessage("请先登录", getActivity());
                ((MainActivity) getActivity()).startLoginModeSelector();
            }
        } else if (title.equals("设备续费")) {
            // Started through MainActivity.startFragment directly and without a current-fragment
            // check, so repeated taps start it again.
            BaseFragment newFragment = new PayDeviceUI();
            newFragment.setFragmentInterface(mBaseFragmentIf);
            ((MainActivity) getActivity()).startFragment(newFragment);
        } else if (title.equals("我的订单")) {
            if (sptPreferencesUtil.getBoolean("is_user_login", false)
                    && !TextUtils.isEmpty(sptPreferencesUtil.getString("user_name"))
                    && !TextUtils.isEmpty(sptPreferencesUtil.getString("user_id"))
                    && !TextUtils.isEmpty(sptPreferencesUtil.getString("luid"))) {
                if (!(((MainActivity) mBaseFragmentIf).getCurrentFragement() instanceof OrderInfoUI)) {
                    BaseFragment newFragment = new OrderInfoUI();
                    newFragment.setFragmentInterface(mBaseFragmentIf);
                    ((MainActivity) getActivity()).startFragment(newFragment);
                } else {
                    if (((MainActivity) mBaseFragmentIf).getBottomPlayerDrawer().isOpened()) {
                        ((MainActivity) mBaseFragmentIf).getBottomPlayerDrawer().animateClose();
                    }
                    ((MainActivity) mBaseFragmentIf).getSlidingMenu().showContent();
                }
            } else {
                showToastMessage("请先登录", getActivity());
                ((MainActivity) getActivity()).startLoginModeSelector();
            }
        } else if (title.equals("播放计划")) {
            if (sptPreferencesUtil.getBoolean("is_user_login", false)
                    && !TextUtils.isEmpty(sptPreferencesUtil.getString("user_name"))
                    && !TextUtils.isEmpty(sptPreferencesUtil.getString("user_id"))
                    && !TextUtils.isEmpty(sptPreferencesUtil.getString("luid"))) {
                // The plan list is fetched in the background, and PlayplanListAyncTask decides
                // which screen to open from the result.
                String user_id = sptPreferencesUtil.getString("user_id");
                PlayplanListAyncTask playplanListAyncTask = new PlayplanListAyncTask(getActivity());
                playplanListAyncTask.execute(user_id);
            } else {
                showToastMessage("请先登录", getActivity());
                ((MainActivity) getActivity()).startLoginModeSelector();
            }
        } else if (title.equals("意见反馈")) {
            if (!(((MainActivity) mBaseFragmentIf).getCurrentFragement() instanceof FeedbackUI)) {
                BaseFragment fragment = new FeedbackUI();
                fragment.setFragmentInterface(mBaseFragmentIf);
                mBaseFragmentIf.startFragment(fragment);
            } else {
                if (((MainActivity) mBaseFragmentIf).getBottomPlayerDrawer().isOpened()) {
                    ((MainActivity) mBaseFragmentIf).getBottomPlayerDrawer().animateClose();
                }
                ((MainActivity) mBaseFragmentIf).getSlidingMenu().showContent();
            }
        } else if (title.equals("离线节目")) {
            // Unlike the branches above, the offline and recent-play items check only the login
            // flag, not the stored user keys.
            if (!sptPreferencesUtil.getBoolean("is_user_login", false)) {
                showToastMessage("请您先登录", getActivity(), Toast.LENGTH_SHORT);
                ((MainActivity) getActivity()).startLoginModeSelector();
            } else {
                if (!(((MainActivity) mBaseFragmentIf).getCurrentFragement() instanceof UnlineStateLookUINew)) {
                    BaseFragment fragment = new UnlineStateLookUINew();
                    fragment.setFragmentInterface(mBaseFragmentIf);
                    mBaseFragmentIf.startFragment(fragment);
                } else {
                    if (((MainActivity) mBaseFragmentIf).getBottomPlayerDrawer().isOpened()) {
                        ((MainActivity) mBaseFragmentIf).getBottomPlayerDrawer().animateClose();
                    }
                    ((MainActivity) mBaseFragmentIf).getSlidingMenu().showContent();
                }
            }
        } else if (title.equals("最近播放")) {
            if (!sptPreferencesUtil.getBoolean("is_user_login", false)) {
                showToastMessage("请您先登录", getActivity(), Toast.LENGTH_SHORT);
                ((MainActivity) getActivity()).startLoginModeSelector();
            } else {
                if (!(((MainActivity) mBaseFragmentIf).getCurrentFragement() instanceof PlayedRecordUI)) {
                    BaseFragment fragment = new PlayedRecordUI();
                    fragment.setFragmentInterface(mBaseFragmentIf);
                    mBaseFragmentIf.startFragment(fragment);
                } else {
                    if (((MainActivity) mBaseFragmentIf).getBottomPlayerDrawer().isOpened()) {
                        ((MainActivity) mBaseFragmentIf).getBottomPlayerDrawer().animateClose();
                    }
                    ((MainActivity) mBaseFragmentIf).getSlidingMenu().showContent();
                }
            }
        } else if (title.contains("电台")) {
            // Opens the radio channel list with the title and its id. If that screen is already
            // current, it reloads only when the title differs. For example, tapping a second radio
            // row reuses the fragment with the new id.
            if (!(((MainActivity) mBaseFragmentIf).getCurrentFragement() instanceof RadioChannelsUI)) {
                BaseFragment fragment = new RadioChannelsUI();
                fragment.setFragmentInterface(mBaseFragmentIf);
                Bundle bundle = new Bundle();
                bundle.putString("title", title);
                // getRadioId yields 0 when the radio list is missing or has no entry with this
                // name.
                bundle.putInt("radio_id", getRadioId(title));
                fragment.setArguments(bundle);
                mBaseFragmentIf.startFragment(fragment);
            } else {
                String name = ((RadioChannelsUI) ((MainActivity) mBaseFragmentIf).getCurrentFragement()).getTitlte();
                if (!name.equals(title)) {
                    ((RadioChannelsUI) ((MainActivity) mBaseFragmentIf).getCurrentFragement()).loadData(
                            getRadioId(title), title);
                }
                ((MainActivity) mBaseFragmentIf).getSlidingMenu().showContent();
                // Here the content is shown before the drawer is closed, the reverse of the other
                // branches.
                if (((MainActivity) mBaseFragmentIf).getBottomPlayerDrawer().isOpened()) {
                    ((MainActivity) mBaseFragmentIf).getBottomPlayerDrawer().animateClose();
                }
            }
        } else if (title.equals("待审核")) {
            BaseFragment newFragment = new AuditProgramUI();
            Bundle bundle = new Bundle();
            // The same audit screen serves both items. "1" is passed for the pending list and "0"
            // for the rejected list.
            bundle.putString("audit", "1");
            newFragment.setFragmentInterface(mBaseFragmentIf);
            newFragment.setArguments(bundle);
            mBaseFragmentIf.startFragment(newFragment);
        } else if (title.equals("未通过")) {
            BaseFragment newFragment = new AuditProgramUI();
            Bundle bundle = new Bundle();
            bundle.putString("audit", "0");
            newFragment.setFragmentInterface(mBaseFragmentIf);
            newFragment.setArguments(bundle);
            mBaseFragmentIf.startFragment(newFragment);
        } else if (title.equals("节目")) {
            BaseFragment newFragment = new LeftMenuProgramUI();
            newFragment.setFragmentInterface(mBaseFragmentIf);
            mBaseFragmentIf.startFragment(newFragment);
        } else if (title.equals("App推荐")) {
            if (!(((MainActivity) mBaseFragmentIf).getCurrentFragement() instanceof FriendAppUI)) {
                BaseFragment fragment = new FriendAppUI();
                Bundle bundle = new Bundle();
                bundle.putString("from_page", "LeftMenuUI");
                fragment.setArguments(bundle);
                fragment.setFragmentInterface(mBaseFragmentIf);
                mBaseFragmentIf.startFragment(fragment);
            } else {
                if (((MainActivity) mBaseFragmentIf).getBottomPlayerDrawer().isOpened()) {
                    ((MainActivity) mBaseFragmentIf).getBottomPlayerDrawer().animateClose();
                }
                ((MainActivity) mBaseFragmentIf).getSlidingMenu().showContent();
            }
        } else if (title.equals("设备联网")) {
            if (!(((MainActivity) mBaseFragmentIf).getCurrentFragement() instanceof ChooseDeviceTypeWifiUI)) {
                BaseFragment fragment = new ChooseDeviceTypeWifiUI();
                Bundle bundle = new Bundle();
                bundle.putString("from_page", "LeftMenuUI");
                fragment.setArguments(bundle);
                fragment.setFragmentInterface(mBaseFragmentIf);
                mBaseFragmentIf.startFragment(fragment);
            } else {
                if (((MainActivity) mBaseFragmentIf).getBottomPlayerDrawer().isOpened()) {
                    ((MainActivity) mBaseFragmentIf).getBottomPlayerDrawer().animateClose();
                }
                ((MainActivity) mBaseFragmentIf).getSlidingMenu().showContent();
            }
        } else if (title.equals("背景音乐服务")) {
            if (!(((MainActivity) mBaseFragmentIf).getCurrentFragement() instanceof AboutBusinessUI)) {
                BaseFragment fragment = new AboutBusinessUI();
                Bundle bundle = new Bundle();
                bundle.putString("from_page", "LeftMenuUI");
                fragment.setArguments(bundle);
                fragment.setFragmentInterface(mBaseFragmentIf);
                mBaseFragmentIf.startFragment(fragment);
            } else {
                if (((MainActivity) mBaseFragmentIf).getBottomPlayerDrawer().isOpened()) {
                    ((MainActivity) mBaseFragmentIf).getBottomPlayerDrawer().animateClose();
                }
                ((MainActivity) mBaseFragmentIf).getSlidingMenu().showContent();
            }
        } else if (title.equals("商城")) {
            if (!(((MainActivity) mBaseFragmentIf).getCurrentFragement() instanceof ChooseIntelligentDeviceUI)) {
                BaseFragment fragment = new ChooseIntelligentDeviceUI();
                Bundle bundle = new Bundle();
                bundle.putString("from_page", "LeftMenuUI");
                fragment.setArguments(bundle);
                fragment.setFragmentInterface(mBaseFragmentIf);
                mBaseFragmentIf.startFragment(fragment);
            } else {
                if (((MainActivity) mBaseFragmentIf).getBottomPlayerDrawer().isOpened()) {
                    ((MainActivity) mBaseFragmentIf).getBottomPlayerDrawer().animateClose();
                }
                ((MainActivity) mBaseFragmentIf).getSlidingMenu().showContent();
            }
        }
    }

    /**
     * Linear scan of the cached radio list that keeps the last match. For example, entries {5,"A"}
     * and {9,"A"} give 9 for "A". It returns 0 when the list is null or nothing matches.
     */
    public int getRadioId(String radio_type) {
        int radio_id = 0;
        if (data.getRadioTypeList() != null) {
            ListIterator<RadioBean> iterator = data.getRadioTypeList().listIterator();
            if (iterator != null) {
                while (iterator.hasNext()) {
                    RadioBean type = iterator.next();
                    if (type.radio_name.equals(radio_type)) {
                        radio_id = type.radio_id;
                    }
                }
            }
        }
        return radio_id;
    }

    /**
     * Reverse lookup with the same last-match rule. It returns "" when the list is null or no id
     * matches, which then becomes an empty title or selection.
     */
    public String getRadioType(int radio_id) {
        String radio_type = "";
        if (data.getRadioTypeList() != null) {
            ListIterator<RadioBean> iterator = data.getRadioTypeList().listIterator();
            if (iterator != null) {
                while (iterator.hasNext()) {
                    RadioBean type = iterator.next();
                    if (type.radio_id == radio_id) {
                        radio_type = type.radio_name;
                    }
                }
            }
        }
        return radio_type;
    }

    /**
     * Left empty because this fragment has no text input to close a keyboard for.
     */
    @Override
    public void hideSoftKeyBoard() {
    }

    /**
     * Opens the customer center only when pri_user_page is "0" or "1". Any other value ignores the
     * tap. The row highlight is cleared first so no menu item appears selected.
     */
    private class LeftMenuPersonalCenterClickListener implements View.OnClickListener {
        @Override
        public void onClick(View arg0) {
            if (sptPreferencesUtil.getString("pri_user_page").equals("0")
                    || sptPreferencesUtil.getString("pri_user_page").equals("1")) {
                online_adapter.setClickItemName("");
                online_adapter.notifyDataSetChanged();
                BaseFragment fragment = new CustomerCenterUI();
                Bundle bundle = new Bundle();
                bundle.putString("user_id", sptPreferencesUtil.getString("user_id"));
                bundle.putString("from_page", "LeftMenuUI");
                fragment.setArguments(bundle);
                fragment.setFragmentInterface(mBaseFragmentIf);
                mBaseFragmentIf.startFragment(fragment);
            }
        }
    }

    private class LeftMenuUIBroadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction().equals("LOGIN_SUCCESS_BROADCAST_ACTION")) {
                // On login, the push user id is bound before the panel and menu are rebuilt by
                // initData.
                Utils.bindDeviceOfPush(getActivity(),
                        sptPreferencesUtil.getString("PUSH_USER_ID"));
                initData();
            } else if (intent != null && intent.getAction().equals("UNLOGIN_BROADCAST_ACTION")) {
                initData();
            } else if (intent != null && intent.getAction().equals("LAVA_EXTRAL_ACITON")) {
                // radio_id must be a decimal integer string, since it is parsed with
                // Integer.parseInt three times below. Without a radio_id extra the broadcast is
                // ignored.
                if (intent.hasExtra("radio_id")) {
                    String radio_id = intent.getStringExtra("radio_id");
                    String channel_id;
                    if (intent.hasExtra("channel_id")) {
                        channel_id = intent.getStringExtra("channel_id");
                    }else{
                        // A missing channel_id is passed on as an empty string.
                        channel_id = "";
                    }
                    if (!TextUtils.isEmpty(radio_id)) {
                        // Highlights the radio's name. If the list hasn't loaded yet, getRadioType
                        // gives "" and no row matches.
                        online_adapter.setClickItemName(getRadioType(Integer.parseInt(radio_id)));
                        online_adapter.notifyDataSetChanged();
                        // Always starts a new channel screen, without the current-fragment check
                        // that performItemClick uses.
                        RadioChannelsUI fragment = new RadioChannelsUI();
                        fragment.setFragmentInterface(mBaseFragmentIf);
                        Bundle bundle = new Bundle();
                        bundle.putString("title", getRadioType(Integer.parseInt(radio_id)));
                        bundle.putInt("radio_id", Integer.parseInt(radio_id));
                        bundle.putString("channel_id", channel_id);
                        fragment.setArguments(bundle);
                        mBaseFragmentIf.startFragment(fragment);
                    } else {
                        // An empty radio_id falls back to opening the "现在频道" item.
                        online_adapter.setClickItemName("现在频道");
                        online_adapter.notifyDataSetChanged();
                        performItemClick(online_adapter.getClickItemName());
                    }
                }
            }
        }
    }

    /**
     * Fetches every radio entry. radios is written in doInBackground and read in onPostExecute,
     * where it is copied into data only on success.
     */
    private class LeftMenuUIAyncTask extends LanbeliaAsyncTask<String, Long, Boolean> {
        ArrayList<RadioBean> radios = null;

        public LeftMenuUIAyncTask(Activity activity) {
            super(activity, null, true, true, false, "");
        }

        @Override
        protected Boolean doInBackground(String... params) {
            boolean isResult = false;
            try {
                // taskContext is supplied by the base task class from the activity passed to the
                // constructor.
                radios = LanbeliaNetLib.getInstance(taskContext).getAllRadioData();
                // Set only when the fetch returned without throwing. Each exception type instead
                // picks its own error string resource.
                isResult = true;
            } catch (IOException e) {
                e.printStackTrace();
                this.errorStr = taskContext.getResources().getString(R.string.exception_network);
            } catch (TimeoutException e) {
                e.printStackTrace();
                this.errorStr = taskContext.getResources().getString(R.string.exception_timeout);
            } catch (JSONException e) {
                e.printStackTrace();
                this.errorStr = taskContext.getResources().getString(R.string.exception_json);
            } catch (Exception e) {
                this.errorStr = taskContext.getResources().getString(R.string.exception_general);
            }
            return isResult;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // On failure data keeps its previous radio list, which is still null on the first run.
            if (result) {
                data.setRadioTypeList(radios);
            }
            // Runs on failure too, so the menu rows are built even without a radio list.
            setLeftMenuData();
        }
    }

    /**
     * Loads the user's play plans, with the user id as params[0]. doInBackground returns null when
     * any exception is caught.
     */
    private class PlayplanListAyncTask extends LanbeliaAsyncTask<String, Long, PlayPlanBeanList> {
        public PlayplanListAyncTask(Activity activity) {
            super(activity, null, true, true, true, "请稍后...");
        }

        @Override
        protected PlayPlanBeanList doInBackground(String... params) {
            String user_id = params[0];
            PlayPlanBeanList playPlanBeanList = null;
            try {
                playPlanBeanList = LanbeliaNetLib.getInstance(getActivity()).getPlayPlanList(user_id);
            } catch (IOException e) {
                e.printStackTrace();
                this.errorStr = taskContext.getResources().getString(R.string.exception_network);
            } catch (TimeoutException e) {
                e.printStackTrace();
                this.errorStr = taskContext.getResources().getString(R.string.exception_timeout);
            } catch (JSONException e) {
                this.errorStr = taskContext.getResources().getString(R.string.exception_json);
            } catch (Exception e) {
                this.errorStr = taskContext.getResources().getString(R.string.exception_general);
            }
            return playPlanBeanList;
        }

        @Override
        protected void onPostExecute(PlayPlanBeanList result) {
            super.onPostExecute(result);
            // result is null when the request failed
            if (result != null && result.result.err.equals("hapn.ok")) {
                if (result.playPlanBeanList != null && result.playPlanBeanList.size() > 0) {
                    BaseFragment newFragment = new PlayPlanListUI();
                    newFragment.setFragmentInterface(mBaseFragmentIf);
                    ((MainActivity) getActivity()).startFragment(newFragment);
                } else {
                    BaseFragment newFragment = new AddPlayPlanUI();
                    newFragment.setFragmentInterface(mBaseFragmentIf);
                    ((MainActivity) getActivity()).startFragment(newFragment);
                }
            } else {
                // Shows the error string set in doInBackground. If none was set, the fixed failure
                // text is shown instead.
                if (!TextUtils.isEmpty(this.errorStr)) {
                    showToastMessage(this.errorStr, taskContext);
                } else {
                    showToastMessage("请求失败", taskContext);
                }
            }
        }
    }
}
