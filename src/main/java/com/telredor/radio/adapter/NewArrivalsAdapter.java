/*
 * Feeds a three-column waterfall grid of albums and pads the data with blank AlbumBean entries so
 * the last row is full. Item clicks are posted to a Handler supplied by the caller. addItem,
 * setData and removeItem each rebuild the padding and record how many blanks sit at the tail in
 * emptyNumber. getView uses that count to hide those cells, and addItem and removeItem use it to
 * strip the blanks before changing real entries. playPosition marks the one cell drawn with its
 * overlay and either a play ring or a progress bar, and every data change resets it to -1.
 * setHandler must be called before any cell is clicked, because the listeners use the handler
 * without a null check.
 */
package com.telredor.radio.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanbelia.utils.PublicUtils;
import com.lanbelia.view.LanbeliaImageView;
import com.torvofen.view.waterfall.AbsWaterAdapter;
import com.telredor.radio.R;
import com.telredor.radio.bean.AlbumBean;
import com.telredor.radio.utils.TorvoFenUtil;

import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

/***
 * 新到专辑
 */
public class NewArrivalsAdapter extends AbsWaterAdapter {

	private final String TAG = "ChannelIndexAdapter";

	private Context mContext;

	private LinkedList<AlbumBean> list = null;

	private Handler handler;

	/**
	 * While true, data is padded to a multiple of three and each cell shows its bottom line. It is
	 * read when data is added and when a cell view is first inflated, so it must be set before
	 * loading.
	 */
	private boolean is_bottom_line_visible = true;

	/**
	 * Read only when a cell view is inflated, so a later change does not reach recycled cells.
	 */
	private boolean has_pingdao = false;

	/**
	 * Number of blank padding entries at the end of list, where 0 means the tail holds only real
	 * albums.
	 */
	private int emptyNumber = 0;

	/**
	 * -1 means no cell shows the play overlay.
	 */
	private int playPosition = -1;

	private boolean isProgressBarVisible = false;

	public NewArrivalsAdapter(Context mContext) {
		this.mContext = mContext;
	}

	/**
	 * Appends albums, or replaces the contents when is_clear is true, then pads the list again.
	 * For example, 4 albums padded with 2 blanks make 6 entries. Adding 2 albums strips the
	 * blanks, leaving 6 real entries, and since 6 % 3 == 0 no new padding is added.
	 */
	public void addItem(List<AlbumBean> datalist, boolean is_clear) {
		if (list == null) {
			list = new LinkedList<AlbumBean>();
		}
		if (is_clear) {
			list.clear();
		} else {
			// Trailing blanks from the previous padding are dropped before appending.
			for (int j = 0; j < emptyNumber && !list.isEmpty(); j++) {
				list.removeLast();
			}
		}
		emptyNumber = 0;
		if (datalist != null && datalist.size() > 0) {
			for (AlbumBean dto : datalist) {
				list.add(dto);
			}
		}
		if (is_bottom_line_visible) {
			int size = list.size();
			// For 7 entries, 3 - 7 % 3 gives 2 blanks, for a total of 9. For an empty list the
			// formula gives 3, which is reset to 0, so an empty list stays empty.
			if (size != 0 && size < 3) {
				emptyNumber = 3 - size;
				for (int i = 0; i < emptyNumber; i++) {
					list.add(new AlbumBean());
				}
			} else {
				emptyNumber = 3 - size % 3;
				if (emptyNumber != 3) {
					for (int i = 0; i < emptyNumber; i++) {
						list.add(new AlbumBean());
					}
				} else {
					emptyNumber = 0;
				}

			}
		}
		// Positions may shift after a data change, so the play marker is cleared and the grid
		// redrawn.
		playPosition = -1;
		notifyDataSetChanged();
	}

	/**
	 * The indices only set a count: end - start + 1 entries are removed from the tail, so (2, 4)
	 * drops the last three. emptyNumber is left unchanged and no redraw is requested.
	 */
	public void removeItem(int start, int end) {
		if (list != null && list.size() > 0) {
			if (start >= 0 && end < list.size()) {
				for (int i = start; i <= end; i++) {
					list.removeLast();
				}
			}
		}
	}

	/**
	 * Replaces the whole contents and pads them the same way addItem does. emptyNumber is
	 * recomputed here only while the bottom line is visible.
	 */
	public void setData(List<AlbumBean> datalist) {
		if (list == null) {
			list = new LinkedList<AlbumBean>();
		} else {
			list.clear();
		}
		if (datalist != null && datalist.size() > 0) {
			list.addAll(datalist);
		}
		if (is_bottom_line_visible) {
			int size = list.size();
			if (size != 0 && size < 3) {
				emptyNumber = 3 - size;
				for (int i = 0; i < emptyNumber; i++) {
					list.add(new AlbumBean());
				}
			} else {
				emptyNumber = 3 - size % 3;
				if (emptyNumber != 3) {
					for (int i = 0; i < emptyNumber; i++) {
						list.add(new AlbumBean());
					}
				} else {
					emptyNumber = 0;
				}
			}
		}
		playPosition = -1;
		notifyDataSetChanged();
	}

	public void setIsBottomLineVisible(boolean is_visible) {
		this.is_bottom_line_visible = is_visible;
	}

	public void setHasPingdao(boolean has_pingdao) {
		this.has_pingdao = has_pingdao;
	}

	public int getPlayPosition() {
		return playPosition;
	}

	/**
	 * Returns the given position. No redraw is requested, so notifyDataSetChanged must follow for
	 * the overlay to move.
	 */
	public int setPlayPosition(int position) {
		this.playPosition = position;
		return position;
	}

	public void setIsProgressBarVisible(boolean isProgressBarVisible) {
		this.isProgressBarVisible = isProgressBarVisible;
	}

	public boolean getIsProgressBarVisible() {
		return this.isProgressBarVisible;
	}

	/***
	 * 清空缓存数据
	 */
	public void clear() {
		// Drops the list entirely, so getCount returns 0 and getAllData returns null. emptyNumber
		// keeps its old value, and nothing happens if no list exists.
		if (list != null) {
			if (!list.isEmpty()) {
				list.clear();
			}
			list = null;
			playPosition = -1;
			notifyDataSetChanged();
		}
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	/**
	 * 
	 * 得到album的对象
	 */
	public AlbumBean getAlbumBena(String album_id) {
		// Searches in order and stops at the first matching salbum_id. When no id matches, the
		// last entry examined is returned, so null comes back only when the list is null or empty.
		AlbumBean dto = null;
		if (list != null) {
			ListIterator<AlbumBean> list_it = list.listIterator();
			if (list_it != null) {
				while (list_it.hasNext()) {
					dto = list_it.next();
					if (dto.salbum_id.equals(album_id)) {
						break;
					}
				}
			}
		}
		return dto;
	}

	/**
	 * Returns the index of the first entry whose salbum_id equals album_id, or -1 if there is
	 * none. Null entries and entries with empty ids are skipped.
	 */
	public int getPlayAlbum(String album_id) {
		int position = -1;
		int count = 0;
		if (list != null) {
			count = list.size();
		}
		for (int i = 0; i < count; i++) {
			if (list.get(i) != null && !TextUtils.isEmpty(list.get(i).salbum_id)
					&& list.get(i).salbum_id.equals(album_id)) {
				position = i;
				break;
			}
		}
		return position;
	}

	/**
	 * Strips the blanks, removes the entry and pads again, regardless of is_bottom_line_visible.
	 * For example, 5 albums plus 1 blank make 6 entries. Removing position 1 leaves 4 albums, and
	 * 3 - 4 % 3 adds 2 blanks, back to 6.
	 */
	public void removeItem(int position) {
		if (position >= 0 && position < list.size()) {
			for (int j = 0; j < emptyNumber; j++) {
				list.removeLast();
			}
			list.remove(position);
			int size = list.size();
			if (size != 0 && size < 3) {
				emptyNumber = 3 - size;
				for (int i = 0; i < emptyNumber; i++) {
					list.add(new AlbumBean());
				}
			} else {
				emptyNumber = 3 - size % 3;
				if (emptyNumber != 3) {
					for (int i = 0; i < emptyNumber; i++) {
						list.add(new AlbumBean());
					}
				} else {
					emptyNumber = 0;
				}
			}
			playPosition = -1;
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	public int getEmptyCount() {
		return emptyNumber;
	}

	public LinkedList<AlbumBean> getAllData() {
		return list;
	}

	@Override
	public AlbumBean getItem(int arg0) {
		if (list == null) {
			return null;
		}
		return list.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(final int position, View convertView, ViewGroup view) {
		// The list is read directly, so position must stay within getCount.
		final AlbumBean dto = list.get(position);
		final ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.new_arrivals_layout, null);
			holder = new ViewHolder();
			holder.item_image = (LanbeliaImageView) convertView
					.findViewById(R.id.item_center_plaza_image);
			holder.name_textview = (TextView) convertView
					.findViewById(R.id.item_center_plaza_name);
			holder.author_textview = (TextView) convertView
					.findViewById(R.id.item_center_plaza_author);
			holder.pingdao_textview = (TextView) convertView
					.findViewById(R.id.item_center_plaza_pingdao_name);
			holder.dingyue_duigou = (ImageView) convertView
					.findViewById(R.id.dingyue_duigou);

			holder.bottom_meng_image = (ImageView) convertView
					.findViewById(R.id.new_arrival_mengban_bottom);
			holder.play_image = (ImageView) convertView
					.findViewById(R.id.new_arrival_play_ring);
			holder.progressbar = (ProgressBar) convertView
					.findViewById(R.id.new_arrival_play_progressBar);
			// The tick image is always hidden. The channel-name visibility and the bottom line are
			// set only here, at inflation.
			holder.dingyue_duigou.setVisibility(View.GONE);
			if (!has_pingdao) {
				holder.pingdao_textview.setVisibility(View.GONE);
			} else {
				holder.pingdao_textview.setVisibility(View.VISIBLE);
			}
			holder.top_layout = (LinearLayout) convertView
					.findViewById(R.id.item_center_plaza_linear);
			holder.dottom_line = convertView
					.findViewById(R.id.item_center_plaza_bottom_line);
			if (!is_bottom_line_visible) {
				holder.dottom_line.setBackgroundColor(android.R.color.transparent);
				holder.dottom_line.setVisibility(View.GONE);
			} else {
				holder.dottom_line.setVisibility(View.VISIBLE);
			}
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The last emptyNumber positions are padding. INVISIBLE keeps their space so the row stays
		// aligned, and the else branches restore visibility on recycled views. With 7 albums and 2
		// blanks, positions 7 and 8 are hidden.
		if (emptyNumber != 0) {
			if (position >= list.size() - emptyNumber) {
				holder.top_layout.setVisibility(View.INVISIBLE);
			} else {
				holder.top_layout.setVisibility(View.VISIBLE);
			}
		} else {
			holder.top_layout.setVisibility(View.VISIBLE);
		}
		// Only the marked cell shows its overlay, with either the progress bar or the play ring,
		// never both. Every other cell has all three hidden, which clears recycled views.
		if (playPosition == position) {
			if (isProgressBarVisible) {
				holder.play_image.setVisibility(View.GONE);
				holder.progressbar.setVisibility(View.VISIBLE);
			} else {
				holder.play_image.setVisibility(View.VISIBLE);
				holder.progressbar.setVisibility(View.GONE);
			}
			holder.bottom_meng_image.setVisibility(View.VISIBLE);
		} else {
			holder.bottom_meng_image.setVisibility(View.GONE);
			holder.play_image.setVisibility(View.GONE);
			holder.progressbar.setVisibility(View.GONE);
		}
		// Listeners are set again on each bind, so they capture the current position. A click
		// posts what=3 with arg1 set to the position, and removeMessages drops a still-pending one
		// first.
		holder.top_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				handler.removeMessages(3);
				Message msg = handler.obtainMessage(3, position, 0);
				handler.sendMessage(msg);
			}
		});
		// A long click posts what=10 with the position. Returning true consumes the event, so the
		// plain click does not also fire.
		holder.top_layout.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				handler.removeMessages(10);
				Message msg = handler.obtainMessage(10, position, 0);
				handler.sendMessage(msg);
				return true;
			}
		});
		holder.item_image.setDefault(R.drawable.default_img);
		if (dto != null) {
			// The image is reloaded only when the tag differs from the bean's pic_url, so
			// rebinding the same album skips a reload. The tag holds the bare URL, while the
			// loaded URL gets a size suffix for 86dp. A URL that URLUtil.isHttpUrl rejects loads
			// an empty URL.
			if (holder.item_image.getTag() == null
					|| !((String) holder.item_image.getTag())
							.equals(dto.pic_url)) {
				if (!TextUtils.isEmpty(dto.pic_url)
						&& URLUtil.isHttpUrl(dto.pic_url)) {
					holder.item_image.setUrl(dto.pic_url
							+ TorvoFenUtil.getImageSizeType(mContext,
									PublicUtils.dip2px(mContext, 86)));
					holder.item_image.setTag(dto.pic_url);
				} else {
					holder.item_image.setUrl("");
					holder.item_image.setTag("");
				}
				holder.item_image.setIsLoad(false);
				holder.item_image.reload(false);
			}
			holder.name_textview.setText(dto.salbum_name);
			// A null artist shows blank text, so a recycled cell never keeps an old author.
			if (dto.artist_name != null) {
				holder.author_textview.setText(dto.artist_name); 
			} else {
				holder.author_textview.setText("");
			}
		}
		return convertView;
	}

	private class ViewHolder {
		LanbeliaImageView item_image;
		TextView name_textview;
		TextView author_textview;
		TextView pingdao_textview;
		ImageView dingyue_duigou;
		LinearLayout top_layout;
		View dottom_line;
		ImageView bottom_meng_image;
		ImageView play_image;
		ProgressBar progressbar;

	}

	/**
	 * Matches the three-per-row padding arithmetic used in addItem, setData and removeItem.
	 */
	@Override
	public int getColumns() {
		return 3;
	}
}
