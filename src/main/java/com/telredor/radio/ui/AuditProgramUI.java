/*
 * Shows a paged grid of the user's programs filtered by the "audit" argument, and marks the one
 * that is currently playing. The value "1" titles the list as awaiting review, and any other value
 * titles it as rejected. The first view creation posts DISPLAY_DATA, and pulling down or up starts
 * YourMusciAycTask with a page index and a page size of 20. Its background work fetches the page
 * and looks up each program's download state, and onPostExecute feeds the adapter, updates the
 * paging counters and schedules UPDATE_PLAY_ITEM. Broadcasts received between onResume and onPause
 * also schedule UPDATE_PLAY_ITEM, which redraws the playing cell's ring, progress bar and overlay
 * directly on its visible child view.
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
import com.telredor.radio.bean.ProgramList;
import com.telredor.radio.net.LanbeliaAsyncTask;
import com.telredor.radio.net.LanbeliaNetLib;
import com.telredor.radio.utils.TorvoFenUtil;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;

public class AuditProgramUI extends BaseFragment implements View.OnClickListener {

	private String TAG = "AuditProgramUI";
	private View rootView;
	private PushToRefreshGridView lanbeliaWaterView;
	private YourMusicProgramAdapter adapter;
	//文章当前页
	private int currentAriticlePage = 0;
	/**
	 * Index of the last page, computed as (total + 19) / 20 - 1; pull-up requests stop once
	 * currentAriticlePage goes past it.
	 */
	private int totalAritclePageCount = 0;

	/**
	 * Holds the most recently started task, which onStop closes and cancels.
	 */
	private YourMusciAycTask yourMusciAycTask;
	/**
	 * Set in onStop when a load was cut off before any rows arrived; onStart clears it and posts
	 * DISPLAY_DATA again.
	 */
	private boolean reloadOnStart = false;

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is inflated only once per fragment instance, so findView, setListener and the
		// first load run once; later calls reuse the same view.
		if (rootView == null) {
			// With "no_program" set, only the empty layout is inflated and findView, setListener
			// and initData are skipped, so lanbeliaWaterView and adapter stay null.
			if (getArguments() != null && getArguments().containsKey("no_program")) {
				rootView = inflater.inflate(R.layout.no_my_program_layout, container, false);
			} else {
				rootView = inflater.inflate(R.layout.layout_your_music_program,
						container, false);
				// 初始化findview
				findView();
				// 设置监听
				setListener();
				// 初始化数据
				initData();
			}
		}else{
			// A reused view may still be attached to its old parent, and adding a view that
			// already has a parent throws, so it is detached first.
			if (rootView.getParent() != null) {
	            ((ViewGroup)rootView.getParent()).removeView(rootView);
	        }
		}
		return rootView;
	}
	
	@Override
	public void initTital(RelativeLayout title, RelativeLayout left,
			ImageView left_back, TextView left_lava, Button right,
			TextView titalTV) {
		left_lava.setVisibility(View.VISIBLE);
		left_back.setVisibility(View.GONE);
		// The "audit" argument picks the title here and is also the first request parameter of
		// every load.
		String audit = getArguments().getString("audit");
		if (audit.equals("1")) {
			titalTV.setText("待审核节目列表");
		}else{
			titalTV.setText("审核未通过节目列表");
		}
	}

	@Override
	public void hideSoftKeyBoard() {
	}

	/**
	 * 初始化view
	 */
	private void findView() {
		lanbeliaWaterView = (PushToRefreshGridView) rootView.findViewById(R.id.your_music_program_listview);
		// The adapter gets this fragment's handler so it can post messages back to it.
		adapter = new YourMusicProgramAdapter(getActivity());
		adapter.setHandler(handler);
		lanbeliaWaterView.getAdapterView().setHorizontalSpacing(0);
		lanbeliaWaterView.getAdapterView().setVerticalSpacing(0);
		lanbeliaWaterView.getAdapterView().setAdapter(adapter);
	}
	
	/**
	 * 初始化数据
	 */
	private void initData() {
		// The first load goes through the handler like the reloads do, so DISPLAY_DATA is the
		// single place that starts it.
		handler.sendEmptyMessage(DISPLAY_DATA);
	}
	
	/**
	 * 设置监听
	 */
	private void setListener() {
		lanbeliaWaterView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
			@Override
			public void onPullDownToRefresh() {
				// Pull-down always asks for page 0 without the dialog; doInBackground resets
				// currentAriticlePage to 0 only if that request succeeds.
				yourMusciAycTask = new YourMusciAycTask(getActivity(), false);
				yourMusciAycTask.execute(getArguments().getString("audit"), "0", "20");
				
			}
			@Override
			public void onPullUpToRefresh() {
				// With total 45 the last index is 2: after the first load currentAriticlePage is
				// 1, pull-ups fetch pages 1 and 2, and at 3 the toast is shown instead.
				if (currentAriticlePage <= totalAritclePageCount) {
					yourMusciAycTask = new YourMusciAycTask(getActivity(), false);
					yourMusciAycTask.execute(getArguments().getString("audit"), currentAriticlePage + "", "20");
				} else {
					showToastMessage("没有可加载的数据", getActivity());
					// No request is made here, so the pull-up indicator has to be closed by hand.
					lanbeliaWaterView.onRefreshComplete();
				}
			}
		});
	}
	
	@Override
	public void onClick(View v) {
	}

	@Override
	public void onResume() {
		super.onResume();
		// Playback may have changed while the screen was away, so the playing cell is redrawn at
		// once; removing first keeps a single pending update.
		if(adapter != null && adapter.getCount() != 0){
			handler.removeMessages(UPDATE_PLAY_ITEM);
			handler.sendEmptyMessage(UPDATE_PLAY_ITEM);
		}
		IntentFilter filter = new IntentFilter();
		filter.addAction("LAVA_RECOVER_PLAY_STATE_AFTER_PLAY_FAILURE");//播放失败
		filter.addAction("LAVA_PLAY_ACTION");//播放
		filter.addAction("DISSMISS_PROGRESSBAR_AFTER_LOAD_FINISH_ACTION");//节目缓存完成/失败
		// Registered here and unregistered in onPause; the two must stay paired, since
		// unregistering a receiver that is not registered throws IllegalArgumentException.
		getActivity().registerReceiver(receiver, filter);
	}

	@Override
	public void onPause() {
		super.onPause();
		ToastAlone.cancelToast();
		getActivity().unregisterReceiver(receiver);
	}
	
	
	  /**
	   * Message codes for the handler: a first or repeated fetch, a tap on a grid item, and a
	   * redraw of the playing cell.
	   */
	  private final int DISPLAY_DATA = 100, UPDATE_PLAY_ITEM = 500, CLICK_ITEM = 200;
	  /*消息处理者*/
	  private Handler handler = new Handler(){
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case DISPLAY_DATA:
					yourMusciAycTask  = new YourMusciAycTask(getActivity(),true);
					// Page 0 with 20 rows; the task gets true here, where pull refreshes pass
					// false.
					yourMusciAycTask.execute(getArguments().getString("audit"),"0", "20");
					break;
				case CLICK_ITEM:
					BaseFragment newFragment = new PlayListUI();
					newFragment.setFragmentInterface(mBaseFragmentIf);
					Bundle bundle = new Bundle();
					// msg.arg1 is read as an adapter position; the program's id and the whole bean
					// are passed to PlayListUI.
					bundle.putString("program_id", adapter.getItem(msg.arg1).program_id);
					bundle.putSerializable("data", adapter.getItem(msg.arg1));
					newFragment.setArguments(bundle);
					mBaseFragmentIf.startFragment(newFragment);
					break;
				case UPDATE_PLAY_ITEM:
					// A delayed update can arrive after the fragment is leaving or detached, so
					// both cases are checked before the activity is used.
					if(!AuditProgramUI.this.isRemoving() && getActivity() != null){
						// When the player exists but is not playing, the highlighted cell is
						// cleared, the spinner flag is dropped and the play position is reset to
						// -1.
						if(((MainActivity)(getActivity())).getAudioPlayerView() != null && !((MainActivity)(getActivity())).getAudioPlayerView().isPlay()){
							adapter.setIsProgressBarVisible(false);
							updateItemAtPlayPosition(adapter.getPlayPosition(),false);
							adapter.setPlayPosition(-1);
							return;
						}
						// The id of the program now playing is read from shared preferences and
						// mapped to its adapter position.
						int position = adapter.getPlayProgram(SharedPreferencesUtil.getInstance(getActivity()).getString("play_now_program_id"));
						// The old cell is cleared and the loading flag is re-read only when the
						// position changes; the current cell is redrawn either way.
						if(position != adapter.getPlayPosition()){
							updateItemAtPlayPosition(adapter.getPlayPosition(),false);
							adapter.setPlayPosition(position);
							adapter.setIsProgressBarVisible(sptPreferencesUtil.getBoolean("PLAY_LIST_IS_LOADING", false));
						}
						updateItemAtPlayPosition(adapter.getPlayPosition(),true);
					}

					break;

				}
			}
		};
		
		 private BroadcastReceiver receiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					if((intent != null && intent.getAction() != null && intent.getAction().equals("LAVA_RECOVER_PLAY_STATE_AFTER_PLAY_FAILURE"))
							||intent.getAction().equals("DISSMISS_PROGRESSBAR_AFTER_LOAD_FINISH_ACTION")
							||intent.getAction().equals("LAVA_PLAY_ACTION")){
						// Nothing to mark when the grid is empty.
						if(adapter.getCount() == 0){
							return ;
						}
						handler.removeMessages(UPDATE_PLAY_ITEM);
						// Removing before posting collapses a burst of broadcasts into one update,
						// run 200 ms after the last one.
						handler.sendEmptyMessageDelayed(UPDATE_PLAY_ITEM,200);
					}
				}
			};
			
			private void updateItemAtPlayPosition(int selectSmallPosition, boolean isPlay){
				// Grid children exist only for visible cells, so the adapter position is shifted
				// by the first visible one: with first visible 6, position 8 is child 2.
				int position = lanbeliaWaterView.getAdapterView().getFirstVisiblePosition();
				View view = lanbeliaWaterView.getAdapterView().getChildAt(selectSmallPosition - position);
				// Off-screen positions, including -1, give an index out of range, and getChildAt
				// returns null for those, so nothing is changed.
				if(view != null){
					// A playing cell shows either the spinner or the ring, chosen by the adapter's
					// loading flag, plus the bottom overlay; a cell that is not playing hides all
					// three.
					if(isPlay){
						if(adapter != null){
							if(adapter.getIsProgressBarVisible()){
								((ImageView)view.findViewById(R.id.your_program_play_ring)).setVisibility(View.GONE);
								((ProgressBar)view.findViewById(R.id.your_program_play_progressbar)).setVisibility(View.VISIBLE);
							}else{
								((ImageView)view.findViewById(R.id.your_program_play_ring)).setVisibility(View.VISIBLE);
								((ProgressBar)view.findViewById(R.id.your_program_play_progressbar)).setVisibility(View.GONE);
							}
						}
						((ImageView)view.findViewById(R.id.your_program_mengban_bottom)).setVisibility(View.VISIBLE);
					}else{
						((ImageView)view.findViewById(R.id.your_program_play_ring)).setVisibility(View.GONE);
						((ImageView)view.findViewById(R.id.your_program_mengban_bottom)).setVisibility(View.GONE);
						((ProgressBar)view.findViewById(R.id.your_program_play_progressbar)).setVisibility(View.GONE);
					}
				}
			}
	/**
	 * 个人节目单ui的获取
	 * 
	 * 
	 */
		private class YourMusciAycTask extends 
		LanbeliaAsyncTask<String, Long , ProgramList> {

			
			/**
			 * Cancelling the dialog also ends the pull-refresh animation, which would otherwise
			 * stay until onPostExecute.
			 */
			public YourMusciAycTask(Activity activity,boolean isshow) {
				super(activity, new DialogInterface.OnCancelListener() {
					
					@Override
					public void onCancel(DialogInterface dialog) {
						lanbeliaWaterView.onRefreshComplete();
					}
				}, true, true, isshow, "数据加载");
			}
			
			@Override
			protected ProgramList doInBackground(
					String... params) {
				ProgramList musiclist = null;
				try {
					// A task that is already cancelled skips the request and returns null.
					if (!this.isCancelled()) {
						musiclist = LanbeliaNetLib.getInstance(taskContext).
								getlistAuditPrograms(params[0], params[1], params[2]);
						if(params[1].equals("0") && musiclist != null && musiclist.result != null && musiclist.result.getInfoSuccess()){
							currentAriticlePage = 0;//下拉刷新时，检测到成功就清零
						}
						// Each non-null program gets its download state filled in before the list
						// reaches the main thread.
						if(musiclist != null && musiclist.lists != null && musiclist.lists.size() > 0){
							int size = musiclist.lists.size();
							for(int i = 0 ;i<size ;i++){
								ProgramBean programBean = musiclist.lists.get(i);
								if(programBean == null){
									continue;
								}
								TorvoFenUtil.queryProgramDownloadState(taskContext, programBean);
							}
						}
					}
				} catch (IOException e) {
					e.printStackTrace();
					// Each failure type stores its own message in errorStr for onPostExecute;
					// musiclist stays null unless the failure came after the fetch, such as during
					// a download state lookup.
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
				// A currentAriticlePage of 0 marks the rows as a first page, whether they come
				// from the first load or from a pull-down.
				if (result != null && result.result != null && result.result.getInfoSuccess()) {
					adapter.addItem(result.lists,currentAriticlePage == 0 ? true : false);
				// Integer division: total 45 gives 2, total 40 gives 1 and total 0 gives -1.
				totalAritclePageCount = (result.total + 19) / 20 - 1;
				if (result.lists != null && result.lists.size() > 0) {
					// The page advances only when rows came back.
					currentAriticlePage++;
				}
				// New rows may include the program that is now playing, so its cell is redrawn at
				// once.
				if(adapter.getCount() != 0){
					handler.removeMessages(UPDATE_PLAY_ITEM);
					handler.sendEmptyMessage(UPDATE_PLAY_ITEM);
				}
				}else if(result != null && result.result != null && result.result.isLoginOut()){
					// A reply flagged as logged out is broadcast instead of shown.
					taskContext.sendBroadcast(new Intent("FORCE_USER_LOGINOUT_ACTION"));
				} else {
					// Other failures show the network-off message first; otherwise the error text
					// is shown only when errorStr is set, and nothing is shown if it is not.
					boolean netState = PublicUtils.isNetworkAvailable(taskContext);
					if (!netState) {
						showToastMessage("当前网络不可用，请链接网络！", getActivity());
						} else {
							if (!TextUtils.isEmpty(errorStr)) {
								showToastMessage(errorStr, getActivity());
							}
					}
				}
			}
		}

		@Override
		public void onStart() {
			super.onStart();
			if (reloadOnStart) {
				reloadOnStart = false;
				// Restarts a load that onStop cut short, again with the dialog-showing first load.
				handler.sendEmptyMessage(DISPLAY_DATA);
			}
		}

		@Override
		public void onStop() {
			super.onStop();
			// Closes the dialog and cancels the running task so that nothing keeps running once
			// the fragment is stopped. A load cut off before any row came is restarted in onStart,
			// since the kept view does not post DISPLAY_DATA again.
			if(yourMusciAycTask != null){
				// For example, stopping during the first load leaves the adapter empty and the
				// task unfinished, so the flag becomes true; once any row is shown it stays false.
				reloadOnStart = adapter.getCount() == 0 && yourMusciAycTask.getStatus() != android.os.AsyncTask.Status.FINISHED;
				yourMusciAycTask.closeDialog();
				yourMusciAycTask.cancel(true);
				yourMusciAycTask = null;
			}
		}
		
		/**
		 * rootView is kept here, so the next onCreateView reattaches the same view together with
		 * its adapter and paging state.
		 */
		@Override
		public void onDestroyView() {
			super.onDestroyView();
		}
		
		@Override
		public void onDestroy() {
			super.onDestroy();
		}
}
