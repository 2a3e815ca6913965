/*
 * Builds the main activity binding by mapping the layout's view tree into seven slots. The root
 * takes slot 0, and six children are found through the ids registered in sViewsWithIds. The
 * private constructor casts each slot to its view type and passes them to ActivityMainBinding in
 * field order. It then clears the root's tag, records the binding on the root and marks the
 * binding dirty. There are no variables or observed fields, so executeBindings only consumes the
 * dirty flag.
 */
package com.telredor.radio.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.telredor.radio.R;

/**
 * Slots: 0 is the root FrameLayout, 1 flContainer, 2 player, 3 popLayout, 4
 * planPlayingStateLayout, 5 planPauseStateLayout, 6 menuFrame.
 */
public class ActivityMainBindingImpl extends ActivityMainBinding  {

    /**
     * Null because the layout has no included sub-layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to the array slot that mapBindings fills with the matching view. Slot
        // 0 is absent because the root always occupies it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flContainer, 1);
        sViewsWithIds.put(R.id.player, 2);
        sViewsWithIds.put(R.id.pop_layout, 3);
        sViewsWithIds.put(R.id.plan_playing_state_layout, 4);
        sViewsWithIds.put(R.id.plan_pause_state_layout, 5);
        sViewsWithIds.put(R.id.menu_frame, 6);
    }

    public ActivityMainBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 7 must exceed the largest slot, 6, in sViewsWithIds: one root plus six
        // id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow ActivityMainBinding's parameter order. For example, menuFrame is slot 6
        // but the third argument, so renumbering a slot in the static block also means changing
        // the index here.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[4]
            , (com.telredor.radio.widget.LavaBottomPlayer) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            );
        // content is the root from slot 0, so this clears the root view's tag before setRootTag
        // stores the binding on it.
        this.content.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 0, the single flag this binding defines, which makes
                // hasPendingBindings true.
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
            // No variable ids exist, so nothing is kept, and the call reports true for every id.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered with a field count of 0, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reset under the lock so a concurrent invalidateAll marks the binding dirty again
            // instead of being lost.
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
