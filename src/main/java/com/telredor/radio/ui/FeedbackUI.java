/*
 * Fragment screen that sends the user's feedback text and email field to the server and opens
 * contact links. The title bar's right button, wired in initTital, runs a background task with the
 * body and email, and success clears both fields. Each of the three contact rows builds an intent
 * from its own displayed text: two open chat or group links through app URI schemes, and one opens
 * the dialer. The inflated view is kept in rootView and reused when the fragment's view is created
 * again.
 */
package com.telredor.radio.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanbelia.utils.PublicUtils;
import com.telredor.radio.BaseFragment;
import com.telredor.radio.R;
import com.telredor.radio.bean.Result;
import com.telredor.radio.net.LanbeliaAsyncTask;
import com.telredor.radio.net.LanbeliaNetLib;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;

public class FeedbackUI extends BaseFragment implements View.OnClickListener {
    
    private EditText boddy;
    private EditText email_edit;
    private LanbeliaNetLib lanbeliaNetLib;
    private TextView send_email;
    
    private TextView feedback_qq;
    private TextView feedback_group;
    private TextView feedback_phone;
    
    private View rootView;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and kept. On later calls it is detached from its old parent
        // first, because a view that already has a parent cannot be added to another container.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.freedback, container, false);
            findView(rootView);
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }
    
    
    @Override
    public void initTital(RelativeLayout title_layout, RelativeLayout left, ImageView left_back, TextView left_lava, Button right, TextView titalTV) {
        left_lava.setVisibility(View.VISIBLE);
        left_back.setVisibility(View.INVISIBLE);
        titalTV.setText("意见反馈");
        titalTV.setVisibility(View.VISIBLE);
        right.setVisibility(View.VISIBLE);
        right.setText("提交");
        right.setOnClickListener(this);
    }
    
    
    private void findView(View v) {
        boddy = (EditText) v.findViewById(R.id.freed_back_boddy);
        email_edit = (EditText) v.findViewById(R.id.freed_back_email_edittext);
        send_email = (TextView) v.findViewById(R.id.freed_back_send_email);
        
        feedback_qq = (TextView) v.findViewById(R.id.feedback_qq);
        feedback_group = (TextView) v.findViewById(R.id.feedback_group);
        feedback_phone = (TextView) v.findViewById(R.id.feedback_phone);
        
        feedback_qq.setOnClickListener(this);
        feedback_group.setOnClickListener(this);
        feedback_phone.setOnClickListener(this);
        // The network helper is fetched once here and used by the feedback task.
        lanbeliaNetLib = LanbeliaNetLib.getInstance(getActivity());
        
        // The color span runs from index 5 to 23, covering the part after the five-character label
        // up to the end of the text, so changing the text means updating both offsets.
        SpannableString ss = new SpannableString("邮件联系:mail@radio.example");
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.audio_player_blue));
        ss.setSpan(colorSpan, 5, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        send_email.setText(ss);
    }
    
    
    @Override
    public void onClick(View v) {
            switch (v.getId()) {
                case R.id.right:
                    // An empty body shows a toast, and the break skips the request; a body of
                    // spaces alone still has length and is sent.
                    if (boddy.getText().toString() == null
                            || boddy.getText().toString() == ""
                            || boddy.getText().toString().length() <= 0) {
                        Toast.makeText(getActivity(), "内容不能为空", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    // The body and email are read at tap time and passed in that order, matching
                    // params[0] and params[1] in the task.
                    new FeedbackAyncTask(getActivity()).execute(boddy.getText().toString(), email_edit.getText().toString());
                    break;
                    
                case R.id.feedback_qq:
                    String qq = feedback_qq.getText().toString();
                    clickQQ(qq);
                    break;
                    
                case R.id.feedback_group:
                    String group = feedback_group.getText().toString();
                    clickGroup(group);
                    break;
                    
                case R.id.feedback_phone:
                    String phone = feedback_phone.getText().toString();
                    clickPhone(phone);
                    break;
            }
    }
    
    
    private void clickQQ(String qq) {
        // The row's displayed text goes into the URI as the uin, so it must hold only the number.
        // Without an installed app that handles the scheme, the tap does nothing.
        String qqUrl = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq + "&version=1";
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(qqUrl)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
    
    
    private void clickGroup(String group) {
        // Same pattern as clickQQ for a group: the group row's displayed text becomes the uin, and
        // a missing handler is only logged.
        String groupUrl = "mqqapi://card/show_pslcard?src_type=internal&version=1&uin=" + group + "&card_type=group&source=external";
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(groupUrl)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
    
    
    private void clickPhone(String phone) {
        
        // ACTION_DIAL opens the dialer with the number filled in and needs no CALL_PHONE permission.
        Intent phoneIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        try {
            startActivity(phoneIntent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        
        
    }
    
    
    private class FeedbackAyncTask extends LanbeliaAsyncTask<String, Long, Result> {
        public FeedbackAyncTask(Activity taskActivity) {
            super(taskActivity, null, true, true, true, "请求数据");
        }
        
        @Override
        protected Result doInBackground(String... params) {
            // result stays null when the call throws; the caught type sets errorStr, and
            // onPostExecute treats null as failure.
            Result result = null;
            try {
                result = lanbeliaNetLib.getadvise(params[0], params[1]);
            } catch (IOException e) {
                e.printStackTrace();
                errorStr = taskContext.getResources().getString(R.string.exception_network);
            } catch (TimeoutException e1) {
                e1.printStackTrace();
                errorStr = taskContext.getResources().getString(R.string.exception_timeout);
            } catch (JSONException e2) {
                errorStr = taskContext.getResources().getString(R.string.exception_json);
            } catch (Exception e3) {
                errorStr = taskContext.getResources().getString(R.string.exception_general);
            }
            return result;
        }
        
        
        @Override
        protected void onPostExecute(Result result) {
            super.onPostExecute(result);
            boolean isNetAvailable;
            // Success clears both fields, and a logged-out answer broadcasts the force-logout
            // action. Anything else, including null, reports no network or the stored error, and
            // shows nothing when errorStr is empty.
            if (result != null && result.getInfoSuccess()) {
                showToastMessage("您的意见已反馈", taskContext);
                boddy.setText("");
                email_edit.setText("");
            } else if (result != null && result.isLoginOut()) {
                Intent broadcastIntent = new Intent("FORCE_USER_LOGINOUT_ACTION");
                taskContext.sendBroadcast(broadcastIntent);
            } else {
                isNetAvailable = PublicUtils.isNetworkAvailable(taskContext);
                if (!isNetAvailable) {
                    showToastMessage(taskContext.getResources().getString(R.string.no_network_error), taskContext);
                } else {
                    if (!TextUtils.isEmpty(errorStr)) {
                        showToastMessage(errorStr, taskContext);
                    }
                }
            }
        }
    }
    
    
    
    @Override
    public void hideSoftKeyBoard() {
        // Both edit fields are passed, covering whichever one holds focus.
        PublicUtils.hideSoftInputMode(getActivity(), boddy);
        PublicUtils.hideSoftInputMode(getActivity(), email_edit);
    }
    
}
