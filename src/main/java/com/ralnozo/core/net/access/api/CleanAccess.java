package com.ralnozo.core.net.access.api;

import com.ralnozo.core.application.BaseApplication;
import com.ralnozo.core.utils.FileUtils;
import com.ralnozo.core.utils.LavaUtil;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * 本地清理
 */
public class CleanAccess {

    /**
     * 删除已移入待删除目录的下载歌曲（在 io 线程）
     */
    public static Observable<Boolean> cleanLocalData() {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                FileUtils.deleteFile(LavaUtil.getDeleteMusicDownloadDir(BaseApplication.getContext()));
                return true;
            }
        }).subscribeOn(Schedulers.io());
    }
}
