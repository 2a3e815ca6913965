/*
 * Holds typed references to the views of the pop_create_collect_folder layout and to the popup
 * object that handles its clicks, and offers the static ways to obtain such a binding. The inflate
 * overloads build the views from the layout and return the binding for them, while bind wraps
 * views that already exist. The shorter overloads pass DataBindingUtil.getDefaultComponent() into
 * the longer ones. The concrete subclass fills the view fields through the protected constructor
 * and implements setPopwindow, and getPopwindow reads the shared mPopwindow field back.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telredor.radio.R;
import com.telredor.radio.dialog.Popup_CreateCollectFolder;

public abstract class PopCreateCollectFolderBinding extends ViewDataBinding {

  @NonNull
  public final TextView btnCancle;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final LinearLayout clayout;

  @NonNull
  public final EditText edtFolderName;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final View vvBase;

  /**
   * Written only through the subclass's setPopwindow, so it is null until then; getPopwindow
   * returns it as is.
   */
  @Bindable
  protected Popup_CreateCollectFolder mPopwindow;

  /**
   * Stores the views exactly as the subclass located them; _localFieldCount tells the base class
   * how many observed objects it keeps slots for.
   */
  protected PopCreateCollectFolderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnCancle, TextView btnSave, LinearLayout clayout, EditText edtFolderName,
      ImageView ivIcon, RelativeLayout rlContent, View vvBase) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancle = btnCancle;
    this.btnSave = btnSave;
    this.clayout = clayout;
    this.edtFolderName = edtFolderName;
    this.ivIcon = ivIcon;
    this.rlContent = rlContent;
    this.vvBase = vvBase;
  }

  public abstract void setPopwindow(@Nullable Popup_CreateCollectFolder popwindow);

  @Nullable
  public Popup_CreateCollectFolder getPopwindow() {
    return mPopwindow;
  }

  @NonNull
  public static PopCreateCollectFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so callers without a custom binding component reach
    // the same inflation path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopCreateCollectFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<PopCreateCollectFolderBinding>inflateInternal(inflater, R.layout.pop_create_collect_folder, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static PopCreateCollectFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopCreateCollectFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null root and attachToRoot false, the returned root view has no parent and the caller
    // must add it somewhere.
    return ViewDataBinding.<PopCreateCollectFolderBinding>inflateInternal(inflater, R.layout.pop_create_collect_folder, null, false, bindingComponent);
  }

  public static PopCreateCollectFolderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopCreateCollectFolderBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id tells the base class which binding to build, so the cast holds only for views
    // inflated from pop_create_collect_folder.
    return (PopCreateCollectFolderBinding)bind(bindingComponent, view, R.layout.pop_create_collect_folder);
  }
}
