/*
 * Typed view holder for R.layout.fragment_playing: twenty-five view fields plus two bindable
 * variables, the PlayingFragment in mFragment and the PlayingViewModel in mVm. The subclass
 * constructor supplies every view once, in the parameter order shown, and the fields stay final
 * afterwards. The setters are abstract so the subclass can set the matching dirty bit and schedule
 * a rebind; the getters only read the stored values. The static inflate and bind overloads all
 * resolve to this layout id, with the default binding component used when none is passed.
 */
package com.telredor.radio.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telredor.radio.R;
import com.telredor.radio.module.playing.ui.PlayingFragment;
import com.telredor.radio.module.playing.vm.PlayingViewModel;
import com.telredor.radio.view.CoverImageView;
import com.telredor.radio.view.PlayProgressBar;

/**
 * Views of R.layout.fragment_playing and its variables fragment, vm.
 */
public abstract class FragmentPlayingBinding extends ViewDataBinding {
    @NonNull
    public final ImageView actionPlayerIb;
    @NonNull
    public final TextView countTv;
    @NonNull
    public final CoverImageView coverBlurImg;
    @NonNull
    public final CoverImageView coverImg;
    @NonNull
    public final ImageView djCoverIv;
    @NonNull
    public final TextView djName;
    @NonNull
    public final TextView genreTv;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final LinearLayout llClockClose;
    @NonNull
    public final LinearLayout llCollect;
    @NonNull
    public final LinearLayout llDown;
    @NonNull
    public final LinearLayout llPlan;
    @NonNull
    public final LinearLayout llShare;
    @NonNull
    public final TextView musicName;
    @NonNull
    public final LinearLayout planToastLayout;
    @NonNull
    public final TextView planToastTv;
    @NonNull
    public final LinearLayout programLayout;
    @NonNull
    public final TextView programNameTv;
    @NonNull
    public final PlayProgressBar progressBar;
    @NonNull
    public final ImageView statusBar;
    @NonNull
    public final TextView timeTv;
    @NonNull
    public final TextView tvClockClose;
    @NonNull
    public final TextView tvCollectProgram;
    @NonNull
    public final TextView tvDownload;
    @NonNull
    public final TextView tvPlanTime;
    /**
     * Set only via setFragment; the subclass uses it as the click target for the collect,
     * download, share and clock-close rows.
     */
    @Bindable
    protected PlayingFragment mFragment;
    /**
     * Set only via setVm; the subclass takes the close, play/pause and next click handlers from
     * it.
     */
    @Bindable
    protected PlayingViewModel mVm;

    /**
     * Parameters follow field-name order, not layout order; the subclass call must keep exactly
     * this order, since it casts each slot to the declared type.
     */
    protected FragmentPlayingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView actionPlayerIb
        , TextView countTv
        , CoverImageView coverBlurImg
        , CoverImageView coverImg
        , ImageView djCoverIv
        , TextView djName
        , TextView genreTv
        , RecyclerView list
        , LinearLayout llClockClose
        , LinearLayout llCollect
        , LinearLayout llDown
        , LinearLayout llPlan
        , LinearLayout llShare
        , TextView musicName
        , LinearLayout planToastLayout
        , TextView planToastTv
        , LinearLayout programLayout
        , TextView programNameTv
        , PlayProgressBar progressBar
        , ImageView statusBar
        , TextView timeTv
        , TextView tvClockClose
        , TextView tvCollectProgram
        , TextView tvDownload
        , TextView tvPlanTime
    ) {
        // The subclass passes 0 here, because neither variable is tracked as an observable field.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionPlayerIb = actionPlayerIb;
        this.countTv = countTv;
        this.coverBlurImg = coverBlurImg;
        this.coverImg = coverImg;
        this.djCoverIv = djCoverIv;
        this.djName = djName;
        this.genreTv = genreTv;
        this.list = list;
        this.llClockClose = llClockClose;
        this.llCollect = llCollect;
        this.llDown = llDown;
        this.llPlan = llPlan;
        this.llShare = llShare;
        this.musicName = musicName;
        this.planToastLayout = planToastLayout;
        this.planToastTv = planToastTv;
        this.programLayout = programLayout;
        this.programNameTv = programNameTv;
        this.progressBar = progressBar;
        this.statusBar = statusBar;
        this.timeTv = timeTv;
        this.tvClockClose = tvClockClose;
        this.tvCollectProgram = tvCollectProgram;
        this.tvDownload = tvDownload;
        this.tvPlanTime = tvPlanTime;
    }

    /**
     * Null is accepted; the subclass then removes the fragment's click listeners from the four
     * rows.
     */
    public abstract void setFragment(@Nullable PlayingFragment Fragment);

    @Nullable
    public PlayingFragment getFragment() {
        // Returns the last fragment set, or null before any call.
        return mFragment;
    }

    /**
     * Null is accepted; the subclass then removes the close, play/pause and next listeners.
     */
    public abstract void setVm(@Nullable PlayingViewModel Vm);

    @Nullable
    public PlayingViewModel getVm() {
        // Returns the last view model set, or null before any call.
        return mVm;
    }

    @NonNull
    public static FragmentPlayingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentPlayingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and attachToRoot false; the caller places the root view.
        return ViewDataBinding.<FragmentPlayingBinding>inflateInternal(inflater, R.layout.fragment_playing, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentPlayingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentPlayingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true, the inflated tree is added to root.
        return ViewDataBinding.<FragmentPlayingBinding>inflateInternal(inflater, R.layout.fragment_playing, root, attachToRoot, bindingComponent);
    }

    public static FragmentPlayingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPlayingBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view is expected to be the root of a fragment_playing layout; the base result is
        // cast to this type.
        return (FragmentPlayingBinding)bind(bindingComponent, view, R.layout.fragment_playing);
    }
}
