/*
 * Carries a scene channel's id, name, picture and playing flag between pages as a Parcelable:
 * writeToParcel flattens the four fields and CREATOR rebuilds a bean through the Parcel
 * constructor.
 */
package com.ralnozo.core.bean.search;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A scene channel of a radio (/AchieveAudioContent/getAllEnvironmentChannel); handed to the
 * channel page in a Bundle. playing marks the scene being played.
 */
public class SceneChannelBean implements Parcelable {

    public String channel_id;

    public String channel_name;

    public String picsrc;

    public boolean playing;

    public SceneChannelBean() {
    }

    /**
     * Reads in the exact order writeToParcel writes: id, name, picture, then the flag; changing
     * one side without the other shifts every value.
     */
    protected SceneChannelBean(Parcel in) {
        channel_id = in.readString();
        channel_name = in.readString();
        picsrc = in.readString();
        // The flag travels as one byte, 1 for true and 0 for false; any nonzero byte reads back as
        // true.
        playing = in.readByte() != 0;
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
        dest.writeByte((byte) (playing ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags.
        return 0;
    }

    public static final Creator<SceneChannelBean> CREATOR = new Creator<SceneChannelBean>() {
        @Override
        public SceneChannelBean createFromParcel(Parcel in) {
            return new SceneChannelBean(in);
        }

        @Override
        public SceneChannelBean[] newArray(int size) {
            return new SceneChannelBean[size];
        }
    };
}
