/*
 * Shown when a voucher QR scan fails. The confirm button reopens the scanner and closes this
 * screen, and the become-VIP button opens VipPayProductActivity for a result. onActivityResult
 * then turns result code 301, 302 or 205 into an AliPay purchase of the matching product, with the
 * same mapping VipGuideActivity uses.
 */
package com.telredor.radio.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.telredor.radio.LavaBaseActivity;
import com.telredor.radio.R;
import com.telredor.radio.alipay.AliPayHelper;
import com.zbar.lib.QRCodeScanActivity;

/**
 * 代金券扫描失败
 */
public class VipQRCodeScanErrorActivity extends LavaBaseActivity implements View.OnClickListener{

	private TextView tv_become_vip;
	private TextView tv_ok;
	private AliPayHelper aliPayHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vip_qrcode_scan_error_layout);
		initView();
		setListener();
	}
	private void setListener() {
		tv_ok.setOnClickListener(this);
		tv_become_vip.setOnClickListener(this);
	}
	
	private void initView() {
		tv_become_vip = (TextView)findViewById(R.id.tv_become_vip);
		tv_ok = (TextView)findViewById(R.id.tv_ok);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_become_vip://成为VIP
			Intent intent = new Intent(this,VipPayProductActivity.class);
			startActivityForResult(intent, 199);
			break;
		case R.id.tv_ok: //确定
			// Starting the scanner before finish() replaces this screen with a fresh scan instead
			// of going back to the previous screen.
			Intent intent_qr_code = new Intent(VipQRCodeScanErrorActivity.this,QRCodeScanActivity.class);
			startActivity(intent_qr_code);
			finish();
			break;
		default:
			break;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the result code is checked. A cancelled product list returns a code that matches no
		// branch, so nothing is bought.
		if (resultCode == 205) {
			aliPayHelper = new AliPayHelper(this);
			aliPayHelper.setType("VipUser");
			aliPayHelper.pay("com.telredor.radio.biz12m",1);
		}else if(resultCode == 301){
			//支付宝支付
			aliPayHelper = new AliPayHelper(this);
			aliPayHelper.setType("VipUser");
			aliPayHelper.pay("com.telredor.radio.biz1m",1);
		}else if (resultCode == 302) {
			aliPayHelper = new AliPayHelper(this);
			aliPayHelper.setType("VipUser");
			aliPayHelper.pay("com.telredor.radio.biz3m",1);
		}
	}
}
