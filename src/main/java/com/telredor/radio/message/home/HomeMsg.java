/*
 * Marks messages as belonging to the home area by extending BaseMessage, and adds no state of its
 * own. Its Parcelable path is a straight hand-off: CREATOR calls the protected Parcel constructor,
 * which defers to super, and writeToParcel likewise defers. A round trip therefore keeps exactly
 * what BaseMessage writes and reads.
 */
package com.telredor.radio.message.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralnozo.core.message.BaseMessage;

public class HomeMsg extends BaseMessage {

    /**
     * Android looks up CREATOR on the concrete class being unparcelled, so each subclass, such as
     * TabChangeHomeMsg, declares its own.
     */
    public static final Parcelable.Creator<HomeMsg> CREATOR = new Parcelable.Creator<HomeMsg>() {
        @Override
        public HomeMsg createFromParcel(Parcel source) {
            return new HomeMsg(source);
        }

        @Override
        public HomeMsg[] newArray(int size) {
            return new HomeMsg[size];
        }
    };

    public HomeMsg() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    protected HomeMsg(Parcel source) {
        super(source);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
