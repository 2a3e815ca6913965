/*
 * Wires the backdoor layout to the app's binding component. On each full pass it sets the
 * status-bar image's visibility and height from ViewUtils through AppComponent. Invalidation,
 * pending checks, lifecycle owner and execution are forwarded to the included title bar.
 * mapBindings fills eight slots: the root, statusBar by tag, the title bar through the include
 * table, and the five buttons and input through the id table. mDirtyFlags bit 0x2 means a full
 * rebind and bit 0x1 means the title bar reported a change; both are read and written under this
 * object's lock.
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
 * Slots: 0 is the root LinearLayout, 1 statusBar, 2 titleBar (included include_title_bar), 3 test,
 * 4 pre, 5 host, 6 input, 7 ok.
 */
public class BackdoorBindingImpl extends BackdoorBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the eight slots. Entry 0 says the root holds one include, tagged
        // include_title_bar, which goes to slot 2 and uses layout include_title_bar.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"include_title_bar"},
            new int[] {2},
            new int[] {R.layout.include_title_bar});
        sViewsWithIds = new SparseIntArray();
        // These five views are found by R.id and land in slots 3 to 7. statusBar in slot 1 is
        // found through its binding tag, which is why only its tag is cleared below.
        sViewsWithIds.put(R.id.test, 3);
        sViewsWithIds.put(R.id.pre, 4);
        sViewsWithIds.put(R.id.host, 5);
        sViewsWithIds.put(R.id.input, 6);
        sViewsWithIds.put(R.id.ok, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public BackdoorBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 must equal the highest slot index plus one, or bindings[7] would be out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private BackdoorBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, index 0, for the title bar. The casts follow the superclass parameter
        // order, not slot order: host slot 5, input 6, ok 7, pre 4, statusBar 1, test 3, titleBar
        // 2.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.Button) bindings[3]
            , (com.telredor.radio.databinding.IncludeTitleBarBinding) bindings[2]
            );
        // Checks for a binding component up front, because executeBindings calls getAppComponent
        // on mBindingComponent.
        ensureBindingComponentIsNotNull(AppComponent.class);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // statusBar was found by its binding tag; clearing it frees the view's tag.
        this.statusBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the catch-all bit that gates the statusBar work in executeBindings.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the child too, so a full rebind also redraws the title bar.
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
        // Pending work in the title bar counts as pending here, because executeBindings runs the
        // child as well.
        if (titleBar.hasPendingBindings()) {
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
        // Gives the title bar the same lifecycle owner as this binding.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the title bar; other ids return false and schedule nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((com.telredor.radio.databinding.IncludeTitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(com.telredor.radio.databinding.IncludeTitleBarBinding TitleBar, int fieldId) {
        // Only field id 0 marks bit 0x1 and returns true. Any other field id returns false.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {
            // Runs only when bit 0x2 is set. For example, dirtyFlags 0x3 runs it, while 0x1 alone
            // (a title bar change) skips it. The values come from ViewUtils and are applied by the
            // component's setVisibility and setHeight.
            this.mBindingComponent.getAppComponent().setVisibility(this.statusBar, com.ralnozo.core.utils.ViewUtils.checkSupportImmerseStateBar());
            this.mBindingComponent.getAppComponent().setHeight(this.statusBar, com.ralnozo.core.utils.ViewUtils.getStatusBarHeight());
        }
        // The title bar's pending bindings run after this binding's own work, in the same pass.
        executeBindingsOn(titleBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleBar
        flag 1 (0x2L): null
    flag mapping end*/
}
