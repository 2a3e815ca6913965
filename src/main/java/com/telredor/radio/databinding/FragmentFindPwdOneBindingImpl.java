/*
 * Concrete binding for the first find-password step. mapBindings fills twelve slots: the root,
 * five views that carry expressions (1 to 5), the title bar include at 6, and five id-only views
 * (7 to 11). Three dirty bits drive executeBindings. 0x2, set by setFindpwdone, rewires one shared
 * click listener onto four views. 0x4, a full invalidate, also sets the status bar's visibility
 * and height through the component's AppComponent. 0x1 marks title bar changes, and the title bar
 * is executed at the end of every pass.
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
 * Slots: 0 is the root LinearLayout, 1 statusBar, 2 btnVerifyCode, 3 btnNext, 4 btnCall, 5
 * tvRegister, 6 titleBar (included include_title_bar), 7 edtLoginPhone, 8 edtRegisterCode, 9
 * edtPwd, 10 pwdEdt, 11 backdoorbtn.
 */
public class FragmentFindPwdOneBindingImpl extends FragmentFindPwdOneBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twelve slots in all; the title bar include is declared under the root, slot 0, and
        // stored at slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"include_title_bar"},
            new int[] {6},
            new int[] {R.layout.include_title_bar});
        // Slots 1 to 5 are not looked up by id; they are found by the binding tags that the
        // constructor clears below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.edt_login_phone, 7);
        sViewsWithIds.put(R.id.edt_register_code, 8);
        sViewsWithIds.put(R.id.edt_pwd, 9);
        sViewsWithIds.put(R.id.pwd_edt, 10);
        sViewsWithIds.put(R.id.backdoorbtn, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private OnClickListenerImpl mFindpwdoneOnClickAndroidViewViewOnClickListener;

    public FragmentFindPwdOneBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentFindPwdOneBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable field, which onFieldChange treats as local field 0, the
        // title bar.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[2]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[8]
            , (com.telredor.radio.view.PasswordEditText) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (com.telredor.radio.databinding.IncludeTitleBarBinding) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        // executeBindings dereferences mBindingComponent.getAppComponent(), so this check makes
        // construction fail when no binding component was supplied, rather than failing at the
        // first pass.
        ensureBindingComponentIsNotNull(AppComponent.class);
        // Clearing the binding tags on slots 1 to 5 and on the root leaves the root tag for
        // setRootTag to set next.
        this.btnCall.setTag(null);
        this.btnNext.setTag(null);
        this.btnVerifyCode.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.statusBar.setTag(null);
        this.tvRegister.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidate bit; because the masks below include it, a full
                // invalidate runs both the listener and the status bar branches.
                mDirtyFlags = 0x4L;
        }
        // The child is invalidated as well so its own expressions rerun on the next pass.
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
        // The child's pending work counts as pending for the parent.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 26 is the only variable id this binding accepts and the same id the setter passes to
        // notifyPropertyChanged; any other id returns false so the caller can tell the value was
        // not taken.
        if (26 == variableId) {
            setFindpwdone((com.telredor.radio.module.register_login.FindPwdOneFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFindpwdone(@Nullable com.telredor.radio.module.register_login.FindPwdOneFragment Findpwdone) {
        // Sets only 0x2, so the next pass rewires the listeners but does not touch the status bar.
        this.mFindpwdone = Findpwdone;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the included title bar the same owner; the superclass call alone covers only this
        // binding.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((com.telredor.radio.databinding.IncludeTitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(com.telredor.radio.databinding.IncludeTitleBarBinding TitleBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Only field id 0 sets bit 0x1; other ids report no change.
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
        // Example: after only setFindpwdone the flags are 0x2, so 0x2 & 0x6 is nonzero and the
        // listeners are rewired, while 0x2 & 0x4 is zero and the status bar is left alone; after
        // invalidateAll the flags are 0x4 and both branches run.
        com.telredor.radio.module.register_login.FindPwdOneFragment findpwdone = mFindpwdone;
        OnClickListenerImpl findpwdoneOnClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x6L) != 0) {
            // A single OnClickListenerImpl is created lazily and then reused with its target
            // replaced; when findpwdone is null the local stays null, and the calls below clear
            // any earlier listener.
            if (findpwdone != null) {
                // read findpwdone::onClick
                findpwdoneOnClickAndroidViewViewOnClickListener = ((mFindpwdoneOnClickAndroidViewViewOnClickListener == null) ? (mFindpwdoneOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mFindpwdoneOnClickAndroidViewViewOnClickListener).setValue(findpwdone);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // All four views share one listener, so FindPwdOneFragment.onClick receives the
            // clicked view and must tell the views apart itself.
            this.btnVerifyCode.setOnClickListener(findpwdoneOnClickAndroidViewViewOnClickListener);
            this.btnNext.setOnClickListener(findpwdoneOnClickAndroidViewViewOnClickListener);
            this.btnCall.setOnClickListener(findpwdoneOnClickAndroidViewViewOnClickListener);
            this.tvRegister.setOnClickListener(findpwdoneOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Runs only when bit 0x4 is set, which means in the constructor's first pass and after
            // each later invalidateAll; both values come from ViewUtils and are applied through
            // AppComponent.
            this.mBindingComponent.getAppComponent().setVisibility(this.statusBar, com.ralnozo.core.utils.ViewUtils.checkSupportImmerseStateBar());
            this.mBindingComponent.getAppComponent().setHeight(this.statusBar, com.ralnozo.core.utils.ViewUtils.getStatusBarHeight());
        }
        // Executes the title bar at the end of every pass, whichever bits were set.
        executeBindingsOn(titleBar);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Target of the click; setValue replaces it each time the variable changes.
         */
        private com.telredor.radio.module.register_login.FindPwdOneFragment value;
        public OnClickListenerImpl setValue(com.telredor.radio.module.register_login.FindPwdOneFragment value) {
            this.value = value;
            // Returning null for a null target means the listener is installed only while it has a
            // value, which onClick depends on because it calls value without a check.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view straight through to the stored FindPwdOneFragment.
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleBar
        flag 1 (0x2L): findpwdone
        flag 2 (0x4L): null
    flag mapping end*/
}
