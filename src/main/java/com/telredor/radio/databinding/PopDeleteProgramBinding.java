/*
 * Holds typed references to the views of the pop_delete_program layout together with two bindable
 * values: the popup that handles clicks and the CollectProgramBean being shown. It also offers
 * static inflate and bind factories for that layout. The concrete subclass passes the located
 * views into the protected constructor and implements both setters, and the getters read the same
 * protected fields back. The shorter factory overloads fill in
 * DataBindingUtil.getDefaultComponent() and call the longer ones.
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
import android.widget.TextView;

import com.telredor.radio.R;
import com.telredor.radio.dialog.Popup_DeleteProgram;
import com.ralnozo.core.bean.program.CollectProgramBean;

public abstract class PopDeleteProgramBinding extends ViewDataBinding {

  @NonNull
  public final ImageView ivProgramCover;

  @NonNull
  public final TextView tvCancle;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvProgramName;

  @NonNull
  public final TextView tvProgramSongNum;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected Popup_DeleteProgram mPopwindow;

  /**
   * Assigned by the subclass's setProgram; getProgram returns it, and it is null until set.
   */
  @Bindable
  protected CollectProgramBean mProgram;

  /**
   * Stores the six views as given; _localFieldCount is the number of observed objects the base
   * class keeps slots for.
   */
  protected PopDeleteProgramBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivProgramCover, TextView tvCancle, TextView tvDelete, TextView tvProgramName,
      TextView tvProgramSongNum, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivProgramCover = ivProgramCover;
    this.tvCancle = tvCancle;
    this.tvDelete = tvDelete;
    this.tvProgramName = tvProgramName;
    this.tvProgramSongNum = tvProgramSongNum;
    this.tvTitle = tvTitle;
  }

  public abstract void setPopwindow(@Nullable Popup_DeleteProgram popwindow);

  @Nullable
  public Popup_DeleteProgram getPopwindow() {
    return mPopwindow;
  }

  public abstract void setProgram(@Nullable CollectProgramBean program);

  @Nullable
  public CollectProgramBean getProgram() {
    return mProgram;
  }

  @NonNull
  public static PopDeleteProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so that callers without their own component reach the same
    // inflation path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopDeleteProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<PopDeleteProgramBinding>inflateInternal(inflater, R.layout.pop_delete_program, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static PopDeleteProgramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopDeleteProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null root and attachToRoot false, the returned view has no parent, and the caller
    // adds it where needed.
    return ViewDataBinding.<PopDeleteProgramBinding>inflateInternal(inflater, R.layout.pop_delete_program, null, false, bindingComponent);
  }

  public static PopDeleteProgramBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopDeleteProgramBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast to this type holds only when the view comes from pop_delete_program.
    return (PopDeleteProgramBinding)bind(bindingComponent, view, R.layout.pop_delete_program);
  }
}
