/*
 * Backs a list of personal albums held in a LinkedList, with mutators that change the list and
 * then refresh the view. Each row is a PersonAlbumListItemView built once per recycled view and
 * refilled with the current bean and display mode on every getView call. setMode stores the mode
 * and the input flag and redraws all rows.
 */
package com.telredor.radio.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.telredor.radio.bean.UserPAlbumsBean;
import com.telredor.radio.view.PersonAlbumListItemView;

import java.util.LinkedList;
import java.util.List;

public class PersonAbumAdapter extends BaseAdapter {
    private final String TAG = "EditTvShowAdapter";
    // 装载数据的地方
    private LinkedList<UserPAlbumsBean> list = null;

    private Context context;
    private Handler handler;
    // 模式
    private int mode = 1;
    /**
     * Handed to an item view only when that view is first created, so it should be set through
     * setMode before rows are built.
     */
    private Boolean caninput;

    public PersonAbumAdapter(final Context context, final Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public void setMode(int mode, Boolean caninput) {
        this.mode = mode;
        this.caninput = caninput;
        notifyDataSetChanged();
    }

    /**
     * 设置数据
     *
     * @param list2
     */
    public void setData(final List<UserPAlbumsBean> list2) {
        // Reuses the same list object after the first call; this method does not notify, so the
        // caller must trigger the refresh.
        if (list == null) {
            this.list = new LinkedList<UserPAlbumsBean>();
        } else {
            list.clear();
        }
        if (list2 != null && list2.size() > 0) {
            list.addAll(list2);
        }
    }

    public void addData(UserPAlbumsBean data) {
        if (list == null) {
            this.list = new LinkedList<UserPAlbumsBean>();
        }
        if (data != null) {
            // New albums go to the front, so they show at the top of the list.
            list.addFirst(data);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    private int getPaperIndex(String member_id) {
        int result = -1;
        for (int i = 0; i < list.size(); ++i) {
            if (list.get(i).equals(member_id)) {
                result = i;
                break;
            }
        }
        return result;
    }

    public void remove(UserPAlbumsBean userPAlbumsBean) {
        if (userPAlbumsBean != null) {
            list.remove(userPAlbumsBean);
            notifyDataSetChanged();
        }
    }

    public void insert(UserPAlbumsBean userPAlbumsBean, int position) {
        if (userPAlbumsBean != null && position >= 0) {
            // The position must lie within 0..size; a larger value makes LinkedList throw
            // IndexOutOfBoundsException.
            list.add(position, userPAlbumsBean);
            notifyDataSetChanged();
        }
    }

    public void delPaper(String member_id) {
        int delIndex = getPaperIndex(member_id);
        if (delIndex >= 0) {
            list.remove(delIndex);
            notifyDataSetChanged();
        }
    }

    @Override
    public UserPAlbumsBean getItem(int position) {
        // Position -1 yields null; any other out-of-range position throws from the list.
        return list == null || position == -1 ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = new PersonAlbumListItemView(context, list.get(position), handler, caninput);
        }
        PersonAlbumListItemView view = (PersonAlbumListItemView) convertView;
        // Every call refreshes the row with the bean at this position and the current mode, so a
        // recycled view never keeps the old album.
        view.setData(list.get(position), mode);
        return convertView;
    }
}
