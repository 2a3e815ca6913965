/*
 * Exposes the sixteen views of fragment_login_binding_phone as public final fields, together with
 * a bindable login variable of type LoginBindingPhoneFragment. A subclass supplies every view
 * through the protected constructor and implements setLogin. getLogin returns whatever mLogin
 * holds. The static inflate and bind methods resolve R.layout.fragment_login_binding_phone through
 * ViewDataBinding, and use DataBindingUtil.getDefaultComponent() when the caller gives no
 * component.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telredor.radio.R;
import com.telredor.radio.module.register_login.LoginBindingPhoneFragment;

/**
 * Views of R.layout.fragment_login_binding_phone and its variable login.
 */
public abstract class FragmentLoginBindingPhoneBinding extends ViewDataBinding {
    @NonNull
    public final TextView bindingPhoneLoginTxt;
    @NonNull
    public final Button btnLogin;
    /**
     * Typed as Button here, while btnLoginPwd in FragmentLoginBinding is a TextView, so code
     * shared between the two screens cannot assume one type.
     */
    @NonNull
    public final Button btnLoginPwd;
    @NonNull
    public final TextView btnLoginPwdCode;
    @NonNull
    public final Button btnVerifyCode;
    @NonNull
    public final RelativeLayout content;
    @NonNull
    public final EditText edtLoginCode;
    @NonNull
    public final EditText edtLoginPhone;
    @NonNull
    public final FrameLayout flContentPwdCode;
    @NonNull
    public final RelativeLayout llInputPhone;
    @NonNull
    public final LinearLayout llTitleLayout;
    @NonNull
    public final RelativeLayout rlLoginView;
    @NonNull
    public final ImageView statusBar;
    @NonNull
    public final ImageView tvLogOut;
    @NonNull
    public final TextView tvLoginTitle;
    /**
     * Declared as a plain View, so anything more specific needs a cast.
     */
    @NonNull
    public final View vwCode;
    /**
     * Holds the value last passed to setLogin; null until then.
     */
    @Bindable
    protected LoginBindingPhoneFragment mLogin;

    protected FragmentLoginBindingPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView bindingPhoneLoginTxt
        , Button btnLogin
        , Button btnLoginPwd
        , TextView btnLoginPwdCode
        , Button btnVerifyCode
        , RelativeLayout content
        , EditText edtLoginCode
        , EditText edtLoginPhone
        , FrameLayout flContentPwdCode
        , RelativeLayout llInputPhone
        , LinearLayout llTitleLayout
        , RelativeLayout rlLoginView
        , ImageView statusBar
        , ImageView tvLogOut
        , TextView tvLoginTitle
        , View vwCode
    ) {
        // The local field count comes from the subclass and sets how many observables it can
        // track.
        super(_bindingComponent, _root, _localFieldCount);
        this.bindingPhoneLoginTxt = bindingPhoneLoginTxt;
        this.btnLogin = btnLogin;
        this.btnLoginPwd = btnLoginPwd;
        this.btnLoginPwdCode = btnLoginPwdCode;
        this.btnVerifyCode = btnVerifyCode;
        this.content = content;
        this.edtLoginCode = edtLoginCode;
        this.edtLoginPhone = edtLoginPhone;
        this.flContentPwdCode = flContentPwdCode;
        this.llInputPhone = llInputPhone;
        this.llTitleLayout = llTitleLayout;
        this.rlLoginView = rlLoginView;
        this.statusBar = statusBar;
        this.tvLogOut = tvLogOut;
        this.tvLoginTitle = tvLoginTitle;
        this.vwCode = vwCode;
    }

    /**
     * The subclass decides how a new value is flagged and rebound; the parameter may be null.
     */
    public abstract void setLogin(@Nullable LoginBindingPhoneFragment Login);

    @Nullable
    public LoginBindingPhoneFragment getLogin() {
        // Returns null if setLogin has not been called.
        return mLogin;
    }

    @NonNull
    public static FragmentLoginBindingPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        // Default component, no parent and no attachment.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentLoginBindingPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A standalone root; the caller must add it to a hierarchy.
        return ViewDataBinding.<FragmentLoginBindingPhoneBinding>inflateInternal(inflater, R.layout.fragment_login_binding_phone, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentLoginBindingPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component and delegates.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentLoginBindingPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // A non-null root gives layout params; attachToRoot true also adds the view to root.
        return ViewDataBinding.<FragmentLoginBindingPhoneBinding>inflateInternal(inflater, R.layout.fragment_login_binding_phone, root, attachToRoot, bindingComponent);
    }

    public static FragmentLoginBindingPhoneBinding bind(@NonNull View view) {
        // Binds a view that already exists instead of inflating one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentLoginBindingPhoneBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The lookup uses the layout id; the cast assumes the view really is this layout.
        return (FragmentLoginBindingPhoneBinding)bind(bindingComponent, view, R.layout.fragment_login_binding_phone);
    }
}
