/*
 * Declares the typed views of the shared title bar layout, its bindable TitleBarDisplay variable
 * and the static factories that inflate or attach a binding for it. Screens that include this
 * layout keep it as a field and pass their lifecycle owner and rebind calls down to it. The
 * constructor stores the views the subclass found. setDisplay is left to the subclass, which
 * observes the display and uses it to drive the back icon visibility, the title text, the title
 * visibility and an id-less view's visibility.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telredor.radio.R;
import com.telredor.radio.module.common.bean.TitleBarDisplay;

/**
 * Views of R.layout.include_title_bar, the title bar included by most screens, and its display
 * variable (TitleBarDisplay), whose title and flags the bar shows.
 */
public abstract class IncludeTitleBarBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivPlayBack;
    @NonNull
    public final LinearLayout llBg;
    @NonNull
    public final RelativeLayout llTitlebar;
    @NonNull
    public final TextView tvSave;
    @NonNull
    public final TextView tvTitle;
    /**
     * Read during executeBindings. A null display hides the back icon and the title, clears the
     * title text and shows the id-less view.
     */
    @Bindable
    protected TitleBarDisplay mDisplay;

    protected IncludeTitleBarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivPlayBack
        , LinearLayout llBg
        , RelativeLayout llTitlebar
        , TextView tvSave
        , TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivPlayBack = ivPlayBack;
        this.llBg = llBg;
        this.llTitlebar = llTitlebar;
        this.tvSave = tvSave;
        this.tvTitle = tvTitle;
    }

    /**
     * The subclass also registers the display, so that its later property changes trigger rebinds.
     */
    public abstract void setDisplay(@Nullable TitleBarDisplay Display);

    @Nullable
    public TitleBarDisplay getDisplay() {
        // Returns null until setDisplay has been called.
        return mDisplay;
    }

    @NonNull
    public static IncludeTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static IncludeTitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflated without a parent and not attached.
        return ViewDataBinding.<IncludeTitleBarBinding>inflateInternal(inflater, R.layout.include_title_bar, null, false, bindingComponent);
    }

    @NonNull
    public static IncludeTitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static IncludeTitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<IncludeTitleBarBinding>inflateInternal(inflater, R.layout.include_title_bar, root, attachToRoot, bindingComponent);
    }

    public static IncludeTitleBarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IncludeTitleBarBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Creates the include_title_bar binding for an existing view and casts it to this type.
        return (IncludeTitleBarBinding)bind(bindingComponent, view, R.layout.include_title_bar);
    }
}
