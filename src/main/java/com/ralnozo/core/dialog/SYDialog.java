/*
 * Builds an Android Dialog around a single content view, either inflated from a layout or taken
 * from the caller, and then shows it. Builder collects the settings, and Builder.show passes them
 * to the private constructor, which makes and sets up the window before showing it. The width is
 * either a share of the screen width or a fixed width. The window background is transparent, so
 * only the content view's own drawing appears over the dimmed screen. The build listener runs
 * inside the constructor, before show is called, so the caller can wire the view before the user
 * sees it.
 */
package com.ralnozo.core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.LayoutRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog around one view (a layout or a view), sized as a share of the screen width, placed by
 * gravity, over a dimmed window. Made by its Builder.
 */
public class SYDialog implements IDialog {

    /**
     * The platform dialog that is owned and shown through this wrapper.
     */
    private final Dialog dialog;

    private SYDialog(Builder b) {
        dialog = new Dialog(b.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = b.view;
        // A given view takes priority over the layout, because setDialogView(View) clears the
        // layout id and setDialogView(int) clears the view.
        if (view == null) {
            // Inflating with a null root means the root view's layout params from the XML are not
            // applied here; the window attributes set below decide the size.
            view = LayoutInflater.from(b.context).inflate(b.layoutRes, null, false);
        } else if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // A view can have only one parent, so a caller's view that is still attached elsewhere was
        // detached above before this call.
        dialog.setContentView(view);
        dialog.setCancelable(b.cancelable);
        dialog.setCanceledOnTouchOutside(b.cancelableOutSide);
        if (b.dismissListener != null) {
            dialog.setOnDismissListener(d -> b.dismissListener.onDismiss());
        }
        Window window = dialog.getWindow();
        if (window != null) {
            // A colour of 0 is fully transparent, which removes the platform's default dialog
            // frame.
            window.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams lp = window.getAttributes();
            // A positive share takes priority over setWidth. For example, with a screen 1080
            // pixels wide and a share of 0.8, the width is (int)(864.0) = 864.
            if (b.screenWidthP > 0) {
                lp.width = (int) (b.context.getResources().getDisplayMetrics().widthPixels * b.screenWidthP);
            } else {
                // This is reached when no share was set (the default is 0). The width is then the
                // fixed setWidth value, or WRAP_CONTENT by default.
                lp.width = b.width;
            }
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.gravity = b.gravity;
            lp.dimAmount = b.dimAmount;
            // Without this flag, dimAmount has no effect and the window behind is not darkened.
            lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            // An animation style of 0 means none was chosen, so the window keeps its default
            // animations.
            if (b.animStyle != 0) {
                lp.windowAnimations = b.animStyle;
            }
            window.setAttributes(lp);
        }
        if (b.buildListener != null) {
            // layoutRes is 0 here when a view was given, which tells the listener which of the two
            // cases applies.
            b.buildListener.onBuildChildView(this, view, b.layoutRes);
        }
    }

    public boolean isVisible() {
        return dialog.isShowing();
    }

    @Override
    public void dismiss() {
        // This guard makes a repeated dismiss, or a dismiss after the user cancelled the dialog,
        // do nothing.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static class Builder {
        private final Context context;
        private View view;
        private int layoutRes;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private float screenWidthP;
        private float dimAmount = 0.5f;
        private int animStyle;
        private boolean cancelable = true;
        private boolean cancelableOutSide = true;
        private int gravity = Gravity.CENTER;
        private IDialog.OnDismissListener dismissListener;
        private IDialog.OnBuildListener buildListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setDialogView(View view) {
            this.view = view;
            this.layoutRes = 0;
            return this;
        }

        public Builder setDialogView(@LayoutRes int layoutRes) {
            this.layoutRes = layoutRes;
            this.view = null;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        /** Width as a share of the screen width (1.0 = all of it); wins over setWidth. */
        public Builder setScreenWidthP(float screenWidthP) {
            this.screenWidthP = screenWidthP;
            return this;
        }

        /** How dark the window behind gets, 0 to 1. */
        public Builder setWindowBackgroundP(float dimAmount) {
            this.dimAmount = dimAmount;
            return this;
        }

        public Builder setAnimStyle(int animStyle) {
            this.animStyle = animStyle;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCancelableOutSide(boolean cancelableOutSide) {
            this.cancelableOutSide = cancelableOutSide;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setOnDismissListener(IDialog.OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        public Builder setBuildChildListener(IDialog.OnBuildListener listener) {
            this.buildListener = listener;
            return this;
        }

        /** Makes the dialog and shows it. */
        public SYDialog show() {
            SYDialog d = new SYDialog(this);
            d.dialog.show();
            return d;
        }
    }
}
