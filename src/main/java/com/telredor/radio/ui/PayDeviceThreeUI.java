/*
 * Device renewal screen: loads a device's id and VIP expiry, lets the user pick a half-year or
 * one-year plan from a popup, and starts payment through AliPayHelper. The chosen plan's duration
 * and price labels are kept in time and money. When the "PAY_MONEY_SUCCESS_ANONYMOUS_ACTION"
 * broadcast arrives, PayMoneySuccessReceiver passes them with the device id to PayDeviceFourUI.
 * The receiver is registered with the activity on the first onCreateView and unregistered in
 * onDestroy.
 */
package com.telredor.radio.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telredor.radio.BaseFragment;
import com.telredor.radio.R;
import com.telredor.radio.alipay.AliPayHelper;
import com.telredor.radio.bean.HardWareInfoBean;
import com.telredor.radio.net.LanbeliaAsyncTask;
import com.telredor.radio.net.LanbeliaNetLib;
import com.telredor.radio.view.SelectPicPopupWindow2;

import java.text.SimpleDateFormat;

/**
 * 智能硬件列表详情界面
 * 
 */

public class PayDeviceThreeUI extends BaseFragment implements View.OnClickListener {
	private View rootView;
	private TextView tv_device_id_info, tv_device_end_time_info;
	private TextView tv_pay_anonymous_device;
	private SelectPicPopupWindow2 menuWindow;
	private String deviceID;
	private AliPayHelper aliPayHelper;
	private String time, money;
	private PayMoneySuccessReceiver payMoneySuccessReceiver;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.pay_device_list_three,
					container, false);
			findView();

			initData();

			setListener();

			// 注册付款成功的广播
			IntentFilter filter = new IntentFilter();
			// Only this action is accepted, and the same text is checked again in onReceive.
			filter.addAction("PAY_MONEY_SUCCESS_ANONYMOUS_ACTION");
			payMoneySuccessReceiver = new PayMoneySuccessReceiver();
			// Registered once together with the first inflation, so reusing the view does not
			// register a second receiver.
			getActivity().registerReceiver(payMoneySuccessReceiver, filter);
		} else {
			if (rootView.getParent() != null) {
				((ViewGroup) rootView.getParent()).removeView(rootView);
			}
		}
		return rootView;
	}

	private void setListener() {
		tv_pay_anonymous_device.setOnClickListener(this);
	}

	private void initData() {
		// Requires a "device_id" argument; the same id is used for the info fetch, the payment and
		// the success screen.
		deviceID = getArguments().getString("device_id");
		new PayDeviceThreeAyncTask(getActivity()).execute(deviceID);
	}

	private void findView() {
		tv_device_id_info = (TextView) rootView
				.findViewById(R.id.tv_device_id_info);
		tv_device_end_time_info = (TextView) rootView
				.findViewById(R.id.tv_device_end_time_info);

		tv_pay_anonymous_device = (TextView) rootView
				.findViewById(R.id.tv_pay_anonymous_device);
	}

	@Override
	public void initTital(RelativeLayout title, RelativeLayout left,
			ImageView left_back, TextView left_lava, Button right,
			TextView titalTV) {
		left_lava.setVisibility(View.INVISIBLE);
		left_back.setVisibility(View.VISIBLE);
		titalTV.setText("设备续费");
		titalTV.setVisibility(View.VISIBLE);
		right.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_pay_anonymous_device:
			// The two labels appear in the popup as tv_name1 and tv_name2, which itemsOnClick maps
			// to the 6- and 12-month plans.
			ShowPickDialog1(itemsOnClick, "￥178/半年", "￥298/1年");
			break;
		}
	}

	private void ShowPickDialog1(View.OnClickListener item, String name1,
			String name2) {

		menuWindow = new SelectPicPopupWindow2(getActivity(), item, name1,
				name2);
		// The popup is anchored to the pay button and placed at the bottom centre.
		menuWindow.showAtLocation(
				(View) getActivity().findViewById(R.id.tv_pay_anonymous_device),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	// 匿名 续费
	private View.OnClickListener itemsOnClick = new View.OnClickListener() {
		public void onClick(View v) {
			// The popup is dismissed before the switch, so it also closes when any other view is
			// clicked.
			menuWindow.dismiss();
			switch (v.getId()) {
			case R.id.tv_name1:
				aliPayHelper = new AliPayHelper(getActivity());
				aliPayHelper.setType("Anonymous");
				aliPayHelper.payForDevice(deviceID, "com.telredor.ls.biz6m", 1);

				// time and money are set right after payment starts, before the success broadcast,
				// so the receiver can forward them.
				time = "6个月";
				money = "人民币178元";

				break;
			case R.id.tv_name2:
				aliPayHelper = new AliPayHelper(getActivity());
				aliPayHelper.setType("Anonymous");
				aliPayHelper.payForDevice(deviceID, "com.telredor.ls.biz12m", 1);

				time = "12个月";
				money = "人民币298元";

				break;
			default:
				break;
			}
		}
	};

	@Override
	public void hideSoftKeyBoard() {

	}

	private class PayDeviceThreeAyncTask extends
			LanbeliaAsyncTask<String, Long, HardWareInfoBean> {
		private HardWareInfoBean hardWareInfoBean;

		public PayDeviceThreeAyncTask(Activity activity) {
			super(activity, null, true, true, true, "请稍后...");
		}

		@Override
		protected HardWareInfoBean doInBackground(String... params) {
			try {
				hardWareInfoBean = LanbeliaNetLib.getInstance(getActivity())
						.getHardWareInfoForPayMoney(params[0]);
			} catch (Exception e) {
				errorStr = taskContext.getResources().getString(
						R.string.exception_general);
			}
			return hardWareInfoBean;
		}

		@Override
		protected void onPostExecute(HardWareInfoBean result) {
			super.onPostExecute(result);

			if (hardWareInfoBean != null && hardWareInfoBean.result.err.equals("hapn.ok")) {
				tv_device_id_info.setText("设备ID："
						+ hardWareInfoBean.hardWareID.trim());

				SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
				// As in PayDeviceFourUI, appending "000" turns the endTime text into a millisecond
				// value for formatting.
				Long endTimeMillis = new Long(hardWareInfoBean.endTime + "000");
				String endDate = sdf.format(endTimeMillis);
				tv_device_end_time_info.setText("VIP有效期至：" + endDate);

			}
		}
	}

	// 付款成功的广播接收器返回
	private class PayMoneySuccessReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The null check comes first so getAction is never called on a null intent.
			if ((intent != null)
					&& intent.getAction().equals(
							"PAY_MONEY_SUCCESS_ANONYMOUS_ACTION")) {
				BaseFragment newFragment = new PayDeviceFourUI();
				newFragment.setFragmentInterface(mBaseFragmentIf);
				Bundle bundle = new Bundle();
				bundle.putString("device_id", deviceID);
				bundle.putString("time", time);
				bundle.putString("money", money);
				// These keys must match the ones PayDeviceFourUI.initData reads.
				newFragment.setArguments(bundle);
				((MainActivity) getActivity()).startFragment(newFragment);
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The null check and reset keep a repeated onDestroy from unregistering twice, and skip
		// the call if onCreateView never registered a receiver.
		if (payMoneySuccessReceiver != null) {
			getActivity().unregisterReceiver(payMoneySuccessReceiver);
			payMoneySuccessReceiver = null;
		}
	}
}
