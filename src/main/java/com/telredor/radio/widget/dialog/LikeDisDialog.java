/*
 * Tip dialog built on PlayingDialog with a checkbox-like actionSelect row, whose Boolean tag holds
 * the checked state. dismiss() saves that state in key_playing_dis_like_dialog_show, and show()
 * returns early while the saved value is true. As a result the dialog stops appearing once it has
 * been closed with the box checked.
 */
package com.telredor.radio.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.telredor.radio.R;
import com.ralnozo.core.utils.SharedPreferencesUtils;

public class LikeDisDialog extends PlayingDialog {
    public LikeDisDialog(Context context) {
        super(context);
    }

    public static LikeDisDialog create(Context context) {
        LikeDisDialog likeDisDialog = new LikeDisDialog(context);
        likeDisDialog.getBinding().tvCancle.setText("下一首");
        likeDisDialog.getBinding().tvOk.setText("知道了");
        likeDisDialog.getBinding().tvOk.setTextColor(Color.parseColor("#FFA7A7A7"));
        likeDisDialog.getBinding().img.setVisibility(View.GONE);
        likeDisDialog.getBinding().tvTitle.setVisibility(View.GONE);
        likeDisDialog.getBinding().tvMsg.setText("Lava将为您减少此类型\n音乐的推送");
        likeDisDialog.getBinding().actionSelect.setVisibility(View.VISIBLE);
        // Starts unchecked. The click listener and dismiss() both cast this tag to Boolean, so it
        // has to be set before either of them runs.
        likeDisDialog.getBinding().actionSelect.setTag(false);
        likeDisDialog.getBinding().actionSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon is chosen from the state before the toggle: false (unchecked) shows the
                // selected icon, and then the tag flips to true.
                likeDisDialog.getBinding().actionSelectImg.setImageResource((Boolean) v.getTag() ? R.drawable.popup_icon_unchecked_default : R.drawable.popup_icon_selected_default);
                likeDisDialog.getBinding().actionSelect.setTag(!(Boolean) v.getTag());
            }
        });
        return likeDisDialog;
    }

    @Override
    public void show() {
        if (SharedPreferencesUtils.getInstance().getBoolean("key_playing_dis_like_dialog_show", false)) {
            return;
        }
        super.show();
    }

    @Override
    public void dismiss() {
        // PlayingDialog's button handlers call dismiss() through this override, so the state is
        // saved whenever a button with a listener closes the dialog, as well as on a direct call.
        SharedPreferencesUtils.getInstance().setBoolean("key_playing_dis_like_dialog_show", (Boolean) getBinding().actionSelect.getTag());
        super.dismiss();
    }
}
