/*
 * Shows a RadioBean's radio_name field in the TextView held at slot 1 under the root LinearLayout.
 * setBean, called directly or through setVariable with id 27, stores the bean, sets bit 0x1 and
 * requests a rebind, while invalidateAll sets bit 0x2. executeBindings takes and clears the flags
 * under the lock, then reads radio_name when either bit is set and passes it to
 * TextViewBindingAdapter.setText. radio_name is read as a plain field and never observed, so a
 * later change to it reaches the view only after another setBean or invalidateAll.
 */
package com.telredor.radio.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.telredor.radio.R;

/**
 * Slots: 0 is the root LinearLayout, 1 the radio's name (bean.radio_name).
 */
public class ItemRadioBindingImpl extends ItemRadioBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The name TextView has no public field in ItemRadioBinding, so it is reachable only here.
     */
    @NonNull
    private final android.widget.TextView mboundView1;

    public ItemRadioBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots are mapped: the root at 0 and the name TextView at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemRadioBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        // Clears the TextView's lookup tag, as for the root, so its plain tag is free.
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Sets 0x2 so the first pass writes the text; with no bean the TextView gets null, shown
        // as empty.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces a pending 0x1 without loss, since 0x2 also satisfies the 0x3 test in
                // executeBindings.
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
        // Only id 27 is accepted; a non-RadioBean value throws ClassCastException, and other ids
        // return false.
        if (27 == variableId) {
            setBean((com.ralnozo.core.bean.search.RadioBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBean(@Nullable com.ralnozo.core.bean.search.RadioBean Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // ORs the bit, so a pending 0x2 from invalidateAll survives the call.
            mDirtyFlags |= 0x1L;
        }
        // Fires a change for id 27, the same id that setVariable maps onto this method.
        notifyPropertyChanged(27);
        // Repeated calls before the scheduled pass collapse into one pass that uses the latest
        // bean.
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
            // Taking and zeroing the flags in one locked step keeps a flag raised during the pass
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralnozo.core.bean.search.RadioBean bean = mBean;
        java.lang.String beanRadioName = null;

        // Mask 0x3 tests both bits: flags 0x2 after invalidateAll give 0x2 & 0x3 = 2, so
        // radio_name is read again.
        if ((dirtyFlags & 0x3L) != 0) {
            if (bean != null) {
                // read bean.radio_name
                beanRadioName = bean.radio_name;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // The adapter leaves the view alone when the text is unchanged, which avoids needless
            // relayouts.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, beanRadioName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
    flag mapping end*/
}
