/*
 * Lists downloaded programs read from the local database: first this account's completed user
 * downloads, then completed plan downloads not already listed. refresh rebuilds the rows on lazy
 * init, on DownProgramTaskMessage and on PlanDownMsg, and markPlaying redraws the playing mark on
 * PlayTypeMsg. A row tap plays the program from the local play list; the delete button, shown only
 * for the user's own downloads, opens Popup_DeleteProgram with that download record.
 * getProgramDetail is static and also names rows in DowningFragment.
 */
package com.telredor.radio.module.mine;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.PlayType;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telredor.radio.R;
import com.telredor.radio.databinding.FragmentDownBinding;
import com.telredor.radio.dialog.Popup_DeleteProgram;
import com.telredor.radio.message.DownProgramTaskMessage;
import com.telredor.radio.message.PlayTypeMsg;
import com.telredor.radio.module.main.fragment.BaseHomeTabFragment;
import com.telredor.radio.module.playing.PlayingUtil;
import com.ralnozo.core.bean.db.DownProgramInfo;
import com.ralnozo.core.bean.db.PlanInfoDB;
import com.ralnozo.core.bean.db.ProgramInfoDB;
import com.ralnozo.core.bean.program.ProgramDetailBean;
import com.ralnozo.core.constant.Constants;
import com.ralnozo.core.constant.type.DownProgramType;
import com.ralnozo.core.db.DaoManager;
import com.ralnozo.core.db.DownProgramInfoDaoUtil;
import com.ralnozo.core.extra.glide.ImageLoader;
import com.ralnozo.core.gen.ProgramInfoDBDao;
import com.ralnozo.core.message.PlanDownMsg;
import com.ralnozo.core.utils.JsonUtil;
import com.ralnozo.core.utils.UserInfoUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 已下载：用户下载完成的节目（可删除）与计划下载完成的节目；点击离线播放
 */
public class DownFragment extends BaseHomeTabFragment {

    private FragmentDownBinding mBinding;
    private DownAdapter mAdapter;

    public static DownFragment newInstance() {
        return new DownFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_down, container, false);
        mAdapter = new DownAdapter();
        // Playback goes through PlayingUtil with the program's id and display name.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ProgramDetailBean program = mAdapter.getItem(position);
            PlayingUtil.isCanPlayLocalPlayList(program.program_id, _mActivity, program.program_name);
        });
        // Only tv_delete is registered as a child view, so this handles deletion; the account's
        // user-download record for that program is looked up again here.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            DownProgramInfo info = DownProgramInfoDaoUtil.getInstance().q_mid_pid_type(UserInfoUtil.getMID(),
                    mAdapter.getItem(position).program_id, DownProgramType.UserDown.getType());
            // With no such record, for example when the record was removed since the last refresh,
            // the tap does nothing.
            if (info != null) {
                new Popup_DeleteProgram(_mActivity, info).showAsDropDown();
            }
        });
        mBinding.rclvDown.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.rclvDown.setAdapter(mAdapter);
        return mBinding.getRoot();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        refresh();
    }

    private void refresh() {
        // Called before onCreateView has created the adapter, there is nothing to fill yet.
        if (mAdapter == null) {
            return;
        }
        // Keyed by program id so a program downloaded both by the user and by a plan appears once;
        // LinkedHashMap keeps user downloads ahead of plan ones in list order.
        Map<String, ProgramDetailBean> programs = new LinkedHashMap<>();
        for (DownProgramInfo info : DownProgramInfoDaoUtil.getInstance().q_mid_type_eqStatus(UserInfoUtil.getMID(),
                DownProgramType.UserDown.getType(), Constants.COMPLETED)) {
            programs.put(info.getProgram_id(), getProgramDetail(info.getProgram_id()));
        }
        // Filled from the keys before any plan program is added, so only user downloads become
        // deletable: program A downloaded by the user and a plan shows a delete button, program B
        // downloaded only by a plan does not.
        mAdapter.mUserPrograms.clear();
        mAdapter.mUserPrograms.addAll(programs.keySet());
        for (PlanInfoDB plan : DaoManager.getInstance().getDaoSession().getPlanInfoDBDao().loadAll()) {
            // Plan rows are queried with the plan id where user rows use the account MID.
            for (DownProgramInfo info : DownProgramInfoDaoUtil.getInstance().q_mid_type_eqStatus(plan.getPlan_id(),
                    DownProgramType.Plan.getType(), Constants.COMPLETED)) {
                // A program already listed keeps its first place and detail.
                if (!programs.containsKey(info.getProgram_id())) {
                    programs.put(info.getProgram_id(), getProgramDetail(info.getProgram_id()));
                }
            }
        }
        mAdapter.setNewData(new ArrayList<>(programs.values()));
        // Marking after setNewData lets the new rows get the current mark.
        markPlaying();
    }

    /**
     * The program a local play list plays now is marked.
     */
    private void markPlaying() {
        // A program is marked only while the session plays a local play list; for any other play
        // type, or without a controller or extras, the id stays null and every mark is cleared.
        MediaControllerCompat controller = getMediaController();
        String playing = null;
        if (controller != null && controller.getExtras() != null
                && PlayType.LocalPlayList.name().equals(PlayingUtil.getPlayType(controller))) {
            playing = controller.getExtras().getString("args_program_id");
        }
        mAdapter.mPlayingId = playing;
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The detail kept with a downloaded program; only its id when none is kept.
     */
    public static ProgramDetailBean getProgramDetail(String programId) {
        // At most one stored row is read for the id.
        List<ProgramInfoDB> kept = DaoManager.getInstance().getDaoSession().getProgramInfoDBDao().queryBuilder()
                .where(ProgramInfoDBDao.Properties.Program_id.eq(programId)).limit(1).list();
        ProgramDetailBean program = kept.isEmpty() ? null : JsonUtil.fromJson(kept.get(0).getProgram_json(), ProgramDetailBean.class);
        // With no stored row, or JSON that yields null, a bean holding only the id is made.
        if (program == null) {
            program = new ProgramDetailBean();
            program.program_id = programId;
        }
        // An empty name falls back to the id, so program "p1" without a stored name shows "p1".
        if (TextUtils.isEmpty(program.program_name)) {
            program.program_name = programId;
        }
        return program;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleUserDownMessage(DownProgramTaskMessage message) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlePlanDownMessage(PlanDownMsg message) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStartPlayCollectEvent(PlayTypeMsg message) {
        // Handles play events that arrive before onCreateView has created the adapter.
        if (mAdapter != null) {
            markPlaying();
        }
    }

    private class DownAdapter extends BaseQuickAdapter<ProgramDetailBean, BaseViewHolder> {

        /** The user's own downloads, which may be deleted here (a plan's may not). */
        final List<String> mUserPrograms = new ArrayList<>();
        /**
         * Id of the program a local play list plays, or null when none does.
         */
        String mPlayingId;

        DownAdapter() {
            super(R.layout.item_user_down_layout, new ArrayList<>());
        }

        @Override
        protected void convert(BaseViewHolder helper, ProgramDetailBean item) {
            // The playing label shows for the row whose id equals mPlayingId, and the delete
            // button only for ids in mUserPrograms; its tap reaches the child click listener set
            // in onCreateView.
            helper.setText(R.id.tv_program_name, item.program_name)
                    .setText(R.id.tv_song_num, item.song_num + "首")
                    .setVisible(R.id.tv_playing, TextUtils.equals(mPlayingId, item.program_id))
                    .setVisible(R.id.tv_delete, mUserPrograms.contains(item.program_id))
                    .addOnClickListener(R.id.tv_delete);
            ImageLoader.loadImageWithView(mContext, item.picsrc, helper.getView(R.id.iv_cover), R.drawable.bindings_icon);
        }
    }
}
