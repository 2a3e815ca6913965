/*
 * A brand record that can travel in a Bundle because it implements Parcelable. writeToParcel and
 * the Parcel constructor move the same five strings in the same order, and CREATOR is how Android
 * rebuilds the bean.
 */
package com.ralnozo.core.bean.search;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A brand channel (/AchieveAudioContent/listBrand); handed to the brand page in a Bundle. logo1
 * is shown before logo; both are "" when absent.
 */
public class BrandBean implements Parcelable {

    public String channel_id;

    public String channel_name;

    public String picsrc;

    /**
     * "" only on a bean built with the no-argument constructor. A bean rebuilt from a Parcel takes
     * whatever value was written, so a null written there comes back as null.
     */
    public String logo = "";

    public String logo1 = "";

    public BrandBean() {
    }

    /**
     * Must read the fields in the exact order writeToParcel writes them. All five are Strings, so
     * a mismatch puts values in the wrong fields without any error.
     */
    protected BrandBean(Parcel in) {
        channel_id = in.readString();
        channel_name = in.readString();
        picsrc = in.readString();
        logo = in.readString();
        logo1 = in.readString();
    }

    public String getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public String getPicsrc() {
        return picsrc;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(channel_id);
        dest.writeString(channel_name);
        dest.writeString(picsrc);
        dest.writeString(logo);
        dest.writeString(logo1);
    }

    @Override
    public int describeContents() {
        // 0 because the bean holds no file descriptors.
        return 0;
    }

    public static final Creator<BrandBean> CREATOR = new Creator<BrandBean>() {
        @Override
        public BrandBean createFromParcel(Parcel in) {
            return new BrandBean(in);
        }

        @Override
        public BrandBean[] newArray(int size) {
            return new BrandBean[size];
        }
    };
}
