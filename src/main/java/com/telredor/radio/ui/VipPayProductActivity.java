/*
 * Lists the VIP purchase options and reports the chosen one back to the caller as a result code;
 * no payment happens here. Each option button sets 301, 302 or 205 and finishes, and the caller
 * maps that code to a product. The cancel button finishes without setting a result, and the
 * voucher entry opens the QR code scanner instead.
 */
package com.telredor.radio.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.analytics.tracking.android.EasyTracker;
import com.telredor.radio.LavaBaseActivity;
import com.telredor.radio.R;
import com.umeng.analytics.MobclickAgent;
import com.zbar.lib.QRCodeScanActivity;

/**
 * VIP充值商品列表
 *
 */
public class VipPayProductActivity extends LavaBaseActivity{
	
	private String TAG = "VipPayProductActivity";
	private byte[] bis;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_vipproduct);
		
		findViewById(R.id.image_vip_cancel).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// These result codes must stay in step with the checks in each caller's onActivityResult.
		findViewById(R.id.topay_1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(301);
				finish();
			}
		});
		findViewById(R.id.topay_3).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(302);
				finish();
			}
		});
		findViewById(R.id.topay_12).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(205);
				finish();
			}
		});
		
		//二维码代金券扫描
		findViewById(R.id.tv_write_invitation_code).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(VipPayProductActivity.this,QRCodeScanActivity.class);
				startActivity(intent);
			}
		});
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Each analytics call is paired with a lifecycle callback: MobclickAgent with onResume and
		// onPause, EasyTracker with onStart and onStop.
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	/** 当Activity可见时
	 */
	@Override
	protected void onStart() {
		super.onStart();
		// Get an EasyTracker instance.
		EasyTracker.getInstance().activityStart(this);
	}
	
	/** 当Activity不可见时
	 */
	@Override
	protected void onStop() {
		super.onStop();
		// Stop the analytics tracking
		EasyTracker.getInstance().activityStop(this);
	}
}
