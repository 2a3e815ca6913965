/*
 * Collects a delivery address and saves it to the server. The header's confirm button calls save,
 * which checks the fields and starts SaveAddressTask. On success the task broadcasts
 * CONFIRM_ADDRESS with the joined address, name and phone, then goes back; on failure it shows a
 * toast and the page stays open.
 */
package com.telredor.radio.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanbelia.utils.PublicUtils;
import com.telredor.radio.BaseFragment;
import com.telredor.radio.R;
import com.telredor.radio.bean.StateBean;
import com.telredor.radio.net.LanbeliaAsyncTask;
import com.telredor.radio.net.LanbeliaNetLib;

/**
 * 填写收货地址: 保存到服务器后以 CONFIRM_ADDRESS 广播(address, name, tel)交给下单页面, 并返回.
 */
public class GetUserAdressDetailUI extends BaseFragment {

	private View rootView;
	/**
	 * Kept with rootView, so they stay valid when later onCreateView calls reuse the view.
	 */
	private EditText nameEdit, telEdit, provinceEdit, cityEdit, countyEdit, detailEdit;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.get_user_address_detail_layout, container, false);
			nameEdit = (EditText) rootView.findViewById(R.id.address_name);
			telEdit = (EditText) rootView.findViewById(R.id.address_tel);
			provinceEdit = (EditText) rootView.findViewById(R.id.address_province);
			cityEdit = (EditText) rootView.findViewById(R.id.address_city);
			countyEdit = (EditText) rootView.findViewById(R.id.address_county);
			detailEdit = (EditText) rootView.findViewById(R.id.address_detail);
		} else if (rootView.getParent() != null) {
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}
		return rootView;
	}

	@Override
	public void initTital(RelativeLayout headRL, RelativeLayout leftButton, ImageView left_back,
			TextView left_lava, Button right, TextView titalTV) {
		left_lava.setVisibility(View.GONE);
		left_back.setVisibility(View.VISIBLE);
		titalTV.setText("收货地址");
		titalTV.setVisibility(View.VISIBLE);
		right.setVisibility(View.VISIBLE);
		right.setText("确定");
		right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				save();
			}
		});
	}

	/**
	 * Trimmed text, so a field holding only spaces counts as empty in save.
	 */
	private static String text(EditText e) {
		return e.getText().toString().trim();
	}

	private void save() {
		// County is the one optional field; when empty it adds nothing to the joined address.
		if (TextUtils.isEmpty(text(nameEdit)) || TextUtils.isEmpty(text(telEdit))
				|| TextUtils.isEmpty(text(provinceEdit)) || TextUtils.isEmpty(text(cityEdit))
				|| TextUtils.isEmpty(text(detailEdit))) {
			showToastMessage("请填写完整的收货信息", getActivity());
			return;
		}
		hideSoftKeyBoard();
		// Values go in a fixed order (name, phone, province, city, county, detail); doInBackground
		// reads them by that position.
		new SaveAddressTask(getActivity()).execute(text(nameEdit), text(telEdit), text(provinceEdit),
				text(cityEdit), text(countyEdit), text(detailEdit));
	}

	@Override
	public void hideSoftKeyBoard() {
		if (getActivity() != null && rootView != null) {
			PublicUtils.hideSoftInputMode(getActivity(), rootView);
		}
	}

	private class SaveAddressTask extends LanbeliaAsyncTask<String, Long, StateBean> {
		/**
		 * Set on the background thread and read in onPostExecute, which AsyncTask runs after
		 * doInBackground, so the broadcast sees them.
		 */
		private String address, name, tel;

		SaveAddressTask(Activity activity) {
			super(activity, null, true, true, true, "保存中...");
		}

		@Override
		protected StateBean doInBackground(String... p) {
			name = p[0];
			tel = p[1];
			// Plain concatenation with no separators, e.g. parts "P", "C", "" and "D" give "PCD".
			address = p[2] + p[3] + p[4] + p[5];
			try {
				return LanbeliaNetLib.getInstance(taskContext).setUserAdress(p[0], p[1], p[2], p[3], p[4], p[5]);
			} catch (Exception e) {
				e.printStackTrace();
				// errorStr lets onPostExecute show a network error instead of the generic failure
				// text.
				errorStr = taskContext.getResources().getString(R.string.exception_network);
				return null;
			}
		}

		@Override
		protected void onPostExecute(StateBean result) {
			super.onPostExecute(result);
			// Success needs a response, its result block and the success flag; any missing piece
			// counts as failure.
			if (result != null && result.result != null && result.result.getInfoSuccess()) {
				Intent intent = new Intent("CONFIRM_ADDRESS");
				intent.putExtra("address", address);
				intent.putExtra("name", name);
				intent.putExtra("tel", tel);
				taskContext.sendBroadcast(intent);
				if (mBaseFragmentIf != null) {
					mBaseFragmentIf.back();
				}
			} else {
				showToastMessage(TextUtils.isEmpty(errorStr) ? "保存失败" : errorStr, taskContext);
			}
		}
	}
}
