/*
 * Declares typed handles for the views of the third find-password layout and its one bindable
 * variable, a FindPwdThreeFragment, which the concrete binding reads. Every static inflate and
 * bind method ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_find_pwd_three, so callers get an instance through them rather than through
 * the protected constructor. The title bar is an included layout with its own binding, and it is
 * registered as a child so that rebinding and lifecycle changes reach it.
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

import com.telredor.radio.R;
import com.telredor.radio.module.register_login.FindPwdThreeFragment;
import com.telredor.radio.view.PasswordEditText;

/**
 * Views of R.layout.fragment_find_pwd_three and its variable findpwdthree.
 */
public abstract class FragmentFindPwdThreeBinding extends ViewDataBinding {
    @NonNull
    public final Button btnDone;
    @NonNull
    public final EditText edtPwd;
    @NonNull
    public final PasswordEditText pwdEdt;
    @NonNull
    public final IncludeTitleBarBinding titleBar;
    /**
     * Set by setFindpwdthree in the subclass and read there when the button's click listener is
     * rebuilt; it stays null until a caller sets it.
     */
    @Bindable
    protected FindPwdThreeFragment mFindpwdthree;

    protected FragmentFindPwdThreeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnDone
        , EditText edtPwd
        , PasswordEditText pwdEdt
        , IncludeTitleBarBinding titleBar
    ) {
        // The local field count passed up is how many observable fields the subclass watches; the
        // concrete binding passes 1, for the title bar.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDone = btnDone;
        this.edtPwd = edtPwd;
        this.pwdEdt = pwdEdt;
        this.titleBar = titleBar;
        // Makes this binding the container of the included title bar binding, so rebind requests
        // raised by the child are routed through this parent.
        setContainedBinding(this.titleBar);
    }

    /**
     * Implemented by the subclass, which also marks the variable dirty and schedules a rebind so
     * that the button listener follows the new value.
     */
    public abstract void setFindpwdthree(@Nullable FindPwdThreeFragment Findpwdthree);

    @Nullable
    public FindPwdThreeFragment getFindpwdthree() {
        return mFindpwdthree;
    }

    @NonNull
    public static FragmentFindPwdThreeBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses whatever default component was set on DataBindingUtil, which can be null.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentFindPwdThreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the returned root is not added to any
        // view group.
        return ViewDataBinding.<FragmentFindPwdThreeBinding>inflateInternal(inflater, R.layout.fragment_find_pwd_three, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentFindPwdThreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentFindPwdThreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<FragmentFindPwdThreeBinding>inflateInternal(inflater, R.layout.fragment_find_pwd_three, root, attachToRoot, bindingComponent);
    }

    public static FragmentFindPwdThreeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentFindPwdThreeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds a view already inflated from fragment_find_pwd_three; the layout id selects which
        // binding class the framework builds for it.
        return (FragmentFindPwdThreeBinding)bind(bindingComponent, view, R.layout.fragment_find_pwd_three);
    }
}
