/*
 * Typed entry points for the fragment_record_tab layout, exposing previous and next ImageViews, a
 * time TextView, a ViewPager and the included title bar's binding as public final fields. Each
 * inflate overload inflates that layout, and each bind overload wraps a view already inflated from
 * it. The overloads without a component pass DataBindingUtil's default one to the deprecated ones.
 * Those end in ViewDataBinding.inflateInternal or bind with the fixed layout id.
 */
package com.telredor.radio.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.telredor.radio.R;

/**
 * Views of R.layout.fragment_record_tab.
 */
public abstract class FragmentRecordTabBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivNext;
    @NonNull
    public final ImageView ivPrevious;
    /**
     * Binding of the included title bar rather than a view.
     */
    @NonNull
    public final IncludeTitleBarBinding titleBar;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final ViewPager vpContent;

    /**
     * Parameters are in field order; the subclass maps them from slots 4, 2, 1, 3 and 5
     * respectively.
     */
    protected FragmentRecordTabBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivNext
        , ImageView ivPrevious
        , IncludeTitleBarBinding titleBar
        , TextView tvTime
        , ViewPager vpContent
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivNext = ivNext;
        this.ivPrevious = ivPrevious;
        this.titleBar = titleBar;
        this.tvTime = tvTime;
        this.vpContent = vpContent;
        // Makes the title bar's rebind requests go through this binding, so both are bound in one
        // pass.
        setContainedBinding(this.titleBar);
    }

    @NonNull
    public static FragmentRecordTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentRecordTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<FragmentRecordTabBinding>inflateInternal(inflater, R.layout.fragment_record_tab, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentRecordTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentRecordTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // root may be null; attachToRoot decides whether the view is added to it.
        return ViewDataBinding.<FragmentRecordTabBinding>inflateInternal(inflater, R.layout.fragment_record_tab, root, attachToRoot, bindingComponent);
    }

    public static FragmentRecordTabBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentRecordTabBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (FragmentRecordTabBinding)bind(bindingComponent, view, R.layout.fragment_record_tab);
    }
}
