/*
 * Click span for the privacy link inside a dialog. A tap dismisses the dialog and posts a
 * StartBrotherEvent that opens a WebJsFragment with the privacy-terms URL, a title and cache mode
 * 2. Drawing keeps the span's default link styling but removes the underline.
 */
package com.telredor.radio.module.main.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.telredor.radio.message.home.StartBrotherEvent;
import com.telredor.radio.module.register_login.WebJsFragment;
import com.ralnozo.core.constant.Constants;
import com.ralnozo.core.dialog.IDialog;

import org.greenrobot.eventbus.EventBus;

class PrivacyClickableSpan extends ClickableSpan {
    final MainActivity activity;
    final IDialog dialog;

    PrivacyClickableSpan(MainActivity activity, IDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The instanceof check guards the cast, and a transparent highlight leaves no colored
        // background on the text after the tap.
        if (view instanceof TextView) {
            ((TextView) view).setHighlightColor(Color.TRANSPARENT);
        }
        dialog.dismiss();
        Bundle bundle = new Bundle();
        bundle.putString("url", Constants.LAVA_SERVICE);
        bundle.putString("title", "Lava隐私条款");
        bundle.putInt("cache_mode", 2);
        EventBus.getDefault().post(new StartBrotherEvent(WebJsFragment.newInstance().setArgument(bundle)));
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}
