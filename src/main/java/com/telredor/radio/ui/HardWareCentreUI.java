/*
 * Device centre menu screen: five rows, each opening a different page. The bind row first checks
 * the stored login state, then fetches the user's bound hardware over the network. The inflated
 * view is built once and reused. The inner task runs the fetch in the background and turns each
 * failure type into a resource message in errorStr. Back on the main thread it opens the
 * bound-list page or the bind page, or shows an error toast. Pages started here receive this
 * fragment's interface so they can start or close further fragments themselves.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telredor.radio.BaseFragment;
import com.telredor.radio.R;
import com.telredor.radio.bean.HardWareBeanList;
import com.telredor.radio.net.LanbeliaAsyncTask;
import com.telredor.radio.net.LanbeliaNetLib;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;

/**
 * 硬件中心页
 *
 */
public class HardWareCentreUI extends BaseFragment implements View.OnClickListener{

	private View rootView;
	private RelativeLayout hard_ware_connect_wifi_rel; //连接wifi
	private RelativeLayout hard_ware_bind_rel; //绑定硬件rel
	private RelativeLayout hard_ware_add_money_rel; //充值缴费
	private RelativeLayout hard_ware_common_probiems_rel;// 常见问题
	private TextView tv_remote_control;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Builds and wires the view on the first call only; later calls detach the cached view
		// from its previous parent so it can be returned and attached again.
		if(rootView == null){
			rootView = inflater.inflate(R.layout.hardware_centre_layout, container, false);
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

	private void findView() {
		hard_ware_connect_wifi_rel = (RelativeLayout)rootView.findViewById(R.id.hard_ware_connect_wifi_rel);
		hard_ware_bind_rel = (RelativeLayout)rootView.findViewById(R.id.hard_ware_bind_rel);
		hard_ware_add_money_rel = (RelativeLayout)rootView.findViewById(R.id.hard_ware_add_money_rel);
		hard_ware_common_probiems_rel = (RelativeLayout)rootView.findViewById(R.id.hard_ware_common_probiems_rel);
		tv_remote_control = (TextView) rootView.findViewById(R.id.tv_remote_control);
	}
	
	private void setListener(){
		hard_ware_connect_wifi_rel.setOnClickListener(this);
		hard_ware_bind_rel.setOnClickListener(this);
		hard_ware_add_money_rel.setOnClickListener(this);
		hard_ware_common_probiems_rel.setOnClickListener(this);
		tv_remote_control.setOnClickListener(this);
	}
	
	@Override
	public void initTital(RelativeLayout title, RelativeLayout left,
			ImageView left_back, TextView left_lava, Button right,
			TextView titalTV) {
		left_lava.setVisibility(View.VISIBLE);
		 left_back.setVisibility(View.INVISIBLE);
		 titalTV.setText("设备中心");
		 titalTV.setVisibility(View.VISIBLE);
		 right.setVisibility(View.INVISIBLE);
	}

	@Override
	public void hideSoftKeyBoard() {
	}

	@Override
	public void onClick(View v) {
		// Holds the page to open; each branch that opens a fragment passes it the same fragment
		// interface before starting it.
		BaseFragment newFragment;
		switch (v.getId()) {
		case R.id.hard_ware_connect_wifi_rel://连接WIFI
			newFragment = new ChooseDeviceTypeWifiUI();
			Bundle bundle_connect_wifi = new Bundle();
			// Tells the wifi page which screen launched it; this branch starts through the
			// fragment interface, while the pay and problems branches below go through
			// MainActivity directly.
			bundle_connect_wifi.putString("from_page", "LeftMenuUI");
			newFragment.setArguments(bundle_connect_wifi);
			newFragment.setFragmentInterface(this.mBaseFragmentIf);
			mBaseFragmentIf.startFragment(newFragment);
			break;
		case R.id.hard_ware_bind_rel://绑定设备
			// Binding needs four stored values: the login flag true and non-empty user_name,
			// user_id and luid; if any is missing, a toast shows and the login chooser opens
			// instead.
			if(sptPreferencesUtil.getBoolean("is_user_login",false)&& !TextUtils.isEmpty(sptPreferencesUtil.getString("user_name")) && !TextUtils.isEmpty(sptPreferencesUtil.getString("user_id"))&& !TextUtils.isEmpty(sptPreferencesUtil.getString("luid"))){
				String user_id = sptPreferencesUtil.getString("user_id");
				HardWareIDListAyncTask hardWareIDListAyncTask = new HardWareIDListAyncTask(getActivity());
				// Only the user_id is passed; doInBackground reads it as params[0].
				hardWareIDListAyncTask.execute(user_id);
			}else
			{
				showToastMessage("请先登录", getActivity());
				((MainActivity)getActivity()).startLoginModeSelector();
			}
			break;
		case R.id.hard_ware_add_money_rel://充值缴费
			newFragment = new PayDeviceUI();
			newFragment.setFragmentInterface(this.mBaseFragmentIf);
			((MainActivity)getActivity()).startFragment(newFragment);
			break;
		case R.id.hard_ware_common_probiems_rel://常见问题
			newFragment = new HardWareCommonProblemsUI();
			newFragment.setFragmentInterface(this.mBaseFragmentIf);
			((MainActivity)getActivity()).startFragment(newFragment);
			break;
		case R.id.tv_remote_control:
			// Starts the remote control activity on top of the host activity rather than as a
			// fragment.
			Intent intent = new Intent((MainActivity)getActivity(), RemoteControlActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}	
	private class HardWareIDListAyncTask extends LanbeliaAsyncTask<String, Long, HardWareBeanList>
	{
		private com.telredor.radio.bean.Result result_bean = null;	
		public HardWareIDListAyncTask(Activity activity){
			// The base task gets the activity, fixed flags and a wait text shown while the request
			// runs.
			super(activity,null,true,true,true,"请稍后...");
		};
		@Override
		protected HardWareBeanList doInBackground(String... params) {
			String user_id = params[0];
			HardWareBeanList hardWareBeanList = null;
			// On any exception the list stays null and errorStr holds a resource message matched
			// to the failure, e.g. a TimeoutException gives exception_timeout; onPostExecute reads
			// both.
			try{
				hardWareBeanList = LanbeliaNetLib.getInstance(getActivity()).getHardWareList(user_id);
				
			}catch(IOException e){
				e.printStackTrace();
				errorStr = taskContext.getResources().getString(R.string.exception_network);
			}catch(TimeoutException e){
				e.printStackTrace();
				errorStr = taskContext.getResources().getString(R.string.exception_timeout);
			}catch(JSONException e){
				errorStr = taskContext.getResources().getString(R.string.exception_json);
				
			}catch(Exception e){
				errorStr = taskContext.getResources().getString(R.string.exception_general);
			}
			return hardWareBeanList;
		}
		@Override
		protected void onPostExecute(HardWareBeanList result) {
			super.onPostExecute(result);
			// Success needs a non-null result whose err is exactly "hapn.ok"; a non-empty ID list
			// then opens the bound-list page with the IDs under "hardWareList", while a null or
			// empty list opens the bind page instead.
			if(result != null && result.result.err.equals("hapn.ok")){
				//绑定设备列表
				if(result.hardWareIDList != null && result.hardWareIDList.size() > 0){
					BaseFragment newFragment = new BindHardwareListUI();
					newFragment.setFragmentInterface(mBaseFragmentIf);
					Bundle bundle = new Bundle();
					bundle.putStringArrayList("hardWareList", result.hardWareIDList);
					newFragment.setArguments(bundle);
					((MainActivity)getActivity()).startFragment(newFragment);
				}else
				{
					BaseFragment newFragment = new BindHardwareUI();
					newFragment.setFragmentInterface(mBaseFragmentIf);
					((MainActivity)getActivity()).startFragment(newFragment);
				}
			}else{
				// Prefers the specific message set in doInBackground; when it set none, for
				// example when a reply arrived but err was not "hapn.ok", the generic failure text
				// is shown.
				if (!TextUtils.isEmpty(errorStr)) {
					showToastMessage(errorStr, taskContext);
				}else
				{
					showToastMessage("请求失败", taskContext);
				}
			}
		}
		
	}
}
