/*
 * Holds typed references to the views of the fragment_remote_control layout, including the binding
 * of an included pop channel list layout. Static factories inflate that layout or wrap one that is
 * already inflated. The class declares no bindable variables or setters, so callers read and drive
 * these views directly through the public final fields. Every factory ends in ViewDataBinding,
 * which builds the concrete subclass and supplies the views through the protected constructor. The
 * overloads without a component forward DataBindingUtil's default component to the ones that take
 * one.
 */
package com.telredor.radio.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telredor.radio.R;

public abstract class FragmentRemoteControlBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flBottom;

  @NonNull
  public final LinearLayout flTop;

  @NonNull
  public final RelativeLayout iconRmClose;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivExit;

  @NonNull
  public final ImageView ivPopShare;

  @NonNull
  public final ImageView ivRmNext;

  @NonNull
  public final ImageView ivRmPlay;

  @NonNull
  public final ImageView ivRmPopNext;

  @NonNull
  public final ImageView ivRmPopPlay;

  @NonNull
  public final ImageView ivRmPopVolume;

  @NonNull
  public final ImageView ivRmVolume;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout llRmChannel;

  @NonNull
  public final FrameLayout popChannelFrame;

  /**
   * This is the binding of the included pop channel list layout, not a view, so that layout's
   * views are reached through its own fields.
   */
  @NonNull
  public final PopChannelListBinding popChannelList;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final LinearLayout rlContent;

  @NonNull
  public final RelativeLayout rlPopLayout;

  @NonNull
  public final RelativeLayout ryIvRmNext;

  @NonNull
  public final RelativeLayout ryIvRmPlay;

  @NonNull
  public final ImageView setRemoteControl;

  @NonNull
  public final ImageView statusBar;

  @NonNull
  public final TextView tvArtistsname;

  @NonNull
  public final TextView tvChannel;

  @NonNull
  public final TextView tvChannelNameRemote;

  @NonNull
  public final TextView tvHardwareVolume;

  /**
   * Typed as an ImageView, so it takes images through ImageView methods and has no setText.
   */
  @NonNull
  public final ImageView tvLogOut;

  @NonNull
  public final TextView tvMusicartists;

  @NonNull
  public final TextView tvMusicname;

  @NonNull
  public final TextView tvPopMusicName;

  @NonNull
  public final TextView tvPopProgramName;

  @NonNull
  public final TextView tvPopSubtitle;

  @NonNull
  public final TextView tvPopSubtitle2;

  @NonNull
  public final TextView tvPopSubtitleHint;

  @NonNull
  public final TextView tvPopSubtitleHint2;

  @NonNull
  public final TextView tvPopTitle;

  @NonNull
  public final TextView tvPopTitleHint;

  @NonNull
  public final TextView tvProgramName;

  @NonNull
  public final TextView tvRmChannelName;

  @NonNull
  public final TextView tvRmChannelNumber;

  @NonNull
  public final TextView tvRmTop;

  /**
   * This and tvVolumeSubtract are FrameLayouts, so they offer container methods rather than
   * TextView ones.
   */
  @NonNull
  public final FrameLayout tvVolumePlus;

  @NonNull
  public final FrameLayout tvVolumeSubtract;

  /**
   * Receives every view already resolved and cast by the subclass. The argument order must match
   * the subclass's call exactly: many parameter types repeat, so a swapped pair would still
   * compile but store the wrong view.
   */
  protected FragmentRemoteControlBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flBottom, LinearLayout flTop, RelativeLayout iconRmClose,
      ImageView ivCollect, ImageView ivCover, ImageView ivExit, ImageView ivPopShare,
      ImageView ivRmNext, ImageView ivRmPlay, ImageView ivRmPopNext, ImageView ivRmPopPlay,
      ImageView ivRmPopVolume, ImageView ivRmVolume, ImageView ivShare, LinearLayout llRmChannel,
      FrameLayout popChannelFrame, PopChannelListBinding popChannelList, ProgressBar progress,
      LinearLayout rlContent, RelativeLayout rlPopLayout, RelativeLayout ryIvRmNext,
      RelativeLayout ryIvRmPlay, ImageView setRemoteControl, ImageView statusBar,
      TextView tvArtistsname, TextView tvChannel, TextView tvChannelNameRemote,
      TextView tvHardwareVolume, ImageView tvLogOut, TextView tvMusicartists, TextView tvMusicname,
      TextView tvPopMusicName, TextView tvPopProgramName, TextView tvPopSubtitle,
      TextView tvPopSubtitle2, TextView tvPopSubtitleHint, TextView tvPopSubtitleHint2,
      TextView tvPopTitle, TextView tvPopTitleHint, TextView tvProgramName,
      TextView tvRmChannelName, TextView tvRmChannelNumber, TextView tvRmTop, FrameLayout tvVolumePlus,
      FrameLayout tvVolumeSubtract) {
    // _localFieldCount comes from the subclass and sizes the base class's table of observed
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.flBottom = flBottom;
    this.flTop = flTop;
    this.iconRmClose = iconRmClose;
    this.ivCollect = ivCollect;
    this.ivCover = ivCover;
    this.ivExit = ivExit;
    this.ivPopShare = ivPopShare;
    this.ivRmNext = ivRmNext;
    this.ivRmPlay = ivRmPlay;
    this.ivRmPopNext = ivRmPopNext;
    this.ivRmPopPlay = ivRmPopPlay;
    this.ivRmPopVolume = ivRmPopVolume;
    this.ivRmVolume = ivRmVolume;
    this.ivShare = ivShare;
    this.llRmChannel = llRmChannel;
    this.popChannelFrame = popChannelFrame;
    this.popChannelList = popChannelList;
    // Links the included pop channel list binding to this parent right after storing it, so its
    // rebind requests are routed through this binding.
    setContainedBinding(this.popChannelList);
    this.progress = progress;
    this.rlContent = rlContent;
    this.rlPopLayout = rlPopLayout;
    this.ryIvRmNext = ryIvRmNext;
    this.ryIvRmPlay = ryIvRmPlay;
    this.setRemoteControl = setRemoteControl;
    this.statusBar = statusBar;
    this.tvArtistsname = tvArtistsname;
    this.tvChannel = tvChannel;
    this.tvChannelNameRemote = tvChannelNameRemote;
    this.tvHardwareVolume = tvHardwareVolume;
    this.tvLogOut = tvLogOut;
    this.tvMusicartists = tvMusicartists;
    this.tvMusicname = tvMusicname;
    this.tvPopMusicName = tvPopMusicName;
    this.tvPopProgramName = tvPopProgramName;
    this.tvPopSubtitle = tvPopSubtitle;
    this.tvPopSubtitle2 = tvPopSubtitle2;
    this.tvPopSubtitleHint = tvPopSubtitleHint;
    this.tvPopSubtitleHint2 = tvPopSubtitleHint2;
    this.tvPopTitle = tvPopTitle;
    this.tvPopTitleHint = tvPopTitleHint;
    this.tvProgramName = tvProgramName;
    this.tvRmChannelName = tvRmChannelName;
    this.tvRmChannelNumber = tvRmChannelNumber;
    this.tvRmTop = tvRmTop;
    this.tvVolumePlus = tvVolumePlus;
    this.tvVolumeSubtract = tvVolumeSubtract;
  }

  /**
   * Forwards with the default component. If root is given it supplies layout parameters, and when
   * attachToRoot is true it also becomes the parent of the inflated views.
   */
  @NonNull
  public static FragmentRemoteControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit component typed as Object, which the binding keeps as its binding component
   * instead of the default one.
   */
  @Deprecated
  @NonNull
  public static FragmentRemoteControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRemoteControlBinding>inflateInternal(inflater, R.layout.fragment_remote_control, root, attachToRoot, component);
  }

  /**
   * Inflates detached: with no parent there are no container layout parameters and nothing is
   * attached.
   */
  @NonNull
  public static FragmentRemoteControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRemoteControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRemoteControlBinding>inflateInternal(inflater, R.layout.fragment_remote_control, null, false, component);
  }

  /**
   * Binds an existing view, which must be the root of a fragment_remote_control layout, instead of
   * inflating a new one.
   */
  public static FragmentRemoteControlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRemoteControlBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding for the given layout id, so the result is
    // cast to this type.
    return (FragmentRemoteControlBinding)bind(component, view, R.layout.fragment_remote_control);
  }
}
