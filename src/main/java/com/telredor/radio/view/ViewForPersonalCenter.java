/*
 * Shows a titled grid of personal-center entries, or an under-line in place of the grid when the
 * chosen list is empty. The constructor inflates item_personal_center_one into this layout and
 * attaches a PersonalCenterTwoAdapter to the grid. The setters forward the user id, target
 * fragment and item removal to that adapter. setData picks one of three sources by type and passes
 * either a list capped at three items or a full list to the adapter.
 */
package com.telredor.radio.view;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telredor.radio.R;
import com.telredor.radio.adapter.PersonalCenterTwoAdapter;
import com.telredor.radio.bean.ProgramList;
import com.telredor.radio.bean.UserPAlbumsListBean;

public class ViewForPersonalCenter extends LinearLayout {
	private final String TAG = "ViewForPersonalCenter";
	private Context context;
	private TextView title;
	public GridView listView;
	private PersonalCenterTwoAdapter adapter;
	private View under_line;

	public ViewForPersonalCenter(Context context) {
		super(context);
		this.context = context;
		findView();
	}

	private void findView() {
		// A non-null root attaches the inflated views to this layout, so the findViewById calls
		// below find them.
		LayoutInflater.from(context).inflate(R.layout.item_personal_center_one,this);
		title = (TextView)findViewById(R.id.item_personal_center_one_title);
		listView = (GridView)findViewById(R.id.horizontal_list);
		adapter = new PersonalCenterTwoAdapter(context);
		under_line = findViewById(R.id.personal_center_under_line);
		listView.setAdapter(adapter);
	}
	public void setUser_id(String user_id){
		if(adapter != null){
			adapter.setUser_id(user_id);
		}
	}
	public void setTitle(String str){
		title.setText(str);
	}
	public void setTargetFragement(Fragment targetFragement){
		if(adapter != null){
			adapter.setTargetFragement(targetFragement);
		}
	}
	public void removeRssItem(String program_id){
		if(adapter != null){
			adapter.removeRssItem(program_id);
		}
	}
	/**
	 * type 0: user albums; 1 and 2: program lists
	 */
	public void setData(int type,UserPAlbumsListBean userPAlbumsListBean,
			ProgramList ProgramList1,ProgramList ProgramList2) 
	{
		// An empty list hides the grid and shows the under-line. A null bean or list changes
		// nothing. A non-empty list shows the grid and hides the under-line again.
		switch (type) {
		// Only the argument matching type is read, and the others may be null; an unknown type
		// changes nothing.
		case 0:
			if(userPAlbumsListBean != null&&userPAlbumsListBean.userPAlbums_list!=null){
				if(userPAlbumsListBean.userPAlbums_list.size() == 0){
					listView.setVisibility(View.GONE);
					under_line.setVisibility(View.VISIBLE);
				}
				if(userPAlbumsListBean != null&&userPAlbumsListBean.userPAlbums_list != null&&
						userPAlbumsListBean.userPAlbums_list.size() > 0){
					listView.setVisibility(View.VISIBLE);
					under_line.setVisibility(View.GONE);
					int size = userPAlbumsListBean.userPAlbums_list.size();
					// Caps albums at three: with 5 albums the adapter gets subList(0, 3), the
					// first three; with 2 it gets the whole list.
					if(size >= 3){
						adapter.setData(0,userPAlbumsListBean.userPAlbums_list.subList(0, 3),null,null);
					}else{
						adapter.setData(0,userPAlbumsListBean.userPAlbums_list,null,null);
					}
				}
			}
			break;
		case 1:
			if(ProgramList1 != null&&ProgramList1.lists!=null){
				if(ProgramList1.lists.size() == 0){
					listView.setVisibility(View.GONE);
					under_line.setVisibility(View.VISIBLE);
				}
				if(ProgramList1 != null&&ProgramList1.lists.size() > 0){
					listView.setVisibility(View.VISIBLE);
					under_line.setVisibility(View.GONE);
					int size = ProgramList1.lists.size();
					// Same three-item cap for the first program list.
					if(size >= 3){
						adapter.setData(1,null,ProgramList1.lists.subList(0, 3),null);
					}else{
						adapter.setData(1,null,ProgramList1.lists,null);
					}
				}
			}
			break;
		case 2:
			if(ProgramList2!=null&&ProgramList2.lists!=null){
				if(ProgramList2.lists.size() == 0){
					listView.setVisibility(View.GONE);
					under_line.setVisibility(View.VISIBLE);
				}
				if(ProgramList2 != null&&ProgramList2.lists.size() > 0){
					listView.setVisibility(View.VISIBLE);
					under_line.setVisibility(View.GONE);
					// The second program list is passed whole, with no three-item cap.
					adapter.setData(2,null,null,ProgramList2.lists);
				}
			}
			break;

		default:
			break;
		}
		
	}
	/**
	 * Forces the empty-list state: grid hidden and under-line shown, with the adapter's data left
	 * untouched.
	 */
	public	void view_gone(){
		listView.setVisibility(View.GONE);
		under_line.setVisibility(View.VISIBLE);
	}
}
