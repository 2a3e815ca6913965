/*
 * Acts as an RxJava source that restarts pending downloads, then emits a single true and completes
 * whatever it decided, so the subscriber can always continue. The activity is held weakly and
 * checked first, so a gone or finishing MainActivity skips all download work but still gets the
 * emission.
 */
package com.telredor.radio.module.update;

import android.text.TextUtils;

import com.telredor.radio.module.main.activity.MainActivity;
import com.ralnozo.core.bean.db.DownProgramInfo;
import com.ralnozo.core.bean.user.LoginUserBean;
import com.ralnozo.core.constant.Constants;
import com.ralnozo.core.constant.type.DownProgramType;
import com.ralnozo.core.db.DownProgramInfoDaoUtil;
import com.ralnozo.core.download.RefreshMode;
import com.ralnozo.core.download.SongTaskDownload;
import com.ralnozo.core.download.UserTaskDownload;
import com.ralnozo.core.utils.NetWorkUtils;
import com.ralnozo.core.utils.SharedPreferencesUtils;
import com.ralnozo.core.utils.UserInfoUtil;

import java.lang.ref.WeakReference;

import rx.Observable;
import rx.Subscriber;

/**
 * Decides what to download again (MainActivity.checkDownWhat, after it paused every song task):
 * nothing without a network, or on the mobile network while downloads are paused there (IS_PAUSE);
 * else the user's unfinished programs, the plans' programs and the industry's songs go on.
 */
public class DownProgramOnSubscribe implements Observable.OnSubscribe<Object> {

    private final WeakReference<MainActivity> mActivity;

    public DownProgramOnSubscribe(MainActivity activity) {
        mActivity = new WeakReference<>(activity);
    }

    @Override
    public void call(Subscriber<? super Object> subscriber) {
        MainActivity activity = mActivity.get();
        LoginUserBean user = UserInfoUtil.getUser();
        // Downloads are held back only on the mobile network while the IS_PAUSE preference is
        // true; a missing preference reads as false, so mobile downloads go on by default.
        boolean paused = NetWorkUtils.checkNetWorkIsMobile()
                && SharedPreferencesUtils.getInstance().getBoolean(SharedPreferencesUtils.IS_PAUSE, false);
        // Nothing is restarted for visitors, logged-out users or calls made without a connection.
        if (activity != null && !activity.isFinishing() && user != null && !UserInfoUtil.isVisitUser()
                && NetWorkUtils.isConnected() && !paused) {
            // For each program the query returns for this user's mid and the UserDown type,
            // leaving out the COMPLETED and DELETE statuses, a user download is started by program
            // id.
            for (DownProgramInfo info : DownProgramInfoDaoUtil.getInstance().q_mid_type_notEqStatus(user.getMid(),
                    DownProgramType.UserDown.getType(), Constants.COMPLETED, Constants.DELETE)) {
                UserTaskDownload.getInstance().statDownload(info.getProgram_id());
            }
            SongTaskDownload.getInstance().refreshPlanDown();
            // Industry songs are fetched only for a user who is not a normal user and has a
            // non-empty industry.
            if (!UserInfoUtil.isNormalSuser() && !TextUtils.isEmpty(user.getIndustry())) {
                SongTaskDownload.getInstance().statDownload(user.getIndustry(), RefreshMode.Auto, DownProgramType.Industry.getType());
            }
        }
        // This is emitted even when nothing was restarted, so the subscriber always gets one value
        // and a completion.
        subscriber.onNext(true);
        subscriber.onCompleted();
    }
}
