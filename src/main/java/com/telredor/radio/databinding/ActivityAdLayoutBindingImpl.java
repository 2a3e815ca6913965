/*
 * Maps the views of activity_ad_layout into slots and keeps one click listener in step with the
 * fragment variable. setFragment and invalidateAll set bits in mDirtyFlags and request a rebind;
 * executeBindings then reads and clears those bits and, when 0x1 or 0x2 is set, points adLayout,
 * adImg and adImgTxt at a listener that forwards to AdFragment.onClick. A null fragment clears
 * those three listeners.
 */
package com.telredor.radio.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.telredor.radio.R;

/**
 * Slots: 0 is the root RelativeLayout, 1 adImg, 2 adImgTxt, 3 tvAdTime.
 */
public class ActivityAdLayoutBindingImpl extends ActivityAdLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only tv_ad_time is found by id; the other three views carry binding tags in the layout
        // and are matched that way.
        sViewsWithIds.put(R.id.tv_ad_time, 3);
    }
    // listeners
    private OnClickListenerImpl mFragmentOnClickAndroidViewViewOnClickListener;

    public ActivityAdLayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityAdLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            );
        // Binding tags are cleared once the views are mapped, leaving the tags free for other use.
        this.adImg.setTag(null);
        this.adImgTxt.setTag(null);
        this.adLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value, so a fresh binding holds only 0x2 until
                // setFragment adds 0x1.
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
        // 39 is the variable id of fragment; any other id reports false so callers know it was not
        // taken.
        if (39 == variableId) {
            setFragment((com.telredor.radio.module.splash.AdFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.telredor.radio.module.splash.AdFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners on the fragment property hear of the change before the scheduled rebind runs.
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
            // Flags are copied and cleared under the lock, so a setFragment arriving during the
            // rebind is kept for the next pass.
            mDirtyFlags = 0;
        }
        com.telredor.radio.module.splash.AdFragment fragment = mFragment;
        OnClickListenerImpl fragmentOnClickAndroidViewViewOnClickListener = null;

        // 0x3 covers both the fragment bit and the full invalidate; a fresh binding given a
        // fragment holds 0x3 and installs its listener on the next rebind.
        if ((dirtyFlags & 0x3L) != 0) {
            if (fragment != null) {
                // read fragment::onClick
                fragmentOnClickAndroidViewViewOnClickListener = ((mFragmentOnClickAndroidViewViewOnClickListener == null) ? (mFragmentOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mFragmentOnClickAndroidViewViewOnClickListener).setValue(fragment);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            this.adLayout.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.adImg.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.adImgTxt.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.telredor.radio.module.splash.AdFragment value;
        public OnClickListenerImpl setValue(com.telredor.radio.module.splash.AdFragment value) {
            this.value = value;
            // Returns null for a null fragment, so the views lose their listener instead of
            // holding one with no target; the one instance is reused across rebinds.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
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
