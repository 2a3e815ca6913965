/*
 * Declares typed references to the settings screen's views in fragment_set: nine FrameLayout rows,
 * three TextViews and the binding of an included title bar. A subclass locates each view and hands
 * it to the constructor, which stores it in a public final field. titleBar is also registered as a
 * contained binding, so its rebinds travel with this one. The static inflate and bind overloads
 * supply the default component from DataBindingUtil when none is given, then inflate or bind with
 * the fragment_set layout id and cast the result.
 */
package com.telredor.radio.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.telredor.radio.R;

/**
 * Views of R.layout.fragment_set.
 */
public abstract class FragmentSetBinding extends ViewDataBinding {
    @NonNull
    public final TextView exitTv;
    @NonNull
    public final FrameLayout flAbout;
    @NonNull
    public final FrameLayout flClear;
    @NonNull
    public final FrameLayout flFeedback;
    @NonNull
    public final FrameLayout flNetworkSet;
    @NonNull
    public final FrameLayout flPlaySet;
    @NonNull
    public final FrameLayout flPrivacyPolicy;
    @NonNull
    public final FrameLayout flSetPwd;
    @NonNull
    public final FrameLayout flUserAgreement;
    @NonNull
    public final FrameLayout flVersion;
    /**
     * A nested binding rather than a View, reached through its own binding object; the
     * implementation observes it as local field 0.
     */
    @NonNull
    public final IncludeTitleBarBinding titleBar;
    @NonNull
    public final TextView tvSetpwd;
    @NonNull
    public final TextView versionTv;

    /**
     * Parameters after _localFieldCount are ordered alphabetically by field name, not by layout
     * position, so a subclass must pass each view under the matching name; swapping two
     * FrameLayouts would compile but mislabel rows.
     */
    protected FragmentSetBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView exitTv
        , FrameLayout flAbout
        , FrameLayout flClear
        , FrameLayout flFeedback
        , FrameLayout flNetworkSet
        , FrameLayout flPlaySet
        , FrameLayout flPrivacyPolicy
        , FrameLayout flSetPwd
        , FrameLayout flUserAgreement
        , FrameLayout flVersion
        , IncludeTitleBarBinding titleBar
        , TextView tvSetpwd
        , TextView versionTv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.exitTv = exitTv;
        this.flAbout = flAbout;
        this.flClear = flClear;
        this.flFeedback = flFeedback;
        this.flNetworkSet = flNetworkSet;
        this.flPlaySet = flPlaySet;
        this.flPrivacyPolicy = flPrivacyPolicy;
        this.flSetPwd = flSetPwd;
        this.flUserAgreement = flUserAgreement;
        this.flVersion = flVersion;
        this.titleBar = titleBar;
        // Making the title bar a contained binding links it to this one, so a rebind it requests
        // is carried out within this binding's pass rather than separately.
        setContainedBinding(this.titleBar);
        this.tvSetpwd = tvSetpwd;
        this.versionTv = versionTv;
    }

    @NonNull
    public static FragmentSetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Null parent and attachToRoot false return a detached root view; the caller adds it to a
        // hierarchy.
        return ViewDataBinding.<FragmentSetBinding>inflateInternal(inflater, R.layout.fragment_set, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // A non-null root with attachToRoot false lends only layout parameters; true also adds the
        // inflated view to root.
        return ViewDataBinding.<FragmentSetBinding>inflateInternal(inflater, R.layout.fragment_set, root, attachToRoot, bindingComponent);
    }

    public static FragmentSetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSetBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast needs view to be the root of fragment_set; a binding of another type would
        // throw ClassCastException here.
        return (FragmentSetBinding)bind(bindingComponent, view, R.layout.fragment_set);
    }
}
