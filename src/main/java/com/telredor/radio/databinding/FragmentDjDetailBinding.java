/*
 * Declares typed handles to the views of fragment_dj_detail and a bean variable, plus static
 * factories that inflate that layout or bind an existing view to it and return the concrete
 * binding. The ten view fields are final and set once from the subclass constructor. Two of them,
 * llNoNet and titleBar, are bindings of included layouts and are registered as contained bindings,
 * so their work is driven through this binding. setBean is left to the subclass, which stores into
 * mBean and asks for a rebind; getBean only reads that field.
 */
package com.telredor.radio.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnozo.core.bean.search.DJBean;
import com.telredor.radio.R;
import com.telredor.radio.view.PagerSlidingTabStrip;

/**
 * Views of R.layout.fragment_dj_detail and its variable bean.
 */
public abstract class FragmentDjDetailBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbarLayout;
    @NonNull
    public final LinearLayout flContent;
    @NonNull
    public final ImageView img;
    @NonNull
    public final LayoutEmptyHomeBinding llNoNet;
    @NonNull
    public final PagerSlidingTabStrip pstsTab;
    @NonNull
    public final IncludeTitleBarBinding titleBar;
    @NonNull
    public final TextView tvDes;
    @NonNull
    public final TextView tvFocus;
    @NonNull
    public final ViewPager vpContent;
    /**
     * Null until setBean runs in the subclass, which also notifies property id 27 so observers of
     * the bean property hear of the change.
     */
    @Bindable
    protected DJBean mBean;

    protected FragmentDjDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBarLayout
        , CollapsingToolbarLayout collapsingToolbarLayout
        , LinearLayout flContent
        , ImageView img
        , LayoutEmptyHomeBinding llNoNet
        , PagerSlidingTabStrip pstsTab
        , IncludeTitleBarBinding titleBar
        , TextView tvDes
        , TextView tvFocus
        , ViewPager vpContent
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.flContent = flContent;
        this.img = img;
        this.llNoNet = llNoNet;
        // Links the include to this binding so its rebind requests are handled through this
        // binding; titleBar is linked the same way below. Each call must come after its field is
        // assigned.
        setContainedBinding(this.llNoNet);
        this.pstsTab = pstsTab;
        this.titleBar = titleBar;
        setContainedBinding(this.titleBar);
        this.tvDes = tvDes;
        this.tvFocus = tvFocus;
        this.vpContent = vpContent;
    }

    /**
     * The subclass must store the value in mBean, mark the bean flag dirty and request a rebind,
     * or getBean and the views fall out of step.
     */
    public abstract void setBean(@Nullable DJBean Bean);

    @Nullable
    public DJBean getBean() {
        // Returns whatever setBean last stored, including null.
        return mBean;
    }

    @NonNull
    public static FragmentDjDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default binding component, so the tree has no parent and is not
        // attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentDjDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and attachToRoot false, the tree is returned detached and its root
        // layout parameters are not resolved against any parent.
        return ViewDataBinding.<FragmentDjDetailBinding>inflateInternal(inflater, R.layout.fragment_dj_detail, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentDjDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes root and attachToRoot unchanged and adds the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentDjDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true the new tree is added to root; with false, root only supplies
        // layout parameters.
        return ViewDataBinding.<FragmentDjDetailBinding>inflateInternal(inflater, R.layout.fragment_dj_detail, root, attachToRoot, bindingComponent);
    }

    public static FragmentDjDetailBinding bind(@NonNull View view) {
        // Uses the default binding component; the deprecated overload does the lookup.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentDjDetailBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast holds only if view is the root of a tree inflated from fragment_dj_detail.
        return (FragmentDjDetailBinding)bind(bindingComponent, view, R.layout.fragment_dj_detail);
    }
}
