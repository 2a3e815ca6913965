/*
 * Typed view holder for R.layout.fragment_plan, with one bindable variable: the PlanFragment
 * stored in mFragment. The subclass constructor fills the view fields once, and the included title
 * bar is registered as a contained binding. setFragment is abstract so the subclass can flag the
 * change and schedule a rebind; getFragment only reads the stored value. The static inflate and
 * bind overloads mirror each other and fall back to the default binding component when none is
 * given.
 */
package com.telredor.radio.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telredor.radio.R;
import com.telredor.radio.module.mine.PlanFragment;

/**
 * Views of R.layout.fragment_plan and its variable fragment.
 */
public abstract class FragmentPlanBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivSyncIcon;
    @NonNull
    public final LinearLayout llSyn;
    @NonNull
    public final RecyclerView rclvMyPlan;
    @NonNull
    public final SwipeRefreshLayout swipeLayout;
    @NonNull
    public final IncludeTitleBarBinding titleBar;
    @Bindable
    protected PlanFragment mFragment;

    protected FragmentPlanBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivSyncIcon
        , LinearLayout llSyn
        , RecyclerView rclvMyPlan
        , SwipeRefreshLayout swipeLayout
        , IncludeTitleBarBinding titleBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivSyncIcon = ivSyncIcon;
        this.llSyn = llSyn;
        this.rclvMyPlan = rclvMyPlan;
        this.swipeLayout = swipeLayout;
        this.titleBar = titleBar;
        // Must come after titleBar is assigned, because it reads the field.
        setContainedBinding(this.titleBar);
    }

    /**
     * Implementations store the value and request a rebind; null is accepted and leaves llSyn
     * without a click listener.
     */
    public abstract void setFragment(@Nullable PlanFragment Fragment);

    @Nullable
    public PlanFragment getFragment() {
        // Returns the last value passed to setFragment, or null before any call.
        return mFragment;
    }

    @NonNull
    public static FragmentPlanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and attachToRoot false; the caller places the root view.
        return ViewDataBinding.<FragmentPlanBinding>inflateInternal(inflater, R.layout.fragment_plan, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<FragmentPlanBinding>inflateInternal(inflater, R.layout.fragment_plan, root, attachToRoot, bindingComponent);
    }

    public static FragmentPlanBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPlanBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view is expected to be the root of a fragment_plan layout; the base result is cast
        // to this type.
        return (FragmentPlanBinding)bind(bindingComponent, view, R.layout.fragment_plan);
    }
}
