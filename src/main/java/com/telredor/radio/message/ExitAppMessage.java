/*
 * A field-less Parcelable message whose parcel constructor and writeToParcel only delegate to the
 * superclass, which keeps writing and reading symmetric. CREATOR rebuilds it from a Parcel.
 */
package com.telredor.radio.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralnozo.core.message.BaseMessage;

/**
 * Description:退出APP通知类
 */
public class ExitAppMessage extends BaseMessage {

	public static final Parcelable.Creator<ExitAppMessage> CREATOR = new Parcelable.Creator<ExitAppMessage>() {
		public ExitAppMessage createFromParcel(Parcel in) {
			return new ExitAppMessage(in);
		}

		// Gives the platform a typed array of the requested size for unparcelling arrays.
		public ExitAppMessage[] newArray(int size) {
			return new ExitAppMessage[size];
		}
	};

	protected ExitAppMessage(Parcel in) {
		super(in);
	}

	public ExitAppMessage() {
		super();
	}

	@Override public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
	}

	@Override public int describeContents() {
		return 0;
	}

}
