/*
 * Implements the binding for a layout whose root FrameLayout is slot 0, while slots 1 to 45 hold
 * its views and the binding of an included pop_channel_list layout. Static tables tell mapBindings
 * where the include goes and which view ids fill which slots. The constructor hands the array to
 * the superclass and observes the included binding as local field 0. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings act on this binding and then on
 * popChannelList. Its only expressions set the status bar view's visibility and height through the
 * binding component's AppComponent, so a component must be supplied.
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
 * Slots: 0 is the root FrameLayout, 1 statusBar, 2 popChannelFrame, 3 popChannelList (included
 * pop_channel_list), 4 tvLogOut, 5 tvRmTop, 6 setRemoteControl, 7 rlContent, 8 flTop, 9
 * iconRmClose, 10 tvHardwareVolume, 11 ivCover, 12 tvProgramName, 13 tvMusicname, 14
 * tvMusicartists, 15 tvArtistsname, 16 progress, 17 llRmChannel, 18 tvRmChannelNumber, 19
 * tvRmChannelName, 20 tvChannelNameRemote, 21 tvVolumeSubtract, 22 ryIvRmPlay, 23 ivRmPlay, 24
 * ryIvRmNext, 25 ivRmNext, 26 tvVolumePlus, 27 ivRmVolume, 28 ivCollect, 29 ivShare, 30 ivExit, 31
 * flBottom, 32 tvChannel, 33 rlPopLayout, 34 tvPopTitleHint, 35 tvPopTitle, 36 tvPopSubtitleHint,
 * 37 tvPopSubtitle, 38 tvPopSubtitleHint2, 39 tvPopSubtitle2, 40 tvPopProgramName, 41
 * tvPopMusicName, 42 ivRmPopPlay, 43 ivRmPopNext, 44 ivRmPopVolume, 45 ivPopShare.
 */
public class FragmentRemoteControlBindingImpl extends FragmentRemoteControlBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 46 slots: 0 for the root and 1 to 45 as listed in the class comment.
        sIncludes = new ViewDataBinding.IncludedLayouts(46);
        // The view in slot 2 contains an include of pop_channel_list, whose binding mapBindings
        // places in slot 3.
        sIncludes.setIncludes(2, 
            new String[] {"pop_channel_list"},
            new int[] {3},
            new int[] {R.layout.pop_channel_list});
        // Views found by id are mapped to slots 4 to 45. Slots 1 and 2 are missing here because
        // those views are located through their binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_log_out, 4);
        sViewsWithIds.put(R.id.tv_rm_top, 5);
        sViewsWithIds.put(R.id.set_remote_control, 6);
        sViewsWithIds.put(R.id.rl_content, 7);
        sViewsWithIds.put(R.id.fl_top, 8);
        sViewsWithIds.put(R.id.icon_rm_close, 9);
        sViewsWithIds.put(R.id.tv_hardware_volume, 10);
        sViewsWithIds.put(R.id.iv_cover, 11);
        sViewsWithIds.put(R.id.tv_program_name, 12);
        sViewsWithIds.put(R.id.tv_musicname, 13);
        sViewsWithIds.put(R.id.tv_musicartists, 14);
        sViewsWithIds.put(R.id.tv_artistsname, 15);
        sViewsWithIds.put(R.id.progress, 16);
        sViewsWithIds.put(R.id.ll_rm_channel, 17);
        sViewsWithIds.put(R.id.tv_rm_channel_number, 18);
        sViewsWithIds.put(R.id.tv_rm_channel_name, 19);
        sViewsWithIds.put(R.id.tv_channel_name_remote, 20);
        sViewsWithIds.put(R.id.tv_volume_subtract, 21);
        sViewsWithIds.put(R.id.ry_iv_rm_play, 22);
        sViewsWithIds.put(R.id.iv_rm_play, 23);
        sViewsWithIds.put(R.id.ry_iv_rm_next, 24);
        sViewsWithIds.put(R.id.iv_rm_next, 25);
        sViewsWithIds.put(R.id.tv_volume_plus, 26);
        sViewsWithIds.put(R.id.iv_rm_volume, 27);
        sViewsWithIds.put(R.id.iv_collect, 28);
        sViewsWithIds.put(R.id.iv_share, 29);
        sViewsWithIds.put(R.id.iv_exit, 30);
        sViewsWithIds.put(R.id.fl_bottom, 31);
        sViewsWithIds.put(R.id.tv_channel, 32);
        sViewsWithIds.put(R.id.rl_pop_layout, 33);
        sViewsWithIds.put(R.id.tv_pop_title_hint, 34);
        sViewsWithIds.put(R.id.tv_pop_title, 35);
        sViewsWithIds.put(R.id.tv_pop_subtitle_hint, 36);
        sViewsWithIds.put(R.id.tv_pop_subtitle, 37);
        sViewsWithIds.put(R.id.tv_pop_subtitle_hint2, 38);
        sViewsWithIds.put(R.id.tv_pop_subtitle2, 39);
        sViewsWithIds.put(R.id.tv_pop_program_name, 40);
        sViewsWithIds.put(R.id.tv_pop_music_name, 41);
        sViewsWithIds.put(R.id.iv_rm_pop_play, 42);
        sViewsWithIds.put(R.id.iv_rm_pop_next, 43);
        sViewsWithIds.put(R.id.iv_rm_pop_volume, 44);
        sViewsWithIds.put(R.id.iv_pop_share, 45);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentRemoteControlBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
    }
    private FragmentRemoteControlBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves observed field 0 for popChannelList. The arguments are not
        // in slot order, so each index must be the slot of the view meant for that position; for
        // example, the first argument is bindings[31], which is slot 31, flBottom.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.FrameLayout) bindings[2]
            , (com.telredor.radio.databinding.PopChannelListBinding) bindings[3]
            , (android.widget.ProgressBar) bindings[16]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[33]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[5]
            , (android.widget.FrameLayout) bindings[26]
            , (android.widget.FrameLayout) bindings[21]
            );
        // executeBindings calls mBindingComponent.getAppComponent(), so construction checks up
        // front that a binding component was supplied rather than failing during a later rebind.
        ensureBindingComponentIsNotNull(AppComponent.class);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // statusBar and popChannelFrame were mapped through their binding tags, which are cleared
        // here just as the root's is.
        this.popChannelFrame.setTag(null);
        this.statusBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full rebind; bit 0x1 is reserved for changes reported by
                // popChannelList.
                mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated too, so its own views are rebuilt in the same pass.
        popChannelList.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, since executeBindings runs
        // it.
        if (popChannelList.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included binding observes with the same lifecycle.
        popChannelList.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included popChannelList; any other id is not observed and yields
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangePopChannelList((com.telredor.radio.databinding.PopChannelListBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePopChannelList(com.telredor.radio.databinding.PopChannelListBinding PopChannelList, int fieldId) {
        // Field id 0 is data binding's catch-all id for a change to the whole observable. Only
        // that id marks bit 0x1, and returning true lets the base class schedule a rebind.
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
            // Snapshot and reset under the lock; flags raised after this point wait for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {
            // Runs only when bit 0x2 was in the snapshot, which means after invalidateAll (the
            // constructor calls it). A snapshot of 0x1 alone, set by onChangePopChannelList, skips
            // both calls because 0x1 & 0x2 is 0. Visibility comes from
            // ViewUtils.checkSupportImmerseStateBar() and height from
            // ViewUtils.getStatusBarHeight().
            this.mBindingComponent.getAppComponent().setVisibility(this.statusBar, com.ralnozo.core.utils.ViewUtils.checkSupportImmerseStateBar());
            this.mBindingComponent.getAppComponent().setHeight(this.statusBar, com.ralnozo.core.utils.ViewUtils.getStatusBarHeight());
        }
        // Runs the included binding's pending bindings on every pass, after this binding's own.
        executeBindingsOn(popChannelList);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): popChannelList
        flag 1 (0x2L): null
    flag mapping end*/
}
