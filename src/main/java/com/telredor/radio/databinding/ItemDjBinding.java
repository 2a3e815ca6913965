/*
 * Typed entry points for the item_dj views together with their one variable, bean, a DJBean held
 * in mBean. The static inflate and bind overloads produce the concrete binding for
 * R.layout.item_dj, and the overloads without a component fetch
 * DataBindingUtil.getDefaultComponent() on each call. setBean is left to that concrete class,
 * while getBean just reads the field.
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

import com.ralnozo.core.bean.search.DJBean;
import com.telredor.radio.R;

/**
 * Views of R.layout.item_dj and its variable bean.
 */
public abstract class ItemDjBinding extends ViewDataBinding {
    @Bindable
    protected DJBean mBean;

    protected ItemDjBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * The concrete binding implements this, and its setVariable also routes the bean id here.
     */
    public abstract void setBean(@Nullable DJBean Bean);

    @Nullable
    public DJBean getBean() {
        return mBean;
    }

    @NonNull
    public static ItemDjBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemDjBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ItemDjBinding>inflateInternal(inflater, R.layout.item_dj, null, false, bindingComponent);
    }

    @NonNull
    public static ItemDjBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemDjBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is false, root only lends layout parameters and the caller adds the
        // view; when it is true, the inflated tree is added to root.
        return ViewDataBinding.<ItemDjBinding>inflateInternal(inflater, R.layout.item_dj, root, attachToRoot, bindingComponent);
    }

    public static ItemDjBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemDjBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ItemDjBinding)bind(bindingComponent, view, R.layout.item_dj);
    }
}
