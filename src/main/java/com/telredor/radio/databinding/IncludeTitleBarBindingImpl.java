/*
 * Binds the title bar layout to a TitleBarDisplay. setDisplay registers the display as observed
 * local field 0, and its later property changes arrive through onFieldChange, each setting its own
 * bit in mDirtyFlags. executeBindings copies and clears the bits under the object's lock. For each
 * of four outputs it reads the display only when that output's mask matches, then writes the back
 * icon visibility, the title text, the title visibility and the id-less view's visibility. Bit 0x1
 * (the display itself) and bit 0x20 (full rebind) are in every mask, so replacing the display or
 * invalidating refreshes all four.
 */
package com.telredor.radio.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.telredor.radio.R;

/**
 * Slots: 0 is the root LinearLayout, 1 ivPlayBack, 2 tvTitle, 3 a View with no id, 4 llTitlebar, 5
 * llBg, 6 tvSave.
 */
public class IncludeTitleBarBindingImpl extends IncludeTitleBarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only these three views are found by id. ivPlayBack, tvTitle and the id-less view in slot
        // 3 come through binding tags, which the constructor then clears.
        sViewsWithIds.put(R.id.ll_titlebar, 4);
        sViewsWithIds.put(R.id.ll_bg, 5);
        sViewsWithIds.put(R.id.tv_save, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Slot 3 view with no id. Its visibility is the inverse of display.isHideLine().
     */
    @NonNull
    private final android.view.View mboundView3;

    public IncludeTitleBarBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private IncludeTitleBarBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, slot 0, which holds the display.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        this.ivPlayBack.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-rebind bit and is included in all four masks below.
                mDirtyFlags = 0x20L;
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
        // 36 is the id that setDisplay announces. Any other id returns false and is ignored.
        if (36 == variableId) {
            setDisplay((com.telredor.radio.module.common.bean.TitleBarDisplay) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDisplay(@Nullable com.telredor.radio.module.common.bean.TitleBarDisplay Display) {
        // Swaps the observed object in slot 0, so the old display stops reporting and the new one,
        // if any, starts. This happens before the field and flags change.
        updateRegistration(0, Display);
        this.mDisplay = Display;
        synchronized(this) {
            // Bit 0x1 is in every mask, so a new display refreshes all four outputs.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDisplay((com.telredor.radio.module.common.bean.TitleBarDisplay) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDisplay(com.telredor.radio.module.common.bean.TitleBarDisplay Display, int fieldId) {
        // fieldId 0 means the whole display changed, and it sets the same bit as setDisplay.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 40) {
            // Field 40 sets 0x2, which only the 0x23 mask includes, so only ivPlayBack's
            // visibility is refreshed.
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 14) {
            // Field 14 sets 0x4, which only the 0x25 mask matches, so just the title text is
            // reset.
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 25) {
            // Field 25 sets 0x8, which only the 0x29 mask matches, so just tvTitle's visibility
            // changes.
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 19) {
            // Field 19 sets 0x10, which only the 0x31 mask matches, so just the id-less view's
            // visibility changes.
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // Unknown field ids leave the flags alone and report no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telredor.radio.module.common.bean.TitleBarDisplay display = mDisplay;
        boolean displayShowPlayBack = false;
        int displayShowPlayBackViewVISIBLEViewGONE = 0;
        java.lang.String displayTitle = null;
        boolean displayShowTvTitle = false;
        int displayShowTvTitleViewVISIBLEViewGONE = 0;
        boolean displayHideLine = false;
        int displayHideLineViewGONEViewVISIBLE = 0;

        // 0x23 is 0x20 | 0x2 | 0x1. For example, a change reported for field 40 leaves flags at
        // 0x2; 0x2 & 0x23 is nonzero, so isShowPlayBack is read and mapped to VISIBLE or GONE.
        if ((dirtyFlags & 0x23L) != 0) {
            // A null display keeps the default false, so the back icon ends up GONE.
            if (display != null) {
                // read display.isShowPlayBack()
                displayShowPlayBack = display.isShowPlayBack();
            }
            displayShowPlayBackViewVISIBLEViewGONE = ((displayShowPlayBack) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // A null display leaves displayTitle null, and that null is passed on to setText.
        if ((dirtyFlags & 0x25L) != 0) {
            if (display != null) {
                // read display.getTitle()
                displayTitle = display.getTitle();
            }
        }
        if ((dirtyFlags & 0x29L) != 0) {
            if (display != null) {
                // read display.isShowTvTitle()
                displayShowTvTitle = display.isShowTvTitle();
            }
            displayShowTvTitleViewVISIBLEViewGONE = ((displayShowTvTitle) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x31L) != 0) {
            if (display != null) {
                // read display.isHideLine()
                displayHideLine = display.isHideLine();
            }
            // The mapping is inverted: true hides the view and false shows it.
            displayHideLineViewGONEViewVISIBLE = ((displayHideLine) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x23L) != 0) {
            // The writes use the same masks as the reads, so a view is touched only when its value
            // was computed in this pass.
            this.ivPlayBack.setVisibility(displayShowPlayBackViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            // Goes through TextViewBindingAdapter.setText, which skips the write when the text is
            // unchanged.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, displayTitle);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            this.tvTitle.setVisibility(displayShowTvTitleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.mboundView3.setVisibility(displayHideLineViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): display
        flag 1 (0x2L): showPlayBack
        flag 2 (0x4L): title
        flag 3 (0x8L): showTvTitle
        flag 4 (0x10L): hideLine
        flag 5 (0x20L): null
    flag mapping end*/
}
