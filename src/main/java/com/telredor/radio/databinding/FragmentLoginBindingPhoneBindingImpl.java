/*
 * Binds the phone-binding login layout. A fixed id table and the constructor locate the views, and
 * the fragment given to setLogin becomes the click handler of five views. The status bar view is
 * sized and shown through the AppComponent of the binding component. Changes are kept as bits in
 * mDirtyFlags under the instance lock, and requestRebind schedules executeBindings, which copies
 * and clears those bits and runs only the steps they select. Bit 0x1 marks a new login fragment;
 * bit 0x2 marks a full refresh, which also recomputes the status bar.
 */
package com.telredor.radio.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.telredor.radio.R;
import com.telredor.radio.application.bind.AppComponent;
import com.ralnozo.core.utils.ViewUtils;

public class FragmentLoginBindingPhoneBindingImpl extends FragmentLoginBindingPhoneBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps view ids to slots 7 to 16 of the bindings array; slots 0 to 6 hold the root and the
        // six views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_title_layout, 7);
        sViewsWithIds.put(R.id.content, 8);
        sViewsWithIds.put(R.id.tv_login_title, 9);
        sViewsWithIds.put(R.id.binding_phone_login_txt, 10);
        sViewsWithIds.put(R.id.fl_content_pwd_code, 11);
        sViewsWithIds.put(R.id.ll_input_phone, 12);
        sViewsWithIds.put(R.id.edt_login_phone, 13);
        sViewsWithIds.put(R.id.edt_login_code, 14);
        sViewsWithIds.put(R.id.vw_code, 15);
        sViewsWithIds.put(R.id.rl_login_view, 16);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // listeners
    private OnClickListenerImpl mLoginOnClickAndroidViewViewOnClickListener;

    public FragmentLoginBindingPhoneBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots cover indices 0 to 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentLoginBindingPhoneBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[10]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.Button) bindings[2]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.EditText) bindings[14]
            , (android.widget.EditText) bindings[13]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[15]
            );
        // executeBindings calls mBindingComponent.getAppComponent() on a full refresh, so
        // construction fails here when no AppComponent-capable component was given.
        ensureBindingComponentIsNotNull(AppComponent.class);
        this.btnLogin.setTag(null);
        this.btnLoginPwd.setTag(null);
        this.btnLoginPwdCode.setTag(null);
        this.btnVerifyCode.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.statusBar.setTag(null);
        this.tvLogOut.setTag(null);
        setRootTag(root);
        // Leaves only bit 0x2 pending, which lies inside the 0x3 mask, so the first pass attaches
        // listeners and sizes the status bar even before setLogin runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 13 is the id setLogin notifies; any other id returns false and changes nothing, and a
        // value of another type throws ClassCastException.
        if (13 == variableId) {
            setLogin((com.telredor.radio.module.register_login.LoginBindingPhoneFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLogin(@Nullable com.telredor.radio.module.register_login.LoginBindingPhoneFragment Login) {
        this.mLogin = Login;
        synchronized(this) {
            // Sets only the login bit, so the next pass redoes the listeners but skips the status
            // bar, since 0x1 & 0x2 is 0.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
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
            // Taking and zeroing the bits under the lock means a setter running during the pass
            // sets fresh bits and requests another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int androidUtilsStuter = 0;
        com.telredor.radio.module.register_login.LoginBindingPhoneFragment Login = mLogin;
        OnClickListenerImpl loginAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x2L) != 0) {
                androidUtilsStuter = ViewUtils.getStatusBarHeight();
        }
        if ((dirtyFlags & 0x3L) != 0) {



                // One OnClickListenerImpl is created lazily and reused, with its fragment replaced
                // on each pass. With a null fragment the listener stays null, so the calls below
                // remove click handling from all five views.
                if (Login != null) {
                        // read login == null ? null : login::onClick
                        loginAndroidViewViewOnClickListener = (((mLoginOnClickAndroidViewViewOnClickListener == null) ? (mLoginOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mLoginOnClickAndroidViewViewOnClickListener).setValue(Login));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.btnLogin.setOnClickListener(loginAndroidViewViewOnClickListener);
            this.btnLoginPwd.setOnClickListener(loginAndroidViewViewOnClickListener);
            this.btnLoginPwdCode.setOnClickListener(loginAndroidViewViewOnClickListener);
            this.btnVerifyCode.setOnClickListener(loginAndroidViewViewOnClickListener);
            this.tvLogOut.setOnClickListener(loginAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x2L) != 0) {

                // Visibility comes from ViewUtils.checkSupportImmerseStateBar and the height from
                // the value read above, both applied through the AppComponent.
                this.mBindingComponent.getAppComponent().setVisibility(this.statusBar, ViewUtils.checkSupportImmerseStateBar());
                this.mBindingComponent.getAppComponent().setHeight(this.statusBar, androidUtilsStuter);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.telredor.radio.module.register_login.LoginBindingPhoneFragment value;
        /**
         * Returns null for a null fragment, so no empty listener is handed out. executeBindings
         * passes only non-null fragments, so each attached listener forwards clicks to
         * LoginBindingPhoneFragment.onClick.
         */
        public OnClickListenerImpl setValue(com.telredor.radio.module.register_login.LoginBindingPhoneFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): login
        flag 1 (0x2L): null
    flag mapping end*/
}
