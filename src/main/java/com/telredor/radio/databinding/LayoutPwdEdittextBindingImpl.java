/*
 * Binds the password-entry layout: its root FrameLayout, an EditText and a TextView are looked up
 * once at construction and passed to the parent binding, and one variable holding a PwdEditText
 * can be stored. The constructor maps the views, clears the root's tag, tags the root with this
 * binding and then marks everything dirty so a first rebind is requested. No expression in the
 * layout reads the stored variable, so executeBindings only takes and clears the dirty flags under
 * the lock.
 */
package com.telredor.radio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.telredor.radio.R;
import com.telredor.radio.view.PwdEditText;

public class LayoutPwdEdittextBindingImpl extends LayoutPwdEdittextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The numbers are slots in the array built by mapBindings; slot 0 holds the root view, so
        // the tagged views start at 1 and the array size passed below is 3.
        sViewsWithIds.put(R.id.edt_text, 1);
        sViewsWithIds.put(R.id.tv_show_hide, 2);
    }
    @NonNull
    private final FrameLayout mboundView0;

    public LayoutPwdEdittextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutPwdEdittextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (EditText) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any earlier pending bits are replaced by the single
                // full-invalidation bit 0x2.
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
        // Variable id 45 is the only one accepted; any other id leaves the binding unchanged and
        // returns false.
        if (45 == variableId) {
            setClazz((PwdEditText) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClazz(@Nullable PwdEditText Clazz) {
        this.mClazz = Clazz;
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
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
