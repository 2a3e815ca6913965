/*
 * Connects the submit button to a fragment's onClick through a reusable listener. setFragment,
 * also reached through setVariable, stores the fragment, sets dirty bit 0x1 and requests a rebind.
 * executeBindings then takes the flags. If bit 0x1 or the initial 0x2 is set, it wraps the
 * fragment in the cached OnClickListenerImpl and installs it on btnSubmit. A null fragment leaves
 * the listener null, which removes the click handler. The title and tag views are only found by
 * id, not bound.
 */
package com.telredor.radio.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.telredor.radio.R;

/**
 * Binds fragment_industry_select: slot 0 is the root LinearLayout, slot 1 btnSubmit (click goes to
 * fragment::onClick, variable id 39), slots 2 and 3 the title and the industry tags found by id.
 */
public class FragmentIndustrySelectBindingImpl extends FragmentIndustrySelectBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 2 holds the title and slot 3 the flow layout, matching the constructor's casts.
        sViewsWithIds.put(R.id.tv_industry_title, 2);
        sViewsWithIds.put(R.id.flow_industry, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private OnClickListenerImpl mFragmentOnClickAndroidViewViewOnClickListener;

    public FragmentIndustrySelectBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root, button, title and flow layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentIndustrySelectBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (com.zhy.view.flowlayout.TagFlowLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the layout tag on the button, the one non-root view whose listener this binding
        // sets.
        this.btnSubmit.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 forces the listener step on the next pass even if no fragment was ever set,
                // because executeBindings tests the mask 0x3.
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
        // 39 is the only accepted id. Any other id returns false with nothing changed.
        if (39 == variableId) {
            setFragment((com.telredor.radio.module.register_login.IndustrySelectFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.telredor.radio.module.register_login.IndustrySelectFragment Fragment) {
        // The field is written before the flag under the lock, so a pass that sees bit 0x1 reads
        // the new fragment.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this property hear of the change first, then requestRebind schedules
        // executeBindings.
        notifyPropertyChanged(39);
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
        com.telredor.radio.module.register_login.IndustrySelectFragment fragment = mFragment;
        OnClickListenerImpl fragmentOnClickAndroidViewViewOnClickListener = null;

        // The mask 0x3 covers the fragment bit and the full-invalidate bit, so either one
        // recomputes the listener. Example: setFragment on a fresh binding before its first pass
        // leaves flags 0x2 | 0x1 = 0x3.
        if ((dirtyFlags & 0x3L) != 0) {



                // The listener object is created once and reused. setValue swaps in the current
                // fragment and returns the same instance.
                if (fragment != null) {
                    // read fragment::onClick
                    fragmentOnClickAndroidViewViewOnClickListener = (((mFragmentOnClickAndroidViewViewOnClickListener == null) ? (mFragmentOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mFragmentOnClickAndroidViewViewOnClickListener).setValue(fragment));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            this.btnSubmit.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.telredor.radio.module.register_login.IndustrySelectFragment value;
        /**
         * Returns null for a null fragment, so setOnClickListener(null) clears the handler rather
         * than installing one whose onClick would dereference null.
         */
        public OnClickListenerImpl setValue(com.telredor.radio.module.register_login.IndustrySelectFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to whichever fragment was last given to setValue.
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): null
    flag mapping end*/
}
