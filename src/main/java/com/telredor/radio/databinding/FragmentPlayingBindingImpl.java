/*
 * Concrete binding for the playing screen. It maps 28 slots from the inflated tree, keeps a
 * three-bit dirty word and, on each rebind, attaches click listeners and sizes the status bar. Bit
 * 0x1 tracks the fragment, 0x2 the view model and 0x4 a full refresh. executeBindings tests masks
 * built from these bits, so each group of views is touched only when its source changed. Each of
 * four listener classes holds one target and forwards onClick to one method of it; each is created
 * lazily, cached in a field and reused across passes.
 */
package com.telredor.radio.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.telredor.radio.R;
import com.telredor.radio.application.bind.AppComponent;

/**
 * Slots: 0 is the root LinearLayout, 1 statusBar, 2 a ImageView with no id, 3 llCollect, 4 llDown,
 * 5 llShare, 6 llClockClose, 7 actionPlayerIb, 8 a ImageView with no id, 9 planToastLayout, 10
 * llPlan, 11 tvPlanTime, 12 planToastTv, 13 coverImg, 14 coverBlurImg, 15 list, 16 programLayout,
 * 17 programNameTv, 18 djCoverIv, 19 djName, 20 genreTv, 21 countTv, 22 tvCollectProgram, 23
 * tvDownload, 24 tvClockClose, 25 musicName, 26 progressBar, 27 timeTv.
 */
public class FragmentPlayingBindingImpl extends FragmentPlayingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts here; slots 0 to 8 are located by tag and slots 9 to 27 by id.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.plan_toast_layout, 9);
        sViewsWithIds.put(R.id.ll_plan, 10);
        sViewsWithIds.put(R.id.tv_plan_time, 11);
        sViewsWithIds.put(R.id.plan_toast_tv, 12);
        sViewsWithIds.put(R.id.cover_img, 13);
        sViewsWithIds.put(R.id.cover_blur_img, 14);
        sViewsWithIds.put(R.id.list, 15);
        sViewsWithIds.put(R.id.program_layout, 16);
        sViewsWithIds.put(R.id.program_name_tv, 17);
        sViewsWithIds.put(R.id.dj_cover_iv, 18);
        sViewsWithIds.put(R.id.dj_name, 19);
        sViewsWithIds.put(R.id.genre_tv, 20);
        sViewsWithIds.put(R.id.count_tv, 21);
        sViewsWithIds.put(R.id.tv_collect_program, 22);
        sViewsWithIds.put(R.id.tv_download, 23);
        sViewsWithIds.put(R.id.tv_clock_close, 24);
        sViewsWithIds.put(R.id.music_name, 25);
        sViewsWithIds.put(R.id.progress_bar, 26);
        sViewsWithIds.put(R.id.time_tv, 27);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The views in slots 2 and 8 have no id and no public field; the binding keeps them so it can
     * set the close and next listeners.
     */
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView8;
    // listeners
    private OnClickListenerImpl mVmOnCloseEventAndroidViewViewOnClickListener;
    /**
     * These cached listeners stay null until their first use in executeBindings, and are then
     * retargeted rather than replaced.
     */
    private OnClickListenerImpl1 mFragmentOnClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mVmOnActionPlayOrPauseEventAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mVmOnActionNextEventAndroidViewViewOnClickListener;

    public FragmentPlayingBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 slots, one per mapped view, with the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private FragmentPlayingBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since neither variable is observed; onFieldChange therefore returns
        // false for every id.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[21]
            , (com.telredor.radio.view.CoverImageView) bindings[14]
            , (com.telredor.radio.view.CoverImageView) bindings[13]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.support.v7.widget.RecyclerView) bindings[15]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[25]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (com.telredor.radio.view.PlayProgressBar) bindings[26]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[11]
            );
        // Throws when no binding component was supplied, because the status bar step in
        // executeBindings dereferences mBindingComponent.
        ensureBindingComponentIsNotNull(AppComponent.class);
        // These views were found by tag; clearing the tags frees them for other use.
        this.actionPlayerIb.setTag(null);
        this.llClockClose.setTag(null);
        this.llCollect.setTag(null);
        this.llDown.setTag(null);
        this.llShare.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.statusBar.setTag(null);
        setRootTag(root);
        // Sets bit 0x4 and queues the first pass, which processes every listener group and the
        // status bar.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the word with 0x4 alone; since 0x4 lies inside masks 0x6, 0x5 and
                // 0x4, the next pass redoes all three groups.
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
        // 39 and 41 are the ids that setFragment and setVm pass to notifyPropertyChanged; any
        // other id returns false and changes nothing.
        if (39 == variableId) {
            setFragment((com.telredor.radio.module.playing.ui.PlayingFragment) variable);
        }
        else if (41 == variableId) {
            setVm((com.telredor.radio.module.playing.vm.PlayingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.telredor.radio.module.playing.ui.PlayingFragment Fragment) {
        // The field is written before its bit, so the next pass reads the new fragment.
        this.mFragment = Fragment;
        synchronized(this) {
            // Or-ing keeps any pending vm or full-refresh bit set.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    public void setVm(@Nullable com.telredor.radio.module.playing.vm.PlayingViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Only bit 0x2 is set, so the next pass rebuilds the view model listeners and leaves
            // the fragment rows and the status bar alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(41);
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
            // Reads and clears the flags under one lock; a setter running during the pass sets its
            // bit again for the next pass.
            mDirtyFlags = 0;
        }
        // Local copies keep a setter on another thread from changing the targets partway through
        // the pass.
        com.telredor.radio.module.playing.ui.PlayingFragment fragment = mFragment;
        com.telredor.radio.module.playing.vm.PlayingViewModel vm = mVm;
        OnClickListenerImpl vmOnCloseEventAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 fragmentOnClickAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 vmOnActionPlayOrPauseEventAndroidViewViewOnClickListener = null;
        OnClickListenerImpl3 vmOnActionNextEventAndroidViewViewOnClickListener = null;

        // Mask 0x6 means vm (0x2) or full refresh (0x4). Example: after only setVm, dirtyFlags is
        // 0x2, so 0x2 & 0x6 is nonzero here, but 0x2 & 0x5 is zero below and 0x2 & 0x4 is zero at
        // the status bar step.
        if ((dirtyFlags & 0x6L) != 0) {
            // With a null vm, all three locals stay null and the three views below lose their
            // listeners.
            if (vm != null) {
                // read vm::onCloseEvent
                vmOnCloseEventAndroidViewViewOnClickListener = ((mVmOnCloseEventAndroidViewViewOnClickListener == null) ? (mVmOnCloseEventAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mVmOnCloseEventAndroidViewViewOnClickListener).setValue(vm);
            }
            if (vm != null) {
                // read vm::onActionPlayOrPauseEvent
                vmOnActionPlayOrPauseEventAndroidViewViewOnClickListener = ((mVmOnActionPlayOrPauseEventAndroidViewViewOnClickListener == null) ? (mVmOnActionPlayOrPauseEventAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mVmOnActionPlayOrPauseEventAndroidViewViewOnClickListener).setValue(vm);
            }
            if (vm != null) {
                // read vm::onActionNextEvent
                vmOnActionNextEventAndroidViewViewOnClickListener = ((mVmOnActionNextEventAndroidViewViewOnClickListener == null) ? (mVmOnActionNextEventAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mVmOnActionNextEventAndroidViewViewOnClickListener).setValue(vm);
            }
        }
        // Mask 0x5 means fragment (0x1) or full refresh (0x4).
        if ((dirtyFlags & 0x5L) != 0) {
            if (fragment != null) {
                // read fragment::onClick
                fragmentOnClickAndroidViewViewOnClickListener = ((mFragmentOnClickAndroidViewViewOnClickListener == null) ? (mFragmentOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mFragmentOnClickAndroidViewViewOnClickListener).setValue(fragment);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // The close and next listeners go to the id-less image views in slots 2 and 8.
            this.mboundView2.setOnClickListener(vmOnCloseEventAndroidViewViewOnClickListener);
            this.actionPlayerIb.setOnClickListener(vmOnActionPlayOrPauseEventAndroidViewViewOnClickListener);
            this.mboundView8.setOnClickListener(vmOnActionNextEventAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // One listener instance serves all four rows; the fragment's onClick receives the
            // clicked view as its argument.
            this.llCollect.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.llDown.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.llShare.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.llClockClose.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
        }
        // Only a full refresh (0x4) reaches this block, so no variable change redoes the status
        // bar.
        if ((dirtyFlags & 0x4L) != 0) {
            // Both calls go through the AppComponent adapters with values taken from ViewUtils;
            // mBindingComponent is non-null here because the constructor checked it.
            this.mBindingComponent.getAppComponent().setVisibility(this.statusBar, com.ralnozo.core.utils.ViewUtils.checkSupportImmerseStateBar());
            this.mBindingComponent.getAppComponent().setHeight(this.statusBar, com.ralnozo.core.utils.ViewUtils.getStatusBarHeight());
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.telredor.radio.module.playing.vm.PlayingViewModel value;
        /**
         * Retargets the cached instance; returning null for a null value makes the caller install
         * no listener.
         */
        public OnClickListenerImpl setValue(com.telredor.radio.module.playing.vm.PlayingViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The target is non-null whenever this instance is attached, because setValue returns
            // this instance only for a non-null value.
            this.value.onCloseEvent(arg0); 
        }
    }
    /**
     * Forwards clicks to PlayingFragment.onClick; one instance is shared by the collect, download,
     * share and clock-close rows.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.telredor.radio.module.playing.ui.PlayingFragment value;
        public OnClickListenerImpl1 setValue(com.telredor.radio.module.playing.ui.PlayingFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0); 
        }
    }
    /**
     * Forwards clicks on actionPlayerIb to the view model's play/pause handler.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.telredor.radio.module.playing.vm.PlayingViewModel value;
        public OnClickListenerImpl2 setValue(com.telredor.radio.module.playing.vm.PlayingViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onActionPlayOrPauseEvent(arg0); 
        }
    }
    /**
     * Forwards clicks on the slot 8 image view to the view model's next handler.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.telredor.radio.module.playing.vm.PlayingViewModel value;
        public OnClickListenerImpl3 setValue(com.telredor.radio.module.playing.vm.PlayingViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onActionNextEvent(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
}
