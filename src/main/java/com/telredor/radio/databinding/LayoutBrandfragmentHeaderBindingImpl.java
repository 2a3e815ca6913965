/*
 * Wires BrandsFragmentV2's onClick handler to ten views of the brand-fragment header. setFragment,
 * or setVariable with id 39, stores the fragment, sets dirty bit 0x1 and requests a rebind, while
 * invalidateAll sets bit 0x2. executeBindings takes and clears the flags under the object lock. If
 * either bit was set, it wraps the fragment in a cached OnClickListenerImpl and installs that
 * listener, or installs null when no fragment is set. Slots 1 to 10 are found by binding tags, and
 * slots 11 to 16 by the ids registered in the static map.
 */
package com.telredor.radio.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.telredor.radio.R;

/**
 * Slots: 0 is the root LinearLayout, 1 ivShopCover, 2 tvEditShopName, 3 llOneKeyPlay, 4 timing, 5
 * brand, 6 focus, 7 collect, 8 download, 9 bwVoiceCallWaiting, 10 device, 11 tvUserShop, 12
 * tvSnameend, 13 tvSuerNoindustry, 14 ivShopPlay, 15 voisePlayintIcon, 16 tvShopPlay.
 */
public class LayoutBrandfragmentHeaderBindingImpl extends LayoutBrandfragmentHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only slots 11 to 16 are located by view id. Slots 1 to 10 carry binding tags in the
        // layout, which is why the constructor clears the tags on exactly those views and the
        // root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_user_shop, 11);
        sViewsWithIds.put(R.id.tv_snameend, 12);
        sViewsWithIds.put(R.id.tv_suer_noindustry, 13);
        sViewsWithIds.put(R.id.iv_shop_play, 14);
        sViewsWithIds.put(R.id.voise_playint_icon, 15);
        sViewsWithIds.put(R.id.tv_shop_play, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private OnClickListenerImpl mFragmentOnClickAndroidViewViewOnClickListener;

    public LayoutBrandfragmentHeaderBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots: the root at index 0 plus sixteen views, up to the highest index 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private LayoutBrandfragmentHeaderBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.telredor.radio.view.MineItemView) bindings[5]
            , (com.telredor.radio.view.MineItemView) bindings[9]
            , (com.telredor.radio.view.MineItemView) bindings[7]
            , (com.telredor.radio.view.MineItemView) bindings[10]
            , (com.telredor.radio.view.MineItemView) bindings[8]
            , (com.telredor.radio.view.MineItemView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[3]
            , (com.telredor.radio.view.MineItemView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (com.telredor.radio.view.VoisePlayingIcon) bindings[15]
            );
        // Clears the binding tags that located these views. The six views found by id are left
        // untouched.
        this.brand.setTag(null);
        this.bwVoiceCallWaiting.setTag(null);
        this.collect.setTag(null);
        this.device.setTag(null);
        this.download.setTag(null);
        this.focus.setTag(null);
        this.ivShopCover.setTag(null);
        this.llOneKeyPlay.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.timing.setTag(null);
        this.tvEditShopName.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 and requests a rebind. The first pass therefore installs the listeners,
        // which are null until a fragment arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags rather than OR-ing them, which drops a pending 0x1 bit. Bit
                // 0x2 alone still passes the 0x3 test in executeBindings, so the fragment is still
                // applied.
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
        // 39 is the id that setFragment announces through notifyPropertyChanged. Any other id
        // returns false, so a caller learns that the variable is not part of this layout.
        if (39 == variableId) {
            setFragment((com.telredor.radio.module.mine.BrandsFragmentV2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.telredor.radio.module.mine.BrandsFragmentV2 Fragment) {
        // Stores the value first, then marks bit 0x1 under the lock and requests a rebind. The
        // views themselves change only when executeBindings runs.
        this.mFragment = Fragment;
        synchronized(this) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read after the flags are cleared. A setFragment that lands during this pass marks the
        // binding dirty again, so the next pass applies it.
        com.telredor.radio.module.mine.BrandsFragmentV2 fragment = mFragment;
        OnClickListenerImpl fragmentOnClickAndroidViewViewOnClickListener = null;

        // Either bit 0x1 (fragment set) or bit 0x2 (invalidateAll) triggers the update. For
        // example, flags 0x2 & 0x3 = 0x2, which is non-zero.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null fragment the listener stays null, and the block below then removes the
            // click listeners from all ten views.
            if (fragment != null) {
                // read fragment::onClick
                fragmentOnClickAndroidViewViewOnClickListener = ((mFragmentOnClickAndroidViewViewOnClickListener == null) ? (mFragmentOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mFragmentOnClickAndroidViewViewOnClickListener).setValue(fragment);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // The same listener instance serves all ten views. Each click is forwarded with the
            // clicked view as its argument.
            this.ivShopCover.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.tvEditShopName.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.llOneKeyPlay.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.timing.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.brand.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.focus.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.collect.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.download.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.bwVoiceCallWaiting.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.device.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The fragment that receives the clicks. executeBindings replaces it on each rebind that
         * has a non-null fragment.
         */
        private com.telredor.radio.module.mine.BrandsFragmentV2 value;
        /**
         * Returns this for a non-null fragment and null otherwise, so the chained result can be
         * installed directly as the listener.
         */
        public OnClickListenerImpl setValue(com.telredor.radio.module.mine.BrandsFragmentV2 value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // executeBindings hands out this listener only after passing a non-null fragment to
            // setValue.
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
