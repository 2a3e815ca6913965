/*
 * Abstract binding for vs_fragment_follow_list. It exposes four views: two RecyclerViews,
 * brandrclv and djrclv, and two TextViews, brandtv and djtext. The static inflate and bind
 * factories resolve the layout through ViewDataBinding. The factories without a component argument
 * fill in DataBindingUtil.getDefaultComponent() and delegate to the deprecated variants. The
 * subclass locates the views and passes them to the constructor in parameter order, which is
 * alphabetical by field name rather than by slot number.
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
import android.widget.TextView;

import com.telredor.radio.R;

/**
 * Views of R.layout.vs_fragment_follow_list.
 */
public abstract class VsFragmentFollowListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView brandrclv;
    @NonNull
    public final TextView brandtv;
    @NonNull
    public final RecyclerView djrclv;
    @NonNull
    public final TextView djtext;

    /**
     * Parameter order fixes which view lands in which field. A caller passing two RecyclerViews in
     * swapped order would compile and run, but brandrclv and djrclv would refer to each other's
     * lists.
     */
    protected VsFragmentFollowListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView brandrclv
        , TextView brandtv
        , RecyclerView djrclv
        , TextView djtext
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.brandrclv = brandrclv;
        this.brandtv = brandtv;
        this.djrclv = djrclv;
        this.djtext = djtext;
    }

    @NonNull
    public static VsFragmentFollowListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static VsFragmentFollowListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and attachToRoot false, the root is returned detached, with no parent
        // layout params applied.
        return ViewDataBinding.<VsFragmentFollowListBinding>inflateInternal(inflater, R.layout.vs_fragment_follow_list, null, false, bindingComponent);
    }

    @NonNull
    public static VsFragmentFollowListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static VsFragmentFollowListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When root is non-null, LayoutInflater builds layout params from it. The inflated view is
        // added to root only when attachToRoot is true.
        return ViewDataBinding.<VsFragmentFollowListBinding>inflateInternal(inflater, R.layout.vs_fragment_follow_list, root, attachToRoot, bindingComponent);
    }

    public static VsFragmentFollowListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static VsFragmentFollowListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast relies on the view being the root of a vs_fragment_follow_list layout.
        return (VsFragmentFollowListBinding)bind(bindingComponent, view, R.layout.vs_fragment_follow_list);
    }
}
