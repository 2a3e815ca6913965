/*
 * Holds the single button of the fragment_test layout and a bindable fragment variable. The
 * subclass implements setFragment to store the variable in mFragment and use it for the button's
 * click handling, and getFragment returns it. The inflate overloads build the tree from
 * fragment_test through ViewDataBinding.inflateInternal, and the bind overloads wrap an existing
 * view. Both fall back to DataBindingUtil.getDefaultComponent().
 */
package com.telredor.radio.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.telredor.radio.R;
import com.telredor.radio.module.mine.TestFragment;

/**
 * Views of R.layout.fragment_test and its variable fragment.
 */
public abstract class FragmentTestBinding extends ViewDataBinding {
    /**
     * Final, and assigned only by the constructor.
     */
    @NonNull
    public final Button btn01;
    /**
     * Written only through setFragment. It is null until then.
     */
    @Bindable
    protected TestFragment mFragment;

    protected FragmentTestBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btn01
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // No contained binding is registered here, since this layout has no include.
        this.btn01 = btn01;
    }

    /**
     * Implemented by the subclass, which also marks the value dirty and schedules a rebind.
     */
    public abstract void setFragment(@Nullable TestFragment Fragment);

    @Nullable
    public TestFragment getFragment() {
        // Returns the last fragment passed to setFragment, or null.
        return mFragment;
    }

    @NonNull
    public static FragmentTestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null root with attachToRoot false returns the tree unattached.
        return ViewDataBinding.<FragmentTestBinding>inflateInternal(inflater, R.layout.fragment_test, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Every inflate path ends here, fixed to the fragment_test layout.
        return ViewDataBinding.<FragmentTestBinding>inflateInternal(inflater, R.layout.fragment_test, root, attachToRoot, bindingComponent);
    }

    public static FragmentTestBinding bind(@NonNull View view) {
        // Not annotated NonNull, unlike the inflate overloads.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentTestBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the view came from fragment_test, since that layout id selects the
        // binding.
        return (FragmentTestBinding)bind(bindingComponent, view, R.layout.fragment_test);
    }
}
