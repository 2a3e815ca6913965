/*
 * Wires the inflated find-password step three layout to its FindPwdThreeFragment and to the
 * included title bar binding. Changes are tracked in a bit mask: 0x1 for a title bar change, 0x2
 * for a new fragment and 0x4 for a full invalidate. Setters and invalidateAll raise bits and
 * request a rebind, and executeBindings later takes the mask and clears it under the same lock. If
 * bit 0x2 or 0x4 is set, it attaches a reused click listener that forwards the done button's
 * clicks to the fragment. Every pass ends by running the title bar's own pending bindings.
 */
package com.telredor.radio.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.telredor.radio.R;

/**
 * Slots: 0 is the root LinearLayout, 1 btnDone, 2 titleBar (included include_title_bar), 3 edtPwd,
 * 4 pwdEdt.
 */
public class FragmentFindPwdThreeBindingImpl extends FragmentFindPwdThreeBinding  {

    /**
     * Describes one include inside the root view, slot 0: the include_title_bar layout, whose
     * binding is placed in slot 2.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized 5 to match the number of binding slots that mapBindings fills.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"include_title_bar"},
            new int[] {2},
            new int[] {R.layout.include_title_bar});
        // Views found by resource id rather than by binding tag, with their slots: edt_pwd in 3
        // and pwd_edt in 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.edt_pwd, 3);
        sViewsWithIds.put(R.id.pwd_edt, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private OnClickListenerImpl mFindpwdthreeOnClickAndroidViewViewOnClickListener;

    public FragmentFindPwdThreeBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns a 5-element array laid out by the slot
        // numbers in the class comment.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentFindPwdThreeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count, because the title bar is the only observed field,
        // with local id 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[1]
            , (android.widget.EditText) bindings[3]
            , (com.telredor.radio.view.PasswordEditText) bindings[4]
            , (com.telredor.radio.databinding.IncludeTitleBarBinding) bindings[2]
            );
        // Clears the tag used to locate the button while mapping, as the lookup is already done.
        this.btnDone.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so that a later bind on the same root can find it.
        setRootTag(root);
        // Runs after the field initializer, so the all-ones starting mask is replaced by 0x4
        // before the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x4, which executeBindings tests through the mask 0x6, so a full
                // invalidate still rebuilds the button listener.
                mDirtyFlags = 0x4L;
        }
        // The included binding keeps its own dirty state, so it has to be invalidated separately.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the lock because setters can raise bits from another thread.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the title bar counts as pending here too, since executeBindings runs it.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 24 is accepted; any other id leaves the binding unchanged and returns false, so
        // the caller can tell it was not applied.
        if (24 == variableId) {
            setFindpwdthree((com.telredor.radio.module.register_login.FindPwdThreeFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFindpwdthree(@Nullable com.telredor.radio.module.register_login.FindPwdThreeFragment Findpwdthree) {
        this.mFindpwdthree = Findpwdthree;
        synchronized(this) {
            // Raises bit 0x2, which the 0x6 check in executeBindings then sees.
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that property 24 changed, before the rebind is queued.
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the title bar binding; no other field is observed, so every other id
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((com.telredor.radio.databinding.IncludeTitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(com.telredor.radio.databinding.IncludeTitleBarBinding TitleBar, int fieldId) {
        // Only a change reported with field id 0 marks the title bar dirty; other ids are ignored
        // and return false.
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
        // Copies and clears the mask in one locked step, so a bit raised while bindings run is
        // kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telredor.radio.module.register_login.FindPwdThreeFragment findpwdthree = mFindpwdthree;
        OnClickListenerImpl findpwdthreeOnClickAndroidViewViewOnClickListener = null;

        // Example: after invalidateAll the mask is 0x4, and 0x4 & 0x6 is 0x4, so this block runs;
        // a title bar change alone gives 0x1 & 0x6 = 0 and leaves the listener as it is.
        if ((dirtyFlags & 0x6L) != 0) {
            // With no fragment the local listener stays null, so the button's click listener is
            // cleared below.
            if (findpwdthree != null) {
                // read findpwdthree::onClick
                findpwdthreeOnClickAndroidViewViewOnClickListener = ((mFindpwdthreeOnClickAndroidViewViewOnClickListener == null) ? (mFindpwdthreeOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mFindpwdthreeOnClickAndroidViewViewOnClickListener).setValue(findpwdthree);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // Runs only when the fragment or a full invalidate changed; it passes null when there
            // is no fragment.
            this.btnDone.setOnClickListener(findpwdthreeOnClickAndroidViewViewOnClickListener);
        }
        // Runs after this binding's own work, whether or not any of its bits were set.
        executeBindingsOn(titleBar);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.telredor.radio.module.register_login.FindPwdThreeFragment value;
        /**
         * Returns null for a null fragment, so no listener that forwards to null gets installed.
         */
        public OnClickListenerImpl setValue(com.telredor.radio.module.register_login.FindPwdThreeFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Every click is handed to the fragment's onClick along with the clicked view.
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleBar
        flag 1 (0x2L): findpwdthree
        flag 2 (0x4L): null
    flag mapping end*/
}
