/*
 * Backs a list of programs with a linked list that is created on the first addItem call, so until
 * then the count is zero and the item getter returns null. getView inflates a row only when no
 * recycled view is given, caching its children in a ViewHolder, then fills in the program name,
 * the first channel's name, the author's name and the image. A tap on a row's linear layout sends
 * message 300 with the row position in arg1 to the handler given to the constructor or to
 * setHandler. The methods that add, clear or remove one item refresh the list through
 * notifyDataSetChanged.
 */
package com.telredor.radio.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telredor.radio.R;
import com.telredor.radio.bean.ProgramBean;
import com.telredor.radio.view.ImageOrFourImageView;

import java.util.LinkedList;
import java.util.List;

public class AuditProgramAdapter extends BaseAdapter {
	private final String TAG = "AuditProgramAdapter";
    private LinkedList<ProgramBean> list = null;
    private Context context = null;
    private Handler handler;
    public AuditProgramAdapter(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }
    /**
     * Appends srclist to the end, first emptying the list when clear is true, and refreshes on
     * every call. A null or empty srclist with clear true just empties the list; for example, 3
     * items plus addItem of 2 with clear false gives 5.
     */
    public void addItem(List<ProgramBean> srclist, boolean clear) {
        if (list == null) {
            list = new LinkedList<ProgramBean>();
        }
        if (clear) {
            list.clear();
        }
        if (srclist != null && srclist.size() > 0) {
            for (ProgramBean image : srclist) {
                list.add(image);
            }

        }
        notifyDataSetChanged();
    }

    public void setHandler(Handler handler){
    	this.handler = handler;
    }
    /**
     * Drops to - from + 1 elements from the tail of the list, so from 2 and to 4 on 10 items
     * removes indices 7, 8 and 9; out-of-range bounds or an empty list return at once.
     */
    public void removeItem(int from, int to) {
        if (list == null || list.size() <= 0 || from < 0 || to >= list.size()) {
            return;
        }
        for (int i = from; i <= to; i++) {
            list.removeLast();
        }
    }
    /**
     * Refreshes only when there was something to remove.
     */
    public void clear() {
        if (list != null) {
            if (!list.isEmpty()) {
                list.clear();
                notifyDataSetChanged();
            }
        }
    }
    /**
     * Checking against getCount makes a null list or a bad position a no-op.
     */
    public void removeItem(int position) {
        if (position >= 0 && position < getCount()) {
            list.remove(position);
            notifyDataSetChanged();
        }
    }
    /**
     * Returns the list object itself, so edits made through it are not followed by
     * notifyDataSetChanged.
     */
    public LinkedList<ProgramBean> getAllData() {
        return list;
    }
    public int getCount() {
        return list == null ? 0 : list.size();
    }
    public ProgramBean getItem(int position) {
        return list == null ? null : list.get(position);
    }
    public long getItemId(int position) {
        return 0;
    }
    /**
     * Holds the row's children so findViewById runs only when a row is inflated, not on each
     * recycle.
     */
    private class ViewHolder {
        ImageOrFourImageView imgview;
        TextView name_textview;
        TextView pingdao_textview;
        TextView author_textview;
        LinearLayout linearlayout;
    }
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final ProgramBean programBean = list.get(position);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.audit_program_item, null);
            holder.imgview = (ImageOrFourImageView) convertView.findViewById(R.id.audit_program_four_img);
            holder.name_textview = (TextView) convertView.findViewById(R.id.item_audit_program_name);
            holder.pingdao_textview = (TextView) convertView.findViewById(R.id.item_audit_program_pingdao_name);
            holder.author_textview = (TextView) convertView.findViewById(R.id.item_audit_program_author);
            holder.linearlayout = (LinearLayout) convertView.findViewById(R.id.audit_program_linearlayout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (programBean != null) {
            holder.name_textview.setText(programBean.program_name);
            holder.pingdao_textview.setText(programBean.channels[0].channel_name);  
            holder.author_textview.setText(programBean.userBean.uname);         
            holder.imgview.setData(programBean);
            
        }
        // Rebound on every call because a recycled view may now stand for another position.
        holder.linearlayout.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				// Dropping an unhandled earlier 300 means only the latest tapped position reaches
				// the handler.
				handler.removeMessages(300);
				Message msg = new Message();
				msg.what = 300;
				msg.arg1 = position;
				handler.sendMessage(msg);
			}
		});
        return convertView;
    }
}
