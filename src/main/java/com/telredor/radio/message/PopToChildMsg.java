/*
 * A field-less Parcelable message. The public constructor creates it for sending, and CREATOR
 * rebuilds it through the protected Parcel constructor. Writing and reading both defer to the
 * superclass, so they stay in step.
 */
package com.telredor.radio.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralnozo.core.message.BaseMessage;

public class PopToChildMsg extends BaseMessage {

	public static final Parcelable.Creator<PopToChildMsg> CREATOR = new Parcelable.Creator<PopToChildMsg>() {
		public PopToChildMsg createFromParcel(Parcel in) {
			return new PopToChildMsg(in);
		}

		public PopToChildMsg[] newArray(int size) {
			return new PopToChildMsg[size];
		}
	};

	protected PopToChildMsg(Parcel in) {
		super(in);
	}

	public PopToChildMsg() {
		super();
	}

	@Override public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
	}

	@Override public int describeContents() {
		// Zero, because the parcel carries no file descriptors.
		return 0;
	}

}
