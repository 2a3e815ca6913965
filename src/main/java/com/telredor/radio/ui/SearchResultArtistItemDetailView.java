/*
 * Shows an artist's albums and songs as two short lists, each limited to three rows, with a footer
 * that opens the full list. onResume starts AristAlbumAyncTask, which fetches both lists in the
 * background. Its onPostExecute fills the two adapters, which share this fragment's handler, so
 * the handler is where row taps are acted on. A tap either opens an album page, broadcasts an
 * album play request, or hands a song to MainActivity's player. isRequestSuccess and albumAyncTask
 * keep the fetch from repeating once it has worked or while one is still running, and onStop
 * cancels a running task.
 */
package com.telredor.radio.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanbelia.utils.PublicUtils;
import com.lanbelia.utils.SharedPreferencesUtil;
import com.lanbelia.utils.ToastAlone;
import com.telredor.radio.BaseFragment;
import com.telredor.radio.R;
import com.telredor.radio.adapter.SearchResultArtistItemDetailAdapter;
import com.telredor.radio.bean.AlbumBean;
import com.telredor.radio.bean.AlbumBeanList;
import com.telredor.radio.bean.AlbumDetail;
import com.telredor.radio.bean.BaseBean;
import com.telredor.radio.bean.SongBean;
import com.telredor.radio.bean.SongBeanList;
import com.telredor.radio.net.LanbeliaAsyncTask;
import com.telredor.radio.net.LanbeliaNetLib;
import com.telredor.radio.view.SettingAlarmSelectRingtoneListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;

public class SearchResultArtistItemDetailView extends BaseFragment {

	private View rootView;
	/**
	 * Set only in onPostExecute when both requests returned without an exception. Once true,
	 * onResume never fetches again for this fragment instance.
	 */
	private boolean isRequestSuccess = false;

	/**
	 * Both adapters are created lazily in onPostExecute, so they stay null until a list first
	 * loads. The handler reads rows from them by position.
	 */
	private SearchResultArtistItemDetailAdapter alhum_adapter;
	private SearchResultArtistItemDetailAdapter song_adapter;
	private SettingAlarmSelectRingtoneListView album_listview;
	private SettingAlarmSelectRingtoneListView song_listview;
	/**
	 * Footer rows are added under a list only when more than three items came back for it.
	 */
	private View album_more_layout;
	private View song_more_layout;

	private TextView album_more_count_textview;
	private TextView song_more_count_textview;

	private AristAlbumAyncTask albumAyncTask;

	/**
	 * Message code the handler acts on. msg.arg1 is read as the row position in the matching
	 * adapter, and msg.obj as "album" or "song".
	 */
	private final int CLICK_ITEM = 200;

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case CLICK_ITEM:
				if (msg.obj.equals("album")) {
					// A tapped album opens its own page only when the pri_create_program
					// preference is exactly "1". Any other value, including empty, takes the
					// play-request branch below.
					if (!TextUtils.isEmpty(sptPreferencesUtil
							.getString("pri_create_program"))
							&& sptPreferencesUtil.getString(
									"pri_create_program")
									.equals("1")) {
						// 点击单个合集
						AlbumOrShowPlayListUI des = new AlbumOrShowPlayListUI();
						des.setFragmentInterface(mBaseFragmentIf);
						Bundle bundlesection = new Bundle();
						AlbumBean albumBean = (AlbumBean) alhum_adapter
								.getItem(msg.arg1);
						if (albumBean != null) {
							// The album's id is stored under the key "artist_id". Name, artist
							// name and picture URL are added only when non-empty, so the receiving
							// page may find them absent.
							bundlesection.putString(
									"artist_id",
									((AlbumBean) alhum_adapter.getItem(msg.arg1)).salbum_id);
							if (!TextUtils.isEmpty(((AlbumBean) alhum_adapter
									.getItem(msg.arg1)).salbum_name)) {
										bundlesection.putString(
												"album_name",
												((AlbumBean) alhum_adapter
														.getItem(msg.arg1)).salbum_name);
								
							}
							if (!TextUtils.isEmpty(((AlbumBean) alhum_adapter
									.getItem(msg.arg1)).artist_name)) {
								bundlesection
										.putString(
												"artist_name",
												((AlbumBean) alhum_adapter
														.getItem(msg.arg1)).artist_name);
						
							}

							// 设置图像
							if (!TextUtils.isEmpty(((AlbumBean) alhum_adapter
									.getItem(msg.arg1)).pic_url)) {
								bundlesection
										.putString(
												"pic_url",
												((AlbumBean) alhum_adapter
														.getItem(msg.arg1)).pic_url);
							}

						}
						// Arguments are set even when the album row is null, in which case the
						// bundle is empty.
						des.setArguments(bundlesection);
						mBaseFragmentIf.startFragment(des);
					} else {
						AlbumBean obj = (AlbumBean) alhum_adapter
								.getItem(msg.arg1);

						if (obj != null) {
							AlbumDetail album = new AlbumDetail();
							// Only the id is copied into a fresh AlbumDetail. That object is what
							// the play-list check below receives, and the broadcast carries its
							// id.
							album.salbum_id = obj.salbum_id;
							// 判断专辑所有歌曲中是否有在当前播放列表中,播放列表中没有，再请求播放
							if (!((MainActivity) getActivity())
									.getAudioPlayerView()
									.hasPlayObjectInPlayList(album)) {

								// 请求音频播放
								Intent intent = new Intent(
										"PLAY_ALBUM_NOPLAYLIST_ACTION");
								intent.putExtra(
										"album_id",
										album.salbum_id);
								// When the album is already in the play list, nothing is sent and
								// the tap does nothing more here.
								getActivity().sendBroadcast(intent);
							}
						}
					}

				} else if (msg.obj.equals("song")) {

					// While IS_PLAY_IN_AD_MODEL is true, song taps are ignored entirely, including
					// the bottom drawer.
					if (!SharedPreferencesUtil.getInstance(getActivity())
							.getBoolean("IS_PLAY_IN_AD_MODEL", false)) {
					     // hasInSongInPlayList gives -1 for a song not yet in the list, and only
					     // then is the song passed to setPlayerData with 0 and true. A song
					     // already listed just gets the drawer opened.
					     if (((MainActivity) getActivity())
							.getAudioPlayerView().hasInSongInPlayList(
									(SongBean) song_adapter.getItem(msg.arg1)) == -1) {
						((MainActivity) getActivity()).getAudioPlayerView()
								.setPlayerData(
										(SongBean) song_adapter
												.getItem(msg.arg1), 0, true);
						

					}

					// 搜索打开底部条

					((MainActivity) getActivity()).openBottomDrawable(true,
							true);
					
				}
				}

				break;
			}
		}

	};

	@Override
	public void hideSoftKeyBoard() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is kept so the loaded lists survive the view being recreated. A reused
		// view is first detached from its old parent, since Android will not add a view that
		// already has one.
		if (rootView == null) {

			rootView = inflater.inflate(
					R.layout.search_result_artist_item_detail, container, false);
			findView();
			setListener();
		} else {
			if (rootView.getParent() != null) {
				((ViewGroup) rootView.getParent()).removeView(rootView);
			}
		}
		return rootView;
	}

	@Override
	public void initTital(RelativeLayout title_layout,
			RelativeLayout title_left_layout, ImageView title_left_iv,
			TextView title_left_tv, Button title_right_btn, TextView titalTV) {
		((MainActivity) getActivity()).marginTop(true);
		titalTV.setVisibility(View.VISIBLE);
		// Stored so onResume can show the artist name in the title on every resume.
		this.titalTV = titalTV;

		title_left_tv.setVisibility(View.INVISIBLE);
		title_left_iv.setVisibility(View.VISIBLE);
		title_right_btn.setVisibility(View.INVISIBLE);

	}

	private void findView() {

		album_listview = (SettingAlarmSelectRingtoneListView) rootView
				.findViewById(R.id.search_result_aritst_item_detail_album_listview);

		song_listview = (SettingAlarmSelectRingtoneListView) rootView
				.findViewById(R.id.search_result_aritst_item_detail_song_listview);

		// Each list gets its own footer instance from the same layout, because one view can belong
		// to only one list. The shared text view is then labelled separately for albums and songs.
		album_more_layout = (RelativeLayout) LayoutInflater.from(getActivity())
				.inflate(
						R.layout.search_result_artist_item_detail_item_more_layout,
						null);
		song_more_layout = (RelativeLayout) LayoutInflater.from(getActivity())
				.inflate(
						R.layout.search_result_artist_item_detail_item_more_layout,
						null);

		((TextView) album_more_layout
				.findViewById(R.id.search_result_artist_item_detail_item_more_text))
				.setText("查看更多专辑");
		((TextView) song_more_layout
				.findViewById(R.id.search_result_artist_item_detail_item_more_text))
				.setText("查看更多歌曲");

		album_more_count_textview = (TextView) album_more_layout
				.findViewById(R.id.search_result_artist_item_detail_item_more_count_text);

		song_more_count_textview = (TextView) song_more_layout
				.findViewById(R.id.search_result_artist_item_detail_item_more_count_text);

	}

	private void setListener() {

		// Both footers open SearchResultArtistItemDetailArtistView and differ only in the "type"
		// value. The artist name from this fragment's arguments is passed on as "title".
		album_more_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SearchResultArtistItemDetailArtistView detail = new SearchResultArtistItemDetailArtistView();

				Bundle args = new Bundle();
				args.putString("type", "album");
				args.putString("artist_id", getArguments().getString("artist_id"));
				args.putString("title", getArguments().getString("artist_name"));
				detail.setArguments(args);
				detail.setFragmentInterface(mBaseFragmentIf);
				mBaseFragmentIf.startFragment(detail);

			}
		});

		song_more_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				SearchResultArtistItemDetailArtistView detail = new SearchResultArtistItemDetailArtistView();

				Bundle args = new Bundle();
				args.putString("type", "song");
				args.putString("artist_id", getArguments().getString("artist_id"));
				args.putString("title", getArguments().getString("artist_name"));
				detail.setArguments(args);
				detail.setFragmentInterface(mBaseFragmentIf);

				mBaseFragmentIf.startFragment(detail);

			}
		});
	}

	@Override
	public void onPause() {
		super.onPause();
		ToastAlone.cancelToast();
	}

	@Override
	public void onResume() {
		super.onResume();
		String artist_id = getArguments().getString("artist_id");

		String artist_name = getArguments().getString("artist_name");

		// A new task starts only when no earlier one succeeded and none is running: the field is
		// null on first entry or after onStop, or FINISHED after a failed load. A failed load is
		// therefore retried on each resume.
		if (!isRequestSuccess
				&& (albumAyncTask == null || albumAyncTask.getStatus() == AsyncTask.Status.FINISHED)) {
			albumAyncTask = new AristAlbumAyncTask(getActivity());
			// The same three strings become the three arguments of both network calls in
			// doInBackground.
			albumAyncTask.execute(artist_id, "0", "20");
		}
		titalTV.setText(artist_name);

	}


	@Override
		public void onStop() {
			super.onStop();
			// Closing the dialog, cancelling and clearing the field lets onResume start a fresh
			// task on return, since isRequestSuccess stays false if this task had not finished.
			if (albumAyncTask != null) {
				albumAyncTask.closeDialog();
				albumAyncTask.cancel(true);
				albumAyncTask = null;
			}

		}

	// 根据艺术家id获取专辑列表
	private class AristAlbumAyncTask extends
			LanbeliaAsyncTask<String, Long, Boolean> {

		private AlbumBeanList albumBeanList;
		private SongBeanList songBeanList;

		public AristAlbumAyncTask(Activity activity) {
			super(activity, null, true, true, true, "数据加载");
		}

		@Override
		protected Boolean doInBackground(String... params) {

			boolean isResult = false;
			try {
				// Cancellation is checked once, before either request. After that point both calls
				// run to completion.
				if (this.isCancelled()) {

					return false;
				}
				// Albums are fetched first, then songs. An exception from either makes the task
				// return false, so an album list that was already fetched is not shown.
				albumBeanList = LanbeliaNetLib.getInstance(getActivity())
						.getAlbumOfArtist(params[0], params[1], params[2]);
				// 获取艺术家主打歌曲
				songBeanList = LanbeliaNetLib.getInstance(getActivity())
						.getSongOfArtist(params[0], params[1], params[2]);

				isResult = true;
			} catch (IOException e) {
				e.printStackTrace();
				// Each exception type puts its own message into errorStr, which onPostExecute
				// shows when the network is available.
				errorStr = taskContext.getResources().getString(
						R.string.exception_network);

			} catch (TimeoutException e) {
				e.printStackTrace();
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

			if (result) {

				// Success here only means no exception was thrown. Each list's own result is still
				// checked below, and a list that fails does not reset this flag.
				isRequestSuccess = true;

				if (albumBeanList != null && albumBeanList.result != null
						&& albumBeanList.result.getInfoSuccess()) {

					if (albumBeanList.artistList != null
							&& albumBeanList.artistList.size() > 0) {
						album_listview.setVisibility(View.VISIBLE);

						if (alhum_adapter == null) {
							alhum_adapter = new SearchResultArtistItemDetailAdapter(
									taskContext);
							alhum_adapter.setHandler(handler);
						}

						int count = albumBeanList.artistList.size();

						List<BaseBean> data = new ArrayList<BaseBean>();
						data.addAll(albumBeanList.artistList);
						// Past three items only the first three rows are shown, and the footer
						// gives the remaining count from the server's total rather than the list
						// size. For example, with a total of 25 and 20 items returned, the footer
						// reads 22.
						if (count > 3) {
							album_more_count_textview.setText((albumBeanList.total - 3)
									+ "个专辑");
							album_listview.addFooterView(album_more_layout);
							alhum_adapter.setData(data.subList(0, 3), true);
						} else {
							alhum_adapter.setData(data, true);
						}

						album_listview.setAdapter(alhum_adapter);

						// The list object is released once its rows are in the adapter.
						albumBeanList = null;

					}
				} else {
					if (albumBeanList != null && albumBeanList.result != null
							&& albumBeanList.result.isLoginOut()) {
						taskContext.sendBroadcast(new Intent(
								"FORCE_USER_LOGINOUT_ACTION"));
					} else {
						album_listview.setVisibility(View.GONE);
					}
				}

				// Songs are handled like albums but independently, so one list can be shown while
				// the other is hidden.
				if (songBeanList != null && songBeanList.result != null
						&& songBeanList.result.getInfoSuccess()) {

					if (songBeanList.artistList != null
							&& songBeanList.artistList.size() > 0) {

						song_listview.setVisibility(View.VISIBLE);

						if (song_adapter == null) {
							song_adapter = new SearchResultArtistItemDetailAdapter(
									taskContext);
							song_adapter.setHandler(handler);
						}

						int count = songBeanList.artistList.size();

						List<BaseBean> song_data = new ArrayList<BaseBean>();
						song_data.addAll(songBeanList.artistList);
						if (count > 3) {
							song_more_count_textview.setText((songBeanList.total - 3) + "首歌曲");
							song_listview.addFooterView(song_more_layout);
							song_adapter.setData(song_data.subList(0, 3), true);
						} else {
							song_adapter.setData(song_data, true);
						}

						song_listview.setAdapter(song_adapter);

						songBeanList = null;
					}
				} else {
					if (songBeanList != null && songBeanList.result != null
							&& songBeanList.result.isLoginOut()) {
						taskContext.sendBroadcast(new Intent(
								"FORCE_USER_LOGINOUT_ACTION"));
					} else {
						song_listview.setVisibility(View.GONE);
					}

				}

			} else {

				// On failure, the no-network message takes precedence over errorStr. With a
				// network present and an empty errorStr, no toast is shown.
				boolean netIsConnected = PublicUtils
						.isNetworkAvailable(taskContext);
				if (!netIsConnected) {
					showToastMessage(
							taskContext
									.getResources()
									.getString(R.string.no_network_error),taskContext);
				} else {
					if (!TextUtils.isEmpty(errorStr)) {
						showToastMessage(errorStr, taskContext);
					}

				}
			}

		}

	}
	
	
	

}
