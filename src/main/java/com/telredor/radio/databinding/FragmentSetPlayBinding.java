/*
 * Holds typed references to the views of the fragment_set_play layout: two radio buttons, a switch
 * and the binding of an included title bar. The inflate overloads build the tree from that layout
 * through ViewDataBinding.inflateInternal, and the bind overloads wrap an existing view. Overloads
 * without a component use DataBindingUtil.getDefaultComponent(). A concrete subclass locates the
 * views and passes them to the protected constructor.
 */
package com.telredor.radio.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.Switch;

import com.telredor.radio.R;

/**
 * Views of R.layout.fragment_set_play.
 */
public abstract class FragmentSetPlayBinding extends ViewDataBinding {
    /**
     * The view fields are final and set only by the constructor.
     */
    @NonNull
    public final RadioButton rbNext;
    @NonNull
    public final RadioButton rbNow;
    @NonNull
    public final Switch swAsk;
    /**
     * A binding object, because the title bar is an included layout with its own binding.
     */
    @NonNull
    public final IncludeTitleBarBinding titleBar;

    /**
     * Parameters follow the field order, not the slot order the subclass reads them from.
     */
    protected FragmentSetPlayBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RadioButton rbNext
        , RadioButton rbNow
        , Switch swAsk
        , IncludeTitleBarBinding titleBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rbNext = rbNext;
        this.rbNow = rbNow;
        this.swAsk = swAsk;
        this.titleBar = titleBar;
        // Registers the included binding as a child. It needs the field to be assigned first,
        // because it reads this.titleBar.
        setContainedBinding(this.titleBar);
    }

    @NonNull
    public static FragmentSetPlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentSetPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null root with attachToRoot false returns the inflated tree unattached.
        return ViewDataBinding.<FragmentSetPlayBinding>inflateInternal(inflater, R.layout.fragment_set_play, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentSetPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentSetPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Both inflate paths end here, with the layout id fixed to fragment_set_play.
        return ViewDataBinding.<FragmentSetPlayBinding>inflateInternal(inflater, R.layout.fragment_set_play, root, attachToRoot, bindingComponent);
    }

    public static FragmentSetPlayBinding bind(@NonNull View view) {
        // Returns a possibly nullable result, unlike the NonNull inflate overloads.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSetPlayBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the view was inflated from fragment_set_play, since that layout id
        // drives which binding is made.
        return (FragmentSetPlayBinding)bind(bindingComponent, view, R.layout.fragment_set_play);
    }
}
