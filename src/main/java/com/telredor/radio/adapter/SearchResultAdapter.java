/*
 * Shows mixed search results (ArtistBean, AlbumBean, SongBean, ProgramBean) from a LinkedList and
 * picks the row layout from the type given at construction. Type 0 rows hold only the single image
 * view used by artist, album and song items. Type 1 rows hold the four-image view and the station
 * and song-count fields used by program items, so the type must match the beans supplied. Data
 * arrives through setData or addItem, clear() drops the list to null, and the next setData or
 * addItem rebuilds it. Row clicks go out as messages on the handler from setHandler, which must be
 * set before any row is tapped.
 */
package com.telredor.radio.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.TextView;

import com.lanbelia.utils.PublicUtils;
import com.lanbelia.view.LanbeliaImageView;
import com.torvofen.view.waterfall.AbsWaterAdapter;
import com.telredor.radio.R;
import com.telredor.radio.bean.AlbumBean;
import com.telredor.radio.bean.ArtistBean;
import com.telredor.radio.bean.BaseBean;
import com.telredor.radio.bean.ChannelBean;
import com.telredor.radio.bean.ProgramBean;
import com.telredor.radio.bean.SongBean;
import com.telredor.radio.utils.TorvoFenUtil;
import com.telredor.radio.view.ImageOrFourImageView;

import java.util.LinkedList;
import java.util.List;

public class SearchResultAdapter extends AbsWaterAdapter {

	private final String TAG = "SearchResultAdapter";
	private Context context;
	/**
	 * Can become null after clear(); getCount and getItem treat null as empty.
	 */
	private LinkedList<BaseBean> list = new LinkedList<BaseBean>();
	/**
	 * 0 or 1 selects the row layout in getView; any other value leaves convertView null, and the
	 * first findViewById on it fails.
	 */
	private int type = 0;
	private Handler handler;

	public SearchResultAdapter(Context context, int type) {
		this.context = context;
		this.type = type;
	}

	/**
	 * Old items are always dropped; the view refreshes every time.
	 */
	public void setData(List<BaseBean> datas) {
		// The list is null after clear(), so it is rebuilt here rather than cleared.
		if (list == null) {
			list = new LinkedList<BaseBean>();
		} else {
			list.clear();
		}
		
		if (datas != null && datas.size() > 0) {
			list.addAll(datas);
		}
		this.notifyDataSetChanged();
	}
	
	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	/**
	 * 添加数据
	 * 
	 * @param add_list
	 *            添加的数据
	 * @param clear
	 *            是否清空旧数据
	 */
	public void addItem(List<BaseBean> add_list, boolean clear) {
		if (list == null) {
			list = new LinkedList<BaseBean>();
		}
		if (clear) {
			list.clear();
		}
		if (add_list != null && add_list.size() > 0) {
			for (BaseBean image : add_list) {
				list.add(image);
			}
		}
		this.notifyDataSetChanged();
	}

	/**
	 * 删除一项
	 * 
	 * @param from
	 *            从哪里开始删除，包括此下标
	 * @param to
	 *            删除到哪里结束，包括此下标
	 */
	public void removeItem(int from, int to) {
		// Removes to - from + 1 items from the tail with removeLast, whatever from is; e.g. with
		// size 10, from 7 and to 9 remove indices 7 to 9, while from 2 and to 4 remove indices 7,
		// 8 and 9. The view is not notified.
		if (list != null && list.size() > 0 && from >= 0 && to < list.size()) {
			for (int i = from; i <= to; i++) {
				list.removeLast();
			}
		}
	}

	/**
	 * 清空数据
	 */
	public void clear() {
		// Only a non-empty list is cleared, nulled and notified; an empty list stays non-null and
		// no refresh happens.
		if (list != null && !list.isEmpty()) {
			list.clear();
			list = null;
			this.notifyDataSetChanged();
		}
	}

	/**
	 * 获取总数
	 */
	@Override
	public int getCount() {
		return (list == null) ? 0 : list.size();
	}

	/**
	 * 获取某一项的数据
	 */
	@Override
	public Object getItem(int position) {
		return (list == null) ? null : list.get(position);
	}

	/**
	 * 获取一项的id
	 */
	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	
	/**
	 * 获取视图
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// The list is non-null here because getView is only asked for positions below getCount,
		// which is 0 for a null list.
		final BaseBean baseBean = list.get(position);

		if (convertView == null) {
			holder = new ViewHolder();
			if (type == 0) {
				convertView = LayoutInflater.from(context).inflate(R.layout.search_result_list_item1, null);
				holder.song_img = (LanbeliaImageView) convertView.findViewById(R.id.search_result_album_img);
			} else if (type == 1) {
				convertView = LayoutInflater.from(context).inflate(R.layout.search_result_list_item, null);
				holder.four_image = (ImageOrFourImageView) convertView.findViewById(R.id.search_result_four_image);
				holder.tv_station_name = (TextView) convertView.findViewById(R.id.search_result_station_name);
				holder.song_count_textview = (TextView) convertView.findViewById(R.id.search_result_song_count_text);
			}

			holder.tv_show_name = (TextView) convertView.findViewById(R.id.search_result_tv_name);
			holder.author_textview = (TextView) convertView.findViewById(R.id.search_result_author_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if (baseBean != null) {
			// zh_name wins when it is non-empty, else en_name is shown; salbum_num 3 gives "3张专辑"
			// and 0 clears the text. The microphone image is set without changing song_img's tag.
			if (baseBean instanceof ArtistBean) {
				ArtistBean base = (ArtistBean) baseBean;
				if (!TextUtils.isEmpty(base.zh_name)) {
					holder.tv_show_name.setText(base.zh_name);
				} else {
					holder.tv_show_name.setText(base.en_name);
				}
				
				if (base.salbum_num != 0) {
					holder.author_textview.setText(base.salbum_num + "张专辑");
				} else {
					holder.author_textview.setText("");
				}
				holder.song_img.setImageResource(R.drawable.microphone);
			} else if (baseBean instanceof AlbumBean) {
				AlbumBean base = (AlbumBean) baseBean;
				holder.tv_show_name.setText(base.salbum_name);
				holder.author_textview.setText(base.artist_name);
				
				// The tag holds the raw pic_url, so a row already showing this picture skips the
				// reload; the "!small2" suffix goes only on the URL that is loaded.
				if (holder.song_img.getTag() == null || !((String) holder.song_img.getTag()).equals(base.pic_url)) {
					holder.song_img.setDefault(R.drawable.default_img);
					if (!TextUtils.isEmpty(base.pic_url) && URLUtil.isHttpUrl(base.pic_url)) {
						holder.song_img.setUrl(base.pic_url + "!small2");
						holder.song_img.setTag(base.pic_url);
					} else {
						holder.song_img.setUrl("");
						holder.song_img.setTag("");
					}
					holder.song_img.setIsLoad(false);
					holder.song_img.reload(false);
				}
			} else if (baseBean instanceof SongBean) {
				SongBean base = (SongBean) baseBean;
				holder.tv_show_name.setText(base.song_name);
				holder.author_textview.setText(base.artists_name);
				
				if (holder.song_img.getTag() == null || !((String) holder.song_img.getTag()).equals(base.pic_url)) {
					holder.song_img.setDefault(R.drawable.default_img);
					if (!TextUtils.isEmpty(base.pic_url) && URLUtil.isHttpUrl(base.pic_url)) {
						// The suffix comes from TorvoFenUtil.getImageSizeType for 55dp converted
						// to pixels.
						holder.song_img.setUrl(base.pic_url + TorvoFenUtil.getImageSizeType(context, PublicUtils.dip2px(context, 55f)));
						holder.song_img.setTag(base.pic_url);
					} else {
						holder.song_img.setUrl("");
						holder.song_img.setTag("");
					}
					holder.song_img.setIsLoad(false);
					holder.song_img.reload(false);
				}
			} else if (baseBean instanceof ProgramBean) {
				ProgramBean base = (ProgramBean) baseBean;
				if (base != null) {
					holder.tv_show_name.setText(base.program_name);
					if (base.userBean != null) {
						holder.author_textview.setText(base.userBean.uname);
					} else {
						holder.author_textview.setText("");
					}
					// song_num 0 hides the count; e.g. 5 shows "5 Songs ".
					if (base.song_num == 0) {
						holder.song_count_textview.setVisibility(View.GONE);
					} else {
						holder.song_count_textview.setVisibility(View.VISIBLE);
						holder.song_count_textview.setText(base.song_num+" Songs ");
					}
					// Only the first channel's name is shown; a null or empty array clears the
					// field.
					ChannelBean[] chanl = base.channels;
					if (chanl != null && chanl.length > 0) {
						holder.tv_station_name.setText(chanl[0].channel_name);
					} else {
						holder.tv_station_name.setText("");
					}
					
					// 按用户类型显示不同的图标
					if (base.userBean != null) {
						// user_type "0", "1" or "2" gets dj_16 and "3" gets customer_16; any other
						// value keeps whatever left drawable the reused row had. user_type must be
						// non-null.
						if (base.userBean.user_type.equals("0") || base.userBean.user_type.equals("1") || base.userBean.user_type.equals("2")) {
							Drawable img_dj = context.getResources().getDrawable(R.drawable.dj_16);
							// setCompoundDrawables draws with the drawable's existing bounds, so
							// they are set to its minimum size first.
							img_dj.setBounds(0, 0, img_dj.getMinimumWidth(), img_dj.getMinimumHeight());
							holder.author_textview.setCompoundDrawables(img_dj, null, null, null);
						} else if (base.userBean.user_type.equals("3")) {
							Drawable img_dj = context.getResources().getDrawable(R.drawable.customer_16);
							img_dj.setBounds(0, 0, img_dj.getMinimumWidth(), img_dj.getMinimumHeight());
							holder.author_textview.setCompoundDrawables(img_dj, null, null, null);
						}
					}

					holder.tv_show_name.setText(base.program_name);
					holder.four_image.setData(base);
				}
			}
		}
		// Reattached on every bind so the captured position matches the current item; it sends
		// what 100 with arg1 set to the position, through a handler that must already be set.
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Message msg = handler.obtainMessage(100, position, 0);
				handler.sendMessage(msg);
			}
		});

		return convertView;
	}

	private class ViewHolder {
		LanbeliaImageView song_img;
		TextView tv_show_name;
		TextView author_textview;
		TextView song_count_textview;
		TextView tv_station_name;
		ImageOrFourImageView four_image;
	}

	@Override
	public int getColumns() {
		return 1;
	}
}
