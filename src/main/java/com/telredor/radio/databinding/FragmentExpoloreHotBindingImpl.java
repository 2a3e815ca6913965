/*
 * Concrete binding for the fragment_expolore_hot layout. mapBindings fills a seven-slot array,
 * with the root FrameLayout at 0 and the six id-tagged views at 1 to 6. The private constructor
 * reorders these into the superclass's alphabetical parameter list and keeps the root. No
 * variables or fields are observed, so the dirty flag only records a pending invalidate, which
 * executeBindings clears.
 */
package com.telredor.radio.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.telredor.radio.R;

/**
 * Slots: 0 is the root FrameLayout, 1 ntsv, 2 rvBrand, 3 rvDj, 4 rvIndustry, 5 rvProgram, 6
 * ivReturnTop.
 */
public class FragmentExpoloreHotBindingImpl extends FragmentExpoloreHotBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ntsv, 1);
        sViewsWithIds.put(R.id.rv_brand, 2);
        sViewsWithIds.put(R.id.rv_dj, 3);
        sViewsWithIds.put(R.id.rv_industry, 4);
        sViewsWithIds.put(R.id.rv_program, 5);
        // ivReturnTop gets the last slot, 6, so it is read from bindings[6] even though it is the
        // superclass's first view argument.
        sViewsWithIds.put(R.id.iv_return_top, 6);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentExpoloreHotBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root plus six ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentExpoloreHotBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example of the reordering: bindings[6] fills ivReturnTop, bindings[1] fills ntsv, and
        // bindings[2] to bindings[5] fill rvBrand, rvDj, rvIndustry and rvProgram.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (com.telredor.radio.view.FullScreenNestedScrollView) bindings[1]
            , (android.support.v7.widget.RecyclerView) bindings[2]
            , (android.support.v7.widget.RecyclerView) bindings[3]
            , (android.support.v7.widget.RecyclerView) bindings[4]
            , (android.support.v7.widget.RecyclerView) bindings[5]
            );
        // Unlike its sibling bindings, this root is a FrameLayout; the cast fails if the layout
        // root changes type.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit, so assigning it cannot erase another pending mark.
                mDirtyFlags = 0x1L;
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
            return variableSet;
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
            // Clearing under the lock pairs with invalidateAll so that a mark made during this
            // pass survives for the next one.
            mDirtyFlags = 0;
        }

        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
