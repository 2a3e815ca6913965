/*
 * Shows two smart devices to buy and opens a product page for the one tapped. Tapping iv_choose_ld
 * stores device type "5" in LavaApplication.DEVICE, and tapping iv_choose_ls stores "4"; each also
 * stores a page address in LavaApplication.URL. Both values are then passed to a new
 * AboutLavaDeviceUI as the "type" and "url" arguments. If AboutLavaDeviceUI is already current, a
 * tap only closes the bottom player drawer and shows the sliding menu content. The host must be
 * MainActivity, because onClick casts mBaseFragmentIf to it.
 */
package com.telredor.radio.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telredor.radio.BaseFragment;
import com.telredor.radio.LavaApplication;
import com.telredor.radio.R;

/**
 * 选购智能硬件界面
 */
public class ChooseIntelligentDeviceUI extends BaseFragment implements View.OnClickListener{
	private View rootView;    
	@SuppressWarnings("unused")
	private LinearLayout lavaSite,lavaDesk;
	private ImageView iv_choose_ls,iv_choose_ld;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// On first creation, findView must run before setListener, because setListener
		// dereferences the two image views that findView fills.
		if(rootView == null){
			rootView = inflater.inflate(R.layout.choose_integent_device, container , false);
			getActivity().findViewById(R.id.bottom_play).setVisibility(View.GONE);
			findView();
			setListener();
		}else{
			// A cached view is detached from its previous parent, since Android will not add a
			// view that already has one.
			if (rootView.getParent() != null)  
				((ViewGroup) rootView.getParent()).removeView(rootView);  
		}
		return rootView;
	}

	private void setListener() {
		iv_choose_ls.setOnClickListener(this);
		iv_choose_ld.setOnClickListener(this);
	}

	private void findView() {
		iv_choose_ls = (ImageView) rootView.findViewById(R.id.iv_choose_ls);
		iv_choose_ld = (ImageView) rootView.findViewById(R.id.iv_choose_ld);
	}

	@Override
	public void initTital(RelativeLayout title, RelativeLayout left,
			ImageView left_back, TextView left_lava, Button right , TextView titalTV) {
		// Shows left_lava in place of the back arrow and hides the right button, leaving the title
		// as the only other visible item.
		left_lava.setVisibility(View.VISIBLE);
		left_back.setVisibility(View.INVISIBLE);
		titalTV.setText("选购智能硬件");
		titalTV.setVisibility(View.VISIBLE);
		right.setVisibility(View.INVISIBLE);
	}

	@Override
	public void hideSoftKeyBoard() {
		
	}

	@Override
	public void onClick(View v) {
		// Without a fragment interface no new fragment can be started, so taps are ignored until
		// setFragmentInterface has been called.
		if(mBaseFragmentIf == null){
			return;
		}
		switch (v.getId()) {
		case R.id.iv_choose_ld:
			// Only the fragment class is compared. A tap on either image while any
			// AboutLavaDeviceUI is current just closes the drawer; it does not load the other
			// device's page.
			if(!(((MainActivity) mBaseFragmentIf).getCurrentFragement() instanceof AboutLavaDeviceUI)){
				LavaApplication.DEVICE = "5";
				LavaApplication.URL = "http://www.vendor.example/html/app/desktop/index.html";
				BaseFragment newFragment1 = new AboutLavaDeviceUI();
				// The same values written to the static fields also travel in the Bundle, under
				// the "type" and "url" keys.
				Bundle bundle1 = new Bundle();
				bundle1.putString("type", LavaApplication.DEVICE);
				bundle1.putString("url", LavaApplication.URL);
				newFragment1.setArguments(bundle1);
				newFragment1.setFragmentInterface(mBaseFragmentIf);
				mBaseFragmentIf.startFragment(newFragment1);
			}else{
				if(((MainActivity) mBaseFragmentIf).getBottomPlayerDrawer().isOpened()){  
		            ((MainActivity) mBaseFragmentIf).getBottomPlayerDrawer().animateClose();  
		        }
		        ((MainActivity) mBaseFragmentIf).getSlidingMenu().showContent();
			}
			break;
		case R.id.iv_choose_ls:
			if(!(((MainActivity) mBaseFragmentIf).getCurrentFragement() instanceof AboutLavaDeviceUI)){
				LavaApplication.DEVICE = "4";
				LavaApplication.URL = "http://www.vendor.example/html/app/index.html";
				BaseFragment newFragment = new AboutLavaDeviceUI();
				Bundle bundle = new Bundle();
				bundle.putString("type", LavaApplication.DEVICE);
				bundle.putString("url", LavaApplication.URL);
				newFragment.setArguments(bundle);
				newFragment.setFragmentInterface(mBaseFragmentIf);
				mBaseFragmentIf.startFragment(newFragment);
			}else{
				if(((MainActivity) mBaseFragmentIf).getBottomPlayerDrawer().isOpened()){  
		    	    ((MainActivity) mBaseFragmentIf).getBottomPlayerDrawer().animateClose();  
		        }
		        ((MainActivity) mBaseFragmentIf).getSlidingMenu().showContent();
			}
			break;
		default:
			break;
		}
	}
}
