/*
 * Home message that asks for a switch from one tab tag to another. Both tags live in the bundle
 * returned by getBundle rather than in fields, so parceling is left to the base class. create
 * fills both tags in one chained call, and the getters read them back.
 */
package com.telredor.radio.message.home;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

public class TabChangeHomeMsg extends HomeMsg {

    /**
     * Prefixing the key with the simple class name gives values such as
     * "TabChangeHomeMsgKEY_TO_TAG". This helps keep these entries apart from other keys in the
     * shared bundle.
     */
    public final static String KEY_TO_TAG = TabChangeHomeMsg.class.getSimpleName() + "KEY_TO_TAG";
    public final static String KEY_CURRENT_TAG = TabChangeHomeMsg.class.getSimpleName() + "KEY_CURRENT_TAG";

    public static final Parcelable.Creator<TabChangeHomeMsg> CREATOR = new Parcelable.Creator<TabChangeHomeMsg>() {
        @Override
        public TabChangeHomeMsg createFromParcel(Parcel source) {
            return new TabChangeHomeMsg(source);
        }

        @Override
        public TabChangeHomeMsg[] newArray(int size) {
            return new TabChangeHomeMsg[size];
        }
    };

    /**
     * Adds no fields, so it writes nothing beyond what super writes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public TabChangeHomeMsg() {
    }

    protected TabChangeHomeMsg(Parcel source) {
        super(source);
    }

    /**
     * Bundle.getString returns null when the key was never set.
     */
    public String getChangeToTab() {
        return getBundle().getString(KEY_TO_TAG);
    }

    public String getCurrentTab() {
        return getBundle().getString(KEY_CURRENT_TAG);
    }

    public TabChangeHomeMsg setCurrentTab(@NonNull String currentTab) {
        getBundle().putString(KEY_CURRENT_TAG, currentTab);
        return this;
    }

    /**
     * Stores a tag string, not a number, under KEY_TO_TAG, which getChangeToTab reads back.
     */
    public TabChangeHomeMsg setToPosition(@NonNull String toTag) {
        getBundle().putString(KEY_TO_TAG, toTag);
        return this;
    }

    public static TabChangeHomeMsg create(String currentTab ,String toTag){
        return new TabChangeHomeMsg().setCurrentTab(currentTab).setToPosition(toTag);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
