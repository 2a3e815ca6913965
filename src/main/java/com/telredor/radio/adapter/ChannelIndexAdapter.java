/*
 * Backs a list or grid of program blocks with a LinkedList of ProgramBean that can hold three
 * header placeholders at the front, the real programs, and blank padding at the end. addItem,
 * setData and removeItem rebuild that list, pad it to a multiple of three when the bottom line is
 * on, and reset the playing position. getView turns each position into a header spacer, the
 * play-all button, or a program block bound by the private setData helper. Clicks and long presses
 * do not act directly; they post messages carrying the position to the Handler given by
 * setHandler, so that must be set before the user can tap.
 */
package com.telredor.radio.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanbelia.view.LanbeliaImageView;
import com.torvofen.utils.MathUtil;
import com.telredor.radio.R;
import com.telredor.radio.bean.ChannelBean;
import com.telredor.radio.bean.ProgramBean;
import com.telredor.radio.utils.TorvoFenUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class ChannelIndexAdapter extends BaseAdapter {
	private final String TAG = "ChannelIndexAdapter";
	/**
	 * Order is header placeholders (when hasHeader), then programs, then emptyNumber blank
	 * ProgramBean entries; positions handed out by this adapter count all three parts.
	 */
	private LinkedList<ProgramBean> list = new LinkedList<ProgramBean>();
	private boolean is_bottom_line_visible = true;
	private boolean has_pingdao = false;
	/**
	 * Number of blank entries currently at the tail; addItem and removeItem strip exactly this
	 * many before changing the list, so it must stay in step with the list.
	 */
	private int emptyNumber = 0;
	/**
	 * Adapter position of the row drawn as playing, or -1 for none; every rebuild resets it to -1.
	 */
	private int playPosition = -1;
	private boolean hasHeader = false;
	private boolean isProgressBarVisible = false;
	private ViewGroup parentView;

	public void setIsProgressBarVisible(boolean isProgress) {
		this.isProgressBarVisible = isProgress;
	}

	/**
	 * Only beans whose state equals oldDownloadState change, so one call can move, for example,
	 * every "PAUSE" entry to "DOWNLOADING" and redraw once.
	 */
	public void updateAllDataDownloadState(String oldDownloadState,
			String downloadState) {
		Iterator<ProgramBean> it = getAllData().listIterator();
		if (it == null) {
			return;
		}
		while (it.hasNext()) {
			ProgramBean programBean = it.next();
			if (programBean.downloadState.equals(oldDownloadState)) {
				programBean.setProgramDownload(downloadState);
			}
		}
		notifyDataSetChanged();
	}

	/**
	 * Pushes three empty beans to the front; callers clear the list first, so calling it on a
	 * filled list would add three more placeholders in front of the data.
	 */
	public void setHeaderView() {
		hasHeader = true;
		list.addFirst(new ProgramBean());
		list.addFirst(new ProgramBean());
		list.addFirst(new ProgramBean());
	}

	/**
	 * With clear set, the list is rebuilt from the header only; otherwise the blank tail is
	 * removed so new items follow the last real program, not the padding.
	 */
	public void addItem(List<ProgramBean> list, boolean clear) {
		if (clear) {
			this.list.clear();// 清空
			if (hasHeader) {
				setHeaderView();
			}
		} else {
			// Trailing blanks from the previous padding are dropped before appending.
			for (int j = 0; j < emptyNumber && !this.list.isEmpty(); j++) {
				this.list.removeLast();
			}
			emptyNumber = 0;
		}

		// Incoming beans whose program_id already appears in the list are skipped; beans repeated
		// within the incoming list are only checked against the old contents, not against each
		// other.
		List<ProgramBean> listsTemp = new ArrayList<ProgramBean>();

		if (list != null && list.size() > 0) {
			for (ProgramBean image : list) {
				boolean flag = false;
				for (ProgramBean pro : this.list) {
					if (pro.program_id.equals(image.program_id)) {
						flag = true;
						break;
					}
				}
				if (!flag) {
					listsTemp.add(image);
				}
			}
			this.list.addAll(listsTemp);
		}

		/**
		 * 设置空模块
		 */
		if (is_bottom_line_visible) {// 如果是底行重绘线，则设置空item
			// Pads to a multiple of three: 4 entries gives 3 - 4 % 3 = 2 blanks, making 6; 2
			// entries gives 1 blank; 6 entries gives 3, which means none, so emptyNumber becomes
			// 0.
			int size = this.list.size();
			if (size > 0 && size < 3) {
				emptyNumber = 3 - size;
				for (int i = 0; i < emptyNumber; i++) {
					this.list.add(new ProgramBean());
				}

			} else {
				emptyNumber = 3 - size % 3;
				if (emptyNumber != 3) {
					for (int i = 0; i < emptyNumber; i++) {
						this.list.add(new ProgramBean());
					}
				} else {
					emptyNumber = 0;
				}
			}
		}

		playPosition = -1;
		notifyDataSetChanged();
	}

	/**
	 * Guards against an empty list and out-of-range bounds, then drops end - start + 1 entries
	 * from the tail of the list.
	 */
	public void removeItem(int start, int end) {
		if (list == null || list.size() <= 0 || start < 0
				|| end >= list.size()) {
			return;
		}
		for (int i = start; i <= end; i++) {
			if (list.size() > 0) {
				list.removeLast();
			}
		}
	}

	/**
	 * Replaces everything without the program_id check addItem does, then applies the same padding
	 * to a multiple of three.
	 */
	public void setData(List<ProgramBean> list) {
		this.list.clear();// 清空
		if (hasHeader) {
			setHeaderView();
		}
		if (list != null && list.size() > 0) {
			this.list.addAll(list);
		}

		/**
		 * 设置空模块
		 */
		if (is_bottom_line_visible) {// 如果是底行重绘线，则设置空item
			int size = this.list.size();
			if (size > 0 && size < 3) {
				emptyNumber = 3 - size;
				for (int i = 0; i < emptyNumber; i++) {
					this.list.add(new ProgramBean());
				}

			} else {
				emptyNumber = 3 - size % 3;
				if (emptyNumber != 3) {
					for (int i = 0; i < emptyNumber; i++) {
						this.list.add(new ProgramBean());
					}
				} else {
					emptyNumber = 0;
				}
			}
		}

		playPosition = -1;
		notifyDataSetChanged();
	}

	public int getPlayPosition() {
		return playPosition;
	}

	public int setPlayPosition(int playPosition) {
		this.playPosition = playPosition;
		return playPosition;
	}

	private Context mContext;

	public ChannelIndexAdapter(Context context) {
		this.mContext = context;
	}

	public void setIsBottomLineVisible(boolean is_bottom_line_visible) {
		this.is_bottom_line_visible = is_bottom_line_visible;
	}

	public void setHasPingdao(boolean has_pingdao) {
		this.has_pingdao = has_pingdao;
	}

	public void clear() {
		if (!list.isEmpty())
			list.clear();
		notifyDataSetChanged();
	}

	/**
	 * Returns the first position whose program_id matches, counting header and padding, so the
	 * result can go straight to setPlayPosition; -1 if none match.
	 */
	public int getPlayProgram(String program_id) {
		int positon = -1;
		int size = list.size();
		for (int i = 0; i < size; i++) {
			if (list.get(i).program_id.equals(program_id)) {
				positon = i;
				break;
			}
		}
		return positon;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	public int getEmptyCount() {
		return emptyNumber;
	}

	public LinkedList<ProgramBean> getAllData() {
		return list;
	}

	@Override
	public ProgramBean getItem(int position) {
		return list == null ? null : list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	private Handler handler;

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	/**
	 * The padding is stripped first so the list ends at the last real program, then the entry is
	 * removed and the padding recomputed; for 7 programs plus 2 blanks, removing one leaves 6, 6 %
	 * 3 is 0, and no blanks are added.
	 */
	public void removeItem(int position) {
		if (position < 0 || position >= list.size()) {
			return;
		}
		for (int j = 0; j < emptyNumber; j++) {
			list.removeLast();
		}
		list.remove(position);
		int size = list.size();
		if (size == 0 || size >= 3) {
			emptyNumber = 3 - size % 3;
			if (emptyNumber != 3) {
				for (int i = 0; i < emptyNumber; i++) {
					list.add(new ProgramBean());
				}
			} else {
				emptyNumber = 0;
			}
		} else {
			emptyNumber = 3 - size;
			for (int i = 0; i < emptyNumber; i++) {
				list.add(new ProgramBean());
			}
		}
		playPosition = -1;
		notifyDataSetChanged();
	}

	/**
	 * 更新当前加载的节目下载状态
	 */
	public void updateItemDownloadState(String program_id,
			String programDownloadState) {
		if (TextUtils.isEmpty(program_id) || list == null) {
			return;
		}

		Iterator<ProgramBean> it = list.listIterator();
		if (it == null) {
			return;
		}
		while (it.hasNext()) {
			ProgramBean programBean = it.next();
			if (programBean != null && programBean.program_id.equals(program_id)) {
				programBean.setProgramDownload(programDownloadState);
				notifyDataSetChanged();
				break;
			}
		}

	}

	@Override
	@SuppressLint("ResourceAsColor")
	public View getView(final int position, View convertView, ViewGroup parent) {
		// With a header, positions 0 and 2 become 44dp spacer TextViews and position 1 the
		// play-all button; these views are inflated or created on every call, never reused.
		if (hasHeader && position < 3) {
			if (position == 1) {
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.gridviewheader_playall, null);
				TextView textView = (TextView) convertView
						.findViewById(R.id.gridviewheader_button);
				textView.setText("播放此频道");
				convertView.findViewById(R.id.gridviewheader_button)
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Message 4 carries the header position as arg1; removing queued
								// 4s first keeps at most one pending.
								handler.removeMessages(4);
								Message msg = handler.obtainMessage(4,
										position, 0);
								handler.sendMessage(msg);
							}
						});
			} else {
				TextView textView = new TextView(mContext);
				textView.setHeight(MathUtil.dip2px(mContext, 44));
				convertView = textView;
			}

			return convertView;
		}

		/* 为程序块item赋值 */
		ProgramBean programBean = list.get(position);
		/* 获取频道列表 */
		ChannelBean[] channels = programBean.channels;
		ViewHolder holder;

		/* 有convertView则重用，节约资源 */
		if (convertView == null || convertView instanceof TextView
				|| convertView instanceof LinearLayout) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_program_block, null);
			holder = new ViewHolder();
			holder.imgview = (LanbeliaImageView) convertView
					.findViewById(R.id.center_plaza_four_img);
			holder.name_textview = (TextView) convertView
					.findViewById(R.id.item_center_plaza_name);
			holder.author_textview = (TextView) convertView
					.findViewById(R.id.item_center_plaza_author);
			holder.pingdao_textview = (TextView) convertView
					.findViewById(R.id.item_center_plaza_pingdao_name);
			holder.dingyue_duigou = (ImageView) convertView
					.findViewById(R.id.dingyue_duigou);
			holder.program_vipbg = (ImageView) convertView
					.findViewById(R.id.program_vipbg);
			holder.program_vipicon = (ImageView) convertView
					.findViewById(R.id.program_vipicon);
			holder.program_mengban = (ImageView) convertView
					.findViewById(R.id.program_mengban);
			holder.play_ring = (ImageView) convertView
					.findViewById(R.id.play_ring);
			holder.program_mengban_bottom = (ImageView) convertView
					.findViewById(R.id.program_mengban_bottom);
			holder.top_layout = (LinearLayout) convertView
					.findViewById(R.id.item_center_plaza_linear);
			holder.dottom_line = convertView
					.findViewById(R.id.item_center_plaza_bottom_line);
			holder.progressbar = (ProgressBar) convertView
					.findViewById(R.id.item_center_plaza_progressbar);

			// The bottom-line and pingdao flags are applied only when a block is inflated, so
			// changing them later affects newly inflated blocks only.
			if (!is_bottom_line_visible) {
				holder.dottom_line
						.setBackgroundColor(android.R.color.transparent);
				holder.dottom_line.setVisibility(View.GONE);
			} else {
				holder.dottom_line.setVisibility(View.VISIBLE);
			}

			if (!has_pingdao) {
				holder.pingdao_textview.setVisibility(View.GONE);
			} else {
				holder.pingdao_textview.setVisibility(View.VISIBLE);
			}

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		parentView = parent;
		// Blank padding rows keep their grid space but hide their content; with 5 entries and
		// emptyNumber 1, only position 4 is hidden.
		if (emptyNumber != 0) {
			if (position >= list.size() - emptyNumber) {
				holder.top_layout.setVisibility(View.INVISIBLE);
			} else {
				holder.top_layout.setVisibility(View.VISIBLE);
			}
		} else {
			holder.top_layout.setVisibility(View.VISIBLE);
		}

		// Only the playing row shows a marker: the progress bar while isProgressBarVisible is set,
		// otherwise play_ring, plus program_mengban_bottom; every other row hides all three,
		// because a recycled view may still show them from another position.
		if (playPosition == position) {
			if (holder.play_ring != null) {
				if (isProgressBarVisible) {
					holder.progressbar.setVisibility(View.VISIBLE);
					holder.play_ring.setVisibility(View.GONE);
				} else {
					holder.play_ring.setVisibility(View.VISIBLE);
					holder.progressbar.setVisibility(View.GONE);
				}
				holder.program_mengban_bottom.setVisibility(View.VISIBLE);
				playPosition = position;
			}
		} else {
			if (holder.play_ring != null) {
				holder.play_ring.setVisibility(View.GONE);
			}
			holder.program_mengban_bottom.setVisibility(View.GONE);
			holder.progressbar.setVisibility(View.GONE);
		}

		// The vip icon is always shown; vip_level 1 picks the program_vip drawable and any other
		// value the nonmember one.
		if (programBean.vip_level == 1) {
			holder.program_vipicon.setVisibility(View.VISIBLE);
			holder.program_vipicon.setBackgroundResource(R.drawable.program_vip);
		} else {
			holder.program_vipicon.setVisibility(View.VISIBLE);
			holder.program_vipicon
					.setBackgroundResource(R.drawable.program_nonmember);
		}

		if (programBean != null) {

			/* 点击事件 */
			holder.top_layout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Message 3 is a tap on a program block, with its adapter position as arg1.
					handler.removeMessages(3);
					Message msg = handler.obtainMessage(3, position, 0);
					handler.sendMessage(msg);
				}
			});

			holder.imgview.setDefault(R.drawable.default_img);
			// Only URLs that URLUtil.isHttpUrl accepts load an image; the tag holds the plain
			// pic_url while the request uses it with "!medium2" appended, so a recycled view
			// already showing the same picture is not reloaded.
			if (!TextUtils.isEmpty(programBean.pic_url)
					&& URLUtil.isHttpUrl(programBean.pic_url)) {
				if (holder.imgview.getTag() == null
						|| !((String) holder.imgview.getTag())
								.equals(programBean.pic_url)) {
					holder.imgview.setUrl(programBean.pic_url + "!medium2");
					holder.imgview.setTag(programBean.pic_url);
					holder.imgview.setIsLoad(false);
					holder.imgview.reload(false);
				}
			}
			holder.top_layout.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					// Message 10 is a long press; returning true consumes it, so no tap message
					// follows.
					handler.removeMessages(10);
					Message msg = handler.obtainMessage(10, position, 0);
					handler.sendMessage(msg);
					return true;
				}
			});

			setData(holder, programBean, channels);
		}


		return convertView;
	}

	/**
	 * Fills text, author and download marker for one program block; the channel text comes from
	 * the first channel only, and it is emptied when there are no channels.
	 */
	private void setData(ViewHolder holder, ProgramBean programBean,
			ChannelBean[] channels) {
		holder.name_textview.setText(programBean.program_name);
		// channels可能为空
		if (channels != null && channels.length > 0) {
			holder.pingdao_textview.setText(channels[0].channel_name);
		} else {
			holder.pingdao_textview.setText("");
		}

		if (programBean.userBean != null) {
			TorvoFenUtil.setUserTypeIcon(holder.author_textview, programBean,
					mContext, 16);
			holder.author_textview.setText(programBean.userBean.uname);
		} else {
			holder.author_textview.setText("");
		}

		// A recycled view may still hold a running download animation from another row; it is
		// stopped before the new state is applied.
		if (holder.dingyue_duigou.getBackground() != null
				&& holder.dingyue_duigou.getBackground() instanceof AnimationDrawable) {
			AnimationDrawable anim = (AnimationDrawable) holder.dingyue_duigou
					.getBackground();
			if (anim != null && anim.isRunning()) {
				anim.stop();
			}
		}

		// Any non-empty download state shows the marker and program_mengban; "DOWNLOADED", "PAUSE"
		// and "DOWNLOADING" choose its drawable, and "DOWNLOADING" starts a looping animation.
		if (!TextUtils.isEmpty(programBean.getDownloadState())) {
			holder.dingyue_duigou.setVisibility(View.VISIBLE);
			holder.program_mengban.setVisibility(View.VISIBLE);
			if (programBean.getDownloadState().equals("DOWNLOADED")) {
				holder.dingyue_duigou
						.setBackgroundResource(R.drawable.item_program_downloaded);
			} else if (programBean.getDownloadState().equals("PAUSE")) {
				holder.dingyue_duigou
						.setBackgroundResource(R.drawable.item_program_wait_download);
			} else if (programBean.getDownloadState()
					.equals("DOWNLOADING")) {
				holder.dingyue_duigou
						.setBackgroundResource(R.anim.item_program_download_anim);
				AnimationDrawable anim = (AnimationDrawable) holder.dingyue_duigou
						.getBackground();
				anim.setOneShot(false);
				anim.start();
			}
		} else if (programBean.fav == 1) {
			holder.dingyue_duigou.setVisibility(View.GONE);
			holder.program_mengban.setVisibility(View.GONE);
		} else {
			holder.dingyue_duigou.setVisibility(View.GONE);
			holder.program_mengban.setVisibility(View.GONE);
		}
	}
	

	/**
	 * Caches the views of one inflated program block in its tag so rebinding skips findViewById.
	 */
	private class ViewHolder {
		TextView name_textview;
		TextView author_textview;
		ImageView dingyue_duigou;
		ImageView program_vipbg;
		ImageView program_vipicon;
		ImageView program_mengban;
		LanbeliaImageView imgview;
		TextView pingdao_textview;
		ImageView play_ring;
		ImageView program_mengban_bottom;
		View dottom_line;
		ProgressBar progressbar;
		LinearLayout top_layout;
	}
}
