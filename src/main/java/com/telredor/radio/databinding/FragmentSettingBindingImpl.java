/*
 * Concrete binding for fragment_setting. It fills four slots from the inflated tree and turns the
 * labelDate variable into the visibility of flowLabel. The mDirtyFlags bit mask, guarded by
 * synchronized(this), uses 0x1 for a title bar change, 0x2 for a new labelDate and 0x4 for a full
 * refresh. setLabelDate and invalidateAll set bits and request a rebind. executeBindings then
 * reads labelDate once, hides flowLabel when it is null and shows it otherwise, and finally runs
 * the title bar's bindings.
 */
package com.telredor.radio.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.telredor.radio.R;

/**
 * Slots (variable labelDate sets flow_label's visibility): 0 is the root LinearLayout, 1 titleBar (included include_title_bar), 2 flowLabel, 3 llSet.
 */
public class FragmentSettingBindingImpl extends FragmentSettingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots, the same count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The root at slot 0 includes include_title_bar, whose binding fills slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"include_title_bar"},
            new int[] {1},
            new int[] {R.layout.include_title_bar});
        // Only ll_set is looked up by id, into slot 3. flowLabel fills slot 2 without an entry
        // here, and the constructor clears its tag as it does for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_set, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentSettingBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentSettingBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the title bar. The arguments are slot 2 as flowLabel, slot 3
        // as llSet and slot 1 as titleBar.
        super(bindingComponent, root, 1
            , (com.zhy.view.flowlayout.TagFlowLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (com.telredor.radio.databinding.IncludeTitleBarBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.flowLabel.setTag(null);
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Begins with the refresh bit set, so flowLabel's visibility is applied on the first pass
        // even if labelDate is never set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Here the refresh bit is 0x4, because 0x2 is taken by labelDate.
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
        // Variable id 46 is the only id this binding accepts. It is routed to setLabelDate.
        if (46 == variableId) {
            setLabelDate((com.ralnozo.core.bean.app.FancyBean) variable);
        }
        else {
            // Any other id is left untouched and reported as not set.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLabelDate(@Nullable com.ralnozo.core.bean.app.FancyBean LabelDate) {
        // Stored before the flag is set, so the next pass reads the new value.
        this.mLabelDate = LabelDate;
        synchronized(this) {
            // Bit 0x2 marks labelDate as changed. It is OR-ed in so other pending bits are kept.
            mDirtyFlags |= 0x2L;
        }
        // Tells property listeners that variable 46 changed.
        notifyPropertyChanged(46);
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
                // Only local field 0, the title bar, is observed.
                return onChangeTitleBar((com.telredor.radio.databinding.IncludeTitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(com.telredor.radio.databinding.IncludeTitleBarBinding TitleBar, int fieldId) {
        // Field id 0 sets bit 0x1 and reports a change. Other ids are ignored.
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
            // Copies and clears the mask under the lock, so changes made during the pass are kept
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Read once into a local, so the null test and the resulting visibility use the same
        // value.
        com.ralnozo.core.bean.app.FancyBean labelDate = mLabelDate;
        boolean labelDateJavaLangObjectNull = false;
        int labelDateJavaLangObjectNullViewGONEViewVISIBLE = 0;

        // 0x6 is labelDate (0x2) or refresh (0x4). For example, setLabelDate(null) sets 0x2, 0x2 &
        // 0x6 is non-zero, labelDate is null, and flowLabel gets GONE. A non-null bean gives
        // VISIBLE, and a title bar change alone (0x1) leaves the visibility as it was.
        if ((dirtyFlags & 0x6L) != 0) {



                // read labelDate == null
                labelDateJavaLangObjectNull = (labelDate) == (null);
            if((dirtyFlags & 0x6L) != 0) {
                if(labelDateJavaLangObjectNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read labelDate == null ? View.GONE : View.VISIBLE
                labelDateJavaLangObjectNullViewGONEViewVISIBLE = ((labelDateJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            this.flowLabel.setVisibility(labelDateJavaLangObjectNullViewGONEViewVISIBLE);
        }
        // Runs on every pass, after the visibility update, whatever the flags say.
        executeBindingsOn(titleBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleBar
        flag 1 (0x2L): labelDate
        flag 2 (0x4L): null
        flag 3 (0x8L): labelDate == null ? View.GONE : View.VISIBLE
        flag 4 (0x10L): labelDate == null ? View.GONE : View.VISIBLE
    flag mapping end*/
}
