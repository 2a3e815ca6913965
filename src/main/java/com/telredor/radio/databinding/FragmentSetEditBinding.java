/*
 * Declares typed references to the edit screen's views in fragment_set_edit: an EditText, a submit
 * TextView and the binding of an included title bar. A subclass locates each view and passes it to
 * the constructor, which stores it in a public final field and registers the title bar as a
 * contained binding. The static inflate and bind overloads fill in the default component from
 * DataBindingUtil when none is given. They then inflate or bind using the fragment_set_edit layout
 * id and cast the result.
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
 * Views of R.layout.fragment_set_edit.
 */
public abstract class FragmentSetEditBinding extends ViewDataBinding {
    @NonNull
    public final EditText edit;
    @NonNull
    public final TextView submitTv;
    /**
     * Holds the included title bar's own binding, not a View; the implementation observes it as
     * local field 0.
     */
    @NonNull
    public final IncludeTitleBarBinding titleBar;

    /**
     * View parameters run alphabetically by field name (edit, submitTv, titleBar), so a subclass
     * must pass each view to the parameter of the same name.
     */
    protected FragmentSetEditBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText edit
        , TextView submitTv
        , IncludeTitleBarBinding titleBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.edit = edit;
        this.submitTv = submitTv;
        this.titleBar = titleBar;
        // Registered as contained so a rebind the title bar requests is carried out within this
        // binding's pass.
        setContainedBinding(this.titleBar);
    }

    @NonNull
    public static FragmentSetEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentSetEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with attachToRoot false yields a detached root view that the caller must
        // attach itself.
        return ViewDataBinding.<FragmentSetEditBinding>inflateInternal(inflater, R.layout.fragment_set_edit, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentSetEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentSetEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot true adds the inflated view to root; false uses root only for layout
        // parameters.
        return ViewDataBinding.<FragmentSetEditBinding>inflateInternal(inflater, R.layout.fragment_set_edit, root, attachToRoot, bindingComponent);
    }

    public static FragmentSetEditBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSetEditBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // view must be the root of fragment_set_edit, since a binding of another type would fail
        // this cast with ClassCastException.
        return (FragmentSetEditBinding)bind(bindingComponent, view, R.layout.fragment_set_edit);
    }
}
