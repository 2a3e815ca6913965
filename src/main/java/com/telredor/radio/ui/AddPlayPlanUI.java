/*
 * Empty-state page for the play plan. Its view is inflated once and reused, and its button opens
 * AddPlayPlanUITwo, handing on the host interface so the next page can navigate as well.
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
 * 播放计划: 还没有计划时的页面, 点按钮新建一个计划(AddPlayPlanUITwo)
 */
public class AddPlayPlanUI extends BaseFragment {

	private View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// On later calls the kept view is first detached from its old parent, since a view can
		// have only one parent and adding it again would throw.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.ui_add_play_plan, container, false);
			rootView.findViewById(R.id.add_play_plan_button).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					BaseFragment next = new AddPlayPlanUITwo();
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
		// Top-level header: left_lava shown, back arrow hidden but keeping its space, no right
		// button.
		left_lava.setVisibility(View.VISIBLE);
		left_back.setVisibility(View.INVISIBLE);
		titalTV.setText("播放计划");
		titalTV.setVisibility(View.VISIBLE);
		right.setVisibility(View.INVISIBLE);
	}

	@Override
	public void hideSoftKeyBoard() {
	}
}
