/*
 * Declares the typed view fields of activity_ad_layout and the AdFragment variable, leaving
 * setFragment to ActivityAdLayoutBindingImpl, which stores the fragment and wires it as the click
 * handler. The static inflate and bind methods build that subclass through ViewDataBinding;
 * callers create it that way and then call setFragment so the views get their click listeners.
 */
package com.telredor.radio.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telredor.radio.R;
import com.telredor.radio.module.splash.AdFragment;

/**
 * Views of R.layout.activity_ad_layout and its variable fragment.
 */
public abstract class ActivityAdLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView adImg;
    @NonNull
    public final ImageView adImgTxt;
    @NonNull
    public final RelativeLayout adLayout;
    @NonNull
    public final TextView tvAdTime;
    /**
     * Read by getFragment; only setFragment in the subclass writes it, and it stays null until
     * then.
     */
    @Bindable
    protected AdFragment mFragment;

    /**
     * The subclass passes the views found in the layout in this order; the fields are final, so
     * they are fixed for the binding's life.
     */
    protected ActivityAdLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView adImg
        , ImageView adImgTxt
        , RelativeLayout adLayout
        , TextView tvAdTime
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adImg = adImg;
        this.adImgTxt = adImgTxt;
        this.adLayout = adLayout;
        this.tvAdTime = tvAdTime;
    }

    public abstract void setFragment(@Nullable AdFragment Fragment);

    @Nullable
    public AdFragment getFragment() {
        return mFragment;
    }

    @NonNull
    public static ActivityAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAdLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent and no attach: the caller adds getRoot() to its own hierarchy.
        return ViewDataBinding.<ActivityAdLayoutBinding>inflateInternal(inflater, R.layout.activity_ad_layout, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityAdLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAdLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true the root view is added to root at once; the component is typed
        // Object, so any DataBindingComponent may be passed.
        return ViewDataBinding.<ActivityAdLayoutBinding>inflateInternal(inflater, R.layout.activity_ad_layout, root, attachToRoot, bindingComponent);
    }

    public static ActivityAdLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAdLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Attaches a binding to a view already inflated from activity_ad_layout; the layout id
        // tells ViewDataBinding which binding class to build.
        return (ActivityAdLayoutBinding)bind(bindingComponent, view, R.layout.activity_ad_layout);
    }
}
