/*
 * Binds the account screen. The user variable fills the name and phone text, and the vm variable
 * supplies click handlers for ten views. setUser and setVm set bits 0x2 and 0x4 in mDirtyFlags and
 * schedule a rebind. executeBindings then takes and clears the flags, rebuilds only the groups
 * whose bits are set, and finally runs the title bar's bindings. Each click target has its own
 * small listener class that holds the current AccountVM and forwards onClick to one of its
 * methods. Those listener objects live in fields and are reused across passes.
 */
package com.telredor.radio.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.telredor.radio.R;

/**
 * Slots: 0 is the root LinearLayout, 1 snameTv, 2 tvPhone, 3 ivQrcode, 4 a LinearLayout with no
 * id, 5 payTv, 6 a TextView with no id, 7 a TextView with no id, 8 a RelativeLayout with no id, 9
 * a TextView with no id, 10 a TextView with no id, 11 a TextView with no id, 12 titleBar (included
 * include_title_bar), 13 swipeLayout, 14 userCoverIv, 15 vipImg, 16 tvIntegralCount, 17 ivMsgNew.
 */
public class FragmentAccountBindingImpl extends FragmentAccountBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eighteen slots; entry 0 places the root's single include, tagged include_title_bar, in
        // slot 12.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(0, 
            new String[] {"include_title_bar"},
            new int[] {12},
            new int[] {R.layout.include_title_bar});
        sViewsWithIds = new SparseIntArray();
        // Slots 13 to 17 are found by R.id. Slots 1 to 11 are found by binding tags, and those
        // tags are cleared in the constructor.
        sViewsWithIds.put(R.id.swipe_layout, 13);
        sViewsWithIds.put(R.id.user_cover_iv, 14);
        sViewsWithIds.put(R.id.vip_img, 15);
        sViewsWithIds.put(R.id.tv_integral_count, 16);
        sViewsWithIds.put(R.id.iv_msg_new, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Slot 4, an unnamed LinearLayout that only serves as the click target for vm.onIntegralEvent.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    /**
     * Slots 6 and 7 are click targets for onPlayRecordEvent and onMyFollowEvent.
     */
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    /**
     * Slot 8 is clicked for onRecevieMsgEvent; slots 9, 10 and 11 below take onMyCollectEvent,
     * onMyDownloadEvent and onSetEvent.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    // listeners
    private OnClickListenerImpl mVmOnSetPhoneNumberAndroidViewViewOnClickListener;
    /**
     * Each listener field starts null and is created the first time a pass sees a non-null vm.
     * After that it is reused, and only its stored vm is swapped.
     */
    private OnClickListenerImpl1 mVmOnQRCodeEventAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mVmOnIntegralEventAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mVmOnPayEventAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mVmOnPlayRecordEventAndroidViewViewOnClickListener;
    private OnClickListenerImpl5 mVmOnMyFollowEventAndroidViewViewOnClickListener;
    private OnClickListenerImpl6 mVmOnRecevieMsgEventAndroidViewViewOnClickListener;
    private OnClickListenerImpl7 mVmOnMyCollectEventAndroidViewViewOnClickListener;
    private OnClickListenerImpl8 mVmOnMyDownloadEventAndroidViewViewOnClickListener;
    private OnClickListenerImpl9 mVmOnSetEventAndroidViewViewOnClickListener;

    public FragmentAccountBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 must cover slot 17, the highest index used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentAccountBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order: ivMsgNew slot 17, ivQrcode 3, payTv 5,
        // snameTv 1, swipeLayout 13, titleBar 12, tvIntegralCount 16, tvPhone 2, userCoverIv 14,
        // vipImg 15.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.support.v4.widget.SwipeRefreshLayout) bindings[13]
            , (com.telredor.radio.databinding.IncludeTitleBarBinding) bindings[12]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            );
        // Only tag-found views have their tags cleared; the id-found ones (swipeLayout,
        // userCoverIv, vipImg, tvIntegralCount, ivMsgNew) keep theirs.
        this.ivQrcode.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.RelativeLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.payTv.setTag(null);
        this.snameTv.setTag(null);
        this.tvPhone.setTag(null);
        setRootTag(root);
        // Sets the catch-all bit so the first pass fills every text and listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the catch-all bit. Both masks used in executeBindings, 0xc and 0xa,
                // include it, so a full invalidate rebuilds listeners and texts alike.
                mDirtyFlags = 0x8L;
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
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 44 and 41 match the ids the setters pass to notifyPropertyChanged. Any other id returns
        // false, so a caller can tell the variable is not on this layout.
        if (44 == variableId) {
            setUser((com.ralnozo.core.bean.user.LoginUserBean) variable);
        }
        else if (41 == variableId) {
            setVm((com.telredor.radio.module.mine.vm.AccountVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUser(@Nullable com.ralnozo.core.bean.user.LoginUserBean User) {
        // The field is stored before the flag is set, so a pass that sees bit 0x2 reads the new
        // value.
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(44);
        // Schedules a pass rather than binding at once, so setUser followed by setVm leads to one
        // executeBindings with both bits set (0x6).
        super.requestRebind();
    }

    @Override
    public void setVm(@Nullable com.telredor.radio.module.mine.vm.AccountVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x4 marks only the listener group for rebuilding; the texts are left alone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the title bar; other ids are ignored.
                return onChangeTitleBar((com.telredor.radio.databinding.IncludeTitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(com.telredor.radio.databinding.IncludeTitleBarBinding TitleBar, int fieldId) {
        // Only field id 0 sets bit 0x1. That bit matches neither 0xc nor 0xa, so it only leads to
        // executeBindingsOn(titleBar).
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
            // Takes and clears the flags under the lock; a setter called during this pass raises a
            // new bit and schedules another pass.
            mDirtyFlags = 0;
        }
        // A snapshot of both variables, so every view in this pass sees the same user and vm.
        com.ralnozo.core.bean.user.LoginUserBean user = mUser;
        com.telredor.radio.module.mine.vm.AccountVM vm = mVm;
        OnClickListenerImpl vmOnSetPhoneNumberAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 vmOnQRCodeEventAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 vmOnIntegralEventAndroidViewViewOnClickListener = null;
        OnClickListenerImpl3 vmOnPayEventAndroidViewViewOnClickListener = null;
        OnClickListenerImpl4 vmOnPlayRecordEventAndroidViewViewOnClickListener = null;
        OnClickListenerImpl5 vmOnMyFollowEventAndroidViewViewOnClickListener = null;
        OnClickListenerImpl6 vmOnRecevieMsgEventAndroidViewViewOnClickListener = null;
        OnClickListenerImpl7 vmOnMyCollectEventAndroidViewViewOnClickListener = null;
        OnClickListenerImpl8 vmOnMyDownloadEventAndroidViewViewOnClickListener = null;
        OnClickListenerImpl9 vmOnSetEventAndroidViewViewOnClickListener = null;
        java.lang.String userSname = null;
        java.lang.String userOnSetPhoneNumber = null;

        // 0xc is the vm bit 0x4 plus the catch-all 0x8. After setVm alone, dirtyFlags is 0x4: 0x4
        // & 0xc is non-zero, so the listeners are rebuilt, while 0x4 & 0xa is zero, so the texts
        // are skipped.
        if ((dirtyFlags & 0xcL) != 0) {
            // If vm is null, all ten locals stay null and the views below get null listeners,
            // removing their click handling. Otherwise each field is created once, and setValue
            // swaps in vm and returns the same listener.
            if (vm != null) {
                // read vm::onSetPhoneNumber
                vmOnSetPhoneNumberAndroidViewViewOnClickListener = ((mVmOnSetPhoneNumberAndroidViewViewOnClickListener == null) ? (mVmOnSetPhoneNumberAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mVmOnSetPhoneNumberAndroidViewViewOnClickListener).setValue(vm);
            }
            if (vm != null) {
                // read vm::onQRCodeEvent
                vmOnQRCodeEventAndroidViewViewOnClickListener = ((mVmOnQRCodeEventAndroidViewViewOnClickListener == null) ? (mVmOnQRCodeEventAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mVmOnQRCodeEventAndroidViewViewOnClickListener).setValue(vm);
            }
            if (vm != null) {
                // read vm::onIntegralEvent
                vmOnIntegralEventAndroidViewViewOnClickListener = ((mVmOnIntegralEventAndroidViewViewOnClickListener == null) ? (mVmOnIntegralEventAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mVmOnIntegralEventAndroidViewViewOnClickListener).setValue(vm);
            }
            if (vm != null) {
                // read vm::onPayEvent
                vmOnPayEventAndroidViewViewOnClickListener = ((mVmOnPayEventAndroidViewViewOnClickListener == null) ? (mVmOnPayEventAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mVmOnPayEventAndroidViewViewOnClickListener).setValue(vm);
            }
            if (vm != null) {
                // read vm::onPlayRecordEvent
                vmOnPlayRecordEventAndroidViewViewOnClickListener = ((mVmOnPlayRecordEventAndroidViewViewOnClickListener == null) ? (mVmOnPlayRecordEventAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mVmOnPlayRecordEventAndroidViewViewOnClickListener).setValue(vm);
            }
            if (vm != null) {
                // read vm::onMyFollowEvent
                vmOnMyFollowEventAndroidViewViewOnClickListener = ((mVmOnMyFollowEventAndroidViewViewOnClickListener == null) ? (mVmOnMyFollowEventAndroidViewViewOnClickListener = new OnClickListenerImpl5()) : mVmOnMyFollowEventAndroidViewViewOnClickListener).setValue(vm);
            }
            if (vm != null) {
                // read vm::onRecevieMsgEvent
                vmOnRecevieMsgEventAndroidViewViewOnClickListener = ((mVmOnRecevieMsgEventAndroidViewViewOnClickListener == null) ? (mVmOnRecevieMsgEventAndroidViewViewOnClickListener = new OnClickListenerImpl6()) : mVmOnRecevieMsgEventAndroidViewViewOnClickListener).setValue(vm);
            }
            if (vm != null) {
                // read vm::onMyCollectEvent
                vmOnMyCollectEventAndroidViewViewOnClickListener = ((mVmOnMyCollectEventAndroidViewViewOnClickListener == null) ? (mVmOnMyCollectEventAndroidViewViewOnClickListener = new OnClickListenerImpl7()) : mVmOnMyCollectEventAndroidViewViewOnClickListener).setValue(vm);
            }
            if (vm != null) {
                // read vm::onMyDownloadEvent
                vmOnMyDownloadEventAndroidViewViewOnClickListener = ((mVmOnMyDownloadEventAndroidViewViewOnClickListener == null) ? (mVmOnMyDownloadEventAndroidViewViewOnClickListener = new OnClickListenerImpl8()) : mVmOnMyDownloadEventAndroidViewViewOnClickListener).setValue(vm);
            }
            if (vm != null) {
                // read vm::onSetEvent
                vmOnSetEventAndroidViewViewOnClickListener = ((mVmOnSetEventAndroidViewViewOnClickListener == null) ? (mVmOnSetEventAndroidViewViewOnClickListener = new OnClickListenerImpl9()) : mVmOnSetEventAndroidViewViewOnClickListener).setValue(vm);
            }
        }
        // 0xa is the user bit 0x2 plus the catch-all 0x8. After setUser alone, dirtyFlags is 0x2,
        // so only the two texts are refreshed.
        if ((dirtyFlags & 0xaL) != 0) {
            // A null user leaves both strings null, and setText below is then given null.
            if (user != null) {
                // read user.getSname()
                userSname = user.getSname();
            }
            // tvPhone's text comes from the user bean, while its click goes to the vm.
            if (user != null) {
                // read user.onSetPhoneNumber()
                userOnSetPhoneNumber = user.onSetPhoneNumber();
            }
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {
            // Applied only after all reads, from the locals built above; a null local removes that
            // view's listener.
            this.tvPhone.setOnClickListener(vmOnSetPhoneNumberAndroidViewViewOnClickListener);
            this.ivQrcode.setOnClickListener(vmOnQRCodeEventAndroidViewViewOnClickListener);
            this.mboundView4.setOnClickListener(vmOnIntegralEventAndroidViewViewOnClickListener);
            this.payTv.setOnClickListener(vmOnPayEventAndroidViewViewOnClickListener);
            this.mboundView6.setOnClickListener(vmOnPlayRecordEventAndroidViewViewOnClickListener);
            this.mboundView7.setOnClickListener(vmOnMyFollowEventAndroidViewViewOnClickListener);
            this.mboundView8.setOnClickListener(vmOnRecevieMsgEventAndroidViewViewOnClickListener);
            this.mboundView9.setOnClickListener(vmOnMyCollectEventAndroidViewViewOnClickListener);
            this.mboundView10.setOnClickListener(vmOnMyDownloadEventAndroidViewViewOnClickListener);
            this.mboundView11.setOnClickListener(vmOnSetEventAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // TextViewBindingAdapter.setText skips the update when the new text matches what the
            // view already shows.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.snameTv, userSname);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPhone, userOnSetPhoneNumber);
        }
        // Runs last and on every pass, even when none of this binding's own bits were set.
        executeBindingsOn(titleBar);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The vm this listener forwards to; it is replaced each time a pass sees a non-null vm.
         */
        private com.telredor.radio.module.mine.vm.AccountVM value;
        /**
         * Returning null for a null vm lets the result go straight to setOnClickListener.
         * executeBindings only calls it with a non-null vm.
         */
        public OnClickListenerImpl setValue(com.telredor.radio.module.mine.vm.AccountVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // No null check: this listener is only attached after setValue received a non-null vm.
            // This instance is tvPhone's listener.
            this.value.onSetPhoneNumber(arg0); 
        }
    }
    /**
     * Same pattern, forwarding to onQRCodeEvent; attached to ivQrcode.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.telredor.radio.module.mine.vm.AccountVM value;
        public OnClickListenerImpl1 setValue(com.telredor.radio.module.mine.vm.AccountVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onQRCodeEvent(arg0); 
        }
    }
    /**
     * Same pattern, forwarding to onIntegralEvent; attached to the slot 4 LinearLayout.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.telredor.radio.module.mine.vm.AccountVM value;
        public OnClickListenerImpl2 setValue(com.telredor.radio.module.mine.vm.AccountVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onIntegralEvent(arg0); 
        }
    }
    /**
     * Same pattern, forwarding to onPayEvent; attached to payTv.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.telredor.radio.module.mine.vm.AccountVM value;
        public OnClickListenerImpl3 setValue(com.telredor.radio.module.mine.vm.AccountVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onPayEvent(arg0); 
        }
    }
    /**
     * Same pattern, forwarding to onPlayRecordEvent; attached to the slot 6 TextView.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private com.telredor.radio.module.mine.vm.AccountVM value;
        public OnClickListenerImpl4 setValue(com.telredor.radio.module.mine.vm.AccountVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onPlayRecordEvent(arg0); 
        }
    }
    /**
     * Same pattern, forwarding to onMyFollowEvent; attached to the slot 7 TextView.
     */
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private com.telredor.radio.module.mine.vm.AccountVM value;
        public OnClickListenerImpl5 setValue(com.telredor.radio.module.mine.vm.AccountVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onMyFollowEvent(arg0); 
        }
    }
    /**
     * Same pattern, forwarding to onRecevieMsgEvent; attached to the slot 8 RelativeLayout.
     */
    public static class OnClickListenerImpl6 implements android.view.View.OnClickListener{
        private com.telredor.radio.module.mine.vm.AccountVM value;
        public OnClickListenerImpl6 setValue(com.telredor.radio.module.mine.vm.AccountVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onRecevieMsgEvent(arg0); 
        }
    }
    /**
     * Same pattern, forwarding to onMyCollectEvent; attached to the slot 9 TextView.
     */
    public static class OnClickListenerImpl7 implements android.view.View.OnClickListener{
        private com.telredor.radio.module.mine.vm.AccountVM value;
        public OnClickListenerImpl7 setValue(com.telredor.radio.module.mine.vm.AccountVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onMyCollectEvent(arg0); 
        }
    }
    /**
     * Same pattern, forwarding to onMyDownloadEvent; attached to the slot 10 TextView.
     */
    public static class OnClickListenerImpl8 implements android.view.View.OnClickListener{
        private com.telredor.radio.module.mine.vm.AccountVM value;
        public OnClickListenerImpl8 setValue(com.telredor.radio.module.mine.vm.AccountVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onMyDownloadEvent(arg0); 
        }
    }
    /**
     * Same pattern, forwarding to onSetEvent; attached to the slot 11 TextView.
     */
    public static class OnClickListenerImpl9 implements android.view.View.OnClickListener{
        private com.telredor.radio.module.mine.vm.AccountVM value;
        public OnClickListenerImpl9 setValue(com.telredor.radio.module.mine.vm.AccountVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSetEvent(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleBar
        flag 1 (0x2L): user
        flag 2 (0x4L): vm
        flag 3 (0x8L): null
    flag mapping end*/
}
