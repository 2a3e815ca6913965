/*
 * Holds the views of fragment_lava_msg_info as public final fields: ivPic, three TextViews
 * (tvMsgTitle, tvTime, tvContent) and the binding of the included title bar. Static inflate and
 * bind methods resolve R.layout.fragment_lava_msg_info through ViewDataBinding. The overloads
 * without a component argument substitute DataBindingUtil.getDefaultComponent() and call the
 * deprecated forms. A subclass supplies all the views through the protected constructor.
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
import android.widget.TextView;

import com.telredor.radio.R;

/**
 * Views of R.layout.fragment_lava_msg_info.
 */
public abstract class FragmentLavaMsgInfoBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivPic;
    @NonNull
    public final IncludeTitleBarBinding titleBar;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvMsgTitle;
    @NonNull
    public final TextView tvTime;

    protected FragmentLavaMsgInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivPic
        , IncludeTitleBarBinding titleBar
        , TextView tvContent
        , TextView tvMsgTitle
        , TextView tvTime
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivPic = ivPic;
        this.titleBar = titleBar;
        this.tvContent = tvContent;
        this.tvMsgTitle = tvMsgTitle;
        this.tvTime = tvTime;
        // This binding becomes titleBar's container, so rebinds the included layout requests go
        // through this one.
        setContainedBinding(this.titleBar);
    }

    @NonNull
    public static FragmentLavaMsgInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // The root returned here has no parent until the caller adds it to one.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentLavaMsgInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null root with attachToRoot false returns a standalone view and applies no parent
        // layout params.
        return ViewDataBinding.<FragmentLavaMsgInfoBinding>inflateInternal(inflater, R.layout.fragment_lava_msg_info, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentLavaMsgInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, then delegates.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentLavaMsgInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // A non-null root supplies layout params; attachToRoot also adds the view to it.
        return ViewDataBinding.<FragmentLavaMsgInfoBinding>inflateInternal(inflater, R.layout.fragment_lava_msg_info, root, attachToRoot, bindingComponent);
    }

    public static FragmentLavaMsgInfoBinding bind(@NonNull View view) {
        // Builds a binding over a view that already exists instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentLavaMsgInfoBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the view was inflated from fragment_lava_msg_info.
        return (FragmentLavaMsgInfoBinding)bind(bindingComponent, view, R.layout.fragment_lava_msg_info);
    }
}
