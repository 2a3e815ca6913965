/*
 * Concrete binding for the plan layout. It maps six slots, keeps a three-bit dirty word and, on
 * each rebind, wires clicks on the llSyn row to the fragment's onClick. setFragment sets bit 0x2
 * and invalidateAll sets bit 0x4. executeBindings rebuilds the click listener when either bit is
 * set, then refreshes the included title bar. A single OnClickListenerImpl is created lazily and
 * reused, and only its target is swapped.
 */
package com.telredor.radio.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.telredor.radio.R;

/**
 * Slots: 0 is the root LinearLayout, 1 llSyn, 2 titleBar (included include_title_bar), 3
 * ivSyncIcon, 4 swipeLayout, 5 rclvMyPlan.
 */
public class FragmentPlanBindingImpl extends FragmentPlanBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root in slot 0 contains one include_title_bar, whose binding goes into slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"include_title_bar"},
            new int[] {2},
            new int[] {R.layout.include_title_bar});
        // llSyn is not listed here; mapBindings finds it, like the root, through its tag, which
        // the constructor later clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_sync_icon, 3);
        sViewsWithIds.put(R.id.swipe_layout, 4);
        sViewsWithIds.put(R.id.rclv_my_plan, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private OnClickListenerImpl mFragmentOnClickAndroidViewViewOnClickListener;

    public FragmentPlanBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, matching the IncludedLayouts size.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentPlanBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the title bar, which onFieldChange handles as id 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.support.v7.widget.RecyclerView) bindings[5]
            , (android.support.v4.widget.SwipeRefreshLayout) bindings[4]
            , (com.telredor.radio.databinding.IncludeTitleBarBinding) bindings[2]
            );
        // llSyn and the root were located by tag; clearing the tags frees them for other use.
        this.llSyn.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first pass with bit 0x4 set, so llSyn's listener is processed even before
        // setFragment is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Keeps the included title bar in step with a full refresh.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 39 is the id that setFragment reports to notifyPropertyChanged; any other id leaves the
        // binding unchanged and returns false.
        if (39 == variableId) {
            setFragment((com.telredor.radio.module.mine.PlanFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.telredor.radio.module.mine.PlanFragment Fragment) {
        // The field is written before its bit, so the next executeBindings reads the new fragment.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding about the changed variable, then asks for a rebind.
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((com.telredor.radio.databinding.IncludeTitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(com.telredor.radio.databinding.IncludeTitleBarBinding TitleBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 only records the title bar change; executeBindings refreshes the
                    // title bar on every pass, whatever the bits.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A local copy keeps the pass consistent if setFragment runs on another thread during the
        // pass.
        com.telredor.radio.module.mine.PlanFragment fragment = mFragment;
        OnClickListenerImpl fragmentOnClickAndroidViewViewOnClickListener = null;

        // Mask 0x6 covers the fragment bit 0x2 and the full-refresh bit 0x4. For example,
        // dirtyFlags 0x1 (title bar only) gives 0x1 & 0x6 = 0, so llSyn keeps its current
        // listener.
        if ((dirtyFlags & 0x6L) != 0) {
            // With a null fragment the local stays null, so the set below removes llSyn's
            // listener.
            if (fragment != null) {
                // read fragment::onClick
                fragmentOnClickAndroidViewViewOnClickListener = ((mFragmentOnClickAndroidViewViewOnClickListener == null) ? (mFragmentOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mFragmentOnClickAndroidViewViewOnClickListener).setValue(fragment);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            this.llSyn.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
        }
        executeBindingsOn(titleBar);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The fragment that clicks are forwarded to; it is replaced on each setValue.
         */
        private com.telredor.radio.module.mine.PlanFragment value;
        public OnClickListenerImpl setValue(com.telredor.radio.module.mine.PlanFragment value) {
            this.value = value;
            // Returning null for a null value makes the caller install no listener, rather than
            // one that would dereference null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Delegates to the fragment's onClick, passing the clicked view.
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleBar
        flag 1 (0x2L): fragment
        flag 2 (0x4L): null
    flag mapping end*/
}
