package com.ralnozo.core.bean.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralnozo.core.bean.program.CollectProgramBean;

import java.util.ArrayList;

/**
 * A genre channel (/AchieveAudioContent/listGenre) with its first programs; handed to the channel
 * page in a Bundle. is_all marks the "all genres" entry the genre page puts first.
 */
public class GenreChannelBean implements Parcelable {

    public String channel_id;

    public String channel_name;

    public String picsrc;

    public boolean is_all;

    public ArrayList<CollectProgramBean> list;

    public GenreChannelBean() {
    }

    protected GenreChannelBean(Parcel in) {
        channel_id = in.readString();
        channel_name = in.readString();
        picsrc = in.readString();
        is_all = in.readByte() != 0;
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

    public ArrayList<CollectProgramBean> getList() {
        return list;
    }

    /**
     * The program list stays behind: the channel page loads it again.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(channel_id);
        dest.writeString(channel_name);
        dest.writeString(picsrc);
        dest.writeByte((byte) (is_all ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GenreChannelBean> CREATOR = new Creator<GenreChannelBean>() {
        @Override
        public GenreChannelBean createFromParcel(Parcel in) {
            return new GenreChannelBean(in);
        }

        @Override
        public GenreChannelBean[] newArray(int size) {
            return new GenreChannelBean[size];
        }
    };
}
