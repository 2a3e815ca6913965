/*
 * Connects a popup to the click handling of the create-folder layout. setPopwindow stores the
 * popup, sets dirty bit 0x1 and requests a rebind. executeBindings later installs one shared
 * listener on the two buttons and the two containers, and that listener forwards each click to the
 * popup's onClick. The dirty bits are the state shared between the setters and executeBindings and
 * are only read or written under the instance lock. invalidateAll sets bit 0x2, so the first pass
 * runs even before any popup is set.
 */
package com.telredor.radio.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.telredor.radio.R;
import com.telredor.radio.dialog.Popup_CreateCollectFolder;

public class PopCreateCollectFolderBindingImpl extends PopCreateCollectFolderBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // Views found by plain id go to slots 4 to 6 of the bindings array; slots 0 to 3 hold the
    // views whose tags the constructor clears.
    sViewsWithIds.put(R.id.vv_base, 4);
    sViewsWithIds.put(com.telredor.radio.playerlib.R.id.iv_icon, 5);
    sViewsWithIds.put(R.id.edt_folder_name, 6);
  }
  /**
   * Cached so that a single listener instance is reused across rebinds; it is created on the first
   * pass that has a popup.
   */
  private OnClickListenerImpl mPopwindowOnClickAndroidViewViewOnClickListener;

  public PopCreateCollectFolderBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 is the size of the bindings array, matching the slots 0 to 6 that the private constructor
    // reads.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private PopCreateCollectFolderBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.EditText) bindings[6]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.view.View) bindings[4]
        );
    // Clears the tags on the views taken from slots 0 to 3 and then marks the root; invalidateAll
    // then schedules the first binding pass.
    this.btnCancle.setTag(null);
    this.btnSave.setTag(null);
    this.clayout.setTag(null);
    this.rlContent.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the flags instead of ORing into them; 0x2 on its own still passes the 0x3 test
        // in executeBindings.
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
      setPopwindow((Popup_CreateCollectFolder) variable);
    }
    else {
      // Any other id is ignored and reported as not set.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPopwindow(@Nullable Popup_CreateCollectFolder Popwindow) {
    this.mPopwindow = Popwindow;
    synchronized(this) {
      // Example: right after construction the flags are 0x2, and setting a popup makes them 0x3;
      // both values are nonzero under the 0x3 mask, so the next pass updates the listeners.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(21);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing happen in one locked step, so a setter that runs during the pass
      // marks bits for the next pass and nothing is lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Read once into a local, so all four views get a listener built from the same popup.
    Popup_CreateCollectFolder popwindow = mPopwindow;
    OnClickListenerImpl popwindowOnClickAndroidViewViewOnClickListener = null;

    if ((dirtyFlags & 0x3L) != 0) {



        // With no popup the local stays null, and the four views below are given a null listener,
        // which removes any earlier one.
        if (popwindow != null) {
            // read popwindow::onClick
            popwindowOnClickAndroidViewViewOnClickListener = ((mPopwindowOnClickAndroidViewViewOnClickListener == null) ? (mPopwindowOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPopwindowOnClickAndroidViewViewOnClickListener).setValue(popwindow);
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        this.btnCancle.setOnClickListener(popwindowOnClickAndroidViewViewOnClickListener);
        this.btnSave.setOnClickListener(popwindowOnClickAndroidViewViewOnClickListener);
        this.clayout.setOnClickListener(popwindowOnClickAndroidViewViewOnClickListener);
        this.rlContent.setOnClickListener(popwindowOnClickAndroidViewViewOnClickListener);
    }
  }
  // Listener Stub Implementations
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
    private Popup_CreateCollectFolder value;
    public OnClickListenerImpl setValue(Popup_CreateCollectFolder value) {
      this.value = value;
      // Returns null for a null popup, so the views never get a listener that forwards to nothing.
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      // Passes the clicked view unchanged to the popup.
      this.value.onClick(arg0); 
    }
}
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
