/*
 * Binds the fragment_main layout. A static id table and the constructor locate twelve views and
 * hand them to the base class, and the two boolean setters store their values. executeBindings
 * only takes and clears the dirty bits under the instance lock and updates no view, so setting
 * either flag changes only what the getters return.
 */
package com.telredor.radio.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.telredor.radio.R;

public class FragmentMainBindingImpl extends FragmentMainBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps view ids to slots 2 to 12 of the bindings array; slot 0 is the root and slot 1 is
        // llBottom, the two views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_interrupt, 2);
        sViewsWithIds.put(R.id.flContainer, 3);
        sViewsWithIds.put(R.id.ll_bottom_tab, 4);
        sViewsWithIds.put(R.id.play_page_layout, 5);
        sViewsWithIds.put(R.id.iv_program_cover, 6);
        sViewsWithIds.put(R.id.iv_playing_state, 7);
        sViewsWithIds.put(R.id.ll_bottom_bar, 8);
        sViewsWithIds.put(R.id.bottomBar, 9);
        sViewsWithIds.put(R.id.plan_playing_state_layout, 10);
        sViewsWithIds.put(R.id.plan_pause_state_layout, 11);
        sViewsWithIds.put(R.id.hardware_state_layout, 12);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public FragmentMainBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots cover indices 0 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentMainBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.telredor.radio.module.main.BottomBar) bindings[9]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[5]
            , (android.view.View) bindings[2]
            );
        this.llBottom.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit set here. It drives no work in executeBindings; it only
                // makes hasPendingBindings report true until the next pass.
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
        if (31 == variableId) {
            // 31 selects Showcreate and 17 selects Showfanstip. A null value throws
            // NullPointerException when unboxed, and a non-Boolean value throws
            // ClassCastException.
            setShowcreate((Boolean) variable);
        }
        else if (17 == variableId) {
            setShowfanstip((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowcreate(boolean Showcreate) {
        // Stores the value without setting a dirty bit or requesting a rebind, so no binding pass
        // follows from this call.
        this.mShowcreate = Showcreate;
    }

    @Override
    public void setShowfanstip(boolean Showfanstip) {
        this.mShowfanstip = Showfanstip;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the bits is the pass's only effect, which makes hasPendingBindings return
            // false afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
