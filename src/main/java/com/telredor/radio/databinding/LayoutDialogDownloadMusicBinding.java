/*
 * Wraps the two views of a download progress dialog, a progress bar and a text showing progress,
 * and gives static factories that inflate R.layout.layout_dialog_download_music or bind a root
 * already inflated. The overloads without a component supply DataBindingUtil's default component
 * and call the deprecated versions, which hand the layout id to ViewDataBinding. The concrete
 * subclass finds both views and passes them to the protected constructor.
 */
package com.telredor.radio.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telredor.radio.R;

/**
 * Views of R.layout.layout_dialog_download_music.
 */
public abstract class LayoutDialogDownloadMusicBinding extends ViewDataBinding {
    /**
     * Callers read and update this bar directly through the field, as the binding itself sets no
     * values.
     */
    @NonNull
    public final ProgressBar pbLoading;
    @NonNull
    public final TextView tvLoadingProgress;

    protected LayoutDialogDownloadMusicBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ProgressBar pbLoading
        , TextView tvLoadingProgress
    ) {
        // The parent constructor registers the root and component, then the two views are kept in
        // final fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.pbLoading = pbLoading;
        this.tvLoadingProgress = tvLoadingProgress;
    }

    @NonNull
    public static LayoutDialogDownloadMusicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutDialogDownloadMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent is given, so the root is inflated detached and without the parent's layout
        // parameters.
        return ViewDataBinding.<LayoutDialogDownloadMusicBinding>inflateInternal(inflater, R.layout.layout_dialog_download_music, null, false, bindingComponent);
    }

    @NonNull
    public static LayoutDialogDownloadMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutDialogDownloadMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true, the tree is added to root at once; with false, root only
        // provides layout parameters.
        return ViewDataBinding.<LayoutDialogDownloadMusicBinding>inflateInternal(inflater, R.layout.layout_dialog_download_music, root, attachToRoot, bindingComponent);
    }

    public static LayoutDialogDownloadMusicBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutDialogDownloadMusicBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id passed decides which binding the library builds, and the result is cast to
        // this type, so view should be this layout's root.
        return (LayoutDialogDownloadMusicBinding)bind(bindingComponent, view, R.layout.layout_dialog_download_music);
    }
}
