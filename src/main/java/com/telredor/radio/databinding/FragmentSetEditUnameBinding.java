/*
 * Declares typed references to the username edit screen's views in fragment_set_edit_uname: an
 * EditText, a submit TextView and the binding of an included title bar. A subclass locates the
 * views and passes them to the constructor, which stores each in a public final field and
 * registers the title bar as a contained binding. The static inflate and bind overloads take the
 * default component from DataBindingUtil when none is passed. They then inflate or bind with the
 * fragment_set_edit_uname layout id and cast the result.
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
 * Views of R.layout.fragment_set_edit_uname.
 */
public abstract class FragmentSetEditUnameBinding extends ViewDataBinding {
    @NonNull
    public final EditText edit;
    @NonNull
    public final TextView submitTv;
    /**
     * A nested binding for the included title bar, not a View; the implementation watches it as
     * local field 0.
     */
    @NonNull
    public final IncludeTitleBarBinding titleBar;

    /**
     * The view parameters follow alphabetical field order (edit, submitTv, titleBar), so a
     * subclass must pass each view under its matching name; a mix-up between same-typed views
     * would still compile.
     */
    protected FragmentSetEditUnameBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText edit
        , TextView submitTv
        , IncludeTitleBarBinding titleBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.edit = edit;
        this.submitTv = submitTv;
        this.titleBar = titleBar;
        // Marks the title bar as contained, so a rebind it requests is carried out within this
        // binding's pass.
        setContainedBinding(this.titleBar);
    }

    @NonNull
    public static FragmentSetEditUnameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentSetEditUnameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates without a parent and returns the root view detached, for the caller to attach.
        return ViewDataBinding.<FragmentSetEditUnameBinding>inflateInternal(inflater, R.layout.fragment_set_edit_uname, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentSetEditUnameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentSetEditUnameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true the inflated view joins root; with false root only supplies
        // layout parameters.
        return ViewDataBinding.<FragmentSetEditUnameBinding>inflateInternal(inflater, R.layout.fragment_set_edit_uname, root, attachToRoot, bindingComponent);
    }

    public static FragmentSetEditUnameBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSetEditUnameBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Requires view to be the root of fragment_set_edit_uname; a binding of any other type
        // fails the cast with ClassCastException.
        return (FragmentSetEditUnameBinding)bind(bindingComponent, view, R.layout.fragment_set_edit_uname);
    }
}
