/*
 * Declares typed handles for the hard net layout: a text entry, four LinearLayout sections, four
 * TextViews and an included title bar binding. It has no bindable variables, so the class only
 * carries views for the owning code to work with. The title bar binding is made a child of this
 * one in the constructor. Each static inflate and bind method passes R.layout.fragment_hard_net to
 * ViewDataBinding, which builds the concrete binding.
 */
package com.telredor.radio.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telredor.radio.R;

/**
 * Views of R.layout.fragment_hard_net.
 */
public abstract class FragmentHardNetBinding extends ViewDataBinding {
    @NonNull
    public final EditText edit;
    @NonNull
    public final LinearLayout llNetEdit;
    @NonNull
    public final LinearLayout llWifiFail;
    @NonNull
    public final LinearLayout llWifiNot;
    @NonNull
    public final LinearLayout llWifiSuc;
    @NonNull
    public final IncludeTitleBarBinding titleBar;
    @NonNull
    public final TextView tvEditAction;
    @NonNull
    public final TextView tvNotAction;
    @NonNull
    public final TextView tvSucAction;
    @NonNull
    public final TextView tvWifiName;

    /**
     * The parameters are in alphabetical order of field name, so a caller passing views from a
     * slot array must match this order, not the layout order.
     */
    protected FragmentHardNetBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText edit
        , LinearLayout llNetEdit
        , LinearLayout llWifiFail
        , LinearLayout llWifiNot
        , LinearLayout llWifiSuc
        , IncludeTitleBarBinding titleBar
        , TextView tvEditAction
        , TextView tvNotAction
        , TextView tvSucAction
        , TextView tvWifiName
    ) {
        // The field count passed here is how many observable fields the concrete binding watches.
        super(_bindingComponent, _root, _localFieldCount);
        this.edit = edit;
        this.llNetEdit = llNetEdit;
        this.llWifiFail = llWifiFail;
        this.llWifiNot = llWifiNot;
        this.llWifiSuc = llWifiSuc;
        this.titleBar = titleBar;
        // Makes this binding the container of the title bar binding, so rebind requests from the
        // child go through the parent.
        setContainedBinding(this.titleBar);
        this.tvEditAction = tvEditAction;
        this.tvNotAction = tvNotAction;
        this.tvSucAction = tvSucAction;
        this.tvWifiName = tvWifiName;
    }

    @NonNull
    public static FragmentHardNetBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component from DataBindingUtil, which can be null.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentHardNetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the caller adds the root where
        // needed.
        return ViewDataBinding.<FragmentHardNetBinding>inflateInternal(inflater, R.layout.fragment_hard_net, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentHardNetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentHardNetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<FragmentHardNetBinding>inflateInternal(inflater, R.layout.fragment_hard_net, root, attachToRoot, bindingComponent);
    }

    public static FragmentHardNetBinding bind(@NonNull View view) {
        // Binds an already inflated view using the default component from DataBindingUtil.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentHardNetBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id picks the binding class built for a view already inflated from
        // fragment_hard_net.
        return (FragmentHardNetBinding)bind(bindingComponent, view, R.layout.fragment_hard_net);
    }
}
