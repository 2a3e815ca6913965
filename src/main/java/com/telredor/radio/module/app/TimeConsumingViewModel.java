/*
 * Holds timestamps that callers record for app start and tab switching, and derives elapsed times
 * from them. The tab gap is logged when the resume time is set, and appTime gives the start-up
 * span once both ends are known.
 */
package com.telredor.radio.module.app;

import android.os.Parcel;
import android.util.Log;

import com.telredor.radio.viewmodel.BaseViewModel;

/**
 * 记录App启动与Tab切换的耗时
 */

public class TimeConsumingViewModel extends BaseViewModel {
    private final String TAG = TimeConsumingViewModel.class.getSimpleName();
    private long mTabOnPauseTime;
    private long mTabOnResumeTime;

    private long mAppCreateTime;

    private long mHomeActivityOnResumeTime;

    public long getmTabOnPauseTime() {
        return mTabOnPauseTime;
    }

    public void setmTabOnPauseTime(long mTabOnPauseTime) {
        this.mTabOnPauseTime = mTabOnPauseTime;
    }

    public long getmTabOnResumeTime() {
        return mTabOnResumeTime;
    }

    /**
     * The logged gap uses the pause time set most recently, so setmTabOnPauseTime must come first
     * for each switch; for example, pause 1000 and resume 1250 logs 250.
     */
    public void setmTabOnResumeTime(long mTabOnResumeTime) {
        this.mTabOnResumeTime = mTabOnResumeTime;
        Log.v("timecost", "tab time=" + (mTabOnResumeTime - mTabOnPauseTime));
    }

    public long getmAppCreateTime() {
        return mAppCreateTime;
    }

    public void setmAppCreateTime(long mAppCreateTime) {
        this.mAppCreateTime = mAppCreateTime;
    }

    public long getmHomeActivityOnResumeTime() {
        return mHomeActivityOnResumeTime;
    }

    public void setmHomeActivityOnResumeTime(long mHomeActivityOnResumeTime) {
        this.mHomeActivityOnResumeTime = mHomeActivityOnResumeTime;
    }

    /**
     * Returns 0 until both times hold positive values; for example, create 5000 and home resume
     * 5800 give 800.
     */
    public long appTime() {
        if (mHomeActivityOnResumeTime > 0 && mAppCreateTime > 0) {
            return mHomeActivityOnResumeTime - mAppCreateTime;
        }
        return 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
