/*
 * Backs a grid of programs in rows of three, holding the programs followed by blank ProgramBean
 * fillers that top up the last row when the bottom line is visible. addItem, setData and
 * removeItem(int) keep emptyNumber equal to the number of fillers at the tail, and getView hides
 * the content of those filler cells. playPosition marks one cell with a play ring or progress bar
 * and is reset to -1 by every data change. Clicks and long clicks do no work here: they post
 * messages 3 and 10 to the Handler given through setHandler, with the position as arg1 and the
 * from flag as obj.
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
import com.telredor.radio.R;
import com.telredor.radio.bean.ChannelBean;
import com.telredor.radio.bean.ProgramBean;
import com.telredor.radio.utils.TorvoFenUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 推荐模块适配器
 */
public class ChannelIndexNonMemberAdapter extends BaseAdapter 
{
	//debug调试
	private final String TAG = "ChannelIndexAdapter";
	
	//私有变量
	private Context	mContext;
	/**
	 * Real programs come first and emptyNumber fillers sit at the tail; getCount and positions
	 * include the fillers.
	 */
	private LinkedList<ProgramBean> list = new LinkedList<ProgramBean>();
	private boolean is_bottom_line_visible = true;
	private boolean has_pingdao = false;
	/**
	 * Number of filler items at the end of list, between 0 and 2; the methods that add or remove
	 * items strip this many before changing the list.
	 */
	private int emptyNumber = 0;
	/**
	 * Position of the cell marked as playing; -1 marks none.
	 */
	private int playPosition = -1;
	/**
	 * Receives the click (3) and long-click (10) messages posted from getView.
	 */
	private Handler handler;
	
	private boolean hasHeader = false;
	private boolean isProgressBarVisible = false;
	
	private ViewGroup parentView;
	
	// 来源标识,2 表示点击vip图标
	private int from = 1;
	
	
	/**
	 * 构造函数
	 * @param context 上下文
	 * @param from 来源标识
	 */
	public ChannelIndexNonMemberAdapter(Context context,int from)
	{
		mContext = context;
		this.from = from;
	}
	
	
	/**
	 * Only read in getView, so it shows after the next redraw; no refresh is triggered here.
	 */
	public void setIsProgressBarVisible(boolean isProgressBarVisible)
	{
		this.isProgressBarVisible = isProgressBarVisible;
	}
	
	/**
	 * 修改所有的数据下载状态
	 * @param oldstate 老的下载状态
	 * @param newstate 修改后的下载状态
	 */
	public void updateAllDataDownloadState(String oldstate,String newstate)
	{
		// Every program whose state equals oldstate is moved to newstate, and the list is redrawn
		// once after the whole pass.
		Iterator<ProgramBean> listIterator = getAllData().listIterator();
		if(listIterator == null)
			return ;
		
		ProgramBean programBean = null;
		while (listIterator.hasNext())
		{
			programBean = listIterator.next();
			if(programBean.downloadState.equals(oldstate))
			{
				programBean.setProgramDownload(newstate);	
			}
		}
		notifyDataSetChanged();
	}
	
	
	public void setHeaderView()
	{
		hasHeader = true;
	}
	
	/**
	 * 添加数据
	 * @param l 添加的数据列表
	 */
	public void addItem(List<ProgramBean> l,boolean isAllData)
	{
		// With isAllData the whole list, fillers included, is replaced. Otherwise the fillers are
		// dropped and new items are appended after the existing programs.
		if(isAllData == true)
		{
			list.clear();
			if(hasHeader == true)
				setHeaderView();
		}else
		{
			// Strips the old fillers so new items follow the last real program; for example, 4
			// programs plus 2 fillers become 4 programs again.
			for (int j = 0; j < emptyNumber && !list.isEmpty(); j++) {
				list.removeLast();
			}
		}
		emptyNumber = 0;
		
		// An incoming program is kept only if no program already in the list has the same
		// program_id; duplicates inside l itself are all kept, since they are checked against list
		// and not listsTemp.
		ArrayList<ProgramBean> listsTemp = new ArrayList<ProgramBean>();
		if(l != null && l.size() > 0)
		{
			for (ProgramBean image : l) 
			{
				boolean flag = false;
				for (ProgramBean pro : list) 
				{
					if(pro.program_id.equals(image.program_id))
					{
						flag = true;
						break;
					}
				}
				if(flag == false)
					listsTemp.add(image);
			}
			list.addAll(listsTemp);
		}
		
		// With the bottom line hidden, no fillers are added and emptyNumber stays 0.
		if(!is_bottom_line_visible){
			
		}else
		{
			// Pads to a multiple of three, for example 4 items give 3 - 4 % 3 = 2 fillers (6
			// cells), 6 items give 3, which is reset to 0, and an empty list also gives 3 and so
			// stays empty.
			int maxi = list.size();
			if(maxi > 0 && maxi < 3)
			{
				emptyNumber = 3 - maxi;
				for (int i = 0; i < emptyNumber; i++) {
					list.add(new ProgramBean());
				}
			}else
			{
				emptyNumber = 3 - maxi % 3;
				if(emptyNumber != 3)
				{
					for (int i = 0; i < emptyNumber; i++) {
						list.add(new ProgramBean());
					}
				}else
				{
					emptyNumber = 0;
				}
			}
		}
		playPosition = -1;
		notifyDataSetChanged();
	}
	
	/**
	 * 从末尾移除数据
	 * @param from 起始位置
	 * @param delNum 结束位置
	 */
	public void removeItem(int from,int delNum){
		// Returns without change when delNum is not below the current size or from is negative.
		if(list == null || list.size() <= 0 || from < 0 || delNum >= list.size())
			return ;
		
		// The positions only set a count: delNum - from + 1 items are taken from the tail, for
		// example from 2 to 4 removes the last three; emptyNumber is left as it is and no refresh
		// is made here.
		for (int i = from; i <= delNum; i++) {
			if(list.size() > 0){
				list.removeLast();
			}
		}
	}
	
	/**
	 * 设置数据
	 * @param l 数据列表
	 */
	public void setData(List<ProgramBean> l)
	{
		
			// Unlike addItem, the given list replaces everything with no program_id check; padding
			// then follows the same rule.
			list.clear();
			if(hasHeader == true)
				setHeaderView();
		
		if(l != null && l.size() > 0){
			list.addAll(l);
		}
		emptyNumber = 0;
		
		if(!is_bottom_line_visible){
			
		}else
		{
			int maxi = list.size();
			if(maxi > 0 && maxi < 3)
			{
				emptyNumber = 3 - maxi;
				for (int i = 0; i < emptyNumber; i++) {
					list.add(new ProgramBean());
				}
			}else
			{
				emptyNumber = 3 - maxi % 3;
				if(emptyNumber != 3)
				{
					for (int i = 0; i < emptyNumber; i++) {
						list.add(new ProgramBean());
					}
				}else
				{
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


	/**
	 * Returns the value it was given and does not refresh, so the mark moves on the next redraw.
	 */
	public int setPlayPosition(int playPosition) {
		this.playPosition = playPosition;
		return playPosition;
	}
	/**
	 * Read by the padding in addItem and setData and when a cell is first inflated, so cells
	 * already built keep their old line state.
	 */
	public void setIsBottomLineVisible(boolean is_bottom_line_visible)
	{
		this.is_bottom_line_visible = is_bottom_line_visible;
	}
	
	/**
	 * Like the bottom-line flag, this is applied only when a cell is first inflated.
	 */
	public void setHasPingdao(boolean has_pingdao)
	{
		this.has_pingdao = has_pingdao;
	}
	/**
	 * 清空数据
	 */
	public void clear()
	{
		if(!list.isEmpty()){
			list.clear();
		}
		// With the list empty there are no fillers left, so the count is zeroed to keep getView
		// from hiding cells.
		emptyNumber = 0;
		notifyDataSetChanged();
	}
	
	/**
	 * Linear scan that returns the index of the first item with this program_id, or -1 when none
	 * matches.
	 */
	public int getPlayProgram(String program_id){
		int positon = -1;
		int size = list.size();
		for (int i = 0; i < size; i++) {
			if(list.get(i).program_id.equals(program_id)){
				positon = i;
				break;
			}
		}
		return positon;
	}
	
	public void setHandler(Handler handler) {
		this.handler = handler;
	}
	
	public void removeItem(int position)
	{
		if(position >= 0 && position < list.size()){
			// Fillers are dropped first so position refers to a real program, then the list is
			// padded again, for example 5 programs minus one leave 4, padded with 2 fillers to 6
			// cells.
			for (int j = 0; j < emptyNumber; j++) {
				list.removeLast();
			}
			list.remove(position);
			
			// This padding runs whatever the bottom-line flag is; with nothing left, 3 - 0 % 3 = 3
			// is reset to 0 and no fillers are added.
			int maxi = list.size();
			if(maxi != 0 && maxi < 3)
			{
				emptyNumber = 3 - maxi;
				for (int i = 0; i < emptyNumber; i++) {
					list.add(new ProgramBean());
				}
			}else
			{
				emptyNumber = 3 - maxi % 3;
				if(emptyNumber != 3)
				{
					for (int i = 0; i < emptyNumber; i++) {
						list.add(new ProgramBean());
					}
				}else
				{
					emptyNumber = 0;
				}
			}
			playPosition = -1;
			notifyDataSetChanged();
		}
		
	}
	
	/*
	 * 是否是点击的vip
	 */
	public boolean isClickVip()
	{
		// A from value of 2 is the only one that counts as the vip entry.
		if(from == 2)
		{
			return true;
		}
		return false;
	}
	
	
	/**
	 * Changes only the first program with a matching id, and redraws only when one is found.
	 */
	public void updateItemDownloadState(String program_id, String state)
	{
		if(TextUtils.isEmpty(program_id))
			return ;
		
		if(list == null)
			return ;
		
		Iterator<ProgramBean> listIterator = list.listIterator();
		if(listIterator==null)
			return ;
		
		ProgramBean programBean = null;
		while (listIterator.hasNext())
		{
			programBean = listIterator.next();
			if(programBean == null)
				continue;
			
			if(programBean.program_id.equals(program_id))
			{
				programBean.setProgramDownload(state);
				notifyDataSetChanged();
				break;
			}
		}
	}
	
	@Override
	public int getCount() {
		return list.size();
	}

	public int getEmptyCount()
	{
		return emptyNumber;
	}
	
	public LinkedList<ProgramBean> getAllData()
	{
		return list ;
	}
	
	@Override
	public ProgramBean getItem(int position) {
		// list is created with the adapter, so a bad position throws IndexOutOfBoundsException
		// from LinkedList.get.
		return list == null ? null:list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint("ResourceAsColor") 
	@Override
	public View getView(final int position,View convertView, ViewGroup parent)
	{
		final ProgramBean programBean = list.get(position);
		final ViewHolder holder;
		final ChannelBean[] channels = programBean.channels;
		
		// A recycled view that is a TextView or LinearLayout is not reused; a new
		// item_program_block is inflated, so only other views are read back as holding a
		// ViewHolder tag.
		if(convertView == null|| (convertView instanceof TextView) || (convertView instanceof LinearLayout))
		{
			
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_program_block, null);
			holder = new ViewHolder();
			holder.imgview = (LanbeliaImageView)convertView.findViewById(R.id.center_plaza_four_img);
			holder.name_textview = (TextView)convertView.findViewById(R.id.item_center_plaza_name);
			holder.author_textview = (TextView)convertView.findViewById(R.id.item_center_plaza_author);
			holder.pingdao_textview = (TextView)convertView.findViewById(R.id.item_center_plaza_pingdao_name);
			holder.dingyue_duigou = (ImageView)convertView.findViewById(R.id.dingyue_duigou);
			holder.program_vipbg = (ImageView)convertView.findViewById(R.id.program_vipbg);
			holder.program_vipicon = (ImageView)convertView.findViewById(R.id.program_vipicon);
			holder.program_mengban = (ImageView)convertView.findViewById(R.id.program_mengban);
			holder.play_ring = (ImageView)convertView.findViewById(R.id.play_ring);
			holder.program_mengban_bottom = (ImageView)convertView.findViewById(R.id.program_mengban_bottom);
			
			holder.top_layout = (LinearLayout)convertView.findViewById(R.id.item_center_plaza_linear);
			holder.dottom_line = convertView.findViewById(R.id.item_center_plaza_bottom_line);
			holder.progressbar = (ProgressBar)convertView.findViewById(R.id.item_center_plaza_progressbar);
			
			// These two flags are applied only on inflation, so recycled cells keep the state they
			// were built with.
			if(!is_bottom_line_visible){
				holder.dottom_line.setBackgroundColor(android.R.color.transparent);
				holder.dottom_line.setVisibility(View.GONE);
			}else{
				holder.dottom_line.setVisibility(View.VISIBLE);
			}
			
			if(!has_pingdao){
				holder.pingdao_textview.setVisibility(View.GONE);
			}else
			{
				holder.pingdao_textview.setVisibility(View.VISIBLE);
			}
			
			convertView.setTag(holder);
		}else
		{
			holder = (ViewHolder)convertView.getTag();
			
		}
		
		this.parentView = parent;
		
		if(emptyNumber != 0)
		{
			
			// The last emptyNumber positions are fillers, for example with 6 cells and 2 fillers,
			// positions 4 and 5 are made INVISIBLE so they keep their grid space but show nothing.
			if( position >= list.size()- emptyNumber)
			{
				holder.top_layout.setVisibility(View.INVISIBLE);
			}else
			{
				holder.top_layout.setVisibility(View.VISIBLE);
			}
		}else
		{
			holder.top_layout.setVisibility(View.VISIBLE);
		}
		
		// The playing cell shows either the progress bar or the play ring, picked by
		// isProgressBarVisible; every other cell has both hidden, so a recycled view loses an old
		// mark.
		if(playPosition == position)
		{
				if(holder.play_ring != null)
				{
					if(isProgressBarVisible == true)
					{
						holder.progressbar.setVisibility(View.VISIBLE);
						holder.play_ring.setVisibility(View.GONE);
					}else
					{
						holder.play_ring.setVisibility(View.VISIBLE);
						holder.progressbar.setVisibility(View.GONE);
					}
					holder.program_mengban_bottom.setVisibility(View.VISIBLE);
					this.playPosition = position;
				}

		}else
		{
			holder.play_ring.setVisibility(View.GONE);
			holder.program_mengban_bottom.setVisibility(View.GONE);
			holder.progressbar.setVisibility(View.GONE);
		}
		
		// The icon is shown for every item; vip_level 1 selects program_vip, and any other value,
		// fillers included, selects program_nonmember.
		if(programBean.vip_level == 1)
		{
			holder.program_vipicon.setVisibility(View.VISIBLE);
			holder.program_vipicon.setBackgroundResource(R.drawable.program_vip);
		}else
		{
			holder.program_vipicon.setVisibility(View.VISIBLE);
			holder.program_vipicon.setBackgroundResource(R.drawable.program_nonmember);
		}
		
		if(programBean != null)
		{
			
			holder.top_layout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {

					// 消息 3:点击播放节目
					handler.removeMessages(3);
					// Any click message still waiting is removed first, so only the latest tap is
					// delivered; arg1 is the tapped position and obj is the boxed from value.
					Message msg = handler.obtainMessage(3 ,position,0);
					msg.obj=ChannelIndexNonMemberAdapter.this.from;
					handler.sendMessage(msg);
				}
			});
			
			holder.imgview.setDefault(R.drawable.default_img);
			if(!TextUtils.isEmpty(programBean.pic_url) && URLUtil.isHttpUrl(programBean.pic_url))
			{
				
				// The tag holds pic_url without the "!medium2" suffix, so a recycled view already
				// showing this URL skips reloading; only URLs that URLUtil.isHttpUrl accepts are
				// loaded.
				if( holder.imgview.getTag()==null  || !((String)holder.imgview.getTag()).equals(programBean.pic_url))
				{
					holder.imgview.setUrl(programBean.pic_url + "!medium2");
					holder.imgview.setTag(programBean.pic_url);
					holder.imgview.setIsLoad(false);
					holder.imgview.reload(false);
				}
	
				
			}
			
			
			
			holder.top_layout.setOnLongClickListener(new View.OnLongClickListener() {
				
				@Override
				public boolean onLongClick(View v) {
					// 消息 10:长按节目
					handler.removeMessages(10);
					// Same pattern as the click, with message 10; returning true consumes the long
					// press so no plain click follows.
					Message msg = handler.obtainMessage(10 ,position,0);
					msg.obj=ChannelIndexNonMemberAdapter.this.from;
					handler.sendMessage(msg);
					return true;
				}
			});
			
			setData(holder,programBean,channels);
		}
		
		return convertView;
	}
	
	/**
	 * When there are no channels or no userBean, the matching TextView is cleared.
	 */
	private void setData(ViewHolder holder,ProgramBean programBean,ChannelBean[] channels)
	{
		holder.name_textview.setText(programBean.program_name);
		if(channels != null && channels.length > 0)
		{
			holder.pingdao_textview.setText(channels[0].channel_name);
		} else {
			holder.pingdao_textview.setText("");
		}
		
		if(programBean.userBean != null){
			TorvoFenUtil.setUserTypeIcon(holder.author_textview,programBean,mContext,16);
			holder.author_textview.setText(programBean.userBean.uname);
		} else {
			holder.author_textview.setText("");
		}

		
		// A recycled cell may still run the download animation from its last item, so it is
		// stopped before the icon is hidden and set again.
		if(holder.dingyue_duigou.getBackground() != null && holder.dingyue_duigou.getBackground() instanceof AnimationDrawable)
		{
			AnimationDrawable anim = (AnimationDrawable) holder.dingyue_duigou.getBackground();
			if(anim != null && anim.isRunning())
				anim.stop();
		}
		holder.dingyue_duigou.setVisibility(View.GONE);
		// A non-empty download state shows the icon and the overlay: DOWNLOADED and PAUSE pick
		// still images, while DOWNLOADING loads an animation and starts it looping; with no state,
		// fav == 1 alone decides the overlay.
		if(!TextUtils.isEmpty(programBean.getDownloadState()))
		{
			holder.dingyue_duigou.setVisibility(View.VISIBLE);
			holder.program_mengban.setVisibility(View.VISIBLE);
			if(programBean.getDownloadState().equals("DOWNLOADED"))
			{
				holder.dingyue_duigou.setBackgroundResource(R.drawable.item_program_downloaded);
			}else if(programBean.getDownloadState().equals("PAUSE"))
			{
				holder.dingyue_duigou.setBackgroundResource(R.drawable.item_program_wait_download);
			}else if(programBean.getDownloadState().equals("DOWNLOADING"))
			{
				holder.dingyue_duigou.setBackgroundResource(R.anim.item_program_download_anim);
				AnimationDrawable anim = (AnimationDrawable) holder.dingyue_duigou.getBackground();
		    	anim.setOneShot(false);
		    	anim.start(); 
			}
		}else if(programBean.fav == 1)
		{
			holder.program_mengban.setVisibility(View.VISIBLE);
		}else
		{
			holder.program_mengban.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Caches the child views of one inflated cell, stored as its tag so recycled cells skip
	 * findViewById.
	 */
	private class ViewHolder {
		LanbeliaImageView imgview;
		TextView name_textview;
		TextView author_textview;
		TextView pingdao_textview;
		ImageView dingyue_duigou;
		ImageView program_vipbg;
		ImageView program_vipicon;
		ImageView program_mengban;
		ImageView program_mengban_bottom;
		ImageView play_ring;
		LinearLayout top_layout;
		View dottom_line;
		ProgressBar progressbar;
	}

}
