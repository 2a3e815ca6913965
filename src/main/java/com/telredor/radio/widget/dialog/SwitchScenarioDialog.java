/*
 * Scene-switch prompt built on PlayingDialog. create() only fills in the button texts, title,
 * message and image, so callers must set listeners for either button to act.
 */
package com.telredor.radio.widget.dialog;

import android.content.Context;

import com.telredor.radio.R;

public class SwitchScenarioDialog extends PlayingDialog {
    public SwitchScenarioDialog(Context context) {
        super(context);
    }

    public static SwitchScenarioDialog create(Context context) {
        SwitchScenarioDialog dialog = new SwitchScenarioDialog(context);
        dialog.setCancelText("确定").setOkText("立即切换").setTitle("场景切换").setMessage
                ("下一首歌将进入新场景").setImage(R.drawable.popup_icon_switch_default);
        return dialog;
    }
}
