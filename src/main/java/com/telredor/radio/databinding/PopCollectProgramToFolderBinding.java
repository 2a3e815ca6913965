/*
 * Exposes four views of the program-to-folder popup as public final fields: the root LinearLayout,
 * a folder RecyclerView, and cancel and create-folder TextViews. Instances come from static
 * factories tied to R.layout.pop_collect_program_to_folder, and the layout declares no variables.
 * The short inflate and bind overloads add DataBindingUtil's default component and delegate to
 * deprecated ones. Those pass the layout id to ViewDataBinding, which creates the concrete
 * subclass and fills the fields in constructor order.
 */
package com.telredor.radio.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telredor.radio.R;

/**
 * Views of R.layout.pop_collect_program_to_folder.
 */
public abstract class PopCollectProgramToFolderBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout clayout;
    @NonNull
    public final RecyclerView rclvFolder;
    @NonNull
    public final TextView tvCancle;
    @NonNull
    public final TextView tvCreateFolder;

    protected PopCollectProgramToFolderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout clayout
        , RecyclerView rclvFolder
        , TextView tvCancle
        , TextView tvCreateFolder
    ) {
        // The base class is set up first, then the four final fields are assigned exactly once.
        super(_bindingComponent, _root, _localFieldCount);
        this.clayout = clayout;
        this.rclvFolder = rclvFolder;
        this.tvCancle = tvCancle;
        this.tvCreateFolder = tvCreateFolder;
    }

    @NonNull
    public static PopCollectProgramToFolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PopCollectProgramToFolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent and attachToRoot false: the caller gets a detached root and must add it to a
        // window or container.
        return ViewDataBinding.<PopCollectProgramToFolderBinding>inflateInternal(inflater, R.layout.pop_collect_program_to_folder, null, false, bindingComponent);
    }

    @NonNull
    public static PopCollectProgramToFolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PopCollectProgramToFolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // If attachToRoot is true, the inflated tree is added to root; otherwise root is only used
        // for the layout params.
        return ViewDataBinding.<PopCollectProgramToFolderBinding>inflateInternal(inflater, R.layout.pop_collect_program_to_folder, root, attachToRoot, bindingComponent);
    }

    public static PopCollectProgramToFolderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PopCollectProgramToFolderBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast narrows the base bind result; the view is expected to come from this layout.
        return (PopCollectProgramToFolderBinding)bind(bindingComponent, view, R.layout.pop_collect_program_to_folder);
    }
}
