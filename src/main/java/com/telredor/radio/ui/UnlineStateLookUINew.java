/*
 * Shows the current user's offline downloads as two tabbed lists, finished and in progress, and
 * lets the user pause or resume every in-progress download at once. Each refresh runs
 * UnlineStateLookUIAyncTask, which loads both lists from the download database, marks the item the
 * download helper is working on, and hands the lists to the two adapters on the UI thread. A
 * broadcast receiver, registered in onCreateView and unregistered in onDestroyView, turns
 * download, cancel, failure and connectivity events into progress updates, row removals or full
 * reloads. The shared preference flag ALL_DOWNLOAD_PAUSE, read with a default of true, holds the
 * global pause state that the header label, the click handler and the network banner all follow.
 */
package com.telredor.radio.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanbelia.utils.PublicUtils;
import com.lanbelia.utils.ToastAlone;
import com.torvofen.download.DownloadHelper;
import com.torvofen.download.MyDBController;
import com.torvofen.download.bean.DownloadProgram;
import com.telredor.radio.BaseFragment;
import com.telredor.radio.LavaApplication;
import com.telredor.radio.R;
import com.telredor.radio.adapter.UnlineStateLookAdapter;
import com.telredor.radio.db.LanbeliaDB;
import com.telredor.radio.net.LanbeliaAsyncTask;

import java.util.ArrayList;
import java.util.Iterator;

public class UnlineStateLookUINew extends BaseFragment implements View.OnClickListener{

	private View rootView;
	private LinearLayout unline_downloaded_ll;
	private LinearLayout unline_downloading_ll;
	private ListView unline_state_downloaded_listview;
	private ListView unline_state_downloading_listview;
	private TextView tv_downloaded_head,no_network_text ,tv_downloading_head;
	private UnlineStateLookAdapter adapter_downloaded;
	private UnlineStateLookAdapter adapter_downloading;
	
	private DownloadHelper helper;
	private MyDBController dbCtrl;
	
	private ConnectivityManager mConnectivityManager;
	private NetworkInfo networkInfo;
	
	/**
	 * Remembers which tab the user chose, so initTital can restore that tab each time the title
	 * bar is set up again; true means the finished tab.
	 */
	private boolean showFlag = true;
	
	/**
	 * Last snapshot published by the loader task; list holds in-progress programs and listDone
	 * holds finished ones. Both stay null until the first load completes, which
	 * showUnlineDownloading allows for.
	 */
	private ArrayList<DownloadProgram> list;
	private ArrayList<DownloadProgram> listDone;

	@Override
	public void initTital(RelativeLayout tital, RelativeLayout left,
			ImageView iv_tital, TextView tv_tital, Button bt_right,
			TextView mainTextTV) {
		// Hides the shared title bar and shows this screen's own header, then selects the tab
		// saved in showFlag.
		tital.setVisibility(View.GONE);
		rel_unline_head.setVisibility(View.VISIBLE);
		if (showFlag) {
			showUnlineFinish();
		}else {
			showUnlineDownloading();
		}
		
		left_device_layout.setOnClickListener(this);
		tv_unline_finish.setOnClickListener(this);
		tv_unline_loading.setOnClickListener(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		// The inflated view is kept across view recreation; on reuse it must first be detached
		// from its old parent, or adding it to the new container would fail.
		if(rootView==null){
			rootView = inflater.inflate(R.layout.unline_state_look_layout, container,false);
			findView();
			setListener();
			
		}else{
			if(rootView.getParent()!=null){
				((ViewGroup)rootView.getParent()).removeView(rootView);
			}
		}
		// Registered on every view creation and paired with the unregister in onDestroyView, so
		// each registration is undone when the view goes away.
		IntentFilter filter = new IntentFilter();
		filter.addAction("REFRESH_DOWNLOAD_PROGRESS");
		filter.addAction("PROGRAM_FINISH_DOWNLOAD");
		filter.addAction(LavaApplication.DOWNLOAD_COMPLETE_ALL);
		filter.addAction("CANCEL_DOWNLOAD");
		filter.addAction("SYNC_DOWNLOAD");
		filter.addAction("CURRENT_ID");
		filter.addAction("NO_IN_SYNC");
		filter.addAction("FAILED_DOWNLOAD");
		filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		getActivity().registerReceiver(receiver, filter);
		
		// A failure here only prints the trace; the loader task tries again to fetch the helper
		// when it is still null.
		try {
			helper = ((MainActivity)getActivity()).getPerpareDatService().getDownloadHelper();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		initData();
		return rootView;
	}
	
	/**
	 * Creates fresh adapters on every view creation, so rows shown before a recreation are dropped
	 * until the background load fills them again.
	 */
	private void initData(){
		adapter_downloaded =new UnlineStateLookAdapter(getActivity());
		adapter_downloading =new UnlineStateLookAdapter(getActivity());
		unline_state_downloaded_listview.setAdapter(adapter_downloaded);
		unline_state_downloading_listview.setAdapter(adapter_downloading);
		
		dbCtrl = MyDBController.getInstance(getActivity(), new LanbeliaDB(getActivity()).getLanbeliaDBOpenHelper());

		// A stored false means downloads are running, so the header shows the pause label; a
		// missing or true value shows the downloading label.
		if (!sptPreferencesUtil.getBoolean("ALL_DOWNLOAD_PAUSE", true)) {
			tv_downloading_head.setText(R.string.unline_pause);
		}else {
			tv_downloading_head.setText(R.string.unline_downloading);
		}
		
		new UnlineStateLookUIAyncTask(getActivity()).execute();
	}
	
	private void setListener(){
		tv_downloaded_head.setOnClickListener(this);
		tv_downloading_head.setOnClickListener(this);
	}

	private void findView(){
		no_network_text = (TextView) rootView.findViewById(R.id.no_network_text);
		unline_downloaded_ll = (LinearLayout) rootView.findViewById(R.id.unline_downloaded_ll);
		unline_downloading_ll = (LinearLayout) rootView.findViewById(R.id.unline_downloading_ll);
		unline_state_downloaded_listview = (ListView) rootView.findViewById(R.id.unline_state_downloaded_listview);
		unline_state_downloading_listview = (ListView) rootView.findViewById(R.id.unline_state_downloading_listview);
		tv_downloaded_head = (TextView) rootView.findViewById(R.id.tv_downloaded_head);
		tv_downloading_head = (TextView) rootView.findViewById(R.id.tv_downloading_head);
	}

	@Override
	public void hideSoftKeyBoard() {
		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_device_layout:
			if (getActivity()!=null) {
				((MainActivity)getActivity()).toggle();
			}
			break;
		case R.id.tv_unline_finish:
			showFlag = true;
			showUnlineFinish();
			break;
		case R.id.tv_unline_loading:
			showFlag = false;
			showUnlineDownloading();
			break;
		case R.id.tv_downloaded_head:
			Intent intent = new Intent("PLAY_UNLINE_ACTION");
			intent.putExtra("user_id", sptPreferencesUtil.getString("user_id",""));
			intent.putExtra("isUnline", true);
			getActivity().sendBroadcast(intent);
			break;
		case R.id.tv_downloading_head:
			// Without a network, the toggle is refused with a toast and the stored pause state is
			// left unchanged.
			if (!PublicUtils.isNetworkAvailable(getActivity())) {
				ToastAlone.showToast(getActivity(), "离线已暂停，接入WIFI后开始", 0);
				return;
			}
			// Flips the global pause flag and the header label first, then posts the helper call
			// so it runs after this click returns. Resuming starts every download, while pausing
			// also reloads both lists so each row's state matches.
			if (sptPreferencesUtil.getBoolean("ALL_DOWNLOAD_PAUSE", true)) {
				tv_downloading_head.setText(R.string.unline_pause);
				sptPreferencesUtil.setBoolean("ALL_DOWNLOAD_PAUSE", false);
				new Handler().post(new Runnable() {
					@Override
					public void run() {
						helper.startAllDownload();
						//设置全部暂停为假
						sptPreferencesUtil.setBoolean("ALL_DOWNLOAD_PAUSE", false);
					}
				});
			}else {
				//设置为全部暂停
				tv_downloading_head.setText(R.string.unline_downloading);
				sptPreferencesUtil.setBoolean("ALL_DOWNLOAD_PAUSE", true);
				new Handler().post(new Runnable() {
					@Override
					public void run() {
						helper.pauseAll();
						new UnlineStateLookUIAyncTask(getActivity()).execute();
					}
				});
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Its list fields shadow the fragment's fields, so a running load never touches the snapshot
	 * that is on screen; onPostExecute copies them over on the UI thread.
	 */
	private class UnlineStateLookUIAyncTask extends LanbeliaAsyncTask<String, Long, Boolean>{

		private ArrayList<DownloadProgram> list;
		private ArrayList<DownloadProgram> listDone;

		public UnlineStateLookUIAyncTask(Activity activity) {
			super(activity, null, true, true, false, "加载数据...");
		}

		@Override
		protected Boolean doInBackground(String... params) {
			// Both queries use the stored user_id, so only that user's programs are listed.
			list = dbCtrl.queryDownloadingList(sptPreferencesUtil.getString("user_id"));
			listDone = dbCtrl.getdownloadedListNew(sptPreferencesUtil.getString("user_id"));
			// If the helper still cannot be obtained, the task returns the lists as queried and
			// skips the subscription sync and the current-download marking.
			try {
				if(helper ==null){
					helper = ((MainActivity)getActivity()).getPerpareDatService().getDownloadHelper();
				}
			} catch (Exception e) {
				e.printStackTrace();
				return true;
			}
			// When the user has nothing stored at all, the helper is asked for the subscription
			// list and the database is queried again; presumably this fills the tables on first
			// use.
			if(list.size()==0&&listDone.size()==0){
				helper.getSubscribeList();
				list = dbCtrl.queryDownloadingList(sptPreferencesUtil.getString("user_id"));
				listDone = dbCtrl.getdownloadedListNew(sptPreferencesUtil.getString("user_id"));
			}
			// Marks only the program the helper reports as current as downloading and clears the
			// flag on every other row, so a stale flag from an earlier load cannot remain.
			for(Iterator<DownloadProgram> iterator = list.listIterator();iterator.hasNext();){
				 DownloadProgram playProgram = iterator.next();
				 if(helper.isCurrentDownload(playProgram.getProgram_id())){
					 playProgram.setIsDownloading(true);
				 }else{
					 playProgram.setIsDownloading(false);
				 }
			}
			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			// The result is true on every path of doInBackground, so the adapters are always
			// refreshed.
			if (result) {
				UnlineStateLookUINew.this.list = list;
				UnlineStateLookUINew.this.listDone = listDone;
				//finish off download
				adapter_downloaded.setDataList(listDone);
				adapter_downloaded.notifyDataSetChanged();
				// A header is set INVISIBLE rather than GONE when its list is empty, so the layout
				// keeps its space.
				if (listDone.size() == 0) {
					tv_downloaded_head.setVisibility(View.INVISIBLE);
				}else {
					tv_downloaded_head.setVisibility(View.VISIBLE);
				} 
				
				//off line download
				adapter_downloading.setDataList(list);
				adapter_downloading.notifyDataSetChanged();
				if (list.size() == 0) {
					tv_downloading_head.setVisibility(View.INVISIBLE);
				}else {
					tv_downloading_head.setVisibility(View.VISIBLE);
				} 
			}
		}
	}
	
	private void showUnlineDownloading() {
		tv_unline_finish.setBackgroundResource(R.color.unline_color_white);
		if (getActivity()!=null) {
			tv_unline_finish.setTextColor(getActivity().getResources().getColor(R.color.unline_color_black));
			tv_unline_loading.setBackgroundResource(R.color.unline_color_black);
			tv_unline_loading.setTextColor(getActivity().getResources().getColor(R.color.unline_color_white));
		}
		unline_downloaded_ll.setVisibility(View.GONE);
		unline_downloading_ll.setVisibility(View.VISIBLE);
		
		if (sptPreferencesUtil.getBoolean("ALL_DOWNLOAD_PAUSE", true)) {
			tv_downloading_head.setText(R.string.unline_downloading);
		}else {
			tv_downloading_head.setText(R.string.unline_pause);
		}
		// Hides the in-progress panel while no snapshot is loaded or the snapshot is empty, even
		// though the tab is selected.
		if (list == null || list.size() == 0) {
			unline_downloading_ll.setVisibility(View.INVISIBLE);
		}
	}
	
	private void showUnlineFinish() {
		tv_unline_finish.setBackgroundResource(R.color.unline_color_black);
		if (getActivity()!=null) {
			tv_unline_finish.setTextColor(getActivity().getResources().getColor(R.color.unline_color_white));
			tv_unline_loading.setBackgroundResource(R.color.unline_color_white);
			tv_unline_loading.setTextColor(getActivity().getResources().getColor(R.color.unline_color_black));
		}
		unline_downloaded_ll.setVisibility(View.VISIBLE);
		unline_downloading_ll.setVisibility(View.GONE);
	}
	
	/**
	 * Redraws a single row instead of the whole list. The adapter position is changed into a child
	 * index among the visible rows; with the first visible row at 3, position 5 maps to child 2.
	 * Positions above the first visible row are skipped.
	 */
	protected void updateView(int position) {
		int visiblePosition=unline_state_downloading_listview.getFirstVisiblePosition();
		if(position-visiblePosition>=0){
			View view=unline_state_downloading_listview.getChildAt(position-visiblePosition);
			adapter_downloading.updateView(view,position);
		}
	}
	
	/**
	 * right is visible 
	 * wrong is gone
	 * @param isVisible
	 */
	private void no_network_display(boolean isVisible){
		if (isVisible) {
			String type = PublicUtils.getNetType(getActivity());
			// The banner is shown only when downloads are not globally paused and there is no
			// connection, or the connection is not wifi while IS_3G_SYNC is off. For example, a
			// mobile connection with IS_3G_SYNC off and ALL_DOWNLOAD_PAUSE false shows it.
			if (TextUtils.isEmpty(type) || (!type.equals("wifi") && (!sptPreferencesUtil.getBoolean("IS_3G_SYNC", false)))) {
				if (!sptPreferencesUtil.getBoolean("ALL_DOWNLOAD_PAUSE", true)) {
					no_network_text.setVisibility(View.VISIBLE);
				}else {
					no_network_text.setVisibility(View.GONE);
				}
			}else {
				no_network_text.setVisibility(View.GONE);
			}
		}else {
			no_network_text.setVisibility(View.GONE);
		}
		
	}
	
	private BroadcastReceiver receiver = new BroadcastReceiver(){
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null) {
				String action = intent.getAction();
				if (!TextUtils.isEmpty(action)) {
					if (action.equals("REFRESH_DOWNLOAD_PROGRESS")) {
						String program_id = intent.getStringExtra("Program_Id");
						int pro = intent.getIntExtra("Progress", 0);
						// The adapter returns the row position for the program id, or -1 when that
						// program is not in the in-progress list, in which case nothing is
						// redrawn.
						int position = adapter_downloading.setProgramDownloadProgress(program_id,pro);
						if (position!=-1) {
							updateView(position);
						}
					}else if (action.equals(LavaApplication.DOWNLOAD_COMPLETE_ALL)) {
						//下载全部完成
						new UnlineStateLookUIAyncTask(getActivity()).execute();
					}else if (action.equals("CANCEL_DOWNLOAD")) {
						//删除下载中的某项列表
						String program_id = intent.getStringExtra("Program_Id");
						// A cancelled id is removed from both adapters, since the program may sit
						// in either list, and each header is hidden once its list becomes empty.
						adapter_downloading.removeItem(program_id);
						if (adapter_downloading.getCount() == 0) {
							tv_downloading_head.setVisibility(View.INVISIBLE);
						}else {
							tv_downloading_head.setVisibility(View.VISIBLE);
						}
						//删除下载完成的某项列表
						adapter_downloaded.removeItem(program_id);
						if (adapter_downloaded.getCount() == 0) {
							tv_downloaded_head.setVisibility(View.INVISIBLE);
						}else {
							tv_downloaded_head.setVisibility(View.VISIBLE);
						}
					}else if (action.equals("PROGRAM_FINISH_DOWNLOAD")) {
						//单个节目下载完成
						new UnlineStateLookUIAyncTask(getActivity()).execute();
					}else if (action.equals("NO_IN_SYNC")) {
						//断网
						if (!sptPreferencesUtil.getBoolean("ALL_DOWNLOAD_PAUSE", true)) {
							// Reacts only while downloads are running: it shows the banner and,
							// when the service is available, marks every in-progress row as paused
							// on a later UI pass.
							no_network_display(true);
							if(((MainActivity)getActivity()).getPerpareDatService()!=null){
								new Handler().post(new Runnable() {
									@Override
									public void run() {
										adapter_downloading.isPauseAllDownload(true);
									}
								});
							}
						}
					}else if (intent != null && intent.getAction().equals("FAILED_DOWNLOAD")) {
						// A failed download sets the global pause flag and changes the header
						// label to match, which is only needed when downloads were running.
						if (!sptPreferencesUtil.getBoolean("ALL_DOWNLOAD_PAUSE", true)) {
							sptPreferencesUtil.setBoolean("ALL_DOWNLOAD_PAUSE", true);
							tv_downloading_head.setText(R.string.unline_downloading);
						}
					}else if (action.equals("SYNC_DOWNLOAD")) {
						//开启同步离线包下载
						new UnlineStateLookUIAyncTask(getActivity()).execute();
					}else if (action.equals("CURRENT_ID")) {
						//当前下载的节目
						new UnlineStateLookUIAyncTask(getActivity()).execute();
					}else if (intent != null && intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
						// Only loss of connectivity is handled: no active network or an
						// unavailable one shows the banner, marks rows paused and reloads. A
						// restored connection does nothing in this receiver.
						mConnectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
						networkInfo = mConnectivityManager.getActiveNetworkInfo();
						if (networkInfo == null || !networkInfo.isAvailable()) {
							no_network_display(true);
							if(((MainActivity)getActivity()).getPerpareDatService()!=null){
								new Handler().post(new Runnable() {
									@Override
									public void run() {
										adapter_downloading.isPauseAllDownload(true);
										new UnlineStateLookUIAyncTask(getActivity()).execute();
									}
								});
							}
						}
					}
				}
			}
		}
	};
	
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Matches the register call in onCreateView; without it the receiver would still get
		// broadcasts after the view and its adapters were gone.
		getActivity().unregisterReceiver(receiver);
	}
}
