/*
 * Holds typed references to the views of the MQTT device connection fragment layout: an image, an
 * info row, four text views and the shared title bar. Overloads without a component argument fetch
 * DataBindingUtil's default component and hand off to the deprecated ones. Those call
 * inflateInternal or bind with R.layout.fragment_device_mqtt_conn.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telredor.radio.R;

/**
 * Views of R.layout.fragment_device_mqtt_conn.
 */
public abstract class FragmentDeviceMqttConnBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivMqttDevice;
    @NonNull
    public final LinearLayout llDeviceInfo;
    @NonNull
    public final IncludeTitleBarBinding titleBar;
    @NonNull
    public final TextView tvDeviceId;
    @NonNull
    public final TextView tvNotice;
    @NonNull
    public final TextView tvReconn;
    @NonNull
    public final TextView tvServiceId;

    /**
     * Parameters follow the field order, and the subclass passes each view at the matching
     * position. setContainedBinding is called once titleBar is assigned and registers it as the
     * child binding observed as local field 0.
     */
    protected FragmentDeviceMqttConnBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivMqttDevice
        , LinearLayout llDeviceInfo
        , IncludeTitleBarBinding titleBar
        , TextView tvDeviceId
        , TextView tvNotice
        , TextView tvReconn
        , TextView tvServiceId
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivMqttDevice = ivMqttDevice;
        this.llDeviceInfo = llDeviceInfo;
        this.titleBar = titleBar;
        // The title bar must be assigned before it is registered, because setContainedBinding
        // reads this.titleBar.
        setContainedBinding(this.titleBar);
        this.tvDeviceId = tvDeviceId;
        this.tvNotice = tvNotice;
        this.tvReconn = tvReconn;
        this.tvServiceId = tvServiceId;
    }

    @NonNull
    public static FragmentDeviceMqttConnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentDeviceMqttConnBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent and no attach, so the caller receives a detached root and must add it to a
        // container.
        return ViewDataBinding.<FragmentDeviceMqttConnBinding>inflateInternal(inflater, R.layout.fragment_device_mqtt_conn, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentDeviceMqttConnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentDeviceMqttConnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // root provides layout parameters, and the views are added to it only when attachToRoot is
        // true.
        return ViewDataBinding.<FragmentDeviceMqttConnBinding>inflateInternal(inflater, R.layout.fragment_device_mqtt_conn, root, attachToRoot, bindingComponent);
    }

    public static FragmentDeviceMqttConnBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentDeviceMqttConnBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast is valid only for a view that is the root of an inflated
        // fragment_device_mqtt_conn layout.
        return (FragmentDeviceMqttConnBinding)bind(bindingComponent, view, R.layout.fragment_device_mqtt_conn);
    }
}
