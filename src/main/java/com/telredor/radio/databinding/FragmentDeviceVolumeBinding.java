/*
 * Holds typed references to the views of the device volume fragment layout: a CircleBarView, three
 * text views and the shared title bar. Overloads without a component argument fetch
 * DataBindingUtil's default component and hand off to the deprecated overloads. Those call
 * inflateInternal or bind with R.layout.fragment_device_volume.
 */
package com.telredor.radio.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telredor.radio.R;
import com.telredor.radio.view.CircleBarView;

/**
 * Views of R.layout.fragment_device_volume.
 */
public abstract class FragmentDeviceVolumeBinding extends ViewDataBinding {
    @NonNull
    public final CircleBarView circleBar;
    @NonNull
    public final IncludeTitleBarBinding titleBar;
    @NonNull
    public final TextView tvVolumeComplete;
    @NonNull
    public final TextView tvVolumePlus;
    @NonNull
    public final TextView tvVolumeSubtract;

    /**
     * The subclass passes views in this field order. setContainedBinding runs right after titleBar
     * is stored and registers the title bar as the child observed as local field 0.
     */
    protected FragmentDeviceVolumeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CircleBarView circleBar
        , IncludeTitleBarBinding titleBar
        , TextView tvVolumeComplete
        , TextView tvVolumePlus
        , TextView tvVolumeSubtract
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.circleBar = circleBar;
        this.titleBar = titleBar;
        // The call reads this.titleBar, so it has to come after the title bar is assigned.
        setContainedBinding(this.titleBar);
        this.tvVolumeComplete = tvVolumeComplete;
        this.tvVolumePlus = tvVolumePlus;
        this.tvVolumeSubtract = tvVolumeSubtract;
    }

    @NonNull
    public static FragmentDeviceVolumeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentDeviceVolumeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent and attachToRoot false give back a detached tree, which the caller must
        // attach.
        return ViewDataBinding.<FragmentDeviceVolumeBinding>inflateInternal(inflater, R.layout.fragment_device_volume, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentDeviceVolumeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentDeviceVolumeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Views join root only when attachToRoot is true. Otherwise root serves only for layout
        // parameters.
        return ViewDataBinding.<FragmentDeviceVolumeBinding>inflateInternal(inflater, R.layout.fragment_device_volume, root, attachToRoot, bindingComponent);
    }

    public static FragmentDeviceVolumeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentDeviceVolumeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast holds only when view is the root of an inflated fragment_device_volume layout.
        return (FragmentDeviceVolumeBinding)bind(bindingComponent, view, R.layout.fragment_device_volume);
    }
}
