/*
 * Keeps two TextViews in step with a Music bean: tvMusicName shows its title and tvArtistName its
 * artist name. setBean, called directly or through setVariable with id 27, stores the bean, sets
 * dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2. When the library runs
 * executeBindings, the method takes and clears the flags under the object lock. If either bit is
 * set, it reads both strings from the bean and writes them to the views.
 */
package com.telredor.radio.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.telredor.radio.R;

/**
 * Slots: 0 is the root LinearLayout, 1 tvMusicName, 2 tvArtistName.
 */
public class ItemPlayerListLayoutBindingImpl extends ItemPlayerListLayoutBinding  {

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

    public ItemPlayerListLayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0 and the two TextViews at 1 and 2, found through their binding
        // tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemPlayerListLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes tvArtistName and slot 1 tvMusicName; swapping them would put the title in
        // the artist field.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the lookup tags on the bound TextViews so their plain tags are free for adapters
        // or other code.
        this.tvArtistName.setTag(null);
        this.tvMusicName.setTag(null);
        setRootTag(root);
        // Sets 0x2, so the first pass writes both texts even if setBean is never called; with no
        // bean both receive null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending 0x1, which loses nothing because 0x2 alone also passes
                // the 0x3 test in executeBindings.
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
        // Only id 27 is taken; a value that is not a Music throws ClassCastException, and any
        // other id returns false.
        if (27 == variableId) {
            setBean((com.ralnozo.core.bean.music.Music) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBean(@Nullable com.ralnozo.core.bean.music.Music Bean) {
        // The field is written before the lock, but the flag set under the lock is what
        // executeBindings checks.
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners of id 27, the same id that setVariable routes to this
        // method.
        notifyPropertyChanged(27);
        // Several setBean calls made before the pass runs collapse into one pass that uses the
        // last bean.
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
        // The bean is read once, after the flags are taken, so one pass uses a single bean even if
        // setBean runs meanwhile.
        com.ralnozo.core.bean.music.Music bean = mBean;
        java.lang.String beanTitle = null;
        java.lang.String beanArtistName = null;

        // Mask 0x3 covers both bits: after setBean the flags are 0x1, and 0x1 & 0x3 = 1, so both
        // getters run; a null bean leaves both strings null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (bean != null) {
                // read bean.getTitle()
                beanTitle = bean.getTitle();
            }
            if (bean != null) {
                // read bean.getArtistName()
                beanArtistName = bean.getArtistName();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // TextViewBindingAdapter.setText skips the write when the text is unchanged, and a
            // null string shows as empty text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvMusicName, beanTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvArtistName, beanArtistName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
    flag mapping end*/
}
