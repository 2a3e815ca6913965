/*
 * Shows keyword search results in one list that switches between four tabs: artists, albums, songs
 * and programs. currentIndex picks the tab, and the request type code sent to the network layer is
 * always currentIndex + 1. Each search, pull-down or pull-up starts a new SearchAynckTask and
 * stores it in searchAynckTask. Only that latest task may change the paging counters or the
 * adapters, so results from older tasks are dropped. Item taps come back through the handler as
 * CLICK_ITEM messages and are routed by the tab that is active at that moment.
 */
package com.telredor.radio.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanbelia.utils.MyEasyTracker;
import com.lanbelia.utils.PublicUtils;
import com.lanbelia.utils.SharedPreferencesUtil;
import com.lanbelia.utils.ToastAlone;
import com.torvofen.view.pullrefreshview.PullToRefreshBase;
import com.torvofen.view.pullrefreshview.PullToRefreshLanbeliaWaterView;
import com.telredor.radio.BaseFragment;
import com.telredor.radio.R;
import com.telredor.radio.adapter.SearchResultAdapter;
import com.telredor.radio.bean.AlbumBean;
import com.telredor.radio.bean.AlbumBeanList;
import com.telredor.radio.bean.AlbumDetail;
import com.telredor.radio.bean.ArtistBean;
import com.telredor.radio.bean.ArtistBeanList;
import com.telredor.radio.bean.BaseBean;
import com.telredor.radio.bean.ProgramBean;
import com.telredor.radio.bean.ProgramDetailBean;
import com.telredor.radio.bean.ProgramList;
import com.telredor.radio.bean.SongBean;
import com.telredor.radio.bean.SongBeanList;
import com.telredor.radio.net.LanbeliaAsyncTask;
import com.telredor.radio.net.LanbeliaNetLib;
import com.telredor.radio.view.LeftEditText;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;

/**
 * The fragment is the click listener for the four tab layouts, the delete icon and the cancel
 * button; onClick tells them apart by view id.
 */
public class SearchResultUI extends BaseFragment implements View.OnClickListener{
	private View rootView;
	private LeftEditText search_editText;
	private PullToRefreshLanbeliaWaterView search_result_listview;
	private RelativeLayout search_song_layout,search_song_album_layout,search_artist_layout,tv_show_layout;
	private ImageView delete_imageView;
	private LinearLayout search_tab_layout;
	private Button cancle;
	private TextView search_none;
	private LanbeliaNetLib lanbeliaNetLib;
	private SearchAynckTask searchAynckTask;
	private SearchResultAdapter artist_adapter,song_adapter,song_album_adapter,tv_show_adapter;
	private int currentIndex=2;// 0 artist, 1 album, 2 song, 3 program
	/**
	 * Only onResume reads and clears this flag, and it triggers no other work.
	 */
	private boolean isFrist=true;
	/**
	 * Index of the next page to request; it is shared by all four tabs and reset to 0 only when a
	 * page-0 request of the current task succeeds.
	 */
	private int currentAriticlePage=0;
	/**
	 * Highest page index the server can return for the active tab, computed as (total - 1) / 20
	 * after each non-empty page.
	 */
	private int totalAritclePageCount=0;
	protected final String TAG="SearchResultUI";
	/**
	 * Message code for an item tap; arg1 carries the position in the adapter of the current tab.
	 */
	private final int CLICK_ITEM=100;
	/**
	 * All four adapters get this handler in setData. Each position is read from the adapter that
	 * matches currentIndex when the message arrives, not the adapter that sent it.
	 */
	private Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
			case CLICK_ITEM:
				 // On the song tab, a tap hands the SongBean straight to the player view of
				 // MainActivity and opens the bottom drawer, so this fragment must be hosted by
				 // MainActivity.
				 if(currentIndex==2) {
			        	SongBean song=(SongBean) song_adapter.getItem(msg.arg1);
			        	((MainActivity) getActivity()).getAudioPlayerView()
						.setPlayerData(song, 0, true);
						((MainActivity) getActivity()).openBottomDrawable(true, true);
				    }else if(currentIndex==0){
				    	SearchResultArtistItemDetailView detailView=new SearchResultArtistItemDetailView();
						Bundle bundle=new Bundle();
						bundle.putString("artist_id",((ArtistBean)artist_adapter.getItem(msg.arg1)).artist_id);
						// The English artist name is preferred; zh_name is used only when en_name
						// is null or empty.
						if(!TextUtils.isEmpty(((ArtistBean)artist_adapter.getItem(msg.arg1)).en_name)) {
							bundle.putString("artist_name",((ArtistBean)artist_adapter.getItem(msg.arg1)).en_name);
						}else {
							bundle.putString("artist_name",((ArtistBean)artist_adapter.getItem(msg.arg1)).zh_name);
						}
						detailView.setFragmentInterface(mBaseFragmentIf);
						detailView.setArguments(bundle);
						mBaseFragmentIf.startFragment(detailView);
				    }else if(currentIndex==1){
						// The preference "pri_create_program" picks the behaviour: if it is
						// missing or anything other than "1", tapping an album plays it by
						// broadcast; if it is "1", the album's playlist screen opens instead.
						if (TextUtils.isEmpty(sptPreferencesUtil
								.getString("pri_create_program")) 
								|| !sptPreferencesUtil.getString("pri_create_program").equals("1")) {
							if(song_album_adapter.getItem(msg.arg1)!=null) {
								AlbumDetail albumDetail = new AlbumDetail();
								albumDetail.salbum_id = ((AlbumBean) song_album_adapter
										.getItem(msg.arg1)).salbum_id;
								
								// An AlbumDetail with only salbum_id set is built just to ask the
								// player whether it already holds this album. The broadcast is
								// sent only when it does not, so a second tap does nothing.
								if (!((MainActivity) getActivity())
										.getAudioPlayerView().hasPlayObjectInPlayList(
												albumDetail)) {
									Intent intent = new Intent(
											"PLAY_ALBUM_NOPLAYLIST_ACTION");
									intent.putExtra("album_id", albumDetail.salbum_id);
									getActivity().sendBroadcast(intent);
								}
							}
						} else {
							AlbumOrShowPlayListUI albumOrShowPlayListUI=new AlbumOrShowPlayListUI();
							albumOrShowPlayListUI.setFragmentInterface(mBaseFragmentIf);
							if(song_album_adapter.getItem(msg.arg1)!=null) {
								Bundle bundle=new Bundle();
								bundle.putString("artist_id",
										((AlbumBean)song_album_adapter.getItem(msg.arg1)).salbum_id);
								if(!TextUtils.isEmpty(((AlbumBean)song_album_adapter.getItem(msg.arg1)).salbum_name))
								bundle.putString("album_name",((AlbumBean)song_album_adapter.getItem(msg.arg1)).salbum_name);
								if(!TextUtils.isEmpty(((AlbumBean)song_album_adapter.getItem(msg.arg1)).artist_name))
								bundle.putString("artist_name",((AlbumBean)song_album_adapter.getItem(msg.arg1)).artist_name);
								if(!TextUtils.isEmpty(((AlbumBean)song_album_adapter.getItem(msg.arg1)).pic_url))
								bundle.putString("pic_url",((AlbumBean)song_album_adapter.getItem(msg.arg1)).pic_url);
								
								albumOrShowPlayListUI.setArguments(bundle);
							}
							mBaseFragmentIf.startFragment(albumOrShowPlayListUI);
						}
						
				    }else if(currentIndex==3){
				    	if (TextUtils.isEmpty(sptPreferencesUtil
								.getString("pri_create_program")) 
								|| !sptPreferencesUtil.getString("pri_create_program").equals("1")) {
				    		// In program mode, while the IS_PLAY_IN_AD_MODEL flag is true, a tap
				    		// on a program does nothing at all.
				    		if(!SharedPreferencesUtil.getInstance(getActivity()).getBoolean("IS_PLAY_IN_AD_MODEL",false)){
				    			ProgramDetailBean program = new ProgramDetailBean();
				    			program.programBean = new ProgramBean();
				    			program.programBean.program_id = ((ProgramBean) tv_show_adapter
				    			.getItem(msg.arg1)).program_id;

				    			// As with albums, the play broadcast fires only when the player's
				    			// playlist does not already hold this program_id.
				    			if (!((MainActivity) getActivity())
				    					.getAudioPlayerView().hasPlayObjectInPlayList(
				    							program)) {
				    				Intent intent = new Intent(
				    						"PLAY_PROGRAM_NOPLAYLIST_ACTION");
				    				intent.putExtra("program_id",
				    						program.programBean.program_id);
				    				getActivity().sendBroadcast(intent);
				    			}
				    		}
						} else {
							PlayListUI paListUI=new PlayListUI();
							paListUI.setFragmentInterface(mBaseFragmentIf);
							if(tv_show_adapter.getItem(msg.arg1)!=null) {
								Bundle bundle=new Bundle();
								bundle.putString("program_id",
										((ProgramBean)tv_show_adapter.getItem(msg.arg1)).program_id);
								if(!TextUtils.isEmpty(((ProgramBean)tv_show_adapter.getItem(msg.arg1)).program_name))
								bundle.putString("program_name",((ProgramBean)tv_show_adapter.getItem(msg.arg1)).program_name);
								// putSerializable takes the whole ProgramBean, which compiles only
								// because ProgramBean is Serializable, so the next screen gets the
								// full bean and not just its id.
								bundle.putSerializable("data", ((ProgramBean)tv_show_adapter.getItem(msg.arg1)));
								paListUI.setArguments(bundle);
							}
							mBaseFragmentIf.startFragment(paListUI);
						}
				    
			        }	 
				 break;

			}
		}
		
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is kept across recreations, so findView, setListener and setData run
		// once per fragment instance, in that order. setData needs both the views and the
		// listeners to be in place.
		if(rootView==null){
			rootView=inflater.inflate(R.layout.search_result_layout, container,false);
			findView();		
			setListener();	
			setData();		
		}else{
			// A reused view may still be attached to its old container; it is detached first
			// because a View that has a parent cannot be added to another.
			if(rootView.getParent() != null){
				((ViewGroup)rootView.getParent()).removeView(rootView);
			}
		}
		return rootView;
	}
	private void findView() {
		search_artist_layout=(RelativeLayout) rootView.findViewById(R.id.serach_dj_artist);
		search_song_album_layout=(RelativeLayout) rootView.findViewById(R.id.serach_dj_album);
		search_song_layout=(RelativeLayout) rootView.findViewById(R.id.serach_dj_song);
		tv_show_layout=(RelativeLayout) rootView.findViewById(R.id.serach_dj_tv_show);
		search_result_listview=(PullToRefreshLanbeliaWaterView) rootView.findViewById(R.id.search_dj_listview);
		search_editText=(LeftEditText) rootView.findViewById(R.id.search_editText);
		delete_imageView=(ImageView) rootView.findViewById(R.id.search_delete_button);
		search_tab_layout=(LinearLayout) rootView.findViewById(R.id.search_result_tab_layout);
		cancle=(Button) rootView.findViewById(R.id.search_cancle);
		search_none=(TextView) rootView.findViewById(R.id.search_none_show);

	}
	/**
	 * The listener setup relies on findView having filled every view field; a missing view id in
	 * the layout would fail here.
	 */
	private void setListener() {		
		search_artist_layout.setOnClickListener(this);
		search_song_album_layout.setOnClickListener(this);
		search_song_layout.setOnClickListener(this);
		tv_show_layout.setOnClickListener(this);
		delete_imageView.setOnClickListener(this);
		cancle.setOnClickListener(this);
		search_editText.addTextChangedListener(new TextWatcher(){

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}

			@Override
			public void afterTextChanged(Editable s) {
				
			}
			
		});
		// This LeftEditText callback shows the delete icon when the field gains text and hides it
		// when the field becomes empty.
		search_editText.addFirstTextWatcher(new LeftEditText.EditTextWatcher() {
			
			@Override
			public void changeTohave() {
				delete_imageView.setVisibility(View.VISIBLE);
			}
			
			@Override
			public void changeToNon() {
				delete_imageView.setVisibility(View.GONE);
			}
		});
		
		// Any editor action starts a search, whatever actionId it carries, and returning true
		// consumes the event.
		search_editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
		    @Override
		    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		        search();
		        return true;
		    }
		}); 

		// Pull-down always reloads page 0 with page size 20 for the active tab. The tasks here
		// pass false where search() passes true, so the two kinds of request differ only in that
		// constructor flag.
		search_result_listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh() {
				searchAynckTask=new SearchAynckTask(getActivity(), false);
				switch(currentIndex){
				case 0:
					searchAynckTask.execute("1",search_editText.getText().toString().trim(),0+"",20+"");
					break;
				case 1:
					searchAynckTask.execute("2",search_editText.getText().toString().trim(),0+"",20+"");
					break;
				case 2:
					searchAynckTask.execute("3",search_editText.getText().toString().trim(),0+"",20+"");
					break;
				case 3:
					searchAynckTask.execute("4",search_editText.getText().toString().trim(),0+"",20+"");
					break;
				}
			}

			@Override
			public void onPullUpToRefresh() {	
				// Example: a first page with total 25 gives a count of 24/20 = 1 and moves the
				// page to 1, so one pull-up requests page 1. After it succeeds the page is 2,
				// which is greater than 1, so the next pull-up takes the else branch.
				if(currentAriticlePage<=totalAritclePageCount){
					switch(currentIndex){
					case 0:
						searchAynckTask=new SearchAynckTask(getActivity(), false);
						searchAynckTask.execute("1",search_editText.getText().toString().trim(),currentAriticlePage+"",20+"");
						break;
					case 1:
						searchAynckTask=new SearchAynckTask(getActivity(), false);
						searchAynckTask.execute("2",search_editText.getText().toString().trim(),currentAriticlePage+"",20+"");
						break;
					case 2:
						searchAynckTask=new SearchAynckTask(getActivity(), false);
						searchAynckTask.execute("3",search_editText.getText().toString().trim(),currentAriticlePage+"",20+"");
						break;
					case 3:
						searchAynckTask=new SearchAynckTask(getActivity(), false);
						searchAynckTask.execute("4",search_editText.getText().toString().trim(),currentAriticlePage+"",20+"");
						break;
					}
				}else{
					showToastMessage("\u6ca1\u6709\u53ef\u52a0\u8f7d\u7684\u6570\u636e", getActivity());
					// No task runs on this path, so the pull indicator has to be finished by hand
					// or it would keep spinning.
					search_result_listview.onRefreshComplete();
				}
				
			}

		});
	}
	/**
	 * setData needs fragment arguments; getArguments() returns null if none were set, and the
	 * getString call would then throw.
	 */
	private void setData() {
		lanbeliaNetLib = LanbeliaNetLib.getInstance(getActivity());
		artist_adapter=new SearchResultAdapter(getActivity(), 0);
		song_album_adapter=new SearchResultAdapter(getActivity(), 0);
		song_adapter=new SearchResultAdapter(getActivity(), 0);
		// Program results use adapter mode 1, while the other three tabs share mode 0.
		tv_show_adapter=new SearchResultAdapter(getActivity(), 1);
		artist_adapter.setHandler(handler);
		song_album_adapter.setHandler(handler);
		song_adapter.setHandler(handler);
		tv_show_adapter.setHandler(handler);
		// The adapter attached first follows the default currentIndex of 2, so the song list is
		// shown until a tab is tapped.
		switch(currentIndex){
		case 0:
			search_result_listview.getAdapterView().setAdapter(artist_adapter);
			break;
		case 1:
			search_result_listview.getAdapterView().setAdapter(song_album_adapter);
			break;
		case 2:
			search_result_listview.getAdapterView().setAdapter(song_adapter);
			break;
		case 3:
			search_result_listview.getAdapterView().setAdapter(tv_show_adapter);
			break;
		default: break;
		}
		// The keyword comes from the "keyword" argument. A search starts at once only when that
		// text is non-empty; otherwise the screen waits for an editor action.
		search_editText.setText(getArguments().getString("keyword"));
		if(!TextUtils.isEmpty(search_editText.getText().toString()))search();
	}
	
	
	@Override
	public void hideSoftKeyBoard() {

	}
	@Override
	public void initTital(RelativeLayout title_layout,
			RelativeLayout left,
			ImageView left_back, 
			TextView left_lava, 
			Button right,			
			TextView titalTV) {
		// This screen hides the shared title bar and tells MainActivity to drop its top margin,
		// because the search bar takes its place.
		title_layout.setVisibility(View.GONE);
		((MainActivity)getActivity()).marginTop(false);	
	}

	@Override
	public void onResume() {
		super.onResume();
		if(isFrist){
	
			isFrist=false;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// A toast still pending from this screen is cancelled so that it does not show over the
		// next screen.
		ToastAlone.cancelToast();
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.search_delete_button:
				search_editText.setText("");
				break;
			case R.id.search_cancle:
				// Cancel hides the keyboard, lets MainActivity toggle its layout, and scrolls the
				// list back to the top for the next time it is shown.
				PublicUtils.hideSoftInputMode(getActivity(), search_editText);
				((MainActivity)getActivity()).toggle();
				search_result_listview.getAdapterView().setSelection(0);
				break;
			case R.id.serach_dj_song:
				// setButtonBGNormal must run before currentIndex changes, because it uses the old
				// index to find which tab to restore.
				setButtonBGNormal();
				currentIndex=2;
				// Clearing first means the new tab starts empty until its page-0 result arrives.
				// That result resets currentAriticlePage to 0, so the adapter is filled as a first
				// page.
				song_adapter.clear();
				search_song_layout.setBackgroundResource(R.drawable.search_left_press);
				search_result_listview.getAdapterView().setSelection(0);
				if(song_adapter==null) {
					song_adapter=new SearchResultAdapter(getActivity(), 0);
					song_adapter.setHandler(handler);
				}
				search_result_listview.getAdapterView().setAdapter(song_adapter);
				search();
				break;
			case R.id.serach_dj_album:
				setButtonBGNormal();	
				currentIndex=1;
				song_album_adapter.clear();
				search_result_listview.getAdapterView().setSelection(0);
				search_song_album_layout.setBackgroundResource(R.drawable.search_middle_press);
				if(song_album_adapter==null) {
					song_album_adapter=new SearchResultAdapter(getActivity(), 0);
					song_album_adapter.setHandler(handler);
				}
				search_result_listview.getAdapterView().setAdapter(song_album_adapter);
				search();
				break;
			case R.id.serach_dj_artist:
				setButtonBGNormal();
				currentIndex=0;
				artist_adapter.clear();
				search_result_listview.getAdapterView().setSelection(0);
				search_artist_layout.setBackgroundResource(R.drawable.search_middle_press);
				search_result_listview.getAdapterView().setAdapter(artist_adapter);
				if(song_album_adapter==null) {
					artist_adapter=new SearchResultAdapter(getActivity(), 0);
					artist_adapter.setHandler(handler);
				}
				search();
				break;
			case R.id.serach_dj_tv_show:
				setButtonBGNormal();
				currentIndex=3;
				tv_show_adapter.clear();
				tv_show_layout.setBackgroundResource(R.drawable.search_right_press);
				search_result_listview.getAdapterView().setSelection(0);
				if(tv_show_adapter==null) {
					tv_show_adapter=new SearchResultAdapter(getActivity(), 1);
					tv_show_adapter.setHandler(handler);
				}
				search_result_listview.getAdapterView().setAdapter(tv_show_adapter);
				search();
				break;
		}
			
	}
	/**
	 * Restores the unpressed drawable of the selected tab: the song tab uses the left-edge shape,
	 * the program tab the right-edge shape, and artist and album the middle shape.
	 */
	private void setButtonBGNormal() {		
		switch(currentIndex){
		case 0:
			search_artist_layout.setBackgroundResource(R.drawable.search_middle);
			break;
		case 1:
			search_song_album_layout.setBackgroundResource(R.drawable.search_middle);
			break;
		case 2:
			search_song_layout.setBackgroundResource(R.drawable.search_left);
			break;
		case 3:
			tv_show_layout.setBackgroundResource(R.drawable.search_right);
			break;
		}
		
	}
	/**
	 * Every search logs a "click"/"search" event with the stored user id. It then always asks for
	 * page 0 with size 20 for the active tab, so a new keyword starts its paging over.
	 */
	public void search(){
		MyEasyTracker.getTracker(getActivity()).sendEvent("click", "search", sptPreferencesUtil.getString("user_id"),
				null);
		switch(currentIndex){
		case 0:
			// Each branch replaces searchAynckTask, so an older task that is still running sees in
			// onPostExecute that it is stale and drops its result.
			searchAynckTask=new SearchAynckTask(getActivity(), true);
			searchAynckTask.execute("1",search_editText.getText().toString().trim(),0+"",20+"");
			break;
		case 1:
			searchAynckTask=new SearchAynckTask(getActivity(), true);
			searchAynckTask.execute("2",search_editText.getText().toString().trim(),0+"",20+"");
			break;
		case 2:
			searchAynckTask=new SearchAynckTask(getActivity(), true);		
			searchAynckTask.execute("3",search_editText.getText().toString().trim(),0+"",20+"");
			break;
		case 3:
			searchAynckTask=new SearchAynckTask(getActivity(), true);
			searchAynckTask.execute("4",search_editText.getText().toString().trim(),0+"",20+"");
			break;
		}
	}
	
	/**
	 * Runs one search request in the background and applies the parsed result on the UI thread.
	 * The params are the type code "1" to "4", the keyword, the page index and the page size.
	 */
	private class SearchAynckTask extends LanbeliaAsyncTask<String,Long,Boolean>{
		/**
		 * Set from params[0] in doInBackground and read again in onPostExecute to choose which
		 * result field to apply.
		 */
		int type;
		ArtistBeanList artistBeanList=null;
		AlbumBeanList albumBeanList=null;
		SongBeanList songBeanList=null;
		ProgramList musicProgramList=null;

		/**
		 * The cancel listener ends the pull-to-refresh state when the progress dialog is
		 * dismissed. isshow is passed on with the progress text, and search() passes true where
		 * the pull handlers pass false.
		 */
		public SearchAynckTask(Activity activity,boolean isshow) {
			super(activity,new DialogInterface.OnCancelListener(){
				@Override
				public void onCancel(DialogInterface dialog) {
					search_result_listview.onRefreshComplete();
					
				}			
			}, true, true, isshow, "\u641c\u7d22\u4e2d...");
		}
		
		@Override
		protected Boolean doInBackground(String... params) {
			boolean isResult=false;
			// parseInt throws for a non-numeric code. That exception is raised before the try
			// block, so it is not caught here; every caller in this class passes "1" to "4".
			type=Integer.parseInt(params[0]);
			try {				
				switch(type){
				case 1:
					artistBeanList=lanbeliaNetLib.getSearchArtist(params[1], params[2], params[3]);
					// Resetting the page here, before onPostExecute runs, is what makes addItem
					// treat a page-0 result as a first page. The check searchAynckTask==this stops
					// a stale task from resetting the counter the current tab is using.
					if(params[2].equals("0")&&artistBeanList!=null&&artistBeanList.result!=null&&
					   artistBeanList.result.getInfoSuccess()&&searchAynckTask==this)currentAriticlePage=0;
						// This statement is outside the if above it, so isResult becomes true
						// whenever the network call returns without throwing, even when the server
						// reports failure.
						isResult=true;
					break;
				case 2:
					albumBeanList=lanbeliaNetLib.getSearchAlbum(params[1], params[2], params[3]);
					if(params[2].equals("0")&&albumBeanList!=null&&albumBeanList.result!=null&&
					   albumBeanList.result.getInfoSuccess()&&searchAynckTask==this)currentAriticlePage=0;
						isResult=true;			
					break;
				case 3:
					songBeanList=lanbeliaNetLib.getSearchSong(params[1], params[2], params[3]);
					if(params[2].equals("0")&&songBeanList!=null&&songBeanList.result!=null&&
					   songBeanList.result.getInfoSuccess()&&searchAynckTask==this)currentAriticlePage=0;
						isResult=true;			
					break;
				case 4:
					musicProgramList=lanbeliaNetLib.getSearchProgram(params[1], params[2], params[3]);
					if(params[2].equals("0")&&musicProgramList!=null&&musicProgramList.result!=null&&
							musicProgramList.result.getInfoSuccess()&&searchAynckTask==this)currentAriticlePage=0;
					isResult=true;
					break;
				}
			} catch (IOException e) {
				errorStr = taskContext.getResources().getString(
						R.string.exception_network);
			} catch (TimeoutException e) {
				errorStr = taskContext.getResources().getString(
						R.string.exception_timeout);
			} catch (JSONException e) {
				errorStr = taskContext.getResources().getString(
						R.string.exception_json);
			} catch (Exception e) {
				errorStr = taskContext.getResources().getString(
						R.string.exception_general);
			}
			return isResult;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			// The refresh indicator is ended before the staleness check, so a superseded task
			// still finishes the pull gesture it started.
			search_result_listview.onRefreshComplete();
			if (this != searchAynckTask) return;
			if (result) {
				switch(type){
				case 1:
					if (artistBeanList != null && artistBeanList.result!=null&&
							artistBeanList.result.getInfoSuccess()) {
						List<BaseBean> obj=new ArrayList<BaseBean>();
						obj.addAll(artistBeanList.artistList);
						// The second argument is true only when currentAriticlePage is 0, which
						// marks the batch as a first page rather than one appended to earlier
						// pages.
						artist_adapter.addItem(obj, currentAriticlePage == 0 ? true : false);
						// A non-empty page shows the list, updates the page bound and moves to the
						// next page. An empty later page changes nothing, so items loaded earlier
						// stay on screen.
						if(artistBeanList.artistList!=null&&artistBeanList.artistList.size()>0){
							search_none.setVisibility(View.GONE);
							search_result_listview.setVisibility(View.VISIBLE);
							// Example of the paging bound: with total = 45, the count is (45-1)/20 =
							// 2. Pages 0, 1 and 2 can be requested, and pull-up stops once
							// currentAriticlePage reaches 3. With total = 40 the count is 1.
							totalAritclePageCount=((artistBeanList.total-1)/20);
							currentAriticlePage++;
						}else if(currentAriticlePage==0){
							artist_adapter.clear();
							artist_adapter.notifyDataSetChanged();
							search_none.setVisibility(View.VISIBLE);
							search_result_listview.setVisibility(View.GONE);
						}	
					}else{					
						// When the server result reports a logout, a FORCE_USER_LOGINOUT_ACTION
						// broadcast is sent; any other failure from the server is silent.
						if(artistBeanList != null && artistBeanList.result!=null &&artistBeanList.result.isLoginOut()){
							taskContext.sendBroadcast(new Intent("FORCE_USER_LOGINOUT_ACTION"));
						}
					}
					break;
				case 2:
					if (albumBeanList != null&&albumBeanList.result!=null&&
							albumBeanList.result.getInfoSuccess()) {
						List<BaseBean> obj=new ArrayList<BaseBean>();
						// Album results arrive in a field named artistList, the same field name
						// that artist and song results use.
						obj.addAll(albumBeanList.artistList);
						song_album_adapter.addItem(obj,currentAriticlePage==0 ? true : false);
						if(albumBeanList.artistList!=null&&albumBeanList.artistList.size()>0){
							search_none.setVisibility(View.GONE);
							search_result_listview.setVisibility(View.VISIBLE);
							// Example: total 20 gives 19/20 = 0, so after page 0 the counter is 1,
							// which is greater than 0, and pull-up stops. Total 21 gives 1, which
							// allows one more page.
							totalAritclePageCount=((albumBeanList.total-1)/20);
							currentAriticlePage++;
						}else if(currentAriticlePage==0){
							song_album_adapter.clear();
							song_album_adapter.notifyDataSetChanged();
							search_result_listview.setVisibility(View.GONE);
							search_none.setVisibility(View.VISIBLE);
						}
						
					}else{						
						if(albumBeanList != null && albumBeanList.result!=null &&albumBeanList.result.isLoginOut()){
							taskContext.sendBroadcast(new Intent("FORCE_USER_LOGINOUT_ACTION"));
						}
					}
					break;
				case 3:
					if (songBeanList != null&&songBeanList.result!=null&&
							songBeanList.result.getInfoSuccess()) {
						List<BaseBean> obj=new ArrayList<BaseBean>();
						obj.addAll(songBeanList.artistList);
						song_adapter.addItem(obj,currentAriticlePage==0 ? true : false);
						if(songBeanList.artistList!=null&&songBeanList.artistList.size()>0){
							search_none.setVisibility(View.GONE);
							search_result_listview.setVisibility(View.VISIBLE);
							totalAritclePageCount=((songBeanList.total-1)/20);
							currentAriticlePage++;
						}else if(currentAriticlePage==0){
							song_adapter.clear();
							song_adapter.notifyDataSetChanged();
							search_none.setVisibility(View.VISIBLE);
							search_result_listview.setVisibility(View.GONE);
						}					
					}else{						
						if(songBeanList != null && songBeanList.result!=null && songBeanList.result.isLoginOut()){
							taskContext.sendBroadcast(new Intent("FORCE_USER_LOGINOUT_ACTION"));
						}
					}
					break;
				case 4:
					if (musicProgramList != null && musicProgramList.result!=null&&
							musicProgramList.result.getInfoSuccess()) {
						List<BaseBean> obj=new ArrayList<BaseBean>();
						obj.addAll(musicProgramList.lists);
						// Programs come in a field named lists; otherwise the paging and
						// empty-result handling match the other three tabs.
						tv_show_adapter.addItem(obj,currentAriticlePage==0 ? true : false);
						if(musicProgramList.lists!=null&&musicProgramList.lists.size()>0){
							search_none.setVisibility(View.GONE);
							search_result_listview.setVisibility(View.VISIBLE);
							totalAritclePageCount=((musicProgramList.total-1)/20);
							currentAriticlePage++;
						}else if(currentAriticlePage==0){
							tv_show_adapter.clear();
							tv_show_adapter.notifyDataSetChanged();
							search_none.setVisibility(View.VISIBLE);
							search_result_listview.setVisibility(View.GONE);
						}
						
						
					}else{
						if(musicProgramList != null && musicProgramList.result!=null && musicProgramList.result.isLoginOut()){
							taskContext.sendBroadcast(new Intent("FORCE_USER_LOGINOUT_ACTION"));
						}
					}
					break;
				}
			} else {
				// On failure, a missing network connection wins over errorStr, so the user sees
				// the no-network message even when an exception message was stored.
				boolean isNet = PublicUtils.isNetworkAvailable(taskContext);
				if(!isNet){
					showToastMessage(taskContext.getResources()
							.getString(R.string.no_network_error), taskContext);
				}else{
					// If the call failed without storing a message, no toast is shown at all.
					if (!TextUtils.isEmpty(errorStr)){
						showToastMessage(errorStr, taskContext);
					}
				}			
			}
		}		
	}
	
}
