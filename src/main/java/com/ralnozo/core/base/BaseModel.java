package com.ralnozo.core.base;

import android.databinding.BaseObservable;
import android.os.Parcelable;

/**
 * Base of the observable models that bindings read (view models, vs beans). Each subclass writes
 * its own parcel.
 */
public abstract class BaseModel extends BaseObservable implements Parcelable {

    public BaseModel() {
    }
}
