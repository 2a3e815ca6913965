/*
 * Lists AlbumBean and SongBean results in one row layout. The list is created lazily by setData or
 * addItem and dropped to null by clear(). getView fills name, author and a picture whose URL gets
 * a size suffix from TorvoFenUtil, hides the divider on the last row and rebinds a click listener
 * each time. A click sends what 200 with the position to the handler from setHandler, marked
 * "album" or "song" in msg.obj. Callers must refresh the view themselves after removeItem or a
 * clearing setData.
 */
package com.telredor.radio.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanbelia.utils.PublicUtils;
import com.lanbelia.view.LanbeliaImageView;
import com.torvofen.view.waterfall.AbsWaterAdapter;
import com.telredor.radio.R;
import com.telredor.radio.bean.AlbumBean;
import com.telredor.radio.bean.BaseBean;
import com.telredor.radio.bean.SongBean;
import com.telredor.radio.utils.TorvoFenUtil;

import java.util.LinkedList;
import java.util.List;

public class SearchResultArtistItemDetailAdapter extends AbsWaterAdapter {
	private final String TAG = "SearchResultArtistItemDetailAdapter";

	private Context context;
	/**
	 * Null until the first setData or addItem and again after clear(); getCount reports 0
	 * meanwhile.
	 */
	private LinkedList<BaseBean> list = null;
	private Handler handler;

	public SearchResultArtistItemDetailAdapter(Context context) {
		this.context = context;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	/**
	 * 添加数据
	 * 
	 * @param datas
	 *            添加的数据
	 * @param isClearData
	 *            是否清空旧数据
	 */
	public void setData(List<BaseBean> datas, boolean isClearData) {
		// A null list is created empty, so isClearData makes no difference on the first call.
		if (list == null) {
			list = new LinkedList<BaseBean>();
		} else if (isClearData) {
			list.clear();
		}

		if (datas != null && datas.size() > 0) {
			list.addAll(datas);
			// Refreshes only when non-empty data is appended without clearing; with isClearData
			// true, or with empty input, notifyDataSetChanged is not called, e.g. setData(three
			// items, true) replaces the contents silently and the caller must refresh.
			if (!isClearData) {
				this.notifyDataSetChanged();
			}
		}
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
		// Drops the items from index from to index to, both inclusive.
		// The view is not notified.
		if (list != null && list.size() > 0 && from >= 0 && to < list.size()) {
			for (int i = from; i <= to; i++) {
				// Removing at index from each time works because later items shift down; e.g. from
				// 2 to 4 removes at index 2 three times.
				list.remove(from);
			}
		}
	}

	/**
	 * 清空数据
	 */
	public void clear() {
		// Only a non-empty list is cleared, nulled and notified; an empty list stays as it is.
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
	public BaseBean getItem(int position) {
		return (list == null) ? null : list.get(position);
	}

	/**
	 * 获取某一项的id
	 */
	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// The list is non-null here because getView is only asked for positions below getCount,
		// which is 0 for a null list.
		final BaseBean baseBean = list.get(position);

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.search_result_artist_item_detail_item, null);
			holder.author_name = (TextView) convertView.findViewById(R.id.search_result_artist_item_detail_item_author);
			holder.album_name = (TextView) convertView.findViewById(R.id.search_result_artist_item_detail_item_name);
			holder.song_img = (LanbeliaImageView) convertView.findViewById(R.id.search_result_artist_item_detail_item_img);
			holder.divider_view = convertView.findViewById(R.id.search_result_artist_item_detail_divide);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
			
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// msg.obj stays null for beans that are neither AlbumBean nor SongBean.
					Message msg = handler.obtainMessage(200, position, 0);
					if (baseBean instanceof AlbumBean) {
						msg.obj = "album";
					} else if (baseBean instanceof SongBean) {
						msg.obj = "song";
					}
					handler.sendMessage(msg);
				}
			});
			
		holder.song_img.setDefault(R.drawable.default_img);

		// INVISIBLE hides the divider on the last row but keeps its space in the layout.
		if (position == getCount() - 1) {
			holder.divider_view.setVisibility(View.INVISIBLE);
		} else {
			holder.divider_view.setVisibility(View.VISIBLE);
		}
		
		if (baseBean != null) {
			if (baseBean instanceof AlbumBean) {
				holder.album_name.setText(((AlbumBean) baseBean).salbum_name);
				holder.author_name.setText(((AlbumBean) baseBean).artist_name);
				
				// The tag holds the raw pic_url so the same picture is not reloaded; any non-empty
				// pic_url is loaded with the suffix for 55dp in pixels, and an empty one stores ""
				// as the tag.
				if (holder.song_img.getTag() == null || !((String) holder.song_img.getTag()).equals(((AlbumBean) baseBean).pic_url)) {
					if (!TextUtils.isEmpty(((AlbumBean) baseBean).pic_url)) {
						holder.song_img.setUrl(((AlbumBean) baseBean).pic_url+ TorvoFenUtil.getImageSizeType(context, PublicUtils.dip2px(context, 55f)));
						holder.song_img.setTag(((AlbumBean) baseBean).pic_url);
					} else {
						holder.song_img.setUrl("");
						holder.song_img.setTag("");
					}
					holder.song_img.setIsLoad(false);
					holder.song_img.reload(false);
				}
			} else if (baseBean instanceof SongBean) {
				holder.album_name.setText(((SongBean) baseBean).song_name);
				holder.author_name.setText(((SongBean) baseBean).artists_name);
				
				if (holder.song_img.getTag() == null || !((String) holder.song_img.getTag()).equals(((SongBean) baseBean).pic_url)) {
					if (!TextUtils.isEmpty(((SongBean) baseBean).pic_url)) {
						holder.song_img.setUrl(((SongBean) baseBean).pic_url+ TorvoFenUtil.getImageSizeType(context, PublicUtils.dip2px(context, 55f)));
						holder.song_img.setTag(((SongBean) baseBean).pic_url);
					} else {
						holder.song_img.setUrl("");
						holder.song_img.setTag("");
					}
					holder.song_img.setIsLoad(false);
					holder.song_img.reload(false);
				}
			}
		}

		return convertView;
	}

	

	private class ViewHolder {
		LanbeliaImageView song_img;
		TextView album_name;
		TextView author_name;
		View divider_view;
	}

	@Override
	public int getColumns() {
		return 1;
	}
}
