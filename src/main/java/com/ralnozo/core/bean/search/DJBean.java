/*
 * A DJ record that can travel in a Bundle because it implements Parcelable. Three strings and one
 * flag are written and read back in matching order, and CREATOR rebuilds the bean on the receiving
 * side.
 */
package com.ralnozo.core.bean.search;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A DJ (/AchieveAudioContent/listDj); handed to the DJ pages in a Bundle. b_subscribe = the shop
 * follows the DJ.
 */
public class DJBean implements Parcelable {

    public String uid;

    public String uname;

    public String picsrc = "";

    public boolean b_subscribe;

    public DJBean() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them: uid, uname, picsrc, then the flag
     * byte. A changed order breaks rebuilding without any error.
     */
    protected DJBean(Parcel in) {
        uid = in.readString();
        uname = in.readString();
        picsrc = in.readString();
        // The flag travels as one byte: 1 becomes true and 0 becomes false. Any nonzero byte reads
        // as true.
        b_subscribe = in.readByte() != 0;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getPicsrc() {
        return picsrc;
    }

    public void setPicsrc(String picsrc) {
        this.picsrc = picsrc;
    }

    public boolean isB_subscribe() {
        return b_subscribe;
    }

    public void setB_subscribe(boolean b_subscribe) {
        this.b_subscribe = b_subscribe;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(uname);
        dest.writeString(picsrc);
        // Writes the boolean as a byte because this is what the constructor reads back; for
        // example, true is written as 1.
        dest.writeByte((byte) (b_subscribe ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DJBean> CREATOR = new Creator<DJBean>() {
        @Override
        public DJBean createFromParcel(Parcel in) {
            return new DJBean(in);
        }

        @Override
        public DJBean[] newArray(int size) {
            return new DJBean[size];
        }
    };
}
