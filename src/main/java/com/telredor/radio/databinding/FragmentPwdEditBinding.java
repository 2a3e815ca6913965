/*
 * Typed entry points for the fragment_pwd_edit layout, exposing three EditTexts, a submit TextView
 * and the binding of the included title bar as public final fields. Callers reach it through
 * inflate, which inflates the layout, or bind, which wraps a view already inflated from it. The
 * overloads without a component pass DataBindingUtil's default one on to the deprecated overloads.
 * The subclass supplies the views from its slot array to the constructor.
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
 * Views of R.layout.fragment_pwd_edit.
 */
public abstract class FragmentPwdEditBinding extends ViewDataBinding {
    @NonNull
    public final EditText edtOldPwd;
    @NonNull
    public final EditText edtPwd;
    @NonNull
    public final EditText edtPwdAgain;
    @NonNull
    public final TextView submitTv;
    /**
     * Nested binding for the included title bar rather than a plain view; the title bar's views
     * are reached through it.
     */
    @NonNull
    public final IncludeTitleBarBinding titleBar;

    protected FragmentPwdEditBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText edtOldPwd
        , EditText edtPwd
        , EditText edtPwdAgain
        , TextView submitTv
        , IncludeTitleBarBinding titleBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.edtOldPwd = edtOldPwd;
        this.edtPwd = edtPwd;
        this.edtPwdAgain = edtPwdAgain;
        this.submitTv = submitTv;
        this.titleBar = titleBar;
        // Registers the title bar as contained in this binding, so its rebind requests are routed
        // through this one and run in the same pass.
        setContainedBinding(this.titleBar);
    }

    @NonNull
    public static FragmentPwdEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentPwdEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<FragmentPwdEditBinding>inflateInternal(inflater, R.layout.fragment_pwd_edit, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentPwdEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentPwdEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // root may be null; attachToRoot decides whether the inflated view is added to it.
        return ViewDataBinding.<FragmentPwdEditBinding>inflateInternal(inflater, R.layout.fragment_pwd_edit, root, attachToRoot, bindingComponent);
    }

    public static FragmentPwdEditBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPwdEditBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (FragmentPwdEditBinding)bind(bindingComponent, view, R.layout.fragment_pwd_edit);
    }
}
