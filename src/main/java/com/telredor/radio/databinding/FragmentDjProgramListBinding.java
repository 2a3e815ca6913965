/*
 * Holds typed handles to the two views of fragment_dj_program_list, playAllLayout and rvList. It
 * also offers static factories that inflate that layout or bind an existing view and return the
 * concrete binding. Both fields are final and are set once from the subclass constructor, which
 * takes them from its slot array. No variable is declared here, so callers use the binding only to
 * reach these views.
 */
package com.telredor.radio.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.telredor.radio.R;

/**
 * Views of R.layout.fragment_dj_program_list.
 */
public abstract class FragmentDjProgramListBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout playAllLayout;
    @NonNull
    public final RecyclerView rvList;

    protected FragmentDjProgramListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout playAllLayout
        , RecyclerView rvList
    ) {
        // The subclass passes 0 local fields, so nothing is observed and the binding never rebinds
        // on its own.
        super(_bindingComponent, _root, _localFieldCount);
        this.playAllLayout = playAllLayout;
        this.rvList = rvList;
    }

    @NonNull
    public static FragmentDjProgramListBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default binding component, giving a tree with no parent that is not
        // attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentDjProgramListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and attachToRoot false, the tree comes back detached and its root
        // layout parameters are not resolved against a parent.
        return ViewDataBinding.<FragmentDjProgramListBinding>inflateInternal(inflater, R.layout.fragment_dj_program_list, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentDjProgramListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes root and attachToRoot through unchanged and adds the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentDjProgramListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true the tree is added to root; with false, root only supplies layout
        // parameters.
        return ViewDataBinding.<FragmentDjProgramListBinding>inflateInternal(inflater, R.layout.fragment_dj_program_list, root, attachToRoot, bindingComponent);
    }

    public static FragmentDjProgramListBinding bind(@NonNull View view) {
        // Uses the default component; the deprecated overload does the lookup.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentDjProgramListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast holds only if view is the root of a tree inflated from
        // fragment_dj_program_list.
        return (FragmentDjProgramListBinding)bind(bindingComponent, view, R.layout.fragment_dj_program_list);
    }
}
