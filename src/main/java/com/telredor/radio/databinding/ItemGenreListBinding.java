/*
 * Abstract binding for R.layout.item_genre_list that exposes four child views as final public
 * fields: three LinearLayouts and one TextView. ItemGenreListBindingImpl supplies them through the
 * protected constructor once the view tree is mapped. The inflate overloads route to
 * ViewDataBinding.inflateInternal with this layout id, and bind looks up a binding for an existing
 * view. Overloads without a component use the default one.
 */
package com.telredor.radio.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telredor.radio.R;

/**
 * Views of R.layout.item_genre_list.
 */
public abstract class ItemGenreListBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout cvLayout;
    @NonNull
    public final LinearLayout cvOneLayout;
    @NonNull
    public final LinearLayout cvTwoLayout;
    @NonNull
    public final TextView llMore;

    protected ItemGenreListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout cvLayout
        , LinearLayout cvOneLayout
        , LinearLayout cvTwoLayout
        , TextView llMore
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Each field is assigned once here. The three LinearLayout parameters share a type, so a
        // caller that passes them in the wrong order still compiles and binds the wrong views.
        this.cvLayout = cvLayout;
        this.cvOneLayout = cvOneLayout;
        this.cvTwoLayout = cvTwoLayout;
        this.llMore = llMore;
    }

    @NonNull
    public static ItemGenreListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemGenreListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ItemGenreListBinding>inflateInternal(inflater, R.layout.item_genre_list, null, false, bindingComponent);
    }

    @NonNull
    public static ItemGenreListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemGenreListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true the tree is added to root; with false, root only supplies layout
        // parameters.
        return ViewDataBinding.<ItemGenreListBinding>inflateInternal(inflater, R.layout.item_genre_list, root, attachToRoot, bindingComponent);
    }

    public static ItemGenreListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemGenreListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ItemGenreListBinding)bind(bindingComponent, view, R.layout.item_genre_list);
    }
}
