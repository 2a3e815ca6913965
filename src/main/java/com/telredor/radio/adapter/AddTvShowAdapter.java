/*
 * Feeds a list view with ProgramBean rows held in a LinkedList. Single items go on top, batches
 * are appended, and ranges can be trimmed from the tail. Each row shows the song count and program
 * name, and passes the whole bean to an image view. Every change except removeItem refreshes the
 * view itself.
 */
package com.telredor.radio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telredor.radio.R;
import com.telredor.radio.bean.ProgramBean;
import com.telredor.radio.view.ImageOrFourImageView;

import java.util.LinkedList;
import java.util.List;

public class AddTvShowAdapter extends BaseAdapter {
	private LinkedList<ProgramBean> datalist = new LinkedList<ProgramBean>();
	private Context context;

	public AddTvShowAdapter(Context context) {
		this.context = context;
	}

	/**
	 * @描述 在列表头部添加一项
	 * @param data
	 */
	public void addData(ProgramBean data) {
		if (datalist == null) {
			datalist = new LinkedList<ProgramBean>();
		}

		// A null item is ignored and no refresh is sent. Otherwise it becomes position 0, pushing
		// every existing row down by one.
		if (data != null) {
			datalist.addFirst(data);
			notifyDataSetChanged();
		}
	}

	public void addItem(List<ProgramBean> list, boolean clear) {
		// With clear set, the call replaces the contents. A null or empty list then leaves the
		// adapter empty, but the refresh below still runs.
		if (clear) {
			datalist.clear();
		}
		if (list != null && list.size() > 0) {
			for (ProgramBean image : list) {
				datalist.add(image);
			}
		}
		notifyDataSetChanged();
	}

	/**
	 * @描述 删除多项
	 * @param from
	 * @param to
	 */
	public void removeItem(int from, int to) {
		// Drops to - from + 1 entries from the end whatever from is, so from 2 to 4 on five items
		// keeps the first two. The view only catches up on a later notifyDataSetChanged.
		if (datalist != null && datalist.size() > 0 && from >= 0 && to < datalist.size()) {
			for (int i = from; i <= to; i++) {
				datalist.removeLast();
			}
		}
	}

	/**
	 * @描述 删除所有项
	 */
	public void clear() {
		if (datalist != null && !datalist.isEmpty()) {
			datalist.clear();
			notifyDataSetChanged();
		}
	}

	public LinkedList<ProgramBean> getAllData() {
		return datalist;
	}

	@Override
	public int getCount() {
		return datalist == null ? 0 : datalist.size();
	}

	@Override
	public ProgramBean getItem(int position) {
		// Position -1 yields null; other out-of-range positions reach LinkedList.get, which
		// throws.
		return datalist != null && position != -1 ? datalist.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		ProgramBean song = datalist.get(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.add_song_to_tvshow_list_item, null);
			holder = new ViewHolder();
			holder.song_count = (TextView) convertView.findViewById(R.id.add_song_to_tvshow_song_count);
			holder.show_name = (TextView) convertView.findViewById(R.id.add_song_to_tvshow_show_name);
			holder.right_imageview = (ImageView) convertView.findViewById(R.id.add_song_to_tvshow_right_img);
			holder.program_image = (ImageOrFourImageView) convertView.findViewById(R.id.add_song_to_tvshow_song_image);
			holder.divider_view = convertView.findViewById(R.id.add_song_to_tvshow_song_divider);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Only the final row hides its divider. The else branch is needed because a recycled view
		// may come from a former last row.
		if (position == getCount() - 1) {
			holder.divider_view.setVisibility(View.INVISIBLE);
		} else {
			holder.divider_view.setVisibility(View.VISIBLE);
		}
		if (song != null) {
			holder.song_count.setText(song.song_num + " songs");
			holder.show_name.setText(song.program_name);
		}
		// Runs even for a null bean, unlike the text fields above.
		holder.program_image.setData(song);
		return convertView;
	}

	private class ViewHolder {
		TextView show_name;
		TextView song_count;
		ImageView right_imageview;
		ImageOrFourImageView program_image;
		View divider_view;
	}

}
