/*
 * Declares the typed view holder for the fragment_hardware layout, exposing its one Button. Static
 * factories either inflate that layout or bind a view that is already inflated. Overloads without
 * a component pass the default DataBindingComponent to the deprecated overloads. Every route ends
 * in inflateInternal or the base bind with R.layout.fragment_hardware.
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

import com.telredor.radio.R;

/**
 * Views of R.layout.fragment_hardware.
 */
public abstract class FragmentHardwareBinding extends ViewDataBinding {
    @NonNull
    public final Button btnHardware;

    /**
     * The local field count goes to the base unchanged; the subclass supplies the button it has
     * already looked up.
     */
    protected FragmentHardwareBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnHardware
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnHardware = btnHardware;
    }

    @NonNull
    public static FragmentHardwareBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, through the overload below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentHardwareBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The null parent and false attach flag leave the caller to add the returned root to a
        // view hierarchy.
        return ViewDataBinding.<FragmentHardwareBinding>inflateInternal(inflater, R.layout.fragment_hardware, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentHardwareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the inflated view is added under root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentHardwareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<FragmentHardwareBinding>inflateInternal(inflater, R.layout.fragment_hardware, root, attachToRoot, bindingComponent);
    }

    public static FragmentHardwareBinding bind(@NonNull View view) {
        // Looks up or creates the binding for a view already inflated from fragment_hardware.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentHardwareBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the base bind yields a binding of this type for this layout id.
        return (FragmentHardwareBinding)bind(bindingComponent, view, R.layout.fragment_hardware);
    }
}
