/*
 * Confirms a successful VIP recharge using the VipScanCodeBean passed by startActivity under the
 * key "result". It shows the member name, the days added and the expiry value. The confirm button
 * restarts MainActivity in a cleared task.
 */
package com.telredor.radio.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanbelia.utils.SharedPreferencesUtil;
import com.telredor.radio.LavaBaseActivity;
import com.telredor.radio.R;
import com.telredor.radio.bean.VipScanCodeBean;

/**
 * VIP充值成功
 */
public class VipRechargeSuccessActivity extends LavaBaseActivity implements View.OnClickListener{

	private TextView tv_name;
	private TextView tv_remaining_time;
	private TextView tv_ok;
	private SharedPreferencesUtil shPreferencesUtil;
	
	/**
	 * The bean is passed as a Serializable extra, so VipScanCodeBean must stay Serializable and
	 * this key must match the one onCreate reads.
	 */
	public static void startActivity(Context ctx,VipScanCodeBean vipScanCodeBean) {
		Intent intent = new Intent();
		intent.setClass(ctx, VipRechargeSuccessActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("result", vipScanCodeBean);
		intent.putExtras(bundle);
		ctx.startActivity(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vip_recharge_success_layout);
		if (shPreferencesUtil == null)
			shPreferencesUtil = SharedPreferencesUtil.getInstance(this);
		VipScanCodeBean vipScanCodeBean = (VipScanCodeBean)getIntent().getSerializableExtra("result");
		initView(vipScanCodeBean);
		setListener();
	}
	private void setListener() {
		tv_ok.setOnClickListener(this);
	}
	
	private void initView(VipScanCodeBean vipScanCodeBean) {
		tv_name = (TextView)findViewById(R.id.tv_name);
		tv_remaining_time = (TextView)findViewById(R.id.tv_remaining_time);
		tv_ok = (TextView)findViewById(R.id.tv_ok);
		
		// With no bean in the intent, the text views keep their layout text. For example, with
		// uname "A" and days 30, the name view reads "会员 A" and then "充值 30 天" on a second line.
		if(vipScanCodeBean != null){
			tv_name.setText("会员 "+vipScanCodeBean.uname+"\n充值 "+vipScanCodeBean.days+" 天");
			tv_remaining_time.setText(vipScanCodeBean.vip_expires);
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_ok:
			Intent intent = new Intent(this,MainActivity.class);
        	// FLAG_ACTIVITY_CLEAR_TASK takes effect only together with FLAG_ACTIVITY_NEW_TASK. It
        	// removes every activity in the task, so this screen and the payment screens behind it
        	// are gone and MainActivity becomes the root of a fresh task.
        	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        	startActivity(intent);
			break;
		default:
			break;
		}
	}
}
