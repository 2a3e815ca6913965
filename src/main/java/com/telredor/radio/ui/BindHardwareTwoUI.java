/*
 * Binds a hardware device to the signed-in user from a device code the user types. The title bar's
 * right button, wired in initTital, leads to onClick. onClick checks that the trimmed code is
 * non-empty and exactly 28 characters, then starts HardWareIDAyncTask with the stored user_id. The
 * task queries the server in the background. On a confirmed bind it refreshes user info through
 * MainActivity and opens BindHardwareListUI; every other outcome ends in a toast.
 */
package com.telredor.radio.ui;

import android.app.Activity;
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
import android.widget.Toast;

import com.telredor.radio.BaseFragment;
import com.telredor.radio.R;
import com.telredor.radio.bean.HardWareStateBean;
import com.telredor.radio.net.LanbeliaAsyncTask;
import com.telredor.radio.net.LanbeliaNetLib;

/**
 * 绑定硬件－－输入设备号
 */
public class BindHardwareTwoUI extends BaseFragment implements View.OnClickListener{
	/**
	 * Inflated once and reused across onCreateView calls, so the text already typed into
	 * et_hardware_number survives coming back to this fragment.
	 */
	private View rootView;  
	private EditText et_hardware_number;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if(rootView == null){
			rootView = inflater.inflate(R.layout.bind_hardware_two, container , false);
			et_hardware_number = (EditText) rootView.findViewById(R.id.et_hardware_number);

		}else{
			// A reused view may still be attached to its previous container; Android will not add
			// a view that already has a parent, so it is detached first.
			if (rootView.getParent() != null)  
				((ViewGroup) rootView.getParent()).removeView(rootView);  
		}
		return rootView;
	}
	@Override
	public void hideSoftKeyBoard() {
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.right:
			String hardWareID = et_hardware_number.getText().toString().trim();
			if(hardWareID != null && !"".equals(hardWareID)){
				// Length is counted after trim, so "  abc  " counts as 3; any length other than
				// exactly 28, shorter or longer, gets the same toast.
				if(hardWareID.length() == 28){
					String user_id =sptPreferencesUtil.getString("user_id");
					// Parameter order matters: doInBackground reads params[0] as the user id and
					// params[1] as the device code.
					new HardWareIDAyncTask(getActivity()).execute(user_id, hardWareID);
				}else{
					showToastMessage("设备码不够28位，请重新输入。", getActivity(), Toast.LENGTH_SHORT);
				}
			}else{
				showToastMessage("您没有填写设备号，不能进行绑定。", getActivity(), Toast.LENGTH_SHORT);
			}
			break;
		default:
			break;
		}
	}
	@Override
	public void initTital(RelativeLayout title, RelativeLayout left,
			ImageView left_back, TextView left_lava, Button right , TextView titalTV) {
		left_lava.setVisibility(View.INVISIBLE);
		left_back.setVisibility(View.VISIBLE);
		titalTV.setText("硬件绑定");
		titalTV.setVisibility(View.VISIBLE);
		right.setVisibility(View.VISIBLE);
		right.setText("下一步");
		// Without this listener the right button would never reach onClick, which is the only path
		// that starts a bind.
		right.setOnClickListener(this);
	}
	
	private class HardWareIDAyncTask extends LanbeliaAsyncTask<String, Long, HardWareStateBean>{
		
		private HardWareStateBean hardWareStateBean = null;

		public HardWareIDAyncTask(Activity activity) {
			super(activity, null, true, true, true, "请稍后...");
		}
		
		@Override
		protected HardWareStateBean doInBackground(String... params) {
			String user_id = params[0];
			String hardWareID = params[1];
			try {
				// Any exception leaves hardWareStateBean null and stores a general error text in
				// errorStr, which onPostExecute then shows instead of the wrong-code message.
				hardWareStateBean = LanbeliaNetLib.getInstance(getActivity()).getHardWareState(user_id,hardWareID);
			} catch (Exception e) {
				errorStr = taskContext.getResources().getString(R.string.exception_general);
			}
			return hardWareStateBean;
		}
		
		@Override
		protected void onPostExecute(HardWareStateBean result) {
			super.onPostExecute(result);
			// A bind counts as successful only when result.err is "hapn.ok" and flag is "true". A
			// null result with no errorStr, or any other err, falls through to the wrong-code
			// toast.
			if(result!=null && result.result.err.equals("hapn.ok")){
				if(result.flag.equals("true")){
					showToastMessage("设备绑定成功", taskContext, Toast.LENGTH_LONG, R.drawable.blinding_ok);
					//绑定设备成功，更新用户信息
					((MainActivity)getActivity()).getPerpareDatService().updateUserInfo();
					//跳转到绑定列表界面
					BaseFragment newFragment = new BindHardwareListUI();  
				    // The new fragment receives the same fragment interface so it can start
				    // further fragments itself.
				    newFragment.setFragmentInterface(mBaseFragmentIf);
					mBaseFragmentIf.startFragment(newFragment);
				}else{
					showToastMessage("您输入的设备码有误，请确认后重新输入。", taskContext);
				}
			}else if(!TextUtils.isEmpty(errorStr)){
				showToastMessage(errorStr, taskContext);
			}else {
				showToastMessage("您输入的设备码有误，请确认后重新输入。", taskContext);
			}
		}
	}
}
