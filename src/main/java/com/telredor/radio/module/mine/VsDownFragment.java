/*
 * Shows every program the current user has downloaded and not deleted, read from the local
 * download table, and acts on a tap by the program's state. A completed program plays from local
 * storage. A program that is neither completed nor downloading restarts its download when online.
 * The delete button opens a popup. refresh rebuilds the whole list and works out again which
 * program is playing. It runs on the lazy first display and on every sync, download, task,
 * play-type and network message, so each message yields a fresh snapshot instead of a patched row.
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
import com.telredor.radio.databinding.VsFragmentDownBinding;
import com.telredor.radio.dialog.Popup_DeleteProgram;
import com.telredor.radio.message.DownProgramTaskMessage;
import com.telredor.radio.message.PlayTypeMsg;
import com.telredor.radio.module.main.fragment.BaseHomeTabFragment;
import com.telredor.radio.module.playing.PlayingUtil;
import com.ralnozo.core.bean.NetMessage;
import com.ralnozo.core.bean.db.DownProgramInfo;
import com.ralnozo.core.bean.program.ProgramDetailBean;
import com.ralnozo.core.constant.Constants;
import com.ralnozo.core.constant.type.DownProgramType;
import com.ralnozo.core.db.DownProgramInfoDaoUtil;
import com.ralnozo.core.download.UserTaskDownload;
import com.ralnozo.core.extra.glide.ImageLoader;
import com.ralnozo.core.message.DownWhatMessage;
import com.ralnozo.core.message.SyncUserDownProgramMsg;
import com.ralnozo.core.utils.NetWorkUtils;
import com.ralnozo.core.utils.UserInfoUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

/**
 * 我的下载（单页）：用户下载的全部节目；下载完成的点击离线播放，未完成的点击继续下载，可删除
 */
public class VsDownFragment extends BaseHomeTabFragment {

    private VsFragmentDownBinding mBinding;
    private VsDownAdapter mAdapter;

    public static VsDownFragment newInstance() {
        return new VsDownFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.vs_fragment_down, container, false);
        mAdapter = new VsDownAdapter();
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            DownProgramInfo info = mAdapter.getItem(position);
            // The constant comes first in equals, so a null state simply counts as not completed.
            if (Constants.COMPLETED.equals(info.getDownState())) {
                // The program name for local playback comes from DownFragment.getProgramDetail,
                // the same lookup convert uses to draw the row.
                PlayingUtil.isCanPlayLocalPlayList(info.getProgram_id(), _mActivity,
                        DownFragment.getProgramDetail(info.getProgram_id()).program_name);
            } else if (!Constants.DOWNLOADING.equals(info.getDownState()) && NetWorkUtils.isConnected()) {
                // Paused, failed or any other unfinished state resumes the download; a tap while
                // downloading, or while offline, does nothing.
                UserTaskDownload.getInstance().statDownload(info.getProgram_id());
            }
        });
        // convert registers only tv_delete for child clicks, so any child click means delete for
        // that row.
        mAdapter.setOnItemChildClickListener((adapter, view, position) ->
                new Popup_DeleteProgram(_mActivity, mAdapter.getItem(position)).showAsDropDown());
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
        // Messages can arrive before onCreateView creates the adapter; they are ignored then, and
        // onLazyInitView loads the list later.
        if (mAdapter == null) {
            return;
        }
        MediaControllerCompat controller = getMediaController();
        // The playing id is set only while the controller plays the local playlist; otherwise it
        // is null and no row shows the playing mark. Example: play type LocalPlayList with
        // args_program_id 42 marks only the row whose program id is 42.
        mAdapter.mPlayingId = controller != null && controller.getExtras() != null
                && PlayType.LocalPlayList.name().equals(PlayingUtil.getPlayType(controller))
                ? controller.getExtras().getString("args_program_id") : null;
        // The query result is copied into a new ArrayList before it goes to the adapter.
        mAdapter.setNewData(new ArrayList<>(DownProgramInfoDaoUtil.getInstance().q_mid_type_notEqStatus(
                UserInfoUtil.getMID(), DownProgramType.UserDown.getType(), Constants.DELETE)));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlePlanDownMessage(SyncUserDownProgramMsg message) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleDownWhatMessage(DownWhatMessage message) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleUserDownMessage(DownProgramTaskMessage message) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStartPlayCollectEvent(PlayTypeMsg message) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void networkStateChanged(NetMessage message) {
        refresh();
    }

    private class VsDownAdapter extends BaseQuickAdapter<DownProgramInfo, BaseViewHolder> {

        /**
         * Holds the program id of the local playlist now playing, or null. refresh sets it before
         * each setNewData, so rows drawn from the new data read the current value.
         */
        String mPlayingId;

        VsDownAdapter() {
            super(R.layout.item_user_down_layout, new ArrayList<>());
        }

        @Override
        protected void convert(BaseViewHolder helper, DownProgramInfo item) {
            // Name, song count and cover all come from DownFragment's lookup by program id, not
            // from the download row.
            ProgramDetailBean program = DownFragment.getProgramDetail(item.getProgram_id());
            String state;
            // Example: a completed program with 12 songs shows 12首, downloading shows the downing
            // string, error asks for a retry, and any other state, including an unknown one, shows
            // as paused.
            if (Constants.COMPLETED.equals(item.getDownState())) {
                state = program.song_num + "首";
            } else if (Constants.DOWNLOADING.equals(item.getDownState())) {
                state = getString(R.string.downing);
            } else if (Constants.ERROR.equals(item.getDownState())) {
                state = "下载失败，点击重试";
            } else {
                state = "已暂停，点击继续";
            }
            // The playing mark follows mPlayingId, and tv_delete is registered so the fragment's
            // child listener can open the delete popup.
            helper.setText(R.id.tv_program_name, program.program_name)
                    .setText(R.id.tv_song_num, state)
                    .setVisible(R.id.tv_playing, TextUtils.equals(mPlayingId, item.getProgram_id()))
                    .addOnClickListener(R.id.tv_delete);
            // bindings_icon is passed as the fallback drawable for the cover.
            ImageLoader.loadImageWithView(mContext, program.picsrc, helper.getView(R.id.iv_cover), R.drawable.bindings_icon);
        }
    }
}
