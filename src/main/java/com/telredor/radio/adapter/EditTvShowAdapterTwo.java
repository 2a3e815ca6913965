/*
 * Shows channels as toggle buttons whose look is driven by each ChannelBean's isCheck and
 * isLongCheck flags. A click flips isCheck, a long click flips isLongCheck only on a checked item,
 * and both redraw the whole list. The flags live on the beans themselves, so callers read the
 * selection back through getAllData.
 */
package com.telredor.radio.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telredor.radio.R;
import com.telredor.radio.bean.ChannelBean;

import java.util.ArrayList;
import java.util.List;

public class EditTvShowAdapterTwo extends BaseAdapter{

	//Debug调试
	private final String TAG = "EditTvShowAdapter";
	
	//私有变量
	private ArrayList<ChannelBean> list = null;
	private Context context;
	/**
	 * Resolved once in the constructor and reused for every cell's text color.
	 */
	private ColorStateList black_cls,white_cls;
	
	/**
	 * 构造函数
	 * 
	 * @param context 上下文
	 */
	public EditTvShowAdapterTwo(Context context)
	{
		this.context = context;
		
		black_cls = context.getResources().getColorStateList(R.color.color_black);
		white_cls = context.getResources().getColorStateList(android.R.color.white);
	}
	
	public void setData(List<ChannelBean> l)
	{
		// The list is created on first use, so getCount reports 0 until setData or addData has
		// run.
		if(list == null){
			list = new ArrayList<ChannelBean>();
		}else
		{
			list.clear();
		}
		
		if(l != null && l.size() > 0)
		{
			list.addAll(l);
		}
			
		notifyDataSetChanged();
	}
	
	public void addData(ChannelBean data)
	{
		if(list == null){
			list = new ArrayList<ChannelBean>();
		}
		
		if(data != null)
		{
			list.add(data);
			
			notifyDataSetChanged();
		}
	}
	
	public List<ChannelBean> getAllData()
	{
		return list;
	}
	
	@Override
	public int getCount() {
		return list == null ? 0:list.size();
	}

	@Override
	public ChannelBean getItem(int position) {
		// A position of -1 returns null, and so does a list not yet created.
		return list == null || position == -1 ? null:list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup papanet) {
		final ViewHolder holder;
		//判断是否复用
		if(convertView == null)
		{
			convertView = LayoutInflater.from(context).inflate(R.layout.edit_tv_show_item_item_layout, null);
			
			holder = new ViewHolder();
			holder.tv_name1 = (TextView)convertView.findViewById(R.id.tv_show_item_item_name1);
			
			holder.image = (ImageView)convertView.findViewById(R.id.tv_show_item_item_image);
			
			convertView.setTag(holder);
			
		}else
		{
			holder = (ViewHolder)convertView.getTag();
		}
		
		
		holder.tv_name1.setText(list.get(position).channel_name);
		
		if(list.get(position).isCheck == true)
		{
			holder.image.setImageResource(R.drawable.bule_button);
			holder.tv_name1.setTextColor(white_cls);
			
			// A long-checked item keeps the white text of a checked one but swaps in its own
			// image.
			if(list.get(position).isLongCheck == true)
			{
				holder.image.setImageResource(R.drawable.long_click_edit_button);
			}
		}else
		{
			holder.image.setImageResource(R.drawable.edit_tv_button);
			holder.tv_name1.setTextColor(black_cls);
		}
		
		holder.tv_name1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				//取消或选中pos
				list.get(position).isCheck = !list.get(position).isCheck;
				
				// Unchecking also clears the long check, so an unchecked item is never left
				// long-checked.
				if(!list.get(position).isCheck)
					list.get(position).isLongCheck = false;
				
				//数据更新
				notifyDataSetChanged();
			}
		});
		
		holder.tv_name1.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				boolean flag = false;
				// Long presses on unchecked items return false and are not consumed.
				if(list.get(position).isCheck)
				{
					list.get(position).isLongCheck = !list.get(position).isLongCheck;
					
					//数据更新
					notifyDataSetChanged();
					
					flag = true;
				}
				
				return flag;
			}
		});
		
		return convertView;
	}
	
	private class ViewHolder{
		TextView tv_name1;

		ImageView image;
	}

}
