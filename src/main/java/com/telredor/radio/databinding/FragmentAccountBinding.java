/*
 * Declares the account screen binding. It holds ten fields from fragment_account: the views, the
 * swipe container and the included title bar binding. It also holds two bindable variables, a
 * LoginUserBean user and an AccountVM vm. getUser and getVm read mUser and mVm, so the abstract
 * setters must store into those fields. FragmentAccountBindingImpl does this, then marks dirty
 * flags and notifies. The static inflate and bind overloads create or attach the binding for
 * R.layout.fragment_account, supplying the default component when none is passed.
 */
package com.telredor.radio.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnozo.core.bean.user.LoginUserBean;
import com.telredor.radio.R;
import com.telredor.radio.module.mine.vm.AccountVM;

/**
 * Views of R.layout.fragment_account and its variables user, vm.
 */
public abstract class FragmentAccountBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivMsgNew;
    @NonNull
    public final ImageView ivQrcode;
    @NonNull
    public final ImageView payTv;
    /**
     * Shows the user's sname, set in FragmentAccountBindingImpl.executeBindings.
     */
    @NonNull
    public final TextView snameTv;
    @NonNull
    public final SwipeRefreshLayout swipeLayout;
    /**
     * Child binding of the included title bar, registered with setContainedBinding in the
     * constructor.
     */
    @NonNull
    public final IncludeTitleBarBinding titleBar;
    @NonNull
    public final TextView tvIntegralCount;
    /**
     * Shows the text from user.onSetPhoneNumber() and sends clicks to vm.onSetPhoneNumber in the
     * impl.
     */
    @NonNull
    public final TextView tvPhone;
    @NonNull
    public final ImageView userCoverIv;
    @NonNull
    public final ImageView vipImg;
    @Bindable
    protected LoginUserBean mUser;
    /**
     * Written only by setVm; its property id is 41, and its methods back the screen's click
     * listeners.
     */
    @Bindable
    protected AccountVM mVm;

    protected FragmentAccountBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivMsgNew
        , ImageView ivQrcode
        , ImageView payTv
        , TextView snameTv
        , SwipeRefreshLayout swipeLayout
        , IncludeTitleBarBinding titleBar
        , TextView tvIntegralCount
        , TextView tvPhone
        , ImageView userCoverIv
        , ImageView vipImg
    ) {
        // The impl passes 1: the title bar is the single observed local field.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivMsgNew = ivMsgNew;
        this.ivQrcode = ivQrcode;
        this.payTv = payTv;
        this.snameTv = snameTv;
        this.swipeLayout = swipeLayout;
        this.titleBar = titleBar;
        // Runs only after titleBar is assigned, because it needs the child instance; it makes this
        // binding the title bar's container.
        setContainedBinding(this.titleBar);
        this.tvIntegralCount = tvIntegralCount;
        this.tvPhone = tvPhone;
        this.userCoverIv = userCoverIv;
        this.vipImg = vipImg;
    }

    /**
     * In the impl this stores the value, sets dirty bit 0x2, notifies property 44 and schedules a
     * rebind; null is allowed and clears the bound texts.
     */
    public abstract void setUser(@Nullable LoginUserBean User);

    @Nullable
    public LoginUserBean getUser() {
        // Null until setUser is called, or after it is called with null.
        return mUser;
    }

    public abstract void setVm(@Nullable AccountVM Vm);

    @Nullable
    public AccountVM getVm() {
        // Returns the last AccountVM passed to setVm, or null.
        return mVm;
    }

    @NonNull
    public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Detached inflation: no parent and not attached.
        return ViewDataBinding.<FragmentAccountBinding>inflateInternal(inflater, R.layout.fragment_account, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // root and attachToRoot are forwarded as given to inflateInternal.
        return ViewDataBinding.<FragmentAccountBinding>inflateInternal(inflater, R.layout.fragment_account, root, attachToRoot, bindingComponent);
    }

    public static FragmentAccountBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAccountBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast holds only if view is the root of a fragment_account layout.
        return (FragmentAccountBinding)bind(bindingComponent, view, R.layout.fragment_account);
    }
}
