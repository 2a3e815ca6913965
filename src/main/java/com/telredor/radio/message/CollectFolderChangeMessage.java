/*
 * A Parcelable message with no fields of its own. Both writeToParcel and the Parcel constructor
 * defer to the superclass, so what is written and what is read stay in step. CREATOR rebuilds
 * instances from a Parcel on the receiving side.
 */
package com.telredor.radio.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralnozo.core.message.BaseMessage;

public class CollectFolderChangeMessage extends BaseMessage {

    public static final Parcelable.Creator<CollectFolderChangeMessage> CREATOR = new Parcelable.Creator<CollectFolderChangeMessage>() {
        public CollectFolderChangeMessage createFromParcel(Parcel in) {
            return new CollectFolderChangeMessage(in);
        }

        public CollectFolderChangeMessage[] newArray(int size) {
            return new CollectFolderChangeMessage[size];
        }
    };

    protected CollectFolderChangeMessage(Parcel in) {
        super(in);
    }

    public CollectFolderChangeMessage() {
        super();
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    @Override public int describeContents() {
        // Zero means that the parcelled form holds no file descriptors.
        return 0;
    }

}
