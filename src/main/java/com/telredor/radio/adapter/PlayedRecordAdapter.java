/*
 * Backs the recently played list with its own LinkedList of ProgramBean, which getCount, getItem,
 * getItemId and getView all read, so the parent's list and its setData and addItem methods do not
 * feed what this adapter shows. Callers fill it with setDataList, addItem, insertFirst or
 * removeItem, and items are found by program_id through hasProgramInList. Each row's click
 * listeners are built once per inflated view and find their item through the holder's position,
 * which getView rewrites on every bind. A click either opens a download dialog or plays the
 * program, or sends a status broadcast and opens the VIP guide when the program is VIP-level and
 * the user is not VIP.
 */
package com.telredor.radio.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanbelia.utils.PublicUtils;
import com.lanbelia.view.LanbeliaImageView;
import com.telredor.radio.R;
import com.telredor.radio.bean.ProgramBean;
import com.telredor.radio.ui.VipGuideActivity;
import com.telredor.radio.utils.LavaItemLogic;
import com.telredor.radio.utils.TorvoFenUtil;
import com.telredor.radio.view.LavaItemDialog;

import java.util.LinkedList;
import java.util.List;

/**
 * 最近播放的适配器
 */
public class PlayedRecordAdapter extends SearchResultArtistItemDetailAdapter {
	private final String TAG = "UnlineStateLookAdapter";

	/**
	 * Created empty in the constructor and never reassigned, so it is never null.
	 */
	private List<ProgramBean > dataList = null;
	private Context mContext;
	
	/**
	 * The context inflates rows and sends broadcasts, and it must be an Activity for the download
	 * icon to work, since that click handler casts it.
	 */
	public PlayedRecordAdapter(Context context) {
		super(context);
		this.mContext = context;
		dataList = new LinkedList<ProgramBean>();
	}
	
	/**
	 * Always empties the list and refreshes the view. Null or empty input leaves the list empty.
	 */
	public void setDataList(List<ProgramBean> datas) {
		dataList.clear();
		if (datas != null && datas.size() > 0) {
			dataList.addAll(datas);
		}
		this.notifyDataSetChanged();
	}
	
	/**
	 * 删除最近节目播放列表中的项
	 * 
	 * @param program_id 节目id
	 */
	public void removeItem(String program_id) {
		int position = hasProgramInList(program_id);
		// -1 means the id was not found, so an unknown id leaves both the list and the view
		// untouched.
		if (position > -1) {
			dataList.remove(position);
			this.notifyDataSetChanged();
		}
	}
	
	/**
	 * 向最近播放列表中的队首插入节目
	 * 
	 * @param pp 将要插入的节目
	 */
	public void insertFirst(ProgramBean pp) {
		// Does not call notifyDataSetChanged, so the new first row appears only after a later
		// refresh, and null is not filtered here.
		dataList.add(0, pp);
	}
	
	/**
	 * 添加一项
	 * 
	 * @param pp 将要添加的节目
	 */
	public void addItem(ProgramBean pp) {
		if (pp != null) {
			dataList.add(pp);
			this.notifyDataSetChanged();
		}
	}	
	
	/**
	 * 判断最近播放列表中是否已经存在此节目
	 * 
	 * @param program_id 节目id
	 * @return 存在返回节目在列表的位置，否则为-1
	 */
	public int hasProgramInList(String program_id) {
		int appHasExists = -1;
		int size = dataList.size();
		// Linear scan that stops at the first match, so with duplicate ids the earliest index
		// wins, e.g. ids "7","3","7" searched for "7" give 0; every stored item and its program_id
		// must be non-null because equals is called on the stored id.
		for (int i = 0; i < size; i++) {
			ProgramBean tmppp = dataList.get(i);
			if (tmppp.program_id.equals(program_id)) {
				appHasExists = i;
				break;
			}
		}
		return appHasExists;
	}
	
    /**
     * 获取总数
     */
	@Override
	public int getCount() {
		return dataList.size();
	}
	
	/**
	 * 获取某一项的数据
	 */
    @Override
    public ProgramBean getItem(int position) {
    	return dataList.get(position);
    }

    
    /**
     * 清空数据
     */
    public void clear() {
    	// Does not notify, so the view keeps its old rows until something refreshes it.
    	dataList.clear();
    }
    
    /**
     * 获取一项的id
     */
	@Override
	public long getItemId(int position) {
		ProgramBean pp = dataList.get(position);
		// program_id must be a decimal long string, e.g. "1024" gives 1024; any other text throws
		// NumberFormatException.
		return pp == null ? 0 : Long.parseLong(pp.program_id);
	}
	
	/**
	 * Counts getView calls over the adapter's life, used only in the log line below.
	 */
	private int viewCount = 0;
	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
	    ViewHolder holder;
	    final ProgramBean program = dataList.get(position);
	    Log.e("view", "view" + viewCount++);
    	if (convertView == null) {
    		convertView = LayoutInflater.from(mContext).inflate(R.layout.item_played_record, null);
    		
    		final ViewHolder rowHolder = new ViewHolder();
    		holder = rowHolder;
    		holder.program_name = (TextView) convertView.findViewById(R.id.item_unline_state_download_program_name);
    		holder.program_progress = (TextView) convertView.findViewById(R.id.item_unline_state_download_program_textview);
    		holder.downloadStateImageView = (ImageView) convertView.findViewById(R.id.item_unline_state_download_image);
    		holder.program_image = (LanbeliaImageView) convertView.findViewById(R.id.item_unline_state_look_image);
    		holder.program_vipicon = (ImageView) convertView.findViewById(R.id.program_vipicon);
    		
    		convertView.setTag(holder);
    		
    		// Attached once per inflated row; the handlers read rowHolder.position instead of the
    		// captured position, so a recycled row acts on the item it currently shows.
    		holder.downloadStateImageView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					ProgramBean pp = dataList.get(rowHolder.position);
					String programId = pp.program_id;
					// Dialog and logic each hold the other, so both setters run before show(); the
					// casts require mContext to be an Activity.
					LavaItemDialog downloadDialog = new LavaItemDialog((Activity) mContext);
					LavaItemLogic logic = new LavaItemLogic((Activity) mContext);
					downloadDialog.setLavaItemLogic(logic);
					logic.setLavaItemDialog(downloadDialog);
					
					// Recomputes the index from the id, giving the first row that has that id.
					int pos = hasProgramInList(programId);
					logic.setData(pp, "tv_show", pos, null);
					
					downloadDialog.show();
				}
			});
    		
    		View.OnClickListener clickHandler = new View.OnClickListener() {

    			@Override
    			public void onClick(View v) {
    				ProgramBean pp = dataList.get(rowHolder.position);
    				String programId = pp.program_id;
    				// Plays at once when the user is VIP or the program is not VIP-level;
    				// otherwise it broadcasts status 11 and opens the VIP guide with an empty
    				// channel id.
    				if (TorvoFenUtil.isUserVip(mContext) || !pp.isVipLevel()) {
    					Intent intent = new Intent("PLAY_PROGRAM_NOPLAYLIST_ACTION");
    					intent.putExtra("program_id", programId);
    					mContext.sendBroadcast(intent);
    				} else {
    					Intent intent = new Intent("LAVA_PLAY_ACTION");
    					intent.putExtra("from_page", "BottomPlayer");
    					intent.putExtra("status", 11);
    					mContext.sendBroadcast(intent);
    					
    					String channel_id = "";
    					VipGuideActivity.startVipGuideActivity(mContext, programId, channel_id, pp.pic_url, pp.program_name);
    				}
    			}
    		};
    		holder.program_image.setOnClickListener(clickHandler);
    		convertView.findViewById(R.id.item_unline_state_textline).setOnClickListener(clickHandler);
    	} else {
    		holder = (ViewHolder) convertView.getTag();
    	}
    	
		holder.program_image.setDefault(R.drawable.default_img);
		// Stored on every bind, reused rows included, because the click handlers read it to find
		// their item.
		holder.position = position;
    	if (program != null) {
			// The tag keeps the raw pic_url without the size suffix, so rebinding a row to the
			// same picture skips the reload; a rejected URL stores "" as the tag.
			if (holder.program_image.getTag() == null || !((String) holder.program_image.getTag()).equals(program.pic_url)) {
				// Only URLs that URLUtil.isHttpUrl accepts are loaded, with a size suffix worked
				// out for 48dp in pixels.
				if (!TextUtils.isEmpty(program.pic_url) && URLUtil.isHttpUrl(program.pic_url)) {
					holder.program_image.setUrl(program.pic_url + TorvoFenUtil.getImageSizeType(mContext, PublicUtils.dip2px(mContext, 48f)));
					holder.program_image.setTag(program.pic_url);
				} else {
					holder.program_image.setUrl("");
					holder.program_image.setTag("");
				}
				holder.program_image.setIsLoad(false);
				holder.program_image.reload(false);
				
				
				// Runs only inside the picture check above, so the icon is set only when the row's
				// picture tag changes; vip_level 1 shows program_vip and any other value shows
				// program_nonmember.
				if (program.vip_level == 1) {
					holder.program_vipicon.setVisibility(View.VISIBLE);
					holder.program_vipicon.setBackgroundResource(R.drawable.program_vip);
				} else {
					holder.program_vipicon.setVisibility(View.VISIBLE);
					holder.program_vipicon.setBackgroundResource(R.drawable.program_nonmember);
				}
			}
    		
    		holder.program_name.setText(program.program_name);
    		// E.g. song_num 12 shows "12 Songs".
    		holder.program_progress.setText(program.song_num + " Songs");
    	}

		return convertView;
	}
	
	class ViewHolder {
		TextView program_name;
		TextView program_progress;
		LanbeliaImageView  program_image;
		ImageView downloadStateImageView;
		ImageView program_vipicon;
		/**
		 * Index of the item bound to this row, written in getView and read by the click handlers.
		 */
		int position;
	}
}
