/*
 * Shows channels in square cover cells whose alignment alternates left and right by position, each
 * with a play button that posts the tapped channel to a caller-supplied Handler. clickPositon
 * marks the playing cell, and setData and clear reset it. getView draws the marked cell with a
 * voice icon or a progress bar, depending on isProgressBarVisible, and every other cell with the
 * broadcast icon. The context must be a MainActivity, because the constructor casts it and getView
 * sizes each cell from its screen width.
 */
package com.telredor.radio.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanbelia.utils.PublicUtils;
import com.lanbelia.view.LanbeliaImageView;
import com.telredor.radio.LavaApplication;
import com.telredor.radio.R;
import com.telredor.radio.bean.ChannelBean;
import com.telredor.radio.ui.MainActivity;
import com.telredor.radio.utils.TorvoFenUtil;

import java.util.ArrayList;
import java.util.List;

public class NowChannelAdapter extends BaseAdapter{

	private MainActivity mContext;
	
	private ArrayList<ChannelBean> list = null;
	
	private int clickPositon = -1;
	
	private Handler handler = null;
	
	private boolean isProgressBarVisible = false;
	
	public NowChannelAdapter(Context mContext){
		// Any Context that is not a MainActivity makes this cast throw ClassCastException.
		this.mContext = (MainActivity)mContext;
	}

	/**
	 * Replaces the entries and clears the playing marker. A null or empty input leaves the list
	 * empty.
	 */
	public void setData(List<ChannelBean> dataList){
		if (this.list == null) {
			this.list = new ArrayList<ChannelBean>();
		}else {
			this.list.clear();
		}
		clickPositon = -1;
		if (dataList!=null && dataList.size()>0) {
			this.list.addAll(dataList);
		}
		notifyDataSetChanged();
	}
	
	public void setHandler(Handler handler){
		this.handler = handler;
	}
	
	public void setProgressBarVisible(boolean b){
		this.isProgressBarVisible = b;
	}
	
	/**
	 * Sets the list to null, so getCount returns 0 and getAllData returns null afterwards.
	 */
	public void clear(){
		clickPositon = -1;
		if (this.list!=null) {
			if (!list.isEmpty()) {
				list.clear();
			}
			this.list = null;
			notifyDataSetChanged();
		}
	}
	
	public void setClickPosition(int clickPosition){
		this.clickPositon = clickPosition;
	}
	
	public int getClickPosition(){
		return this.clickPositon;
	}
	/***
	 * 获取播放节目的position
	 * @param channel_id
	 * @return
	 */
	public int getPlayChannel(String channel_id){
		int position = -1;
		int count = 0;
		if (list!=null) {
			count = list.size();
		}
		// Returns the first index whose channel_id matches, or -1. Every entry's channel_id must
		// be non-null, because equals is called on it.
		for (int i = 0; i < count; i++) {
			if (list.get(i).channel_id.equals(channel_id)) {
				position = i;
				break;
			}
		}
		return position;
	}
	
	@Override
	public int getCount() {
		return list==null? 0 : list.size();
	}
	
	public ArrayList<ChannelBean> getAllData(){
		return this.list;
	}

	@Override
	public ChannelBean getItem(int position) {
		return list==null? null : list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// The list is read directly, so position must stay within getCount.
		final ChannelBean nowChannelBean = list.get(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_now_channel, null);
			holder = new ViewHolder();
			holder.root_layout = (RelativeLayout)convertView.findViewById(R.id.item_now_channel_root_layout);
			holder.item_image = (LanbeliaImageView)convertView.findViewById(R.id.item_new_channel_imageview);
			holder.name_textview = (TextView)convertView.findViewById(R.id.item_new_channel_name);
			holder.author_textview = (TextView)convertView.findViewById(R.id.item_new_channel_author);
			holder.item_broadcast_image = (ImageView)convertView.findViewById(R.id.item_new_channel_broadcast_imageview);
			holder.image_layout = (RelativeLayout)convertView.findViewById(R.id.item_now_channel_image_layout);
			holder.voice_image = (ImageView)convertView.findViewById(R.id.item_new_channel_voice_imageview);
			holder.voice_layout = (RelativeLayout)convertView.findViewById(R.id.item_new_channel_broadcast_layout);
			holder.progressBar = (ProgressBar)convertView.findViewById(R.id.item_new_channel_progressbar);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}
		//设置item的gavity
		if ((position+1)%2==0) {
			holder.root_layout.setGravity(Gravity.RIGHT);
		} else {
			holder.root_layout.setGravity(Gravity.LEFT);
		}
		
		// Width and height both become (screen width - 40.5dp) / 2, which gives a square. If
		// 40.5dp comes to 121 px on a 1080-px screen, each side is (1080 - 121) / 2 = 479 px. The
		// cast requires the cell's parent to be a LinearLayout.
		LinearLayout.LayoutParams p = (LinearLayout.LayoutParams)holder.image_layout.getLayoutParams();
		p.width = (mContext.getScreenWidth()-PublicUtils.dip2px(mContext, 40.5f))/2;
		p.height = (mContext.getScreenWidth()-PublicUtils.dip2px(mContext, 40.5f))/2;
		holder.image_layout.setLayoutParams(p);
		holder.name_textview.setText(nowChannelBean.channel_name);
		holder.author_textview.setText(nowChannelBean.radio_name);
		holder.item_image.setDefault(R.drawable.default_img);
		if (nowChannelBean!=null) {
			// The image is reloaded only when the tag differs from pic_url. The tag keeps the bare
			// URL, while the requested size uses (screen width - 46dp) / 2.
			if (holder.item_image.getTag()==null || !((String)holder.item_image.getTag()).equals(nowChannelBean.pic_url)) {
				holder.item_image.setUrl(nowChannelBean.pic_url+TorvoFenUtil.getImageSizeType(mContext , (mContext.getScreenWidth()-PublicUtils.dip2px(mContext, 46f))/2));
				holder.item_image.setTag(nowChannelBean.pic_url);
				holder.item_image.setIsLoad(false);
				holder.item_image.reload(false);
			}
		}
		//设置大的播放图标的隐藏和显示
		if (clickPositon ==position) {
			// In the marked cell, the progress bar replaces the voice icon while
			// isProgressBarVisible is true, and the broadcast icon is hidden. Other cells show
			// only the broadcast icon.
			if (isProgressBarVisible) {
				holder.voice_image.setVisibility(View.GONE);
				holder.progressBar.setVisibility(View.VISIBLE);
			} else {
				holder.voice_image.setVisibility(View.VISIBLE);
				holder.progressBar.setVisibility(View.GONE);
			}
			holder.item_broadcast_image.setVisibility(View.GONE);
		} else {
			holder.voice_image.setVisibility(View.GONE);
			holder.item_broadcast_image.setVisibility(View.VISIBLE);
			holder.progressBar.setVisibility(View.GONE);
		}
		//点击播放图标时播放此频道
		holder.voice_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the already-marked cell does nothing. Otherwise the flag is raised for
				// the next redraw, a pending what=300 is dropped, and a message carrying the
				// position and the bean is posted. clickPositon itself is not changed here, and no
				// redraw is requested.
				if (clickPositon!=position) {
					isProgressBarVisible = true;
					handler.removeMessages(300);
					Message message = new Message();
					message.arg1 = position;
					message.obj = nowChannelBean;
					message.what = 300;
					handler.sendMessage(message);
					LavaApplication.isSequence = false;
				}
			}
		});
		return convertView;
	}
	
	private class ViewHolder {
		RelativeLayout root_layout;
		LanbeliaImageView item_image;
		TextView name_textview;
		TextView author_textview;
		RelativeLayout image_layout;
		ImageView voice_image;
		RelativeLayout voice_layout;
		ImageView item_broadcast_image;
		ProgressBar progressBar;
	}
}
