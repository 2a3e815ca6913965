/*
 * Declares the binding type for R.layout.item_radio, which carries a bindable RadioBean but
 * exposes no named views. Each inflate overload delegates to ViewDataBinding.inflateInternal, and
 * each bind overload wraps an existing view through the base class's bind. Overloads without a
 * component argument use DataBindingUtil.getDefaultComponent(). A subclass implements setBean and
 * fills mBean, which getBean returns.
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

import com.ralnozo.core.bean.search.RadioBean;
import com.telredor.radio.R;

/**
 * Views of R.layout.item_radio and its variable bean.
 */
public abstract class ItemRadioBinding extends ViewDataBinding {
    /**
     * Holds the bean that the subclass's setBean stores and its rebind reads; null until a bean is
     * set.
     */
    @Bindable
    protected RadioBean mBean;

    protected ItemRadioBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        // _localFieldCount sizes the watched-field slots; ItemRadioBindingImpl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Implementations must store the bean and schedule a rebind so the view follows the new value.
     */
    public abstract void setBean(@Nullable RadioBean Bean);

    @Nullable
    public RadioBean getBean() {
        // Returns the last bean set, or null before any setBean call.
        return mBean;
    }

    @NonNull
    public static ItemRadioBinding inflate(@NonNull LayoutInflater inflater) {
        // Falls back to the default component, which may be null.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemRadioBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the caller must attach the returned
        // root.
        return ViewDataBinding.<ItemRadioBinding>inflateInternal(inflater, R.layout.item_radio, null, false, bindingComponent);
    }

    @NonNull
    public static ItemRadioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemRadioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true the new view is added to root; otherwise root only supplies
        // layout params.
        return ViewDataBinding.<ItemRadioBinding>inflateInternal(inflater, R.layout.item_radio, root, attachToRoot, bindingComponent);
    }

    public static ItemRadioBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemRadioBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // view must be the root of an item_radio inflation, or the cast fails.
        return (ItemRadioBinding)bind(bindingComponent, view, R.layout.item_radio);
    }
}
