/*
 * ViewModel for the main tab shell. It adds no state to BaseViewModel, so its Parcelable methods
 * write nothing and report no special contents.
 */
package com.telredor.radio.module.main.vm;

import android.os.Parcel;

import com.telredor.radio.viewmodel.BaseViewModel;

/**
 * 主页（底部tab壳）的ViewModel，页面状态沿用BaseViewModel
 */

public class MainViewModel extends BaseViewModel {

    public MainViewModel() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
