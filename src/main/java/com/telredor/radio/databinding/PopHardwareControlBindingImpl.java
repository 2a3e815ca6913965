/*
 * Maps the views of the hardware-control layout into the fields of its parent class and keeps the
 * listener given to setPopwindow. Eight views are found by id, and the root RelativeLayout is
 * found by its tag. The dirty-flag cycle runs as in the other bindings: invalidateAll sets 0x2,
 * and executeBindings takes and clears the flags under the lock. That pass sets no listener or
 * value on any view, and setPopwindow only stores its argument.
 */
package com.telredor.radio.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.telredor.radio.R;

public class PopHardwareControlBindingImpl extends PopHardwareControlBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // Each id gets a slot from 1 to 8; slot 0 is the root, so mapBindings is asked for 9 slots.
    sViewsWithIds.put(R.id.pop_hardContent, 1);
    sViewsWithIds.put(R.id.pop_hardLine, 2);
    sViewsWithIds.put(R.id.pop_harddetail, 3);
    sViewsWithIds.put(R.id.pop_hardStore, 4);
    sViewsWithIds.put(R.id.pop_hardunbind, 5);
    sViewsWithIds.put(R.id.hardwear_introduce, 6);
    sViewsWithIds.put(R.id.pop_hardPhone, 7);
    sViewsWithIds.put(R.id.pop_hardClose, 8);
  }

  public PopHardwareControlBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private PopHardwareControlBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[5]
        );
    // Only the root's tag is cleared, since it is the one view located by tag.
    this.clayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 makes hasPendingBindings report true until the next executeBindings clears it.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 21: id of the popwindow variable
    if (21 == variableId) {
      setPopwindow((View.OnClickListener) variable);
    }
    else {
      // Unknown variable ids return false and change nothing.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPopwindow(@Nullable View.OnClickListener Popwindow) {
    // Stores the listener without setting a dirty bit or requesting a rebind.
    this.mPopwindow = Popwindow;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no observed fields, every change report returns false.
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are read and zeroed under the lock, and no view is updated afterwards in this
      // pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
