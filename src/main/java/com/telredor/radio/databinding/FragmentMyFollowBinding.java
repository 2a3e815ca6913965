/*
 * Declares the views of R.layout.fragment_my_follow: a TabLayout, a ViewPager and an included
 * title bar binding. It also provides static entry points that inflate the layout or bind an
 * already inflated view. Each entry point without a component argument forwards to its counterpart
 * with DataBindingUtil.getDefaultComponent(), and the counterparts call
 * ViewDataBinding.inflateInternal or bind with this layout id.
 */
package com.telredor.radio.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.telredor.radio.R;

/**
 * Views of R.layout.fragment_my_follow.
 */
public abstract class FragmentMyFollowBinding extends ViewDataBinding {
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final IncludeTitleBarBinding titleBar;
    @NonNull
    public final ViewPager vpContent;

    /**
     * The subclass picks each view out of its slot array and passes it in; every field is final
     * and is assigned only here.
     */
    protected FragmentMyFollowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TabLayout tabLayout
        , IncludeTitleBarBinding titleBar
        , ViewPager vpContent
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.titleBar = titleBar;
        this.vpContent = vpContent;
        // This runs after titleBar is assigned, because it reads that field to register the title
        // bar as contained in this binding.
        setContainedBinding(this.titleBar);
    }

    @NonNull
    public static FragmentMyFollowBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching it to one.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentMyFollowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and attachToRoot set to false, LayoutInflater applies no parent
        // layout params and adds the view nowhere.
        return ViewDataBinding.<FragmentMyFollowBinding>inflateInternal(inflater, R.layout.fragment_my_follow, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentMyFollowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the inflated layout is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentMyFollowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The component argument is passed straight through to inflateInternal together with this
        // layout id.
        return ViewDataBinding.<FragmentMyFollowBinding>inflateInternal(inflater, R.layout.fragment_my_follow, root, attachToRoot, bindingComponent);
    }

    public static FragmentMyFollowBinding bind(@NonNull View view) {
        // Uses the default component for a view that was already inflated.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMyFollowBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The lookup is made with R.layout.fragment_my_follow, and the result is cast to this
        // type.
        return (FragmentMyFollowBinding)bind(bindingComponent, view, R.layout.fragment_my_follow);
    }
}
