/*
 * Observable, parcelable holder for the title bar's text and three visibility flags. Each setter
 * stores its value and then calls notifyPropertyChanged with that property's binding id, so bound
 * views refresh right away. The parcel form is the title string followed by three bytes, 1 for
 * true and 0 for false.
 */
package com.telredor.radio.module.common.bean;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 标题栏显示内容：标题文字、是否显示标题、返回按钮和分隔线。include_title_bar 的 display 变量，
 * 每次修改都通知绑定刷新。
 */
public class TitleBarDisplay extends BaseObservable implements Parcelable {
    private String title;
    private boolean showTvTitle;
    private boolean showPlayBack;
    private boolean hideLine;

    public TitleBarDisplay() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: title, showTvTitle,
     * showPlayBack, hideLine. Any byte other than 0 reads as true.
     */
    protected TitleBarDisplay(Parcel in) {
        title = in.readString();
        showTvTitle = in.readByte() != 0;
        showPlayBack = in.readByte() != 0;
        hideLine = in.readByte() != 0;
    }

    @Bindable
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        // The value is assigned before notifying, so a binding that reads getTitle during the
        // refresh sees the new title.
        this.title = title;
        notifyPropertyChanged(14);
    }

    @Bindable
    public boolean isShowTvTitle() {
        return showTvTitle;
    }

    public boolean getShowTvTitle() {
        return showTvTitle;
    }

    public void setShowTvTitle(boolean showTvTitle) {
        this.showTvTitle = showTvTitle;
        notifyPropertyChanged(25);
    }

    @Bindable
    public boolean isShowPlayBack() {
        return showPlayBack;
    }

    public boolean getShowPlayBack() {
        return showPlayBack;
    }

    public void setShowPlayBack(boolean showPlayBack) {
        this.showPlayBack = showPlayBack;
        notifyPropertyChanged(40);
    }

    @Bindable
    public boolean isHideLine() {
        return hideLine;
    }

    public boolean getHideLine() {
        return hideLine;
    }

    public void setHideLine(boolean hideLine) {
        this.hideLine = hideLine;
        notifyPropertyChanged(19);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeByte((byte) (showTvTitle ? 1 : 0));
        dest.writeByte((byte) (showPlayBack ? 1 : 0));
        dest.writeByte((byte) (hideLine ? 1 : 0));
    }

    /**
     * Rebuilds instances through the protected Parcel constructor; newArray only allocates an
     * array of nulls.
     */
    public static final Parcelable.Creator<TitleBarDisplay> CREATOR = new Parcelable.Creator<TitleBarDisplay>() {
        @Override
        public TitleBarDisplay createFromParcel(Parcel source) {
            return new TitleBarDisplay(source);
        }

        @Override
        public TitleBarDisplay[] newArray(int size) {
            return new TitleBarDisplay[size];
        }
    };
}
