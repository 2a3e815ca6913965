/*
 * Shows the first step of a one-key Wi-Fi setup inside the host activity: onCreateView inflates
 * the layout once, fills the hint text and picture for the current device flag, and wires the next
 * button. Tapping next opens SearchWifiApActivity and asks the host to close this fragment, while
 * initTital sets the shared title bar from the same flag.
 */
package com.telredor.radio.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telredor.radio.BaseFragment;
import com.telredor.radio.LavaApplication;
import com.telredor.radio.R;
import com.belberex.hp.activity.SearchWifiApActivity;

public class OneKeyWifiConfigUI extends BaseFragment implements View.OnClickListener{
	private View rootView;
	private ImageView iv_wifi_des,iv_wifi_photo;
	private TextView iv_con_wifi_des;
	
	public OneKeyWifiConfigUI() {
		
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is built only once; later calls reuse the cached rootView.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.one_key_wifi_config, container, false);
			// findView must fill the fields before setView uses them, and the activity's
			// bottom_play bar is hidden only on this first inflate.
			findView();
			setView();
			setListener();
			//隐藏底部栏
			getActivity().findViewById(R.id.bottom_play).setVisibility(View.GONE);
		}
		else if (rootView.getParent() != null) {
			// A reused view may still sit in its old container, and adding a view that already has
			// a parent throws, so it is detached first.
			ViewGroup parent = (ViewGroup) rootView.getParent();
            parent.removeView(rootView);
		}
		return rootView;
	}
	private void setListener() {
		rootView.findViewById(R.id.img_one_key_next).setOnClickListener(this);
	}
	private void setView() {
		// Only the "LS" and "LD" literals change the screen; any other flag keeps the layout's own
		// text and image.
		if (LavaApplication.deviceFlag == "LS") {
			iv_con_wifi_des.setText(R.string.con_wifi_ls_first);
			iv_wifi_photo.setImageResource(R.drawable.one_key_config2);
		} else if (LavaApplication.deviceFlag == "LD") {
			iv_con_wifi_des.setText(R.string.con_wifi_ld_first);
			iv_wifi_photo.setImageResource(R.drawable.ld_start_wifi_photo);
		}
	}
	/**
	 * 初始化控件
	 */
	private void findView() {
		iv_con_wifi_des = (TextView) rootView.findViewById(R.id.iv_con_wifi_des);
		iv_wifi_photo = (ImageView) rootView.findViewById(R.id.iv_wifi_photo);
	}
	
	@Override
	public void hideSoftKeyBoard() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_one_key_next:
			//跳转到搜索ap界面
			Intent intent = new Intent(getActivity(), SearchWifiApActivity.class);
			startActivity(intent);
			mBaseFragmentIf.finishFragment(this);
			break;
		default:
			break;
		}
	}
	@Override
	public void initTital(RelativeLayout title, RelativeLayout left,
			ImageView left_back, TextView left_lava, Button right,
			TextView titalTV) {
		left_lava.setVisibility(View.INVISIBLE);
		left_back.setVisibility(View.VISIBLE);
		// For a flag other than "LS" or "LD", titalTV keeps whatever text it already had.
		if (LavaApplication.deviceFlag == "LS") {
			titalTV.setText("LavaSite联网");
		} else if(LavaApplication.deviceFlag == "LD"){
			titalTV.setText("LavaDesktop联网");
		}
		titalTV.setVisibility(View.VISIBLE);
		right.setVisibility(View.INVISIBLE);
	}

}
