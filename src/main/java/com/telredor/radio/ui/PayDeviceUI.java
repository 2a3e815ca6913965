/*
 * Lists the logged-in user's bound devices with their expiry dates and lets the user pay a renewal
 * through Alipay, or open PayDeviceTwoUI to renew a device by typing its code. On first view
 * creation, initData starts a background fetch; an "hapn.ok" reply with a non-empty list stores
 * the ID and expiry lists and posts GETDATA, whose handler installs a new adapter. Tapping a row's
 * pay text stores that device in deviceId and shows a two-plan popup. Choosing a plan starts the
 * payment and records time and money. When the "PAY_MONEY_SUCCESS_ACTION" broadcast arrives, the
 * receiver refreshes user info and opens PayDeviceFourUI with these three values.
 */
package com.telredor.radio.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telredor.radio.BaseFragment;
import com.telredor.radio.R;
import com.telredor.radio.alipay.AliPayHelper;
import com.telredor.radio.bean.HardWareBeanList;
import com.telredor.radio.net.LanbeliaAsyncTask;
import com.telredor.radio.net.LanbeliaNetLib;
import com.telredor.radio.view.SelectPicPopupWindow2;

import java.util.ArrayList;

public class PayDeviceUI extends BaseFragment implements OnClickListener {

	private View rootView;
	private Context mContext;

	private ListView lv_bind_devices;
	private RelativeLayout pay_new_device_rel;
	/**
	 * Parallel lists: index i in both describes the same device, and the adapter reads both with
	 * the same position.
	 */
	private ArrayList listID, listExpired;
	/**
	 * Set when a row's pay text is tapped; read later by the plan listener and the success
	 * receiver.
	 */
	private String deviceId = "";
	private static final int GETDATA = 100;

	/**
	 * Each GETDATA message builds a fresh adapter over the current listID and listExpired.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case GETDATA:
					PayDeviceAdapter adapter = new PayDeviceAdapter();
					lv_bind_devices.setAdapter(adapter);
					break;

				default:
					break;
			}
		}
	};

	private AliPayHelper aliPayHelper;
	private HardWareBeanList hardWareBeanList;
	private SelectPicPopupWindow2 menuWindow; // 自定义的弹出框类
	private AlertDialog dialog;
	private PayMoneySuccessForBindReceiver payMoneySuccessReceiver;
	private String user_id;
	/**
	 * time and money are display strings set when a plan is chosen; they are forwarded to
	 * PayDeviceFourUI only when the success broadcast arrives.
	 */
	private String time;
	private String money;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this.getActivity();
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.pay_device_list, container, false);
			findView();
			initData();
			setListener();
			// Registering only inside the first-inflation branch means a recreated view does not
			// add a second receiver; onDestroy unregisters it.
			IntentFilter filter = new IntentFilter();
			filter.addAction("PAY_MONEY_SUCCESS_ACTION");
			payMoneySuccessReceiver = new PayMoneySuccessForBindReceiver();
			getActivity().registerReceiver(payMoneySuccessReceiver, filter);
		} else {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		}
		return rootView;
	}

	private void findView() {
		pay_new_device_rel = (RelativeLayout) rootView.findViewById(R.id.pay_new_device_rel);
		lv_bind_devices = (ListView) rootView.findViewById(R.id.lv_bind_devices);//设备列表
	}

	private void initData() {
		user_id = sptPreferencesUtil.getString("user_id");
		Boolean is_user_login = sptPreferencesUtil.getBoolean("is_user_login", false);
		// When the user is not logged in, no request is made and the list gets no adapter.
		if (is_user_login) {
			// "1" selects the only case in doInBackground's switch; any other number would leave
			// flag false.
			new BindDeviceListAsyntask(this.getActivity()).execute(user_id, "1");
		}
	}

	private void setListener() {
		pay_new_device_rel.setOnClickListener(this);
	}

	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.pay_new_device_rel://新设备续费
				BaseFragment newFragment = new PayDeviceTwoUI();
				newFragment.setFragmentInterface(mBaseFragmentIf);
				((MainActivity) getActivity()).startFragment(newFragment);
				break;
		}
	}

	@Override
	public void initTital(RelativeLayout mTitalRel, RelativeLayout mLeftRel,
			ImageView mLeftIv, TextView mLeftTv, Button mRightBtn,
			TextView mTitalTv) {
		mLeftTv.setVisibility(View.INVISIBLE);
		mLeftIv.setVisibility(View.VISIBLE);
		mTitalTv.setText("设备续费");
		mTitalTv.setVisibility(View.VISIBLE);
		mRightBtn.setVisibility(View.INVISIBLE);
	}

	@Override
	public void hideSoftKeyBoard() {
	}

	private class BindDeviceListAsyntask extends LanbeliaAsyncTask<String, Long, Boolean> {
		public BindDeviceListAsyntask(Activity activity) {
			super(activity, null, true, true, true, "请稍后...");
		}

		private int state;
		private Boolean flag = false;

		@Override
		protected Boolean doInBackground(String... params) {
			String user_id = params[0];
			state = Integer.parseInt(params[1]);
			switch (state) {
				case 1:
					try {
						hardWareBeanList = LanbeliaNetLib.getInstance(getActivity())
								.getHardWareList(user_id);
						flag = true;
					} catch (Exception e) {
						// flag stays false here, so onPostExecute shows errorStr instead of
						// reading hardWareBeanList.
						errorStr = taskContext.getResources().getString(
								R.string.exception_general);
					}
					break;
			}
			return flag;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			if (result) {
				switch (state) {
					case 1:
						if (hardWareBeanList.result.err.equals("hapn.ok")) {
							// A missing or empty ID list posts no message, so the list keeps
							// whatever adapter it had.
							if (hardWareBeanList.hardWareIDList != null && hardWareBeanList.hardWareIDList.size() > 0) {
								listID = hardWareBeanList.hardWareIDList;
								listExpired = hardWareBeanList.hardWareExpiredList;

								handler.sendEmptyMessage(GETDATA);
							}
						}
						break;
				}

			} else {
				showToastMessage(errorStr, mContext);
			}
		}
	}

	private class PayDeviceAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// Safe to call only once listID is assigned, which happens before GETDATA is posted.
			return listID.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			// Recycled rows get a new click listener on every bind, so the captured position
			// always matches the row being shown.
			if (convertView == null) {
				view = View.inflate(getActivity(), R.layout.pay_device_item_contact, null);
			}

			TextView tv_item_id = (TextView) view.findViewById(R.id.tv_item_id);
			TextView tv_item_end_time = (TextView) view.findViewById(R.id.tv_item_end_time);
			TextView img_pay_device = (TextView) view.findViewById(R.id.tv_pay_device);

			img_pay_device.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					deviceId = listID.get(position).toString();
					ShowPickDialog1(itemsOnClick, "￥178/半年", "￥298/1年");
				}
			});

			tv_item_id.setText(listID.get(position).toString());
			tv_item_end_time.setText(listExpired.get(position).toString());
			return view;
		}
	}

	private void ShowPickDialog1(OnClickListener itemsOnClick, String name1, String name2) {
		menuWindow = new SelectPicPopupWindow2(getActivity(), itemsOnClick, name1, name2);
		// The popup appears at the bottom centre of the window with no offset; the list view only
		// supplies the window to attach to.
		menuWindow.showAtLocation((View) getActivity().findViewById(R.id.lv_bind_devices), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	/**
	 * 付款成功后的广播
	 */
	private class PayMoneySuccessForBindReceiver extends BroadcastReceiver {
		public void onReceive(Context context, Intent intent) {
			if (intent != null && intent.getAction().equals("PAY_MONEY_SUCCESS_ACTION")) {
				((MainActivity) getActivity()).getPerpareDatService().updateUserInfo();
				BaseFragment newFragment = new PayDeviceFourUI();
				newFragment.setFragmentInterface(mBaseFragmentIf);
				Bundle bundle = new Bundle();
				bundle.putString("device_id", deviceId);
				bundle.putString("time", time);
				bundle.putString("money", money);
				newFragment.setArguments(bundle);
				((MainActivity) getActivity()).startFragment(newFragment);
			}
		}
	}

	//为弹出窗口实现监听类
	private View.OnClickListener itemsOnClick = new View.OnClickListener() {
		public void onClick(View v) {
			// The popup is dismissed first; clicks with any other id only close it.
			menuWindow.dismiss();
			switch (v.getId()) {
				case R.id.tv_name1:
					aliPayHelper = new AliPayHelper(getActivity());
					aliPayHelper.setType("Binding");
					// The product code matches the "￥178/半年" label passed to the popup; the
					// display strings set after it are used only once the payment succeeds.
					aliPayHelper.payForDevice(deviceId, "com.telredor.ls.biz6m", 1);
					time = "6个月";
					money = "人民币178元";
					break;
				case R.id.tv_name2:
					aliPayHelper = new AliPayHelper(getActivity());
					aliPayHelper.setType("Binding");
					aliPayHelper.payForDevice(deviceId, "com.telredor.ls.biz12m", 1);
					time = "12个月";
					money = "人民币298元";
					break;
			}
		}
	};

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clearing the field after unregistering keeps a repeated onDestroy from unregistering
		// twice.
		if (payMoneySuccessReceiver != null) {
			getActivity().unregisterReceiver(payMoneySuccessReceiver);
			payMoneySuccessReceiver = null;
		}
	}
}
