/*
 * Typed holder for the fragment_industry_select layout. It exposes a submit button, a
 * TagFlowLayout of industries, a title TextView, and one bindable variable that holds the
 * IndustrySelectFragment. The subclass implements setFragment so that storing the fragment also
 * triggers a rebind. getFragment just returns the stored value, which is null until set. Static
 * inflate and bind overloads resolve to this layout id, using the default component when none is
 * passed.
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
import android.widget.TextView;

import com.telredor.radio.R;
import com.telredor.radio.module.register_login.IndustrySelectFragment;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Abstract binding for the fragment_industry_select layout and its variable fragment.
 */
public abstract class FragmentIndustrySelectBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final TagFlowLayout flowIndustry;

  @NonNull
  public final TextView tvIndustryTitle;

  @Bindable
  protected IndustrySelectFragment mFragment;

  protected FragmentIndustrySelectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnSubmit, TagFlowLayout flowIndustry,
      TextView tvIndustryTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.flowIndustry = flowIndustry;
    this.tvIndustryTitle = tvIndustryTitle;
  }

  /**
   * FragmentIndustrySelectBindingImpl stores the value, marks it dirty and requests a rebind that
   * rewires the submit button's click handler. Passing null detaches the handler.
   */
  public abstract void setFragment(@Nullable IndustrySelectFragment fragment);

  @Nullable
  public IndustrySelectFragment getFragment() {
    // Null until setFragment has been called.
    return mFragment;
  }

  @NonNull
  public static FragmentIndustrySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The root and attach flag pass straight through, with the default component added.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentIndustrySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added under root.
    return ViewDataBinding.<FragmentIndustrySelectBinding>inflateInternal(inflater, R.layout.fragment_industry_select, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentIndustrySelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentIndustrySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<FragmentIndustrySelectBinding>inflateInternal(inflater, R.layout.fragment_industry_select, null, false, component);
  }

  public static FragmentIndustrySelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentIndustrySelectBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the base bind returns this type for a view of this layout.
    return (FragmentIndustrySelectBinding)bind(component, view, R.layout.fragment_industry_select);
  }
}
