/*
 * Static wrappers for music service calls: play-log uploads, scene program lists and stream URL
 * lookups. Log uploads and getUrl return the raw ApiResponse, while list calls unwrap through
 * RetrofitCompose.newListApiV2 into ArrayLists. Each log upload is stamped with
 * TimeUtilsV2.getServiceTime divided by 1000.
 */
package com.ralnozo.core.net.access.api;

import com.ralnozo.core.bean.ApiResponse;
import com.ralnozo.core.bean.music.Music;
import com.ralnozo.core.bean.program.ProgramBean;
import com.ralnozo.core.net.access.RetrofitCompose;
import com.ralnozo.core.net.factory.ApiFactory;
import com.ralnozo.core.utils.TimeUtilsV2;

import java.util.ArrayList;

import rx.Observable;

public class MusicAccess {

    /**
     * 上传播放日志(多条)
     */
    public static Observable<ApiResponse<String>> uploadPlayLog(String playlogs) {
        return ApiFactory.getInstance().getMusicApiService().uploadPlayLog(playlogs, String.valueOf(TimeUtilsV2.getServiceTime()/ 1000));
    }

    /**
     * 上传新日志(多条)
     */
    public static Observable<ApiResponse<String>> uploadNewLog(String playlogs) {
        return ApiFactory.getInstance().getMusicApiService().uploadPlayLog(playlogs, String.valueOf(TimeUtilsV2.getServiceTime()/ 1000));
    }

    /**
     * 上传设备播放日志(多条)
     */
    public static Observable<ApiResponse<String>> devicePlayLog(String playlogs) {
        // Device logs go to devicePlayLog with the same time stamp as the play-log uploads.
        return ApiFactory.getInstance().getMusicApiService().devicePlayLog(playlogs, String.valueOf(TimeUtilsV2.getServiceTime()/ 1000));
    }

    /**
     * 上传设备播放日志(多条)
     */
    public static Observable<ApiResponse<String>> deviceNewLog(String newLog) {
        return ApiFactory.getInstance().getMusicApiService().devicePlayLog(newLog, String.valueOf(TimeUtilsV2.getServiceTime()/ 1000));
    }

    /**
     * 获取场景节目列表
     */
    public static Observable<ArrayList<ProgramBean>> scenePrograms(String sceneID) {
        // newListApiV2 turns the response into an ArrayList of ProgramBean.
        return ApiFactory.getInstance().getMusicApiService().scenePrograms(sceneID).compose(RetrofitCompose.newListApiV2(ProgramBean.class));
    }

    /**
     * 获取单个音乐源地址（可多次调用）
     */
    public static Observable<ApiResponse<Music>> getUrl(String music_id) {
        // The fixed arguments 1 and 4 go with every URL lookup, and the response is returned
        // unwrapped.
        return ApiFactory.getInstance().getMusicApiService().getUrl(music_id, 1, 4);
    }
    /**
     * 获取单个音乐源地址（可多次调用）返回多个流地址
     */
    @Deprecated
    public static Observable<ArrayList<Music>> getUrlMultiple(String music_id) {
        return ApiFactory.getInstance().getMusicApiService().getUrlMultiple(music_id, 1, 4).compose(RetrofitCompose.newListApiV2(Music.class));
    }
    public static Observable<ArrayList<Music>> getUrlProgram(String program_id) {
        // Uses the same fixed arguments as getUrl, but looks up by program and unwraps into a list
        // of Music.
        return ApiFactory.getInstance().getMusicApiService().getUrlProgram(program_id, 1, 4).compose(RetrofitCompose.newListApiV2(Music.class));
    }
}
