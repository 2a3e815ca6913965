/*
 * A field-less Parcelable message. The public no-arg constructor builds it for sending, while
 * CREATOR calls the protected Parcel constructor to rebuild it. Both paths delegate to the
 * superclass.
 */
package com.telredor.radio.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralnozo.core.message.BaseMessage;

public class GlobalMessage extends BaseMessage {

	public GlobalMessage() {
		super();
	}

	public static final Parcelable.Creator<GlobalMessage> CREATOR = new Parcelable.Creator<GlobalMessage>() {
		public GlobalMessage createFromParcel(Parcel in) {
			return new GlobalMessage(in);
		}

		public GlobalMessage[] newArray(int size) {
			return new GlobalMessage[size];
		}
	};

	protected GlobalMessage(Parcel in) {
		super(in);
	}

	@Override public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
	}

	/**
	 * Zero, because no file descriptors are written into the parcel.
	 */
	@Override public int describeContents() {
		return 0;
	}

}
