/*
 * Holds typed references to the views of the pop_hardware_control layout and to a bindable plain
 * View.OnClickListener, and offers static inflate and bind factories for that layout. The subclass
 * locates the nine views, hands them to the protected constructor and implements setPopwindow.
 * getPopwindow returns the same mPopwindow field. The shorter factory overloads call the longer
 * ones with DataBindingUtil.getDefaultComponent().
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.telredor.radio.R;

public abstract class PopHardwareControlBinding extends ViewDataBinding {

  @NonNull
  public final RelativeLayout clayout;

  @NonNull
  public final LinearLayout hardwearIntroduce;

  @NonNull
  public final ImageView popHardClose;

  @NonNull
  public final LinearLayout popHardContent;

  @NonNull
  public final LinearLayout popHardLine;

  @NonNull
  public final LinearLayout popHardPhone;

  @NonNull
  public final LinearLayout popHardStore;

  @NonNull
  public final LinearLayout popHarddetail;

  @NonNull
  public final LinearLayout popHardunbind;

  /**
   * Typed as a general listener rather than a popup class, so any View.OnClickListener can be set;
   * it is null until setPopwindow runs.
   */
  @Bindable
  protected View.OnClickListener mPopwindow;

  /**
   * Keeps the nine views in the order given; _localFieldCount is the number of observed objects
   * the base class tracks.
   */
  protected PopHardwareControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout clayout, LinearLayout hardwearIntroduce, ImageView popHardClose,
      LinearLayout popHardContent, LinearLayout popHardLine, LinearLayout popHardPhone,
      LinearLayout popHardStore, LinearLayout popHarddetail, LinearLayout popHardunbind) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clayout = clayout;
    this.hardwearIntroduce = hardwearIntroduce;
    this.popHardClose = popHardClose;
    this.popHardContent = popHardContent;
    this.popHardLine = popHardLine;
    this.popHardPhone = popHardPhone;
    this.popHardStore = popHardStore;
    this.popHarddetail = popHarddetail;
    this.popHardunbind = popHardunbind;
  }

  public abstract void setPopwindow(@Nullable View.OnClickListener popwindow);

  @Nullable
  public View.OnClickListener getPopwindow() {
    return mPopwindow;
  }

  @NonNull
  public static PopHardwareControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so that callers without their own component reach the same
    // inflation path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopHardwareControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates pop_hardware_control and, when attachToRoot is true, adds the result to root.
    return ViewDataBinding.<PopHardwareControlBinding>inflateInternal(inflater, R.layout.pop_hardware_control, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static PopHardwareControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopHardwareControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates without a root, so the result has no parent until the caller adds it.
    return ViewDataBinding.<PopHardwareControlBinding>inflateInternal(inflater, R.layout.pop_hardware_control, null, false, bindingComponent);
  }

  public static PopHardwareControlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopHardwareControlBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast holds only for views inflated from pop_hardware_control.
    return (PopHardwareControlBinding)bind(bindingComponent, view, R.layout.pop_hardware_control);
  }
}
