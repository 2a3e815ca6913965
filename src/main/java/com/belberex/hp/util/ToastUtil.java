/*
 * Shows short toasts through the application context, so callers need no Activity.
 */
package com.belberex.hp.util;

import android.widget.Toast;

import com.belberex.hp.O2obApplication;

public class ToastUtil {

    public static void showMessgae(String content) {
        Toast.makeText(O2obApplication.getInstance(), content, Toast.LENGTH_SHORT).show();
    }
}
