/*
 * Screen where the user types a gift code of up to 16 characters and binds it to the account. The
 * right button rejects empty input and otherwise runs BindReferCodeTask; the left button and back
 * key close with an exit animation. An empty task result means success, which sets result code 202
 * and closes; known error codes each show a toast.
 */
package com.telredor.radio.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.lanbelia.utils.ToastAlone;
import com.torvofen.utils.TextUtil;
import com.telredor.radio.LavaBaseActivity;
import com.telredor.radio.R;
import com.telredor.radio.net.LanbeliaAsyncTask;
import com.telredor.radio.net.LanbeliaNetLib;

public class ReferCodeActivity extends LavaBaseActivity implements View.OnClickListener {
	private static final String TAG = "ReferCodeActivity";

	private View mCloseBtn;
	private View mGroupView;
	private View mLeftBtn;
	private View mRightBtn;
	
	private EditText iptReferCode;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.refer_code_layout);
		findView();
	}

	private void findView() {
		mGroupView = findViewById(R.id.refer_code_view);
		mLeftBtn = findViewById(R.id.refer_btn_left);
		mRightBtn = findViewById(R.id.refer_btn_right);

		iptReferCode = (EditText) findViewById(R.id.ipt_refer_code);
		iptReferCode.addTextChangedListener(mwatcher);

		mLeftBtn.setOnClickListener(this);
		mRightBtn.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.refer_btn_left:
				finish();
				ReferCodeActivity.this.overridePendingTransition(0, R.anim.anim_window_exchange_out);
				break;
			case R.id.refer_btn_right:
				String code = iptReferCode.getText().toString();
				Log.e(TAG, "code:" + code);
				// Empty input is rejected here, so no request is made.
				if (TextUtils.isEmpty(code)) {
					ToastAlone.showToast(this, "无效的礼品码", Toast.LENGTH_SHORT);
					return;
				}
				new BindReferCodeTask(this).execute(code);
				break;
		}

	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(0, R.anim.anim_window_exchange_out);
	}

	class BindReferCodeTask extends LanbeliaAsyncTask<String, String, String> {

		public BindReferCodeTask(Activity activity) {
			super(activity, null, true, true, false, "请稍后...");
		}

		@Override
		protected String doInBackground(String... params) {
			String result = null;
			try {
				// The server call returns an empty result on success and an error code string
				// otherwise, as onPostExecute reads it.
				result = LanbeliaNetLib.getInstance(taskContext).bindReferCode(params[0]);
			} catch (Exception e) {
				e.printStackTrace();
				// Any exception becomes "hapn.fatal", which is reported below as a network
				// error.
				result = "hapn.fatal";
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Null or empty counts as success; the caller sees result code 202.
			if (TextUtil.isEmpty(result)) {
				ReferCodeActivity.this.setResult(202);
				finish();
				overridePendingTransition(0, R.anim.anim_window_exchange_out);
			} else {
				// A non-empty code not listed below closes nothing and shows no toast.
				if("user.u_fakecode".equals(result)){
					ToastAlone.showToast(taskContext, "无效的礼品码", Toast.LENGTH_SHORT);
				}
				if("user.u_usedcode".equals(result)){
					ToastAlone.showToast(taskContext, "礼品码已被使用", Toast.LENGTH_SHORT);
				}
				if("user.u_bindedcode".equals(result)){
					ToastAlone.showToast(taskContext, "已经绑定过礼品码，不能重复绑定", Toast.LENGTH_SHORT);
				}
				if("hapn.fatal".equals(result)){
					ToastAlone.showToast(taskContext, "网络错误，请稍后重试", Toast.LENGTH_SHORT);
				}
			}
		}
	}

	private TextWatcher mwatcher = new TextWatcher() {
		// Created once and reused, so repeated overflow shows the same toast.
		Toast mToast = null;

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			int nSelStart, nSelEnd;
			nSelStart = iptReferCode.getSelectionStart();
			nSelEnd = iptReferCode.getSelectionEnd();
			boolean nOverMaxLength;
			// Input may hold at most 16 characters.
			if (s.length() > 16) {
				nOverMaxLength = true;
			} else {
				nOverMaxLength = false;
			}
			if (nOverMaxLength) {
				if (mToast == null) {
					mToast = Toast.makeText(ReferCodeActivity.this, "字数已经超过16个字", Toast.LENGTH_SHORT);
					mToast.setGravity(Gravity.CENTER, 0, 100);
					mToast.show();
				}
				mToast.show();
				// Removes the character just typed before the cursor, e.g. typing a 17th at the
				// end gives delete(16, 17); the delete calls this method again, but the length is
				// then 16, so it stops.
				s.delete(nSelStart - 1, nSelEnd);
				// Keeps the cursor position after the text is set again.
				iptReferCode.setTextKeepState(s);
			}
		}
	};
}
