/*
 * Empty-state page shown while no device is bound. The view is inflated once and cached, and its
 * button opens BindHardwareTwoUI, passing on the host interface that page needs to navigate.
 */
package com.telredor.radio.ui;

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

/**
 * 还没有绑定设备时的页面, 点按钮按设备码绑定(BindHardwareTwoUI)
 */
public class BindHardwareUI extends BaseFragment {

	private View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The cached view must leave the parent it had before it is returned again; otherwise
		// attaching it to the new container fails, as a view may have only one parent.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.ui_bind_hardware, container, false);
			rootView.findViewById(R.id.bind_hardware_button).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					BaseFragment next = new BindHardwareTwoUI();
					next.setFragmentInterface(mBaseFragmentIf);
					mBaseFragmentIf.startFragment(next);
				}
			});
		} else if (rootView.getParent() != null) {
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}
		return rootView;
	}

	@Override
	public void initTital(RelativeLayout headRL, RelativeLayout leftButton, ImageView left_back,
			TextView left_lava, Button right, TextView titalTV) {
		// Menu-level header: left_lava visible, back arrow invisible, right button hidden.
		left_lava.setVisibility(View.VISIBLE);
		left_back.setVisibility(View.INVISIBLE);
		titalTV.setText("硬件中心");
		titalTV.setVisibility(View.VISIBLE);
		right.setVisibility(View.INVISIBLE);
	}

	@Override
	public void hideSoftKeyBoard() {
	}
}
