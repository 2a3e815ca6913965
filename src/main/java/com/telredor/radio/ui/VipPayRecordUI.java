/*
 * Fragment that shows the user's VIP payment history in a ListView. The root view is inflated once
 * and cached, and the adapter is created with it. onResume starts a network task whenever the list
 * is empty and no fetch is in progress. The result either fills the adapter or, when the server
 * reports a forced logout, broadcasts an action to log the user out. Any other outcome leaves the
 * list empty, so the next onResume tries again.
 */
package com.telredor.radio.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telredor.radio.BaseFragment;
import com.telredor.radio.R;
import com.telredor.radio.adapter.VipPayRecordAdapter;
import com.telredor.radio.bean.VipPayRecordListBean;
import com.telredor.radio.net.LanbeliaAsyncTask;
import com.telredor.radio.net.LanbeliaNetLib;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

/**
 *VIP支付记录 
 */
public class VipPayRecordUI extends BaseFragment {
	private View rootView; // rootView 使用缓存
	private ListView recode_listview;
	private VipPayRecordAdapter adapter;
	private VipPayRecordAyncTask vioAyncTask;//网络获取VIP充值记录
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		  // The cached rootView is reused when the view is created again. It must first be removed
		  // from its previous parent, because Android will not add a view that already has a
		  // parent.
		  if (rootView == null) {
			  rootView = inflater.inflate(R.layout.vip_pay_record_layout, null);
	            findView();
	            initData();
	        } else if (rootView.getParent() != null) {
	            ((ViewGroup) rootView.getParent()).removeView(rootView);
	        }
	        return rootView;
	}

	@Override
	public void initTital(RelativeLayout title, RelativeLayout left,
			ImageView left_back, TextView left_lava, Button right,
			TextView titalTV) {
		left_lava.setVisibility(View.INVISIBLE);
	    left_back.setVisibility(View.VISIBLE);
	    right.setVisibility(View.INVISIBLE);
	    //标题text显示
		titalTV.setText("支付记录");
	}
	
	@Override
	public void hideSoftKeyBoard() {
	}
	
	/**
	 * desc: 列表为空且没有正在执行的任务时，重新获取支付记录
	 *
	 */
	@Override
	public void onResume() {
		super.onResume();
		// The adapter is always set by onCreateView, which runs before onResume. A task that is
		// PENDING or RUNNING blocks a second fetch, so repeated resumes do not pile up requests.
		if(adapter.getCount() == 0 && (vioAyncTask == null || vioAyncTask.getStatus() == AsyncTask.Status.FINISHED)){
			vioAyncTask = new VipPayRecordAyncTask(this.getActivity());
			vioAyncTask.execute();
		}
	}
	private void findView() {
		recode_listview = (ListView)rootView.findViewById(R.id.vip_pay_record_listview);
	}
	private void initData() {
		adapter = new VipPayRecordAdapter(getActivity());
		recode_listview.setAdapter(adapter);
	}
	
	/**获取网络VIP充值记录
	 */
	private class VipPayRecordAyncTask extends LanbeliaAsyncTask<String, Long, VipPayRecordListBean>{

		public VipPayRecordAyncTask(Activity activity) {
			super(activity, null, true, true, true,"加载中...");
		}
		@Override
		protected VipPayRecordListBean doInBackground(String... params) {
			// Any failure returns null. Unknown exceptions get the same network message as
			// IOException.
			VipPayRecordListBean result = null;
			try {
				//网络请求
				result = LanbeliaNetLib.getInstance(taskContext).getVipPayRecord();
			} catch (IOException e) {
				e.printStackTrace();
				errorStr = taskContext.getResources().getString(R.string.exception_network);
			} catch (TimeoutException e) {
				e.printStackTrace();
				errorStr = taskContext.getResources().getString(R.string.exception_timeout);
			}catch (Exception e) {
				e.printStackTrace();
				errorStr = taskContext.getResources().getString(R.string.exception_network);
			}
			return result;
		}
		
		@Override
		protected void onPostExecute(VipPayRecordListBean result) {
			super.onPostExecute(result);
			// Success is checked before forced logout. A null bean or a null result triggers
			// neither, so the list stays empty.
			if(result != null && result.result != null && result.result.getInfoSuccess()){
				//刷新支付记录列表
				adapter.setData(result.list);
			}else if(result != null && result.result != null && result.result.isLoginOut()){
				//被强制登出
				taskContext.sendBroadcast(new Intent("FORCE_USER_LOGINOUT_ACTION"));
			}
		}
	}//VipPayRecordAyncTask End 
}
