/*
 * Unbinds a third-party account from the user's account. The intent's shareNo picks which one: 2
 * shows the Tencent Weibo icon, name and stored nickname, and any other value shows only the Sina
 * nickname. The unbind button starts UnBindAsyncTask with the user id and the stored third-party
 * id and type, sets shareNo as the result code and finishes at once, so the caller gets the result
 * before the server answers. The task reports success or failure by toast and, on success, clears
 * the stored bind type for that account.
 */
package com.telredor.radio.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanbelia.utils.SharedPreferencesUtil;
import com.lanbelia.utils.ToastAlone;
import com.telredor.radio.R;
import com.telredor.radio.bean.Result;
import com.telredor.radio.net.LanbeliaAsyncTask;
import com.telredor.radio.net.LanbeliaNetLib;

/**
 * open api解绑
 */
public class SettingUnbindAccountActivity extends NormalBaseActivity
		implements View.OnClickListener {

	private ImageView accountIcon;
	private TextView typeName;
	private TextView userName;
	private TextView userNameText;
	private Button unbindBtn;
	private Intent intent;
	private int shareNo;
	protected LanbeliaNetLib netLib;
	private TextView left_lava;
	private ImageView left_back;
	private Button right;
	private TextView tital;
	private SharedPreferencesUtil shPreferencesUtil;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_third_unbind);
		netLib = LanbeliaNetLib.getInstance(this);
		findView();
		inital();
		setListener();
	}

	private void setListener() {

		unbindBtn.setOnClickListener(this);
	}

	private void findView() {
		accountIcon = (ImageView) findViewById(R.id.setting_third_unbind_account_icon);
		typeName = (TextView) findViewById(R.id.setting_third_unbind_bind_type_name);
		userName = (TextView) findViewById(R.id.setting_third_unbind_user_name);
		userNameText = (TextView) findViewById(R.id.setting_third_unbind_user_name_editText);
		unbindBtn = (Button) findViewById(R.id.setting_third_unbind_bind_authorization);
		left_lava = (TextView) findViewById(R.id.left_lava);
		left_back = (ImageView) findViewById(R.id.left_back);
		right = (Button) findViewById(R.id.right);
		tital = (TextView) findViewById(R.id.tital);

	}

	private void inital() {

		if (shPreferencesUtil == null) {
			shPreferencesUtil = SharedPreferencesUtil.getInstance(this);
		}
		left_lava.setVisibility(View.INVISIBLE);
		left_back.setVisibility(View.VISIBLE);
		left_back.setOnClickListener(this);
		tital.setText("解绑");
		tital.setVisibility(View.VISIBLE);
		right.setVisibility(View.INVISIBLE);
		intent = getIntent();
		// -1 when the extra is missing, which takes the non-Tencent branch below.
		shareNo = intent.getIntExtra("shareNo", -1);
		if (shareNo == 2) {
			accountIcon.setImageResource(R.drawable.tqq_icon);
			typeName.setText("腾讯微博");
			userNameText.setText(shPreferencesUtil.getString("tencent_nickname"));
		} else {
			userNameText.setText(shPreferencesUtil.getString("sina_nickname"));
		}

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.left_back:

			finish();
			break;
		case R.id.setting_third_unbind_bind_authorization:
			// Only 1 and 2 start a request; any other shareNo still falls through to setResult and
			// finish.
			if (shareNo == 1) {
				new UnBindAsyncTask(SettingUnbindAccountActivity.this).execute(
						shPreferencesUtil.getString("luid"),
						shPreferencesUtil.getString("sinae_bind_third_id"),
						shPreferencesUtil.getString("sina_bind_third_type"));
			}
			if (shareNo == 2) {
				new UnBindAsyncTask(SettingUnbindAccountActivity.this).execute(
						shPreferencesUtil.getString("luid"),
						shPreferencesUtil.getString("tencent_bind_third_id"),
						shPreferencesUtil.getString("tencent_bind_third_type"));
			}
			// Runs right after the task is started, not after it completes, so the result code
			// only tells which account was chosen.
			setResult(shareNo);
			finish();
			break;
		default:
			break;
		}

	}

	/**
	 * Takes three strings in order: user id, third-party id and third-party type.
	 */
	private class UnBindAsyncTask extends LanbeliaAsyncTask<String, String, String> {
		public UnBindAsyncTask(Activity context) {
			super(context);

		}

		@Override
		protected String doInBackground(String... params) {

			// Stays null if the request throws. onPostExecute then shows a failure toast.
			String result = null;
			try {
				Result res = netLib.getThirdunBind(params[0], params[1],
						params[2]);
				// The err field of the response is passed on; "hapn.ok" marks success.
				result = res.err;
			} catch (Exception e) {
				e.printStackTrace();
			}

			return result;
		}

		@Override
		protected void onPostExecute(final String result) {
			super.onPostExecute(result);
			// A non-null result other than "hapn.ok" shows no toast and changes no preference.
			if (result != null) {
				if (result.equals("hapn.ok")) {
					ToastAlone.showToast(taskContext, "解除绑定成功",
							Toast.LENGTH_SHORT);
					// Clearing the stored bind type is the only local change on success; the
					// nickname entries stay as they were.
					if (shareNo == 1) {
						shPreferencesUtil.setString("sina_bind_third_type", "");
					}
					if (shareNo == 2) {
						shPreferencesUtil.setString("tencent_bind_third_type",
								"");
					}

				}
			} else {
				ToastAlone.showToast(taskContext, "解除绑定失败",
						Toast.LENGTH_SHORT);
			}

		}

	}
}
