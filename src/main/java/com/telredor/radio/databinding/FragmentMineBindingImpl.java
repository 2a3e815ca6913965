/*
 * Binds the fragment_mine layout. A static id table and the constructor locate thirteen views, and
 * the fragment given to setFragment becomes the click handler of ll00 to ll03. Changes are kept as
 * bits in mDirtyFlags under the instance lock and applied by executeBindings, which copies and
 * clears them. Bit 0x1 marks a new fragment and bit 0x2 a full refresh, and either one reattaches
 * the listeners.
 */
package com.telredor.radio.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.telredor.radio.R;

public class FragmentMineBindingImpl extends FragmentMineBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 5 to 13 are found by id; slots 0 to 4 hold the root and ll00 to ll03, the views
        // whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_pager_tab, 5);
        sViewsWithIds.put(R.id.iv_00, 6);
        sViewsWithIds.put(R.id.vv_00, 7);
        sViewsWithIds.put(R.id.tv_01, 8);
        sViewsWithIds.put(R.id.vv_01, 9);
        sViewsWithIds.put(R.id.vv_02, 10);
        sViewsWithIds.put(R.id.vv_03, 11);
        sViewsWithIds.put(R.id.mine_pager_tab, 12);
        sViewsWithIds.put(R.id.vp_mine, 13);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    private OnClickListenerImpl mFragmentOnClickAndroidViewViewOnClickListener;

    public FragmentMineBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots cover indices 0 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentMineBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (com.telredor.radio.view.PagerSlidingTabStrip) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.support.v4.view.ViewPager) bindings[13]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[11]
            );
        this.ll00.setTag(null);
        this.ll01.setTag(null);
        this.ll02.setTag(null);
        this.ll03.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves only bit 0x2 pending, which the 0x3 mask accepts. The first pass therefore runs
        // even if setFragment was never called, and it then sets null listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops a pending 0x1 bit; nothing is lost, since 0x2
                // selects the same listener step.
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
        // 39 matches the id that setFragment notifies. Other ids return false and change nothing,
        // and a value of another type throws ClassCastException.
        if (39 == variableId) {
            setFragment((com.telredor.radio.module.mine.MineFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.telredor.radio.module.mine.MineFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Sets the fragment bit before requestRebind, so the scheduled pass sees 0x1 & 0x3 =
            // 0x1 and rebuilds the listeners.
            mDirtyFlags |= 0x1L;
        }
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
            // Taking and zeroing the bits under the lock lets a setFragment call during the pass
            // set new bits and request another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telredor.radio.module.mine.MineFragment Fragment = mFragment;
        OnClickListenerImpl fragmentAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // One OnClickListenerImpl is made lazily and reused across passes with its
                // fragment replaced. For a null fragment the listener stays null, and the four
                // setOnClickListener calls below remove click handling.
                if (Fragment != null) {
                        // read Fragment == null ? null : Fragment::onClick
                        fragmentAndroidViewViewOnClickListener = (((mFragmentOnClickAndroidViewViewOnClickListener == null) ? (mFragmentOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mFragmentOnClickAndroidViewViewOnClickListener).setValue(Fragment));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.ll00.setOnClickListener(fragmentAndroidViewViewOnClickListener);
            this.ll01.setOnClickListener(fragmentAndroidViewViewOnClickListener);
            this.ll02.setOnClickListener(fragmentAndroidViewViewOnClickListener);
            this.ll03.setOnClickListener(fragmentAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.telredor.radio.module.mine.MineFragment value;
        /**
         * Returns null for a null fragment, so no empty listener is handed out. executeBindings
         * calls this only with a non-null fragment, so each listener it attaches forwards clicks
         * to MineFragment.onClick.
         */
        public OnClickListenerImpl setValue(com.telredor.radio.module.mine.MineFragment value) {
            this.value = value;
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
