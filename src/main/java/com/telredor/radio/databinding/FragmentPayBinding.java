/*
 * Declares the views of R.layout.fragment_pay and its one variable, a PayFragment. The views are
 * two LinearLayouts with check images, a TextView, a RecyclerView, an ImageView and an included
 * title bar. Static entry points inflate the layout or bind an existing view. Calls without a
 * component fall back to DataBindingUtil.getDefaultComponent(). The subclass supplies setFragment,
 * which decides what clicking the views does.
 */
package com.telredor.radio.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telredor.radio.R;
import com.telredor.radio.module.mine.PayFragment;

/**
 * Views of R.layout.fragment_pay and its variable fragment.
 */
public abstract class FragmentPayBinding extends ViewDataBinding {
    @NonNull
    public final ImageView alipayCheck;
    @NonNull
    public final LinearLayout alipayPay;
    @NonNull
    public final TextView payMoneyTv;
    @NonNull
    public final RecyclerView payRecyclerView;
    @NonNull
    public final IncludeTitleBarBinding titleBar;
    @NonNull
    public final ImageView vipImg;
    @NonNull
    public final ImageView wechatCheck;
    @NonNull
    public final LinearLayout wechatPay;
    @Bindable
    protected PayFragment mFragment;

    /**
     * Parameters arrive in alphabetical order of field name, whatever their slot order in the
     * subclass.
     */
    protected FragmentPayBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView alipayCheck
        , LinearLayout alipayPay
        , TextView payMoneyTv
        , RecyclerView payRecyclerView
        , IncludeTitleBarBinding titleBar
        , ImageView vipImg
        , ImageView wechatCheck
        , LinearLayout wechatPay
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.alipayCheck = alipayCheck;
        this.alipayPay = alipayPay;
        this.payMoneyTv = payMoneyTv;
        this.payRecyclerView = payRecyclerView;
        this.titleBar = titleBar;
        // Registered right after titleBar is assigned, since the call reads that field.
        setContainedBinding(this.titleBar);
        this.vipImg = vipImg;
        this.wechatCheck = wechatCheck;
        this.wechatPay = wechatPay;
    }

    /**
     * The subclass stores the value, marks it dirty and requests a rebind, during which the
     * fragment's onClick is attached to the clickable views.
     */
    public abstract void setFragment(@Nullable PayFragment Fragment);

    @Nullable
    public PayFragment getFragment() {
        // Returns whatever was last set, and null if setFragment was never called.
        return mFragment;
    }

    @NonNull
    public static FragmentPayBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with the default component, no parent and no attach.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with attachToRoot false means no parent layout params are applied and the
        // view is added nowhere.
        return ViewDataBinding.<FragmentPayBinding>inflateInternal(inflater, R.layout.fragment_pay, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The inflated layout is added to root only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Hands the layout id and component to inflateInternal.
        return ViewDataBinding.<FragmentPayBinding>inflateInternal(inflater, R.layout.fragment_pay, root, attachToRoot, bindingComponent);
    }

    public static FragmentPayBinding bind(@NonNull View view) {
        // Binds an already inflated view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPayBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The lookup uses R.layout.fragment_pay, and the result is cast to this type.
        return (FragmentPayBinding)bind(bindingComponent, view, R.layout.fragment_pay);
    }
}
