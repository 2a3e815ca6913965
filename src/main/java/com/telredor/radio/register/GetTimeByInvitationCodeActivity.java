/*
 * Redeems a typed code for free listening time. A non-empty trimmed code starts a background
 * request, and the reply either opens a screen with the user name and remaining time or shows a
 * long toast chosen by the server's error code. The other controls open a QR scanning screen,
 * closing this one, or a screen about sharing codes.
 */
package com.telredor.radio.register;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torvofen.utils.ToastAlone;
import com.telredor.radio.LavaBaseActivity;
import com.telredor.radio.R;
import com.telredor.radio.bean.ApplyInviteCodeBean;
import com.telredor.radio.net.LanbeliaAsyncTask;
import com.telredor.radio.net.LanbeliaNetLib;
import com.zbar.lib.QRCodeScanActivity;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;

/**
 * 通过输入邀请码获得免费收听时间
 */
public class GetTimeByInvitationCodeActivity extends LavaBaseActivity implements View.OnClickListener{
	
    private EditText et_invitation_code;
	private TextView tv_invitation_code_submit;
	private TextView tv_invitation_code_method;
	private LinearLayout ll_qr_code_scan;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.try_listen_get_time_by_invitation_code_layout);
		// initView must run before initListener, or the listeners would be set on null fields.
		initView();
		initListener();
	}

	private void initListener() {
		tv_invitation_code_submit.setOnClickListener(this);
		tv_invitation_code_method.setOnClickListener(this);
		ll_qr_code_scan.setOnClickListener(this);
	}

	private void initView() {
		et_invitation_code = (EditText) findViewById(R.id.et_invitation_code);
		tv_invitation_code_submit = (TextView) findViewById(R.id.tv_invitation_code_submit);
		tv_invitation_code_method = (TextView) findViewById(R.id.tv_invitation_code_method);
		
		ll_qr_code_scan = (LinearLayout) findViewById(R.id.ll_qr_code_scan);
	}
	 
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_invitation_code_submit:
			String invitation_code = et_invitation_code.getText().toString().trim();
			// An empty or all-space code sends nothing and shows no message.
			if (!TextUtils.isEmpty(invitation_code)) {	
				// A new task is built on every tap because an AsyncTask runs once; tapping again
				// while one is running starts another.
				new GetInvitationCodeAyncTask(this).execute(invitation_code);
			}
			break;
			
		 case R.id.ll_qr_code_scan:
			 Intent intent1=new Intent(this,QRCodeScanActivity.class);
			 startActivity(intent1);
			 // Finishing after the scanner starts means backing out of it does not return to this
			 // screen.
			 finish();
			 break;
	 
		case R.id.tv_invitation_code_method:
			Intent intent =new Intent(this,ShareInvitationCodeActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
	private class GetInvitationCodeAyncTask extends LanbeliaAsyncTask<String , Long, ApplyInviteCodeBean> {

		public GetInvitationCodeAyncTask(Activity activity) {
			super(activity, null, true, true, false, "获取中");
		}

		protected ApplyInviteCodeBean doInBackground(String... params) {
			// Null after any exception. Each catch, the general one included, stores a message in
			// errorStr for onPostExecute.
			ApplyInviteCodeBean applyInviteCodeBean = null;
	 
			try {
				applyInviteCodeBean = LanbeliaNetLib.getInstance(taskContext).applyInvitationCode(params[0]);
			} catch (IOException e) {
				e.printStackTrace();
				errorStr=taskContext.getResources().getString(R.string.exception_network);
			} catch (TimeoutException e) {
				e.printStackTrace();
				errorStr=taskContext.getResources().getString(R.string.exception_timeout);
			} catch (JSONException e) {
				e.printStackTrace();
				errorStr=taskContext.getResources().getString(R.string.exception_json);
			} catch (Exception e){
				e.printStackTrace();
				errorStr=taskContext.getResources().getString(R.string.exception_general);
			}

			return applyInviteCodeBean;
		}

		protected void onPostExecute(ApplyInviteCodeBean result) {
			super.onPostExecute(result);
			// A non-null reply whose error code matches none of the cases below shows nothing.
			if (result != null) {
				// Only this code opens the result screen, passing the returned name and remaining
				// time.
				if (result.result.err.equals("hapn.ok")) {
					//获取免费时间成功
					Intent intent = new Intent(GetTimeByInvitationCodeActivity.this,TimeShowActivity.class);
					intent.putExtra("uname", result.uname);
					intent.putExtra("remaining_time", result.remaining_time);
					startActivity(intent);
				}else if (result.result.err.equals("hapn.user_invite_err")) {
					//  不能使用自己的邀请码
					ToastAlone.showToast(taskContext, "不能使用自己的邀请码", Toast.LENGTH_LONG);
				}else if (result.result.err.equals("hapn.user_err")) {
					// 未发现有效充值码
					ToastAlone.showToast(taskContext, "未发现有效充值码或邀请码 请确认使用的为有效充值码或邀请码", Toast.LENGTH_LONG);
				}else if (result.result.err.equals("hapn.code_already_used")) {
					//您已使用过充值码 请勿重复使用
					ToastAlone.showToast(taskContext, "您已使用过充值码或邀请码 请勿重复使用", Toast.LENGTH_LONG);
				}else if (result.result.err.equals("hapn.code_err")) {
					// 未发现有效充值码
					ToastAlone.showToast(taskContext, "未发现有效充值码或邀请码 请确认使用的为有效充值码或邀请码", Toast.LENGTH_LONG);
				}
			} else {
				// A null reply shows the stored exception message if one was set, otherwise the
				// same invalid-code text used for two of the server codes.
				if (!TextUtils.isEmpty(errorStr)) {
					ToastAlone.showToast(taskContext, errorStr, Toast.LENGTH_LONG);
				} else {
					ToastAlone.showToast(taskContext, "未发现有效充值码或邀请码 请确认使用的为有效充值码或邀请码", Toast.LENGTH_LONG);
				}
			}
		}
	}

}
