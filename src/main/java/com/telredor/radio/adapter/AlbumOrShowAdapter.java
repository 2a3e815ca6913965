/*
 * Backs a numbered song list for an album or show. It holds SongBean rows and one selected
 * position marking the row that is playing. In the selected row, the sequence number gives way to
 * a progress bar or an audio icon, chosen by the progress flag. A tap on a row's right-hand image
 * goes to the handler from setHandler as message 100 with the row in arg1, so the handler must be
 * set before rows can be tapped. Lookups and favourite updates match songs by song_id.
 */
package com.telredor.radio.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telredor.radio.R;
import com.telredor.radio.bean.SongBean;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class AlbumOrShowAdapter extends BaseAdapter {
	private final String TAG = "AlbumOrShowAdapter";
	private LinkedList<SongBean> list = null;
	private Context context;

	public AlbumOrShowAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Row index of the playing song, or -1 when none. removeItem(int) shifts it after deletions.
	 */
	private volatile int clickVoicePostion = -1;// 点击播放的音频
	/**
	 * For the selected row only, chooses between the progress bar and the audio icon. Takes effect
	 * on the next refresh.
	 */
	private boolean isProgressBarVisible = false;

	public void setisProgressBarVisible(boolean isProgressBarVisible) {
		this.isProgressBarVisible = isProgressBarVisible;
	}

	public void setClickPosition(int clickPosition) {
		this.clickVoicePostion = clickPosition;
	}

	public int getClickPosition() {
		return clickVoicePostion;
	}

	/**
	 * @param song_id
	 * @return 获取song_id 在ListCell item 中的positon
	 */
	public int getPositionInList(String song_id) {
		// Returns the index of the first row whose song_id equals the id, skipping null rows.
		// Gives -1 for an empty id or no match.
		int i = -1;
		int len = 0;
		if (!TextUtils.isEmpty(song_id)) {
			for (len = list.size(), i = 0; i < len; i++) {
				if (list.get(i) != null && list.get(i).song_id.equals(song_id)) {
					return i;
				}
			}
			return -1;
		} else {
			return -1;
		}
	}

	/**
	 * @描述 是否清空数据并添加数据
	 * @param srclist
	 * @param clear
	 */
	public void addItem(List<SongBean> srclist, boolean clear) {
		// The list is created lazily here, so getCount and getItem treat it as empty until the
		// first call.
		if (list == null) {
			list = new LinkedList<SongBean>();
		}
		if (clear) {
			list.clear();
		}
		if (srclist != null && srclist.size() > 0) {
			for (SongBean image : srclist) {
				list.add(image);
			}
		}
		notifyDataSetChanged();
	}

	private Handler handler;

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	/**
	 * Trims to - from + 1 songs off the tail regardless of from. It neither refreshes the view nor
	 * adjusts the selected position.
	 */
	public void removeItem(int from, int to) {
		if (list != null && list.size() > 0 && from >= 0 && to < list.size()) {
			for (int i = from; i <= to; i++) {
				list.removeLast();
			}
		}
	}

	/**
	 * @描述 删除所有项
	 */
	public void clear() {
		if (list != null && !list.isEmpty()) {
			list.clear();
			notifyDataSetChanged();
		}
	}

	public void removeItem(int position) {
		// Also covers a null list, since getCount then returns 0.
		if (position < 0 || position >= getCount()) {
			return;
		}
		list.remove(position);
		// Suppose row 3 is selected. Removing row 1 moves the selection to 2, and removing row 3
		// itself also gives 2, the row before it. Removing a later row leaves the selection
		// unchanged.
		if (clickVoicePostion >= position) {
			clickVoicePostion = clickVoicePostion - 1;
		}
		notifyDataSetChanged();
	}

	public LinkedList<SongBean> getAllData() {
		return list;
	}

	public void updateSongSttate(String[] song_id, boolean is_collect, boolean is_remove, boolean isAll) {
		// Without isAll, a null id array means there is nothing to match.
		if (!isAll && song_id == null) {
			return;
		}
		if (list != null) {
			try {
				SongBean songBean;
				for (Iterator<SongBean> iterator = list.listIterator(); iterator.hasNext();) {
					songBean = iterator.next();
					// isAll sets fav on every song from is_collect alone and ignores the ids.
					if (isAll) {
						if (is_collect) {
							songBean.fav = 1;
						} else {
							songBean.fav = 0;
						}
						continue;
					}
					for (int i = 0; i < song_id.length; i++) {
						if (songBean.song_id.equals(song_id[i])) {
							if (is_collect) {
								songBean.fav = 1;
							} else {
								// When un-collecting with is_remove, matching songs leave the list
								// through the iterator, the only removal LinkedList allows
								// mid-iteration. The break stops comparing a removed song against
								// the remaining ids.
								if (is_remove) {
									iterator.remove();
									break;
								} else {
									songBean.fav = 0;
								}
							}
						}
					}
				}
			} catch (Exception e) {
			}
			// Runs even if the loop stopped on an exception, so whatever was updated before it is
			// still shown.
			notifyDataSetChanged();
		}
	}

	public String[] getAllSong_id() {
		// Ids come in list order; a null list gives an empty array.
		String[] song_id_arr = new String[list == null ? 0 : list.size()];
		for (int i = 0, len = list == null ? 0 : list.size(); i < len; i++) {
			song_id_arr[i] = list.get(i).song_id;
		}
		return song_id_arr;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public SongBean getItem(int position) {
		// Negative positions are not checked here and reach LinkedList.get.
		return list != null && position < list.size() ? list.get(position) : null;

	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		SongBean songBean = list.get(position);
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.album_or_show_play_list_item, null);
			holder.titlte = (TextView) convertView.findViewById(R.id.album_or_show_song_name);
			holder.author = (TextView) convertView.findViewById(R.id.album_or_show_song_author);
			holder.right_image = (ImageView) convertView.findViewById(R.id.album_or_show_list_item_right_img);
			holder.root_layout = (RelativeLayout) convertView.findViewById(R.id.album_or_show_root_layout);
			holder.seq_textview = (TextView) convertView.findViewById(R.id.album_or_show_list_item_seq_textview);
			holder.progressBar = (ProgressBar) convertView.findViewById(R.id.album_or_show_list_item_progressbar);
			holder.root_layout.setBackgroundColor(Color.TRANSPARENT);
			holder.audio_img = (ImageView) convertView.findViewById(R.id.album_or_show_list_item_audio_img);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The listener is set on every bind, not only on inflation. This way a recycled row sends
		// its current position rather than the one it was created for.
		holder.right_image.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Message msg = new Message();
				msg.what = 100;
				msg.arg1 = position;
				handler.sendMessage(msg);
			}
		});

		// Sequence numbers are 1-based: row 0 shows 1.
		holder.seq_textview.setText("" + (position + 1));
		if (songBean != null) {
			holder.titlte.setText(songBean.song_name);
			holder.author.setText(songBean.artists_name + "-" + songBean.salbums_name);
			// Every branch sets all three views, since a recycled row may have been the selected
			// one.
			if (clickVoicePostion == position) {
				if (isProgressBarVisible) {
					holder.progressBar.setVisibility(View.VISIBLE);
					holder.audio_img.setVisibility(View.INVISIBLE);
				} else {
					holder.audio_img.setVisibility(View.VISIBLE);
					holder.progressBar.setVisibility(View.INVISIBLE);
				}
				holder.seq_textview.setVisibility(View.INVISIBLE);
			} else {
				holder.seq_textview.setVisibility(View.VISIBLE);
				holder.audio_img.setVisibility(View.INVISIBLE);
				holder.progressBar.setVisibility(View.INVISIBLE);
			}
		}
		return convertView;
	}

	private class ViewHolder {
		TextView titlte;
		TextView author;
		ImageView right_image;
		ImageView audio_img;
		RelativeLayout root_layout;
		TextView seq_textview;
		ProgressBar progressBar;

	}

}
