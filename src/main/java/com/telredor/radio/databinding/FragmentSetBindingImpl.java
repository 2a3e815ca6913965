/*
 * Locates the fourteen tracked views of fragment_set, including the included title bar, and keeps
 * that title bar's binding in step with its own. The static tables tell mapBindings which slot
 * each id or include fills; the private constructor casts the slots into the parent's fields. Two
 * bits in mDirtyFlags, guarded by the instance lock, mark a title bar change (0x1) and a full
 * invalidation (0x2). invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings
 * each also forward to titleBar, so the included layout is refreshed, queried and given the
 * lifecycle owner together with this binding.
 */
package com.telredor.radio.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.telredor.radio.R;

/**
 * Slots: 0 is the root LinearLayout, 1 titleBar (included include_title_bar), 2 flSetPwd, 3
 * tvSetpwd, 4 flNetworkSet, 5 flPlaySet, 6 flClear, 7 flVersion, 8 versionTv, 9 flFeedback, 10
 * flAbout, 11 flUserAgreement, 12 flPrivacyPolicy, 13 exitTv.
 */
public class FragmentSetBindingImpl extends FragmentSetBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized 14 to match the slot count given to mapBindings; the include entry is registered
        // under index 0 because the title bar's parent is the root view in slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // The include named include_title_bar fills slot 1 with a binding inflated from
        // R.layout.include_title_bar, so bindings[1] holds an IncludeTitleBarBinding, not a plain
        // View.
        sIncludes.setIncludes(0, 
            new String[] {"include_title_bar"},
            new int[] {1},
            new int[] {R.layout.include_title_bar});
        // Maps each view id to its slot, for example R.id.exit_tv to 13, which the private
        // constructor later casts to TextView for exitTv.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_set_pwd, 2);
        sViewsWithIds.put(R.id.tv_setpwd, 3);
        sViewsWithIds.put(R.id.fl_network_set, 4);
        sViewsWithIds.put(R.id.fl_play_set, 5);
        sViewsWithIds.put(R.id.fl_clear, 6);
        sViewsWithIds.put(R.id.fl_version, 7);
        sViewsWithIds.put(R.id.version_tv, 8);
        sViewsWithIds.put(R.id.fl_feedback, 9);
        sViewsWithIds.put(R.id.fl_about, 10);
        sViewsWithIds.put(R.id.fl_user_agreement, 11);
        sViewsWithIds.put(R.id.fl_privacy_policy, 12);
        sViewsWithIds.put(R.id.exit_tv, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentSetBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots, numbered 0 through 13 as in the tables above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentSetBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 covers the title bar, observed as local field 0; the casts follow
        // the parent's alphabetical parameters, so slots arrive out of order, starting with exitTv
        // from slot 13.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[13]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[7]
            , (com.telredor.radio.databinding.IncludeTitleBarBinding) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag mapBindings used; setRootTag then stores this binding on root so
        // binding the same view again finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, after the parent constructor has stored titleBar, because invalidateAll calls
        // titleBar.invalidateAll.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is the full-invalidation flag; 0x1L stays reserved for title bar changes.
                mDirtyFlags = 0x2L;
        }
        // Invalidating the included binding too means the next pass rebinds both layouts, not only
        // this one.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including 0x1L from a title bar change, or the all-ones initial
            // value before the constructor narrows it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work inside the title bar alone is enough, because that work runs from this
        // binding's executeBindings.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Every id is reported as accepted without storing anything, so an unknown variable id
            // is not signalled.
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so any LiveData it observes follows the same
        // lifecycle.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the title bar; any other id falls through and returns false.
                return onChangeTitleBar((com.telredor.radio.databinding.IncludeTitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(com.telredor.radio.databinding.IncludeTitleBarBinding TitleBar, int fieldId) {
        // fieldId 0 is the whole-object change id; only it sets the 0x1L bit and returns true, so
        // changes to single title bar properties return false and do not mark this binding dirty.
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
        // The flags are read and cleared under the lock, but no views are set from them; the only
        // remaining work is running the title bar's pending bindings through executeBindingsOn.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // batch finished
        executeBindingsOn(titleBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleBar
        flag 1 (0x2L): null
    flag mapping end*/
}
