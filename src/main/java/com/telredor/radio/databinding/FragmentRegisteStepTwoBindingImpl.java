/*
 * Binds the registration step-two layout. It finds the layout's views by tag and id, puts one
 * click listener that forwards to the bound fragment on five views, and sizes and shows or hides
 * the status bar view through an AppComponent taken from the binding component. Setters and the
 * included title bar record what changed as bits in mDirtyFlags: 0x2 for a new fragment, 0x4 for a
 * full refresh, 0x1 for a title bar change. executeBindings reads and clears these bits and redoes
 * only the affected work. The title bar binding is invalidated, rebound and given the lifecycle
 * owner along with this one.
 */
package com.telredor.radio.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.telredor.radio.application.bind.AppComponent;

public class FragmentRegisteStepTwoBindingImpl extends FragmentRegisteStepTwoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 16 slots cover binding indices 0 through 15. The include at slot 6 puts the title
        // bar binding in slot 8, and the id map below fills slots 9 to 15 with views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(6, 
            new String[] {"include_title_bar"},
            new int[] {8},
            new int[] {com.telredor.radio.R.layout.include_title_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.telredor.radio.R.id.tv_registe_title, 9);
        sViewsWithIds.put(com.telredor.radio.R.id.tv_notice, 10);
        sViewsWithIds.put(com.telredor.radio.R.id.edt_register_uname, 11);
        sViewsWithIds.put(com.telredor.radio.R.id.pwdedt_pwd, 12);
        sViewsWithIds.put(com.telredor.radio.R.id.edt_register_phone, 13);
        sViewsWithIds.put(com.telredor.radio.R.id.edt_register_code, 14);
        sViewsWithIds.put(com.telredor.radio.R.id.vw_code, 15);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // listeners
    private OnClickListenerImpl mFragmentOnClickAndroidViewViewOnClickListener;

    public FragmentRegisteStepTwoBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns an array indexed by these slots; the
        // private constructor casts its entries into the typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentRegisteStepTwoBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observed local field, the title bar binding, which onFieldChange
        // receives as field 0.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.EditText) bindings[14]
            , (android.widget.EditText) bindings[13]
            , (android.widget.EditText) bindings[11]
            , (android.widget.LinearLayout) bindings[6]
            , (com.telredor.radio.view.PasswordEditText) bindings[12]
            , (android.widget.ImageView) bindings[7]
            , (com.telredor.radio.databinding.IncludeTitleBarBinding) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[15]
            );
        // A binding component that provides AppComponent is required, because executeBindings
        // calls getAppComponent on it. Inflating through the default-component overloads therefore
        // needs DataBindingUtil's default component set first.
        ensureBindingComponentIsNotNull(AppComponent.class);
        // Clears the tags that mapBindings used to find these views, now that they are held in
        // fields.
        btnNext.setTag(null);
        btnVerifyCode.setTag(null);
        this.content.setTag(null);
        this.llTitleLayout.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.statusBar.setTag(null);
        this.tvPrivacyPolicy.setTag(null);
        this.tvPrivacyPolicyOne.setTag(null);
        // Records this binding on the root view so DataBindingUtil.getBinding can find it from
        // that view later.
        setRootTag(root);
        // Schedules the first full pass, so the status bar sizing runs even if no fragment is ever
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x4 alone is enough because both masks in
                // executeBindings include that bit (0x6 is 0x2 plus 0x4), so every branch runs.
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
        // Pending work in the title bar counts as pending here, since this binding runs the title
        // bar's bindings at the end of its own pass.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 39 is the binding id of the "fragment" variable
        if (39 == variableId) {
            setFragment((com.telredor.radio.module.register_login.RegisterStepTwoFragment) variable);
        }
        else {
            // Any other id is not a variable of this layout, and returning false tells the caller
            // it was not applied.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.telredor.radio.module.register_login.RegisterStepTwoFragment Fragment) {
        this.mFragment = Fragment;
        // Locked on the same monitor that executeBindings uses to read and clear mDirtyFlags, so
        // this bit cannot be lost between that read and clear.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of the fragment property, then asks for a pass that will see bit 0x2.
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included title bar uses the same lifecycle owner as this binding.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field 0 is the title bar binding registered in the constructor.
                return onChangeTitleBar((com.telredor.radio.databinding.IncludeTitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(com.telredor.radio.databinding.IncludeTitleBarBinding TitleBar, int fieldId) {
        // field id 0 stands for any change of the included binding
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true reports the change as handled, so the base class requests a rebind.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and then zeroes the flags under the lock. A setter that runs during this pass
            // sets bits for a later pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener fragmentOnClickAndroidViewViewOnClickListener = null;
        com.telredor.radio.module.register_login.RegisterStepTwoFragment fragment = mFragment;
        int fragmentStatusBarHeight = 0;

        // Runs for a new fragment or a full refresh. With dirtyFlags of 0x2, only this block and
        // its twin below run; 0x4 also triggers the status bar blocks.
        if ((dirtyFlags & 0x6L) != 0) {



                // read (fragment) != (null)
                boolean fragmentJavaLangObjectNull = (fragment) != (null);
            if (fragmentJavaLangObjectNull) {




                // One listener instance is created lazily and reused, and setValue swaps the
                // fragment it forwards to. When the fragment is null, this block is skipped and
                // the listener local stays null, so the calls below clear the click listeners.
                if (mFragmentOnClickAndroidViewViewOnClickListener == null) {
                    mFragmentOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                fragmentOnClickAndroidViewViewOnClickListener = mFragmentOnClickAndroidViewViewOnClickListener.setValue(fragment);
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {



                // read ViewUtils.getStatusBarHeight()
                fragmentStatusBarHeight = com.ralnozo.core.utils.ViewUtils.getStatusBarHeight();
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.btnNext.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.btnVerifyCode.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.content.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.tvPrivacyPolicy.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.tvPrivacyPolicyOne.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Visibility and height are applied through the AppComponent rather than on the view
            // directly, using the height read earlier in this same pass.
            this.mBindingComponent.getAppComponent().setVisibility(this.statusBar, com.ralnozo.core.utils.ViewUtils.checkSupportImmerseStateBar());
            this.mBindingComponent.getAppComponent().setHeight(this.statusBar, fragmentStatusBarHeight);
        }
        // Runs the title bar's pending bindings whatever bits were set, which is how a title bar
        // change (bit 0x1) gets applied.
        executeBindingsOn(titleBar);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.telredor.radio.module.register_login.RegisterStepTwoFragment value;
        /**
         * Returns null for a null fragment, so the caller installs no listener rather than one
         * with nothing to forward to.
         */
        public OnClickListenerImpl setValue(com.telredor.radio.module.register_login.RegisterStepTwoFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // executeBindings calls setValue only with a non-null fragment, so any listener it
            // installs has a fragment to forward to.
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
