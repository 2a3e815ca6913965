/*
 * Shows a pull-to-refresh list of recently played programs loaded over the network. onCreateView
 * inflates the layout once, reuses it on later calls, and registers a connectivity receiver on the
 * activity each time; onDestroyView unregisters that receiver. onResume builds a new adapter and
 * refresh listener, then starts a load after 200 ms if the adapter is empty; pulling down also
 * starts a load. The background task fetches a ProgramBean array through LanbeliaNetLib.
 * onPostExecute then fills the adapter, or shows a toast chosen by network state and error text.
 */
package com.telredor.radio.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanbelia.utils.PublicUtils;
import com.torvofen.view.pullrefreshview.PullToRefreshBase;
import com.torvofen.view.pullrefreshview.PullToRefreshLanbeliaWaterView;
import com.telredor.radio.BaseFragment;
import com.telredor.radio.R;
import com.telredor.radio.adapter.PlayedRecordAdapter;
import com.telredor.radio.bean.ProgramBean;
import com.telredor.radio.net.LanbeliaAsyncTask;
import com.telredor.radio.net.LanbeliaNetLib;

import java.util.ArrayList;

public class PlayedRecordUI extends BaseFragment {
	
	protected final String TAG = "PlayedRecordUI";
	//播放记录
	private PullToRefreshLanbeliaWaterView record_listView;
	//播放记录数据源
	private PlayedRecordAdapter adapter;
	//根视图
	private View rootView;
	//异步任务
	private PlayedRecordLoadAyncTask recordLoadAyncTask = null;
	
	private boolean isFirstEntry = true;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (rootView == null) {
			// The layout is inflated only when no root view is kept yet, so the views and list
			// persist when the fragment's view is created again.
			rootView = inflater.inflate(R.layout.ui_played_record, container, false);
			isFirstEntry = true;
			findView();
		} else {
				// A kept root view can still be attached to its old container. Android refuses to
				// add a view that already has a parent, so it is detached before being returned.
				ViewGroup parent = (ViewGroup) rootView.getParent();
				if (parent != null) {
					parent.removeView(rootView);
				}
		}
		//注册网络监听广播接收者
		IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        getActivity().registerReceiver(receiver, filter);
		return rootView;
	}
	
	/**
	 *初始化事件监听
	 */
	private void setListener(){
		
		record_listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
			
			@Override
			public void onPullUpToRefresh() {
			
			}
			
			@Override
			public void onPullDownToRefresh() {
				// This task is not stored in recordLoadAyncTask, so the cancel step in onResume
				// never reaches it.
				new PlayedRecordLoadAyncTask(getActivity()).execute();
				//通知UI更新
				adapter.notifyDataSetChanged();
			}
		});
		
	}
	
	/** 查找本页面需要的View */
	private void findView() {
		
		record_listView = (PullToRefreshLanbeliaWaterView)rootView.findViewById(R.id.played_record_listview);
	}
	
	/**初始化数据源
	 */
	private void initData(){
		
		adapter = new PlayedRecordAdapter(getActivity());
		record_listView.getAdapterView().setAdapter(adapter);
	}

	@Override
	public void hideSoftKeyBoard() {

	}

	@Override
	public void initTital(RelativeLayout title, RelativeLayout left,
			ImageView left_back, TextView left_lava, Button right,
			TextView titalTV) {

		left_lava.setVisibility(View.VISIBLE);
		left_back.setVisibility(View.INVISIBLE);

		titalTV.setText("最近播放");
		titalTV.setVisibility(View.VISIBLE);

		right.setVisibility(View.INVISIBLE);

	}

	@Override
	public void onResume() {
		super.onResume();
		
		// Each resume replaces the adapter on the list view, so the count check below tests the
		// newly built adapter.
		initData();
		//设置监听事件
		setListener();
		//如果adapter没有数据,也就是进入新的tab页面时进行数据加载
		if(adapter.getCount() == 0){
			
			// After 200 ms, any stored task that is not yet cancelled is cancelled and its dialog
			// closed. A new task then replaces it, so only the latest stored load remains active.
			new Handler().postDelayed(new Runnable() {
				public void run() {
					if (recordLoadAyncTask != null && !recordLoadAyncTask.isCancelled()) {
						recordLoadAyncTask.cancel(true);
						recordLoadAyncTask.closeDialog();
					}
					recordLoadAyncTask = new PlayedRecordLoadAyncTask(getActivity());
					recordLoadAyncTask.execute();
				}
			}, 200);
		}
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if(receiver != null){
			try {
				getActivity().unregisterReceiver(receiver);
				receiver = null;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}
	
	
	//播放记录异步加载
	private class PlayedRecordLoadAyncTask extends LanbeliaAsyncTask<String, Long, ProgramBean[]> {
		public PlayedRecordLoadAyncTask(Activity activity) {
			super(activity, null, true, true, true, "加载数据");
		}

		@Override
		protected ProgramBean[] doInBackground(String... params) {

			ProgramBean[] datas = null;

			// Any exception leaves datas null and, when a context exists, fills errorStr with the
			// network error text. The null result sends onPostExecute down its toast branch.
			try {
				LanbeliaNetLib imp = LanbeliaNetLib.getInstance(getActivity());
				datas = imp.getPlayedPrograms();
			} catch (Exception e) {
				e.printStackTrace();
				if (taskContext != null) {
					errorStr = taskContext.getResources().getString(R.string.exception_network);
				}
			}
			return datas;
		}

		@Override
		protected void onPostExecute(ProgramBean[] result) {
			super.onPostExecute(result);
			// The refresh indicator is stopped before the result is checked, so it ends on both
			// success and failure.
			record_listView.onRefreshComplete();
			if (result != null) {
				
				// Copies the array into a list in the same order for the adapter.
				ArrayList<ProgramBean> lists = new ArrayList<ProgramBean>();
				for (int i = 0; i < result.length; i++) {
					lists.add(result[i]);
				}
				adapter.setDataList(lists);
				
			} else {
				// With a null result and no network, the no-network message wins. With a network
				// and errorStr set, errorStr is shown. Otherwise "请求失败" is shown, for example when
				// the fetch returns null without throwing.
				boolean isNetworkAvailable = PublicUtils.isNetworkAvailable(taskContext);
				if (!isNetworkAvailable) {
					showToastMessage(taskContext.getResources().getString(R.string.no_network_error),taskContext);
				} else {
					if (!TextUtils.isEmpty(errorStr)) {
						showToastMessage(errorStr,taskContext);
					} else {
						showToastMessage("请求失败",taskContext);
					}
				}
			}
		}
	}
	
	private BroadcastReceiver receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null) {
				intent.getAction();
			}

		}

	};
	
}
