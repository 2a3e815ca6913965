/*
 * Concrete binding for the share popup that routes clicks to one Popup_ShareProgramOperating
 * value. mapBindings fills eleven slots, and the constructor passes them to the parent in its
 * parameter order, clears five slot tags and schedules a rebind. setPopwindow stores the value,
 * sets dirty bit 0x1 and requests a rebind; invalidateAll sets bit 0x2. executeBindings runs when
 * either bit is set, reads the stored value once, and points one shared OnClickListenerImpl at it.
 * It then installs that listener on the root, the three share-target layouts and the cancel text.
 */
package com.telredor.radio.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.telredor.radio.R;

/**
 * Slots: 0 is the root RelativeLayout, 1 llWx, 2 llWxMoments, 3 llSina, 4 tvCancle, 5 tvTitle, 6
 * ivProgramCover, 7 tvProgramName, 8 tvProgramSongNum, 9 tvShareProgramNotice, 10 vv.
 */
public class PopShareProgramOprateBindingImpl extends PopShareProgramOprateBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only slots 5 to 10 are found by id. The root and slots 1 to 4 are found by their layout
        // tags, and exactly those five views get setTag(null) below and receive click listeners.
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.iv_program_cover, 6);
        sViewsWithIds.put(R.id.tv_program_name, 7);
        sViewsWithIds.put(R.id.tv_program_song_num, 8);
        sViewsWithIds.put(R.id.tv_share_program_notice, 9);
        sViewsWithIds.put(R.id.vv, 10);
    }
    // listeners
    private OnClickListenerImpl mPopwindowOnClickAndroidViewViewOnClickListener;

    public PopShareProgramOprateBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots, indices 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private PopShareProgramOprateBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order; for example,
        // ivProgramCover comes from slot 6 and llSina from slot 3.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[10]
            );
        this.clayout.setTag(null);
        this.llSina.setTag(null);
        this.llWx.setTag(null);
        this.llWxMoments.setTag(null);
        this.tvCancle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: this replaces the all-ones initial value and any pending
                // bits with flag 1, and executeBindings treats flag 1 as cause to reapply
                // listeners.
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
        // The id compared here is the same one setPopwindow passes to notifyPropertyChanged. Any
        // other id returns false so the caller knows nothing was applied.
        if (21 == variableId) {
            setPopwindow((com.telredor.radio.dialog.Popup_ShareProgramOperating) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPopwindow(@Nullable com.telredor.radio.dialog.Popup_ShareProgramOperating Popwindow) {
        this.mPopwindow = Popwindow;
        synchronized(this) {
            // OR keeps any pending flag 1 from invalidateAll; for example, 0x2 becomes 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Observers of the bindable property are told first, then the rebind that applies the new
        // listeners is scheduled.
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once, after the flags were taken, so the whole pass uses one value
        // even if setPopwindow runs again meanwhile.
        com.telredor.radio.dialog.Popup_ShareProgramOperating popwindow = mPopwindow;
        OnClickListenerImpl popwindowOnClickAndroidViewViewOnClickListener = null;

        // The 0x3 mask covers both flags. Right after construction the flags are 0x2, and 0x2 &
        // 0x3 = 2, so listeners are applied; after only setPopwindow they are 0x1, and 0x1 & 0x3 =
        // 1.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null popwindow, the listener stays null, so the five views below get their
            // click listeners cleared.
            if (popwindow != null) {
                // read popwindow::onClick
                popwindowOnClickAndroidViewViewOnClickListener = ((mPopwindowOnClickAndroidViewViewOnClickListener == null) ? (mPopwindowOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPopwindowOnClickAndroidViewViewOnClickListener).setValue(popwindow);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // All five views share one listener; popwindow.onClick receives the clicked view so it
            // can tell them apart.
            this.clayout.setOnClickListener(popwindowOnClickAndroidViewViewOnClickListener);
            this.llWx.setOnClickListener(popwindowOnClickAndroidViewViewOnClickListener);
            this.llWxMoments.setOnClickListener(popwindowOnClickAndroidViewViewOnClickListener);
            this.llSina.setOnClickListener(popwindowOnClickAndroidViewViewOnClickListener);
            this.tvCancle.setOnClickListener(popwindowOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.telredor.radio.dialog.Popup_ShareProgramOperating value;
        /**
         * Returning null for a null value makes the caller's expression yield no listener rather
         * than one with no target.
         */
        public OnClickListenerImpl setValue(com.telredor.radio.dialog.Popup_ShareProgramOperating value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view unchanged to the popwindow.
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): popwindow
        flag 1 (0x2L): null
    flag mapping end*/
}
