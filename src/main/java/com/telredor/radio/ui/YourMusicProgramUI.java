/*
 * Shows a user's programs in a pull-to-refresh grid, loading them 20 at a time through
 * YourMusciAycTask for the user_id argument, with the endpoint chosen by the from_page argument.
 * Loading, item clicks and play-highlight refreshes all pass through one Handler. DISPLAY_DATA
 * starts a first load, CLICK_ITEM plays or opens a program, and UPDATE_PLAY_ITEM marks the row of
 * the program named by the play_now_program_id preference. currentAriticlePage and
 * totalAritclePageCount carry paging state between loads, and an empty first result swaps the grid
 * for the empty-program layout.
 */
package com.telredor.radio.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanbelia.utils.PublicUtils;
import com.lanbelia.utils.SharedPreferencesUtil;
import com.lanbelia.utils.ToastAlone;
import com.torvofen.view.pullrefreshview.PullToRefreshBase;
import com.torvofen.view.pullrefreshview.PushToRefreshGridView;
import com.telredor.radio.BaseFragment;
import com.telredor.radio.R;
import com.telredor.radio.adapter.YourMusicProgramAdapter;
import com.telredor.radio.bean.ProgramBean;
import com.telredor.radio.bean.ProgramDetailBean;
import com.telredor.radio.bean.ProgramList;
import com.telredor.radio.net.LanbeliaAsyncTask;
import com.telredor.radio.net.LanbeliaNetLib;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;

public class YourMusicProgramUI extends BaseFragment {

	protected final String TAG = "YourMusicProgramUI";
	private View rootView;
	private PushToRefreshGridView lanbeliaWaterView;
	private RelativeLayout yourprogram, noneprogram;
	private TextView tv1, tv2, tv3;
	private YourMusicProgramAdapter adapter;
	/**
	 * Index of the next page to request; it is reset to 0 by a successful page-0 load and
	 * incremented after each non-empty page.
	 */
	private int currentAriticlePage = 0;
	/**
	 * Highest page index reported by the last successful load; it is compared with
	 * currentAriticlePage before loading more.
	 */
	private int totalAritclePageCount = 0;
	private YourMusciAycTask yourMusciAycTask;
	private boolean reloadOnStart = false;
	private final int DISPLAY_DATA = 100;
	private final int CLICK_ITEM = 200;
	private final int UPDATE_PLAY_ITEM = 500;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (rootView == null) {
			// With a no_program argument only a static layout is inflated, and no views, listeners
			// or adapter are set up, so adapter stays null; the adapter null checks in the
			// receiver and in onResume cover this case.
			if (getArguments() != null && getArguments().containsKey("no_program")) {
				rootView = inflater.inflate(R.layout.no_my_program_layout, container, false);
			} else {
				rootView = inflater.inflate(R.layout.layout_your_music_program, container, false);
				findView();
				setListener();
				initData();
			}
		} else {
			if (rootView.getParent() != null) {
				((ViewGroup) rootView.getParent()).removeView(rootView);
			}
		}
		IntentFilter filter = new IntentFilter("DISSMISS_PROGRESSBAR_AFTER_LOAD_FINISH_ACTION");
		filter.addAction("DISSMISS_PROGRESSBAR_AFTER_LOAD_FINISH_ACTION");
		filter.addAction("LAVA_RECOVER_PLAY_STATE_AFTER_PLAY_FAILURE");
		filter.addAction("LAVA_PLAY_ACTION");
		// Registered on every onCreateView and paired with the unregister in onDestroyView.
		getActivity().registerReceiver(receiver, filter);
		return rootView;
	}

	@Override
	public void hideSoftKeyBoard() {
	}

	@Override
	public void initTital(RelativeLayout title_layout, RelativeLayout left, ImageView left_back, TextView left_lava, Button right, TextView titalTV) {
		if (getArguments() != null) {
			// Shows the back arrow when opened from PersonalCenterUI and the other left icon
			// otherwise; with no arguments, neither visibility is changed.
			if (getArguments().containsKey("from_page") && getArguments().getString("from_page").equals("PersonalCenterUI")) {
				left_lava.setVisibility(View.INVISIBLE);
				left_back.setVisibility(View.VISIBLE);
			} else {
				left_lava.setVisibility(View.VISIBLE);
				left_back.setVisibility(View.INVISIBLE);
			}
		}
		left.setVisibility(View.VISIBLE);
		// A non-empty user_name argument gives a title of that name plus a suffix; otherwise a
		// fixed title is used.
		if (getArguments().getString("user_name") != null && getArguments().getString("user_name").length() > 0) {
			titalTV.setText(getArguments().getString("user_name") + "的节目");
		} else {
			titalTV.setText("我的节目");
		}

		titalTV.setVisibility(View.VISIBLE);
		right.setVisibility(View.INVISIBLE);
	}

	private void findView() {

		lanbeliaWaterView = (PushToRefreshGridView) rootView.findViewById(R.id.your_music_program_listview);
		yourprogram = (RelativeLayout) rootView.findViewById(R.id.your_program);
		noneprogram = (RelativeLayout) rootView.findViewById(R.id.none_program);
		noneprogram.setVisibility(View.GONE);

		tv1 = (TextView) rootView.findViewById(R.id.no_my_program_layout_title);
		tv2 = (TextView) rootView.findViewById(R.id.no_my_program_layout_create_program_remider);
		tv3 = (TextView) rootView.findViewById(R.id.no_my_program_layout_add_tvshow_textview);

		// The adapter is given the handler so it can post messages to it; CLICK_ITEM reads
		// msg.arg1 as an adapter position.
		adapter = new YourMusicProgramAdapter(getActivity());
		adapter.setHandler(handler);
		lanbeliaWaterView.getAdapterView().setHorizontalSpacing(0);
		lanbeliaWaterView.getAdapterView().setVerticalSpacing(0);
		lanbeliaWaterView.getAdapterView().setAdapter(adapter);
	}

	private void initData() {
		// Goes through the handler so the first load starts from the same DISPLAY_DATA path that
		// onStart uses to reload.
		handler.sendEmptyMessage(DISPLAY_DATA);
	}

	private void setListener() {
		lanbeliaWaterView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh() {
				// Pull-down always asks for page 0; the reset of currentAriticlePage in
				// doInBackground on success makes onPostExecute replace the rows instead of
				// appending.
				yourMusciAycTask = new YourMusciAycTask(getActivity(), false);
				yourMusciAycTask.execute(getArguments().getString("user_id"), "0", "20");
			}

			@Override
			public void onPullUpToRefresh() {
				// Trace with total 45: the last index is 2, so after pages 0, 1 and 2 the counter
				// is 3, and the next pull shows the no-more-data toast and ends the refresh
				// animation.
				if (currentAriticlePage <= totalAritclePageCount) {
					yourMusciAycTask = new YourMusciAycTask(getActivity(), false);
					yourMusciAycTask.execute(getArguments().getString("user_id"), currentAriticlePage + "", "20");
				} else {
					showToastMessage("没有可加载的数据", getActivity());
					lanbeliaWaterView.onRefreshComplete();
				}
			}
		});
	}

	private class YourMusciAycTask extends LanbeliaAsyncTask<String, Long, ProgramList> {

		public YourMusciAycTask(Activity activity, boolean isshow) {
			// Cancelling the progress dialog ends the refresh animation. Only DISPLAY_DATA passes
			// true for isshow; pull refreshes pass false.
			super(activity, new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {
					lanbeliaWaterView.onRefreshComplete();
				}
			}, true, true, isshow, "数据加载");
		}

		@Override
		protected ProgramList doInBackground(String... params) {

			ProgramList musiclist = null;
			try {
				if (!this.isCancelled()) {
					// Only PersonalCenterUI and LeftMenuUI select an endpoint; any other from_page
					// leaves musiclist null, which onPostExecute handles as a failed load.
					if (getArguments().getString("from_page").equals("PersonalCenterUI")) {
						musiclist = LanbeliaNetLib.getInstance(taskContext).getUserProgram(params[0], params[1], params[2]);
					} else if (getArguments().getString("from_page").equals("LeftMenuUI")) {
						musiclist = LanbeliaNetLib.getInstance(taskContext).getMyAllProgram(params[0], params[1], params[2]);
					}
					// This runs on the background thread before onPostExecute, so a successful
					// page-0 load makes the next addItem call replace the adapter contents.
					if (params[1].equals("0") && musiclist != null && musiclist.result != null && musiclist.result.getInfoSuccess()) {
						currentAriticlePage = 0;
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
				// The errorStr set in these catches is read in onPostExecute to pick the toast
				// text.
				errorStr = taskContext.getResources().getString(R.string.exception_network);
			} catch (TimeoutException e) {
				e.printStackTrace();
				errorStr = taskContext.getResources().getString(R.string.exception_timeout);
			} catch (JSONException e) {
				errorStr = taskContext.getResources().getString(R.string.exception_json);
			} catch (Exception e) {
				errorStr = taskContext.getResources().getString(R.string.exception_general);
			}
			return musiclist;
		}

		@Override
		protected void onPostExecute(ProgramList result) {
			super.onPostExecute(result);
			lanbeliaWaterView.onRefreshComplete();
			if (result != null && result.result != null && result.result.getInfoSuccess()) {
				// The second argument is true only when the counter is 0, so a page-0 load
				// replaces rows and later pages are appended.
				adapter.addItem(result.lists, currentAriticlePage == 0);
				// Last page index: total 45 gives 2, total 40 gives 1, total 0 gives -1.
				totalAritclePageCount = (result.total + 19) / 20 - 1;
				if (result.lists != null && result.lists.size() > 0) {
					currentAriticlePage++;

				} else {
					// An empty page while the adapter holds no rows switches to the empty layout;
					// when the viewed user_id differs from the stored one, the heading changes and
					// the two create prompts are hidden.
					if (adapter.getCount() == 0) {
						yourprogram.setVisibility(View.GONE);
						noneprogram.setVisibility(View.VISIBLE);
						if (!getArguments().getString("user_id").equals(SharedPreferencesUtil.getInstance(getActivity()).getString("user_id"))) {
							tv1.setText("Ta还没有创建任何节目");
							tv2.setVisibility(View.GONE);
							tv3.setVisibility(View.GONE);
						}
						((MainActivity) getActivity()).setBottomSlidingDrawer(false);
					}
				}
				// When rows are present, the highlight is refreshed after 300 ms; removing pending
				// messages first leaves only one update queued.
				if (adapter.getCount() != 0) {
					handler.removeMessages(UPDATE_PLAY_ITEM);
					handler.sendEmptyMessageDelayed(UPDATE_PLAY_ITEM, 300);
				}
			} else {
				// A logout result broadcasts a forced logout. Otherwise a no-network toast takes
				// precedence over errorStr, and with a network and no errorStr nothing is shown.
				if (result != null && result.result != null && result.result.isLoginOut()) {
					taskContext.sendBroadcast(new Intent("FORCE_USER_LOGINOUT_ACTION"));
				} else {
					boolean isNetworkok = PublicUtils.isNetworkAvailable(taskContext);
					if (!isNetworkok) {
						showToastMessage(taskContext.getResources().getString(R.string.no_network_error), taskContext);
					} else if (!TextUtils.isEmpty(errorStr)) {
						showToastMessage(errorStr, taskContext);
					}

				}
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Redraws the highlight at once on resume when rows exist, replacing any delayed update
		// still queued.
		if (adapter != null && adapter.getCount() != 0) {
			handler.removeMessages(UPDATE_PLAY_ITEM);
			handler.sendEmptyMessage(UPDATE_PLAY_ITEM);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		ToastAlone.cancelToast();
	}

	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case DISPLAY_DATA:
					yourMusciAycTask = new YourMusciAycTask(getActivity(), true);
					yourMusciAycTask.execute(getArguments().getString("user_id"), "0", "20");
					break;
				case CLICK_ITEM:
					// A pri_create_program value other than "1", or none at all, plays the program
					// directly; "1" opens PlayListUI for it instead.
					if (TextUtils.isEmpty(sptPreferencesUtil.getString("pri_create_program")) || !sptPreferencesUtil.getString("pri_create_program").equals("1")) {
						ProgramDetailBean programDetailBean = new ProgramDetailBean();
						programDetailBean.programBean = new ProgramBean();
						programDetailBean.programBean.program_id = adapter.getItem(msg.arg1).program_id;
						/**
						 * 不在播放列表中的播放节目
						 */
						if (getActivity() != null && !((MainActivity) getActivity()).getAudioPlayerView().hasPlayObjectInPlayList(programDetailBean)) {
							// Reached only when the program is not already in the player's list;
							// the program id goes to the player through this broadcast.
							Intent intent = new Intent("PLAY_PROGRAM_NOPLAYLIST_ACTION");
							intent.putExtra("program_id", programDetailBean.programBean.program_id);
							getActivity().sendBroadcast(intent);
							// Set before the highlight calls below, so the newly marked row shows
							// the progress bar rather than the ring.
							sptPreferencesUtil.setBoolean("PLAY_LIST_IS_LOADING", true);
							// 更新播放图标显示
							updateItemAtPlayPosition(adapter.getPlayPosition(), false);
							adapter.setPlayPosition(msg.arg1);
							updateItemAtPlayPosition(adapter.getPlayPosition(), true);
						}
					} else {
						BaseFragment fragment = new PlayListUI();
						fragment.setFragmentInterface(mBaseFragmentIf);
						Bundle bundle = new Bundle();
						bundle.putString("program_id", adapter.getItem(msg.arg1).program_id);
						bundle.putSerializable("data", adapter.getItem(msg.arg1));
						fragment.setArguments(bundle);
						mBaseFragmentIf.startFragment(fragment);
					}
					break;
				case UPDATE_PLAY_ITEM:
					// Delayed messages can arrive after the fragment is removed or detached, so
					// the update is dropped in that case.
					if (isRemoving() || getActivity() == null) {
						return;
					}
					// When the player view exists and is not playing, the highlight is cleared and
					// the play position reset to -1.
					if (((MainActivity) getActivity()).getAudioPlayerView() != null && ((MainActivity) getActivity()).getAudioPlayerView().isPlay() == false) {
						adapter.setIsProgressBarVisible(false);
						updateItemAtPlayPosition(adapter.getPlayPosition(), false);
						adapter.setPlayPosition(-1);
						return;
					}
					// Finds the row of the program id saved as now playing. If that row differs
					// from the current one, the old row is cleared and the spinner flag copied
					// from PLAY_LIST_IS_LOADING before the new row is marked.
					int pos = adapter.getPlayProgram(SharedPreferencesUtil.getInstance(YourMusicProgramUI.this.getActivity()).getString(
							"play_now_program_id"));
					if (pos != adapter.getPlayPosition()) {
						updateItemAtPlayPosition(adapter.getPlayPosition(), false);
						adapter.setPlayPosition(pos);
						//设置状态
						adapter.setIsProgressBarVisible(sptPreferencesUtil.getBoolean("PLAY_LIST_IS_LOADING", false));
					}

					updateItemAtPlayPosition(adapter.getPlayPosition(), true);
					break;
				default:
					break;
			}
		}
	};

	private void updateItemAtPlayPosition(int pos, boolean isplay) {
		// getChildAt indexes visible children only, so the adapter position is shifted by the
		// first visible one: position 7 with position 4 first visible gives child 3. Rows off
		// screen, and position -1, give null and are skipped.
		int startPlayPos = lanbeliaWaterView.getAdapterView().getFirstVisiblePosition();
		View view = lanbeliaWaterView.getAdapterView().getChildAt(pos - startPlayPos);
		if (view != null) {
			if (isplay) {
				//设置是在加载还是在播放
				if (sptPreferencesUtil.getBoolean("PLAY_LIST_IS_LOADING", false)) {
					((ProgressBar) view.findViewById(R.id.your_program_play_progressbar)).setVisibility(View.VISIBLE);
					((ImageView) view.findViewById(R.id.your_program_play_ring)).setVisibility(View.GONE);
				} else {
					((ProgressBar) view.findViewById(R.id.your_program_play_progressbar)).setVisibility(View.GONE);
					((ImageView) view.findViewById(R.id.your_program_play_ring)).setVisibility(View.VISIBLE);
				}
				//显示蒙板层
				((ImageView) view.findViewById(R.id.your_program_mengban_bottom)).setVisibility(View.VISIBLE);
			} else {
				((ImageView) view.findViewById(R.id.your_program_play_ring)).setVisibility(View.GONE);
				((ImageView) view.findViewById(R.id.your_program_mengban_bottom)).setVisibility(View.GONE);
				((ProgressBar) view.findViewById(R.id.your_program_play_progressbar)).setVisibility(View.GONE);
			}
		}
	}

	private BroadcastReceiver receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Each of the three player actions schedules one highlight refresh 200 ms later;
			// removing the pending message first folds a burst of broadcasts into a single update.
			if (intent != null && intent.getAction() != null
					&& (intent.getAction().equals("DISSMISS_PROGRESSBAR_AFTER_LOAD_FINISH_ACTION")
							|| intent.getAction().equals("LAVA_RECOVER_PLAY_STATE_AFTER_PLAY_FAILURE") || intent.getAction().equals(
							"LAVA_PLAY_ACTION"))) {
				if (adapter != null && adapter.getCount() != 0) {
					handler.removeMessages(UPDATE_PLAY_ITEM);
					handler.sendEmptyMessageDelayed(UPDATE_PLAY_ITEM, 200);
				}
			}
		}
	};

	@Override
	public void onStart() {
		super.onStart();
		// Reload requested by onStop when a load was cut off before any rows arrived.
		if (reloadOnStart) {
			reloadOnStart = false;
			handler.sendEmptyMessage(DISPLAY_DATA);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		// The dialog is closed and the task cancelled when the fragment stops. The kept view does
		// not post DISPLAY_DATA again, so onStart reloads when a load with no rows yet was cut off.
		if (yourMusciAycTask != null) {
			reloadOnStart = adapter.getCount() == 0 && yourMusciAycTask.getStatus() != android.os.AsyncTask.Status.FINISHED;
			yourMusciAycTask.closeDialog();
			yourMusciAycTask.cancel(true);
			yourMusciAycTask = null;
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// onCreateView registers the receiver again when the view comes back from the back stack.
		if (receiver != null) {
			getActivity().unregisterReceiver(receiver);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
