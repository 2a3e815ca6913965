/*
 * Shows one channel, chosen by the Parcelable bean and type code in its arguments, as a two-column
 * grid. The grid's header is the content layout (cover, name, follow button, play all) and its
 * items are the channel's programs. onCreate reads the channel id and name, and onCreateView
 * builds the title bar, header, empty view and adapter. onLazyInitView registers the view model's
 * media callback and starts loading, and onDestroyView unregisters it. BrandDetailViewModel
 * reports back through four callbacks, a success and a failure for both the detail and the list,
 * and its page number decides whether a list replaces or extends the adapter data. The player's
 * session extras decide which program is marked as playing and what play all shows, and EventBus
 * messages redraw the list.
 */
package com.telredor.radio.module.search;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.PlayType;
import com.telredor.radio.R;
import com.telredor.radio.adapter.mine.MineProgramsListAdapter;
import com.telredor.radio.databinding.FragmentBrandDetailBinding;
import com.telredor.radio.databinding.LayoutBrandDetailContentBinding;
import com.telredor.radio.databinding.LayoutEmptyHomeBinding;
import com.telredor.radio.message.CollectFolderChangeMessage;
import com.telredor.radio.message.PlayTypeMsg;
import com.telredor.radio.module.common.bean.TitleBarDisplay;
import com.telredor.radio.module.main.fragment.BaseHomeTabFragment;
import com.telredor.radio.module.search.vm.BrandDetailViewModel;
import com.telredor.radio.playerlib.utils.MusicPlayerLibConstant;
import com.telredor.radio.widget.CustomLoadMoreView;
import com.ralnozo.core.bean.program.CollectProgramBean;
import com.ralnozo.core.bean.search.BrandBean;
import com.ralnozo.core.bean.search.BrandDetailBean;
import com.ralnozo.core.bean.search.GenreChannelBean;
import com.ralnozo.core.bean.search.SceneChannelBean;
import com.ralnozo.core.constant.type.FollowType;
import com.ralnozo.core.constant.type.ToastType;
import com.ralnozo.core.extra.glide.ImageLoader;
import com.ralnozo.core.message.UserDownProgramMsg;
import com.ralnozo.core.utils.NetWorkUtils;
import com.ralnozo.core.utils.ResUtils;
import com.ralnozo.core.utils.ToastUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

/**
 * The page of a brand, scene or genre channel: its cover and name, follow (subscribe for scenes
 * and genres), play all, and its programs 20 a page. The helpers of this package (LoadMoreListener,
 * RefreshListener, PlayClickListener, BrandDetailFollowClickListener,
 * BrandDetailItemChildClickListener) work on its public fields.
 */
public class BrandDetailFragment extends BaseHomeTabFragment {

    /**
     * Type codes stored under KEY_TYPE; ARGS_BRANDS is also the fallback when the arguments lack a
     * type or are missing.
     */
    public static final int ARGS_BRANDS = 2;
    public static final int ARGS_SCENCE = 3;
    public static final int ARGS_GENRE = 4;

    private static final String ARGS_BEAN = "bean";
    private static final String KEY_TYPE = "key_type";

    public FragmentBrandDetailBinding mBinding;
    public LayoutBrandDetailContentBinding mContentBinding;
    public MineProgramsListAdapter mMineProgramsAdapter;
    public BrandDetailViewModel mBrandDetailViewModel;
    /**
     * Null until the detail loads, and null again after a detail failure; focusUI writes the
     * follow flag into it when present.
     */
    public BrandDetailBean mBrandDetailBean;

    private LayoutEmptyHomeBinding mEmptyBinding;
    private TitleBarDisplay mDisplay;
    /**
     * Both start empty and are never null after onCreate, which isThisPlaying relies on when it
     * calls mainId.equals.
     */
    private String mainId = "";
    private String name = "";
    private int type = ARGS_BRANDS;

    public static BrandDetailFragment newInstance() {
        return new BrandDetailFragment();
    }

    public static BrandDetailFragment newInstance(BrandBean bean) {
        return newInstance(bean, ARGS_BRANDS);
    }

    public static BrandDetailFragment newInstance(GenreChannelBean bean) {
        return newInstance(bean, ARGS_GENRE);
    }

    public static BrandDetailFragment newInstance(SceneChannelBean bean) {
        return newInstance(bean, ARGS_SCENCE);
    }

    /**
     * Shared by the public overloads: it stores the bean and its type code. The no-argument
     * newInstance sets no arguments and leaves the defaults.
     */
    private static BrandDetailFragment newInstance(Parcelable bean, int type) {
        BrandDetailFragment fragment = new BrandDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARGS_BEAN, bean);
        bundle.putInt(KEY_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments the page keeps the brand type and an empty id and name.
        if (args == null) {
            return;
        }
        type = args.getInt(KEY_TYPE, ARGS_BRANDS);
        Parcelable bean = args.getParcelable(ARGS_BEAN);
        // The id and name come from whichever bean class was stored. The type code is read
        // separately, so the two are not checked against each other.
        if (bean instanceof BrandBean) {
            mainId = ((BrandBean) bean).getChannel_id();
            name = ((BrandBean) bean).getChannel_name();
        } else if (bean instanceof GenreChannelBean) {
            mainId = ((GenreChannelBean) bean).getChannel_id();
            name = ((GenreChannelBean) bean).getChannel_name();
        } else if (bean instanceof SceneChannelBean) {
            mainId = ((SceneChannelBean) bean).getChannel_id();
            name = ((SceneChannelBean) bean).getChannel_name();
        }
        // A null id or name from the bean becomes an empty string.
        mainId = mainId == null ? "" : mainId;
        name = name == null ? "" : name;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_brand_detail, container, false);
        mDisplay = new TitleBarDisplay();
        mDisplay.setShowPlayBack(true);
        mDisplay.setShowTvTitle(true);
        // The name from the arguments is shown first; loadSusShowDetail replaces it with the
        // server's name when that name is not empty.
        mDisplay.setTitle(name);
        mBinding.titleBar.setDisplay(mDisplay);
        initTitleBarListener(mBinding.titleBar);

        mBrandDetailViewModel = new BrandDetailViewModel(this);
        mBinding.recyclerview.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Inflated against the RecyclerView for its layout params but not attached; it becomes the
        // adapter's header row.
        mContentBinding = DataBindingUtil.inflate(inflater, R.layout.layout_brand_detail_content, mBinding.recyclerview, false);
        mContentBinding.tvName.setText(name);
        mContentBinding.getRoot().setOnClickListener(BrandDetailNoOpClickListener.INSTANCE);
        mContentBinding.tvFocus.setOnClickListener(new BrandDetailFollowClickListener(this));
        mContentBinding.llPlay.setOnClickListener(new PlayClickListener(this));
        // The header starts as not followed, with play all idle, until the detail arrives.
        focusUI(false);
        setPauseUI();

        // Inflated without a parent. Only showEmpty sets it as the adapter's empty view, and its
        // tvRefresh view carries the tv_refresh id that onClick handles.
        mEmptyBinding = DataBindingUtil.inflate(inflater, R.layout.layout_empty_home, null, false);
        mEmptyBinding.setFragment(this);

        mMineProgramsAdapter = new MineProgramsListAdapter(new ArrayList<>());
        // The header is added before the adapter is set, so the header sits at position 0 and the
        // programs start at 1.
        mMineProgramsAdapter.addHeaderView(mContentBinding.getRoot());
        mMineProgramsAdapter.setLoadMoreView(new CustomLoadMoreView());
        mMineProgramsAdapter.setOnLoadMoreListener(new LoadMoreListener(this), mBinding.recyclerview);
        mMineProgramsAdapter.setOnItemChildClickListener(new BrandDetailItemChildClickListener(this));
        mBinding.recyclerview.setAdapter(mMineProgramsAdapter);
        mBinding.recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Checked only when scrolling stops. A first visible position of 0 (header in
                // view) hides the return-to-top button; 1 or more shows it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int first = ((GridLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    mBinding.ivReturnTop.setVisibility(first < 1 ? View.GONE : View.VISIBLE);
                }
            }
        });
        mBinding.ivReturnTop.setOnClickListener(v -> mBinding.recyclerview.scrollToPosition(0));
        mBinding.swrlLayout.setOnRefreshListener(new RefreshListener(this));
        return mBinding.getRoot();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        MediaControllerCompat controller = getMediaController();
        if (controller != null) {
            controller.registerCallback(mBrandDetailViewModel.getMCallback());
        }
        loadData();
    }

    private void loadData() {
        // Offline: the no-network empty view is shown and nothing is requested.
        if (!NetWorkUtils.isConnected()) {
            showEmpty(true);
            return;
        }
        // The list callbacks, loadSusShowList and loadErrorList, dismiss this dialog; the detail
        // callbacks do not.
        showProgreessDialog();
        // Page 1 makes the list result replace the adapter data in loadSusShowList.
        mBrandDetailViewModel.setPage(1);
        // The callbacks are Kotlin functions returning Unit, so from Java each lambda returns
        // null.
        mBrandDetailViewModel.loadBrandDetail(mainId,
                bean -> {
                    loadSusShowDetail(bean);
                    return null;
                },
                () -> {
                    loadErrorShowDetail();
                    return null;
                },
                list -> {
                    loadSusShowList(list);
                    return null;
                },
                () -> {
                    loadErrorList();
                    return null;
                });
    }

    @Override
    public void onDestroyView() {
        // Unregisters the callback registered in onLazyInitView before the view is torn down.
        MediaControllerCompat controller = getMediaController();
        if (controller != null) {
            controller.unregisterCallback(mBrandDetailViewModel.getMCallback());
        }
        super.onDestroyView();
    }

    public String getMainId() {
        return mainId;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    /**
     * "关注" for a brand, "订阅" for a scene or genre.
     */
    public String getForcType() {
        return type == ARGS_BRANDS ? "关注" : "订阅";
    }

    public String getTypeName() {
        // Labels for the three type codes; any other code counts as a brand.
        switch (type) {
            case ARGS_SCENCE:
                return "场景";
            case ARGS_GENRE:
                return "流派";
            default:
                return "品牌";
        }
    }

    public String getFollowType() {
        // Unknown codes fall back to Brands, as in getTypeName.
        switch (type) {
            case ARGS_SCENCE:
                return FollowType.SENCE.getType();
            case ARGS_GENRE:
                return FollowType.GENRE.getType();
            default:
                return FollowType.Brands.getType();
        }
    }

    /**
     * Shows the follow state: the button offers to follow, or says it is followed.
     */
    public void focusUI(Boolean followed) {
        // null counts as not followed. The state is copied into the loaded detail so later reads
        // agree, and the label gets the prefix 已 when followed: a followed scene reads 已订阅, and an
        // unfollowed brand reads 关注.
        boolean b = followed != null && followed;
        if (mBrandDetailBean != null) {
            mBrandDetailBean.bsubscribe = b;
        }
        mContentBinding.tvFocus.setText(b ? "已" + getForcType() : getForcType());
        mContentBinding.tvFocus.setSelected(b);
    }

    public void loadSusShowDetail(BrandDetailBean bean) {
        mBrandDetailBean = bean;
        // An empty server name keeps the name from the arguments.
        if (!TextUtils.isEmpty(bean.getChannel_name())) {
            name = bean.getChannel_name();
        }
        mDisplay.setTitle(name);
        mContentBinding.tvName.setText(name);
        ImageLoader.loadImageWithView(getContext(), bean.getPicsrc(), mContentBinding.ivCover,
                R.drawable.default_card_bg_color, R.drawable.default_card_bg_color);
        focusUI(bean.bsubscribe);
        // Only switches play all to playing; otherwise it stays idle, as set in onCreateView.
        if (isThisPlaying()) {
            setPlayingUI();
        }
    }

    public void loadErrorShowDetail() {
        // Dropped so that focusUI no longer writes into an old detail.
        mBrandDetailBean = null;
    }

    public void loadSusShowList(ArrayList<CollectProgramBean> list) {
        dismissProgressDialog();
        mBinding.swrlLayout.setRefreshing(false);
        // Re-enabled on each successful load, which after a refresh undoes a loadMoreEnd from an
        // earlier last page.
        mMineProgramsAdapter.setEnableLoadMore(true);
        MediaControllerCompat controller = getMediaController();
        // Only when the player is on a PlayList does the id in args_program_id mark one program as
        // playing and clear the flag on the others. For other play types the flags stay as
        // received.
        if (controller != null && controller.getExtras() != null
                && PlayType.PlayList.name().equals(controller.getExtras().getString("args_play_type"))) {
            String programId = controller.getExtras().getString("args_program_id");
            for (CollectProgramBean bean : list) {
                bean.playing = TextUtils.equals(bean.program_id, programId);
            }
        }
        // Page 1 replaces the data (first load or refresh); later pages append and close the
        // load-more row.
        if (mBrandDetailViewModel.getPage() == 1) {
            mMineProgramsAdapter.setNewData(list);
        } else {
            mMineProgramsAdapter.addData(list);
            mMineProgramsAdapter.loadMoreComplete();
        }
        // A page shorter than SIZE is taken as the last one and ends load more; a full page leaves
        // load more open for the next request.
        if (list.size() < BrandDetailViewModel.SIZE) {
            mMineProgramsAdapter.loadMoreEnd(false);
        }
        mMineProgramsAdapter.notifyDataSetChanged();
    }

    /**
     * Page 1 failed: the empty view (no network or no programs); a later page: the load-more row
     * fails and a tap on it asks again.
     */
    public void loadErrorList() {
        dismissProgressDialog();
        mBinding.swrlLayout.setRefreshing(false);
        if (mBrandDetailViewModel.getPage() == 1) {
            // A failure while connected shows the no-programs view; a failure while offline shows
            // the no-network view with its refresh button.
            showEmpty(!NetWorkUtils.isConnected());
        } else {
            mMineProgramsAdapter.loadMoreFail();
        }
    }

    private void showEmpty(boolean noNet) {
        if (noNet) {
            mEmptyBinding.ivIcon.setBackgroundDrawable(ResUtils.getDrawable(R.drawable.ic_no_net));
            mEmptyBinding.tvEmptyTitle.setText(R.string.no_net_str);
            mEmptyBinding.tvRefresh.setVisibility(View.VISIBLE);
        } else {
            mEmptyBinding.ivIcon.setBackgroundDrawable(ResUtils.getDrawable(R.drawable.ic_no_date));
            mEmptyBinding.tvEmptyTitle.setText(R.string.no_play_songlist);
            mEmptyBinding.tvRefresh.setVisibility(View.GONE);
        }
        // The data is cleared so the adapter shows the empty view in place of the old programs.
        mMineProgramsAdapter.setNewData(new ArrayList<>());
        mMineProgramsAdapter.setEmptyView(mEmptyBinding.getRoot());
        mMineProgramsAdapter.notifyDataSetChanged();
    }

    /**
     * This channel is what the player plays (its play type and id in the session extras).
     */
    private boolean isThisPlaying() {
        // Any state other than STATE_PLAYING, such as paused, counts as not playing.
        MediaControllerCompat controller = getMediaController();
        if (controller == null || controller.getExtras() == null || controller.getPlaybackState() == null
                || controller.getPlaybackState().getState() != PlaybackStateCompat.STATE_PLAYING) {
            return false;
        }
        Bundle extras = controller.getExtras();
        String playType = extras.getString("args_play_type");
        // Both the play type and the channel id must match. The id key differs by type, and brands
        // use the literal key args_b_brand_id.
        switch (type) {
            case ARGS_SCENCE:
                return PlayType.Search_Scene.name().equals(playType) && mainId.equals(extras.getString(MusicPlayerLibConstant.ARGS_B_SCENE_ID));
            case ARGS_GENRE:
                return PlayType.Search_Genre.name().equals(playType) && mainId.equals(extras.getString(MusicPlayerLibConstant.ARGS_B_GENRE_ID));
            default:
                return PlayType.Search_Brand.name().equals(playType) && mainId.equals(extras.getString("args_b_brand_id"));
        }
    }

    /**
     * Play all shows "播放全部" and can be tapped.
     */
    public void setPauseUI() {
        // The Boolean tag on llPlay records which state is shown: false here, true in
        // setPlayingUI.
        mContentBinding.llPlay.setTag(false);
        mContentBinding.tvPlay.setText("播放全部");
        mContentBinding.ivPlay.setImageResource(R.drawable.ic_play_arrow_black);
    }

    /**
     * While this channel plays, play all says so and a tap on it does nothing.
     */
    public void setPlayingUI() {
        // Falls back to the idle state when this channel is not playing, so callers may call it
        // after any player change.
        if (!isThisPlaying()) {
            setPauseUI();
            return;
        }
        mContentBinding.llPlay.setTag(true);
        mContentBinding.tvPlay.setText(R.string.playing);
        mContentBinding.ivPlay.setImageResource(R.drawable.ic_pause_black);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_refresh) {
            // While still offline, only a toast appears; otherwise the full load from page 1 runs
            // again.
            if (!NetWorkUtils.isConnected()) {
                ToastUtils.getInstance().showShortToast(ResUtils.getStringFromRes(R.string.network_disconnect), ToastType.NetFailur);
                return;
            }
            loadData();
        }
    }

    @Override
    public boolean ifShowBottomPlayer() {
        return true;
    }

    @Override
    public boolean isShowPlanPopWindowPlayer() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStartPlayCollectEvent(PlayTypeMsg msg) {
        // Messages can arrive before onCreateView has built the adapter.
        if (mMineProgramsAdapter == null) {
            return;
        }
        MediaControllerCompat controller = getMediaController();
        // A PlayList start marks the program named in the session extras; any other play type
        // clears the program marks. Play all is updated either way.
        if (PlayType.PlayList.name().equals(msg.getType()) && controller != null && controller.getExtras() != null) {
            mMineProgramsAdapter.notifyPlay(controller.getExtras().getString("args_program_id"));
        } else {
            mMineProgramsAdapter.notifyStop();
        }
        setPlayingUI();
    }

    /**
     * A collect folder changed: the marks of the programs are drawn again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCollectOpreateMessage(CollectFolderChangeMessage msg) {
        if (mMineProgramsAdapter != null) {
            mMineProgramsAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProgramDownloadEvent(UserDownProgramMsg msg) {
        // Any download message redraws every row.
        if (mMineProgramsAdapter != null) {
            mMineProgramsAdapter.notifyDataSetChanged();
        }
    }
}
