/*
 * Lists the programs a user has collected. Every load goes through CollectLoadTask: on the first
 * view creation, on pull-down and on each COLLECT_ACTION broadcast, and each load replaces the
 * adapter's whole list. The receiver is registered with the first inflation and unregistered in
 * onDestroy. A logged-out response triggers a forced-logout broadcast instead of data.
 */
package com.telredor.radio.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.telredor.radio.adapter.PlayedRecordAdapter;
import com.telredor.radio.bean.ProgramRssList;
import com.telredor.radio.net.LanbeliaAsyncTask;
import com.telredor.radio.net.LanbeliaNetLib;
import com.torvofen.view.pullrefreshview.PullToRefreshBase;
import com.torvofen.view.pullrefreshview.PullToRefreshLanbeliaWaterView;

/**
 * 收藏: 用户(参数 user_id)收藏的节目, 下拉刷新; 收藏或取消收藏后重新加载.
 */
public class RSSUI extends BaseFragment {

	private View rootView;
	private PullToRefreshLanbeliaWaterView listView;
	private PlayedRecordAdapter adapter;

	/**
	 * Any broadcast it receives, whatever its extras, causes a full reload.
	 */
	private final BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			new CollectLoadTask(getActivity()).execute();
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.ui_rss, container, false);
			listView = (PullToRefreshLanbeliaWaterView) rootView.findViewById(R.id.rss_listview);
			adapter = new PlayedRecordAdapter(getActivity());
			listView.getAdapterView().setAdapter(adapter);
			// OnRefreshListener2 gives separate pull-down and pull-up callbacks; pull-up just ends
			// the indicator, since the task always asks with the same fixed arguments.
			listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
				@Override
				public void onPullDownToRefresh() {
					new CollectLoadTask(getActivity()).execute();
				}

				@Override
				public void onPullUpToRefresh() {
					listView.onRefreshComplete();
				}
			});
			// Registered once, with the first inflation, so that the single unregister in
			// onDestroy pairs with it.
			getActivity().registerReceiver(receiver, new IntentFilter("COLLECT_ACTION"));
			new CollectLoadTask(getActivity()).execute();
		} else if (rootView.getParent() != null) {
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// A non-null rootView shows the receiver was registered; unregistering one never
		// registered throws IllegalArgumentException.
		if (rootView != null) {
			getActivity().unregisterReceiver(receiver);
		}
	}

	@Override
	public void initTital(RelativeLayout headRL, RelativeLayout leftButton, ImageView left_back,
			TextView left_lava, Button right, TextView titalTV) {
		// Opened from PersonalCenterUI the page shows a back arrow; with no arguments or any other
		// from_page it shows left_lava.
		boolean fromMenu = getArguments() == null || !"PersonalCenterUI".equals(getArguments().getString("from_page"));
		left_lava.setVisibility(fromMenu ? View.VISIBLE : View.GONE);
		left_back.setVisibility(fromMenu ? View.INVISIBLE : View.VISIBLE);
		titalTV.setText("收藏");
		titalTV.setVisibility(View.VISIBLE);
		right.setVisibility(View.INVISIBLE);
	}

	@Override
	public void hideSoftKeyBoard() {
	}

	private class CollectLoadTask extends LanbeliaAsyncTask<String, Long, ProgramRssList> {

		CollectLoadTask(Activity activity) {
			super(activity, null, true, true, true, "加载数据");
		}

		@Override
		protected ProgramRssList doInBackground(String... params) {
			// A user_id argument shows that user's collection; without one, the id stored under
			// user_id in sptPreferencesUtil is used.
			String uid = getArguments() == null ? null : getArguments().getString("user_id");
			if (TextUtils.isEmpty(uid)) {
				uid = sptPreferencesUtil.getString("user_id");
			}
			try {
				return LanbeliaNetLib.getInstance(taskContext).getCollectPrograms(uid, "0", "100");
			} catch (Exception e) {
				e.printStackTrace();
				errorStr = taskContext.getResources().getString(R.string.exception_network);
				return null;
			}
		}

		@Override
		protected void onPostExecute(ProgramRssList result) {
			super.onPostExecute(result);
			// The fragment may have been detached while the request ran, and getString would then
			// throw.
			if (getActivity() == null) {
				return;
			}
			listView.onRefreshComplete();
			if (result != null && result.result != null && result.result.getInfoSuccess()) {
				adapter.setDataList(result.lists);
				// An empty success still clears the old data, then tells the user there are no
				// collections.
				if (result.lists.isEmpty()) {
					showToastMessage(getString(R.string.exception_no_collect), taskContext);
				}
			} else if (result != null && result.result != null && result.result.isLoginOut()) {
				taskContext.sendBroadcast(new Intent("FORCE_USER_LOGINOUT_ACTION"));
			} else {
				showToastMessage(TextUtils.isEmpty(errorStr) ? "请求失败" : errorStr, taskContext);
			}
		}
	}
}
