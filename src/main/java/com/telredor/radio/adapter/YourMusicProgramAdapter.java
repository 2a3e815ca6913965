/*
 * Shows a grid of programs and marks the one at playPosition with a mask, plus either a play ring
 * or, while loading, a progress bar. Callers add or replace programs with addItem, find a
 * program's row with getPlayProgram, then set the play position and loading flag. Neither setter
 * refreshes the grid, so notifyDataSetChanged is needed after them. Taps go to the Handler as
 * CLICK_ITEM messages.
 */
package com.telredor.radio.adapter;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanbelia.view.LanbeliaImageView;
import com.telredor.radio.R;
import com.telredor.radio.bean.ProgramBean;

import java.util.ArrayList;

/**
 * 节目网格: 封面、节目名; 正在播放的节目显示播放圈(加载中显示进度条)和蒙板. 点击一项向 handler 发送 CLICK_ITEM, arg1 为位置.
 */
public class YourMusicProgramAdapter extends BaseAdapter {

	public static final int CLICK_ITEM = 200;

	private final Activity mContext;
	/**
	 * Owned by the adapter: addItem copies the given programs' references in, so the caller may
	 * reuse its own list.
	 */
	private final ArrayList<ProgramBean> list = new ArrayList<ProgramBean>();
	private Handler handler;
	/**
	 * -1 marks no row as playing, since no position equals it.
	 */
	private int playPosition = -1;
	private boolean isProgressBarVisible;

	public YourMusicProgramAdapter(Activity context) {
		mContext = context;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	/** 添加节目; clear 为 true 时先清空 */
	public void addItem(ArrayList<ProgramBean> programs, boolean clear) {
		// With clear false the new programs are appended: addItem(page2, false) after a 20-program
		// first page puts page2 at positions 20 onward.
		if (clear) {
			list.clear();
		}
		if (programs != null) {
			list.addAll(programs);
		}
		notifyDataSetChanged();
	}

	public int getPlayPosition() {
		return playPosition;
	}

	public void setPlayPosition(int playPosition) {
		this.playPosition = playPosition;
	}

	/** 节目在列表中的位置, 没有时为 -1 */
	public int getPlayProgram(String programId) {
		// Linear scan by program_id that returns the first match; for example the third program's
		// id returns 2.
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).program_id.equals(programId)) {
				return i;
			}
		}
		return -1;
	}

	public void setIsProgressBarVisible(boolean visible) {
		isProgressBarVisible = visible;
	}

	public boolean getIsProgressBarVisible() {
		return isProgressBarVisible;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public ProgramBean getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// The holder is stored as the row's tag on first inflate, so rebinding skips the
		// findViewById lookups.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_your_music_program, parent, false);
			holder = new ViewHolder();
			holder.image = (LanbeliaImageView) convertView.findViewById(R.id.your_program_image);
			holder.name = (TextView) convertView.findViewById(R.id.your_program_name);
			holder.ring = (ImageView) convertView.findViewById(R.id.your_program_play_ring);
			holder.progressBar = (ProgressBar) convertView.findViewById(R.id.your_program_play_progressbar);
			holder.mengban = (ImageView) convertView.findViewById(R.id.your_program_mengban_bottom);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ProgramBean program = list.get(position);
		holder.name.setText(program.program_name);
		holder.image.setDefault(R.drawable.default_img);
		holder.image.setUrl(program.pic_url);
		holder.image.reload(false);
		// On the playing row the loading flag picks either the ring or the bar; every other row
		// shows neither and no mask.
		boolean playing = position == playPosition;
		holder.ring.setVisibility(playing && !isProgressBarVisible ? View.VISIBLE : View.GONE);
		holder.progressBar.setVisibility(playing && isProgressBarVisible ? View.VISIBLE : View.GONE);
		holder.mengban.setVisibility(playing ? View.VISIBLE : View.GONE);
		// Set on each bind so recycled rows report their current position; taps before setHandler
		// are dropped.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (handler != null) {
					handler.sendMessage(handler.obtainMessage(CLICK_ITEM, position, -1));
				}
			}
		});
		return convertView;
	}

	private static class ViewHolder {
		LanbeliaImageView image;
		TextView name;
		ImageView ring;
		ProgressBar progressBar;
		ImageView mengban;
	}
}
