/*
 * Lets the user pick one of two device types before Wi-Fi setup. Tapping either option stores "LS"
 * or "LD" in the static LavaApplication.deviceFlag, then opens OneKeyWifiConfigUI. If that screen
 * is already the current fragment, the bottom player drawer is closed and the sliding menu shows
 * its content instead. The host must be MainActivity, because onClick casts mBaseFragmentIf to it.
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
import com.telredor.radio.LavaApplication;
import com.telredor.radio.R;

public class ChooseDeviceTypeWifiUI extends BaseFragment implements View.OnClickListener{
	private View rootView;    
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container,
			Bundle savedInstanceState) {
		if(rootView == null){
			rootView = inflater.inflate(R.layout.choose_device_type, container , false);
			setListener();
			// The bottom_play view is hidden only on first inflation; a reused view skips this
			// step.
			getActivity().findViewById(R.id.bottom_play).setVisibility(View.GONE);
		}else{
			// A reused view is detached from its old parent first, because Android will not attach
			// a view that still has one.
			if (rootView.getParent() != null)  
				((ViewGroup) rootView.getParent()).removeView(rootView);  
		}
		return rootView;
	}

	private void setListener() {
		rootView.findViewById(R.id.lavasite_wifi_ll).setOnClickListener(this);
		rootView.findViewById(R.id.lavadesk_wifi_ll).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// setListener gives this listener only to the two option layouts. The flag is written
		// before the navigation below, so it is in place when OneKeyWifiConfigUI is created.
		switch (v.getId()) {
		case R.id.lavasite_wifi_ll://点击LS
			LavaApplication.deviceFlag = "LS";
			break;
		case R.id.lavadesk_wifi_ll://点击LD
			LavaApplication.deviceFlag = "LD";
			break;
		}
		// This check keeps a second OneKeyWifiConfigUI from being started on top of the one
		// already showing.
		if(!(((MainActivity) mBaseFragmentIf).getCurrentFragement() instanceof OneKeyWifiConfigUI)){
			BaseFragment fragment = new OneKeyWifiConfigUI();
			fragment.setFragmentInterface(mBaseFragmentIf);
		    mBaseFragmentIf.startFragment(fragment);
		}else{
			if(((MainActivity) mBaseFragmentIf).getBottomPlayerDrawer().isOpened()){  
		        ((MainActivity) mBaseFragmentIf).getBottomPlayerDrawer().animateClose();  
		    }
		    ((MainActivity) mBaseFragmentIf).getSlidingMenu().showContent();
		}
	    
	}
	@Override
	public void initTital(RelativeLayout title, RelativeLayout left,
			ImageView left_back, TextView left_lava, Button right , TextView titalTV) {
		left_lava.setVisibility(View.INVISIBLE);
		left_back.setVisibility(View.VISIBLE);
		titalTV.setText("选择类型设备");
		titalTV.setVisibility(View.VISIBLE);
		right.setVisibility(View.INVISIBLE);
	}
	@Override
	public void hideSoftKeyBoard() {
		
	}
}
