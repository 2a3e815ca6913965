/*
 * Holds typed references to an EditText and a show/hide TextView from
 * R.layout.layout_pwd_edittext, plus one bindable PwdEditText value. Static factories either
 * inflate that layout or attach to a view already inflated from it. Each factory without a
 * component argument fetches DataBindingUtil's default component and forwards to its deprecated
 * twin, which passes the layout id to ViewDataBinding. The setter for the PwdEditText is abstract,
 * so a concrete subclass decides what storing it refreshes; getClazz only reads the field.
 */
package com.telredor.radio.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.telredor.radio.R;
import com.telredor.radio.view.PwdEditText;

/**
 * Views of R.layout.layout_pwd_edittext and its variable clazz.
 */
public abstract class LayoutPwdEdittextBinding extends ViewDataBinding {
    @NonNull
    public final EditText edtText;
    @NonNull
    public final TextView tvShowHide;
    @Bindable
    protected PwdEditText mClazz;

    protected LayoutPwdEdittextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText edtText
        , TextView tvShowHide
    ) {
        // The view fields are final, so they can only be filled here, after the base class has
        // recorded the root and the number of observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.edtText = edtText;
        this.tvShowHide = tvShowHide;
    }

    public abstract void setClazz(@Nullable PwdEditText Clazz);

    @Nullable
    public PwdEditText getClazz() {
        return mClazz;
    }

    @NonNull
    public static LayoutPwdEdittextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutPwdEdittextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with attachToRoot false returns the inflated root detached, and the caller
        // must add binding.getRoot() to a hierarchy itself.
        return ViewDataBinding.<LayoutPwdEdittextBinding>inflateInternal(inflater, R.layout.layout_pwd_edittext, null, false, bindingComponent);
    }

    @NonNull
    public static LayoutPwdEdittextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutPwdEdittextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<LayoutPwdEdittextBinding>inflateInternal(inflater, R.layout.layout_pwd_edittext, root, attachToRoot, bindingComponent);
    }

    public static LayoutPwdEdittextBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutPwdEdittextBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast narrows the base bind result to this binding type.
        return (LayoutPwdEdittextBinding)bind(bindingComponent, view, R.layout.layout_pwd_edittext);
    }
}
