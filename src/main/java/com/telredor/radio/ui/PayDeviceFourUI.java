/*
 * Final step after a device renewal payment: shows the device id and new VIP expiry fetched from
 * the server, plus the paid duration and amount handed over in the arguments. onCreateView builds
 * the view once. initData reads the "device_id", "time" and "money" arguments and starts
 * PayDeviceThreeAyncTask with the id, whose onPostExecute fills the four text views. The confirm
 * button opens PayDeviceUI.
 */
package com.telredor.radio.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telredor.radio.BaseFragment;
import com.telredor.radio.R;
import com.telredor.radio.bean.HardWareInfoBean;
import com.telredor.radio.net.LanbeliaAsyncTask;
import com.telredor.radio.net.LanbeliaNetLib;

import java.text.SimpleDateFormat;

/**
 * 智能硬件列表支付成功后的界面 (第四步)
 * 
 */

public class PayDeviceFourUI extends BaseFragment implements View.OnClickListener {
	private View rootView;
	private TextView tv_pay_device_success;
	private TextView tv_device_id_info, tv_device_time_info,
			tv_device_money_info, tv_device_end_time_info;
	private String deviceID;
	private String time, money;
	private Context mContext;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mContext = getActivity();
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.pay_device_list_four,
					container, false);
			findView();

			initData();

			setListener();

		} else {
			if (rootView.getParent() != null) {
				((ViewGroup) rootView.getParent()).removeView(rootView);
			}
		}
		return rootView;
	}

	private void setListener() {
		tv_pay_device_success.setOnClickListener(this);
	}

	private void initData() {
		Bundle bundle = getArguments();
		// Arguments must be set with these keys; PayDeviceThreeUI's receiver puts exactly
		// "device_id", "time" and "money".
		deviceID = bundle.getString("device_id");
		time = bundle.getString("time");
		money = bundle.getString("money");

		// Runs only on the first onCreateView, because the kept rootView skips initData
		// afterwards.
		new PayDeviceThreeAyncTask(getActivity()).execute(deviceID);
	}

	private void findView() {
		tv_device_id_info = (TextView) rootView
				.findViewById(R.id.tv_device_id_info);
		tv_device_time_info = (TextView) rootView
				.findViewById(R.id.tv_device_time_info);
		tv_device_money_info = (TextView) rootView
				.findViewById(R.id.tv_device_money_info);
		tv_device_end_time_info = (TextView) rootView
				.findViewById(R.id.tv_device_end_time_info);

		tv_pay_device_success = (TextView) rootView
				.findViewById(R.id.tv_pay_device_success);
	}

	@Override
	public void initTital(RelativeLayout title, RelativeLayout left,
			ImageView left_back, TextView left_lava, Button right,
			TextView titalTV) {
		// The title bar shows neither the left nor the back control on this final step.
		left_lava.setVisibility(View.INVISIBLE);
		left_back.setVisibility(View.INVISIBLE);
		titalTV.setText("设备续费");
		titalTV.setVisibility(View.VISIBLE);
		right.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_pay_device_success:
			BaseFragment newFragment = new PayDeviceUI();
			newFragment.setFragmentInterface(mBaseFragmentIf);
			((MainActivity) getActivity()).startFragment(newFragment);
			break;
		}
	}

	@Override
	public void hideSoftKeyBoard() {

	}

	private class PayDeviceThreeAyncTask extends
			LanbeliaAsyncTask<String, Long, HardWareInfoBean> {
		/**
		 * Holds the fetched bean; onPostExecute reads this field rather than its parameter, and
		 * both refer to the same object.
		 */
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
				// On failure the error text is stored, but this screen shows no message for it.
				errorStr = taskContext.getResources().getString(
						R.string.exception_general);
			}
			return hardWareInfoBean;
		}

		@Override
		protected void onPostExecute(HardWareInfoBean result) {
			super.onPostExecute(result);

			// The views are filled only for a non-null bean whose err equals "hapn.ok"; otherwise
			// they keep the layout's text.
			if (hardWareInfoBean != null && hardWareInfoBean.result.err.equals("hapn.ok")) {
				tv_device_id_info.setText("设备ID：" + hardWareInfoBean.hardWareID);

				SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
				// Appending "000" to the endTime text multiplies it by 1000, for example
				// "1700000000" becomes 1700000000000L, which SimpleDateFormat treats as
				// milliseconds in the default time zone.
				Long endTimeMillis = new Long(hardWareInfoBean.endTime + "000");
				String endDate = sdf.format(endTimeMillis);
				tv_device_end_time_info.setText("VIP有效期至：" + endDate);

				// Duration and amount come from the arguments, not from the server.
				tv_device_time_info.setText("付费时长：" + time);

				tv_device_money_info.setText("续费金额：" + money);
			}
		}
	}
}
