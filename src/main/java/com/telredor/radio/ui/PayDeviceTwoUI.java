/*
 * Fragment where the user enters a device code to renew it and continues to the next payment step.
 * The title bar's right button sends clicks to onClick, which checks that the trimmed code is
 * non-empty and exactly 28 characters, then starts a background task that checks the code with the
 * server. Only an "hapn.ok" reply with state "true" opens PayDeviceThreeUI, passing the code under
 * "device_id". The view is inflated once and cached in rootView; later onCreateView calls only
 * detach it from its old parent.
 */
package com.telredor.radio.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telredor.radio.BaseFragment;
import com.telredor.radio.R;
import com.telredor.radio.bean.StateBean;
import com.telredor.radio.net.LanbeliaAsyncTask;
import com.telredor.radio.net.LanbeliaNetLib;

public class PayDeviceTwoUI extends BaseFragment implements OnClickListener {
	private View rootView;
	private Context mContext;

	private EditText et_device_id;
	private ImageView iv_del_device_id;
	/**
	 * Trimmed input captured at click time; onPostExecute reads this field, not the task
	 * parameter, when handing the code to the next fragment.
	 */
	private String deviceID;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mContext = this.getActivity();
		// The cached view keeps the typed text, and findView, initData and setListener run once
		// per fragment instance.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.pay_device_list_two, container, false);
			findView();
			initData();
			setListener();
		} else {
			// 缓存的rootView需要判断是否已经被加过parent，
			// 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		}
		return rootView;
	}

	private void findView() {
		et_device_id = (EditText) rootView.findViewById(R.id.et_device_id);
		iv_del_device_id = (ImageView) rootView.findViewById(R.id.iv_del_device_id);
	}

	private void initData() {
	}

	private void setListener() {
		// Only the clear icon is wired here; the next-step button is wired in initTital.
		iv_del_device_id.setOnClickListener(this);
	}

	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.right:
				deviceID = et_device_id.getText().toString().trim();
				// trim() turns input such as "   " into "", so a blank entry gets the
				// missing-number toast.
				if (deviceID != null && !"".equals(deviceID)) {
					// The length is counted after trimming, so 27 or 29 characters get the not-28
					// toast and no request is sent.
					if (deviceID.length() == 28) {
						new PayDeviceTwoAyncTask(this.getActivity()).execute(deviceID);
					} else {
						showToastMessage("设备码不是28位，请重新输入。", this.getActivity(), Toast.LENGTH_SHORT);
					}
				} else {
					showToastMessage("您没有填写设备号，不能进行付款。", this.getActivity(), Toast.LENGTH_SHORT);
				}
				break;
			case R.id.iv_del_device_id:
				et_device_id.setText("");
				break;
			default:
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
		mRightBtn.setVisibility(View.VISIBLE);
		mRightBtn.setText("下一步");
		// Clicks on the title bar's right button go to this fragment's onClick.
		mRightBtn.setOnClickListener(this);
	}

	@Override
	public void hideSoftKeyBoard() {
	}

	private class PayDeviceTwoAyncTask extends LanbeliaAsyncTask<String, Long, StateBean> {
		public PayDeviceTwoAyncTask(Activity activity) {
			super(activity, null, true, true, true, "请稍后...");
		}
		private StateBean stateBean;
		@Override
		protected StateBean doInBackground(String... params) {
			try {
				// On an exception stateBean stays null and errorStr gets the general message;
				// onPostExecute treats the null result as failure.
				stateBean = LanbeliaNetLib.getInstance(getActivity())
						.checkDevice(params[0]);
			} catch (Exception e) {
				errorStr = taskContext.getResources().getString(R.string.exception_general);
			}
			return stateBean;
		}

		@Override
		protected void onPostExecute(StateBean result) {
			super.onPostExecute(result);
			// the request failed, so there is no result to check
			if (result == null) {
				showToastMessage(errorStr, taskContext);
				return;
			}
			// An ok reply whose state is not "true" does nothing, and error codes other than the
			// two below show no message.
			if (result.result.err.equals("hapn.ok")) {
				if (result.state.equals("true")) {
					BaseFragment newFragment = new PayDeviceThreeUI();
					newFragment.setFragmentInterface(mBaseFragmentIf);
					Bundle bundle = new Bundle();
					bundle.putString("device_id", deviceID);
					newFragment.setArguments(bundle);
					((MainActivity) getActivity()).startFragment(newFragment);
				}
			} else if (result.result.err.equals("device_noexist")) {
				showToastMessage("不存在该设备号", taskContext);
			} else if (result.result.err.equals("device_invalid")) {
				showToastMessage("该设备不合法", taskContext);
			}
		}

	}
}
