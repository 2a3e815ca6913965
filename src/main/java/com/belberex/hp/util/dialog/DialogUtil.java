/*
 * Shows a confirmation dialog built from a title/content map and reports the user's choice through
 * a GeneralCallback. The confirm button reports true, and an optional cancel button reports false.
 */
package com.belberex.hp.util.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.telredor.radio.R;
import com.belberex.hp.util.http.GeneralCallback;
import com.belberex.hp.view.dialog.BaseDialog;
import com.belberex.hp.view.dialog.MessageDialog;

import java.util.Map;

public class DialogUtil {

    /**
     * Reads the title from key "title" and the body from key "content"; a missing key yields null
     * for that part. The callback must be non-null, since both buttons call it.
     */
    public static void showMessageDialog(final Activity mActivity,
            Map<String, String> map, boolean showCancle,
            final GeneralCallback callBack) {
        final String title = map.get("title");
        final String msg = map.get("content");

        final MessageDialog dialog = new MessageDialog(mActivity, title, msg);
        dialog.setPositiveButton(mActivity.getString(R.string.message_dialog_confirm),
                new BaseDialog.OnDialogButtonClickListener() {
                    @Override
                    public void onClick(Dialog dialog, View v) {
                        callBack.getReturn(true);
                    }
                });
        if (showCancle) {
            dialog.setNegativeButton(mActivity.getString(R.string.message_dialog_cancle),
                    new BaseDialog.OnDialogButtonClickListener() {
                        @Override
                        public void onClick(Dialog dialog, View v) {
                            callBack.getReturn(false);
                        }
                    });
        }
        // Back presses and outside taps cannot dismiss it, so the callback fires only from a
        // button press. With showCancle false, confirm is the only way out.
        dialog.setCancelable(false);
        dialog.showDialog();
    }
}
