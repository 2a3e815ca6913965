/*
 * One-time tip dialog built on PlayingDialog. create() hides the title, image, OK button and
 * divider, leaving one button that only closes the dialog. show() does nothing once
 * key_playing_like_dialog_show is true, and it sets that key after the first showing.
 */
package com.telredor.radio.widget.dialog;

import android.content.Context;
import android.view.View;

import com.ralnozo.core.utils.SharedPreferencesUtils;

public class LikeDialog extends PlayingDialog {
    public LikeDialog(Context context) {
        super(context);
    }

    public static LikeDialog create(Context context) {
        LikeDialog dialog = new LikeDialog(context);
        dialog.getBinding().tvCancle.setText("我知道了");
        // PlayingDialog's cancel handler does nothing while its listener is null, so this empty
        // listener is what lets the button dismiss the dialog.
        dialog.setNegativeButton((d, which) -> { });
        dialog.getBinding().tvOk.setVisibility(View.GONE);
        dialog.getBinding().line.setVisibility(View.GONE);
        dialog.getBinding().img.setVisibility(View.GONE);
        dialog.getBinding().tvTitle.setVisibility(View.GONE);
        dialog.getBinding().tvMsg.setText("Lava将根据您的喜好\n推荐更合适的音乐");
        return dialog;
    }

    @Override
    public void show() {
        if (SharedPreferencesUtils.getInstance().getBoolean("key_playing_like_dialog_show", false)) {
            return;
        }
        super.show();
        SharedPreferencesUtils.getInstance().setBoolean("key_playing_like_dialog_show", true);
    }
}
