/*
 * Puts one shared click listener, built from the login variable, on seven views, and maps five
 * more views by id. setLogin stores the fragment, sets dirty bit 0, notifies property 13 and
 * requests a rebind. executeBindings runs when bit 0 or the invalidation bit 1 is set. It wraps
 * the fragment in a reused OnClickListenerImpl and sets that listener on each of the seven views.
 * When login is null the listener stays null, so those views are left with no click handler.
 */
package com.telredor.radio.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.telredor.radio.R;

/**
 * Binds fragment_login: slot 0 is the root LinearLayout, slots 1-7 the tagged clickable views
 * (btnVerifyCode, btnLogin, btnLoginPwd, tvForgetPwd, tvRegister, tvWechatLogin, tvSinaLogin),
 * whose clicks go to login::onClick (variable id 13); slots 8-12 are views found by id.
 */
public class FragmentLoginBindingImpl extends FragmentLoginBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The ids fill slots 8 to 12. Slots 1 to 7 are found by binding tags, which gives the 13
        // slots passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_login_title, 8);
        sViewsWithIds.put(R.id.edt_login_phone, 9);
        sViewsWithIds.put(R.id.ll_login_code, 10);
        sViewsWithIds.put(R.id.edt_login_code, 11);
        sViewsWithIds.put(R.id.edt_login_pwd, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private OnClickListenerImpl mLoginOnClickAndroidViewViewOnClickListener;

    public FragmentLoginBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentLoginBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: btnLogin is slot 2 while
        // btnVerifyCode is slot 1.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[1]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        // Tags are cleared only on the root and the seven click targets, the views that
        // mapBindings located by tag.
        this.btnLogin.setTag(null);
        this.btnLoginPwd.setTag(null);
        this.btnVerifyCode.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvForgetPwd.setTag(null);
        this.tvRegister.setTag(null);
        this.tvSinaLogin.setTag(null);
        this.tvWechatLogin.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 (0x2L) is the invalidation bit; it passes the 0x3L test in executeBindings
                // just as a login change does.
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
        // 13 is the login property id; any other id returns false to show it was not taken.
        if (13 == variableId) {
            setLogin((com.telredor.radio.module.register_login.LoginFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLogin(@Nullable com.telredor.radio.module.register_login.LoginFragment Login) {
        this.mLogin = Login;
        synchronized(this) {
            // ORing keeps a pending invalidation bit set instead of replacing it.
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding hear about property 13 before the rebind is queued.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telredor.radio.module.register_login.LoginFragment login = mLogin;
        OnClickListenerImpl loginAndroidViewViewOnClickListener = null;

        // 0x3L covers both the login bit and the invalidation bit, so the first pass after
        // construction also sets listeners.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null login the local stays null; otherwise the cached listener is created
                // if missing and pointed at the current fragment.
                if (login != null) {
                    // read login::onClick
                    loginAndroidViewViewOnClickListener = (((mLoginOnClickAndroidViewViewOnClickListener == null) ? (mLoginOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mLoginOnClickAndroidViewViewOnClickListener).setValue(login));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            this.btnLogin.setOnClickListener(loginAndroidViewViewOnClickListener);
            // The seven views share one listener instance, so the view passed to onClick is what
            // identifies which one was tapped.
            this.btnLoginPwd.setOnClickListener(loginAndroidViewViewOnClickListener);
            this.btnVerifyCode.setOnClickListener(loginAndroidViewViewOnClickListener);
            this.tvForgetPwd.setOnClickListener(loginAndroidViewViewOnClickListener);
            this.tvRegister.setOnClickListener(loginAndroidViewViewOnClickListener);
            this.tvSinaLogin.setOnClickListener(loginAndroidViewViewOnClickListener);
            this.tvWechatLogin.setOnClickListener(loginAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.telredor.radio.module.register_login.LoginFragment value;
        public OnClickListenerImpl setValue(com.telredor.radio.module.register_login.LoginFragment value) {
            this.value = value;
            // A null value returns null so that no listener is set; executeBindings only calls
            // this with a non-null login.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is never null here, because the instance is only returned, and only set on
            // views, after a non-null setValue.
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
