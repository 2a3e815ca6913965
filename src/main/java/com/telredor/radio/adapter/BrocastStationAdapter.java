/*
 * Feeds a MainActivity list of channels, each row showing a square picture, the channel name and
 * its program count. setData replaces the rows and clears the selected position, which is held in
 * clickVoicePostion with -1 meaning none. For the selected row getView shows a progress bar or a
 * voice icon depending on isProgressBarVisible, and every other row shows the broadcast icon.
 * Tapping the voice area of an unselected row sets the progress flag and sends message 3 with that
 * position to the handler after 100 ms, so setHandler must be called before rows can be tapped.
 * The caller then marks the row through setClickVoicePostion, which redraws the list.
 */
package com.telredor.radio.adapter;

import android.content.Context;
import android.os.Handler;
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

public class BrocastStationAdapter extends BaseAdapter {
    /**
     * The constructor casts its Context to MainActivity, so any other Context throws
     * ClassCastException; its getScreenWidth sizes each row.
     */
    private MainActivity context;
    private int clickVoicePostion = -1;
    private List<ChannelBean> datalist;
    private Handler handler = null;
    /**
     * Set to true by a tap and read by getView only for the selected row.
     */
    private boolean isProgressBarVisible = false;

    public BrocastStationAdapter(Context context) {
        this.context = (MainActivity) context;
    }

    @Override
    public int getCount() {
        return datalist == null ? 0 : datalist.size();
    }
    /**
     * No refresh here, so the new value shows on the next getView, for example after
     * setClickVoicePostion.
     */
    public void setIsProgressBarVisible(boolean isVisible) {
    	this.isProgressBarVisible = isVisible;
    }
    public void clearData() {
    	if(datalist != null && datalist.size() > 0){
    		datalist.clear();
    		notifyDataSetChanged();
    	}
    }
    public void setHandler(Handler handler) {
        this.handler = handler;
    }
    public void setClickVoicePostion(int position) {
        this.clickVoicePostion = position;
        notifyDataSetChanged();
    }
    @Override
    public ChannelBean getItem(int position) {
        return datalist == null ? null : datalist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }
    public int getClickVoicePosition() {
        return clickVoicePostion;
    }
    /**
     * Replaces the data, resets the selection to -1 and refreshes; an empty or null list
     * empties it.
     */
    public void setData(List<ChannelBean> list) {
        if (datalist == null) {
            datalist = new ArrayList<ChannelBean>();
        } else {
            datalist.clear();
        }
        if (list != null && list.size() > 0) {
            datalist.addAll(list);
        }
        clickVoicePostion = -1;
        notifyDataSetChanged();
    }
    /**
     * @param channel_id
     * @return position if position = -1 then not found that is position 
     */
    public int getPlayChannel(String channel_id){
    	int positon = -1;
    	int size = datalist == null ? 0 : datalist.size();
    	for(int i = 0 ; i < size ; i++){
    		// Linear scan that stops at the first match, so a duplicated channel_id always maps to
    		// its lowest index.
    		if(datalist.get(i).channel_id.equals(channel_id)) {
    			positon = i;
    			break;
    		}
    	}
    	return positon;
    	
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        ChannelBean broadcastingStationBean = datalist.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_now_channel, null);
            holder = new ViewHolder();
            holder.root_layout = (RelativeLayout) convertView.findViewById(R.id.item_now_channel_root_layout);
            holder.item_image = (LanbeliaImageView) convertView.findViewById(R.id.item_new_channel_imageview);
            holder.name_textview = (TextView) convertView.findViewById(R.id.item_new_channel_name);
            holder.author_textview = (TextView) convertView.findViewById(R.id.item_new_channel_author);
            holder.item_broadcast_image = (ImageView) convertView.findViewById(R.id.item_new_channel_broadcast_imageview);
            holder.image_layout = (RelativeLayout) convertView.findViewById(R.id.item_now_channel_image_layout);
            holder.voice_image = (ImageView) convertView.findViewById(R.id.item_new_channel_voice_imageview);
            holder.voice_layout = (RelativeLayout) convertView.findViewById(R.id.item_new_channel_broadcast_layout);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.item_new_channel_progressbar);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Gravity alternates by index: 0, 2, 4 align left and 1, 3, 5 align right.
        if((position + 1) % 2 == 0) {
        	holder.root_layout.setGravity(Gravity.RIGHT);
        } else {
        	holder.root_layout.setGravity(Gravity.LEFT);
        }
        // Width and height get the same value, keeping the picture square; with a 1080 px screen
        // and a 121 px margin each side is (1080 - 121) / 2 = 479 px, truncated by integer
        // division.
        LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) holder.image_layout.getLayoutParams();
        p.width = (context.getScreenWidth() - PublicUtils.dip2px(context, 40.5f)) / 2 ;
        p.height = (context.getScreenWidth() - PublicUtils.dip2px(context, 40.5f)) / 2 ;
        holder.image_layout.setLayoutParams(p);        
        holder.name_textview.setText(broadcastingStationBean.channel_name);
        holder.author_textview.setVisibility(View.VISIBLE);
        // Shows the label followed by the channel's program count in parentheses.
        holder.author_textview.setText("节目\t(" + broadcastingStationBean.program_num + ")");      
        holder.item_image.setDefault(R.drawable.default_img);
        // The tag keeps the bare pic_url without the size suffix, so a recycled view that already
        // shows the same picture is not reloaded; only a changed url triggers setUrl and reload.
        if (broadcastingStationBean != null
                && (holder.item_image.getTag() == null || !((String) holder.item_image.getTag())
                        .equals(broadcastingStationBean.pic_url))) {
            // The size suffix comes from TorvoFenUtil for a width of (screen - 46 dp) / 2, a
            // slightly smaller figure than the layout size above.
            holder.item_image.setUrl(broadcastingStationBean.pic_url + TorvoFenUtil.getImageSizeType(context, (context.getScreenWidth() - PublicUtils.dip2px(context, 46.0f)) / 2));
            holder.item_image.setTag(broadcastingStationBean.pic_url);
            holder.item_image.setIsLoad(false);
            holder.item_image.reload(false);
        }
        // Exactly one of the voice icon and the progress bar is visible on the selected row, and
        // the broadcast icon is hidden there; other rows show only the broadcast icon.
        if (clickVoicePostion == position) {
        	if(isProgressBarVisible) {
        		holder.voice_image.setVisibility(View.GONE);
        		holder.progressBar.setVisibility(View.VISIBLE);
        	} else{
        		holder.voice_image.setVisibility(View.VISIBLE);
        		holder.progressBar.setVisibility(View.GONE);
        	}
            holder.item_broadcast_image.setVisibility(View.GONE);
        } else {
        	holder.voice_image.setVisibility(View.GONE);
            holder.item_broadcast_image.setVisibility(View.VISIBLE);
            holder.progressBar.setVisibility(View.GONE);
        }
        holder.voice_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tapping the already-selected row does nothing. Otherwise any pending message 3
                // is cancelled, so quick taps leave just the last position, which is sent after
                // 100 ms in arg1 with arg2 set to -1.
                if (clickVoicePostion != position){
                	isProgressBarVisible = true;
                	handler.removeMessages(3);
                	handler.sendMessageDelayed(handler.obtainMessage(3, position, -1), 100);
                	LavaApplication.isSequence = false;
                }
            }
        });
        return convertView;

    }

    /**
     * Caches the row's children, filled once when the row is inflated and read back from the
     * view's tag on reuse.
     */
    private class ViewHolder {
        RelativeLayout root_layout;
        LanbeliaImageView item_image;
        RelativeLayout image_layout;
        TextView name_textview;
        TextView author_textview;
        ImageView voice_image;
        ImageView item_broadcast_image;
        RelativeLayout voice_layout;
        ProgressBar progressBar;
    }

}
