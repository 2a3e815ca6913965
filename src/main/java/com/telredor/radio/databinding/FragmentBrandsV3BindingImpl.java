/*
 * Connects the fragment_brands_v3 layout to its binding and routes clicks on eight views to the
 * bound fragment's onClick. mapBindings fills 19 slots from the include and id tables, and the
 * constructor casts them into the parent's fields and clears the tags on the views that carry
 * bindings. setFragment sets dirty bit 0x2 and schedules a rebind. executeBindings then points one
 * reused OnClickListenerImpl at the fragment and installs it on the shop cover, the shop name, the
 * one-key play row and the five MineItemView rows. Changes inside the included title bar set bit
 * 0x1, and every pass ends by running the title bar's own bindings.
 */
package com.telredor.radio.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.telredor.radio.R;

/**
 * Slots: 0 is the root LinearLayout, 1 collapsingToolbarLayout, 2 ivShopCover, 3 tvEditShopName, 4
 * llOneKeyPlay, 5 timing, 6 brand, 7 focus, 8 collect, 9 download, 10 titleBar (included
 * include_title_bar), 11 appBarLayout, 12 tvUserShop, 13 tvSnameend, 14 ivShopPlay, 15
 * voisePlayintIcon, 16 tvShopPlay, 17 pstsTab, 18 vpContent.
 */
public class FragmentBrandsV3BindingImpl extends FragmentBrandsV3Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are 19 slots. The include sits inside slot 1, the collapsing toolbar layout, and
        // its binding goes into slot 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(1, 
            new String[] {"include_title_bar"},
            new int[] {10},
            new int[] {R.layout.include_title_bar});
        // Slots 11 to 18 are found by id. Slots 0 to 9 are not listed here; mapBindings picks them
        // up from the views' own tags, which the constructor then clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 11);
        sViewsWithIds.put(R.id.tv_user_shop, 12);
        sViewsWithIds.put(R.id.tv_snameend, 13);
        sViewsWithIds.put(R.id.iv_shop_play, 14);
        sViewsWithIds.put(R.id.voise_playint_icon, 15);
        sViewsWithIds.put(R.id.tv_shop_play, 16);
        sViewsWithIds.put(R.id.psts_tab, 17);
        sViewsWithIds.put(R.id.vp_content, 18);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private OnClickListenerImpl mFragmentOnClickAndroidViewViewOnClickListener;

    public FragmentBrandsV3BindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentBrandsV3BindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves one observed slot, which the title bar uses as local
        // field 0.
        super(bindingComponent, root, 1
            , (android.support.design.widget.AppBarLayout) bindings[11]
            , (com.telredor.radio.view.MineItemView) bindings[6]
            , (android.support.design.widget.CollapsingToolbarLayout) bindings[1]
            , (com.telredor.radio.view.MineItemView) bindings[8]
            , (com.telredor.radio.view.MineItemView) bindings[9]
            , (com.telredor.radio.view.MineItemView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[4]
            , (com.telredor.radio.view.PagerSlidingTabStrip) bindings[17]
            , (com.telredor.radio.view.MineItemView) bindings[5]
            , (com.telredor.radio.databinding.IncludeTitleBarBinding) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (com.telredor.radio.view.VoisePlayingIcon) bindings[15]
            , (android.support.v4.view.ViewPager) bindings[18]
            );
        // Clears the tags on the views that mapBindings located by tag, so those tags no longer
        // carry binding markers.
        this.brand.setTag(null);
        this.collapsingToolbarLayout.setTag(null);
        this.collect.setTag(null);
        this.download.setTag(null);
        this.focus.setTag(null);
        this.ivShopCover.setTag(null);
        this.llOneKeyPlay.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.timing.setTag(null);
        this.tvEditShopName.setTag(null);
        // setRootTag lets a later bind on the root find this binding. invalidateAll then schedules
        // the first pass, which, with mFragment still null, installs null listeners on all eight
        // views.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 overlaps the 0x6 mask checked in executeBindings, so a full invalidation
                // reapplies the click listeners even when the fragment is unchanged.
                mDirtyFlags = 0x4L;
        }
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
        // 39 is the same id that setFragment passes to notifyPropertyChanged. Any other id sets
        // nothing and returns false.
        if (39 == variableId) {
            // A value of any other type fails this cast with a ClassCastException.
            setFragment((com.telredor.radio.module.mine.BrandsFragmentV3) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.telredor.radio.module.mine.BrandsFragmentV3 Fragment) {
        // Assigned before the dirty bit is set, so the scheduled pass reads the new value.
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x2 falls inside the 0x6 mask, so the next executeBindings rebuilds the
            // listeners.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(39);
        // This only schedules the pass; executePendingBindings can force it to run at once.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the included title bar observes the same lifecycle owner.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the title bar binding. Any other id returns false.
                return onChangeTitleBar((com.telredor.radio.databinding.IncludeTitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(com.telredor.radio.databinding.IncludeTitleBarBinding TitleBar, int fieldId) {
        // Only field id 0 from the title bar sets bit 0x1. Returning true asks for a rebind.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears under the lock, so a setFragment during the pass sets fresh
            // bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so the whole pass uses a single fragment value.
        com.telredor.radio.module.mine.BrandsFragmentV3 fragment = mFragment;
        OnClickListenerImpl fragmentOnClickAndroidViewViewOnClickListener = null;

        // For example, after setFragment(f) the flags hold 0x2, and 0x2 & 0x6 is non-zero, so the
        // listener is bound to f. A change in the title bar alone leaves 0x1, which skips both
        // listener blocks.
        if ((dirtyFlags & 0x6L) != 0) {
            // A null fragment leaves the listener null, so the views lose their click handlers.
            // Otherwise the cached OnClickListenerImpl is created once and repointed at the
            // fragment.
            if (fragment != null) {
                // read fragment::onClick
                fragmentOnClickAndroidViewViewOnClickListener = ((mFragmentOnClickAndroidViewViewOnClickListener == null) ? (mFragmentOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mFragmentOnClickAndroidViewViewOnClickListener).setValue(fragment);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // The same listener instance serves all eight views. The fragment's onClick receives
            // the clicked View as its argument.
            this.ivShopCover.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.tvEditShopName.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.llOneKeyPlay.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.timing.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.brand.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.focus.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.collect.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.download.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
        }
        // Runs on every pass, whatever the dirty bits are.
        executeBindingsOn(titleBar);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The fragment that clicks are forwarded to. It is replaced in place by each setValue
         * call.
         */
        private com.telredor.radio.module.mine.BrandsFragmentV3 value;
        public OnClickListenerImpl setValue(com.telredor.radio.module.mine.BrandsFragmentV3 value) {
            this.value = value;
            // Returning null for a null value lets the caller install no listener at all, rather
            // than one whose target is null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to the fragment stored by the latest setValue.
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
