package com.ralnozo.core.dialog;

import android.view.View;

/**
 * A shown dialog as its builder's listeners see it.
 */
public interface IDialog {

    void dismiss();

    interface OnDismissListener {
        void onDismiss();
    }

    /**
     * Called once the dialog's view is made, with that view and the layout it came from (0 for a
     * view given as it is), so the caller can wire it.
     */
    interface OnBuildListener {
        void onBuildChildView(IDialog dialog, View view, int layoutRes);
    }
}
