/*
 * Locates the four tracked views of fragment_set_edit, including an included title bar, and keeps
 * that title bar's binding in step with its own. mapBindings fills a four-slot array using the
 * include and id tables, and the private constructor casts slots 1 to 3 into the parent's fields.
 * mDirtyFlags, guarded by the instance lock, holds a title bar change bit (0x1) and a full
 * invalidation bit (0x2). invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings
 * each also act on titleBar, so both layouts are refreshed and observed together.
 */
package com.telredor.radio.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.telredor.radio.R;

/**
 * Slots: 0 is the root LinearLayout, 1 titleBar (included include_title_bar), 2 edit, 3 submitTv.
 */
public class FragmentSetEditBindingImpl extends FragmentSetEditBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized 4 to match the slot count; the include is registered under index 0 because its
        // parent is the root view in slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The include_title_bar include goes to slot 1, inflated from R.layout.include_title_bar,
        // so bindings[1] holds an IncludeTitleBarBinding rather than a View.
        sIncludes.setIncludes(0, 
            new String[] {"include_title_bar"},
            new int[] {1},
            new int[] {R.layout.include_title_bar});
        // Maps R.id.edit to slot 2 and R.id.submit_tv to slot 3; the constructor casts these to
        // EditText and TextView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.edit, 2);
        sViewsWithIds.put(R.id.submit_tv, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentSetEditBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root 0, title bar 1, edit 2, submit 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentSetEditBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field covers the title bar, observed as field 0; the casts match the parent's
        // alphabetical parameter order, so slot 2 comes before slot 1.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.telredor.radio.databinding.IncludeTitleBarBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag mapBindings relied on; setRootTag then stores this binding on root
        // so binding the same view again finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Placed after the parent constructor stores titleBar, since invalidateAll dereferences
        // it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L marks a full invalidation, leaving 0x1L to record a title bar change.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the included binding too, so the next pass refreshes both.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means work is pending, including the all-ones initial value and 0x1L
            // from a title bar change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The title bar's own pending work counts here, because executeBindings runs it.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Any id is accepted and nothing is stored, so a wrong variable id is not reported.
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the title bar the same lifecycle owner so its observers follow the same lifecycle.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0, the title bar, is handled; other ids return false.
                return onChangeTitleBar((com.telredor.radio.databinding.IncludeTitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(com.telredor.radio.databinding.IncludeTitleBarBinding TitleBar, int fieldId) {
        // Only the whole-object change id 0 sets bit 0x1L and returns true; a change to a single
        // title bar property is ignored.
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
        // No view is set from the captured flags; after clearing them the pass only runs the title
        // bar's pending bindings through executeBindingsOn.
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
