/*
 * Typed handle for the feedback layout: two EditTexts, a submit TextView and an included title bar
 * exposed as its own IncludeTitleBarBinding. The constructor stores the views and registers the
 * title bar as a contained binding, so the two bindings rebind together. The static inflate and
 * bind overloads supply DataBindingUtil's default component when none is passed and resolve
 * R.layout.fragment_feedback.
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
import android.widget.TextView;

import com.telredor.radio.R;

/**
 * Views of R.layout.fragment_feedback.
 */
public abstract class FragmentFeedbackBinding extends ViewDataBinding {
    @NonNull
    public final EditText edtContent;
    @NonNull
    public final EditText edtPhone;
    @NonNull
    public final TextView submitTv;
    @NonNull
    public final IncludeTitleBarBinding titleBar;

    /**
     * titleBar is a child binding, not a view; its root view is part of this layout's tree, and
     * its own fields give access to the title bar's views.
     */
    protected FragmentFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText edtContent
        , EditText edtPhone
        , TextView submitTv
        , IncludeTitleBarBinding titleBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.edtContent = edtContent;
        this.edtPhone = edtPhone;
        this.submitTv = submitTv;
        this.titleBar = titleBar;
        // Makes this binding the title bar's container, so the child's rebind requests go through
        // this parent and the child runs inside the parent's executeBindings pass.
        setContainedBinding(this.titleBar);
    }

    @NonNull
    public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component so every inflate path ends in one inflateInternal call.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent and false give a detached tree; the caller attaches the root.
        return ViewDataBinding.<FragmentFeedbackBinding>inflateInternal(inflater, R.layout.fragment_feedback, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true the tree is added under root, and the binding still wraps the
        // layout's own root view.
        return ViewDataBinding.<FragmentFeedbackBinding>inflateInternal(inflater, R.layout.fragment_feedback, root, attachToRoot, bindingComponent);
    }

    public static FragmentFeedbackBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentFeedbackBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of an inflated fragment_feedback layout for the cast to this
        // type to succeed.
        return (FragmentFeedbackBinding)bind(bindingComponent, view, R.layout.fragment_feedback);
    }
}
