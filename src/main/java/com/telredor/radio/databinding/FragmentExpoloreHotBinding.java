/*
 * Abstract typed handle for the fragment_expolore_hot layout: a FullScreenNestedScrollView, four
 * RecyclerViews and an ImageView, kept as final fields that the subclass constructor sets once.
 * The static inflate overloads supply DataBindingUtil's default component when none is passed and
 * inflate R.layout.fragment_expolore_hot through inflateInternal. The bind overloads wrap a view
 * that was already inflated from it.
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
import android.widget.ImageView;
import com.telredor.radio.view.FullScreenNestedScrollView;

import com.telredor.radio.R;

/**
 * Views of R.layout.fragment_expolore_hot.
 */
public abstract class FragmentExpoloreHotBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivReturnTop;
    @NonNull
    public final FullScreenNestedScrollView ntsv;
    @NonNull
    public final RecyclerView rvBrand;
    @NonNull
    public final RecyclerView rvDj;
    @NonNull
    public final RecyclerView rvIndustry;
    @NonNull
    public final RecyclerView rvProgram;

    /**
     * Parameters come in alphabetical field order, not layout order: the subclass feeds slot 6
     * into ivReturnTop first and slots 1 to 5 into the rest.
     */
    protected FragmentExpoloreHotBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivReturnTop
        , FullScreenNestedScrollView ntsv
        , RecyclerView rvBrand
        , RecyclerView rvDj
        , RecyclerView rvIndustry
        , RecyclerView rvProgram
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivReturnTop = ivReturnTop;
        this.ntsv = ntsv;
        this.rvBrand = rvBrand;
        this.rvDj = rvDj;
        this.rvIndustry = rvIndustry;
        this.rvProgram = rvProgram;
    }

    @NonNull
    public static FragmentExpoloreHotBinding inflate(@NonNull LayoutInflater inflater) {
        // Fills in the default component so callers without one reach the same inflateInternal
        // path.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentExpoloreHotBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent and false return a detached tree whose root the caller adds itself.
        return ViewDataBinding.<FragmentExpoloreHotBinding>inflateInternal(inflater, R.layout.fragment_expolore_hot, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentExpoloreHotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentExpoloreHotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true the tree is added under root, while the binding still wraps the
        // layout's own root view.
        return ViewDataBinding.<FragmentExpoloreHotBinding>inflateInternal(inflater, R.layout.fragment_expolore_hot, root, attachToRoot, bindingComponent);
    }

    public static FragmentExpoloreHotBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentExpoloreHotBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of an inflated fragment_expolore_hot layout for the cast to
        // hold.
        return (FragmentExpoloreHotBinding)bind(bindingComponent, view, R.layout.fragment_expolore_hot);
    }
}
