/*
 * Shows a two-step progress screen for adding a device to the account, driven only by delayed
 * Handler messages. initView sets the title and step rows and starts step one's spinner, and
 * initData posts ADDING_DEVICE_START one second later. Handling START posts ADDING_DEVICE_SUCCESS
 * after another second. Handling SUCCESS marks both steps complete and calls addDeviceComplete,
 * which closes the socket client handler. An MSG_ERROR message instead opens ConnectFailFragment
 * with a reason taken from the message object.
 */
package com.belberex.hp.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telredor.radio.R;
import com.belberex.hp.O2obApplication;
import com.belberex.hp.util.O2obCommonValues;
import com.belberex.hp.view.SpannerImageView;

public class AddDeviceToAccountFragment extends BaseFragment {
	private static final String TAG = "AddDeviceToAccountActivity";
	private View view;
	private TextView mTitleName;
	private LinearLayout mTitleBack;
	private ImageView mTitleClose;
	private SpannerImageView mSpannerStep1, mSpannerStep2;
	private TextView mTextStep1, mTextStep2;

	private final int MSG_SUCCESS = 0;
	private final int MSG_ERROR = 1;
	/**
	 * The step methods are called with the literals 1 and 2, which equal STATE_START and
	 * STATE_COMPLETED; any other value leaves that step unchanged.
	 */
	private final int STATE_STOP = 0x00;
	private final int STATE_START = 0x01;
	private final int STATE_COMPLETED = 0x02;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		// Drops the pending delayed messages so no step runs after teardown, when getResources or
		// getActivity would no longer work on this fragment.
		myAddingHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	private void initDeviceAccount() {
		Message msg = myAddingHandler.obtainMessage();
		msg.obj = O2obCommonValues.ADDING_DEVICE_START;
		msg.what = MSG_SUCCESS;
		// One second after the view is built, the handler receives START and begins the chain.
		myAddingHandler.sendMessageDelayed(msg, 1000);// 延时发送

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.pairing_add_device_to_account,
				container, false);

		// initView must run before initData: the queued messages update the step views that
		// initView looks up.
		initView();
		bindEvent();
		initData();
		
		return view;
	}

	private void initContentView() {

		setupTitleButton();

		initStepView();

		step1Changed(1);
	}

	private void setupTitleButton() {

		mTitleName = (TextView) view.findViewById(R.id.common_title_name);
		mTitleName.setText(R.string.menu_add_dev);

		mTitleBack = (LinearLayout) view.findViewById(R.id.common_title_button_left);
		mTitleBack.setVisibility(View.GONE);
	}

	private void goToMainActivity() {
		O2obApplication.closeSocketClientHandler();
		getActivity().finish();
	}

	private void initStepView() {

		LinearLayout step = (LinearLayout) view
				.findViewById(R.id.pairing_add_device_connect_step1);
		mSpannerStep1 = (SpannerImageView) step
				.findViewById(R.id.pairing_step_checked);
		mTextStep1 = (TextView) step.findViewById(R.id.pairing_step_text);
		mTextStep1.setText(R.string.add_device_to_account_going);

		LinearLayout step1 = (LinearLayout) view
				.findViewById(R.id.pairing_add_device_connect_step2);
		mSpannerStep2 = (SpannerImageView) step1
				.findViewById(R.id.pairing_step_checked);
		mTextStep2 = (TextView) step1.findViewById(R.id.pairing_step_text);
		mTextStep2.setText(R.string.add_device_to_account_complete);
	}

	private void step1Changed(final int state) {

		Resources res = getResources();
		if (STATE_STOP == state) {
			mSpannerStep1.spannerStoped();
			mTextStep1.setTextColor(res
					.getColor(R.color.transparent_dark_grey));

		} else if (STATE_START == state) {
			mSpannerStep1.spannerStarted();
			mTextStep1.setTextColor(res
					.getColor(R.color.transparent_dark_grey));

		} else if (STATE_COMPLETED == state) {
			mSpannerStep1.spannerCompleted();
			mTextStep1.setTextColor(res.getColor(R.color.dark_grey));
		}
	}

	private void step2Changed(final int state) {
		Resources res = getResources();
		if (STATE_STOP == state) {
			mSpannerStep2.spannerStoped();
			mTextStep2.setTextColor(res
					.getColor(R.color.transparent_dark_grey));

		} else if (STATE_START == state) {
			mSpannerStep2.spannerStarted();
			mTextStep2.setTextColor(res
					.getColor(R.color.transparent_dark_grey));

		} else if (STATE_COMPLETED == state) {
			mSpannerStep2.spannerCompleted();
			mTextStep2.setTextColor(res.getColor(R.color.dark_grey));
		}
	}

	private Handler myAddingHandler = new Handler() {

		public void handleMessage(final Message msg) {
			// obj must be a String; a null key on MSG_SUCCESS throws at equals, and any other type
			// fails the cast.
			String key = (String) msg.obj;
			Log.d(TAG, "handleMessage, msg.what = " + msg.what);
			Log.d(TAG, "myAddingHandler, msg.obj = " + msg.obj);
			switch (msg.what) {
			case MSG_SUCCESS:

				if (key.equals(O2obCommonValues.ADDING_DEVICE_START)) {
					step1Changed(1);
					startAddDevice();
				} else if (key.equals(O2obCommonValues.ADDING_DEVICE_SUCCESS)) {
					step1Changed(2);
					// Step two goes to started and then straight to completed in the same pass, so
					// only the completed look is shown.
					step2Changed(1);
					step2Changed(2);
					addDeviceComplete(msg);
				}

				break;
			case MSG_ERROR:
				addDeviceComplete(msg);
				break;
			}
		}
	};

	private void startAddDevice()
	{

		Message msg = myAddingHandler.obtainMessage();
		msg.obj = O2obCommonValues.ADDING_DEVICE_SUCCESS;
		msg.what = MSG_SUCCESS;
		myAddingHandler.sendMessageDelayed(msg, 1000);

	}

	private void addDeviceComplete(Message msg) {

		O2obApplication.closeSocketClientHandler();
		// Needs a non-null obj; the text is matched against the known add-device failure reasons
		// below.
		String result = msg.obj.toString();
		if (msg.what == MSG_SUCCESS) {
		}
		if (msg.what == MSG_ERROR) {
			ConnectFailFragment fragment = new ConnectFailFragment();
			// Reuses this fragment's own argument Bundle, so the failure screen gets every
			// argument this one had plus the reason; the Bundle must be non-null.
			Bundle mBundle = getArguments();
			// The user-not-exists and already-added reasons pass through unchanged; any other text
			// becomes ADDING_DEVICE_FAIL.
			if (result.equals(O2obCommonValues.ADDING_DEVICE_USER_NOT_EXISTS)) {
				mBundle.putString(O2obCommonValues.CONNECT_FAIL_ITEM,
						O2obCommonValues.ADDING_DEVICE_USER_NOT_EXISTS);
			} else if (result
					.equals(O2obCommonValues.ADDING_DEVICE_ALREAY_ADD)) {
				mBundle.putString(O2obCommonValues.CONNECT_FAIL_ITEM,
						O2obCommonValues.ADDING_DEVICE_ALREAY_ADD);
			} else {
				mBundle.putString(O2obCommonValues.CONNECT_FAIL_ITEM,
						O2obCommonValues.ADDING_DEVICE_FAIL);
			}
			fragment.setArguments(mBundle);
			FragmentTransaction transaction = getActivity().getSupportFragmentManager()
					.beginTransaction();
			transaction.replace(R.id.fragment_container, fragment);
			// Added to the back stack, so Back returns to this progress screen.
			transaction.addToBackStack(null);
			transaction.commit();

		}
	}

	@Override
	public void initView() {
		initContentView();
	}

	@Override
	public void bindEvent() {
	}

	@Override
	public void initData() {
		initDeviceAccount();
	}

}
