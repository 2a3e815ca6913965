/*
 * Downloads the songs of industries, plans and user programs, and keeps their state in the
 * database. statDownload decides which program ids to fetch. downProgram records the program as
 * downloading, stores its detail, and passes the song list to downSongs. downSongs reuses songs
 * that are already complete and starts a FileDownloader task for each other song, keyed in mTasks.
 * The shared listener reports progress and, through songEnded, the end of each song. songEnded
 * then calls finishProgram for every program that contains the song. setProgramState is the single
 * place that writes a program's state and posts its event. pauseAll stops every task and turns the
 * stored "downloading" states into paused or stopped.
 */
package com.ralnozo.core.download;

import android.text.TextUtils;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.ralnozo.core.bean.db.DownProgramInfo;
import com.ralnozo.core.bean.db.PlanInfoDB;
import com.ralnozo.core.bean.db.ProgramInfoDB;
import com.ralnozo.core.bean.db.SongBelongedDB;
import com.ralnozo.core.bean.music.Music;
import com.ralnozo.core.bean.program.ProgramDetailBean;
import com.ralnozo.core.common.ApiConfig;
import com.ralnozo.core.constant.Constants;
import com.ralnozo.core.constant.type.DownProgramType;
import com.ralnozo.core.db.CheckDatautils;
import com.ralnozo.core.db.DaoManager;
import com.ralnozo.core.db.DownProgramInfoDaoUtil;
import com.ralnozo.core.gen.DaoSession;
import com.ralnozo.core.gen.DownProgramInfoDao;
import com.ralnozo.core.gen.MusicDao;
import com.ralnozo.core.gen.PlanInfoDBDao;
import com.ralnozo.core.gen.ProgramInfoDBDao;
import com.ralnozo.core.gen.SongBelongedDBDao;
import com.ralnozo.core.listener.MusicTaskListener;
import com.ralnozo.core.message.PlanDownMsg;
import com.ralnozo.core.message.SyncUserDownProgramMsg;
import com.ralnozo.core.message.UserDownProgramMsg;
import com.ralnozo.core.net.access.ApiSubscribe;
import com.ralnozo.core.net.access.api.MusicAccess;
import com.ralnozo.core.net.access.api.ProgramAccess;
import com.ralnozo.core.utils.JsonUtil;
import com.ralnozo.core.utils.UserInfoUtil;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.Observable;

/**
 * The download engine of the current app, on FileDownloader. A list (the user's industry, a play plan,
 * or a program the user downloads) is downloaded program by program into
 * Constants.getDownloadDirectory()/&lt;main id&gt;/, and each state is kept where the player and the
 * screens read it:
 * DOWN_PROGRAM_INFO, one row per program of the main id and type (downloading, completed, error, stop);
 * SONG_BELONGED_DB, one row per song of the program;
 * MUSIC, the song with the main id as its scene (its URL while it downloads, its file once completed);
 * PROGRAM_INFO_DB, the program's detail, for playing offline.
 * Listeners hear of each song's progress and end; a user program's change is posted as
 * SyncUserDownProgramMsg (message id = its state, data = program id), its completion also as
 * UserDownProgramMsg, a plan program's change as PlanDownMsg. All of it runs on the main thread.
 */
public class SongTaskDownload {

    private static final SongTaskDownload INSTANCE = new SongTaskDownload();

    /**
     * A copy-on-write list, so a listener can register or unregister while callbacks are iterating
     * over the list.
     */
    private final List<MusicTaskListener> mListeners = new CopyOnWriteArrayList<>();
    /** The running song tasks by main id + "/" + tsid. */
    private final Map<String, BaseDownloadTask> mTasks = new HashMap<>();

    public static SongTaskDownload getInstance() {
        return INSTANCE;
    }

    public void registerMusicTaskListener(MusicTaskListener listener) {
        mListeners.add(listener);
    }

    public void unregisterMusicTaskListener(MusicTaskListener listener) {
        mListeners.remove(listener);
    }

    /**
     * Downloads the songs of a list: an industry's programs (/client/Industry/IndustryPlay), a plan's
     * (kept with the plan), or, for UserDown, the program mainId of the user.
     */
    public void statDownload(final String mainId, RefreshMode mode, final int programType) {
        // A null or empty main id starts nothing. The same applies to a program type that is none
        // of UserDown, Plan or Industry.
        if (TextUtils.isEmpty(mainId)) {
            return;
        }
        if (programType == DownProgramType.UserDown.getType()) {
            // For UserDown, the mainId argument is the program to download. Its songs are stored
            // under the signed-in user's MID as the main id.
            downProgram(UserInfoUtil.getMID(), programType, mainId);
            return;
        }
        Observable<ArrayList<String>> programIds;
        if (programType == DownProgramType.Plan.getType()) {
            // In Auto mode, a plan that has nothing left to download is skipped without making a
            // request. Reloading always continues.
            if (mode == RefreshMode.Auto && !CheckDatautils.isNeedDownMusic(mainId, DownProgramType.Plan)) {
                return;
            }
            // The plan's ids come from the stored plan row, wrapped in an Observable. This lets
            // plans and industries share the subscription below.
            programIds = Observable.just(planPrograms(mainId));
        } else if (programType == DownProgramType.Industry.getType()) {
            if (mode == RefreshMode.Auto && !CheckDatautils.isNeedDownMusic(mainId, DownProgramType.Industry)) {
                return;
            }
            programIds = ProgramAccess.industryPlay(mainId);
        } else {
            return;
        }
        programIds.subscribe(new ApiSubscribe<ArrayList<String>>() {
            @Override
            public void onNext(ArrayList<String> ids) {
                for (String id : ids) {
                    // Each program of the list is downloaded under the same main id and type. Each
                    // one therefore gets its own DOWN_PROGRAM_INFO row.
                    downProgram(mainId, programType, id);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e, ApiConfig.INDUSTRY_PLAY, false);
            }
        });
    }

    /**
     * Downloads what is missing of every plan kept on the phone.
     */
    public void refreshPlanDown() {
        // Each plan goes through Auto mode, so only plans that are missing songs make any request.
        for (PlanInfoDB plan : session().getPlanInfoDBDao().loadAll()) {
            statDownload(plan.getPlan_id(), RefreshMode.Auto, DownProgramType.Plan.getType());
        }
    }

    /**
     * Stops every song task; what was downloading is kept as paused (its program as stopped) until
     * a statDownload takes it up again.
     */
    public void pauseAll() {
        // The loop runs over a copy and the map is cleared afterwards. Callbacks that arrive later
        // from these tasks then fail the mTasks check in songEnded and progress, and are ignored.
        for (BaseDownloadTask task : new ArrayList<>(mTasks.values())) {
            task.pause();
        }
        mTasks.clear();
        DaoSession session = session();
        // Clearing the session makes the queries below read the rows as stored, not entities
        // cached earlier.
        session.clear();
        Map<String, SongBelongedDB> paused = new HashMap<>();
        for (SongBelongedDB row : session.getSongBelongedDBDao().queryBuilder()
                .where(SongBelongedDBDao.Properties.Download_status.eq(Constants.DOWNLOADING)).list()) {
            row.setDownload_status(Constants.PAUSE);
            session.getSongBelongedDBDao().update(row);
            // The key main id/type/program collapses the many songs of one program into one entry.
            // Each program then gets a single STOP update and a single event below.
            paused.put(row.getMain_id() + "/" + row.getProgram_type() + "/" + row.getProgram_id(), row);
        }
        for (Music music : session.getMusicDao().queryBuilder()
                .where(MusicDao.Properties.DownloadStatus.eq(Constants.DOWNLOADING)).list()) {
            music.setDownloadStatus(Constants.PAUSE);
            session.getMusicDao().update(music);
        }
        for (DownProgramInfo info : session.getDownProgramInfoDao().queryBuilder()
                .where(DownProgramInfoDao.Properties.DownState.eq(Constants.DOWNLOADING)).list()) {
            // Program rows that are downloading become STOP even when none of their songs was
            // downloading. Only the programs collected in paused also get an event.
            info.setDownState(Constants.STOP);
            session.getDownProgramInfoDao().update(info);
        }
        for (SongBelongedDB row : paused.values()) {
            setProgramState(row.getMain_id(), row.getProgram_type(), row.getProgram_id(), Constants.STOP);
        }
    }

    /**
     * Downloads one program's songs for the main id and type.
     */
    void downProgram(final String mainId, final int type, final String programId) {
        // An empty user MID, for example when no one is signed in, means nothing is downloaded.
        if (TextUtils.isEmpty(mainId) || TextUtils.isEmpty(programId)) {
            return;
        }
        // The program is marked as downloading before either request. Screens therefore see it at
        // once, and it stays in that state until the song list arrives or fails.
        setProgramState(mainId, type, programId, Constants.DOWNLOADING);
        // The detail request runs independently of the song list. If it fails, the download goes
        // on without a stored detail, and the program state does not change.
        ProgramAccess.getProgramDetail(programId).subscribe(new ApiSubscribe<ProgramDetailBean>() {
            @Override
            public void onNext(ProgramDetailBean detail) {
                keepProgram(programId, JsonUtil.toJson(detail));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e, ApiConfig.GET_PROGRAM_DETAIL, false);
            }
        });
        MusicAccess.getUrlProgram(programId).subscribe(new ApiSubscribe<ArrayList<Music>>() {
            @Override
            public void onNext(ArrayList<Music> songs) {
                downSongs(mainId, type, programId, songs);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e, ApiConfig.GET_URL_PROGRAM, false);
                // Only a failure to fetch the song list marks the program as ERROR.
                setProgramState(mainId, type, programId, Constants.ERROR);
            }
        });
    }

    private void downSongs(String mainId, int type, String programId, List<Music> songs) {
        DaoSession session = session();
        // The session is cleared so that songRow and musicRow return fresh rows rather than stale
        // cached entities.
        session.clear();
        for (Music song : songs) {
            String tsid = song.getTSID();
            SongBelongedDB row = songRow(mainId, programId, type, tsid);
            if (row == null) {
                row = new SongBelongedDB(null, mainId, programId, type, tsid, Constants.PENDING);
                session.getSongBelongedDBDao().insert(row);
            }
            Music music = musicRow(mainId, tsid);
            // A song already completed under this main id, with its file still on disk, is counted
            // as done without being downloaded again. If the file was deleted, the song is fetched
            // again.
            if (music != null && Constants.COMPLETED.equals(music.getDownloadStatus())
                    && new File(music.getDownloadPath()).exists()) {
                row.setDownload_status(Constants.COMPLETED);
                session.getSongBelongedDBDao().update(row);
                continue;
            }
            // This takes the server's URL from the song received now. If the Music row already
            // exists, its stored path is replaced by this URL while the song downloads.
            String url = song.getDownloadPath();
            if (music == null) {
                // A song not yet known under this main id is stored as the server sent it, with
                // the main id as its scene.
                music = song;
                music.setSceneId(mainId);
                music.setDownloadStatus(Constants.DOWNLOADING);
                session.getMusicDao().insert(music);
            } else {
                music.setDownloadPath(url);
                music.setDownloadStatus(Constants.DOWNLOADING);
                session.getMusicDao().update(music);
            }
            row.setDownload_status(Constants.DOWNLOADING);
            session.getSongBelongedDBDao().update(row);
            // The file goes to the main id's folder, named by tsid and format. For example, tsid
            // "a1" with no format becomes a1.mp3.
            startTask(row, url, new File(Constants.getDownloadDirectory() + mainId,
                    tsid + "." + (TextUtils.isEmpty(song.getFormat()) ? "mp3" : song.getFormat())));
        }
        // This runs even when no task was started. A program whose songs were all complete becomes
        // COMPLETED at once. A program with no song rows at all becomes ERROR.
        finishProgram(mainId, type, programId);
    }

    private void startTask(SongBelongedDB row, String url, File file) {
        String key = row.getMain_id() + "/" + row.getTsid();
        // One task per main id and tsid. A song shared by two programs of the same main id is
        // downloaded once, and songEnded updates both programs.
        if (mTasks.containsKey(key)) {
            return;
        }
        BaseDownloadTask task = FileDownloader.getImpl().create(url).setPath(file.getAbsolutePath())
                .setTag(row).setListener(mListener);
        mTasks.put(key, task);
        task.start();
    }

    private final FileDownloadSampleListener mListener = new FileDownloadSampleListener() {
        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            SongBelongedDB row = (SongBelongedDB) task.getTag();
            // Callbacks from a task that is no longer the one stored for its key are ignored. This
            // covers tasks whose map was cleared by pauseAll.
            if (mTasks.get(row.getMain_id() + "/" + row.getTsid()) != task) {
                return;
            }
            // Multiplying as a long avoids int overflow on large files. For example, 3,000,000 of
            // 6,000,000 bytes gives 300,000,000 / 6,000,000 = 50. An unknown total gives 0.
            int percent = totalBytes > 0 ? (int) (soFarBytes * 100L / totalBytes) : 0;
            for (MusicTaskListener listener : mListeners) {
                listener.progress(percent, row);
            }
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            songEnded(task, Constants.COMPLETED);
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            songEnded(task, Constants.ERROR);
        }
    };

    /**
     * A song's end holds for every program of the main id that has the song.
     */
    private void songEnded(BaseDownloadTask task, String state) {
        SongBelongedDB row = (SongBelongedDB) task.getTag();
        String mainId = row.getMain_id();
        // The same staleness check as in progress, so a song's end is only handled once, and only
        // for the live task.
        if (mTasks.get(mainId + "/" + row.getTsid()) != task) {
            return;
        }
        mTasks.remove(mainId + "/" + row.getTsid());
        DaoSession session = session();
        session.clear();
        Music music = musicRow(mainId, row.getTsid());
        if (music != null) {
            music.setDownloadStatus(state);
            if (Constants.COMPLETED.equals(state)) {
                // On completion, the Music row's path switches from the URL to the downloaded
                // file. On error, it keeps the URL.
                music.setDownloadPath(task.getTargetFilePath());
            }
            session.getMusicDao().update(music);
        }
        Set<String> programs = new LinkedHashSet<>();
        // Every row of this main id with this tsid takes the state, across every program and type.
        // The set collects each program once, in the order found.
        for (SongBelongedDB same : session.getSongBelongedDBDao().queryBuilder()
                .where(SongBelongedDBDao.Properties.Main_id.eq(mainId),
                        SongBelongedDBDao.Properties.Tsid.eq(row.getTsid())).list()) {
            same.setDownload_status(state);
            session.getSongBelongedDBDao().update(same);
            programs.add(same.getProgram_type() + "/" + same.getProgram_id());
        }
        row.setDownload_status(state);
        // Listeners hear only completions. An error reaches the screens only through the program
        // state.
        if (Constants.COMPLETED.equals(state)) {
            for (MusicTaskListener listener : mListeners) {
                listener.completed(row);
            }
        }
        for (String program : programs) {
            int slash = program.indexOf('/');
            // The entries have the form type/programId, and the type is a number. Splitting at the
            // first slash gives both parts back, even if the program id contains a slash.
            finishProgram(mainId, Integer.parseInt(program.substring(0, slash)), program.substring(slash + 1));
        }
    }

    /**
     * Once none of the program's songs is left to download, the program is completed, or failed
     * when a song failed (or the program had none).
     */
    private void finishProgram(String mainId, int type, String programId) {
        List<SongBelongedDB> rows = session().getSongBelongedDBDao().queryBuilder()
                .where(SongBelongedDBDao.Properties.Main_id.eq(mainId),
                        SongBelongedDBDao.Properties.Program_id.eq(programId),
                        SongBelongedDBDao.Properties.Program_type.eq(type)).list();
        // A program with no song rows counts as failed.
        boolean failed = rows.isEmpty();
        for (SongBelongedDB row : rows) {
            if (Constants.ERROR.equals(row.getDownload_status())) {
                failed = true;
            } else if (!Constants.COMPLETED.equals(row.getDownload_status())) {
                setProgramState(mainId, type, programId, Constants.DOWNLOADING);
                return;
            }
        }
        setProgramState(mainId, type, programId, failed ? Constants.ERROR : Constants.COMPLETED);
    }

    /**
     * Keeps the program's state (a new row when it has none) and tells the screens.
     */
    private void setProgramState(String mainId, int type, String programId, String state) {
        // Rows are looked up by main id, program id and type. The same program under two main ids
        // or two types therefore keeps separate states.
        DownProgramInfo info = DownProgramInfoDaoUtil.getInstance().q_mid_pid_type(mainId, programId, type);
        if (info == null) {
            session().getDownProgramInfoDao().insert(new DownProgramInfo(null, mainId, programId, type, state));
        } else {
            info.setDownState(state);
            DownProgramInfoDaoUtil.getInstance().updateItem(info);
        }
        // An event is posted for every state change, including repeated DOWNLOADING updates.
        // Industry programs post no event.
        if (type == DownProgramType.UserDown.getType()) {
            EventBus.getDefault().post(new SyncUserDownProgramMsg().setMessageId(state).putData(programId));
            // Completion of a user program is posted twice: once with its state and once as
            // UserDownProgramMsg.
            if (Constants.COMPLETED.equals(state)) {
                EventBus.getDefault().post(new UserDownProgramMsg().putData(programId));
            }
        } else if (type == DownProgramType.Plan.getType()) {
            EventBus.getDefault().post(new PlanDownMsg().setMessageId(state).putData(programId));
        }
    }

    private static void keepProgram(String programId, String json) {
        DaoSession session = session();
        // Earlier detail rows for the program are deleted first, so PROGRAM_INFO_DB keeps one
        // detail per program id.
        session.getProgramInfoDBDao().queryBuilder().where(ProgramInfoDBDao.Properties.Program_id.eq(programId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        session.getProgramInfoDBDao().insert(new ProgramInfoDB(null, programId, json));
    }

    private static ArrayList<String> planPrograms(String planId) {
        ArrayList<String> ids = new ArrayList<>();
        List<PlanInfoDB> plans = session().getPlanInfoDBDao().queryBuilder()
                .where(PlanInfoDBDao.Properties.Plan_id.eq(planId)).limit(1).list();
        if (!plans.isEmpty() && !TextUtils.isEmpty(plans.get(0).getProgram())) {
            // The plan stores its programs as a comma-separated list, so "p1,p2" becomes [p1, p2].
            // A missing plan or an empty list gives no ids, and nothing is downloaded.
            ids.addAll(Arrays.asList(plans.get(0).getProgram().split(",")));
        }
        return ids;
    }

    private static SongBelongedDB songRow(String mainId, String programId, int type, String tsid) {
        List<SongBelongedDB> rows = session().getSongBelongedDBDao().queryBuilder()
                .where(SongBelongedDBDao.Properties.Main_id.eq(mainId),
                        SongBelongedDBDao.Properties.Program_id.eq(programId),
                        SongBelongedDBDao.Properties.Program_type.eq(type),
                        SongBelongedDBDao.Properties.Tsid.eq(tsid)).limit(1).list();
        // Only the first matching row is used; if none matches, the result is null, and downSongs
        // then inserts a new row.
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static Music musicRow(String mainId, String tsid) {
        // Music rows belong to a main id through their scene id. A song downloaded for two main
        // ids has two rows and two files.
        List<Music> rows = session().getMusicDao().queryBuilder()
                .where(MusicDao.Properties.SceneId.eq(mainId), MusicDao.Properties.TSID.eq(tsid)).limit(1).list();
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static DaoSession session() {
        return DaoManager.getInstance().getDaoSession();
    }
}
