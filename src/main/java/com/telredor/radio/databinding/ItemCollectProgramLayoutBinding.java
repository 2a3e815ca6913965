/*
 * Typed entry points for the item_collect_program_layout views: static factories that inflate that
 * layout or attach to an already inflated tree. Each returns the binding the data binding library
 * picks for that layout id. Overloads without a component fetch
 * DataBindingUtil.getDefaultComponent() on each call, so a component registered there reaches
 * every binding made this way; the deprecated overloads take it as an argument. The class declares
 * no variables.
 */
package com.telredor.radio.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telredor.radio.R;

/**
 * Views of R.layout.item_collect_program_layout.
 */
public abstract class ItemCollectProgramLayoutBinding extends ViewDataBinding {

    protected ItemCollectProgramLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ItemCollectProgramLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemCollectProgramLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // It is inflated with no parent and not attached, so the caller adds the root view itself
        // and LayoutInflater ignores the root element's layout parameters.
        return ViewDataBinding.<ItemCollectProgramLayoutBinding>inflateInternal(inflater, R.layout.item_collect_program_layout, null, false, bindingComponent);
    }

    @NonNull
    public static ItemCollectProgramLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemCollectProgramLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ItemCollectProgramLayoutBinding>inflateInternal(inflater, R.layout.item_collect_program_layout, root, attachToRoot, bindingComponent);
    }

    public static ItemCollectProgramLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemCollectProgramLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The lookup goes by this layout id, so the view should be the root of an inflated
        // item_collect_program_layout.
        return (ItemCollectProgramLayoutBinding)bind(bindingComponent, view, R.layout.item_collect_program_layout);
    }
}
