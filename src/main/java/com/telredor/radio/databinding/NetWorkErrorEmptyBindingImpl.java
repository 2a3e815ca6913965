/*
 * Concrete binding for the network-error or empty-state layout. It observes two objects by local
 * field id, slot 0 for the ImmerseViewModel and slot 1 for the included title bar binding, and a
 * change to either sets a bit in mDirtyFlags. executeBindings takes and clears those bits under
 * the lock and sets the status bar image from the model's immerseDrawable when bit 0, 2 or 3 is
 * set. On a full invalidation it also applies the status bar's visibility and height through the
 * AppComponent of the binding component. It always finishes by running the title bar's own
 * bindings.
 */
package com.telredor.radio.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telredor.radio.R;
import com.telredor.radio.application.bind.AppComponent;
import com.telredor.radio.module.app.ImmerseViewModel;
import com.ralnozo.core.utils.ViewUtils;

public class NetWorkErrorEmptyBindingImpl extends NetWorkErrorEmptyBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots: 0 the root RelativeLayout, 1 the bar, 2 the status bar, 3 the included title
        // bar binding, 4 the normal container and 5 the toast; include_title_bar sits inside slot
        // 1 and its binding goes into slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"include_title_bar"},
            new int[] {3},
            new int[] {R.layout.include_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.normal_container, 4);
        sViewsWithIds.put(R.id.toast, 5);
    }

    public NetWorkErrorEmptyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private NetWorkErrorEmptyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields, matching the two cases handled in
        // onFieldChange.
        super(bindingComponent, root, 2
            , (LinearLayout) bindings[1]
            , (FrameLayout) bindings[4]
            , (RelativeLayout) bindings[0]
            , (ImageView) bindings[2]
            , (IncludeTitleBarBinding) bindings[3]
            , (TextView) bindings[5]
            );
        // Throws at construction when no binding component was supplied, since executeBindings
        // calls getAppComponent on it.
        ensureBindingComponentIsNotNull(AppComponent.class);
        this.Bar.setTag(null);
        this.stateContainer.setTag(null);
        this.statusBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 3 (0x8) marks a full rebind; the title bar is invalidated too, so both
                // refresh together.
                mDirtyFlags = 0x8L;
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
        // Pending work in the included title bar also counts as pending here.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 28 is accepted; any other id returns false and leaves the state
        // unchanged.
        if (28 == variableId) {
            setInmmerseVm((ImmerseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInmmerseVm(@Nullable ImmerseViewModel InmmerseVm) {
        // Registers the new model in observation slot 0, which drops the listener on any earlier
        // model, before storing the field.
        updateRegistration(0, InmmerseVm);
        this.mInmmerseVm = InmmerseVm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces the change under the same id 28, then schedules executeBindings with bit 0
        // set.
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the nested binding observes with the same lifecycle as this one.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInmmerseVm((ImmerseViewModel) object, fieldId);
            case 1 :
                return onChangeTitleBar((IncludeTitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInmmerseVm(ImmerseViewModel InmmerseVm, int fieldId) {
        // fieldId 0 means the whole model changed (bit 0) and 48 means only immerseDrawable
        // changed (bit 2); either one causes the drawable to be read again.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 48) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleBar(IncludeTitleBarBinding TitleBar, int fieldId) {
        // Only a whole-object change of the title bar sets bit 1; the title bar is rebound at the
        // end of executeBindings in every case.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
        Drawable inmmerseVmImmerseDrawable = null;
        ImmerseViewModel inmmerseVm = mInmmerseVm;

        // Mask 0xd covers bits 0, 2 and 3: a new model, a changed immerseDrawable or a full
        // invalidation. Example: after setInmmerseVm the flags are 0x1, and 0x1 & 0xd is nonzero,
        // so the drawable is read again; a title-bar change alone gives 0x2 & 0xd = 0 and the
        // image is left alone. With a null model the image is set to null.
        if ((dirtyFlags & 0xdL) != 0) {
                if (inmmerseVm != null) {
                    // read inmmerseVm.immerseDrawable
                    inmmerseVmImmerseDrawable = inmmerseVm.getImmerseDrawable();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.statusBar, inmmerseVmImmerseDrawable);
        }
        // Runs only on a full invalidation (bit 3), which the constructor triggers; visibility and
        // height come from ViewUtils, not from the model, so a model change does not apply them
        // again.
        if ((dirtyFlags & 0x8L) != 0) {
                mBindingComponent.getAppComponent().setVisibility(this.statusBar, ViewUtils.checkSupportImmerseStateBar());
                mBindingComponent.getAppComponent().setHeight(this.statusBar, ViewUtils.getStatusBarHeight());
        }
        // Runs the included binding's pending work after this binding's own views are updated.
        executeBindingsOn(titleBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): inmmerseVm
        flag 1 (0x2L): titleBar
        flag 2 (0x4L): immerseDrawable
        flag 3 (0x8L): null
    flag mapping end*/
}
