/*
 * Shows one album or show: a header with image, title, author and a song-count note above a list
 * of its songs, loaded over the network by an inner async task. The no-argument setData fills the
 * header from the fragment arguments and posts DISPLAY_DATA after 200 ms. The handler then starts
 * the task, whose onPostExecute fills the adapter and calls setData(AlbumDetail) to refresh the
 * header. onPause cancels an unfinished task and flags it so onResume can restart it. A receiver
 * registered in onCreateView and removed in onDestroyView keeps albumDetail's status fields and
 * the rows' progress indicator in step with broadcasts.
 */
package com.telredor.radio.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.URLUtil;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanbelia.utils.MyEasyTracker;
import com.lanbelia.utils.PublicUtils;
import com.lanbelia.utils.SharedPreferencesUtil;
import com.lanbelia.utils.ToastAlone;
import com.lanbelia.view.LanbeliaImageView;
import com.telredor.radio.BaseFragment;
import com.telredor.radio.R;
import com.telredor.radio.adapter.AlbumOrShowAdapter;
import com.telredor.radio.bean.AlbumBean;
import com.telredor.radio.bean.AlbumDetail;
import com.telredor.radio.bean.BaseBean;
import com.telredor.radio.bean.SongBeanList;
import com.telredor.radio.net.LanbeliaAsyncTask;
import com.telredor.radio.net.LanbeliaNetLib;
import com.telredor.radio.utils.LavaItemLogic;
import com.telredor.radio.view.LavaItemDialog;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;

public class AlbumOrShowPlayListUI extends BaseFragment implements OnClickListener {
	private String TAG = "AlbumOrShowPlayListUI";
	/**
	 * Handler message codes. For DISPLAY_DIALOG, arg1 holds the list row. The adapter is given
	 * this handler in setData, and getHandler also exposes it.
	 */
	private final int DISPLAY_DIALOG = 100;
	private final int DISPLAY_DATA = 200;
	private View rootView = null;
	private LanbeliaImageView photo_img = null;
	private ImageView right_image = null;
	private TextView title = null;
	private TextView author = null;
	private TextView note = null;

	private ListView album_listView = null;
	private AlbumOrShowAdapter adapter = null;
	/**
	 * Stays null until the first successful load, so the receiver checks for null before copying
	 * fields into it.
	 */
	private AlbumDetail albumDetail = null;
	private AlbumOrShowPlayAyncTask albumOrShowPlayAyncTask = null;
	/**
	 * Set by onPause when it cancels a task that had not finished; onResume clears it and starts
	 * the load again.
	 */
	private boolean isLoadCancelled = false;
	private boolean isAlbumCollect = false;
	private AlbumReicer albumReicer = null;
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// Builds item logic for the song at row arg1, with the whole album as context, and
			// adds it to the TV show only when isAddtoTvShow allows it.
			case DISPLAY_DIALOG:
				LavaItemLogic lavaItemLogic = new LavaItemLogic(getActivity());
				lavaItemLogic.setData(adapter.getItem(msg.arg1), "song", msg.arg1, albumDetail);
				if (lavaItemLogic.isAddtoTvShow()) {
					lavaItemLogic.addToTvShow();
				}
				break;
			case DISPLAY_DATA:
				// Type "1" makes doInBackground call getArtistDetail with artist_id and the two
				// following strings. Without arguments, nothing is loaded.
				Bundle bundle = getArguments();
				if (bundle != null) {
					albumOrShowPlayAyncTask = new AlbumOrShowPlayAyncTask(getActivity(), true, true, true);
					albumOrShowPlayAyncTask.execute("1", bundle.getString("artist_id"), "0", "999");
				}
			default:
				break;
			}
		}
	};

	public AlbumOrShowPlayListUI() {
		super();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated view is kept across view recreation, so lookups, listeners and the first
		// load run only once. On reuse it is detached from its old parent, because a view that
		// still has a parent cannot be added to a new one.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.album_or_show_play_list_layout, container, false);
			findView();
			setListener();
			setData();
		} else {
			ViewParent vp = rootView.getParent();
			if (vp != null) {
				ViewGroup parent = (ViewGroup) rootView.getParent();
				parent.removeView(rootView);
			}
		}
		// A new receiver is registered on every view creation; onDestroyView unregisters it, which
		// keeps the two calls paired.
		IntentFilter filter = new IntentFilter();
		filter.addAction("PLAY_ALBUM_ACTION");
		filter.addAction("UPDATA_PLAY_LIST_LOAD_STATE_ACTION");
		albumReicer = new AlbumReicer();
		getActivity().registerReceiver(albumReicer, filter);
		return rootView;
	}

	@Override
	public void initTital(RelativeLayout title, RelativeLayout left, ImageView left_back, TextView left_lava, Button right, TextView titalTV) {
		((MainActivity) getActivity()).marginTop(true);
		titalTV.setVisibility(View.VISIBLE);
		left_lava.setVisibility(View.INVISIBLE);
		left_back.setVisibility(View.VISIBLE);
		right.setVisibility(View.INVISIBLE);
		left.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mBaseFragmentIf.finishFragment(AlbumOrShowPlayListUI.this);
			}
		});

	}

	private void findView() {
		photo_img = (LanbeliaImageView) rootView.findViewById(R.id.album_or_show_play_list_image);
		right_image = (ImageView) rootView.findViewById(R.id.album_or_show_play_list_right_img);
		title = (TextView) rootView.findViewById(R.id.album_or_show_play_list_title);
		author = (TextView) rootView.findViewById(R.id.album_or_show_play_list_author);
		note = (TextView) rootView.findViewById(R.id.album_or_show_play_list_note);
		album_listView = (ListView) rootView.findViewById(R.id.album_listview);
		photo_img.setDefault(R.drawable.default_img);
	}

	private void setListener() {
		right_image.setOnClickListener(this);
		album_listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
				// Marks the clicked row with a progress bar, which
				// UPDATA_PLAY_LIST_LOAD_STATE_ACTION later updates. The stored program and channel
				// ids are cleared and the album id is saved. If the album is not already in the
				// player's list, the whole album is handed over starting at this row.
				adapter.setClickPosition(position);
				adapter.setisProgressBarVisible(true);
				adapter.notifyDataSetChanged();
				SharedPreferencesUtil.getInstance(getActivity()).setString("play_now_program_id", "");
				SharedPreferencesUtil.getInstance(getActivity()).setString("play_now_channel_id", "");
				SharedPreferencesUtil.getInstance(getActivity()).setString("play_now_album_id", albumDetail.salbum_id);
				if (!((MainActivity) getActivity()).getAudioPlayerView().hasPlayObjectInPlayList(albumDetail)) {
					((MainActivity) getActivity()).getAudioPlayerView().setPlayerData(albumDetail, position, true);
				} else {
					int hasInSong = ((MainActivity) getActivity()).getAudioPlayerView().hasInSongInPlayList(adapter.getItem(position));
					if (hasInSong == -1) {
					}
				}						
			}
		});
	}

	private void setData() {
		isAlbumCollect = false;
		adapter = new AlbumOrShowAdapter(getActivity());
		adapter.setHandler(handler);
		Bundle bundle = getArguments();
		if (bundle != null) {
			album_listView.setVisibility(View.VISIBLE);
			album_listView.setAdapter(adapter);
			// When both keys are present, artist_name overwrites album_name as the title.
			if (bundle.containsKey("album_name")) {
				title.setText(bundle.getString("album_name"));
			}
			if (bundle.containsKey("artist_name")) {
				title.setText(bundle.getString("artist_name"));
			}
			photo_img.setDefault(R.drawable.default_img);
			if (bundle.containsKey("pic_url")) {
				photo_img.setUrl(bundle.getString("pic_url") + "!small2");
			}
			photo_img.setIsLoad(false);
			photo_img.reload(false);

		}
		// Posted even when there are no arguments; the handler then does nothing for DISPLAY_DATA.
		handler.sendEmptyMessageDelayed(DISPLAY_DATA, 200);
	}

	@Override
	public void onResume() {
		super.onResume();
	    MyEasyTracker.getTracker(getActivity()).sendView(getString(R.string.AlbumOrShowPlayListUI));
		Bundle bundle = getArguments();
		if (bundle != null) {
			// Bundle.getString returns null when album_name is absent.
			titalTV.setText(bundle.getString("album_name"));
		}
		if (isLoadCancelled) {
			isLoadCancelled = false;
			handler.sendEmptyMessage(DISPLAY_DATA);
		}
	}

	@Override
	public void hideSoftKeyBoard() {
	}

	@Override
	public void onStop() {
		super.onStop();
		// Cancels a task still held at stop; onPause normally cancels it earlier and clears the
		// field.
		if (albumOrShowPlayAyncTask != null) {
			albumOrShowPlayAyncTask.cancel(true);
			albumOrShowPlayAyncTask = null;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (albumOrShowPlayAyncTask != null) {
			// The status is read before cancel(), so the flag shows whether the load was still
			// pending or running. For example, a task that is RUNNING sets the flag to true, and
			// one that is FINISHED sets it to false.
			isLoadCancelled = albumOrShowPlayAyncTask.getStatus() != android.os.AsyncTask.Status.FINISHED;
			albumOrShowPlayAyncTask.closeDialog();
			albumOrShowPlayAyncTask.cancel(true);
			albumOrShowPlayAyncTask = null;
		}
		ToastAlone.cancelToast();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.album_or_show_play_list_right_img:
			LavaItemDialog lavaItemDialog = new LavaItemDialog(getActivity());
			LavaItemLogic lavaItemLogic = new LavaItemLogic(getActivity());
			lavaItemLogic.setLavaItemDialog(lavaItemDialog);
			// Opens the item dialog for the whole album as "tv_show", with row -1 and no parent
			// album.
			lavaItemLogic.setData(albumDetail, "tv_show", -1, null);
			lavaItemLogic.setFromPage(TAG);
			lavaItemDialog.setLavaItemLogic(lavaItemLogic);
			lavaItemDialog.show();
			break;
		default:
			break;
		}
	}

	public boolean isAlbumCollect() {
		return isAlbumCollect;
	}

	/**
	 * Refreshes the header from a loaded album and keeps the album for clicks, the dialog and the
	 * receiver.
	 */
	private void setData(AlbumDetail albumDetail) {
		this.albumDetail = albumDetail;
		title.setText(albumDetail.salbum_name);
		author.setText(albumDetail.artist_name);
		photo_img.setDefault(R.drawable.default_img);
		// The placeholder is replaced only by a non-empty URL that URLUtil.isHttpUrl accepts.
		if (!TextUtils.isEmpty(albumDetail.pic_url) && URLUtil.isHttpUrl(albumDetail.pic_url)) {
			photo_img.setUrl(albumDetail.pic_url + "!small2");
			photo_img.reload(false);
		}
		// Zero songs blanks the note. Otherwise a duration gives "N Songs(HH:MM:SS)", and a
		// missing duration falls back to song_num.
		if (albumDetail.total == 0) {
			note.setText("");
		} else if (!TextUtils.isEmpty(albumDetail.duration)) {
			// The duration is read as seconds and each part is zero-padded. For example, 3725
			// gives h=1, m=125/60=2 and ss=125%60=5, so the note shows "01:02:05". Hours are not
			// capped: 36000 gives "10".
			int h = (int) (Long.parseLong(albumDetail.duration) / 3600);
			String hour = "";
			String minute = "";
			String s = "";
			if (h < 10) {
				hour = "0" + h;
			} else {
				hour = h + "";
			}
			int m = (int) (Long.parseLong(albumDetail.duration) % 3600 / 60);
			if (m < 10) {
				minute = "0" + m;
			} else {
				minute = m + "";
			}
			int ss = (int) (Long.parseLong(albumDetail.duration) % 3600 % 60);
			if (ss < 10) {
				s = "0" + ss;
			} else {
				s = ss + "";
			}

			note.setText(albumDetail.total + " Songs(" + hour + ":" + minute + ":" + s + ")");
		} else {
			note.setText(albumDetail.song_num + " Songs");
		}
	}

	/**
	 * The Boolean result reports only whether the request finished without an exception. Whether
	 * the server reported success is checked from albumDetail in onPostExecute.
	 */
	private class AlbumOrShowPlayAyncTask extends LanbeliaAsyncTask<String, Long, Boolean> {
		AlbumDetail albumDetail = null;
		SongBeanList songBeanList = null;
		private boolean isNeedClearData = false;
		private boolean isNeedClearLocalData = false;
		private int type = -1;

		public AlbumOrShowPlayAyncTask(Activity activity, boolean isNeedClearData, boolean isNeedClearLocalData, boolean isshow) {
			super(activity, new OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
				}
			}, true, true, isshow, "加载数据...");
			this.isNeedClearData = isNeedClearData;
			this.isNeedClearLocalData = isNeedClearLocalData;
		}

		@Override
		protected Boolean doInBackground(String... params) {
			boolean isResult = false;
			type = Integer.parseInt(params[0]);
			try {
				// Each exception type maps to its own message in errorStr and leaves the result
				// false. Any type other than 1 returns true with albumDetail null.
				if (isCancelled()) {
					return isResult;
				}
				if (type == 1) {
					albumDetail = LanbeliaNetLib.getInstance(taskContext).getArtistDetail(params[1], params[2], params[3]);
				}
				isResult = true;
			} catch (IOException e) {
				e.printStackTrace();
				errorStr = taskContext.getResources().getString(R.string.exception_network);
			} catch (TimeoutException e) {
				e.printStackTrace();
				errorStr = taskContext.getResources().getString(R.string.exception_timeout);
			} catch (JSONException e) {
				errorStr = taskContext.getResources().getString(R.string.exception_json);
			} catch (Exception e) {
				errorStr = taskContext.getResources().getString(R.string.exception_general);
			}
			return isResult;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			if (result) {
				if (type == 1) {
					// Only a success result adds the rows and refreshes the header. A logout
					// result broadcasts FORCE_USER_LOGINOUT_ACTION.
					if (albumDetail != null && albumDetail.result != null && albumDetail.result.getInfoSuccess()) {
						if (albumDetail.list != null) {
							adapter.addItem(albumDetail.list, true);
						}
						setData(albumDetail);
					} else if (albumDetail != null && albumDetail.result != null && albumDetail.result.isLoginOut()) {
						taskContext.sendBroadcast(new Intent("FORCE_USER_LOGINOUT_ACTION"));
					}
				}
			} else {
				// On failure, a missing network takes priority over errorStr. An empty errorStr
				// shows nothing.
				boolean networkAvailable = PublicUtils.isNetworkAvailable(taskContext);
				if (!networkAvailable) {
					showToastMessage(taskContext.getResources().getString(R.string.no_network_error), taskContext);
				} else if (!TextUtils.isEmpty(errorStr)) {
					showToastMessage(errorStr, taskContext);
				}
			}
		}
	}

	public Handler getHandler() {
		return handler;
	}

	private class AlbumReicer extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, final Intent intent) {
			// The status fields are copied only when the broadcast id matches the shown album's
			// salbum_id and a data extra is present. Either AlbumBean or AlbumDetail is accepted.
			if (intent != null && intent.getAction().equals("PLAY_ALBUM_ACTION")) {
				if (intent.hasExtra("id")) {
					String album_id = intent.getStringExtra("id");
					if (albumDetail != null && albumDetail.salbum_id.equals(album_id) && intent.hasExtra("data")) {
						BaseBean base = (BaseBean) intent.getSerializableExtra("data");
						if (base instanceof AlbumBean) {
							AlbumBean newAlbum = (AlbumBean) base;
							if (newAlbum != null) {
								albumDetail.set_new_time = newAlbum.set_new_time;
								albumDetail.status = newAlbum.status;
							}
						} else if (base instanceof AlbumDetail) {
							AlbumDetail newAlbum = (AlbumDetail) base;
							if (newAlbum != null) {
								albumDetail.set_new_time = newAlbum.set_new_time;
								albumDetail.status = newAlbum.status;
							}
						}

					}
				}
			} else if (intent != null && intent.getAction().equals("UPDATA_PLAY_LIST_LOAD_STATE_ACTION")) {
				if (intent != null && intent.hasExtra("song_id")) {
					String song_id = intent.getStringExtra("song_id");
					// Finds the row for song_id. After 200 ms it marks that row and shows or hides
					// its progress bar from is_start, which defaults to false (hidden).
					final int positon = adapter.getPositionInList(song_id);
					if (positon != -1) {
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								adapter.setClickPosition(positon);
								adapter.setisProgressBarVisible(intent.getBooleanExtra("is_start", false));
								adapter.notifyDataSetChanged();
							}
						}, 200);
					}
				}
			}
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (albumReicer != null) {
			// Matches the registration made in onCreateView, so each view lifetime leaves no
			// receiver behind.
			getActivity().unregisterReceiver(albumReicer);
			albumReicer = null;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only request code 100 with RESULT_OK triggers a reload of the list.
		if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
			handler.sendEmptyMessage(DISPLAY_DATA);
		}
	}
}
