/*
 * Lists the signed-in user's play plans and lets each plan be switched on or off. initData starts
 * PlayPlanListAsyntask in state 1, which stores the plan list and the folder list in fragment
 * fields; on success the GETDATA message attaches the adapter and an item-click handler that opens
 * AddPlayPlanUITwo with the chosen plan and the folder list. Each row's toggle starts the same
 * task class in state 2 with the plan id and the new open value. The header button opens
 * AddPlayPlanUITwo with no arguments to add a plan.
 */
package com.telredor.radio.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import android.widget.ToggleButton;

import com.telredor.radio.BaseFragment;
import com.telredor.radio.R;
import com.telredor.radio.bean.PlayPlanBean;
import com.telredor.radio.bean.PlayPlanBeanList;
import com.telredor.radio.bean.PlayPlanStateBean;
import com.telredor.radio.net.LanbeliaAsyncTask;
import com.telredor.radio.net.LanbeliaNetLib;

import java.io.Serializable;
import java.util.ArrayList;

public class PlayPlanListUI extends BaseFragment implements View.OnClickListener {

	/**
	 * Posted by onPostExecute after a state-1 load so the list is bound only once data exists.
	 */
	private static final int GETDATA = 100;
	private View rootView;
	private ListView lv_play_plan;
	private RelativeLayout add_play_plan_list_rel;// 添加播放计划布局
	private ArrayList<PlayPlanBean> list;
	private String user_id;
	private Context mContext;
	/**
	 * Folder list returned with the plans; handed to the edit screen on item click.
	 */
	private ArrayList<String> listDir;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = getActivity();
		// Inflated and loaded once; a later call only detaches the kept view from its previous
		// parent.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.play_plan_list, container,
					false);
			findView();
			initData();
			setListener();
		} else {
			ViewGroup rootParent = (ViewGroup) rootView.getParent();
			if (rootParent != null) {
				rootParent.removeView(rootView);
			}
		}
		return rootView;
	}

	private void setListener() {
		add_play_plan_list_rel.setOnClickListener(this);
	}

	@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.add_play_plan_list_rel:
				// 添加播放计划
				BaseFragment addPlanUi = new AddPlayPlanUITwo();
				addPlanUi.setFragmentInterface(mBaseFragmentIf);
				mBaseFragmentIf.startFragment(addPlanUi);
				break;
			default:
				break;
			}
		}

	private void initData() {

		user_id = sptPreferencesUtil.getString("user_id");
		// Task params are strings: user id and state "1" (load list).
		new PlayPlanListAsyntask(getActivity()).execute(user_id, 1 + "");

	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case GETDATA:
				// The adapter reads the list field directly, which doInBackground set before
				// signalling success.
				lv_play_plan.setAdapter(new PlayPlanListAdapter());
				lv_play_plan.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {

						Bundle bundle = new Bundle();
						// The plan is passed as Serializable together with listDir so the edit
						// screen opens pre-filled.
						bundle.putSerializable("PlayPlanBean", (Serializable) list
								.get(position));
						bundle.putStringArrayList("listDir", listDir);
						BaseFragment baseFragment = new AddPlayPlanUITwo();
						baseFragment.setFragmentInterface(mBaseFragmentIf);
						baseFragment.setArguments(bundle);
						mBaseFragmentIf.startFragment(baseFragment);

					}
				});

				break;

			default:
				break;
			}
		};
	};

	private void findView() {
		add_play_plan_list_rel = (RelativeLayout) rootView
				.findViewById(R.id.add_play_plan_list_rel);
		lv_play_plan = (ListView) rootView.findViewById(R.id.lv_play_plan);
	}

	private class PlayPlanListAsyntask extends
			LanbeliaAsyncTask<String, Long, Boolean> {

		private PlayPlanStateBean playPlanStateBean;

		public PlayPlanListAsyntask(Activity activity) {
			super(activity, null, true, true, true, "请稍后...");

		}

		/**
		 * Stays false when an exception occurs or state is neither 1 nor 2; onPostExecute then
		 * shows errorStr.
		 */
		private Boolean flag = false;
		private int state;

		// String user_id, int state, String plan_id, String open
		@Override
		protected Boolean doInBackground(String... params) {
			String userId = params[0];
			// params follow the order user_id, state, plan_id, open; only state 2 reads the last
			// two.
			int state = Integer.parseInt(params[1]);
			this.state = state;
			switch (state) {
			case 1:
				// 1.获取播放计划列表
				try {
					PlayPlanBeanList playPlanBeanList = LanbeliaNetLib
							.getInstance(PlayPlanListUI.this.getActivity()).getPlayPlanList(userId);

					// Fragment fields written on the background thread and read later on the main
					// thread via GETDATA.
					list = playPlanBeanList.playPlanBeanList;
					listDir = playPlanBeanList.playDirList;
					flag = true;
				} catch (Exception e) {
					errorStr = taskContext.getResources().getString(
							R.string.exception_general);
				}
				break;
			case 2:
				try {
					// 2.修改播放计划的开启/停止状态
					String planId = params[2];
					String open = params[3];
					playPlanStateBean = LanbeliaNetLib.getInstance(PlayPlanListUI.this.getActivity())
							.updateOpenState(userId, planId, open);
					flag = true;
				} catch (Exception e) {
					errorStr = taskContext.getResources().getString(
							R.string.exception_general);
				}
				break;
			}
			return flag;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			if (result) {
				switch (state) {
				case 1:
					handler.sendEmptyMessage(GETDATA);
					break;
				case 2:
					if (playPlanStateBean.result.err.equals("hapn.ok")) {
						if (playPlanStateBean.flag) {

						} else {

						}
					} else {

					}
					break;

				default:
					break;
				}
			} else {
				// Toasts the message set in doInBackground for either state.
				showToastMessage(errorStr, mContext);
			}
		}

	}

	@Override
	public void initTital(RelativeLayout title_layout, RelativeLayout left,
			ImageView left_back, TextView left_lava, Button right,
			TextView titalTV) {
		// Shows the menu icon, hides the back arrow and the right button.
		left_lava.setVisibility(View.VISIBLE);
		left_back.setVisibility(View.INVISIBLE);
		titalTV.setText("播放计划");
		titalTV.setVisibility(View.VISIBLE);
		right.setVisibility(View.INVISIBLE);
	}

	@Override
	public void hideSoftKeyBoard() {

	}

	private class PlayPlanListAdapter extends BaseAdapter {

		@Override
		public int getCount() {

			return list.size();
		}

		@Override
		public Object getItem(int position) {

			return list.get(position);
		}

		@Override
		public long getItemId(int position) {

			// Every row reports id 0; item clicks use position instead.
			return 0;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			View view = null;
			// Reuses a recycled row view; every field is reset below, so no stale values remain.
			if (convertView == null) {
				view = View.inflate(mContext, R.layout.item_play_plan_info,
						null);
			} else {
				view = convertView;
			}
			// 操作控件赋值
			TextView tv_play_plan_time = (TextView) view
					.findViewById(R.id.tv_play_plan_time);
			tv_play_plan_time.setText(list.get(position).play_interval);
			TextView tv_play_plan_repeat = (TextView) view
					.findViewById(R.id.tv_play_plan_repeat);
			tv_play_plan_repeat.setText(list.get(position).play_repeat);
			TextView tv_play_plan_name = (TextView) view
					.findViewById(R.id.tv_play_plan_name);
			tv_play_plan_name.setText(list.get(position).play_folder);

			// 监听按钮，开关切换计划的执行与否
			final ToggleButton toggleButton = (ToggleButton) view
					.findViewById(R.id.playPlanButton_togglebutton);

			// Only an open value of "1" shows as checked.
			if (list.get(position).open.equals("1")) {
				toggleButton.setChecked(true);
			} else {
				toggleButton.setChecked(false);
			}
			toggleButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					String openState;
					// ToggleButton flips its checked state before calling this listener, so
					// isChecked is already the new state sent to the server.
					if (toggleButton.isChecked()) {
						openState = "1";
					} else {
						openState = "0";
					}
					// State "2" updates this plan's open flag; the row is not redrawn here.
					new PlayPlanListAsyntask(getActivity())
							.execute(user_id, 2 + "", list.get(position).plan_id, openState);
				}
			});

			return view;
		}
	}
}
