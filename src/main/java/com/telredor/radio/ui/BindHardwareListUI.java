/*
 * Lists the hardware IDs bound to the current user and opens a detail screen for the one that is
 * tapped. The IDs come from the "hardWareList" argument when it is present and non-empty;
 * otherwise HardWareIDListAyncTask fetches them for the user_id stored in shared preferences.
 * Either path stores them in list and posts GETDATA, whose handler attaches HardWareAdapter and
 * the click listener, so list must be set before GETDATA runs. An empty server reply opens
 * BindHardwareUI instead, and the title's right button opens BindHardwareTwoUI.
 */
package com.telredor.radio.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanbelia.utils.SharedPreferencesUtil;
import com.telredor.radio.BaseFragment;
import com.telredor.radio.R;
import com.telredor.radio.bean.HardWareBeanList;
import com.telredor.radio.net.LanbeliaAsyncTask;
import com.telredor.radio.net.LanbeliaNetLib;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;

public class BindHardwareListUI extends BaseFragment implements View.OnClickListener {

	private View rootView;
	protected SharedPreferencesUtil sptPreferencesUtil;
	private ListView lv_hardware_info;
	/**
	 * Raw list of IDs; rows and taps read it by position and show each element's toString().
	 */
	private ArrayList list;
	private static final int GETDATA = 100;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Built once per instance, so the IDs are loaded only on the first creation and later
		// calls return the same view.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.bind_hardware_list, container,false);

			lv_hardware_info = (ListView) rootView.findViewById(R.id.lv_hardware_info);
			sptPreferencesUtil = SharedPreferencesUtil.getInstance(getActivity());

			Bundle bundle = getArguments();
			if (bundle != null) {
				ArrayList<String> listTemp = bundle.getStringArrayList("hardWareList");
				if (listTemp != null && listTemp.size() > 0) {
					list = bundle.getStringArrayList("hardWareList");
					// The adapter is attached one second later through GETDATA, not here.
					handler.sendEmptyMessageDelayed(GETDATA, 1000);
				}else {
					String user_id = sptPreferencesUtil.getString("user_id");
					// Without usable arguments, the IDs are fetched from the server for the stored
					// user_id.
					new HardWareIDListAyncTask(getActivity()).execute(user_id);
				}
			}else {
				String user_id = sptPreferencesUtil.getString("user_id");
				new HardWareIDListAyncTask(getActivity()).execute(user_id);
			}

		}else{
			// A reused view can still have its old parent, and it must be detached before it is
			// returned.
			if (rootView.getParent() != null) {
	            ((ViewGroup)rootView.getParent()).removeView(rootView);
	        }
		}
		return rootView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The title's right button, wired in initTital, opens the screen for adding a device.
		case R.id.right:
			BaseFragment newFragment = new BindHardwareTwoUI();
			newFragment.setFragmentInterface(mBaseFragmentIf);
			mBaseFragmentIf.startFragment(newFragment);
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
		titalTV.setText("硬件绑定");
		titalTV.setVisibility(View.VISIBLE);
		right.setVisibility(View.VISIBLE);
		right.setText("添加");
		right.setOnClickListener(this);
	}

	@Override
	public void hideSoftKeyBoard() {
	}
	
	private class HardWareIDListAyncTask extends LanbeliaAsyncTask<String, Long, HardWareBeanList> {

		public HardWareIDListAyncTask(Activity activity) {
			// No cancel listener is passed, so cancelling the dialog triggers no extra step here.
			super(activity, null, true, true, true, "请稍后...");
		}

		@Override
		protected HardWareBeanList doInBackground(String... params) {
			String user_id = params[0];
			HardWareBeanList hardWareBeanList = null;
			try {
				// Any exception leaves the result null and stores a matching message in errorStr,
				// which sends onPostExecute down its failure branch.
				hardWareBeanList = LanbeliaNetLib.getInstance(getActivity()).getHardWareList(user_id);
			} catch (IOException e) {
				e.printStackTrace();
				errorStr = taskContext.getResources().getString(
						R.string.exception_network);
			} catch (TimeoutException e) {
				e.printStackTrace();
				errorStr = taskContext.getResources().getString(
						R.string.exception_timeout);
			} catch (JSONException e) {
				errorStr = taskContext.getResources().getString(
						R.string.exception_json);
			} catch (Exception e) {
				errorStr = taskContext.getResources().getString(
						R.string.exception_general);
			}
			return hardWareBeanList;
		}

		@Override
		protected void onPostExecute(HardWareBeanList result) {
			super.onPostExecute(result);
			// Success requires result.err to equal the literal "hapn.ok"; anything else, including
			// a null reply, ends in a toast.
			if (result != null && result.result != null && result.result.err.equals("hapn.ok")) {
				// A successful reply with no IDs means nothing is bound yet, so the bind screen
				// opens in place of this list.
				if (result.hardWareIDList != null && result.hardWareIDList.size() > 0) {
					list = result.hardWareIDList;
					handler.sendEmptyMessage(GETDATA);
				}else {
					BaseFragment newFragment = new BindHardwareUI();
					newFragment.setFragmentInterface(mBaseFragmentIf);
					((MainActivity)getActivity()).startFragment(newFragment);
				}
			}else {
				// errorStr is set only by an exception; a reply that arrived but failed falls back
				// to the generic text.
				if(!TextUtils.isEmpty(errorStr)){
					showToastMessage(errorStr,taskContext);
				}else{
					showToastMessage("请求失败",taskContext);
				}
			}
		}

	}
	
	private Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case GETDATA:
				// A new adapter is built on each GETDATA and reads list directly, so list must be
				// non-null here.
				lv_hardware_info.setAdapter(new HardWareAdapter());
				lv_hardware_info.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					
					@Override
					public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
						// The tapped position indexes list directly, and both the position and the
						// ID go to HardwareInfoUI.
						String hardWareID = list.get(position).toString();//ID
						Bundle bundle = new Bundle();
						bundle.putInt("position", position);
						bundle.putString("hardWareID", hardWareID);
						BaseFragment newFragment = new HardwareInfoUI();
						newFragment.setFragmentInterface(mBaseFragmentIf);
						newFragment.setArguments(bundle);
						mBaseFragmentIf.startFragment(newFragment);
					}
				});
				break;

			default:
				break;
			}
		};
	};
	
	private class HardWareAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			// The shown code reads rows from list directly, so getItem and getItemId return fixed
			// placeholders.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view;
			// Recycled rows are reused, and only their two texts are set again.
			if(convertView == null){
				view = View.inflate(getActivity(), R.layout.item_contact, null);
			}else{
				view = convertView;
			}
			TextView tv_name = (TextView) view.findViewById(R.id.tv_item_name);
			TextView tv_phone = (TextView) view.findViewById(R.id.tv_item_phone);
			// Labels count from 1: position 0 shows 设备1.
			tv_name.setText("设备"+(position+1));
			tv_phone.setText("ID:"+list.get(position).toString());
			return view;
		}
		
	}

}
