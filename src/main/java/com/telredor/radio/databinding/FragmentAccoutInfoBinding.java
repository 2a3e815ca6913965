/*
 * Holds typed references to the account-info screen's views and offers static ways to get them:
 * inflate builds a new view tree from R.layout.fragment_accout_info, and bind wraps a tree that
 * already exists. The one-argument overloads fetch DataBindingUtil's default component and pass it
 * to the deprecated overloads, which give the layout id to ViewDataBinding. A subclass finds each
 * view and passes them to the protected constructor, which stores them and links the included
 * title bar's binding to this one.
 */
package com.telredor.radio.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telredor.radio.R;

/**
 * Views of R.layout.fragment_accout_info.
 */
public abstract class FragmentAccoutInfoBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llPhone;
    @NonNull
    public final LinearLayout llSname;
    @NonNull
    public final LinearLayout llUname;
    @NonNull
    public final LinearLayout llUserType;
    /**
     * This is a nested binding rather than a view, so it has its own pending work, which runs when
     * this binding executes.
     */
    @NonNull
    public final IncludeTitleBarBinding titleBar;
    @NonNull
    public final TextView tvIndustry;
    @NonNull
    public final TextView tvPhone;
    @NonNull
    public final TextView tvSname;
    @NonNull
    public final TextView tvUname;
    @NonNull
    public final TextView tvUserType;
    @NonNull
    public final ImageView userCoverIv;

    protected FragmentAccoutInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout llPhone
        , LinearLayout llSname
        , LinearLayout llUname
        , LinearLayout llUserType
        , IncludeTitleBarBinding titleBar
        , TextView tvIndustry
        , TextView tvPhone
        , TextView tvSname
        , TextView tvUname
        , TextView tvUserType
        , ImageView userCoverIv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llPhone = llPhone;
        this.llSname = llSname;
        this.llUname = llUname;
        this.llUserType = llUserType;
        this.titleBar = titleBar;
        this.tvIndustry = tvIndustry;
        this.tvPhone = tvPhone;
        this.tvSname = tvSname;
        this.tvUname = tvUname;
        this.tvUserType = tvUserType;
        this.userCoverIv = userCoverIv;
        // Makes this binding the container of the title-bar binding, so rebind requests raised by
        // the title bar are routed through this one.
        setContainedBinding(this.titleBar);
    }

    @NonNull
    public static FragmentAccoutInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentAccoutInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The null parent and false flag return a detached tree, which the caller must add to a
        // parent itself.
        return ViewDataBinding.<FragmentAccoutInfoBinding>inflateInternal(inflater, R.layout.fragment_accout_info, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentAccoutInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentAccoutInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true, root receives the inflated tree; otherwise root only supplies
        // layout parameters.
        return ViewDataBinding.<FragmentAccoutInfoBinding>inflateInternal(inflater, R.layout.fragment_accout_info, root, attachToRoot, bindingComponent);
    }

    public static FragmentAccoutInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAccoutInfoBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast holds only when the view was inflated from fragment_accout_info, because that
        // layout id selects which binding class is created.
        return (FragmentAccoutInfoBinding)bind(bindingComponent, view, R.layout.fragment_accout_info);
    }
}
