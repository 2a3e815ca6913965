// Stand-in for me.yokeyword.fragmentation.helper.internal.ResultRecord (Fragmentation 1.x, not served): the result
// of a fragment started with startForResult(), kept in its arguments under "fragment_arg_result_record". It
// carries the request code, the result set by setFragmentResult() and a reference to the fragment that asked,
// which gets onFragmentResult() when the started fragment is popped.
package me.yokeyword.fragmentation.helper.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ResultRecord implements Parcelable {
    public int requestCode;
    public int resultCode = 0;
    public Bundle resultBundle;
    /** FragmentManager.putFragment() reference to the fragment that gets the result. */
    public Bundle target;

    public ResultRecord() {
    }

    protected ResultRecord(Parcel in) {
        requestCode = in.readInt();
        resultCode = in.readInt();
        resultBundle = in.readBundle(getClass().getClassLoader());
        target = in.readBundle(getClass().getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(requestCode);
        dest.writeInt(resultCode);
        dest.writeBundle(resultBundle);
        dest.writeBundle(target);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ResultRecord> CREATOR = new Creator<ResultRecord>() {
        @Override
        public ResultRecord createFromParcel(Parcel in) {
            return new ResultRecord(in);
        }

        @Override
        public ResultRecord[] newArray(int size) {
            return new ResultRecord[size];
        }
    };
}
