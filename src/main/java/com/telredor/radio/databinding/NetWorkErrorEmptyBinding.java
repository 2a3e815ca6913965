/*
 * Typed holder for the net_work_error_empty layout: a RelativeLayout state container, a
 * LinearLayout bar, a status-bar ImageView, a nested title bar binding, a FrameLayout content area
 * and a TextView. It also carries one bindable ImmerseViewModel, whose setter a subclass must
 * supply. Static inflate and bind factories funnel into inflateInternal or bind with this layout's
 * resource id, using DataBindingUtil's default component when none is given. Because the title bar
 * is itself a binding, the constructor registers it as contained so its rebind requests go through
 * this binding.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telredor.radio.R;
import com.telredor.radio.module.app.ImmerseViewModel;

public abstract class NetWorkErrorEmptyBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout Bar;
    @Bindable
    protected ImmerseViewModel mInmmerseVm;
    @NonNull
    public final FrameLayout normalContainer;
    @NonNull
    public final RelativeLayout stateContainer;
    @NonNull
    public final ImageView statusBar;
    @NonNull
    public final IncludeTitleBarBinding titleBar;
    @NonNull
    public final TextView toast;
    protected NetWorkErrorEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout Bar, FrameLayout normalContainer, RelativeLayout stateContainer, ImageView statusBar, IncludeTitleBarBinding titleBar, TextView toast) {
        super(_bindingComponent, _root, _localFieldCount);
        this.Bar = Bar;
        this.normalContainer = normalContainer;
        this.stateContainer = stateContainer;
        this.statusBar = statusBar;
        this.titleBar = titleBar;
        // Marks the included title bar as owned by this binding, so a rebind it requests is routed
        // to this binding instead of being scheduled on its own.
        setContainedBinding(this.titleBar);
        this.toast = toast;
    }
    /**
     * Abstract so the concrete binding can register the model for change observation as well as
     * store it.
     */
    public abstract void setInmmerseVm(@Nullable ImmerseViewModel InmmerseVm);
    @Nullable
    public ImmerseViewModel getInmmerseVm() {
        return mInmmerseVm;
    }
    @NonNull
    public static NetWorkErrorEmptyBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static NetWorkErrorEmptyBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The optional component is passed to inflateInternal as given; the non-deprecated
        // overloads supply DataBindingUtil's default component.
        return ViewDataBinding.<NetWorkErrorEmptyBinding>inflateInternal(inflater, R.layout.net_work_error_empty, root, attachToRoot, component);
    }
    @NonNull
    public static NetWorkErrorEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static NetWorkErrorEmptyBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Passes a null parent and false, so the root view comes back unattached.
        return ViewDataBinding.<NetWorkErrorEmptyBinding>inflateInternal(inflater, R.layout.net_work_error_empty, null, false, component);
    }
    public static NetWorkErrorEmptyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static NetWorkErrorEmptyBinding bind(@NonNull View view,
        @Nullable Object component) {
        return (NetWorkErrorEmptyBinding)bind(component, view, R.layout.net_work_error_empty);
    }
}
