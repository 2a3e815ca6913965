/*
 * Declares typed fields for sixteen views of R.layout.layout_brandfragment_header plus one
 * bindable variable, fragment, of type BrandsFragmentV2. A subclass locates the views and passes
 * them to the protected constructor. setFragment is abstract so that the concrete subclass can
 * record the change and schedule a rebind, while getFragment returns the stored field directly.
 * The static inflate overloads build a new tree from the layout and the bind overloads wrap an
 * existing one. The overloads without a binding component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones, which hand the layout id to
 * ViewDataBinding.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telredor.radio.R;
import com.telredor.radio.module.mine.BrandsFragmentV2;
import com.telredor.radio.view.MineItemView;
import com.telredor.radio.view.VoisePlayingIcon;

/**
 * Views of R.layout.layout_brandfragment_header and its variable fragment.
 */
public abstract class LayoutBrandfragmentHeaderBinding extends ViewDataBinding {
    /**
     * brand, bwVoiceCallWaiting, collect, device, download, focus and timing are MineItemView
     * rows. LayoutBrandfragmentHeaderBindingImpl gives each of them the fragment's click listener,
     * together with ivShopCover, tvEditShopName and llOneKeyPlay.
     */
    @NonNull
    public final MineItemView brand;
    @NonNull
    public final MineItemView bwVoiceCallWaiting;
    @NonNull
    public final MineItemView collect;
    @NonNull
    public final MineItemView device;
    @NonNull
    public final MineItemView download;
    @NonNull
    public final MineItemView focus;
    @NonNull
    public final ImageView ivShopCover;
    @NonNull
    public final ImageView ivShopPlay;
    @NonNull
    public final LinearLayout llOneKeyPlay;
    @NonNull
    public final MineItemView timing;
    @NonNull
    public final TextView tvEditShopName;
    @NonNull
    public final TextView tvShopPlay;
    @NonNull
    public final TextView tvSnameend;
    @NonNull
    public final TextView tvSuerNoindustry;
    @NonNull
    public final TextView tvUserShop;
    @NonNull
    public final VoisePlayingIcon voisePlayintIcon;
    @Bindable
    protected BrandsFragmentV2 mFragment;

    /**
     * The sixteen views arrive in field order. The subclass casts each binding slot to the
     * matching type before calling this constructor.
     */
    protected LayoutBrandfragmentHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MineItemView brand
        , MineItemView bwVoiceCallWaiting
        , MineItemView collect
        , MineItemView device
        , MineItemView download
        , MineItemView focus
        , ImageView ivShopCover
        , ImageView ivShopPlay
        , LinearLayout llOneKeyPlay
        , MineItemView timing
        , TextView tvEditShopName
        , TextView tvShopPlay
        , TextView tvSnameend
        , TextView tvSuerNoindustry
        , TextView tvUserShop
        , VoisePlayingIcon voisePlayintIcon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.brand = brand;
        this.bwVoiceCallWaiting = bwVoiceCallWaiting;
        this.collect = collect;
        this.device = device;
        this.download = download;
        this.focus = focus;
        this.ivShopCover = ivShopCover;
        this.ivShopPlay = ivShopPlay;
        this.llOneKeyPlay = llOneKeyPlay;
        this.timing = timing;
        this.tvEditShopName = tvEditShopName;
        this.tvShopPlay = tvShopPlay;
        this.tvSnameend = tvSnameend;
        this.tvSuerNoindustry = tvSuerNoindustry;
        this.tvUserShop = tvUserShop;
        this.voisePlayintIcon = voisePlayintIcon;
    }

    /**
     * An implementation must write mFragment, because getFragment reads that field. It must also
     * request a rebind, because listeners are applied only in executeBindings.
     */
    public abstract void setFragment(@Nullable BrandsFragmentV2 Fragment);

    @Nullable
    public BrandsFragmentV2 getFragment() {
        // Returns the last value passed to setFragment, or null before the first call.
        return mFragment;
    }

    @NonNull
    public static LayoutBrandfragmentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutBrandfragmentHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and attachToRoot false, leaving the caller to attach the
        // returned root.
        return ViewDataBinding.<LayoutBrandfragmentHeaderBinding>inflateInternal(inflater, R.layout.layout_brandfragment_header, null, false, bindingComponent);
    }

    @NonNull
    public static LayoutBrandfragmentHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutBrandfragmentHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<LayoutBrandfragmentHeaderBinding>inflateInternal(inflater, R.layout.layout_brandfragment_header, root, attachToRoot, bindingComponent);
    }

    /**
     * Wraps a view already inflated from layout_brandfragment_header, using the default binding
     * component.
     */
    public static LayoutBrandfragmentHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutBrandfragmentHeaderBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (LayoutBrandfragmentHeaderBinding)bind(bindingComponent, view, R.layout.layout_brandfragment_header);
    }
}
