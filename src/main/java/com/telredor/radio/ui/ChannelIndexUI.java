/*
 * Shows a pull-to-refresh grid of programs, either one channel's list when the arguments carry a
 * channel_id or the featured list when they don't, and starts playback when an item is tapped.
 * Network loads run in ChannelIndexAyncTask, which pages 21 programs at a time and shares the page
 * counters with the pull listeners. Tapping an item goes through the handler: it either opens
 * PlayListUI or fetches the program in AudioPlayerLoadPlayDataAyncTask and then broadcasts a play
 * or VIP-guide request. A BroadcastReceiver registered in onCreateView and removed in onDestroy
 * keeps the play highlight, favourites, edits and download states of the visible items in step
 * with the rest of the app.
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
import android.widget.Toast;

import com.lanbelia.utils.MyEasyTracker;
import com.lanbelia.utils.PublicUtils;
import com.lanbelia.utils.SharedPreferencesUtil;
import com.lanbelia.utils.ToastAlone;
import com.torvofen.view.pullrefreshview.PullToRefreshBase;
import com.torvofen.view.pullrefreshview.PushToRefreshGridView;
import com.telredor.radio.BaseFragment;
import com.telredor.radio.LavaApplication;
import com.telredor.radio.R;
import com.telredor.radio.adapter.ChannelIndexAdapter;
import com.telredor.radio.bean.AlbumDetail;
import com.telredor.radio.bean.ProgramBean;
import com.telredor.radio.bean.ProgramDetailBean;
import com.telredor.radio.bean.ProgramList;
import com.telredor.radio.net.LanbeliaAsyncTask;
import com.telredor.radio.net.LanbeliaNetLib;
import com.telredor.radio.utils.LavaItemLogic;
import com.telredor.radio.utils.TorvoFenUtil;
import com.telredor.radio.view.AudioPlayerView;
import com.telredor.radio.view.LavaItemDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;

/**首页 -- 精品节目
 * */
public class ChannelIndexUI extends BaseFragment implements View.OnClickListener{
	
	protected final String TAG="ChannelIndexUi"; 
	
	// 主界面GridView
	private PushToRefreshGridView mGridview;
	private View rootView;
    private TextView tv_play_all;  //播放全部
    private Button right;
        
	/**
	 * Holds every loaded program. It also tracks the playing position, and its rows post
	 * CLICK_ITEM and LONG_CLICK_ITEM to the handler, with the item position in arg1.
	 */
	private ChannelIndexAdapter adapter;
	/**
	 * The task most recently started by a refresh or by REQUEST_DATA; onStop cancels it and sets
	 * it to null.
	 */
	private ChannelIndexAyncTask channelIndexAyncTask;
	/**
	 * Set in onStop when the first page never arrived, so that onStart asks for it again.
	 */
	private boolean reloadOnStart = false;

	/**
	 * Handler message codes; the adapter rows and the receiver post them too, so the values must
	 * stay distinct.
	 */
	private final int REQUEST_DATA=2;
	private final int CLICK_ITEM=3; // 单击ITEM
	private final int PLAY_ALL_CLICK=4; // 播放全部
	private final int UPDATE_PLAY_ITEM=200;
	private final int LONG_CLICK_ITEM = 10;

	/**
	 * Next page index to request, counting from zero; it is reset to 0 when a page-0 request
	 * succeeds and bumped after each non-empty page.
	 */
	private int currentAriticlePage=0;
	/**
	 * Index of the last page, derived from the server's total in onPostExecute.
	 */
	private int totalAritclePageCount=0;
	/**
	 * Program built from the tapped item; addJudgeVip reads it once the fetch task finishes.
	 */
	private ProgramDetailBean detail; // 播放节目
	/**
	 * Taken from the arguments; "LeftMenuUI" changes the title bar button and the tracked screen
	 * name.
	 */
	private String from_page="";
	private LavaItemLogic lavaItemLogic=null;
	
	/**
	 * All list, playback and highlight changes run here on the main thread, whether they come from
	 * item taps, the receiver, the lifecycle callbacks or the load tasks.
	 */
	private Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case REQUEST_DATA: // 查询节目单
				// An empty or missing channel_id chooses type 2 (featured list, no channel
				// parameter) instead of type 1 (channel list).
				String channel_id = "";
				if(getArguments() != null)channel_id = getArguments().getString("channel_id");
				channelIndexAyncTask = new ChannelIndexAyncTask(getActivity(), true,TextUtils.isEmpty(channel_id) ? 2 : 1);
				// Both branches ask for page "0" with a size of 21; type 1 puts the channel id
				// first, so the page is the second parameter.
				if(channelIndexAyncTask.getType() == 1)channelIndexAyncTask.execute(channel_id,"0",String.valueOf(21));
				else if(channelIndexAyncTask.getType() == 2)channelIndexAyncTask.execute("0",String.valueOf(21));
				break;
			case PLAY_ALL_CLICK:
				Bundle bd = ChannelIndexUI.this.getArguments();
				// Without arguments nothing is broadcast and no event is logged.
				if(bd!=null){
				if(TextUtils.isEmpty(bd.getString("channel_id"))){
					Intent intent=new Intent("PLAY_BOUTIQUE_ACTION"); //精品节目全部播放
					getActivity().sendBroadcast(intent);
				}else{
					Intent intent=new Intent("PLAY_CHANNEL_ACTION"); // 频道节目全部播放
					intent.putExtra("channel_id",bd.getString("channel_id"));
					intent.putExtra("channel_name",bd.getString("channel_name"));
					getActivity().sendBroadcast(intent);
				}
				// Logs an analytics event and turns sequential play off for play-all.
				HashMap<String, String> params = new HashMap<String, String>();
	    		params.put("play", "channel");
	    		MobclickAgent.onEvent(getActivity(), "a-play-all",params);
	    		// Cleared here, while a single-item tap sets it to true.
	    		LavaApplication.isSequence = false;
				}
				break;
			case CLICK_ITEM://点击播放 播放列表
				//播放模式为顺序播放
    			LavaApplication.isSequence = true;
				int position = msg.arg1;
				// The adapter's data ends with empty placeholder entries; only positions before
				// them are real programs. For example, 21 entries with 3 placeholders accept
				// positions 0 to 17.
				if(position < (adapter.getAllData().size()-adapter.getEmptyCount())){ //默认节目播放
					// When the "pri_create_program" preference is "1", a tap opens the program's
					// play list page instead of playing it, and the return skips the playback code
					// below.
					if(!TextUtils.isEmpty(sptPreferencesUtil.getString("pri_create_program")) && sptPreferencesUtil.getString("pri_create_program").equals("1")){
						BaseFragment fragment = new PlayListUI();
						fragment.setFragmentInterface(mBaseFragmentIf);
						Bundle args=new Bundle();
				     	args.putString("program_id", adapter.getAllData().get(position).program_id);
				     	args.putString("channel_id", getArguments() != null ? getArguments().getString("channel_id") : "");
					    args.putSerializable("data",adapter.getAllData().get(position));
						fragment.setArguments(args);
						// Falls back to the hosting MainActivity when no fragment interface was
						// set.
						if(mBaseFragmentIf != null){
							mBaseFragmentIf.startFragment(fragment);
						}else{
							((MainActivity)getActivity()).startFragment(fragment);
						}
						return;
					}
					
					// Only the id, VIP level, name and picture are copied; the rest of the detail
					// comes from the fetch task.
					detail = new ProgramDetailBean();
					detail.programBean=new ProgramBean();
					detail.programBean.program_id=adapter.getAllData().get(position).program_id;
					detail.programBean.vip_level=adapter.getAllData().get(position).vip_level;
					detail.programBean.program_name=adapter.getAllData().get(position).program_name; 
					detail.programBean.pic_url=adapter.getAllData().get(position).pic_url; 

					// Published globally so that the COMMON_USER_VIP_AUTHORITY broadcast can
					// re-run the VIP check for this program later.
					LavaApplication.detail=detail;
				    AudioPlayerView audioPlayerView = ((MainActivity)getActivity()).getAudioPlayerView();
				    if(audioPlayerView != null){
			    	   //当前播放器中含有当前点击的节目，不去加载
				    	boolean flag=audioPlayerView.hasPlayObjectInPlayList(detail);
					   if(!flag){
						    // The leading "1" picks the fetch-program branch in the task's
						    // doInBackground.
						    new AudioPlayerLoadPlayDataAyncTask(getActivity()).execute("1",detail.programBean.program_id,getArguments() != null?getArguments().getString("channel_id"):"");
				    		// Must be set before the highlight update below, because
				    		// updateItemAtPlayPosition reads this flag to show the spinner instead
				    		// of the play ring.
				    		SharedPreferencesUtil.getInstance(getActivity()).setBoolean("PLAY_LIST_IS_LOADING", true);//标记为加载中...
				    		// Clears the old row before moving the play position, so that two rows
				    		// are never marked at the same time.
				    		updateItemAtPlayPosition(adapter.getPlayPosition(),false);
				    		adapter.setPlayPosition(position);
				    		updateItemAtPlayPosition(adapter.getPlayPosition(),true);
					   }
				    }
				}
				break;
			case LONG_CLICK_ITEM:
				longClick(msg.arg1);
				break;
			case UPDATE_PLAY_ITEM://更新到正在播放的项
				// Posted messages may arrive after the fragment has detached; in that case there
				// is no activity to read the player from.
				if(isRemoving() || getActivity() == null)return;
				//播放器当前没有在播放
				if(getActivity() != null && ((MainActivity)getActivity()).getAudioPlayerView() != null && !((MainActivity)getActivity()).getAudioPlayerView().isPlay()){
					adapter.setIsProgressBarVisible(false);
					updateItemAtPlayPosition(adapter.getPlayPosition(), false);
					adapter.setPlayPosition(-1);
					return;
				}
				// Finds the playing program's position from the id stored in preferences; the
				// result may be -1, and then no on-screen row matches.
				int pos = adapter.getPlayProgram(SharedPreferencesUtil.getInstance(getActivity()).getString("play_now_program_id"));
				if(pos != adapter.getPlayPosition()){
					updateItemAtPlayPosition(adapter.getPlayPosition(), false);
					adapter.setPlayPosition(pos);
					// The spinner state follows the shared loading flag, which is set on a tap and
					// cleared when the fetch fails.
					adapter.setIsProgressBarVisible(sptPreferencesUtil.getBoolean("PLAY_LIST_IS_LOADING",false));
				}
				// Runs even when the position is unchanged, so that a row switches from spinner to
				// play ring once loading ends.
				updateItemAtPlayPosition(adapter.getPlayPosition(),true);
				break;
			default:
				break;
			}
		};
	};
	
	/**
	 * 显示返回按钮
	 */
	@Override
	public void initTital(RelativeLayout title_layout,
			RelativeLayout left, ImageView left_back, TextView left_lava,
			Button right,TextView titalTV) {
		// Opened from the left menu, the screen shows the menu icon in place of the back arrow.
		if(from_page.equals("LeftMenuUI")){
			left_lava.setVisibility(View.VISIBLE);
			left_back.setVisibility(View.INVISIBLE);
		}else{
			left_lava.setVisibility(View.INVISIBLE);
			left_back.setVisibility(View.VISIBLE);
		}
		// Uses the channel name as the title, or the featured title when there are no arguments or
		// no name.
		if(getArguments() != null){
			if(getArguments().getString("channel_name") != null){
				titalTV.setText(getArguments().getString("channel_name"));
			}else{
				titalTV.setText("精品节目");
			}
		}else{
			titalTV.setText("精品节目");
		}
		titalTV.setVisibility(View.VISIBLE);
		right.setVisibility(View.INVISIBLE);
		// Kept hidden but stored so the fragment can reach the title bar's right button later.
		this.right=right;
	}
	
	@Override
	public void hideSoftKeyBoard() {
		
	}
	
	@Override
	public void onClick(View v) {
		v.getId();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is cached across view recreation, so the receiver, adapter and first
		// request are set up only once per fragment instance.
		if(rootView == null){
			rootView = inflater.inflate(R.layout.ui_channel_index, container,false);
		    findView();
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction("EDIT_PROGRAM_ACTION");
			intentFilter.addAction("DISSMISS_PROGRESSBAR_AFTER_LOAD_FINISH_ACTION");
			intentFilter.addAction("COLLECT_ACTION");
			intentFilter.addAction("LAVA_RECOVER_PLAY_STATE_AFTER_PLAY_FAILURE");//播放失败
			intentFilter.addAction("PROGRAM_FINISH_DOWNLOAD");
			intentFilter.addAction("CANCEL_DOWNLOAD");
			intentFilter.addAction("FAILED_DOWNLOAD");
			intentFilter.addAction("SYNC_DOWNLOAD");
			intentFilter.addAction("CURRENT_ID");
			intentFilter.addAction("PAUSE_DOWNLOAD");
			intentFilter.addAction("NO_IN_SYNC");
			intentFilter.addAction("LAVA_PLAY_ACTION");
			intentFilter.addAction("COMMON_USER_VIP_AUTHORITY");
			getActivity().registerReceiver(receiver, intentFilter);
			initData();
			setListener();
			// Delayed by 200 ms before the first request is posted.
			handler.sendEmptyMessageDelayed(REQUEST_DATA, 200);
		}else{
			// A reused view still attached to its old container must be detached first, because
			// Android refuses to add a view that already has a parent.
			if(rootView.getParent() != null)((ViewGroup)rootView.getParent()).removeView(rootView);
		}
		return rootView;
	}
	
	private void findView(){
		mGridview = (PushToRefreshGridView)rootView.findViewById(R.id.ui_channel_online_index_gridview); // 精品节目
	}
	
	private void initData(){
		// Turned off, so the fragment instance is not kept across configuration changes.
		setRetainInstance(false);
		Bundle bd = getArguments();
		adapter=new ChannelIndexAdapter(getActivity());
		adapter.setHasPingdao(true);
		adapter.setIsBottomLineVisible(false);
		adapter.setHandler(handler);
		// Adds the header view before the adapter is attached to the grid.
		adapter.setHeaderView();
		mGridview.getAdapterView().setAdapter(adapter);
		from_page = (bd != null && !TextUtils.isEmpty(bd.getString("from_page"))) ? bd.getString("from_page") : "";
	}
	
	/**更新收藏状态*/
	private void updateItemAtPosition(int position,boolean isCollect){
		// Turns an adapter position into a child index of the grid: position 10 with the first
		// visible row at 6 gives child 4. Rows scrolled off screen give null and are left as they
		// are.
		int visiblePosition=mGridview.getAdapterView().getFirstVisiblePosition();
		View view=mGridview.getAdapterView().getChildAt(position-visiblePosition);
		// Views without a play_ring are not program rows and are skipped.
		if(view==null || view.findViewById(R.id.play_ring)==null)return;
		
		if(isCollect){ //收藏
			((ImageView)view.findViewById(R.id.dingyue_duigou)).setBackgroundResource(com.telredor.radio.R.drawable.check_arrow);
			((ImageView)view.findViewById(R.id.dingyue_duigou)).setVisibility(View.VISIBLE);
			((ImageView)view.findViewById(R.id.program_mengban)).setVisibility(View.VISIBLE);
		}else{
			((ImageView)view.findViewById(R.id.dingyue_duigou)).setVisibility(View.GONE);
			((ImageView)view.findViewById(R.id.program_mengban)).setVisibility(View.GONE);
		}
	}
	
	/**更新播放正在播放的项*/
	private void updateItemAtPlayPosition(int position,boolean isPlay){
		// Uses the same position-to-child mapping as updateItemAtPosition, so only rows currently
		// on screen change here.
		int visiblePosition=mGridview.getAdapterView().getFirstVisiblePosition();
		View view=mGridview.getAdapterView().getChildAt(position-visiblePosition);
		if(view==null || view.findViewById(R.id.play_ring)==null)return;
		
		if(isPlay){ //正在播放
			// While the play list is loading, the row shows the progress bar; once loaded, it
			// shows the play ring. The adapter is told either way so that it draws the same state
			// when rows are rebound.
			if(SharedPreferencesUtil.getInstance(getActivity()).getBoolean("PLAY_LIST_IS_LOADING",false)){
				((ProgressBar)view.findViewById(R.id.item_center_plaza_progressbar)).setVisibility(View.VISIBLE); //显示加载
				((ImageView)view.findViewById(R.id.play_ring)).setVisibility(View.GONE); 
				adapter.setIsProgressBarVisible(true);
			}else{
				((ProgressBar)view.findViewById(R.id.item_center_plaza_progressbar)).setVisibility(View.GONE);
				((ImageView)view.findViewById(R.id.play_ring)).setVisibility(View.VISIBLE); 
				adapter.setIsProgressBarVisible(false);
			}
			((ImageView)view.findViewById(R.id.program_mengban_bottom)).setVisibility(View.VISIBLE);
		}else{
			((ImageView)view.findViewById(R.id.play_ring)).setVisibility(View.GONE); 
			((ImageView)view.findViewById(R.id.program_mengban_bottom)).setVisibility(View.GONE);
			((ProgressBar)view.findViewById(R.id.item_center_plaza_progressbar)).setVisibility(View.GONE);
			adapter.setIsProgressBarVisible(false);
		}
	}
	
	private void setListener(){
		// Neither pull shows the loading dialog (isshow is false), unlike the first load through
		// REQUEST_DATA.
		mGridview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
			@Override
			public void onPullDownToRefresh() {
				String channel_id = getArguments() != null ? getArguments().getString("channel_id") : "";
				channelIndexAyncTask = new ChannelIndexAyncTask(getActivity(), false,TextUtils.isEmpty(channel_id) ? 2 : 1);
				// Pull-down always asks for page "0"; after success doInBackground resets the page
				// counter, and the new page goes to the adapter with the first-page flag set.
				if(channelIndexAyncTask.getType() == 1)channelIndexAyncTask.execute(channel_id, "0",String.valueOf(21));
				else if(channelIndexAyncTask.getType() == 2)channelIndexAyncTask.execute("0",String.valueOf(21));
			}

			@Override
			public void onPullUpToRefresh() {
				// With total 45 the last index is 2. After the first load the counter is 1, so
				// pulls fetch page 1 and then page 2. At 3 the counter exceeds 2, and the toast
				// shows instead.
				if(currentAriticlePage<=totalAritclePageCount){
					String channel_id = getArguments() != null ? getArguments().getString("channel_id") : "";
					channelIndexAyncTask = new ChannelIndexAyncTask(getActivity(), false,TextUtils.isEmpty(channel_id) ? 2 : 1);
					if(channelIndexAyncTask.getType() == 1)channelIndexAyncTask.execute(channel_id, currentAriticlePage+"", String.valueOf(21));
					else if(channelIndexAyncTask.getType() == 2)channelIndexAyncTask.execute(currentAriticlePage+"", String.valueOf(21));
				}
				else{
					showToastMessage("没有可加载的数据", getActivity());
					// Ends the pull animation here, since no task will do it.
					mGridview.onRefreshComplete();
				}
			}

		});
	}
	
	/**
	 * Loads one page of programs; the type chosen at construction picks the channel or the
	 * featured request and fixes where the page number sits in the parameters.
	 */
	private class ChannelIndexAyncTask extends LanbeliaAsyncTask<String, Long,ProgramList>{

		int type=0;
		@Override
		protected void onPostExecute(final ProgramList result) {
			super.onPostExecute(result);
			// Ends the pull animation whatever the outcome.
			mGridview.onRefreshComplete();
			if(result != null && result.result != null && result.result.getInfoSuccess()){ //请求数据成功
			    // The second argument is true only when this is page 0, either on first load or
			    // after a pull-down reset.
			    adapter.addItem(result.lists, currentAriticlePage == 0);
			    // An empty page leaves the counters alone, so the next pull-up asks for the same
			    // page again.
			    if(result.lists != null && result.lists.size() > 0){
			        // Integer division gives the last page index; subtracting 1 first means a
			        // total of exactly 42 gives index 1, not 2.
			        totalAritclePageCount = (result.total - 1)/21;
			        currentAriticlePage ++;
			        // Re-marks the playing row, since new rows may now contain it.
			        handler.sendEmptyMessage(UPDATE_PLAY_ITEM);
			    }
				
			}else if(result != null && result.result != null && result.result.isLoginOut()){ //被迫退出
				// A logged-out response only broadcasts the forced logout; no list change and no
				// toast.
				taskContext.sendBroadcast(new Intent("FORCE_USER_LOGINOUT_ACTION"));
			}else{
				try{
					// Shows the message set in doInBackground, and adds a second toast when the
					// device has no network.
					if(!TextUtils.isEmpty(errorStr)) Toast.makeText(taskContext, errorStr, Toast.LENGTH_SHORT).show();
					boolean isConnect = PublicUtils.isNetworkAvailable(taskContext);
			  	    if(!isConnect)Toast.makeText(taskContext, "当前网络不可用，请链接网络！", Toast.LENGTH_SHORT).show();
				}catch(Exception e){e.printStackTrace();}
			}
			super.onPostExecute(result);
		}

		public ChannelIndexAyncTask(Activity context,boolean isshow,int type) {
			// Cancelling the loading dialog also stops the pull animation, which would otherwise
			// keep spinning.
			super(context, new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					mGridview.onRefreshComplete();
				}
			}, true, true,isshow, "加载数据");
			this.type=type;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		
		public int getType(){
			return type;
		}

		@Override
		protected ProgramList doInBackground(String... params) {
			ProgramList result=null;
			try {
				// A task cancelled before it starts skips the request and returns null, which
				// onPostExecute handles as a failure.
				if(!isCancelled()){
				    if(type==1)
					   result = LanbeliaNetLib.getInstance(taskContext).getProgramListOfChannel(params[0],params[1],params[2]);
				    else if(type==2)
				    	result = LanbeliaNetLib.getInstance(taskContext).getProgramListOfCenter(params[0],params[1]);
				    
				    // 页码参数：type 1 为第二个参数，type 2 为第一个参数
				    if((type==2 ? params[0] : params[1]).equals("0") && result != null&& result.result != null && result.result.getInfoSuccess())currentAriticlePage =0; //下拉刷新,置为0第一页
				    // Looks up each program's local download state before the list reaches the
				    // adapter.
				    if(result != null){
				    	int len = result.lists.size();
				    	for(int i=0;i<len;i++){
				    		ProgramBean temp = result.lists.get(i);
				    		if(temp != null) TorvoFenUtil.queryProgramDownloadState(taskContext, temp);
				    	}
				    }
				}
			} catch (IOException e) {
				e.printStackTrace();
				// Each failure leaves result null and sets errorStr from string resources, or from
				// a fixed message when no context or resources exist; onPostExecute shows it.
				if(taskContext!=null && taskContext.getResources()!=null)
				    errorStr = taskContext.getResources().getString(R.string.exception_network);
				else
					errorStr="网络请求错误";
			} catch (TimeoutException e) {
				e.printStackTrace();
				if(taskContext!=null && taskContext.getResources()!=null)
			        errorStr=taskContext.getResources().getString(R.string.exception_timeout);
				else
					errorStr="连接超时，网络不给力";
			} catch (JSONException e) {
				if(taskContext!=null && taskContext.getResources()!=null)
			  	    errorStr=taskContext.getResources().getString(R.string.exception_json); //Json解析错误
				else
					errorStr="服务器返回数据有误";
			} catch (Exception e) {
				if(taskContext!=null && taskContext.getResources()!=null)
			        errorStr=taskContext.getResources().getString(R.string.exception_general);
				else
					errorStr="网络请求错误";
			}
			return result;
		}
	}
	
	/**
	 * Fetches one program's play data. A successful fetch goes to addJudgeVip; a failure clears
	 * the loading state.
	 */
	private class AudioPlayerLoadPlayDataAyncTask extends LanbeliaAsyncTask<String, Long, Boolean>{
        AlbumDetail albumDetail;
        ProgramDetailBean programDetailBean;
        String song_id;
        int type = 0;
        boolean isNeedPlay=true;
        boolean isUpdateDataReLogin = false;
        
        @Override
		protected void onPreExecute() {
			super.onPreExecute();
		}	
        
        public AudioPlayerLoadPlayDataAyncTask(Activity context) {
            // Shows no dialog and no message.
            super(context,null,true, true, false, "");
        }

        @Override
    	protected Boolean doInBackground(String... params) {
    		// params[0] selects the action; only "1" (fetch by program id in params[1]) does
    		// anything, and any other value returns false.
    		type = Integer.parseInt(params[0]);
        	try {
        		switch (type) {
				case 1:
				    programDetailBean=LanbeliaNetLib.getInstance(taskContext).getPlayProgram(params[1]);
				    return true;
				}
			} catch (IOException e) {
				e.printStackTrace();
				errorStr=taskContext.getResources().getString(R.string.exception_network);
			}catch (TimeoutException e) {
				e.printStackTrace();
				errorStr=taskContext.getResources().getString(R.string.exception_timeout);
			}catch (JSONException e) {
				e.printStackTrace();
				errorStr=taskContext.getResources().getString(R.string.exception_network);
			}catch (Exception e) {
				e.printStackTrace();
				errorStr=taskContext.getResources().getString(R.string.exception_general);
			}
    		return false;
    	}
    
    	@Override
    	protected void onPostExecute(Boolean result) {
    		super.onPostExecute(result);
    		try{
    		// Passes the fragment's detail field, the one set by the last tap, to the VIP check.
    		if(result){
    			switch (type) {
				case 1:
					addJudgeVip(detail);
					break;
				}
    		  }else{
    			// Clearing the loading flag before UPDATE_PLAY_ITEM lets the handler replace the
    			// spinner on the tapped row.
    			SharedPreferencesUtil.getInstance(taskContext).setBoolean("PLAY_LIST_IS_LOADING", false);
    			if(!TextUtils.isEmpty(errorStr)) Toast.makeText(taskContext, errorStr, Toast.LENGTH_SHORT).show();
    			handler.sendEmptyMessage(UPDATE_PLAY_ITEM);
    		  }
    		}catch(Exception e){e.printStackTrace();}
    	}
    }
	
	/**判断用户是否有vip权限再决定是否弹出vip引导页*/
	private void addJudgeVip(ProgramDetailBean detail){
		try{
		// Non-VIP users tapping a VIP-level program get a LAVA_PLAY_ACTION broadcast with status
		// 11 and the VIP guide screen. All other cases broadcast PLAY_PROGRAM_NOPLAYLIST_ACTION
		// with the program and channel ids.
		if(!TorvoFenUtil.isUserVip(getActivity())){
			if(detail.programBean.isVipLevel()){//当前需要vip播放权限
				Intent intent=new Intent("LAVA_PLAY_ACTION"); // VIP跳转
				intent.putExtra("from_page", "BottomPlayer"); 
				intent.putExtra("status", 11); 
				getActivity().sendBroadcast(intent);
				String channel_id = getArguments() != null ? getArguments().getString("channel_id") : "";
				VipGuideActivity.startVipGuideActivity(getActivity(),detail.programBean.program_id,channel_id,detail.programBean.pic_url,detail.programBean.program_name);
			}else{//无vip权限限制
				Intent intent=new Intent("PLAY_PROGRAM_NOPLAYLIST_ACTION");
			 	intent.putExtra("program_id", detail.programBean.program_id); 
			 	intent.putExtra("channel_id", getArguments() != null ? getArguments().getString("channel_id") : ""); 
				getActivity().sendBroadcast(intent);
			}
		}else{
			Intent intent=new Intent("PLAY_PROGRAM_NOPLAYLIST_ACTION");
		 	intent.putExtra("program_id", detail.programBean.program_id); 
		 	intent.putExtra("channel_id", getArguments() != null ? getArguments().getString("channel_id") : ""); 
	    	getActivity().sendBroadcast(intent);
		}
	  }catch(Exception e){e.printStackTrace();}
	}
	
	/**
	 * Every branch below updates adapter data or rows in place, so the list follows edits,
	 * favourites, downloads and playback that happen elsewhere in the app.
	 */
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Copies the edited fields into the first item with the same program id and redraws;
			// later duplicates are left unchanged.
			if(intent != null && intent.getAction().equals("EDIT_PROGRAM_ACTION")){
				ProgramBean bean = (ProgramBean) intent.getSerializableExtra("data");
				Iterator<ProgramBean> items = adapter.getAllData().listIterator();
				if(items != null && bean != null){
					while(items.hasNext()){
					    ProgramBean temp = items.next();
					    if(temp != null && temp.program_id.equals(bean.program_id)){
					   	    temp.program_name = bean.program_name;
					   	    temp.pic_url = bean.pic_url;
					   	    temp.channels = bean.channels;
					   	    temp.channelStr = bean.channelStr;
					   	    temp.status = bean.status;
					   	    temp.program_desc = bean.program_desc;
					   	    temp.audit_status = bean.audit_status;
						    adapter.notifyDataSetChanged();
						    break;
					    }
					}
				}
			}else if(intent != null && intent.getAction().equals("COLLECT_ACTION")){//收藏成功
				// Only program favourites are handled; -1 means the program is not in this list.
				if(intent.getStringExtra("type").equals("program")){
					int position = adapter.getPlayProgram(intent.getStringExtra("id"));
					if(position != -1){
						if(intent.getBooleanExtra("is_collect", false)){
							adapter.getItem(position).fav = 1;
							updateItemAtPosition(position,true);
						}else{
							adapter.getItem(position).fav = 0;
							updateItemAtPosition(position,false);
						}
					}
				}
			}

			else if(intent != null && intent.getAction().equals("PROGRAM_FINISH_DOWNLOAD")){//下载完成之后 需要刷新本地状态
				// Download broadcasts map to item states: finished gives "DOWNLOADED", current
				// gives "DOWNLOADING", cancelled or failed gives "", and paused or synced gives
				// "PAUSE".
				String program_id = intent.getStringExtra("Program_Id");
				adapter.updateItemDownloadState(program_id, "DOWNLOADED");
			}else if(intent != null && intent.getAction().equals("CURRENT_ID")){//当前正在下载
				String program_id = intent.getStringExtra("Program_Id");
				adapter.updateItemDownloadState(program_id, "DOWNLOADING");
			}else if(intent != null && (intent.getAction().equals("CANCEL_DOWNLOAD")|| intent.getAction().equals("FAILED_DOWNLOAD"))){//取消下载或者下载失败
				String program_id = intent.getStringExtra("Program_Id");
				adapter.updateItemDownloadState(program_id, "");
			}else if(intent != null && (intent.getAction().equals("NO_IN_SYNC")|| intent.getAction().equals("PAUSE_DOWNLOAD")||intent.getAction().equals("SYNC_DOWNLOAD"))){//暂停下载 断网
				if(!intent.getAction().equals("NO_IN_SYNC")){
					String program_id = intent.getStringExtra("Program_Id");
					adapter.updateItemDownloadState(program_id, "PAUSE");
				}else{
					if(adapter != null && adapter.getCount() != 0){
						// Losing sync carries no program id, so every item still downloading is
						// switched to paused.
						adapter.updateAllDataDownloadState("DOWNLOADING", "PAUSE");
					}
				}
			}else if((intent != null && intent.getAction()!= null && intent.getAction().equals("LAVA_RECOVER_PLAY_STATE_AFTER_PLAY_FAILURE"))
					||intent.getAction().equals("DISSMISS_PROGRESSBAR_AFTER_LOAD_FINISH_ACTION")||intent.getAction().equals("LAVA_PLAY_ACTION")){
				if(adapter != null && adapter.getCount() != 0){//更新正在播放的项
					// Playback changes refresh the highlight after 200 ms, and only when items are
					// loaded.
					handler.sendEmptyMessageDelayed(UPDATE_PLAY_ITEM, 200);
				}
			}else if(intent != null && intent.getAction() != null && intent.getAction().equals("COMMON_USER_VIP_AUTHORITY")){
				// Repeats the VIP check with the globally stored program from the last tap.
				addJudgeVip(LavaApplication.detail);
			}
		}
	};
	
	/**长按 单条操作*/
	private void longClick(int p) {
		// The dialog and the logic object reference each other, and the globals mark the
		// long-pressed program for them.
		LavaItemDialog lavaItemDialog = new LavaItemDialog(getActivity());
		LavaItemLogic lavaItemLogic = new LavaItemLogic(getActivity());
		lavaItemDialog.setLavaItemLogic(lavaItemLogic);
		lavaItemLogic.setLavaItemDialog(lavaItemDialog);
		LavaApplication.UNLINE_LONG_CLICK = true;
		LavaApplication.unline_current_Program = adapter.getAllData().get(p);
		lavaItemLogic.setData(adapter.getAllData().get(p), "tv_show", p, null);
		lavaItemLogic.setLavaItemDialogCallBack(new LavaItemLogic.LavaItemDialogCallBack() {
			@Override
			public void itemCallBack(LavaItemLogic.LavaItemAcitonType actionType,
					Object bean, int position) {
				// Only the recommend action is copied back into the list item; all other actions
				// leave the item unchanged.
				switch (actionType) {
				case LAVA_RECOMMEND:
					adapter.getAllData().get(position).recommend = ((ProgramBean)bean).recommend;
					break;
				}
			}
		});
		lavaItemDialog.show();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The tracked screen name depends on how the fragment was opened.
		if(from_page.equals("LeftMenuUI"))
		    MyEasyTracker.getTracker(getActivity()).sendView(getString(R.string.CenterPlazaUI));
		else 
			MyEasyTracker.getTracker(getActivity()).sendView(getString(R.string.ChannelIndexUi));
		
		if(adapter.getCount() != 0){
			// Drops any pending highlight update first, so resuming produces one immediate refresh
			// instead of queuing duplicates.
			handler.removeMessages(UPDATE_PLAY_ITEM);
			handler.sendEmptyMessage(UPDATE_PLAY_ITEM);
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Hides any pending single-instance toast when the screen goes away.
		ToastAlone.cancelToast();
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// Cleared before posting, so one interrupted load triggers one retry.
		if(reloadOnStart){
			reloadOnStart = false;
			handler.sendEmptyMessage(REQUEST_DATA);
		}
	}
	
	@Override
	public void onStop() {
		super.onStop();
		if(channelIndexAyncTask != null){
			// 首次加载被中断时，onStart 重新请求（rootView 复用，不会再发 REQUEST_DATA）
			reloadOnStart = currentAriticlePage == 0 && channelIndexAyncTask.getStatus() != android.os.AsyncTask.Status.FINISHED;
			// Dismisses the loading dialog and cancels the request, so it can't deliver results or
			// a dialog to a stopped screen.
			channelIndexAyncTask.closeDialog();
			channelIndexAyncTask.cancel(true);
			channelIndexAyncTask = null;
		}
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The receiver was registered in onCreateView; setting it to null stops a repeat onDestroy
		// from unregistering it twice.
		if(receiver != null){
			try{
			   getActivity().unregisterReceiver(receiver);
			   receiver = null;
			}catch(Exception e){e.printStackTrace();}
		}
	}
	
}
