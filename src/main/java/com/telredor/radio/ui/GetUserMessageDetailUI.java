/*
 * Shows an editable text box prefilled with the "message" argument. On save it broadcasts the
 * trimmed text under the action CONFIRM_MESSAGE and closes itself through the fragment interface.
 * The inflated view is kept across view re-creation, so typed text stays when the fragment's view
 * is shown again.
 */
package com.telredor.radio.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanbelia.utils.PublicUtils;
import com.telredor.radio.BaseFragment;
import com.telredor.radio.R;

public class GetUserMessageDetailUI extends BaseFragment implements View.OnClickListener{

	private View rootView;
	private EditText et_user_message_detail;
	private TextView  tv_save_user_message;
	private String user_message_detail;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflates and wires the layout only once; later calls reuse the same view, first
		// detaching it from its old parent because an Android view cannot be added to a second
		// parent while still attached.
		if(rootView == null){
			rootView = inflater.inflate(R.layout.get_user_message_detail_layout, container, false);
			initView();
			setListener();
			initData();
		}
		else {
			if(rootView.getParent() != null){
				ViewGroup vg = (ViewGroup) rootView.getParent();
				vg.removeView(rootView);
			}
		}
		return rootView;
	}
	private void initView(){
		et_user_message_detail =(EditText) rootView.findViewById(R.id.et_user_message_detail);
		tv_save_user_message = (TextView)rootView.findViewById(R.id.tv_save_user_message);
	}
	private void setListener(){
		tv_save_user_message.setOnClickListener(this);	
	}

	private void initData(){
		// Requires the fragment to have been created with an arguments bundle; an absent or empty
		// message leaves the box blank.
		user_message_detail = getArguments().getString("message");
		if(user_message_detail != null && !"".equals(user_message_detail)){
			et_user_message_detail.setText(user_message_detail);
		}
	}
	
	@Override
	public void initTital(RelativeLayout title, RelativeLayout left,
			ImageView left_back, TextView left_lava, Button right,
			TextView titalTV) {
		left_lava.setVisibility(View.INVISIBLE);
		left_back.setVisibility(View.VISIBLE);
		titalTV.setText("留言");
		titalTV.setVisibility(View.VISIBLE);
		right.setVisibility(View.INVISIBLE);
	}
	@Override
	public void hideSoftKeyBoard() {
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_save_user_message:
			// Whitespace-only input trims to an empty string and takes the toast branch, so
			// nothing is broadcast.
			String message = et_user_message_detail.getText().toString().trim();
			if(message != null && !"".equals(message))
			{
				Intent intent = new Intent("CONFIRM_MESSAGE");
				intent.putExtra("message",message);
				getActivity().sendBroadcast(intent);
				
				// Closing depends on the host having set the fragment interface; without it the
				// broadcast is still sent but the fragment stays open.
				if (mBaseFragmentIf != null){
					mBaseFragmentIf.finishFragment(this);
				}	
			}else
			{
				Toast.makeText(getActivity(), "留言为空", Toast.LENGTH_LONG).show();
			}
			// Hides the keyboard whether the save succeeded or not.
			PublicUtils.hideSoftInputMode(getActivity(), v);
			break;

		default:
			break;
		}
		
	}

}
