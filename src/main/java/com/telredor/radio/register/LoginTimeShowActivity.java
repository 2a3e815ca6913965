/*
 * Shows a signed-in user's listening status: whether they are a VIP, whether trial time is left,
 * and which next step to offer (buy VIP, keep listening, enter an invitation code, switch
 * account). Views and click listeners are bound once in onCreate, while every onStart re-reads the
 * launching intent, rebuilds the view state and, if no remaining time is known, fetches it with
 * GetRemainingTimeAyncTask, whose result feeds refreshTimeOut. VIP status comes from the IS_VIP
 * preference and time-out from the remaining_time text. The screen has two modes, chosen by the
 * try-use extra that startTryUseEnd or startLoginTimeShow put on the intent. Purchase choices come
 * back through onActivityResult and start an AliPayHelper payment.
 */
package com.telredor.radio.register;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbelia.utils.SharedPreferencesUtil;
import com.telredor.radio.LavaApplication;
import com.telredor.radio.LavaBaseActivity;
import com.telredor.radio.R;
import com.telredor.radio.alipay.AliPayHelper;
import com.telredor.radio.bean.GetRemainingTimeBean;
import com.telredor.radio.net.LanbeliaAsyncTask;
import com.telredor.radio.net.LanbeliaNetLib;
import com.telredor.radio.ui.MainActivity;
import com.telredor.radio.ui.VipPayProductActivity;
import com.zbar.lib.QRCodeScanActivity;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;

public class LoginTimeShowActivity extends LavaBaseActivity implements
		View.OnClickListener {

	private TextView tv_remaining_prompt;
	private TextView tv_unvip_write_tips;
	private TextView tv_become_vip;
	private TextView tv_continue_hear;
	private LinearLayout tv_write_invitation_code;
	private TextView tv_remaining_time;
	private TextView tv_vip_expires;
	private int vip_expires = 0;
	private SharedPreferencesUtil shPreferencesUtil;
	/**
	 * Public intent extra key carrying the remaining time as text, the value isTimeOut later
	 * compares against "0.0".
	 */
	public static final String REMAINING_TIME = "remaining_time";
	private ImageView iv_vip_out_date;
	private TextView tv_change_account;
	private LinearLayout ll_remaining_time;
	private TextView tv_remaining_time_tip;
	/**
	 * Remaining trial time as text; empty means unknown, in which case initData asks the server
	 * for it.
	 */
	private String remaining_time = "";
	private TextView tx_write_invitation_code;

	private AliPayHelper aliPayHelper;

	private final static String EXTRA_STATE_TRY_USE = "extra_state_try_use";

	/**
	 * flag_try_use equals this only when the screen was started with it, as startTryUseEnd does;
	 * any other value, including the default 0, selects the normal login mode.
	 */
	private final static int FLAG_STATE_TRY_USE = 1;

	private int flag_try_use = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.try_listen_time_show_login_layout);
		if (shPreferencesUtil == null) {
			shPreferencesUtil = SharedPreferencesUtil.getInstance(this);
		}
		// Only views and listeners are set up here; everything that depends on the intent is
		// applied in onStart, so it is redone each time the screen comes back to the foreground.
		bindView();
		setListener();
	}

	private void initIntent() {
		Intent intent = getIntent();
		// A missing extra gives null, which TextUtils.isEmpty treats like an empty string, so the
		// application-wide LavaApplication.remainingTime is used instead.
		remaining_time = intent.getStringExtra(REMAINING_TIME);
		flag_try_use = intent.getIntExtra(EXTRA_STATE_TRY_USE, 0);

		if (TextUtils.isEmpty(remaining_time)) {
			remaining_time = LavaApplication.remainingTime;
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent is needed because initIntent reads getIntent() in onStart;
		// without it a relaunch of this instance would keep the old remaining time and mode.
		setIntent(intent);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Order matters: initIntent must fill remaining_time and flag_try_use before initView and
		// initData read them.
		initIntent();
		initView();
		initData();
	}

	private void initData() {
		if (TextUtils.isEmpty(remaining_time)) {
			// Reached when neither the intent nor the application had a value; the task's
			// onPostExecute stores the fetched time and calls refreshTimeOut.
			new GetRemainingTimeAyncTask(this).execute();
		} else {

			tv_remaining_time.setText(remaining_time);
		}

	}

	private void setListener() {
		tv_become_vip.setOnClickListener(this);
		tv_continue_hear.setOnClickListener(this);
		tv_write_invitation_code.setOnClickListener(this);
		tv_change_account.setOnClickListener(this);
	}

	private void bindView() {
		ll_remaining_time = (LinearLayout) findViewById(R.id.ll_remaining_time);
		tv_remaining_prompt = (TextView) findViewById(R.id.tv_remaining_prompt);
		tv_unvip_write_tips = (TextView) findViewById(R.id.tv_unvip_write_tips);
		tv_become_vip = (TextView) findViewById(R.id.tv_become_vip);
		tv_continue_hear = (TextView) findViewById(R.id.tv_continue_hear);
		tv_write_invitation_code = (LinearLayout) findViewById(R.id.tv_write_invitation_code);
		tv_remaining_time = (TextView) findViewById(R.id.tv_remaining_time);
		tv_vip_expires = (TextView) findViewById(R.id.tv_vip_expires);
		iv_vip_out_date = (ImageView) findViewById(R.id.iv_vip_out_date);
		tv_change_account = (TextView) findViewById(R.id.tv_change_account);
		tv_remaining_time_tip = (TextView) findViewById(R.id.tv_remaining_time_tip);
		tx_write_invitation_code=(TextView)findViewById(R.id.tx_write_invitation_code);
	}

	private void initView() {
		// Try-use mode changes views only for non-VIP users; for a VIP nothing here runs and
		// refreshTimeOut is not called, so the views keep their current state.
		if (flag_try_use == FLAG_STATE_TRY_USE) {
			if (!isVip()) {
				if (isTimeOut()) {
					// 非VIP用户重新登录试听时间到，是非VIP
					tv_remaining_prompt
							.setText(getString(R.string.tv_time_show_des7));
					ll_remaining_time.setVisibility(View.GONE);
					iv_vip_out_date.setVisibility(View.VISIBLE);
					tv_write_invitation_code.setVisibility(View.GONE);
				} else {
					// 开始试听，是非VIP
					tv_remaining_prompt.setText("您的试听时间\n仅剩");
					ll_remaining_time.setVisibility(View.VISIBLE);
					iv_vip_out_date.setVisibility(View.GONE);
					tv_write_invitation_code.setVisibility(View.VISIBLE);
					// INVISIBLE hides the label but keeps its space in the row, unlike GONE.
					tx_write_invitation_code.setVisibility(View.INVISIBLE);
					changeLineSize();
				}

				tv_remaining_time_tip.setText("");
				tv_continue_hear.setText(getString(R.string.tv_continue_hear_timeout));
			}
		} else {
			// Normal login mode: texts are set by VIP status first, then refreshTimeOut toggles
			// visibility from the remaining time.
			if (isVip()) {
				// VIP用户登录
				tv_remaining_prompt
						.setText(getResources().getString(
								R.string.tv_time_show_des6));
				tv_become_vip.setText(getResources().getString(
						R.string.tv_continue_vip));
				// isShowCodeScan compares against this text, so a VIP who taps the invitation row
				// goes to the main screen instead of the QR scanner.
				tx_write_invitation_code	.setText(R.string.tv_unpay_vip);
				changeLineSize();
				tv_continue_hear.setVisibility(View.GONE);
			} else {
				// 非VIP用户登录或者注册
				tv_become_vip.setText(getResources().getString(
						R.string.tv_become_vip));
			}
			refreshTimeOut();
		}

	}

	private void changeLineSize() {
		findViewById(R.id.line_write_invitation_code).setVisibility(View.GONE);
	}

	/**
	 * 根据剩余试听时间刷新页面状态
	 */
	private void refreshTimeOut() {
		Log.e("suj", "is timedout");
		Thread.dumpStack();
		// This first block applies to VIPs too: the expiry image and the remaining-time row are
		// shown in turn, never both.
		if (isTimeOut()) {
			Log.e("suj", "is timedout");
			// 试听时间到
			iv_vip_out_date.setVisibility(View.VISIBLE);

			ll_remaining_time.setVisibility(View.GONE);
		} else {

			iv_vip_out_date.setVisibility(View.GONE);

			ll_remaining_time.setVisibility(View.VISIBLE);
		}
		// Prompt and button texts change only for non-VIP users; VIP texts were already set in
		// initView.
		if (!isVip()) {
			Log.e("suj", "not vip");
			// 若果非VIP会员
			if (isTimeOut()) {
				// 试听时间到
				tv_remaining_prompt.setText(getResources().getString(
						R.string.tv_time_show_des7));
				tv_write_invitation_code.setVisibility(View.GONE);
				tv_continue_hear.setText(getResources().getString(
						R.string.tv_continue_hear_timeout));
			} else {
				tv_unvip_write_tips.setText("");
				tv_unvip_write_tips.setVisibility(View.GONE);
				tv_remaining_prompt.setText(getResources().getString(
						R.string.tv_time_show_des8));
				tv_continue_hear.setText(getResources().getString(
						R.string.tv_continue_hear));
			}
		}

	}

	// 返回是否为VIP用户
	private boolean isVip() {
		// IS_VIP 1 means VIP, as everywhere else; an expired VIP keeps its VIP_EXPIRES but not IS_VIP.
		return shPreferencesUtil.getInt("IS_VIP") == 1;
	}

	// 试听是否到时间
	private boolean isTimeOut() {
		// Only the exact text "0.0" counts as timed out; "0", "0.00", null or an empty string all
		// give false, so an unknown time is drawn as not expired.
		return ("0.0".equals(remaining_time));
	}

	private boolean isShowCodeScan(){
		
		CharSequence co=tx_write_invitation_code.getText();
		
		// True only once initView has set the label to tv_unpay_vip, which happens for VIPs in
		// normal login mode.
		return co.equals(getString(R.string.tv_unpay_vip));
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 跳转到开通VIP页面
		case R.id.tv_become_vip:
			Intent intent = new Intent(this, VipPayProductActivity.class);
			// The request code 199 is not checked on return; onActivityResult reacts to the result
			// code alone.
			startActivityForResult(intent, 199);
			break;
		// 继续试听
		case R.id.tv_continue_hear:
			startMainActivity();
			break;
		case R.id.tv_change_account:
			Intent loginMode = new Intent(LoginTimeShowActivity.this,
					LoginModeSelector.class);
			startActivity(loginMode);
			break;
		// VIP用户进入主页，否则跳转到二维码扫描页面
		case R.id.tv_write_invitation_code:
			if (isShowCodeScan()) {
				startMainActivity();
			}else {
				startQRCodeScanActivity();
			}
			
			break;

		default:
			break;
		}
	}

	private void startMainActivity() {
		Intent intent = new Intent(this, MainActivity.class);
		// NEW_TASK with CLEAR_TASK removes every activity of the task, so the main screen becomes
		// its root and back does not return here.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		// Forwards the "uri" extra of whichever intent launched this screen; when it is absent,
		// null is put and the main screen gets no uri.
		intent.putExtra("uri", (android.net.Uri) getIntent().getParcelableExtra("uri"));
		startActivity(intent);
		finish();
	}

	private void startQRCodeScanActivity() {
		Intent intent = new Intent(this, QRCodeScanActivity.class);
		startActivity(intent);
	}

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Each of the result codes 205, 301 and 302 starts a payment for a different product id
		// with a fresh AliPayHelper of type "VipUser"; any other code, including a cancelled
		// purchase screen, does nothing.
		if (resultCode == 205) {
			aliPayHelper = new AliPayHelper(this);
			aliPayHelper.setType("VipUser");
			aliPayHelper.pay("com.telredor.radio.biz12m", 1);
		}else if (resultCode==301) {
			aliPayHelper = new AliPayHelper(this);
			aliPayHelper.setType("VipUser");
			aliPayHelper.pay("com.telredor.radio.biz1m", 1);
		}else if (resultCode==302) {
			aliPayHelper = new AliPayHelper(this);
			aliPayHelper.setType("VipUser");
			aliPayHelper.pay("com.telredor.radio.biz3m", 1);
		}
	}
	
	/**
	 * 获取剩余试听时间
	 */
	private class GetRemainingTimeAyncTask extends
			LanbeliaAsyncTask<String, Long, GetRemainingTimeBean> {
		public GetRemainingTimeAyncTask(Activity activity) {
			super(activity, null, true, true, false, "获取中");
		}

		@Override
		protected GetRemainingTimeBean doInBackground(String... arg0) {
			GetRemainingTimeBean tdata = null;
			try {
				// Runs on a worker thread; on failure tdata stays null, and the three named
				// exception types also set errorStr to a localized message.
				tdata = LanbeliaNetLib.getInstance(taskContext)
						.getRemainingTime();
			} catch (IOException e) {
				e.printStackTrace();
				errorStr = taskContext.getResources().getString(
						R.string.exception_network);
			} catch (TimeoutException e) {
				e.printStackTrace();
				errorStr = taskContext.getResources().getString(
						R.string.exception_timeout);
			} catch (JSONException e) {
				e.printStackTrace();
				errorStr = taskContext.getResources().getString(
						R.string.exception_json);
			} catch (Exception e) {

			}
			return tdata;
		}

		@Override
		protected void onPostExecute(GetRemainingTimeBean result) {
			super.onPostExecute(result);
			// The server value is taken only when err is exactly "hapn.ok", and it is stored even
			// if the bean's remaining_time is empty.
			if (result != null && !TextUtils.isEmpty(result.result.err)
					&& result.result.err.equals("hapn.ok")) {
				remaining_time = result.remaining_time;
				// 当服务器未返回剩余时间时使用本地变量
			} else if (!TextUtils.isEmpty(LavaApplication.remainingTime)) {
				remaining_time = LavaApplication.remainingTime;
			}

			refreshTimeOut();
		}

	}

	/*
	 * 用于改变试听时间显示页状态 目前使用分为两种情景 1 . 重新登录后开始试听，此时应该处于试听状态 2.登录后，如非vip用户，此时应该提示登录成功
	 */
	public static void startTryUseEnd(Context context, String remain_time) {

		// Always passes FLAG_STATE_TRY_USE, so the screen opens in try-use mode.
		startLoginTimeShow(context, remain_time, FLAG_STATE_TRY_USE);
	}

	public static void startLoginTimeShow(Context context, String remain_time,
			int flag_state_try_use) {
		// A null context is ignored and nothing is started.
		if (context != null) {
			Intent intent = new Intent();
			intent.setClass(context, LoginTimeShowActivity.class);
			intent.putExtra(REMAINING_TIME, remain_time);

			// Starting an activity from a non-Activity context such as an Application or Service
			// requires FLAG_ACTIVITY_NEW_TASK; from an Activity the new screen joins the caller's
			// task.
			if (!(context instanceof Activity)) {
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			intent.putExtra(EXTRA_STATE_TRY_USE, flag_state_try_use);
			context.startActivity(intent);
		}

	}

	public static boolean isInstance(Context context) {
		return context instanceof LoginTimeShowActivity;
	}

}
