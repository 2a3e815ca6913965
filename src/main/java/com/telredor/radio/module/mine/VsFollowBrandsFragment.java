/*
 * Shows the user's followed brands and DJs in two single-column lists and keeps each row's playing
 * flag in step with the activity's media session. onCreateView inflates the layout and a separate
 * empty-state view, and init wires up both adapters and their click handlers. onLazyInitView
 * registers a playback callback, retrying every second until a controller exists, and requests
 * follow data from the view model. handleFollowData takes the two lists, sets which sections show,
 * computes a pixel height into the shared height field and reports it to the height listener.
 * Follow-related EventBus messages request the data again, and onDestroy drops pending retries and
 * unregisters the callback.
 */
package com.telredor.radio.module.mine;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telredor.radio.R;
import com.telredor.radio.adapter.mine.VsMineFollowAdapter;
import com.telredor.radio.application.LavaApplication;
import com.telredor.radio.databinding.LayoutEmptyHomeBinding;
import com.telredor.radio.databinding.VsFragmentFollowListBinding;
import com.telredor.radio.message.AttentionEventStateMsg;
import com.telredor.radio.message.FocusDjStateMsg;
import com.telredor.radio.message.FocusEventStateMsg;
import com.telredor.radio.message.home.StartBrotherEvent;
import com.telredor.radio.module.main.activity.MainActivity;
import com.telredor.radio.module.main.fragment.BaseHomeTabFragment;
import com.telredor.radio.module.mine.vm.VsMyFollowViewModel;
import com.telredor.radio.module.playing.PlayingUtil;
import com.telredor.radio.module.search.BrandDetailFragment;
import com.telredor.radio.module.search.DJDetailFragment;
import com.telredor.radio.module.search.vm.BrandDetailViewModel;
import com.telredor.radio.playerlib.utils.MusicPlayerLibConstant;
import com.ralnozo.core.bean.search.BrandBean;
import com.ralnozo.core.bean.search.DJBean;
import com.ralnozo.core.bean.user.UserSubscribe;
import com.ralnozo.core.constant.type.FollowType;
import com.ralnozo.core.utils.ResUtils;
import com.ralnozo.core.utils.log4j.Log4j4Lava;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import test.lava.card.Vs_ModelItemTabView;
import test.lava.utils.VsTextImageUtil;

/**
 * @Description: 品牌
 */

public class VsFollowBrandsFragment extends BaseHomeTabFragment {

    private static final String TAG = "VsFollowBrandsFragment";

    /**
     * Receives the computed height; while it is null, reSetVpHeight does nothing.
     */
    private Vs_ModelItemTabView.HeightChangeListener heightChangeListener;

    private VsFragmentFollowListBinding mBinding;
    private LayoutEmptyHomeBinding mEmptyBinding;

    private VsMyFollowViewModel myFollowViewModel;
    private VsMineFollowAdapter brandAdapter;
    private VsMineFollowAdapter djAdapter;
    /**
     * Created in onLazyInitView and used for the controller lookup and its one-second retries;
     * onDestroy clears every pending post on it.
     */
    private Handler ha;
    /**
     * Kept with playbackCallback so onDestroy can unregister exactly the pair that was registered;
     * both stay null if no controller was ever found.
     */
    private MediaControllerCompat registeredController;
    private MediaControllerCompat.Callback playbackCallback;
    public void setHeightChangeListener(Vs_ModelItemTabView.HeightChangeListener heightChangeListener) {
        this.heightChangeListener = heightChangeListener;
    }

    public static VsFollowBrandsFragment newInstance() {
        return new VsFollowBrandsFragment();
    }

    /**
     * 重新设置VIewpager的高度
     */
    public void reSetVpHeight() {
        // Sends whatever the height field holds, so it is meaningful only after handleFollowData
        // has set it; the first argument is always 2.
        if (heightChangeListener != null)
            heightChangeListener.onAuth(2, height);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Not attached to the container here; the fragment framework adds the returned root
        // itself.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.vs_fragment_follow_list, container,
                false);
        // Inflated without a parent, so it has no layout params until djAdapter hosts it through
        // setEmptyView in handleFollowData, which reads its params only after that call.
        mEmptyBinding = DataBindingUtil.inflate(LayoutInflater.from(LavaApplication.getContext())
                , R.layout.layout_empty_home, null, false);
        mEmptyBinding.setFragment(this);
        init();
        return mBinding.getRoot();
    }

    /**
     * Builds the view model and both adapters and binds each adapter to its RecyclerView; it runs
     * from onCreateView, so the bindings already exist.
     */
    private void init() {
        myFollowViewModel = new VsMyFollowViewModel();
        myFollowViewModel.setFragment(this);

        // Both adapters share one item layout and start empty; they differ only in the third
        // argument, false for brands and true for DJs.
        brandAdapter = new VsMineFollowAdapter(R.layout.vs_item_user_collect, new ArrayList<UserSubscribe>(), false);
        djAdapter = new VsMineFollowAdapter(R.layout.vs_item_user_collect, new ArrayList<UserSubscribe>(), true);
        // With load-more off, each list is filled only as a whole through setNewData.
        brandAdapter.setEnableLoadMore(false);
        djAdapter.setEnableLoadMore(false);
        mBinding.djrclv.setAdapter(djAdapter);
        mBinding.brandrclv.setAdapter(brandAdapter);

        // Only two child ids are handled: the play control tv_program_operating and the row body
        // rl_coll_content; clicks on other ids are ignored.
        brandAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_program_operating) {
                    // Each play click creates its own BrandDetailViewModel bound to this fragment.
                    BrandDetailViewModel brandDetailViewModel = new BrandDetailViewModel(VsFollowBrandsFragment.this);
                    final UserSubscribe item = (UserSubscribe) adapter.getData().get(position);
                    int id = item.getId();
                    // The id is passed as a string. The play check runs in the callback and uses
                    // the row's name and id, both captured at click time.
                    brandDetailViewModel.onPlayBrandEvent("" + ((UserSubscribe) adapter.getData().get(position)).getId(), new Function1<ArrayList<String>, Unit>() {
                        @Override
                        public Unit invoke(ArrayList<String> strings) {
                            Log4j4Lava.d(TAG, "brandAdapter tv_program_operating click onPlayBrandEvent strings=" + strings.toString() + ",posi=" + position);
                            // The play decision uses the string list handed to the callback,
                            // together with the clicked row's name and id.
                            PlayingUtil.isCanPlayOnlineBrand(strings, VsFollowBrandsFragment.this.getActivity(), item.getName(), id + "");
                            return null;
                        }
                    });
                } else if (view.getId() == R.id.rl_coll_content) {
                    // Only the channel id is copied from the row into the bean passed to the
                    // detail page.
                    BrandBean brandBean = new BrandBean();
                    brandBean.setChannel_id(((UserSubscribe) adapter.getData().get(position)).getId() + "");
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("bean", brandBean);
                    bundle.putInt("key_type", 2);
                    Log4j4Lava.d(TAG, "brandAdapter rl_coll_content click id=" + brandBean.getChannel_id());
                    // Opening the detail page is done by posting a StartBrotherEvent, not by a
                    // fragment transaction here.
                    EventBus.getDefault().post(new StartBrotherEvent(BrandDetailFragment.newInstance().setArgument(bundle)));
                }
            }
        });

        // Mirrors the brand handler: the play control goes through onPlayDjEvent and
        // isCanPlayOnlineDJ, and the row body opens DJDetailFragment keyed by uid.
        djAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_program_operating) {
                    BrandDetailViewModel brandDetailViewModel = new BrandDetailViewModel(VsFollowBrandsFragment.this);
                    final UserSubscribe item = (UserSubscribe) adapter.getData().get(position);
                    brandDetailViewModel.onPlayDjEvent("" + item.getId(), new Function1<ArrayList<String>, Unit>() {
                        @Override
                        public Unit invoke(ArrayList<String> strings) {
                            // The id is read when the callback runs, from the item captured at
                            // click time.
                            int id = item.getId();
                            Log4j4Lava.d(TAG, "djadapter tv_program_operating click onPlayDjEvent posi=" + position + ",id=" + id);
                            PlayingUtil.isCanPlayOnlineDJ(strings, VsFollowBrandsFragment.this.getActivity(), item.getName(), id + "");
                            return null;
                        }
                    });
                } else if (view.getId() == R.id.rl_coll_content) {

                    DJBean rankBean = new DJBean();
                    rankBean.setUid(((UserSubscribe) adapter.getData().get(position)).getId() + "");
                    // Logs the same text as the play branch, although this branch opens the detail
                    // page.
                    Log4j4Lava.d(TAG, "djadapter tv_program_operating click onPlayDjEvent posi=" + position + ",id=" + rankBean.getUid());
                    EventBus.getDefault().post(new StartBrotherEvent(DJDetailFragment.newInstance(rankBean)));

                }
            }
        });


        // Each list gets its own single-column manager, because one LayoutManager cannot be
        // attached to two RecyclerViews.
        GridLayoutManager manager = new GridLayoutManager(LavaApplication.getContext(), 1);
        GridLayoutManager manager2 = new GridLayoutManager(LavaApplication.getContext(), 1);

        mBinding.brandrclv.setLayoutManager(manager2);
        mBinding.djrclv.setLayoutManager(manager);

    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        ha = new Handler();
        ha.post(new Runnable() {

            @Override
            public void run() {
                // Uses MainActivity's static instance when the fragment has no activity; if both
                // are null it returns without scheduling a retry, so no callback gets registered.
                Activity activity = VsFollowBrandsFragment.this.getActivity() == null ? MainActivity.mainActivity != null ? MainActivity.mainActivity : null : VsFollowBrandsFragment.this.getActivity();
                if (activity == null) {
                    return;
                }
                // This is null when no media controller has been set on the activity yet; the else
                // branch then runs this same Runnable again after 1000 ms.
                final MediaControllerCompat mediaController = MediaControllerCompat.getMediaController(activity);
                if (mediaController != null) {
                    registeredController = mediaController;
                    // The callback is stored in its field as it is registered, so onDestroy can
                    // remove it.
                    mediaController.registerCallback(playbackCallback = new MediaControllerCompat.Callback() {
                        @Override
                        public void onPlaybackStateChanged(@Nullable PlaybackStateCompat state) {
                            if (state == null) {
                                return;
                            }
                            // When playing, every row is recomputed: a row is marked playing only
                            // if its id as a string equals the brand id in the controller extras,
                            // and all rows are cleared if that key is absent. For example, extras
                            // holding "42" with rows 7 and 42 marks only row 42.
                            if (state.getState() == PlaybackStateCompat.STATE_PLAYING) {
                                if (brandAdapter != null && brandAdapter.getData() != null && brandAdapter.getData().size() != 0) {
                                    for (UserSubscribe subscribe : brandAdapter.getData()) {
                                        if (mediaController.getExtras().containsKey("args_b_brand_id")) {
                                            if (TextUtils.equals(mediaController.getExtras().getString("args_b_brand_id"), "" + subscribe.getId())) {
                                                subscribe.setPlaying(true);
                                            } else {
                                                subscribe.setPlaying(false);
                                            }
                                        } else {
                                            subscribe.setPlaying(false);
                                        }
                                    }
                                    brandAdapter.notifyDataSetChanged();
                                }
                                // Same rule for DJ rows, matched against the ARGS_B_DJ_ID extra.
                                if (djAdapter != null && djAdapter.getData() != null && djAdapter.getData().size() != 0) {
                                    for (UserSubscribe subscribe :
                                            djAdapter.getData()) {
                                        if (mediaController.getExtras().containsKey(MusicPlayerLibConstant.ARGS_B_DJ_ID)) {
                                            if (TextUtils.equals(mediaController.getExtras().getString(MusicPlayerLibConstant.ARGS_B_DJ_ID), "" + subscribe.getId())) {
                                                subscribe.setPlaying(true);
                                            } else {
                                                subscribe.setPlaying(false);
                                            }
                                        } else {
                                            subscribe.setPlaying(false);
                                        }
                                    }
                                    djAdapter.notifyDataSetChanged();
                                }
                            } else {
                                // Any state other than playing clears only the first row found
                                // playing in each list and refreshes just that item, which assumes
                                // at most one row per list is marked.
                                if (brandAdapter != null && brandAdapter.getData() != null && brandAdapter.getData().size() != 0) {
                                    List<UserSubscribe> data = brandAdapter.getData();
                                    for (int i = 0; i < data.size(); i++) {
                                        UserSubscribe userSubscribe = data.get(i);
                                        if (userSubscribe.isPlaying()) {
                                            userSubscribe.setPlaying(false);
                                            brandAdapter.notifyItemChanged(i);
                                            break;
                                        }
                                    }

                                }

                                if (djAdapter != null && djAdapter.getData() != null && djAdapter.getData().size() != 0) {
                                    List<UserSubscribe> data = djAdapter.getData();
                                    for (int i = 0; i < data.size(); i++) {
                                        UserSubscribe userSubscribe = data.get(i);
                                        if (userSubscribe.isPlaying()) {
                                            userSubscribe.setPlaying(false);
                                            djAdapter.notifyItemChanged(i);
                                            break;
                                        }
                                    }
                                }
                            }
                            // The superclass is called after the rows have been updated.
                            super.onPlaybackStateChanged(state);
                        }
                    });

                } else {
                    ha.postDelayed(this, 1000);
                }
            }
        });
        // The data request is made right away and does not wait for the controller lookup posted
        // above.
        myFollowViewModel.req_follow_data();
    }

    /**
     * Fetches the follow data again with the same request used at first load.
     */
    public void reload() {
        myFollowViewModel.req_follow_data();
    }

    @Override
    public void onDestroy() {
        // Removes any pending lookup or retry so the Runnable cannot run after destruction.
        if (ha != null) {
            ha.removeCallbacksAndMessages(null);
        }
        if (registeredController != null && playbackCallback != null) {
            registeredController.unregisterCallback(playbackCallback);
        }
        super.onDestroy();
    }

    /**
     * Last computed ViewPager height in pixels, read by reSetVpHeight; it is 0 when both lists are
     * empty.
     */
    int height = 0;

    /**
     * Both lists must be non-null, since isEmpty is called on each without a check.
     */
    public void handleFollowData(ArrayList<UserSubscribe> brandList, ArrayList<UserSubscribe> djList) {

        // With both lists empty, the brand section is hidden but the DJ list stays visible,
        // because the empty view is hosted by djAdapter.
        if (djList.isEmpty() && brandList.isEmpty()) {
            Log4j4Lava.d(TAG, "handleFollowData 数据为空");
            mEmptyBinding.tvRefresh.setVisibility(View.GONE);
            mEmptyBinding.ivIcon.setBackgroundDrawable(ResUtils.getDrawable(R.drawable.ic_no_date));
            mEmptyBinding.tvEmptyTitle.setText("还没有关注的内容");
            mBinding.brandtv.setVisibility(View.GONE);
            mBinding.brandrclv.setVisibility(View.GONE);
            mBinding.djtext.setVisibility(View.GONE);
            mBinding.djrclv.setVisibility(View.VISIBLE);
            brandAdapter.setNewData(brandList);
            djAdapter.setNewData(djList);
            djAdapter.setEmptyView(mEmptyBinding.getRoot());
            djAdapter.notifyDataSetChanged();
            // Fixes the empty view at 220dp; this works only because setEmptyView has already
            // given it layout params.
            mEmptyBinding.getRoot().getLayoutParams().height = ResUtils.getDimensionPixelSize(R.dimen.dp_220);
            // Reports 0 instead of a measured height, leaving the 220dp sizing to the empty view.
            height = 0;
            reSetVpHeight();
        } else {
            height = 0;
            // A hidden section keeps its adapter's previous data, because setNewData is called
            // only for a non-empty list.
            if (brandList.isEmpty()) {
                Log4j4Lava.d(TAG, "handleFollowData brandList=0");
                mBinding.brandtv.setVisibility(View.GONE);
                mBinding.brandrclv.setVisibility(View.GONE);
            } else {
                mBinding.brandtv.setVisibility(View.VISIBLE);
                mBinding.brandrclv.setVisibility(View.VISIBLE);
                brandAdapter.setNewData(brandList);
                Log4j4Lava.d(TAG, "handleFollowData brandList=" + brandList.size());
            }
            if (djList.isEmpty()) {
                Log4j4Lava.d(TAG, "handleFollowData djList=0");
                mBinding.djtext.setVisibility(View.GONE);
                mBinding.djrclv.setVisibility(View.GONE);
            } else {
                Log4j4Lava.d(TAG, "handleFollowData djList=" + djList.size());
                mBinding.djtext.setVisibility(View.VISIBLE);
                mBinding.djrclv.setVisibility(View.VISIBLE);
                djAdapter.setNewData(djList);
                djAdapter.notifyDataSetChanged();
            }


            // Height is counted in dp: 98 per row plus 35 for the brand header and 55 for the DJ
            // header, then 130 is added before converting to pixels. For example, 2 brands and 1
            // DJ give 196+35=231, then 231+98+55=384, then 514 dp.
            height = brandList.isEmpty() ? height : height + (brandList.size() * 98) + 35;
            height = djList.isEmpty() ? height : height + (djList.size() * 98) + 55;

            height = VsTextImageUtil.dimendp2px(getContext(), height + 130);
            reSetVpHeight();
        }
    }

    /**
     * Any focus event triggers a full reload, whatever its content.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFocusMessage(FocusEventStateMsg objectEvent) {
        myFollowViewModel.req_follow_data();
    }

    /**
     * Same reload for DJ focus changes; the two overloads are told apart by their message type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFocusMessage(FocusDjStateMsg objectEvent) {
        myFollowViewModel.req_follow_data();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMsg(AttentionEventStateMsg msg) {
        // Only attention messages whose type equals the Brands follow type reload the lists; other
        // types are ignored.
        if (msg.getType().equals(FollowType.Brands.getType())) {
            myFollowViewModel.req_follow_data();
        }
    }
}
