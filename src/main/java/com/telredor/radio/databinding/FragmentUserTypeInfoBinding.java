/*
 * Holds typed references to the views of the fragment_user_type_info layout: three TextViews and
 * the binding of an included title bar. The inflate overloads build the tree from that layout
 * through ViewDataBinding.inflateInternal, and the bind overloads wrap an existing view. Overloads
 * without a component pass DataBindingUtil.getDefaultComponent(). A concrete subclass finds the
 * views and passes them to the protected constructor, which registers the title bar as a child
 * binding.
 */
package com.telredor.radio.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telredor.radio.R;

/**
 * Views of R.layout.fragment_user_type_info.
 */
public abstract class FragmentUserTypeInfoBinding extends ViewDataBinding {
    /**
     * A binding object, because the title bar is an included layout with its own binding.
     */
    @NonNull
    public final IncludeTitleBarBinding titleBar;
    /**
     * The text views are final references, assigned once in the constructor.
     */
    @NonNull
    public final TextView tvUserType;
    @NonNull
    public final TextView tvUserTypeAddons;
    @NonNull
    public final TextView tvUserTypeSub;

    /**
     * The parameters follow the field order, title bar first, which need not match the slot order
     * the subclass reads.
     */
    protected FragmentUserTypeInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , IncludeTitleBarBinding titleBar
        , TextView tvUserType
        , TextView tvUserTypeAddons
        , TextView tvUserTypeSub
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        // Runs immediately after titleBar is assigned, because it reads this.titleBar.
        setContainedBinding(this.titleBar);
        this.tvUserType = tvUserType;
        this.tvUserTypeAddons = tvUserTypeAddons;
        this.tvUserTypeSub = tvUserTypeSub;
    }

    @NonNull
    public static FragmentUserTypeInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component to the two-argument overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentUserTypeInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null root with attachToRoot false returns the tree without a parent.
        return ViewDataBinding.<FragmentUserTypeInfoBinding>inflateInternal(inflater, R.layout.fragment_user_type_info, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentUserTypeInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component and forwards to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentUserTypeInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Every inflate path ends here, fixed to the fragment_user_type_info layout.
        return ViewDataBinding.<FragmentUserTypeInfoBinding>inflateInternal(inflater, R.layout.fragment_user_type_info, root, attachToRoot, bindingComponent);
    }

    public static FragmentUserTypeInfoBinding bind(@NonNull View view) {
        // Not annotated NonNull, unlike the inflate overloads.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentUserTypeInfoBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the view was inflated from fragment_user_type_info, since that layout
        // id picks the binding built.
        return (FragmentUserTypeInfoBinding)bind(bindingComponent, view, R.layout.fragment_user_type_info);
    }
}
