/*
 * Exposes the views of the phone edit layout as typed final fields, and offers static factories
 * that inflate that layout or bind an already inflated view to it. Every factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.fragment_phone_edit. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent(). The title bar
 * is a binding of its own, held as a contained child so that the concrete subclass can invalidate,
 * check and refresh it together with this one.
 */
package com.telredor.radio.databinding;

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

/**
 * Views of R.layout.fragment_phone_edit.
 */
public abstract class FragmentPhoneEditBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnVerifyCode;
    @NonNull
    public final EditText edtCode;
    @NonNull
    public final EditText edtPhone;
    @NonNull
    public final TextView submitTv;
    @NonNull
    public final IncludeTitleBarBinding titleBar;

    /**
     * The subclass passes the views it has cast out of its bindings array, in this parameter
     * order, and 1 as _localFieldCount.
     */
    protected FragmentPhoneEditBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView btnVerifyCode
        , EditText edtCode
        , EditText edtPhone
        , TextView submitTv
        , IncludeTitleBarBinding titleBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnVerifyCode = btnVerifyCode;
        this.edtCode = edtCode;
        this.edtPhone = edtPhone;
        this.submitTv = submitTv;
        this.titleBar = titleBar;
        // Must follow the assignment above, since it reads this.titleBar; from then on the title
        // bar is managed as part of this binding.
        setContainedBinding(this.titleBar);
    }

    @NonNull
    public static FragmentPhoneEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentPhoneEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with a null parent and attachToRoot false, so the caller must add the returned
        // root view to a container.
        return ViewDataBinding.<FragmentPhoneEditBinding>inflateInternal(inflater, R.layout.fragment_phone_edit, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentPhoneEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentPhoneEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true, the inflated tree is added to root; otherwise root only informs
        // inflation.
        return ViewDataBinding.<FragmentPhoneEditBinding>inflateInternal(inflater, R.layout.fragment_phone_edit, root, attachToRoot, bindingComponent);
    }

    public static FragmentPhoneEditBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPhoneEditBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view is expected to be the root of a fragment_phone_edit layout; the base result is
        // cast to this type.
        return (FragmentPhoneEditBinding)bind(bindingComponent, view, R.layout.fragment_phone_edit);
    }
}
