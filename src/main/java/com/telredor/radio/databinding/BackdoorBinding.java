/*
 * Exposes the backdoor layout's views as public final fields: four Buttons (host, ok, pre, test),
 * the EditText input, the ImageView statusBar and the included title bar binding. The constructor
 * stores the views that BackdoorBindingImpl pulls out of its slot array. It then registers
 * titleBar as a child binding. The static inflate and bind overloads build or attach a binding for
 * R.layout.backdoor, supplying DataBindingUtil's default component when none is given.
 */
package com.telredor.radio.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.telredor.radio.R;

/**
 * Views of R.layout.backdoor.
 */
public abstract class BackdoorBinding extends ViewDataBinding {
    @NonNull
    public final Button host;
    @NonNull
    public final EditText input;
    @NonNull
    public final Button ok;
    @NonNull
    public final Button pre;
    /**
     * Receives visibility and height in BackdoorBindingImpl.executeBindings.
     */
    @NonNull
    public final ImageView statusBar;
    @NonNull
    public final Button test;
    /**
     * A nested binding for the included include_title_bar layout, not a View. Its root view sits
     * inside this layout.
     */
    @NonNull
    public final IncludeTitleBarBinding titleBar;

    protected BackdoorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button host
        , EditText input
        , Button ok
        , Button pre
        , ImageView statusBar
        , Button test
        , IncludeTitleBarBinding titleBar
    ) {
        // _localFieldCount is 1 from the impl: the title bar is the one observed field.
        super(_bindingComponent, _root, _localFieldCount);
        this.host = host;
        this.input = input;
        this.ok = ok;
        this.pre = pre;
        this.statusBar = statusBar;
        this.test = test;
        this.titleBar = titleBar;
        // Registers titleBar as contained in this binding, linking the two so this binding
        // coordinates the title bar's rebinds. It runs after the field is assigned because it
        // needs the non-null child.
        setContainedBinding(this.titleBar);
    }

    @NonNull
    public static BackdoorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BackdoorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The root is inflated without a parent and is not attached.
        return ViewDataBinding.<BackdoorBinding>inflateInternal(inflater, R.layout.backdoor, null, false, bindingComponent);
    }

    @NonNull
    public static BackdoorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component; root and attachToRoot decide whether the new view
        // is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BackdoorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<BackdoorBinding>inflateInternal(inflater, R.layout.backdoor, root, attachToRoot, bindingComponent);
    }

    public static BackdoorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BackdoorBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // view must already be the root of a backdoor layout for the cast to BackdoorBinding to
        // hold.
        return (BackdoorBinding)bind(bindingComponent, view, R.layout.backdoor);
    }
}
