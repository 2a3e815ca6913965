/*
 * Declares the typed view fields and the bindable MineFragment of the fragment_mine layout, plus
 * static factories that inflate or bind that layout and cast the result to this type. A subclass
 * passes the located views to the constructor and implements setFragment. Overloads without a
 * component argument forward to those taking DataBindingUtil.getDefaultComponent().
 */
package com.telredor.radio.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telredor.radio.R;
import com.telredor.radio.module.mine.MineFragment;
import com.telredor.radio.view.PagerSlidingTabStrip;

public abstract class FragmentMineBinding extends ViewDataBinding {
    /**
     * All view fields are final and set once in the constructor.
     */
    @NonNull
    public final ImageView iv00;
    @NonNull
    public final LinearLayout ll00;
    @NonNull
    public final LinearLayout ll01;
    @NonNull
    public final LinearLayout ll02;
    @NonNull
    public final LinearLayout ll03;
    @NonNull
    public final LinearLayout llPagerTab;
    @NonNull
    public final PagerSlidingTabStrip minePagerTab;
    @NonNull
    public final TextView tv01;
    @NonNull
    public final ViewPager vpMine;
    @NonNull
    public final View vv00;
    @NonNull
    public final View vv01;
    @NonNull
    public final View vv02;
    @NonNull
    public final View vv03;
    /**
     * Null until setFragment runs; getFragment returns whatever was last stored, null included.
     */
    @Bindable
    protected MineFragment mFragment;

    /**
     * Views arrive in field declaration order and are stored as given; _localFieldCount goes to
     * ViewDataBinding unchanged.
     */
    protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iv00
        , LinearLayout ll00
        , LinearLayout ll01
        , LinearLayout ll02
        , LinearLayout ll03
        , LinearLayout llPagerTab
        , PagerSlidingTabStrip minePagerTab
        , TextView tv01
        , ViewPager vpMine
        , View vv00
        , View vv01
        , View vv02
        , View vv03
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iv00 = iv00;
        this.ll00 = ll00;
        this.ll01 = ll01;
        this.ll02 = ll02;
        this.ll03 = ll03;
        this.llPagerTab = llPagerTab;
        this.minePagerTab = minePagerTab;
        this.tv01 = tv01;
        this.vpMine = vpMine;
        this.vv00 = vv00;
        this.vv01 = vv01;
        this.vv02 = vv02;
        this.vv03 = vv03;
    }

    public abstract void setFragment(@Nullable MineFragment Fragment);

    @Nullable
    public MineFragment getFragment() {
        return mFragment;
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FragmentMineBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_mine, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Casts the binding that inflateInternal returns for R.layout.fragment_mine.
        return (FragmentMineBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_mine, root, attachToRoot, bindingComponent);
    }

    /**
     * Wraps a view already inflated from fragment_mine instead of inflating a new one.
     */
    public static FragmentMineBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMineBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (FragmentMineBinding)bind(bindingComponent, view, R.layout.fragment_mine);
    }
}
