/*
 * Gives typed access to the views of fragment_down_manager: the container flDownContent, two
 * TextViews, tvDownTab and tvDowningTab, and the binding of the included title bar. It also offers
 * static factories that inflate the layout or bind an existing view and return the concrete
 * binding. In the constructor, titleBar is registered as a contained binding, so the include is
 * refreshed as part of this binding. No variable is declared here.
 */
package com.telredor.radio.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telredor.radio.R;

/**
 * Views of R.layout.fragment_down_manager.
 */
public abstract class FragmentDownManagerBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flDownContent;
    @NonNull
    public final IncludeTitleBarBinding titleBar;
    @NonNull
    public final TextView tvDownTab;
    @NonNull
    public final TextView tvDowningTab;

    protected FragmentDownManagerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout flDownContent
        , IncludeTitleBarBinding titleBar
        , TextView tvDownTab
        , TextView tvDowningTab
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flDownContent = flDownContent;
        this.titleBar = titleBar;
        // Must come after titleBar is assigned. It links the include to this binding, so the
        // include's rebind requests go to this binding.
        setContainedBinding(this.titleBar);
        this.tvDownTab = tvDownTab;
        this.tvDowningTab = tvDowningTab;
    }

    @NonNull
    public static FragmentDownManagerBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default binding component, giving a detached tree with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentDownManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and attachToRoot false, the root's layout parameters are not resolved
        // against any parent.
        return ViewDataBinding.<FragmentDownManagerBinding>inflateInternal(inflater, R.layout.fragment_down_manager, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentDownManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes root and attachToRoot through unchanged with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentDownManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true the tree is added to root; with false, root only supplies layout
        // parameters.
        return ViewDataBinding.<FragmentDownManagerBinding>inflateInternal(inflater, R.layout.fragment_down_manager, root, attachToRoot, bindingComponent);
    }

    public static FragmentDownManagerBinding bind(@NonNull View view) {
        // Uses the default component; the deprecated overload does the lookup.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentDownManagerBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast holds only if view is the root of a tree inflated from fragment_down_manager.
        return (FragmentDownManagerBinding)bind(bindingComponent, view, R.layout.fragment_down_manager);
    }
}
