/*
 * Declares the binding for a layout holding an icon, a content RelativeLayout and two text views,
 * plus one fragment variable of type LavaBaseFragment. The constructor takes the four views from
 * the subclass, which picks them out of its mapped slots. setFragment is left abstract so the
 * subclass can also flag a rebind, while getFragment just reads the stored field. The static
 * inflate and bind overloads create or attach the binding for this layout, and the shorter ones
 * supply the default binding component.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telredor.radio.R;
import com.telredor.radio.application.LavaBaseFragment;

/**
 * Views of R.layout.layout_empty_home and its variable fragment.
 */
public abstract class LayoutEmptyHomeBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final RelativeLayout rlEmptyContent;
    @NonNull
    public final TextView tvEmptyTitle;
    @NonNull
    public final TextView tvRefresh;
    @Bindable
    protected LavaBaseFragment mFragment;

    protected LayoutEmptyHomeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivIcon
        , RelativeLayout rlEmptyContent
        , TextView tvEmptyTitle
        , TextView tvRefresh
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.rlEmptyContent = rlEmptyContent;
        this.tvEmptyTitle = tvEmptyTitle;
        this.tvRefresh = tvRefresh;
    }

    /**
     * The subclass stores the value, marks it dirty and requests a rebind, which rewires the click
     * listeners.
     */
    public abstract void setFragment(@Nullable LavaBaseFragment Fragment);

    @Nullable
    public LavaBaseFragment getFragment() {
        return mFragment;
    }

    @NonNull
    public static LayoutEmptyHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutEmptyHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with attach false returns the inflated root detached.
        return ViewDataBinding.<LayoutEmptyHomeBinding>inflateInternal(inflater, R.layout.layout_empty_home, null, false, bindingComponent);
    }

    @NonNull
    public static LayoutEmptyHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutEmptyHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<LayoutEmptyHomeBinding>inflateInternal(inflater, R.layout.layout_empty_home, root, attachToRoot, bindingComponent);
    }

    public static LayoutEmptyHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutEmptyHomeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast relies on the parent building this layout's subclass for the given id.
        return (LayoutEmptyHomeBinding)bind(bindingComponent, view, R.layout.layout_empty_home);
    }
}
