/*
 * Concrete binding for the channel-list popup layout: construction maps four views into array
 * slots, hands them to the parent, tags the root and requests the first rebind. A click listener
 * can be set through variable id 21, but no expression in the layout reads it, so executeBindings
 * only takes and clears the dirty flags.
 */
package com.telredor.radio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telredor.radio.R;

public class PopChannelListBindingImpl extends PopChannelListBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root view, so the tagged views take slots 1 to 3 and the array size passed
        // below is 4.
        sViewsWithIds.put(R.id.tv_channel, 1);
        sViewsWithIds.put(R.id.tv_channel_pull, 2);
        sViewsWithIds.put(R.id.rclv_clock_close, 3);
    }

    public PopChannelListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PopChannelListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0], the root, is passed as clayout, which is why clayout is the view whose tag
        // is cleared below.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[0]
            , (RecyclerView) bindings[3]
            , (TextView) bindings[1]
            , (ImageView) bindings[2]
            );
        this.clayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with the single full-invalidation bit 0x2.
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
        // Id 21 is the only variable accepted; any other id returns false.
        if (21 == variableId) {
            setPopwindow((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPopwindow(@Nullable View.OnClickListener Popwindow) {
        // Stores the listener only; no dirty bit is set and no rebind is requested.
        this.mPopwindow = Popwindow;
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
