/*
 * Shows a horizontal strip of industry groups above a two-column grid of industries, where each
 * grid entry can be played or opened in a detail page. The view model fetches the groups and
 * passes them to handleYunIndustrys. That method prepends a synthetic group holding every
 * industry, attaches the header and footer views once, and fills the grid from the selected group
 * or, failing that, the first one. Before a group's list reaches the grid, handleHotIndustry marks
 * the entry that the media session reports as playing. Later PlayTypeMsg events move that mark
 * through the adapter's notifyStop and notifyPlay.
 */
package com.telredor.radio.module.search;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.PlayType;
import com.telredor.radio.R;
import com.telredor.radio.adapter.search.HotIndustyAdapter;
import com.telredor.radio.adapter.search.IndustyAdapter;
import com.telredor.radio.application.LavaApplication;
import com.telredor.radio.databinding.FragmentSearchBinding;
import com.telredor.radio.databinding.LayoutEmptyHomeBinding;
import com.telredor.radio.message.PlayTypeMsg;
import com.telredor.radio.message.home.StartBrotherEvent;
import com.telredor.radio.message.user.ToLoginMsg;
import com.telredor.radio.module.main.fragment.BaseHomeTabFragment;
import com.telredor.radio.module.playing.PlayingUtil;
import com.telredor.radio.module.recyclerview.GridHeaderSpacingItemDecoration;
import com.telredor.radio.widget.LavaDialog;
import com.ralnozo.core.bean.search.HotIndustryBean;
import com.ralnozo.core.bean.search.YunIndustryBean;
import com.ralnozo.core.constant.type.ToastType;
import com.ralnozo.core.utils.ExceptionUtil;
import com.ralnozo.core.utils.NetWorkUtils;
import com.ralnozo.core.utils.ResUtils;
import com.ralnozo.core.utils.ToastUtils;
import com.ralnozo.core.utils.UserInfoUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExploreIndustryFragment extends BaseHomeTabFragment {
    private ExploreIndustryViewModel mSearchViewModel;
    private FragmentSearchBinding mBinding;
    private View mHeadView;//列表头布局
    private LayoutEmptyHomeBinding mEmptyBinding;
    private HotIndustyAdapter mHotIndustyAdapter;
    private IndustyAdapter mIndustyAdapter;
    /**
     * Spacer placed above mHeadView in the grid's header. It is inflated from the same layout as
     * mFootSpaceView but is a separate view instance.
     */
    private View mHeadSpaceView;
    private  View mFootSpaceView;

    public static ExploreIndustryFragment newInstance() {
        return new ExploreIndustryFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_search, container, false);
        mSearchViewModel = new ExploreIndustryViewModel(ExploreIndustryFragment.this);
        // Both the grid and its header views are inflated with attachToRoot false, because the
        // grid adapter attaches the header views itself in handleYunIndustrys.
        mHeadView=inflater.inflate(R.layout.layout_head_explore_industry, container, false);
        mHeadSpaceView=inflater.inflate(R.layout.layout_space_seventy,container,false);
        mFootSpaceView=inflater.inflate(R.layout.layout_space_seventy,container,false);
        // initView looks up rv_hot_industry inside mHeadView, so the header must be inflated
        // first. The adapters must exist before initData, because the response lands in
        // handleYunIndustrys, which uses them.
        initView(inflater);
        mSearchViewModel.initData();

        return mBinding.getRoot();
    }



    private void initView(LayoutInflater inflater) {
        if (inflater == null || mBinding == null) {
            return;
        }
        // One empty view, inflated with no parent, is reused for both the no-network state and the
        // no-data state. handleYunIndustrys rewrites its icon and title each time it is shown.
        mEmptyBinding = DataBindingUtil.inflate(LayoutInflater.from(LavaApplication.getContext()), R.layout.layout_empty_home, null, false);
        mEmptyBinding.setFragment(this);
        mIndustyAdapter=new IndustyAdapter(null);
        LinearLayoutManager layoutManager=new LinearLayoutManager(LavaApplication.getContext(),LinearLayoutManager.HORIZONTAL,false);
        ((RecyclerView)mHeadView.findViewById(R.id.rv_hot_industry)).setLayoutManager(layoutManager);
        ((RecyclerView)mHeadView.findViewById(R.id.rv_hot_industry)).setAdapter(mIndustyAdapter);
        // Choosing a group replaces the grid's data with that group's industries, after marking
        // which one is playing. mHotIndustyAdapter is only assigned below, but the lambda reads
        // the field when a click happens, by which time it is set.
        mIndustyAdapter.setIOnItemClick(hotIndustryListBean -> {
            if(hotIndustryListBean!=null){
                handleHotIndustry(hotIndustryListBean.getIndustry_list());
                mHotIndustyAdapter.setNewData(hotIndustryListBean.getIndustry_list());
            }
        });
        mHotIndustyAdapter = new HotIndustyAdapter(new ArrayList<>(),false);
        GridLayoutManager layoutManager2 = new GridLayoutManager(LavaApplication.getContext(), 2);

        mBinding.rclvHotIndustry.setLayoutManager(layoutManager2);
        mBinding.rclvHotIndustry.setAdapter(mHotIndustyAdapter);
        // The decoration is given the same column count, 2, as the layout manager above. Its
        // spacing is the dp_25 dimension converted to pixels.
        mBinding.rclvHotIndustry.addItemDecoration(new GridHeaderSpacingItemDecoration(2, ResUtils.getDimensionPixelSize(R.dimen.dp_25), true));
        mBinding.rclvHotIndustry.setNestedScrollingEnabled(false);



        // The checks for the play button run in order: visitor users are sent to login, then a
        // missing network shows a toast, then isSuser users get a notice dialog. Only after all
        // three pass can playback start.
        mHotIndustyAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()){
                case R.id.btn_play:
                    if (UserInfoUtil.isVisitUser()) {
                        EventBus.getDefault().post(new ToLoginMsg());
                        return;
                    }
                    if (!NetWorkUtils.isConnected()) {
                        ToastUtils.getInstance().showShortToast(ResUtils.getStringFromRes(R.string.no_net_err), ToastType.NetFailur);
                        return;
                    }
                    if (UserInfoUtil.isSuser()) {
                        LavaDialog.getInstance().setActivity(_mActivity).setTitle("提示").setMessage(ResUtils.getStringFromRes(R.string.suser_no_play)).setOkText("我知道了").setPositiveButton((DialogInterface.OnClickListener) (dialog, which) -> {

                        }).show();
                        return;
                    }
                    // The button's tag holds a Boolean play state. Only false starts a request.
                    // The tag is set to true at once, so a second tap does not request again.
                    boolean isPlaying=(boolean)view.getTag();
                    if (!isPlaying) {
                        HotIndustryBean hotIndustryBean=(HotIndustryBean) adapter.getItem(position);
                        mSearchViewModel.onPlayIndustryEvent(hotIndustryBean.getIndustry_id(),hotIndustryBean.getIndustry_name());
                        view.setTag(true);
                    }
                    break;
                case R.id.cv_layout:
                    Bundle bundle = new Bundle();
                    // The detail page gets the industry id under "INDUSTRY_ID". It is opened by
                    // posting a StartBrotherEvent rather than by a direct fragment transaction.
                    bundle.putString("INDUSTRY_ID", ((HotIndustryBean)adapter.getItem(position)).getIndustry_id());
                    EventBus.getDefault().post(new StartBrotherEvent(IndustryDetailFragment.newInstance().setArgument(bundle)));
                    break;
            }
        });


    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The spinner is stopped right after the request is sent, not when it completes.
        // handleYunIndustrys and handleHotIndustry also stop it when data arrives.
        mBinding.srl.setOnRefreshListener(() -> {
            if (!NetWorkUtils.isConnected()) {
                ToastUtils.getInstance().showShortToast(ResUtils.getStringFromRes(R.string.no_net_err), ToastType.NetFailur);
                mBinding.srl.setRefreshing(false);
                return;
            }
            mSearchViewModel.initData();
            mBinding.srl.setRefreshing(false);
        });

        mBinding.ivReturnTop.setOnClickListener(v->{
            // Posting defers the check until pending layout has run. canScrollVertically(-1) is
            // true only when the grid is not already at its top, so a tap at the top does nothing.
            mBinding.rclvHotIndustry.post(()->{
                if(mBinding.rclvHotIndustry.canScrollVertically(-1)){
                    mBinding.rclvHotIndustry.smoothScrollToPosition(0);
                }
            });
        });
        mBinding.rclvHotIndustry.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The position counts header positions as well as grid items. The return-to-top
                // button stays hidden for positions 0 and 1 and appears from position 2 onward. It
                // is re-evaluated only when the scroll state changes.
                int position =((GridLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                if(position<2){
                    mBinding.ivReturnTop.setVisibility(View.GONE);
                }else{
                    mBinding.ivReturnTop.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);


            }
        });

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Both ids trigger the same reload without touching the refresh spinner. Without a
            // network, only a toast is shown.
            case R.id.rl_empty_content:
            case R.id.tv_refresh:
                if (!NetWorkUtils.isConnected()) {
                    ToastUtils.getInstance().showShortToast(ResUtils.getStringFromRes(R.string.no_net_err), ToastType.NetFailur);
                    return;
                }
                mSearchViewModel.initData();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Receives null from the view model on a request error, or the server's list otherwise. The
     * list is modified in place: the synthetic group is inserted at index 0.
     */
    public void handleYunIndustrys(ArrayList<YunIndustryBean> list){
        mBinding.srl.setRefreshing(false);
        if(list==null || list.isEmpty()){
            try {
                // In the empty case the group strip is hidden and headers and footers are removed,
                // so that the adapter's empty view is what the grid shows. Network state decides
                // which message is shown, and only the no-network variant makes tv_refresh
                // visible.
                setShow(View.GONE);
                mHotIndustyAdapter.removeAllHeaderView();
                mHotIndustyAdapter.removeAllFooterView();
                if (!NetWorkUtils.isConnected()) {
                    mEmptyBinding.ivIcon.setBackgroundDrawable(ResUtils.getDrawable(R.drawable.ic_no_net));
                    mEmptyBinding.tvEmptyTitle.setText(R.string.no_net_str);
                    mEmptyBinding.tvRefresh.setVisibility(View.VISIBLE);
                    mHotIndustyAdapter.setEmptyView(mEmptyBinding.getRoot());
                } else {
                    mEmptyBinding.ivIcon.setBackgroundDrawable(ResUtils.getDrawable(R.drawable.ic_no_date));
                    mEmptyBinding.tvEmptyTitle.setText(R.string.error_data_str);
                    mHotIndustyAdapter.setEmptyView(mEmptyBinding.getRoot());
                }
                return;
            } catch (Exception e) {
                ExceptionUtil.printExceptionStackTrace(e);
                return;
            }

        }
        // These count checks stop repeated refreshes from stacking duplicate headers and footers.
        // Within the header, the spacer goes above mHeadView because it is added first.
        if(mHotIndustyAdapter.getHeaderLayoutCount()==0){
            mHotIndustyAdapter.addHeaderView(mHeadSpaceView);
            mHotIndustyAdapter.addHeaderView(mHeadView);
        }
        if(mHotIndustyAdapter.getFooterLayoutCount()==0){
            mHotIndustyAdapter.addFooterView(mFootSpaceView);
        }
        // The synthetic group has id "-100" and collects the industries of every group in order,
        // skipping groups with a null list. For example, groups of 3 and 2 industries give it 5
        // entries.
        YunIndustryBean yunIndustryBean =new YunIndustryBean();
        yunIndustryBean.setId("-100");
        yunIndustryBean.setName("全部行业");
        ArrayList<HotIndustryBean> allIndustry=new ArrayList<>();
        for(YunIndustryBean bean:list){
            if(bean.getIndustry_list()!=null){
                allIndustry.addAll(bean.getIndustry_list());
            }
        }
        yunIndustryBean.setIndustry_list(allIndustry);
        list.add(0,yunIndustryBean);
        setShow(View.VISIBLE);
        mIndustyAdapter.setNewData(list);
        mIndustyAdapter.notifyDataSetChanged();
        // After a refresh, the previously selected group is found again by id and its industries
        // are shown. If no id matches, or nothing was selected, the code falls through to index 0,
        // which is the synthetic group.
        if(mIndustyAdapter.getSelectItem()!=null){
            for(int i=0;i<list.size();i++){
                if(list.get(i).getId().equals(mIndustyAdapter.getSelectItem().getId())){
                    handleHotIndustry(list.get(i).getIndustry_list());
                    mHotIndustyAdapter.setNewData(list.get(i).getIndustry_list());
                    mHotIndustyAdapter.notifyDataSetChanged();
                    return;
                }
            }

        }

        handleHotIndustry(list.get(0).getIndustry_list());
        mHotIndustyAdapter.setNewData(list.get(0).getIndustry_list());
        mHotIndustyAdapter.notifyDataSetChanged();

    }
    /**
     * Sets the visibility of the group strip inside the grid header, using a View visibility
     * constant.
     */
    private  void setShow(int array){
        ((RecyclerView)mHeadView.findViewById(R.id.rv_hot_industry)).setVisibility(array);
    }
    /**
     * Updates the playing flag on the beans in place, before they are handed to the grid adapter.
     * Flags are changed only when the media session's extras report the Search_Industry play type.
     * In that case every entry is cleared and the one whose id equals args_b_industry_id is set.
     * With any other play type, the existing flags are left untouched.
     */
    void handleHotIndustry(ArrayList<HotIndustryBean> list) {
        // 更新热门行业列表
        mBinding.srl.setRefreshing(false);
        if (list == null || list.isEmpty()) {

            return;
        }
        MediaControllerCompat mediaControllerCompat = getMediaController();
        if (mediaControllerCompat != null) {
            Bundle bundle = mediaControllerCompat.getExtras();
            if (bundle != null && bundle.containsKey("args_play_type")) {
                String type = bundle.getString("args_play_type");
                if (type.equals(PlayType.Search_Industry.name())) {//行业电台
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setPlaying(false);
                        if (list.get(i).getIndustry_id().equals(bundle.getString("args_b_industry_id"))) {
                            list.get(i).setPlaying(true);
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs on the main thread. It returns early while mBinding is null, which is the case before
     * onCreateView has run. It always clears every play mark first, then marks the reported
     * industry only for the Search_Industry type. Any exception is logged rather than thrown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStartPlayCollectEvent(PlayTypeMsg msg) {
        try {
            if (mBinding == null) {
                return;
            }
            mHotIndustyAdapter.notifyStop();
            if (msg.getType().equals(PlayType.Search_Industry.name())) {//行业电台
                MediaControllerCompat mediaControllerCompat = PlayingUtil.getMediaControllerCompat(_mActivity);
                if (mediaControllerCompat != null) {
                    Bundle bundle = mediaControllerCompat.getExtras();
                    if (bundle != null) {
                        if (bundle.containsKey("args_b_industry_id")) {
                            mHotIndustyAdapter.notifyPlay(bundle.getString("args_b_industry_id"));
                        }
                    }
                }
            }
        } catch (Exception e) {
            ExceptionUtil.printExceptionStackTrace(e);
        }
    }

    @Override
    public boolean isShowPlanPopWindowPlayer() {
        return true;
    }


}
