/*
 * Gives a concrete view model with no state of its own, so it can be created and passed as a
 * Parcelable. Writing it stores nothing, and reading it restores only the base defaults, with page
 * state normal and no manager.
 */
package com.telredor.radio.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

public class DefaultViewModel extends BaseViewModel{

    public DefaultViewModel() {
    }

    /**
     * Reads nothing, so the Parcel position is left unchanged.
     */
    protected DefaultViewModel(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this static field. Each unparcel gives a new, unregistered instance.
     */
    public static final Parcelable.Creator<DefaultViewModel> CREATOR = new Parcelable.Creator<DefaultViewModel>() {
        @Override
        public DefaultViewModel createFromParcel(Parcel in) {
            return new DefaultViewModel(in);
        }

        @Override
        public DefaultViewModel[] newArray(int size) {
            return new DefaultViewModel[size];
        }
    };
}
