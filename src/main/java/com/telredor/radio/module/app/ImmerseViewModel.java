/*
 * View model that exposes the supportDark flag and a drawable derived from it to data binding.
 * Setting the flag notifies two bindable property ids, so bound views read both getters again. The
 * Parcelable members write and read nothing, so an instance built through CREATOR starts with
 * supportDark false.
 */
package com.telredor.radio.module.app;

import android.databinding.Bindable;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import com.telredor.radio.R;
import com.telredor.radio.viewmodel.BaseViewModel;
import com.ralnozo.core.utils.ResUtils;

public class ImmerseViewModel extends BaseViewModel {
    protected boolean supportDark;

    @Bindable
    public boolean isSupportDark() {
        return supportDark;
    }

    public void setSupportDark(boolean supportDark) {
        this.supportDark = supportDark;
        // These are the generated binding ids; both notifications are needed so that views bound
        // to either getter refresh.
        notifyPropertyChanged(9);
        notifyPropertyChanged(48);
    }

    @Bindable
    public Drawable getImmerseDrawable(){
        // Chooses by the flag: when supportDark is true the result is immerse_transparent, and
        // when it is false the result is immerse_dark.
        return ResUtils.getDrawable(supportDark ? R.drawable.immerse_transparent : R.drawable.immerse_dark);
    }

    public ImmerseViewModel(){
        super();
    }

    /**
     * Reads nothing from the parcel, so every field keeps its default value.
     */
    protected ImmerseViewModel(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Parcelable.Creator<ImmerseViewModel> CREATOR = new Parcelable.Creator<ImmerseViewModel>() {
        @Override
        public ImmerseViewModel createFromParcel(Parcel source) {
            return new ImmerseViewModel(source);
        }

        @Override
        public ImmerseViewModel[] newArray(int size) {
            return new ImmerseViewModel[size];
        }
    };
}
