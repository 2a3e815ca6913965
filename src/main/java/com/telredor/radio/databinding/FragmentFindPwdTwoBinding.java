/*
 * Declares typed handles for the views of the second find-password layout and its bindable
 * variable, a FindPwdTwoFragment. Each static inflate and bind method ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_find_pwd_two, and the concrete
 * binding class is created through that path. The included title bar keeps its own binding, which
 * is made a child of this one in the constructor.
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
import android.widget.TextView;

import com.ralnozo.core.widget.codeinput.PassWordLayout;
import com.telredor.radio.R;
import com.telredor.radio.module.register_login.FindPwdTwoFragment;

/**
 * Views of R.layout.fragment_find_pwd_two and its variable findpwdtwo.
 */
public abstract class FragmentFindPwdTwoBinding extends ViewDataBinding {
    @NonNull
    public final PassWordLayout edtPhoneVerification;
    @NonNull
    public final IncludeTitleBarBinding titleBar;
    @NonNull
    public final TextView tvNotice;
    /**
     * Holds whatever was last passed to setFindpwdtwo; it is null until then.
     */
    @Bindable
    protected FindPwdTwoFragment mFindpwdtwo;

    protected FragmentFindPwdTwoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , PassWordLayout edtPhoneVerification
        , IncludeTitleBarBinding titleBar
        , TextView tvNotice
    ) {
        // The subclass passes 1 as the field count, the title bar being the one observed field.
        super(_bindingComponent, _root, _localFieldCount);
        this.edtPhoneVerification = edtPhoneVerification;
        this.titleBar = titleBar;
        // Makes this binding the container of the title bar binding, so rebind requests from the
        // child go through the parent.
        setContainedBinding(this.titleBar);
        this.tvNotice = tvNotice;
    }

    /**
     * In the subclass this only stores the fragment reference.
     */
    public abstract void setFindpwdtwo(@Nullable FindPwdTwoFragment Findpwdtwo);

    @Nullable
    public FindPwdTwoFragment getFindpwdtwo() {
        return mFindpwdtwo;
    }

    @NonNull
    public static FragmentFindPwdTwoBinding inflate(@NonNull LayoutInflater inflater) {
        // Falls back to the default component from DataBindingUtil, which can be null.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentFindPwdTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller adds the root where it is
        // needed.
        return ViewDataBinding.<FragmentFindPwdTwoBinding>inflateInternal(inflater, R.layout.fragment_find_pwd_two, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentFindPwdTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentFindPwdTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Passing a root with attachToRoot false still lets that root supply layout parameters
        // while leaving the view unattached.
        return ViewDataBinding.<FragmentFindPwdTwoBinding>inflateInternal(inflater, R.layout.fragment_find_pwd_two, root, attachToRoot, bindingComponent);
    }

    public static FragmentFindPwdTwoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentFindPwdTwoBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id tells the framework which binding class to build for an already inflated
        // view.
        return (FragmentFindPwdTwoBinding)bind(bindingComponent, view, R.layout.fragment_find_pwd_two);
    }
}
