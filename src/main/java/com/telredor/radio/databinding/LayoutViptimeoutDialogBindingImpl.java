/*
 * Concrete binding for the timeout dialog layout: at construction it maps the root FrameLayout and
 * five tagged TextViews into a six-slot array, passes the TextViews to the parent in its parameter
 * order, and requests an initial rebind. The layout has no bound variables or observed fields, so
 * executeBindings only takes and clears the dirty flags.
 */
package com.telredor.radio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.telredor.radio.playerlib.R;

public class LayoutViptimeoutDialogBindingImpl extends LayoutViptimeoutDialogBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The title id comes from the playerlib R class and the other four from the app's R class;
        // the numbers are array slots, with slot 0 held by the root.
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(com.telredor.radio.R.id.tv_msg, 2);
        sViewsWithIds.put(com.telredor.radio.R.id.tv_msg_info, 3);
        sViewsWithIds.put(com.telredor.radio.R.id.tv_ok, 4);
        sViewsWithIds.put(com.telredor.radio.R.id.tv_cancle, 5);
    }

    @NonNull
    private final FrameLayout mboundView0;

    public LayoutViptimeoutDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private LayoutViptimeoutDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to the parent's parameters: bindings[5] becomes tvCancle, 2 tvMsg, 3
        // tvMsgInfo, 4 tvOk and 1 tvTitle.
        super(bindingComponent, root, 0
                , (TextView) bindings[5]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[1]
        );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the layout tag that mapBindings read from the root, after which setRootTag stores
        // this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit, 0x1, stands for a full rebind in this binding.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
