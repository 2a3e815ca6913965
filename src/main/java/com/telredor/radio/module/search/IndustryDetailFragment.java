/*
 * Shows one industry's page: a header with cover, name and a play-all button sits above a
 * two-column program grid. The industry id comes from the arguments in onCreate. loadData fetches
 * the detail, and showDetail fills the header and list or falls back to showEmpty. loadData runs
 * on lazy init, on pull-to-refresh, on the empty view's refresh and on SwitchIndustryMsg. Playing
 * marks come from the media controller's extras and are refreshed on each PlayTypeMsg. Play
 * actions pass canPlay, then a stop-plan dialog, before PlayingUtil starts playback.
 */
package com.telredor.radio.module.search;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.PlayType;
import com.telredor.radio.R;
import com.telredor.radio.adapter.mine.MineProgramsListAdapter;
import com.telredor.radio.databinding.FragmentIndustryDetailBinding;
import com.telredor.radio.databinding.LayoutBrandDetailContentBinding;
import com.telredor.radio.databinding.LayoutEmptyHomeBinding;
import com.telredor.radio.message.CollectOperateMessage;
import com.telredor.radio.message.PlayTypeMsg;
import com.telredor.radio.message.SwitchIndustryMsg;
import com.telredor.radio.message.home.StartBrotherEvent;
import com.telredor.radio.message.user.ToLoginMsg;
import com.telredor.radio.module.common.bean.TitleBarDisplay;
import com.telredor.radio.module.main.fragment.BaseHomeTabFragment;
import com.telredor.radio.module.mine.PayFragment;
import com.telredor.radio.module.playing.PlayingUtil;
import com.telredor.radio.widget.LavaDialog;
import com.telredor.radio.widget.dialog.StopPlanDialog;
import com.ralnozo.core.bean.program.CollectProgramBean;
import com.ralnozo.core.bean.search.IndustryDetailBean;
import com.ralnozo.core.constant.type.ToastType;
import com.ralnozo.core.extra.glide.ImageLoader;
import com.ralnozo.core.message.UserDownProgramMsg;
import com.ralnozo.core.net.access.ApiSubscribe;
import com.ralnozo.core.net.access.api.ProgramAccess;
import com.ralnozo.core.net.access.api.UserAccess;
import com.ralnozo.core.utils.NetWorkUtils;
import com.ralnozo.core.utils.ResUtils;
import com.ralnozo.core.utils.ToastUtils;
import com.ralnozo.core.utils.UserInfoUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * The page of an industry (argument INDUSTRY_ID): its cover, name and programs, play all (the
 * industry radio) and play one program.
 */
public class IndustryDetailFragment extends BaseHomeTabFragment {

    /**
     * The argument key, the same string ExploreHotFragment puts in the bundle when it opens this
     * page.
     */
    private static final String INDUSTRY_ID = "INDUSTRY_ID";

    private FragmentIndustryDetailBinding mBinding;
    private LayoutBrandDetailContentBinding mContentBinding;
    private LayoutEmptyHomeBinding mEmptyBinding;
    private MineProgramsListAdapter mAdapter;
    private TitleBarDisplay mDisplay;
    /**
     * Empty until onCreate finds the argument. isIndustryPlaying compares it with the player's
     * industry id, and both play paths send it along.
     */
    private String mIndustryId = "";
    /**
     * Set by showDetail and sent with the play-all request; empty until a detail has arrived.
     */
    private String mName = "";

    public static IndustryDetailFragment newInstance() {
        return new IndustryDetailFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing bundle or key leaves the id as an empty string, not null, so
        // mIndustryId.equals in isIndustryPlaying can always be called.
        if (getArguments() != null && getArguments().getString(INDUSTRY_ID) != null) {
            mIndustryId = getArguments().getString(INDUSTRY_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_industry_detail, container, false);
        mDisplay = new TitleBarDisplay();
        mDisplay.setShowPlayBack(true);
        mDisplay.setShowTvTitle(true);
        mBinding.titleBar.setDisplay(mDisplay);
        initTitleBarListener(mBinding.titleBar);

        mBinding.recyclerview.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Inflated against the RecyclerView but not attached; the adapter adds it below as a
        // header, so it scrolls with the programs.
        mContentBinding = DataBindingUtil.inflate(inflater, R.layout.layout_brand_detail_content, mBinding.recyclerview, false);
        // The follow button of this shared header layout is hidden on the industry page.
        mContentBinding.tvFocus.setVisibility(View.GONE);
        mContentBinding.llPlay.setOnClickListener(v -> onPlayAll());
        mEmptyBinding = DataBindingUtil.inflate(inflater, R.layout.layout_empty_home, null, false);
        mEmptyBinding.setFragment(this);

        mAdapter = new MineProgramsListAdapter(new ArrayList<>());
        mAdapter.addHeaderView(mContentBinding.getRoot());
        // getItem can give null, and onPlayProgram returns early on a null program.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> onPlayProgram(view, mAdapter.getItem(position)));
        mBinding.recyclerview.setAdapter(mAdapter);
        mBinding.swrlLayout.setOnRefreshListener(() -> {
            // Offline, the pull is ended at once with a toast, and the shown content stays.
            if (!NetWorkUtils.isConnected()) {
                ToastUtils.getInstance().showShortToast(ResUtils.getStringFromRes(R.string.no_net_err), ToastType.NetFailur);
                mBinding.swrlLayout.setRefreshing(false);
                return;
            }
            loadData();
        });
        return mBinding.getRoot();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        loadData();
    }

    private void loadData() {
        // Offline skips the request and shows the no-network empty view, which also clears the
        // list.
        if (!NetWorkUtils.isConnected()) {
            showEmpty(true);
            return;
        }
        showProgreessDialog();
        UserAccess.getIndustryDetail(mIndustryId).subscribe(new ApiSubscribe<IndustryDetailBean>() {
            @Override
            public void onNext(IndustryDetailBean bean) {
                super.onNext(bean);
                dismissProgressDialog();
                // The pull-to-refresh spinner is stopped on both outcomes, whatever started the
                // load.
                mBinding.swrlLayout.setRefreshing(false);
                showDetail(bean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e, "/client/Industry/getIndustryDetail", false);
                dismissProgressDialog();
                mBinding.swrlLayout.setRefreshing(false);
                // The look depends on the connection at failure time: offline gets the refresh
                // button, otherwise the no-data look.
                showEmpty(!NetWorkUtils.isConnected());
            }
        });
    }

    private void showDetail(IndustryDetailBean bean) {
        // A null body is handled like an industry with no programs.
        if (bean == null) {
            showEmpty(false);
            return;
        }
        // A null name becomes an empty string; the name goes to the title bar display, the header
        // and later the play-all request.
        mName = bean.getIndustry_name() == null ? "" : bean.getIndustry_name();
        mDisplay.setTitle(mName);
        mContentBinding.tvName.setText(mName);
        ImageLoader.loadImageWithView(getContext(), bean.getPicsrc(), mContentBinding.ivCover,
                R.drawable.default_card_bg_color, R.drawable.default_card_bg_color);
        ArrayList<CollectProgramBean> list = bean.getList();
        if (list == null || list.isEmpty()) {
            showEmpty(false);
            return;
        }
        // Each row's playing flag is set from the player before the list is shown. Example: with
        // args_play_type PlayList and args_program_id "p7", the row whose program_id is "p7" is
        // marked. With any other type, playingId is null and no row with a program id matches.
        String playingId = playingProgramId();
        for (CollectProgramBean program : list) {
            program.playing = TextUtils.equals(program.program_id, playingId);
        }
        mAdapter.setNewData(list);
        mAdapter.notifyDataSetChanged();
        updatePlayAllUI();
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
        // The list is cleared so that the empty view replaces programs from an earlier load.
        mAdapter.setNewData(new ArrayList<>());
        mAdapter.setEmptyView(mEmptyBinding.getRoot());
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The program the player plays as a program list, or null.
     */
    private String playingProgramId() {
        MediaControllerCompat controller = getMediaController();
        // Only a program-list play counts; an industry play or any other type gives null.
        if (controller == null || controller.getExtras() == null
                || !PlayType.PlayList.name().equals(controller.getExtras().getString("args_play_type"))) {
            return null;
        }
        return controller.getExtras().getString("args_program_id");
    }

    private boolean isIndustryPlaying() {
        MediaControllerCompat controller = getMediaController();
        // True only while the player runs the industry radio for an industry id equal to this
        // page's id.
        return controller != null && controller.getExtras() != null
                && PlayType.Search_Industry.name().equals(controller.getExtras().getString("args_play_type"))
                && mIndustryId.equals(controller.getExtras().getString("args_b_industry_id"));
    }

    private void updatePlayAllUI() {
        boolean playing = isIndustryPlaying();
        // Label and icon switch together; they change only when showDetail or a PlayTypeMsg calls
        // this.
        mContentBinding.tvPlay.setText(playing ? ResUtils.getStringFromRes(R.string.playing) : "播放全部");
        mContentBinding.ivPlay.setImageResource(playing ? R.drawable.ic_pause_black : R.drawable.ic_play_arrow_black);
    }

    /**
     * Visitors go to login, sub-accounts get a notice; otherwise the industry's program ids are
     * fetched and played as the industry radio.
     */
    private void onPlayAll() {
        if (!canPlay()) {
            return;
        }
        // canPlay runs first, so a visitor is sent to login even when offline.
        if (!NetWorkUtils.isConnected()) {
            ToastUtils.getInstance().showShortToast(ResUtils.getStringFromRes(R.string.network_disconnect), ToastType.NetFailur);
            return;
        }
        // The stop-plan dialog's first callback fetches the ids and its second does nothing. Both
        // return null as the value of their function-type callbacks.
        StopPlanDialog.create(_mActivity, () -> {
            ProgramAccess.industryPlay(mIndustryId).subscribe(new ApiSubscribe<ArrayList<String>>() {
                @Override
                public void onNext(ArrayList<String> ids) {
                    super.onNext(ids);
                    // No ids, or a fragment no longer attached to an activity, drops the answer
                    // without playing.
                    if (ids == null || ids.isEmpty() || getActivity() == null) {
                        return;
                    }
                    PlayingUtil.isCanPlayIndustry(ids, getActivity(), mIndustryId, mName);
                }

                @Override
                public void onError(Throwable e) {
                    // The failure is only handed to ApiSubscribe's handler, with this request's
                    // path.
                    super.onError(e, "/client/Industry/IndustryPlay", true);
                }
            });
            return null;
        }, () -> null);
    }

    /**
     * A VIP program asks a non-VIP user to open VIP; the tag of the tapped view (the row's playing
     * flag) keeps a second tap from starting it again.
     */
    private void onPlayProgram(View view, CollectProgramBean program) {
        if (program == null || !canPlay()) {
            return;
        }
        if (program.vip_level == 1 && !UserInfoUtil.isVip()) {
            LavaDialog.getInstance().setActivity(_mActivity).setTitle("提示")
                    .setMessage(ResUtils.getStringFromRes(R.string.user_no_vip_to))
                    .setOkText("开通VIP").setCancelText("关闭").setOKCancel()
                    .setNegativeButton((dialog, which) -> {
                    })
                    .setPositiveButton((dialog, which) -> EventBus.getDefault().post(new StartBrotherEvent((SupportFragment) PayFragment.newInstance())))
                    .show();
            return;
        }
        // Boolean.TRUE.equals also takes a null tag, which counts as not started.
        if (Boolean.TRUE.equals(view.getTag())) {
            return;
        }
        StopPlanDialog.create(_mActivity, () -> {
            // The view is marked before playback starts, so taps during the start are ignored.
            view.setTag(true);
            // Passing Search_Industry and the industry id ties this play to the industry.
            PlayingUtil.isCanPlayPlayPlayList(program.program_id, _mActivity, program.program_name, PlayType.Search_Industry.name(), mIndustryId);
            return null;
        }, () -> {
            view.setTag(false);
            return null;
        });
    }

    /**
     * Visitors are sent to login and sub-accounts see a notice; both play paths stop on false.
     */
    private boolean canPlay() {
        if (UserInfoUtil.isVisitUser()) {
            EventBus.getDefault().post(new ToLoginMsg());
            return false;
        }
        if (UserInfoUtil.isSuser()) {
            LavaDialog.getInstance().setActivity(_mActivity).setTitle("提示")
                    .setMessage(ResUtils.getStringFromRes(R.string.suser_no_play)).setOkText("我知道了")
                    .setPositiveButton((dialog, which) -> {
                    }).show();
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // A refresh tap while offline only shows a toast.
        if (v.getId() == R.id.tv_refresh) {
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

    /**
     * Collect folders changed: the program marks are drawn again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCollectOpreateMessage(CollectOperateMessage msg) {
        // The null check covers messages that come before onCreateView has built the adapter.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The shop's industry changed: the page is loaded again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleIndustryMsg(SwitchIndustryMsg msg) {
        // Reloads with the same mIndustryId; the message's content is not read.
        if (mBinding != null) {
            loadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStartPlayCollectEvent(PlayTypeMsg msg) {
        if (mAdapter == null) {
            return;
        }
        // A program-list play marks the row of the playing program, and any other type clears all
        // program marks. The play-all label is refreshed in both cases.
        if (PlayType.PlayList.name().equals(msg.getType())) {
            mAdapter.notifyPlay(playingProgramId());
        } else {
            mAdapter.notifyStop();
        }
        updatePlayAllUI();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProgramDownloadEvent(UserDownProgramMsg msg) {
        // Any download change redraws every row.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }
}
