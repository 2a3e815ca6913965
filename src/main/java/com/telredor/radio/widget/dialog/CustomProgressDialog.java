/*
 * Builds a loading Dialog from layout_dialog_progress that the back key cannot close, and keeps
 * its image and the load_animation in fields so start() and stop() can run them.
 * createLoadingDialog() must be called first, because start() does nothing until then. Each new
 * call replaces the image and animation that start() and stop() act on.
 */
package com.telredor.radio.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telredor.radio.R;
import com.ralnozo.core.utils.ExceptionUtil;

public class CustomProgressDialog {
    private ImageView spaceshipImage;
    private Animation hyperspaceJumpAnimation;


    /**
     * Returns null when the context is null, or when inflating or building the dialog throws; in
     * that case ExceptionUtil prints the error.
     */
    public Dialog createLoadingDialog(Context context) {
        try {
            if (context == null) {
                return null;
            }
            LayoutInflater inflater = LayoutInflater.from(context);
            View v = inflater.inflate(R.layout.layout_dialog_progress, null);// 得到加载view
            LinearLayout layout = v.findViewById(R.id.dialog_view);// 加载布局

            spaceshipImage = v.findViewById(R.id.img);
            // 加载动画
            hyperspaceJumpAnimation = AnimationUtils.loadAnimation(context, R.anim.load_animation);
            Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);// 创建自定义样式dialog
            loadingDialog.setCancelable(false);// 不可以用"返回键"取消
            // Only the dialog_view LinearLayout found in the inflated view becomes the content,
            // and it matches the dialog window in both directions.
            loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));// 设置布局
            return loadingDialog;
        } catch (Exception e) {
            ExceptionUtil.printExceptionStackTrace(e);
            return null;
        }

    }

    public void start() {
        if (spaceshipImage != null && hyperspaceJumpAnimation != null) {
            spaceshipImage.startAnimation(hyperspaceJumpAnimation);
        }
    }

    public void stop() {
        // Only cancels the animation; the dialog itself is not dismissed.
        if (hyperspaceJumpAnimation != null) {
            hyperspaceJumpAnimation.cancel();
        }
    }

}
