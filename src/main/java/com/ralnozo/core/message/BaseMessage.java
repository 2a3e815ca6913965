package com.ralnozo.core.message;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Base of the EventBus messages. A message may carry a payload (putData, chainable, so the result
 * can be posted at once), a message id, and a Bundle of extras. The parcel holds the id and the
 * Bundle; subclasses write their own fields after super.
 */
public class BaseMessage implements Message, Parcelable {

    private String messageId;

    private Object data;

    private Bundle bundle;

    public BaseMessage() {
    }

    protected BaseMessage(Parcel in) {
        messageId = in.readString();
        bundle = in.readBundle(getClass().getClassLoader());
    }

    public Object getData() {
        return data;
    }

    public BaseMessage putData(Object data) {
        this.data = data;
        return this;
    }

    public String getMessageId() {
        return messageId;
    }

    public BaseMessage setMessageId(String messageId) {
        this.messageId = messageId;
        return this;
    }

    /**
     * Never null: the Bundle is made on first use.
     */
    public Bundle getBundle() {
        if (bundle == null) {
            bundle = new Bundle();
        }
        return bundle;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(messageId);
        dest.writeBundle(bundle);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
