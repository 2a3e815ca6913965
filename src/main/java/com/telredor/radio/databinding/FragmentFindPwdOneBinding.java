/*
 * Typed handle for the fragment_find_pwd_one layout: buttons, text fields, a PasswordEditText, a
 * status bar ImageView, an included title bar binding and more, along with one bindable variable
 * of type FindPwdOneFragment. The subclass implements setFindpwdone, which stores the value
 * returned by getFindpwdone and schedules the rebind that attaches click listeners to it. The
 * static inflate and bind overloads supply DataBindingUtil's default component when none is given
 * and resolve R.layout.fragment_find_pwd_one.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.telredor.radio.R;
import com.telredor.radio.module.register_login.FindPwdOneFragment;
import com.telredor.radio.view.PasswordEditText;

/**
 * Views of R.layout.fragment_find_pwd_one and its variable findpwdone.
 */
public abstract class FragmentFindPwdOneBinding extends ViewDataBinding {
    @NonNull
    public final View backdoorbtn;
    @NonNull
    public final TextView btnCall;
    @NonNull
    public final Button btnNext;
    @NonNull
    public final Button btnVerifyCode;
    @NonNull
    public final EditText edtLoginPhone;
    @NonNull
    public final EditText edtPwd;
    @NonNull
    public final EditText edtRegisterCode;
    @NonNull
    public final PasswordEditText pwdEdt;
    @NonNull
    public final ImageView statusBar;
    @NonNull
    public final IncludeTitleBarBinding titleBar;
    @NonNull
    public final TextView tvRegister;
    /**
     * Holds the last value given to setFindpwdone and is null until then; in the subclass a null
     * value leaves the four clickable views with no listener.
     */
    @Bindable
    protected FindPwdOneFragment mFindpwdone;

    /**
     * Parameters come in alphabetical field order, so the subclass reads them from scattered slots
     * such as 11 for backdoorbtn and 4 for btnCall.
     */
    protected FragmentFindPwdOneBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View backdoorbtn
        , TextView btnCall
        , Button btnNext
        , Button btnVerifyCode
        , EditText edtLoginPhone
        , EditText edtPwd
        , EditText edtRegisterCode
        , PasswordEditText pwdEdt
        , ImageView statusBar
        , IncludeTitleBarBinding titleBar
        , TextView tvRegister
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backdoorbtn = backdoorbtn;
        this.btnCall = btnCall;
        this.btnNext = btnNext;
        this.btnVerifyCode = btnVerifyCode;
        this.edtLoginPhone = edtLoginPhone;
        this.edtPwd = edtPwd;
        this.edtRegisterCode = edtRegisterCode;
        this.pwdEdt = pwdEdt;
        this.statusBar = statusBar;
        this.titleBar = titleBar;
        // Placed right after titleBar is assigned, so the registered child is the included binding
        // rather than an unset field.
        setContainedBinding(this.titleBar);
        this.tvRegister = tvRegister;
    }

    /**
     * The implementation stores the value, marks its dirty bit and requests a rebind, so listeners
     * change on the next pass, not immediately.
     */
    public abstract void setFindpwdone(@Nullable FindPwdOneFragment Findpwdone);

    @Nullable
    public FindPwdOneFragment getFindpwdone() {
        // Returns the stored value without triggering any binding work.
        return mFindpwdone;
    }

    @NonNull
    public static FragmentFindPwdOneBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component, which must provide AppComponent for the subclass's status
        // bar bindings to run.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentFindPwdOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent and false yield a detached tree that the caller attaches.
        return ViewDataBinding.<FragmentFindPwdOneBinding>inflateInternal(inflater, R.layout.fragment_find_pwd_one, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentFindPwdOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentFindPwdOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true the tree is added under root, but the binding still wraps the
        // layout's own root view.
        return ViewDataBinding.<FragmentFindPwdOneBinding>inflateInternal(inflater, R.layout.fragment_find_pwd_one, root, attachToRoot, bindingComponent);
    }

    public static FragmentFindPwdOneBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentFindPwdOneBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of an inflated fragment_find_pwd_one layout for the cast to
        // hold.
        return (FragmentFindPwdOneBinding)bind(bindingComponent, view, R.layout.fragment_find_pwd_one);
    }
}
