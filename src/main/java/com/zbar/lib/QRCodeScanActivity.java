/*
 * Scans a code with the camera and submits it as a recharge code, then replaces itself with a
 * result screen. The camera runs between onStart and onStop. A decoded code arrives through the
 * QRCodeView delegate, which stops detection and sends the code to the server off the main thread.
 * The reply picks the success or error screen, and the activity finishes either way; a camera that
 * cannot open leads to the scan error screen.
 */
package com.zbar.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.telredor.radio.R;
import com.telredor.radio.bean.VipScanCodeBean;
import com.telredor.radio.net.LanbeliaNetLib;
import com.telredor.radio.ui.VipQRCodeScanErrorActivity;
import com.telredor.radio.ui.VipRechargeErrorActivity;
import com.telredor.radio.ui.VipRechargeSuccessActivity;

/**
 * 扫描充值码: 扫到的码交给服务器充值, 成功进入充值成功页, 码无效进入充值失败页, 相机打不开进入扫描失败页.
 */
public class QRCodeScanActivity extends Activity implements QRCodeView.Delegate {

	private QRCodeView qrCodeView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qrcode_scan_layout);
		qrCodeView = (QRCodeView) findViewById(R.id.qrcode_scan_view);
		qrCodeView.setDelegate(this);
		findViewById(R.id.qrcode_scan_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void onStart() {
		super.onStart();
		qrCodeView.startCamera();
		// Starts the camera before detection, so each return to the screen scans again.
		qrCodeView.startSpotAndShowRect();
	}

	@Override
	protected void onStop() {
		// Releases the camera whenever the screen is no longer visible.
		qrCodeView.stopCamera();
		super.onStop();
	}

	@Override
	public void onScanQRCodeSuccess(final String result) {
		// Stops detection so one code leads to a single request.
		qrCodeView.stopSpot();
		new AsyncTask<String, Void, VipScanCodeBean>() {
			@Override
			protected VipScanCodeBean doInBackground(String... params) {
				try {
					return LanbeliaNetLib.getInstance(QRCodeScanActivity.this).rechargeCodeAdd(params[0]);
				} catch (Exception e) {
					// Any exception from the request becomes null, which leads to the error
					// screen.
					e.printStackTrace();
					return null;
				}
			}

			@Override
			protected void onPostExecute(VipScanCodeBean bean) {
				// Counts as success only with a reply, a result inside it, and getInfoSuccess()
				// true.
				if (bean != null && bean.result != null && bean.result.getInfoSuccess()) {
					VipRechargeSuccessActivity.startActivity(QRCodeScanActivity.this, bean);
				} else {
					startActivity(new Intent(QRCodeScanActivity.this, VipRechargeErrorActivity.class));
				}
				// Closes the scanner once the chosen result screen has been started.
				finish();
			}
		}.execute(result);
	}

	@Override
	public void onCameraAmbientBrightnessChanged(boolean isDark) {
	}

	@Override
	public void onScanQRCodeOpenCameraError() {
		startActivity(new Intent(this, VipQRCodeScanErrorActivity.class));
		finish();
	}
}
