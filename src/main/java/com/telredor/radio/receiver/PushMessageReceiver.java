/*
 * Handles callbacks from the Baidu Frontia push SDK. A successful bind saves the push ids to
 * shared preferences and, for a logged-in user, binds the device to the push user id. Tapping a
 * notification whose custom JSON asks to open a program launches a browsable view intent for that
 * program. onMessage only logs, and the tag and unbind callbacks do nothing.
 */
package com.telredor.radio.receiver;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.frontia.api.FrontiaPushMessageReceiver;
import com.lanbelia.utils.SharedPreferencesUtil;
import com.telredor.radio.R;
import com.telredor.radio.bean.PushMessageBean;

import java.util.List;

import org.json.JSONObject;

/**
 * Push消息处理receiver。 onBind用来处理startWork返回值；
 * onMessage用来接收透传消息； onSetTags、onDelTags、onListTags是tag相关操作的回调；
 * onNotificationClicked在通知被点击时回调； onUnbind是stopWork接口的返回值回调
 */

public class PushMessageReceiver extends FrontiaPushMessageReceiver {
    public static final String TAG = PushMessageReceiver.class.getSimpleName();
    AlertDialog.Builder builder;

    @Override
    public void onBind(Context context, int errorCode, String appid,
                       String userId, String channelId, String requestId) {
        // A non-zero errorCode means binding failed; it is logged and nothing is stored.
        if (errorCode != 0) {
            Log.e(TAG, "messageReceiver onBind error:" + errorCode);
        } else {
            SharedPreferencesUtil shPreferencesUtil = SharedPreferencesUtil
                    .getInstance(context);
            if (shPreferencesUtil != null) {
                shPreferencesUtil.setString("PUSH_APPID", appid);
                shPreferencesUtil.setString("PUSH_CHANNEL_ID", channelId);
                shPreferencesUtil.setString("PUSH_USER_ID", userId);

                // The user id is read back from preferences after being saved, then used for
                // binding only when is_user_login is true.
                String push_user_id = shPreferencesUtil
                        .getString("PUSH_USER_ID");
                if (shPreferencesUtil.getBoolean("is_user_login", false)) {
                    Utils.bindDeviceOfPush(context, push_user_id);
                }
            }
        }
    }

    @Override
    public void onMessage(Context context, String message,
                          String customeMessage) {
        Log.i(TAG, "onMessage: " + message + "-" + customeMessage);
    }

    @Override
    public void onNotificationClicked(Context context, String title,
                                      String desc, String customContent) {
        // An empty custom content is ignored. Otherwise, with cmd_k "open" and cmd_v "42", the URI
        // is the app scheme followed by "://play/program/42".
        if (!TextUtils.isEmpty(customContent)) {
            try {
                PushMessageBean leyBean = new PushMessageBean();
                leyBean.parseJSON(new JSONObject(customContent), context);

                // A cmd_k that came back null would throw here; the catch below swallows it, so
                // nothing opens.
                if (leyBean.getCmd_k().equals("open")
                        && !TextUtils.isEmpty(leyBean.getCmd_v())) {
                    Intent luachInent = new Intent();
                    luachInent.addCategory(Intent.CATEGORY_DEFAULT);
                    luachInent.addCategory(Intent.CATEGORY_BROWSABLE);
                    luachInent.setAction(Intent.ACTION_VIEW);
                    // FLAG_ACTIVITY_NEW_TASK is needed because a receiver's context is not an
                    // activity.
                    luachInent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    luachInent.setData(Uri.parse(context
                            .getString(R.string.scheme)
                            + "://play/program/" + leyBean.getCmd_v()));
                    context.startActivity(luachInent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Tag results are accepted and ignored.
     */
    @Override
    public void onSetTags(Context context, int errorCode,
                          List<String> sucessTags, List<String> failTags, String requestId) {
    }

    @Override
    public void onDelTags(Context context, int errorCode,
                          List<String> sucessTags, List<String> failTags, String requestId) {
    }

    @Override
    public void onListTags(Context context, int errorCode, List<String> tags,
                           String requestId) {
    }

    @Override
    public void onUnbind(Context context, int errorCode, String requestId) {
    }

}
