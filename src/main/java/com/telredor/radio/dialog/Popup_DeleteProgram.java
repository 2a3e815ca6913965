/*
 * Confirms and carries out the removal of a downloaded program. The constructor fills the card
 * from the program JSON stored in ProgramInfoDB, if there is any. A tap on tv_delete marks as
 * DELETE the program's SongBelongedDB rows, the Music rows no other kept row still uses, and the
 * DownProgramInfo. It then starts CleanAccess.cleanLocalData and closes. When the cleanup reports
 * back on the main thread, a DownProgramTaskMessage with the program id is posted. This class
 * makes no EventBus registration of its own.
 */
package com.telredor.radio.dialog;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.telredor.radio.R;
import com.telredor.radio.databinding.PopDeleteProgramBinding;
import com.telredor.radio.message.DownProgramTaskMessage;
import com.ralnozo.core.application.BaseApplication;
import com.ralnozo.core.bean.db.DownProgramInfo;
import com.ralnozo.core.bean.db.ProgramInfoDB;
import com.ralnozo.core.bean.db.SongBelongedDB;
import com.ralnozo.core.bean.music.Music;
import com.ralnozo.core.bean.program.ProgramDetailBean;
import com.ralnozo.core.constant.Constants;
import com.ralnozo.core.db.DaoManager;
import com.ralnozo.core.db.DownProgramInfoDaoUtil;
import com.ralnozo.core.dialog.SYDialog;
import com.ralnozo.core.extra.glide.ImageLoader;
import com.ralnozo.core.gen.DaoSession;
import com.ralnozo.core.gen.MusicDao;
import com.ralnozo.core.gen.ProgramInfoDBDao;
import com.ralnozo.core.gen.SongBelongedDBDao;
import com.ralnozo.core.net.access.ApiSubscribe;
import com.ralnozo.core.net.access.api.CleanAccess;
import com.ralnozo.core.utils.JsonUtil;
import com.ralnozo.core.utils.ResUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 删除已下载的节目：节目与其歌曲记为删除（别的节目也有的歌曲保留），CleanAccess 删去记录与文件后通知各页
 */
public class Popup_DeleteProgram implements View.OnClickListener {

    private final PopDeleteProgramBinding mBinding;
    private final SYDialog.Builder builder;
    private SYDialog syDialog;
    private final DownProgramInfo mInfo;

    public Popup_DeleteProgram(Activity activity, DownProgramInfo info) {
        mInfo = info;
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(BaseApplication.getContext()), R.layout.pop_delete_program, null, false);
        mBinding.setPopwindow(this);
        // Only the first stored row for the program id is read; with none, the name, count and
        // cover keep the layout's defaults.
        List<ProgramInfoDB> kept = DaoManager.getInstance().getDaoSession().getProgramInfoDBDao().queryBuilder()
                .where(ProgramInfoDBDao.Properties.Program_id.eq(info.getProgram_id())).limit(1).list();
        ProgramDetailBean program = kept.isEmpty() ? null : JsonUtil.fromJson(kept.get(0).getProgram_json(), ProgramDetailBean.class);
        if (program != null) {
            mBinding.tvProgramName.setText(program.getProgram_name());
            // For example, song_num 12 shows "12首".
            mBinding.tvProgramSongNum.setText(program.getSong_num() + "首");
            ImageLoader.loadImageWithView(BaseApplication.getContext(), program.getPicsrc(), mBinding.ivProgramCover, R.drawable.bindings_icon);
        }
        builder = new SYDialog.Builder(activity)
                .setDialogView(mBinding.getRoot())
                .setWidth(-1)
                .setWindowBackgroundP(0.5f)
                .setScreenWidthP(1.0f)
                .setAnimStyle(R.style.BottomToTopAnim)
                .setCancelable(true)
                .setCancelableOutSide(true)
                .setGravity(Gravity.BOTTOM);
    }

    public void showAsDropDown() {
        syDialog = builder.show();
    }

    public void closePopupWindow() {
        if (syDialog != null && syDialog.isVisible()) {
            syDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_delete) {
            delete();
        }
        // Every click closes the popup; for a delete tap, the database updates above are already
        // done by then.
        closePopupWindow();
    }

    private void delete() {
        final String programId = mInfo.getProgram_id();
        DaoSession session = DaoManager.getInstance().getDaoSession();
        // Clearing the session's identity cache makes the queries below read rows from the
        // database instead of entities held in memory.
        session.clear();
        // Only rows matching this mid, program id and program type are marked; the same program
        // stored under another type or mid stays.
        List<SongBelongedDB> songs = session.getSongBelongedDBDao().queryBuilder()
                .where(SongBelongedDBDao.Properties.Main_id.eq(mInfo.getMid()),
                        SongBelongedDBDao.Properties.Program_id.eq(programId),
                        SongBelongedDBDao.Properties.Program_type.eq(mInfo.getType())).list();
        for (SongBelongedDB song : songs) {
            song.setDownload_status(Constants.DELETE);
            session.getSongBelongedDBDao().update(song);
        }
        // The second pass runs only after all of this program's rows are marked, so a song listed
        // twice in it does not count as kept by itself.
        for (SongBelongedDB song : songs) {
            long kept = session.getSongBelongedDBDao().queryBuilder()
                    .where(SongBelongedDBDao.Properties.Main_id.eq(mInfo.getMid()),
                            SongBelongedDBDao.Properties.Tsid.eq(song.getTsid()),
                            SongBelongedDBDao.Properties.Download_status.notEq(Constants.DELETE)).count();
            // Example: songs A and B are marked, and B still has an unmarked row under another
            // program. B's count is 1, so its Music rows stay. A's count is 0, so its Music rows
            // are marked DELETE.
            if (kept == 0) {
                for (Music music : session.getMusicDao().queryBuilder()
                        .where(MusicDao.Properties.SceneId.eq(mInfo.getMid()), MusicDao.Properties.TSID.eq(song.getTsid())).list()) {
                    music.setDownloadStatus(Constants.DELETE);
                    session.getMusicDao().update(music);
                }
            }
        }
        mInfo.setDownState(Constants.DELETE);
        DownProgramInfoDaoUtil.getInstance().updateItem(mInfo);
        // The result is observed on the main thread so the message is posted from there; onNext
        // posts whatever Boolean it receives.
        CleanAccess.cleanLocalData().observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiSubscribe<Boolean>() {
            @Override
            public void onNext(Boolean done) {
                EventBus.getDefault().post(new DownProgramTaskMessage().setMessageId(Constants.DELETE).putData(programId));
            }
        });
    }
}
