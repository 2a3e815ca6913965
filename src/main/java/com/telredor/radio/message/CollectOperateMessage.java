/*
 * A field-less Parcelable message. Its parcel constructor and writeToParcel only delegate to the
 * superclass, so writing and reading stay symmetric.
 */
package com.telredor.radio.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralnozo.core.message.BaseMessage;

public class CollectOperateMessage extends BaseMessage {

    /**
     * Android looks for this public static CREATOR when unparcelling. It routes through the
     * protected Parcel constructor.
     */
    public static final Parcelable.Creator<CollectOperateMessage> CREATOR = new Parcelable.Creator<CollectOperateMessage>() {
        public CollectOperateMessage createFromParcel(Parcel in) {
            return new CollectOperateMessage(in);
        }

        public CollectOperateMessage[] newArray(int size) {
            return new CollectOperateMessage[size];
        }
    };

    protected CollectOperateMessage(Parcel in) {
        super(in);
    }

    public CollectOperateMessage() {
        super();
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    @Override public int describeContents() {
        return 0;
    }

}
