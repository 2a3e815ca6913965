/*
 * Lists unfinished downloads, the account's user downloads and every plan's, leaving out completed
 * and deleted ones, each with its song progress. refresh rebuilds the rows from the local database
 * on lazy init and on download, plan, sync, task and network messages. Tapping a row that is not
 * downloading, while connected, starts it again through UserTaskDownload for user rows or
 * SongTaskDownload for plan rows. When a user download ends in completion or error, the sync
 * message is relayed as a DownProgramTaskMessage, which DownFragment, DownManagerFragment and this
 * class subscribe to.
 */
package com.telredor.radio.module.mine;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telredor.radio.R;
import com.telredor.radio.databinding.FragmentDowningBinding;
import com.telredor.radio.message.DownProgramTaskMessage;
import com.telredor.radio.module.main.fragment.BaseHomeTabFragment;
import com.ralnozo.core.bean.NetMessage;
import com.ralnozo.core.bean.db.DownProgramInfo;
import com.ralnozo.core.bean.db.PlanInfoDB;
import com.ralnozo.core.bean.db.SongBelongedDB;
import com.ralnozo.core.constant.Constants;
import com.ralnozo.core.constant.type.DownProgramType;
import com.ralnozo.core.db.DaoManager;
import com.ralnozo.core.db.DownProgramInfoDaoUtil;
import com.ralnozo.core.download.RefreshMode;
import com.ralnozo.core.download.SongTaskDownload;
import com.ralnozo.core.download.UserTaskDownload;
import com.ralnozo.core.gen.SongBelongedDBDao;
import com.ralnozo.core.message.DownWhatMessage;
import com.ralnozo.core.message.PlanDownMsg;
import com.ralnozo.core.message.SyncUserDownProgramMsg;
import com.ralnozo.core.utils.NetWorkUtils;
import com.ralnozo.core.utils.UserInfoUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载中：用户下载与计划下载中未完成的节目及其进度；点击暂停或失败的节目重新下载
 */
public class DowningFragment extends BaseHomeTabFragment {

    private FragmentDowningBinding mBinding;
    private DowningAdapter mAdapter;

    public static DowningFragment newInstance() {
        return new DowningFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_downing, container, false);
        mAdapter = new DowningAdapter();
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            DownProgramInfo info = mAdapter.getItem(position);
            // A row already downloading, or any row while offline, ignores the tap without notice.
            if (Constants.DOWNLOADING.equals(info.getDownState()) || !NetWorkUtils.isConnected()) {
                return;
            }
            // User rows restart by program id; plan rows restart by the row's mid, which for them
            // is the plan id used in refresh, together with the row's type.
            if (info.getType() == DownProgramType.UserDown.getType()) {
                UserTaskDownload.getInstance().statDownload(info.getProgram_id());
            } else {
                SongTaskDownload.getInstance().statDownload(info.getMid(), RefreshMode.Auto, info.getType());
            }
        });
        mBinding.rclvDowning.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.rclvDowning.setAdapter(mAdapter);
        return mBinding.getRoot();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        refresh();
    }

    private void refresh() {
        if (mAdapter == null) {
            // Messages can arrive before onCreateView has created the adapter.
            return;
        }
        // Copied into a new list so the plan rows can be appended after the user rows.
        List<DownProgramInfo> rows = new ArrayList<>(DownProgramInfoDaoUtil.getInstance().q_mid_type_notEqStatus(
                UserInfoUtil.getMID(), DownProgramType.UserDown.getType(), Constants.COMPLETED, Constants.DELETE));
        // Plan rows are queried with each plan's id where user rows use the account MID.
        for (PlanInfoDB plan : DaoManager.getInstance().getDaoSession().getPlanInfoDBDao().loadAll()) {
            rows.addAll(DownProgramInfoDaoUtil.getInstance().q_mid_type_notEqStatus(plan.getPlan_id(),
                    DownProgramType.Plan.getType(), Constants.COMPLETED, Constants.DELETE));
        }
        mAdapter.setNewData(rows);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleDownWhatMessage(DownWhatMessage message) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlePlanDownMessage(PlanDownMsg message) {
        refresh();
    }

    /**
     * A user program that ends (completed or failed) changes both pages of the download manager.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlePlanDownMessage(SyncUserDownProgramMsg message) {
        refresh();
        // Only endings are relayed; other sync messages just refresh this list.
        if (Constants.COMPLETED.equals(message.getMessageId()) || Constants.ERROR.equals(message.getMessageId())) {
            // The relayed message keeps the id and data, so receivers see whether it completed or
            // failed and for what.
            EventBus.getDefault().post(new DownProgramTaskMessage().setMessageId(message.getMessageId()).putData(message.getData()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleUserDownMessage(DownProgramTaskMessage message) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void networkStateChanged(NetMessage message) {
        refresh();
    }

    private class DowningAdapter extends BaseQuickAdapter<DownProgramInfo, BaseViewHolder> {

        DowningAdapter() {
            super(R.layout.item_user_downing, new ArrayList<>());
        }

        @Override
        protected int getDefItemViewType(int position) {
            // The row's download type serves as the view type, so user and plan rows are recycled
            // separately.
            return getItem(position).getType();
        }

        @Override
        protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            // Plan rows use the plan layout; every other type uses the user layout.
            return createBaseViewHolder(getItemView(viewType == DownProgramType.Plan.getType()
                    ? R.layout.item_plan_downing : R.layout.item_user_downing, parent));
        }

        @Override
        protected void convert(BaseViewHolder helper, DownProgramInfo item) {
            // The songs of a row are those matching its main id, program id and type.
            List<SongBelongedDB> songs = DaoManager.getInstance().getDaoSession().getSongBelongedDBDao().queryBuilder()
                    .where(SongBelongedDBDao.Properties.Main_id.eq(item.getMid()),
                            SongBelongedDBDao.Properties.Program_id.eq(item.getProgram_id()),
                            SongBelongedDBDao.Properties.Program_type.eq(item.getType())).list();
            int done = 0;
            for (SongBelongedDB song : songs) {
                if (Constants.COMPLETED.equals(song.getDownload_status())) {
                    done++;
                }
            }
            String state;
            // For example 3 of 8 songs done shows "下载中 3/8" while downloading, or "已暂停 3/8，点击继续"
            // in any state other than error or downloading.
            if (Constants.ERROR.equals(item.getDownState())) {
                state = "下载失败，点击重试";
            } else if (Constants.DOWNLOADING.equals(item.getDownState())) {
                state = "下载中 " + done + "/" + songs.size();
            } else {
                state = "已暂停 " + done + "/" + songs.size() + "，点击继续";
            }
            // The name comes from the stored program detail and falls back to the program id.
            helper.setText(R.id.tv_program_name, DownFragment.getProgramDetail(item.getProgram_id()).program_name)
                    .setText(R.id.tv_state, state);
            ((ProgressBar) helper.getView(R.id.pb_progress)).setProgress(songs.isEmpty() ? 0 : done * 100 / songs.size());
        }
    }
}
