/*
 * Binds a mixed list of search results (artists, albums, songs and programs) to rows of one layout
 * that show a title, a subtitle and a picture. setData copies the caller's list into the adapter's
 * own list and notifies the view, and getCount, getItem and getView then read that copy. getView
 * reuses recycled rows through a ViewHolder kept in the row's tag. It also keeps the last bound
 * picture URL in the image view's tag, so a picture is reloaded only when the row's URL changes.
 */
package com.telredor.radio.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanbelia.utils.PublicUtils;
import com.lanbelia.view.LanbeliaImageView;
import com.telredor.radio.R;
import com.telredor.radio.bean.AlbumBean;
import com.telredor.radio.bean.ArtistBean;
import com.telredor.radio.bean.BaseBean;
import com.telredor.radio.bean.ProgramBean;
import com.telredor.radio.bean.SongBean;
import com.telredor.radio.utils.TorvoFenUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchResultListAdapter extends BaseAdapter {

	public Context context;
	/**
	 * Stays null until the first setData call; until then getCount reports 0 and getItem returns
	 * null, so the list never asks getView for a row.
	 */
	public List<BaseBean> dataList = null;

	public SearchResultListAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Replaces the contents rather than the list object, so a reference taken from getAllData
	 * keeps following the adapter after later calls; a null or empty argument leaves an empty
	 * list.
	 */
	public void setData(List<BaseBean> dataList) {
		if (this.dataList == null) {
			this.dataList = new ArrayList<BaseBean>();
		} else {
			this.dataList.clear();
		}

		if (dataList != null && dataList.size() > 0) {
			this.dataList.addAll(dataList);
		}
		this.notifyDataSetChanged();
	}

	/**
	 * Returns the adapter's own list, not a copy, and changing it directly triggers no
	 * notifyDataSetChanged.
	 */
	public List<BaseBean> getAllData() {
		return dataList;
	}

	@Override
	public int getCount() {
		return dataList == null ? 0 : dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList == null ? null : dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		BaseBean baseBean = dataList.get(position);

		ViewHolder holder;

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.search_result_list_item1, null);
			holder = new ViewHolder();
			holder.title = (TextView) convertView.findViewById(R.id.search_result_tv_name);
			holder.description = (TextView) convertView.findViewById(R.id.search_result_author_name);
			holder.iamgeView = (LanbeliaImageView) convertView.findViewById(R.id.search_result_album_img);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The placeholder is set on every bind, before the item's own picture is chosen.
		holder.iamgeView.setDefault(R.drawable.default_img);

		if (baseBean != null) {
			if (baseBean instanceof ArtistBean) {
				ArtistBean artistBean = (ArtistBean) baseBean;
				if (artistBean != null) {
					// Artists have no subtitle, so it is cleared to keep a recycled row from
					// showing another item's text.
					holder.description.setText("");

					// zh_name is preferred, and en_name is shown when zh_name is null or empty.
					if (!TextUtils.isEmpty(artistBean.zh_name)) {
						holder.title.setText(artistBean.zh_name);
					} else {
						holder.title.setText(artistBean.en_name);
					}

					// The tag holds the plain pic_url, without the size suffix, that the view was
					// last given, so a recycled row already showing that URL skips the reload. A
					// view bound to an empty or non-http URL carries an empty tag: another item
					// with an empty pic_url also skips, while a null pic_url never matches and
					// reloads on every bind.
					if (null == holder.iamgeView.getTag() || !((String) holder.iamgeView.getTag()).equals(artistBean.pic_url)) {
						if (!TextUtils.isEmpty(artistBean.pic_url) && URLUtil.isHttpUrl(artistBean.pic_url)) {
							// The request URL is pic_url followed by whatever
							// TorvoFenUtil.getImageSizeType returns for 55dp converted to pixels.
							holder.iamgeView.setUrl(artistBean.pic_url + TorvoFenUtil.getImageSizeType(context, PublicUtils.dip2px(context, 55.0f)));
							holder.iamgeView.setTag(artistBean.pic_url);
						} else {
							holder.iamgeView.setUrl("");
							holder.iamgeView.setTag("");
						}

						holder.iamgeView.setIsLoad(false);
						holder.iamgeView.reload(false);
					}
				}
			} else if (baseBean instanceof AlbumBean) {
				AlbumBean albumBean = (AlbumBean) baseBean;
				if (albumBean != null) {

					holder.title.setText(albumBean.salbum_name);
					holder.description.setText(albumBean.artist_name);

					if (null == holder.iamgeView.getTag() || !((String) holder.iamgeView.getTag()).equals(albumBean.pic_url)) {
						if (!TextUtils.isEmpty(albumBean.pic_url) && URLUtil.isHttpUrl(albumBean.pic_url)) {
							holder.iamgeView.setUrl(albumBean.pic_url + TorvoFenUtil.getImageSizeType(context, PublicUtils.dip2px(context, 55.0f)));
							holder.iamgeView.setTag(albumBean.pic_url);
						} else {
							holder.iamgeView.setUrl("");
							holder.iamgeView.setTag("");
						}

						holder.iamgeView.setIsLoad(false);
						holder.iamgeView.reload(false);
					}
				}
			} else if (baseBean instanceof SongBean) {
				SongBean songBean = (SongBean) baseBean;
				if (songBean != null) {

					holder.title.setText(songBean.song_name);
					holder.description.setText(songBean.artists_name);

					if (null == holder.iamgeView.getTag() || !((String) holder.iamgeView.getTag()).equals(songBean.pic_url)) {
						if (!TextUtils.isEmpty(songBean.pic_url) && URLUtil.isHttpUrl(songBean.pic_url)) {
							holder.iamgeView.setUrl(songBean.pic_url + TorvoFenUtil.getImageSizeType(context, PublicUtils.dip2px(context, 55.0f)));
							holder.iamgeView.setTag(songBean.pic_url);
						} else {
							holder.iamgeView.setUrl("");
							holder.iamgeView.setTag("");
						}

						holder.iamgeView.setIsLoad(false);
						holder.iamgeView.reload(false);
					}
				}
			} else {
				// Every item that is not an ArtistBean, AlbumBean or SongBean is treated as a
				// ProgramBean, and any other BaseBean subclass makes this cast throw
				// ClassCastException.
				ProgramBean pBean = (ProgramBean) baseBean;
				if (pBean != null) {

					holder.title.setText(pBean.program_name);
					holder.description.setText(pBean.program_desc);

					if (null == holder.iamgeView.getTag() || !((String) holder.iamgeView.getTag()).equals(pBean.pic_url)) {
						if (!TextUtils.isEmpty(pBean.pic_url) && URLUtil.isHttpUrl(pBean.pic_url)) {
							holder.iamgeView.setUrl(pBean.pic_url + TorvoFenUtil.getImageSizeType(context, PublicUtils.dip2px(context, 55.0f)));
							holder.iamgeView.setTag(pBean.pic_url);
						} else {
							holder.iamgeView.setUrl("");
							holder.iamgeView.setTag("");
						}

						holder.iamgeView.setIsLoad(false);
						holder.iamgeView.reload(false);
					}
				}
			}
		}

		return convertView;
	}

	private class ViewHolder {
		TextView title;
		LanbeliaImageView iamgeView;
		TextView description;
	}

}
