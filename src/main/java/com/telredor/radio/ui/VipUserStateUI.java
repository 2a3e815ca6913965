/*
 * Shows the user's VIP status, expiry date and days left, all read from shared preferences, and
 * re-reads them whenever an UPDATE_USER_VIP_STATUS broadcast arrives. The view is inflated and
 * filled once and then reused on later onCreateView calls. The receiver is registered in
 * onCreateView and unregistered in onDestroyView. The buy button opens the VIP page through
 * MainActivity, and the validity row pushes the payment-record fragment.
 */
package com.telredor.radio.ui;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanbelia.utils.SharedPreferencesUtil;
import com.telredor.radio.BaseFragment;
import com.telredor.radio.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class VipUserStateUI extends BaseFragment {

	private View rootView;
	private Button click_fee_button;
	private TextView vip_user_state_textview, valid_time_textview, expetise_textview;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated view is kept across back-stack trips, so findView, setListener and initData
		// run only on first creation; later calls detach it from its old parent so it can be
		// attached again.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.vip_user_state_layout, null);
			findView();
			setListener();
			initData();
		} else {
			if (rootView.getParent() != null) {
				((ViewGroup) rootView.getParent()).removeView(rootView);
			}
		}
		// Registered on every onCreateView and paired with the unregister in onDestroyView.
		getActivity().registerReceiver(reciever, new IntentFilter("UPDATE_USER_VIP_STATUS"));
		return rootView;
	}

	@Override
	public void hideSoftKeyBoard() {
	}

	private void findView() {
		vip_user_state_textview = (TextView) rootView.findViewById(R.id.vip_user_state_text);
		valid_time_textview = (TextView) rootView.findViewById(R.id.vip_user_state_valide_time_text);
		expetise_textview = (TextView) rootView.findViewById(R.id.vip_user_state_expritise_time_text);
		click_fee_button = (Button) rootView.findViewById(R.id.vip_user_state_buy_button);
	}

	private void setListener() {
		click_fee_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				((MainActivity) getActivity()).showVipPage();
			}
		});

		rootView.findViewById(R.id.vip_user_state_valide_time_linear).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				VipPayRecordUI vipRecordUI = new VipPayRecordUI();
				vipRecordUI.setFragmentInterface(mBaseFragmentIf);
				mBaseFragmentIf.startFragment(vipRecordUI);
			}
		});

	}

	@SuppressLint("SimpleDateFormat")
	private void initData() {

		SharedPreferencesUtil shPreferencesUtil = SharedPreferencesUtil.getInstance(getActivity());

		// An IS_VIP value of exactly 1 gives the VIP label; any other stored value gives the
		// renewal label.
		if (shPreferencesUtil.getInt("IS_VIP") == 1) {

			vip_user_state_textview.setText("VIP用户");
		} else {
			vip_user_state_textview.setText("续费VIP用户");
		}

		// VIP_EXPIRES is treated as seconds since the epoch and multiplied by 1000 for Date; when
		// it is absent, the default 0 formats as a date at the epoch and falls into the expired
		// branch.
		long expires = shPreferencesUtil.getLong("VIP_EXPIRES", 0);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String dateStr = sdf.format(new Date(expires * 1000));
		valid_time_textview.setText(dateStr);

		long cha = expires * 1000 - new Date().getTime();
		if (cha < 0) {
			expetise_textview.setText("已过期");
		} else {
			// Integer division floors the remaining milliseconds to whole days: 36 hours left
			// shows 1, and anything under 24 hours shows 0.
			expetise_textview.setText(cha / 1000L / 60L / 60L / 24L + "天后");
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	private BroadcastReceiver reciever = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Each matching broadcast re-reads every preference and rewrites all three labels.
			if (intent != null && intent.getAction().equals("UPDATE_USER_VIP_STATUS")) {
				initData();
			}
		};
	};

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		getActivity().unregisterReceiver(reciever);
	}

	@Override
	public void initTital(RelativeLayout title, RelativeLayout left, ImageView left_back, TextView left_lava, Button right,
			TextView titalTV) {
		// Shows the back arrow and hides the other left icon and the right button.
		left_lava.setVisibility(View.INVISIBLE);
		left_back.setVisibility(View.VISIBLE);
		right.setVisibility(View.INVISIBLE);
		titalTV.setText("TorvoFen VIP");
	}
}
