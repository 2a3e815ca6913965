/*
 * Holds the typed entry points for one layout's binding. The inflate overloads inflate it through
 * inflateInternal, the bind overloads attach to a view already inflated from it, and the overloads
 * without a component argument pass the default one. No views or variables are declared, so the
 * subclass tracks nothing but dirty flags.
 */
package com.telredor.radio.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telredor.radio.R;

/**
 * Views of R.layout.layout_nextsence_popup.
 */
public abstract class LayoutNextsencePopupBinding extends ViewDataBinding {

    /**
     * The subclass passes 0, as it watches no observable fields.
     */
    protected LayoutNextsencePopupBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static LayoutNextsencePopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutNextsencePopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the root is returned detached.
        return ViewDataBinding.<LayoutNextsencePopupBinding>inflateInternal(inflater, R.layout.layout_nextsence_popup, null, false, bindingComponent);
    }

    @NonNull
    public static LayoutNextsencePopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutNextsencePopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<LayoutNextsencePopupBinding>inflateInternal(inflater, R.layout.layout_nextsence_popup, root, attachToRoot, bindingComponent);
    }

    public static LayoutNextsencePopupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutNextsencePopupBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Passing this layout's id makes the parent create the matching subclass, which the cast
        // narrows.
        return (LayoutNextsencePopupBinding)bind(bindingComponent, view, R.layout.layout_nextsence_popup);
    }
}
