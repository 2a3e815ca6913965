/*
 * Binds the delete-program layout: a popup given through setPopwindow becomes the click target of
 * the root LinearLayout, tvCancle and tvDelete through one shared listener. State passes through
 * mDirtyFlags, which uses 0x1 for a change reported on the program, 0x2 for a new popup and 0x4
 * for a full invalidation. executeBindings acts only when 0x2 or 0x4 is set. setProgram stores the
 * bean without touching the flags, and the single observed slot (localFieldCount 1) routes field
 * changes in slot 0 to onChangeProgram.
 */
package com.telredor.radio.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.telredor.radio.dialog.Popup_DeleteProgram;
import com.telredor.radio.playerlib.R;
import com.ralnozo.core.bean.program.CollectProgramBean;

public class PopDeleteProgramBindingImpl extends PopDeleteProgramBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // tv_title resolves through the imported playerlib R, while the other three ids use the app's
    // R; together these fill slots 3 to 6.
    sViewsWithIds.put(R.id.tv_title, 3);
    sViewsWithIds.put(com.telredor.radio.R.id.tv_program_name, 4);
    sViewsWithIds.put(com.telredor.radio.R.id.tv_program_song_num, 5);
    sViewsWithIds.put(com.telredor.radio.R.id.iv_program_cover, 6);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  /**
   * Reused across passes and created lazily on the first pass that has a popup.
   */
  private OnClickListenerImpl mPopwindowOnClickAndroidViewViewOnClickListener;

  public PopDeleteProgramBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private PopDeleteProgramBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (android.widget.ImageView) bindings[6]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[3]
        );
    // The root LinearLayout sits in slot 0 and has no public field, so it is kept here to receive
    // the click listener.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvCancle.setTag(null);
    this.tvDelete.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only bit 0x4, which lies inside the 0x6 mask, so the next pass reinstalls the
        // listeners.
        mDirtyFlags = 0x4L;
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
    // 21: popwindow variable id, 11: program variable id
    if (21 == variableId) {
      setPopwindow((Popup_DeleteProgram) variable);
    }
    else if (11 == variableId) {
      setProgram((CollectProgramBean) variable);
    }
    else {
      // Unknown ids leave everything unchanged and return false.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPopwindow(@Nullable Popup_DeleteProgram Popwindow) {
    this.mPopwindow = Popwindow;
    synchronized(this) {
      // Example: flags of 0x0 become 0x2, and 0x2 & 0x6 = 0x2, so the rebind requested just below
      // updates the listeners.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(21);
    super.requestRebind();
  }
  @Override
  public void setProgram(@Nullable CollectProgramBean Program) {
    // Only the field is assigned here; this call sets no dirty bit and requests no rebind.
    this.mProgram = Program;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 is the only observed slot; any other slot reports no change.
        return onChangeProgram((CollectProgramBean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeProgram(CollectProgramBean Program, int fieldId) {
    // Only field id 0 sets bit 0x1. For example, 0x1 & 0x6 = 0, so this bit alone does not reach
    // the listener update in executeBindings.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and clear under the lock, so bits set while the pass runs are kept for the next
      // one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Popup_DeleteProgram popwindow = mPopwindow;
    OnClickListenerImpl popwindowOnClickAndroidViewViewOnClickListener = null;

    if ((dirtyFlags & 0x6L) != 0) {



        // Without a popup the listener local stays null, and the three views are given a null
        // listener.
        if (popwindow != null) {
            // read popwindow::onClick
            popwindowOnClickAndroidViewViewOnClickListener = ((mPopwindowOnClickAndroidViewViewOnClickListener == null) ? (mPopwindowOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPopwindowOnClickAndroidViewViewOnClickListener).setValue(popwindow);
        }
    }
    if ((dirtyFlags & 0x6L) != 0) {

        this.mboundView0.setOnClickListener(popwindowOnClickAndroidViewViewOnClickListener);
        this.tvCancle.setOnClickListener(popwindowOnClickAndroidViewViewOnClickListener);
        this.tvDelete.setOnClickListener(popwindowOnClickAndroidViewViewOnClickListener);
    }
  }
  // Listener Stub Implementations
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
    private Popup_DeleteProgram value;
    public OnClickListenerImpl setValue(Popup_DeleteProgram value) {
      this.value = value;
      // Null in, null out, so a missing popup never produces an installed forwarder.
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      // Hands the clicked view to the popup unchanged.
      this.value.onClick(arg0); 
    }
}
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
