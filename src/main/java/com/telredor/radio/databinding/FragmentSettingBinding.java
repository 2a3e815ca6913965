/*
 * Holds typed references to the views of the fragment_setting layout (a tag flow layout, a
 * LinearLayout and an included title bar) plus the bindable labelDate variable. Callers supply the
 * variable through the abstract setter, the subclass stores it in mLabelDate, and getLabelDate
 * reads it back. The inflate overloads build the tree from fragment_setting through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap an existing view. Both use
 * DataBindingUtil.getDefaultComponent() when no component is given.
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
import android.widget.LinearLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import com.ralnozo.core.bean.app.FancyBean;
import com.telredor.radio.R;

/**
 * Views of R.layout.fragment_setting and its variable labelDate.
 */
public abstract class FragmentSettingBinding extends ViewDataBinding {
    /**
     * Final view references, set once by the constructor.
     */
    @NonNull
    public final TagFlowLayout flowLabel;
    @NonNull
    public final LinearLayout llSet;
    /**
     * The binding of the included title bar layout, not a plain view.
     */
    @NonNull
    public final IncludeTitleBarBinding titleBar;
    /**
     * Written only by the subclass's setLabelDate. It stays null until that setter runs.
     */
    @Bindable
    protected FancyBean mLabelDate;

    protected FragmentSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TagFlowLayout flowLabel
        , LinearLayout llSet
        , IncludeTitleBarBinding titleBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flowLabel = flowLabel;
        this.llSet = llSet;
        this.titleBar = titleBar;
        // Reads this.titleBar, so it must come after that assignment.
        setContainedBinding(this.titleBar);
    }

    /**
     * Implemented by the subclass, which also marks the value dirty and schedules a rebind.
     */
    public abstract void setLabelDate(@Nullable FancyBean LabelDate);

    @Nullable
    public FancyBean getLabelDate() {
        // Returns the last value passed to setLabelDate, or null if it was never set.
        return mLabelDate;
    }

    @NonNull
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null root with attachToRoot false returns the tree without a parent.
        return ViewDataBinding.<FragmentSettingBinding>inflateInternal(inflater, R.layout.fragment_setting, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The common end point of the inflate overloads, fixed to the fragment_setting layout.
        return ViewDataBinding.<FragmentSettingBinding>inflateInternal(inflater, R.layout.fragment_setting, root, attachToRoot, bindingComponent);
    }

    public static FragmentSettingBinding bind(@NonNull View view) {
        // Not annotated NonNull, unlike the inflate overloads.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSettingBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the view was inflated from fragment_setting, because that layout id
        // picks the binding built.
        return (FragmentSettingBinding)bind(bindingComponent, view, R.layout.fragment_setting);
    }
}
