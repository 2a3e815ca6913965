/*
 * Common problems page: two rows, each opening a fixed web article through the system's view
 * handler. The root view is inflated once and reused when the view is created again. The title bar
 * shows a back arrow and hides the left label and the right button.
 */
package com.telredor.radio.ui;

import android.content.Intent;
import android.net.Uri;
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

/*
 * 硬件中心   --常见问题
 */
public class HardWareCommonProblemsUI extends BaseFragment implements View.OnClickListener{
	
	private View rootView;
	private RelativeLayout lava_desktop_common_problems_rel;
	private RelativeLayout lava_site_common_problems_rel;
	
	@Override
	public void initTital(RelativeLayout title, RelativeLayout left,
			ImageView left_back, TextView left_lava, Button right,
			TextView titalTV) {
		left_lava.setVisibility(View.INVISIBLE);
		left_back.setVisibility(View.VISIBLE);
		titalTV.setText("常见问题");
		titalTV.setVisibility(View.VISIBLE);
		right.setVisibility(View.INVISIBLE);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The first call inflates and wires the two rows; later calls detach the kept view from
		// its old parent before returning it.
		if(rootView == null){
			rootView = inflater.inflate(R.layout.common_problems_layout, container, false);
			findView();
			setListener();
		}else{
			if(rootView.getParent() != null){
				ViewGroup vg = (ViewGroup) rootView.getParent();
				vg.removeView(rootView);
			}
		}
		return rootView;
	}
	private void setListener() {
		lava_desktop_common_problems_rel.setOnClickListener(this);
		lava_site_common_problems_rel.setOnClickListener(this);
	}

	private void findView() {
		lava_desktop_common_problems_rel = (RelativeLayout)rootView.findViewById(R.id.lava_desktop_common_problems_rel);
		lava_site_common_problems_rel = (RelativeLayout)rootView.findViewById(R.id.lava_site_common_problems_rel);
	}

	@Override
	public void hideSoftKeyBoard() {
	}

	@Override
	public void onClick(View v) {
		// Each row picks its own address; the intent is then built and started after the switch
		// with whichever URI was chosen.
		Uri uri = null;
		switch (v.getId()) {
		case R.id.lava_desktop_common_problems_rel:
			uri=Uri.parse("http://mp.weixin.qq.com/s?__biz=MjM5NDk0NDc4MA==&mid=402063237&idx=1&sn=399416154670da69e5522900045a20a1#rd");
			break;
		case R.id.lava_site_common_problems_rel:
			uri=Uri.parse("http://mp.weixin.qq.com/s?__biz=MjM5NDk0NDc4MA==&mid=402067215&idx=1&sn=2293a244dc72363794c3d3510eb5ef08#rd");
			break;
		default:
			break;
		}
		// ACTION_VIEW with an http URI lets the system choose an installed app that can show web
		// pages.
		Intent it = new Intent(Intent.ACTION_VIEW,uri );
		getActivity().startActivity(it);
	}
	
}
