/*
 * Declares the views of fragment_login as public final fields: buttons, EditTexts, the
 * LinearLayout llLoginCode and several TextViews. It also holds a bindable login variable of type
 * LoginFragment. A subclass fills the fields through the protected constructor and implements
 * setLogin. getLogin returns the last value stored, or null before any call. Static inflate and
 * bind methods pass R.layout.fragment_login to ViewDataBinding, and use
 * DataBindingUtil.getDefaultComponent() when no component is given.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telredor.radio.R;
import com.telredor.radio.module.register_login.LoginFragment;

/**
 * Abstract binding for the fragment_login layout and its variable login.
 */
public abstract class FragmentLoginBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLogin;

  @NonNull
  public final TextView btnLoginPwd;

  @NonNull
  public final Button btnVerifyCode;

  @NonNull
  public final EditText edtLoginCode;

  @NonNull
  public final EditText edtLoginPhone;

  @NonNull
  public final EditText edtLoginPwd;

  @NonNull
  public final LinearLayout llLoginCode;

  @NonNull
  public final TextView tvForgetPwd;

  @NonNull
  public final TextView tvLoginTitle;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView tvSinaLogin;

  @NonNull
  public final TextView tvWechatLogin;

  /**
   * Written only through setLogin in the implementation, which also marks it dirty and notifies
   * listeners.
   */
  @Bindable
  protected LoginFragment mLogin;

  protected FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnLogin, TextView btnLoginPwd, Button btnVerifyCode, EditText edtLoginCode,
      EditText edtLoginPhone, EditText edtLoginPwd, LinearLayout llLoginCode,
      TextView tvForgetPwd, TextView tvLoginTitle, TextView tvRegister, TextView tvSinaLogin,
      TextView tvWechatLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.btnLoginPwd = btnLoginPwd;
    this.btnVerifyCode = btnVerifyCode;
    this.edtLoginCode = edtLoginCode;
    this.edtLoginPhone = edtLoginPhone;
    this.edtLoginPwd = edtLoginPwd;
    this.llLoginCode = llLoginCode;
    this.tvForgetPwd = tvForgetPwd;
    this.tvLoginTitle = tvLoginTitle;
    this.tvRegister = tvRegister;
    this.tvSinaLogin = tvSinaLogin;
    this.tvWechatLogin = tvWechatLogin;
  }

  /**
   * In the implementation this stores the value, sets a dirty bit, notifies property 13 and
   * requests a rebind; null is accepted and leaves the click targets without listeners.
   */
  public abstract void setLogin(@Nullable LoginFragment login);

  @Nullable
  public LoginFragment getLogin() {
    // Returns null until setLogin has been called.
    return mLogin;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, then delegates to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout params; attachToRoot true also adds the view to it.
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used; the returned root is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // root is null and attachToRoot false, so the caller attaches binding.getRoot() itself.
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, null, false, component);
  }

  public static FragmentLoginBinding bind(@NonNull View view) {
    // Wraps an already inflated view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolved by layout id; the cast holds only if the view came from fragment_login.
    return (FragmentLoginBinding)bind(component, view, R.layout.fragment_login);
  }
}
