package com.telredor.radio.widget.dialog;

import android.content.Context;

import com.telredor.radio.R;
import com.ralnozo.core.utils.SharedPreferencesUtils;

public class DownLoadDialog extends PlayingDialog {

    /**
     * Own flag, so a second show() while the first is up is ignored. It is cleared only by
     * dismiss(), which PlayingDialog's button handlers also call; create() blocks the back key,
     * which would close the dialog without it.
     */
    private boolean isShowing = false;

    public DownLoadDialog(Context context) {
        super(context);
    }

    public static DownLoadDialog create(Context context) {
        DownLoadDialog dialog = new DownLoadDialog(context);
        dialog.setCancelText("暂停");
        dialog.setOkText("继续");
        dialog.setTitle("流量保护");
        dialog.setMessage("当前非WIFI网络,歌曲大于150M,\n是否继续下载");
        dialog.setImage(R.drawable.popup_icon_wifi_default);
        dialog.setNotCancel();
        return dialog;
    }

    @Override
    public void onTvCancelClickEvent() {
        super.onTvCancelClickEvent();
        // Runs only when a negative listener is set, because PlayingDialog skips the hook
        // otherwise.
        SharedPreferencesUtils.getInstance().setBoolean(SharedPreferencesUtils.IS_PAUSE, true);
    }

    @Override
    public void onTvOkClickEvent() {
        super.onTvOkClickEvent();
        SharedPreferencesUtils.getInstance().setBoolean(SharedPreferencesUtils.IS_PAUSE, false);
    }

    public boolean isShowing() {
        return isShowing;
    }

    @Override
    public void show() {
        if (isShowing) {
            return;
        }
        isShowing = true;
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        isShowing = false;
    }
}
