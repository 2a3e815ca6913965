/*
 * Declares the typed views of the voice call waiting layout, its bindable fragment variable and
 * the static factories that inflate or attach a binding. The subclass passes the views it found to
 * the constructor, which stores them and links the included title bar to this binding. setFragment
 * is left to the subclass, which stores mFragment and schedules a rebind; getFragment only reads
 * the field. Overloads without a component argument use DataBindingUtil.getDefaultComponent() and
 * delegate to the full overload, which calls inflateInternal with
 * R.layout.fragment_voice_call_waiting.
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
import com.telredor.radio.module.mine.VoiceCallWaitingFragment;

/**
 * Views of R.layout.fragment_voice_call_waiting and its variable fragment.
 */
public abstract class FragmentVoiceCallWaitingBinding extends ViewDataBinding {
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
    /**
     * Written by setFragment and read during executeBindings to set the click listener on llSyn.
     */
    @Bindable
    protected VoiceCallWaitingFragment mFragment;

    protected FragmentVoiceCallWaitingBinding(Object _bindingComponent, View _root, int _localFieldCount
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
        // Passes the titleBar field itself, so it must follow the assignment above.
        setContainedBinding(this.titleBar);
    }

    /**
     * A null fragment leaves llSyn with no click listener after the next rebind.
     */
    public abstract void setFragment(@Nullable VoiceCallWaitingFragment Fragment);

    @Nullable
    public VoiceCallWaitingFragment getFragment() {
        // Returns null until a fragment has been set.
        return mFragment;
    }

    @NonNull
    public static FragmentVoiceCallWaitingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentVoiceCallWaitingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The root is inflated without a parent and is not attached anywhere.
        return ViewDataBinding.<FragmentVoiceCallWaitingBinding>inflateInternal(inflater, R.layout.fragment_voice_call_waiting, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentVoiceCallWaitingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentVoiceCallWaitingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<FragmentVoiceCallWaitingBinding>inflateInternal(inflater, R.layout.fragment_voice_call_waiting, root, attachToRoot, bindingComponent);
    }

    public static FragmentVoiceCallWaitingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentVoiceCallWaitingBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Creates the fragment_voice_call_waiting binding for an inflated view and casts it to
        // this type.
        return (FragmentVoiceCallWaitingBinding)bind(bindingComponent, view, R.layout.fragment_voice_call_waiting);
    }
}
