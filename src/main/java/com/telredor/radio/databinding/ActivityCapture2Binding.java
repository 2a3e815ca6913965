/*
 * Exposes the five views of activity_capture2, a back button, the flashlight row and its icon, the
 * print code row and a ZXingView scanner, as final typed fields; the layout declares no variables,
 * so there is nothing to set. The static inflate and bind methods build
 * ActivityCapture2BindingImpl through ViewDataBinding, those without a component argument using
 * DataBindingUtil's default component.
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

import cn.bingoogolapple.qrcode.zxing.ZXingView;
import com.telredor.radio.R;

/**
 * Views of R.layout.activity_capture2.
 */
public abstract class ActivityCapture2Binding extends ViewDataBinding {
    @NonNull
    public final ImageView back;
    @NonNull
    public final ImageView ivFlashlight;
    @NonNull
    public final LinearLayout llFlashlight;
    @NonNull
    public final LinearLayout llPrintCode;
    @NonNull
    public final ZXingView zxingview;

    /**
     * ActivityCapture2BindingImpl supplies the views from its slot array in this order, so a
     * field's position and its slot number differ: back comes from slot 2 and zxingview from slot
     * 1.
     */
    protected ActivityCapture2Binding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView back
        , ImageView ivFlashlight
        , LinearLayout llFlashlight
        , LinearLayout llPrintCode
        , ZXingView zxingview
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.ivFlashlight = ivFlashlight;
        this.llFlashlight = llFlashlight;
        this.llPrintCode = llPrintCode;
        this.zxingview = zxingview;
    }

    @NonNull
    public static ActivityCapture2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityCapture2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and no attach; the caller places getRoot() itself.
        return ViewDataBinding.<ActivityCapture2Binding>inflateInternal(inflater, R.layout.activity_capture2, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityCapture2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityCapture2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true the new root is added to root at once.
        return ViewDataBinding.<ActivityCapture2Binding>inflateInternal(inflater, R.layout.activity_capture2, root, attachToRoot, bindingComponent);
    }

    public static ActivityCapture2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCapture2Binding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Builds the binding for a view already inflated from activity_capture2, chosen by its
        // layout id.
        return (ActivityCapture2Binding)bind(bindingComponent, view, R.layout.activity_capture2);
    }
}
