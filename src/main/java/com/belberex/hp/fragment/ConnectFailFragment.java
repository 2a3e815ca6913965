/*
 * Shows the result screen after a pairing step. It picks the message text and a fail or success
 * picture from the CONNECT_FAIL_ITEM argument. onCreateView runs initView, which finds the views
 * and sets the title from LavaApplication.deviceFlag. It then runs bindEvent, which reads the
 * argument and fills the body. Both the title's left button and the next-step button finish the
 * hosting activity.
 */
package com.belberex.hp.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telredor.radio.LavaApplication;
import com.telredor.radio.R;
import com.belberex.hp.O2obApplication;
import com.belberex.hp.util.O2obCommonValues;

public class ConnectFailFragment extends BaseFragment {
	private static final String TAG = "ConnectFailActivity";
	private View view;
	private String connectFailItem;
	private boolean reconnectAPResult;
	private TextView mTitleName;
	private LinearLayout mTitleBack;
	private ImageView bodyImageView;
	private TextView bodyTextView;
	private TextView bodyAddTextView,bodyAddTextView1,bodyAddTextView2;
	private ImageView nextStepButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, "onCreate");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.connect_fail_layout, container, false);
		initView();
		bindEvent();
		initData();
		return view;
	}

	@Override
	public void initView() {

		mTitleName = (TextView) view.findViewById(R.id.common_title_name);
		// When deviceFlag matches neither branch, the layout's own title text stays.
		if(LavaApplication.deviceFlag=="LS"){
			mTitleName.setText("LavaSite联网");
		}else if(LavaApplication.deviceFlag=="LD"){
			mTitleName.setText("LavaDesktop联网");
		}
		view.findViewById(R.id.common_title_button_left).setVisibility(
				View.GONE);
		// The same left button ends up visible, because this setting follows the GONE set just
		// above.
		mTitleBack = (LinearLayout) view.findViewById(R.id.common_title_button_left);
		mTitleBack.setVisibility(View.VISIBLE);
		
		
		bodyTextView = (TextView) view.findViewById(R.id.connect_fail_body);
		bodyAddTextView = (TextView) view
				.findViewById(R.id.connect_fail_body_add);
		bodyAddTextView1 = (TextView) view
				.findViewById(R.id.connect_fail_body_add1);
		bodyAddTextView2 = (TextView) view
				.findViewById(R.id.connect_fail_body_add2);
		nextStepButton = (ImageView) view.findViewById(R.id.next_step);
		// Finishes the whole activity instead of popping this fragment, so Back leaves the pairing
		// flow.
		mTitleBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});
		
		bodyImageView = (ImageView) view
				.findViewById(R.id.fail_or_success_wuwu_haha_image);
		
	}

	/**
	 * Closes the shared socket client handler before finishing, which the two click handlers do
	 * not do.
	 */
	private void goToMainActivity() {
		O2obApplication.closeSocketClientHandler();
		getActivity().finish();
	}

	@Override
	public void bindEvent() {
		// Arguments must be present and hold this key; a missing key gives null and the first
		// equals below throws.
		connectFailItem = getArguments().getString(
				O2obCommonValues.CONNECT_FAIL_ITEM);
		
		// The extra text lines are shown only in the search-fail and test-network cases; the
		// others keep the layout's visibility.
		if (connectFailItem.equals(O2obCommonValues.AP_CONNECT_FAIL)) {
			bodyTextView.setText("设备连接失败");
			bodyImageView.setImageResource(R.drawable.failed_wuwu_image);
		} else if (connectFailItem.equals(O2obCommonValues.AP_SEARCH_FAIL)) {
			bodyTextView.setText("设备连接失败");
			bodyAddTextView.setVisibility(View.VISIBLE);
			bodyAddTextView2.setVisibility(View.VISIBLE);
			bodyAddTextView.setText("您也可以在手机设置—WiFi连接页面");
			bodyAddTextView2.setText("选中以Lava命名的设备热点");
			bodyImageView.setImageResource(R.drawable.failed_wuwu_image);
		} else if (connectFailItem.equals(O2obCommonValues.NETWORK_CONNECT_FAIL)) {
			bodyTextView.setText("WiFi密码发送失败");
			bodyImageView.setImageResource(R.drawable.failed_wuwu_image);
			// Read from the arguments that the sending screen filled, false by default; only the three
			// network and WiFi send-failure cases read it.
			reconnectAPResult = getArguments().getBoolean(
					O2obCommonValues.RECONNECT_AP_RESULT_IF_NETWORK_FAIL,
					false);
		} else if (connectFailItem.equals(O2obCommonValues.TEST_NETWORK_FAIL)) {
			// This reason is shown as a waiting state with the success picture. INVISIBLE hides
			// the next-step button but keeps its space.
			bodyTextView.setText("WiFi密码发送成功，正在等待连接");
			bodyAddTextView1.setVisibility(View.VISIBLE);
			bodyAddTextView1.setText("WiFi连接成功后，设备会发出语音提示");
			bodyImageView.setImageResource(R.drawable.connect_success_haha_image);
			nextStepButton.setVisibility(View.INVISIBLE);
			reconnectAPResult = getArguments().getBoolean(
					O2obCommonValues.RECONNECT_AP_RESULT_IF_NETWORK_FAIL,
					false);
		} else if (connectFailItem.equals(O2obCommonValues.WIFI_CONNECT_FAIL)) {
			bodyTextView.setText("WiFi密码发送失败");
			bodyImageView.setImageResource(R.drawable.failed_wuwu_image);
			reconnectAPResult = getArguments().getBoolean(
					O2obCommonValues.RECONNECT_AP_RESULT_IF_NETWORK_FAIL,
					false);
		} else if (connectFailItem
				.equals(O2obCommonValues.ACCOUNT_SERVICE_CONNECT_FAIL)) {
			// The account-service reason and the three add-device reasons all share the
			// send-failure text and picture. An unmatched reason leaves the body as laid out.
			bodyTextView.setText("WiFi密码发送失败");
			bodyImageView.setImageResource(R.drawable.failed_wuwu_image);
		} else if (connectFailItem
				.equals(O2obCommonValues.ADDING_DEVICE_USER_NOT_EXISTS)) {
			bodyTextView.setText("WiFi密码发送失败");
			bodyImageView.setImageResource(R.drawable.failed_wuwu_image);
		} else if (connectFailItem
				.equals(O2obCommonValues.ADDING_DEVICE_ALREAY_ADD)) {
			bodyTextView.setText("WiFi密码发送失败");
			bodyImageView.setImageResource(R.drawable.failed_wuwu_image);
		} else if (connectFailItem
				.equals(O2obCommonValues.ADDING_DEVICE_FAIL)) {
			bodyTextView.setText("WiFi密码发送失败");
			bodyImageView.setImageResource(R.drawable.failed_wuwu_image);
		}

		// Next step also just finishes the activity, the same as the title's left button.
		nextStepButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				getActivity().finish();
			}
		});

	}

	@Override
	public void initData() {

	}

	private void nextStepFunction() {
		goToMainActivity();
	}
}
