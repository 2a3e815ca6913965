/*
 * Shows the user's invitation code and lets them pass it on for sharing. onCreate inflates the
 * layout, binds views, starts GetInvitationCodeAyncTask and then attaches click listeners. The
 * task's result fills the code text and the code and url fields, which the submit button forwards
 * as "code" and "url" extras to ChooseShareTypeActivity; the close icon just finishes the screen.
 */
package com.telredor.radio.register;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.torvofen.utils.ToastAlone;
import com.telredor.radio.LavaBaseActivity;
import com.telredor.radio.R;
import com.telredor.radio.bean.GetInviteCodeBean;
import com.telredor.radio.net.LanbeliaAsyncTask;
import com.telredor.radio.net.LanbeliaNetLib;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;

public class ShareInvitationCodeActivity extends LavaBaseActivity implements View.OnClickListener {
    private TextView tv_input_invitation_code;
    private TextView tv_submit_invitation_code;
    private ImageView iv_cancel_share_invitation_code;

    /**
     * Both stay null until the fetch succeeds, so a submit tap before then passes null extras to
     * ChooseShareTypeActivity.
     */
    private String code, url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_invitation_code_layout);
        initView();
        initData();
        setListener();
    }

    private void initData() {
        // The single argument "1" reaches getInvitationCode unchanged as arg0[0].
        new GetInvitationCodeAyncTask(this).execute("1");
    }

    private void setListener() {
        tv_submit_invitation_code.setOnClickListener(this);
        iv_cancel_share_invitation_code.setOnClickListener(this);
    }
    private void initView() {
        tv_input_invitation_code = (TextView) findViewById(R.id.tv_input_invitation_code);
        tv_submit_invitation_code = (TextView) findViewById(R.id.tv_submit_invitation_code);
        iv_cancel_share_invitation_code = (ImageView)findViewById(R.id.iv_cancel_share_invitation_code);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
        case R.id.iv_cancel_share_invitation_code:
            finish();
            break;
        case R.id.tv_submit_invitation_code:
            // Only the fetched code and url are handed on; the next screen gets no other data from
            // here.
            Intent skipIntent = new Intent(ShareInvitationCodeActivity.this, ChooseShareTypeActivity.class);
            skipIntent.putExtra("code", code);
            skipIntent.putExtra("url", url);
            // 跳转
            startActivity(skipIntent);
            break;
        }


    }
    /**
     * 获取分享邀请码信息
     */
    private class GetInvitationCodeAyncTask extends LanbeliaAsyncTask<String, Long, GetInviteCodeBean> {

        public GetInvitationCodeAyncTask(Activity activity) {
            super(activity, null, true, true, false, "获取中");
        }

        @Override
        protected GetInviteCodeBean doInBackground(String... arg0) {

            // Returns null on any exception, with errorStr set; onPostExecute shows it.
            GetInviteCodeBean tdata = null;
            try {

                tdata = LanbeliaNetLib.getInstance(taskContext).getInvitationCode(arg0[0]);

            } catch (IOException e) {
                e.printStackTrace();
                errorStr = taskContext.getResources().getString(R.string.exception_network);
            } catch (TimeoutException e) {
                e.printStackTrace();
                errorStr = taskContext.getResources().getString(R.string.exception_timeout);
            } catch (JSONException e) {
                e.printStackTrace();
                errorStr = taskContext.getResources().getString(R.string.exception_json);
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception type not caught above falls back to the general error message.
                errorStr = taskContext.getResources().getString(R.string.exception_general);
            }
            return tdata;
        }

        @Override
        protected void onPostExecute(GetInviteCodeBean result) {
            super.onPostExecute(result);
            // Success needs a non-null result whose err equals "hapn.ok"; the code is then both
            // shown and kept for the submit button.
            if (result != null && result.result.err.equals("hapn.ok")) {
                tv_input_invitation_code.setText(result.code);
                code = result.code;
                url = result.url;
            } else if (result == null && !TextUtils.isEmpty(errorStr)) {
                ToastAlone.showToast(taskContext, errorStr, Toast.LENGTH_LONG);
            }
        }

    }
}
