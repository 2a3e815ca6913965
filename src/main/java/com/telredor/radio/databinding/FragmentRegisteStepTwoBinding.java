/*
 * Exposes the views of the fragment_registe_step_two layout as typed final fields, together with
 * one bindable RegisterStepTwoFragment variable. Static factories either inflate that layout or
 * attach to a view that already holds it. Every factory ends in ViewDataBinding, which builds the
 * concrete subclass and fills these fields through the protected constructor. The overloads
 * without a component pass DataBindingUtil's default component to the ones that take a component,
 * so both paths resolve the same layout id.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telredor.radio.R;
import com.telredor.radio.module.register_login.RegisterStepTwoFragment;
import com.telredor.radio.view.PasswordEditText;

public abstract class FragmentRegisteStepTwoBinding extends ViewDataBinding {
  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnVerifyCode;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final EditText edtRegisterCode;

  @NonNull
  public final EditText edtRegisterPhone;

  @NonNull
  public final EditText edtRegisterUname;

  @NonNull
  public final LinearLayout llTitleLayout;

  @NonNull
  public final PasswordEditText pwdedtPwd;

  @NonNull
  public final ImageView statusBar;

  /**
   * This is the binding of the included title bar layout, not a plain view, so the title bar's own
   * views and bindings are reached through it.
   */
  @NonNull
  public final IncludeTitleBarBinding titleBar;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvPrivacyPolicyOne;

  @NonNull
  public final TextView tvRegisteTitle;

  @NonNull
  public final View vwCode;

  /**
   * Holds the fragment variable. Only the subclass's setFragment writes it, and getFragment
   * returns it unchanged, so it is null until a fragment is set.
   */
  @Bindable
  protected RegisterStepTwoFragment mFragment;

  protected FragmentRegisteStepTwoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnNext, Button btnVerifyCode, RelativeLayout content, EditText edtRegisterCode,
      EditText edtRegisterPhone, EditText edtRegisterUname, LinearLayout llTitleLayout,
      PasswordEditText pwdedtPwd, ImageView statusBar, IncludeTitleBarBinding titleBar,
      TextView tvNotice, TextView tvPrivacyPolicy, TextView tvPrivacyPolicyOne,
      TextView tvRegisteTitle, View vwCode) {
    // The local field count tells the base class how many observable sources the subclass will
    // track.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.btnVerifyCode = btnVerifyCode;
    this.content = content;
    this.edtRegisterCode = edtRegisterCode;
    this.edtRegisterPhone = edtRegisterPhone;
    this.edtRegisterUname = edtRegisterUname;
    this.llTitleLayout = llTitleLayout;
    this.pwdedtPwd = pwdedtPwd;
    this.statusBar = statusBar;
    this.titleBar = titleBar;
    // This must come after the assignment above, because it links the stored included binding to
    // this parent binding. The title bar's rebind requests then go through this binding.
    setContainedBinding(this.titleBar);
    this.tvNotice = tvNotice;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvPrivacyPolicyOne = tvPrivacyPolicyOne;
    this.tvRegisteTitle = tvRegisteTitle;
    this.vwCode = vwCode;
  }

  /**
   * The subclass implements this, also marking the fragment-dependent bindings dirty and
   * scheduling a rebind.
   */
  public abstract void setFragment(@Nullable RegisterStepTwoFragment fragment);

  @Nullable
  public RegisterStepTwoFragment getFragment() {
    return mFragment;
  }

  /**
   * Uses DataBindingUtil's default component. When attachToRoot is true, the inflated layout is
   * added to root; otherwise root only supplies layout parameters.
   */
  @NonNull
  public static FragmentRegisteStepTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRegisteStepTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRegisteStepTwoBinding>inflateInternal(inflater, R.layout.fragment_registe_step_two, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the layout gets no container layout parameters and is not attached
   * anywhere.
   */
  @NonNull
  public static FragmentRegisteStepTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRegisteStepTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRegisteStepTwoBinding>inflateInternal(inflater, R.layout.fragment_registe_step_two, null, false, component);
  }

  /**
   * Wraps a view that already holds this layout's root instead of inflating a new one, again using
   * the default component.
   */
  public static FragmentRegisteStepTwoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRegisteStepTwoBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentRegisteStepTwoBinding)bind(component, view, R.layout.fragment_registe_step_two);
  }
}
