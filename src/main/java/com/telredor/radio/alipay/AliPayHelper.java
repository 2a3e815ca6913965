/*
 * Runs one Alipay purchase per call: a worker thread asks the server for an order, hands its
 * trade_info to the Alipay SDK's PayTask.payV2, and then broadcasts one of four actions and shows
 * a toast. The type field picks both the server request in createOrder and the success action in
 * finish, so set it with setType before paying and leave it unchanged until the result arrives.
 */
package com.telredor.radio.alipay;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.lanbelia.utils.ToastAlone;
import com.telredor.radio.bean.PayOrderBeand;
import com.telredor.radio.net.LanbeliaNetLib;

import java.util.Map;

/**
 * 支付宝支付: 先在服务器下单, 再交给支付宝付款, 结果以广播通知各界面.
 * type: "VipForUser"/"VipUser" 为自己购买VIP, "Binding" 为已绑定的设备续费, "Anonymous" 为未登录时按设备号续费.
 */
public class AliPayHelper {

	/** 支付宝付款成功的状态码 */
	private static final String STATUS_SUCCESS = "9000";

	private final Activity mActivity;
	private String type = "VipUser";

	public AliPayHelper(Activity activity) {
		mActivity = activity;
	}

	public void setType(String type) {
		this.type = type;
	}

	/** 购买VIP: productId 产品, quantity 数量 */
	public void pay(String productId, int quantity) {
		payForDevice(null, productId, quantity);
	}

	/** 为设备续费 */
	public void payForDevice(final String deviceId, final String productId, final int quantity) {
		// Ordering and payV2 are both called synchronously here, so they run off the calling
		// thread; an exception along the way still ends in finish(false).
		new Thread(new Runnable() {
			@Override
			public void run() {
				boolean paid = false;
				try {
					PayOrderBeand order = createOrder(deviceId, productId, String.valueOf(quantity));
					if (order != null && order.result != null && order.result.getInfoSuccess()
							&& !TextUtils.isEmpty(order.trade_info)) {
						Map<String, String> result = new PayTask(mActivity).payV2(order.trade_info, true);
						// Only resultStatus "9000" counts as paid; a cancelled or failed payment,
						// a missing order or an empty trade_info all leave paid false.
						paid = STATUS_SUCCESS.equals(result.get("resultStatus"));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				finish(paid);
			}
		}).start();
	}

	private PayOrderBeand createOrder(String deviceId, String productId, String amount) throws Exception {
		LanbeliaNetLib lib = LanbeliaNetLib.getInstance(mActivity);
		if ("Binding".equals(type)) {
			return lib.getPayForDevice(deviceId, productId, amount);
		} else if ("Anonymous".equals(type)) {
			return lib.getPayForDevice_anonymous(deviceId, productId, amount);
		} else if ("VipForUser".equals(type)) {
			return lib.getPay(productId, amount);
		}
		// Any type not matched above, including the default "VipUser", orders through getPayVip.
		return lib.getPayVip(productId, amount);
	}

	private void finish(final boolean paid) {
		String action;
		if (!paid) {
			action = "PAY_FAIL_ACTION";
		} else if ("Binding".equals(type)) {
			action = "PAY_MONEY_SUCCESS_ACTION";
		} else if ("Anonymous".equals(type)) {
			action = "PAY_MONEY_SUCCESS_ANONYMOUS_ACTION";
		} else {
			action = "PAY_SUCCESS_ACTION";
		}
		mActivity.sendBroadcast(new Intent(action));
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ToastAlone.showToast(mActivity, paid ? "支付成功" : "支付未完成", Toast.LENGTH_SHORT);
			}
		});
	}
}
