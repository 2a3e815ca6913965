/*
 * Backs the player's play queue: a LinkedList of SongBean plus the index of the playing song.
 * getView marks that song with an icon or progress bar in place of its sequence number. Rows can
 * be hidden as a group without discarding data. getCount may then report 0 while getPlayListCount,
 * getItem and the lookups still see the whole queue. Events go to the Handler from setHandler: 900
 * after each setClickPosition, 1000 per matched favourite update, and 3 for a tap on a row's add
 * image. So setHandler must come before setClickPosition, a matching removeItem, updateSongSttate
 * or any tap.
 */
package com.telredor.radio.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanbelia.utils.SharedPreferencesUtil;
import com.telredor.radio.R;
import com.telredor.radio.bean.SongBean;

import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

/**
 * 
 * @描述 AudioPlayerView 
 */
public class AudioPlayerViewAdapter extends BaseAdapter {
	private final String TAG = "AudioPlayerViewAdapter";
	private Context context;
	private LinkedList<SongBean> list = new LinkedList<SongBean>();

	public AudioPlayerViewAdapter(Context context) {
		this.context = context;

	}
	/**
	 * Index of the playing song, or -1 when none. setData and addData reset it, and
	 * removeItem(String) may shift it.
	 */
	private volatile int clickVoicePostion = -1;// 点击播放的音频
	private Handler handler = null;
	/**
	 * Recomputed by updateDownLoadState; after a pass it is false if any song is not marked
	 * downloaded.
	 */
	private boolean isProgramload = true;

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	private boolean isProgressBarVisible = false;
	/**
	 * Set by each removeItem(String) call and read through getIsNeedNextPlay right after it.
	 */
	private boolean isNeedNextPlay = false;// 删除节目时正在播放的是否为列表中最后一个节目

	public void setisProgressBarVisible(boolean isProgressBarVisible) {
		this.isProgressBarVisible = isProgressBarVisible;
	}
	/**
	 * When true, getCount reports 0 so the list shows nothing, and setClickPosition skips its
	 * refresh. The data itself is kept.
	 */
	private boolean hideAllItems = false;

	public void setHideAllItems(boolean hideAllItems) {
		this.hideAllItems = hideAllItems;
	}

	public boolean getHideAllItems() {
		return hideAllItems;
	}

	/**
	 * Replaces the contents and refreshes. With null or empty input the list is cleared.
	 */
	public void setData(List<SongBean> dataList) {
		if (list == null) {
			list = new LinkedList<SongBean>();
		} else {
			list.clear();
		}
		if (dataList != null && dataList.size() > 0) {
			list.addAll(dataList);
		}
		// The old index means nothing for the new contents, so it is reset here. No 900 message is
		// sent, since setClickPosition is not used.
		clickVoicePostion = -1;
		notifyDataSetChanged();

	}

	public void addData(SongBean data) {
		if (list == null) {
			list = new LinkedList<SongBean>();
		} else {
			// Clears the queue before adding, so the call leaves exactly one song. With null data
			// the queue ends empty, and neither the reset nor the refresh happens.
			list.clear();
		}
		if (data != null) {
			list.addLast(data);
			clickVoicePostion = -1;
			notifyDataSetChanged();
		}

	}

	public void clear() {
		// Only empties the list; neither the selected index nor the view is updated.
		if (list != null && !list.isEmpty()) {
			list.clear();
		}
	}

	/**
	 * （播放列表中是否有传进来的节目）
	 * 
	 * @param songBean
	 * @return
	 */

	public int hasInSongInPlayList(SongBean songBean) {
		// Compares by song_id over the full queue, even while rows are hidden. Returns the first
		// matching index or -1.
		int i = -1;
		if (getPlayListCount() > 0) {
			for (i = 0; i < getPlayListCount(); i++) {
				if (list.get(i).song_id.equals(songBean.song_id)) {
					return i;
				}
			}
		}

		return -1;
	}

	/**
	 * @描述 删除列表中的对应节目
	 * @param song_id
	 * @return
	 */
	public int removeItem(String song_id) {
		boolean isUpdate = false;
		int len = 0;
		int i = 0;
		int position = -1;
		isNeedNextPlay = false;
		// Only the first row with the id is removed.
		if (list != null && !TextUtils.isEmpty(song_id)) {
			for (len = list.size(), i = 0; i < len; i++) {
				final SongBean songBean = list.get(i);
				if (songBean != null && songBean.song_id.equals(song_id)) {
					// Set when the selected song sits on the last row at removal time, e.g. five
					// songs with index 4 selected, whichever row is removed.
					if (clickVoicePostion == len - 1) {// 正在播放的是最下面一个节目
						isNeedNextPlay = true;
					}
					isUpdate = true;
					list.remove(songBean);
					position = i;
					// Removing an earlier row moves the selection up by one. Removing the selected
					// row leaves the index where it is, so it now names the following song. If the
					// removed row was last, the index is past the end and getCurrentPlaySong
					// returns null.
					if (i < clickVoicePostion) {
						clickVoicePostion--;
					}
					break;
				}
			}
		}
		// A removal refreshes the list, unless hidden, and sends message 900 through
		// setClickPosition. With no match neither happens and -1 is returned.
		if (isUpdate) {
			setClickPosition(clickVoicePostion);
		}
		return position;
	}

	public boolean getIsNeedNextPlay() {
		return isNeedNextPlay;
	}

	/**
	 * @描述 更新列表
	 */
	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		int count = 0;
		if (list != null) {
			count = list.size();
		}
		// Hiding changes only what the ListView sees; getPlayListCount still reports the real
		// size.
		return hideAllItems ? 0 : count;
	}

	public int getPlayListCount() {
		return list == null ? 0 : list.size();
	}

	public LinkedList<SongBean> getAllData() {
		return list;
	}

	/**
	 * @描述 获取在播放列表中出现的位置（集合）
	 * @param type
	 *            : play_list : 播放列表
	 * @param song_id
	 * @param isProgram
	 *            ：是否只要最新的一个节目
	 * @return
	 */

	public Vector<Integer> isSongInPlayList(String type, String song_id, boolean isProgram) {
		// Returns null unless type is "play_list" and the queue is non-empty. Otherwise returns
		// every index holding song_id, so a duplicated song gives several entries.
		if (type.equals("play_list") && list != null && list.size() > 0) {
			Vector<Integer> vaVector = null;
			vaVector = new Vector<Integer>();
			for (int i = 0; i < list.size(); i++) {
				if (list.get(i).song_id.equals(song_id)) {
					vaVector.add(i);
				}
			}
			return vaVector;
		} else {
			return null;
		}
	}

	/**
	 * 设置点击的节目 position
	 * 
	 * @param position
	 */
	public void setClickPosition(int position) {
		this.clickVoicePostion = position;
		// The refresh is skipped while rows are hidden, but message 900 is sent either way.
		if (!hideAllItems) {
			notifyDataSetChanged();
		}
		handler.sendEmptyMessage(900);
	}

	/**
	 * 获取点击的播放节目的int 值 position
	 * 
	 * @return
	 */
	public int getClickVoicePosition() {
		return clickVoicePostion;
	}

	public SongBean getCurrentPlaySong() {
		SongBean songBean = null;
		// Null when nothing is selected or the index is past the end, as after the last row was
		// removed.
		if (clickVoicePostion > -1 && list != null && clickVoicePostion < list.size()) {
			songBean = list.get(clickVoicePostion);
		} else {
			songBean = null;
		}
		return songBean;
	}

	public SongBean getCurrentPlaySong(int position) {
		// Unlike the no-argument form, the position is not checked, so an invalid one throws from
		// LinkedList.get.
		SongBean songBean = list.get(position);
		return songBean;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public SongBean getItem(int position) {
		return position >= 0 && position < getPlayListCount() ? list.get(position) : null;
	}

	/**
	 * 批量更新保存的节目状态
	 * 
	 * @param song_id_arr
	 * @param is_collect
	 */
	public void updateSongSttate(String[] song_id_arr, boolean is_collect) {
		SongBean songBean;
		// Only the first matching song changes for each id. The handler gets message 1000 with the
		// 1-based row in arg1, and arg2 is 0 when collected or -1 when not. The list itself is not
		// refreshed here.
		if (song_id_arr != null && list != null && song_id_arr != null) {
			for (int i = 0, len_i = song_id_arr.length; i < len_i; i++) {
				for (int j = 0, len_j = list.size(); j < len_j; j++) {
					songBean = list.get(j);
					if (songBean != null && songBean.song_id.equals(song_id_arr[i])) {
						if (is_collect) {
							songBean.fav = 1;
							handler.sendMessage(handler.obtainMessage(1000, j + 1, 0));
						} else {
							songBean.fav = 0;
							handler.sendMessage(handler.obtainMessage(1000, j + 1, -1));
						}
						break;
					}
				}
			}
		}
	}

	public void updateDownLoadState(String song_id, boolean isDownload, String store_path) {
		if (!TextUtils.isEmpty(song_id)) {
			SongBean songBean;
			boolean isAutoFirstNewProgram = false;
			// Every song in the queue feeds isProgramload. A song not marked Y sets it false, and
			// a Y song leaves it as it was. So Y, N, Y ends false, while an all-Y queue keeps the
			// previous value.
			for (ListIterator<SongBean> iterator = list.listIterator(); iterator != null && iterator.hasNext();) {
				songBean = iterator.next();
				if (songBean.song_id.equals(song_id)) {
					if (isDownload) {
						songBean.is_download = "Y";
						songBean.store_path = store_path;
					} else {
						songBean.is_download = "N";
						songBean.store_path = store_path;
					}
				}
				if (songBean.is_download.equals("Y")) {
					if (isAutoFirstNewProgram) {
						isProgramload = true;
					}
					if (isProgramload) {
						isProgramload = true;
					}
				} else {
					isProgramload = false;
				}
				isAutoFirstNewProgram = false;
			}
		}
		// Runs even when song_id is empty and nothing changed.
		notifyDataSetChanged();
	}

	public boolean getIs_ProgramDownload() {
		return isProgramload;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		SongBean songBean = list.get(position);
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.audio_player_view_play_list_item, null);
			holder = new ViewHolder();
			holder.seq_textView = (TextView) convertView.findViewById(R.id.audio_player_view_list_item_seq_text);
			holder.voice_img = (ImageView) convertView.findViewById(R.id.audio_player_view_list_item_audio_img);
			holder.progressBar = (ProgressBar) convertView.findViewById(R.id.audio_player_view_list_item_audio_progressbar);
			holder.right_img = (ImageView) convertView.findViewById(R.id.audio_player_view_list_item_right_img);
			holder.song_author = (TextView) convertView.findViewById(R.id.audio_player_view_song_author);
			holder.song_name = (TextView) convertView.findViewById(R.id.audio_player_view_song_name);
			convertView.setTag(holder);
			Log.e("position", "" + position);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Sequence text is 1-based: row 0 shows 1.
		holder.seq_textView.setText("" + (position + 1));
		holder.right_img.setImageResource(R.drawable.add);
		// Each branch sets all three views, since a recycled row may have been the selected one.
		if (clickVoicePostion == position) {
			if (isProgressBarVisible) {
				holder.progressBar.setVisibility(View.VISIBLE);
				holder.voice_img.setVisibility(View.INVISIBLE);
			} else {
				holder.voice_img.setVisibility(View.VISIBLE);
				holder.progressBar.setVisibility(View.INVISIBLE);
			}
			holder.seq_textView.setVisibility(View.INVISIBLE);
		} else {
			holder.seq_textView.setVisibility(View.VISIBLE);
			holder.voice_img.setVisibility(View.INVISIBLE);
			holder.progressBar.setVisibility(View.INVISIBLE);
		}
		// The add image shows only when the stored pri_create_program value is "1". Any other
		// value, null included, hides it.
		String isCreate = SharedPreferencesUtil.getInstance(context).getString("pri_create_program");
    	if(!"1".equals(isCreate)) {
    		holder.right_img.setVisibility(View.INVISIBLE);
    	}else {
    		holder.right_img.setVisibility(View.VISIBLE);
    	}

		// Rebound on each bind so message 3 carries this row's current position in arg1.
		holder.right_img.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				handler.sendMessage(handler.obtainMessage(3, position, -1));
			}
		});

		if (songBean != null) {
			holder.song_name.setText(songBean.song_name);
			holder.song_author.setText(songBean.artists_name + "-" +songBean.salbums_name);
		}
		return convertView;
	}

	private class ViewHolder {
		TextView seq_textView;
		ImageView voice_img;
		ProgressBar progressBar;
		ImageView right_img;
		TextView song_name;
		TextView song_author;

	}

}
