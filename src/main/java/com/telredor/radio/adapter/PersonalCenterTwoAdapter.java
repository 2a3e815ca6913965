/*
 * Feeds a grid of at most three cells showing either personal albums, programs or subscribed RSS
 * programs, taken from three lists set by setData. getCount and getView pick the same source by
 * priority: the album list if non-empty, otherwise the program list, otherwise the RSS list. Each
 * cell is filled by displayAlbum or displayProgram, which also bind a click on the image. That
 * click either opens a detail fragment through the hosting context or, for programs when the
 * create privilege is absent, broadcasts a play request. The context must implement BaseFragmentIf
 * and, for the broadcast path, be a MainActivity.
 */
package com.telredor.radio.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanbelia.utils.SharedPreferencesUtil;
import com.telredor.radio.BaseFragment;
import com.telredor.radio.R;
import com.telredor.radio.bean.ProgramBean;
import com.telredor.radio.bean.ProgramDetailBean;
import com.telredor.radio.bean.UserPAlbumsBean;
import com.telredor.radio.interfacer.BaseFragmentIf;
import com.telredor.radio.ui.MainActivity;
import com.telredor.radio.ui.PersonAlbumDetailUI;
import com.telredor.radio.ui.PlayListUI;
import com.telredor.radio.utils.TorvoFenUtil;
import com.telredor.radio.view.ImageOrFourImageView;

import java.util.Iterator;
import java.util.List;

/**
 * <ul>
 * <li>注释：个人中心 数据中心的网格布局(装专辑，节目，RSS)</li>
 * </ul>
 */
public class PersonalCenterTwoAdapter extends BaseAdapter {

    /**
     * Caches the child views of one grid cell so recycled cells skip findViewById.
     */
    static class ViewHolder {
        ImageOrFourImageView four_image;
        TextView label;
        TextView desc;
        TextView third;
        ImageView program_vipbg;
        ImageView program_vipicon;

    }

    private List<UserPAlbumsBean> list1;
    private List<ProgramBean> list2;
    private List<ProgramBean> list3;

    /**
     * Registered as the target fragment of the RSS detail screen opened from this grid.
     */
    private Fragment targetFragement;
    /**
     * Passed to the RSS detail screen as user_id; stays empty until setUser_id is called.
     */
    private String user_id = "";
    /**
     * Records whether the last removeRssItem call found and removed a match.
     */
    private boolean isNeedUpdate = false;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setTargetFragement(Fragment targetFragement) {
        this.targetFragement = targetFragement;
    }

    private Context mContext;

    public PersonalCenterTwoAdapter(Context context) {
        super();
        this.mContext = context;

    }

    /**
     * 从订阅列表里面移除rss
     *
     * @param program_id
     */
    public void removeRssItem(String program_id) {
        isNeedUpdate = false; //默认不更新界面，也就是订阅列表中不存在指定的rss，不更新列表
        if (!TextUtils.isEmpty(program_id)) {
            // Stops at the first program with that id, so any later duplicates stay; the break
            // also keeps the iterator from advancing after list3.remove has changed the list.
            Iterator<ProgramBean> iterator = list3.listIterator();
            if (iterator != null) {
                while (iterator.hasNext()) {
                    ProgramBean next = iterator.next();
                    if (next.program_id.equals(program_id)) {
                        list3.remove(next);
                        isNeedUpdate = true; //需要更新界面
                        break;
                    }
                }
            }
        }
        // Redraws only when a program was actually removed.
        if (isNeedUpdate) {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        int count = 0;
        // The count is capped at three. For example, an empty album list, a program list of 5 and
        // an RSS list of 2 give 3 cells showing the first three programs; a chosen source of 2
        // items gives 2 cells.
        if (list1 != null && list1.size() != 0) {
            if (list1.size() > 3) {
                count = 3;
            } else {
                count = list1.size();
            }
        } else if (list2 != null && list2.size() != 0) {
            if (list2.size() > 3) {
                count = 3;
            } else {
                count = list2.size();
            }
        } else if (list3 != null && list3.size() != 0) {
            if (list3.size() > 3) {
                count = 3;
            } else {
                count = list3.size();
            }
        } else {
            count = 0;
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;

        UserPAlbumsBean userPAlbums = null;
        ProgramBean program1 = null;
        ProgramBean program2 = null;
        // Uses the same priority as getCount, so each position indexes the list that produced the
        // count and stays below that list's size.
        if (list1 != null && list1.size() > 0) {
            userPAlbums = list1.get(position);
        } else if (list2 != null && list2.size() > 0) {
            program1 = list2.get(position);
        } else if (list3 != null && list3.size() > 0) {
            program2 = list3.get(position);
        }
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_baroadcasting_station_two_replace, null);
            viewHolder = new ViewHolder();
            viewHolder.four_image = (ImageOrFourImageView) convertView.findViewById(R.id.personal_center_image_view);
            viewHolder.program_vipbg = (ImageView) convertView.findViewById(R.id.program_vipbg);
            viewHolder.program_vipicon = (ImageView) convertView.findViewById(R.id.program_vipicon);
            viewHolder.label = (TextView) convertView.findViewById(R.id.personal_center_label);
            viewHolder.desc = (TextView) convertView.findViewById(R.id.personal_center_desc);
            viewHolder.third = (TextView) convertView.findViewById(R.id.personal_center_third_view);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The empty type string marks a normal program and "RSS" marks an RSS item; displayProgram
        // uses it to build the arguments of the detail screen.
        if (userPAlbums != null) {
            displayAlbum(userPAlbums, viewHolder);
        } else if (program1 != null) {

            displayProgram(program1, viewHolder, "");
        } else if (program2 != null) {
            displayProgram(program2, viewHolder, "RSS");
        }
        // Crown visibility follows vip_level == 1 of the program or RSS item shown in this cell.
        if (program1 != null) {
            if (program1.vip_level == 1) {
                Log.e("显示皇冠头像", "显示皇冠头像");
                viewHolder.program_vipbg.setVisibility(View.VISIBLE);
                viewHolder.program_vipicon.setVisibility(View.VISIBLE);
            } else {
                Log.e("不显示皇冠头像", "不显示皇冠头像");
                viewHolder.program_vipbg.setVisibility(View.INVISIBLE);
                viewHolder.program_vipicon.setVisibility(View.INVISIBLE);
            }
        }
        if (program2 != null) {
            if (program2.vip_level == 1) {
                Log.e("显示皇冠头像", "显示皇冠头像");
                viewHolder.program_vipbg.setVisibility(View.VISIBLE);
                viewHolder.program_vipicon.setVisibility(View.VISIBLE);
            } else {
                Log.e("不显示皇冠头像", "不显示皇冠头像");
                viewHolder.program_vipbg.setVisibility(View.INVISIBLE);
                viewHolder.program_vipicon.setVisibility(View.INVISIBLE);
            }
        }
        return convertView;
    }

    /**
     * Type 0 sets the albums, 1 the programs and 2 the RSS programs; the other two list arguments
     * are ignored. Lists of another type kept from earlier calls remain, so the priority in
     * getCount decides what shows. The view is redrawn only when the new list is non-empty, so
     * passing null or an empty list leaves the grid as it was drawn.
     */
    public void setData(final int type, final List<UserPAlbumsBean> list1, final List<ProgramBean> list2, final List<ProgramBean> list3) {
        switch (type) {
            case 0:
                this.list1 = list1;
                if (this.list1 != null && this.list1.size() > 0) {
                    notifyDataSetChanged();
                }
                break;
            case 1:
                this.list2 = list2;
                if (this.list2 != null && this.list2.size() > 0) {
                    notifyDataSetChanged();
                }
                break;
            case 2:
                this.list3 = list3;
                if (this.list3 != null && this.list3.size() > 0) {
                    notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 设置专辑
     *
     * @param userPAlbums
     * @param viewHolder
     */
    private void displayAlbum(final UserPAlbumsBean userPAlbums, final ViewHolder viewHolder) {
        // Name and description are written only when non-empty, otherwise the cell's previous text
        // stays. The third line shows the picture count followed by a fixed suffix.
        viewHolder.four_image.setData(userPAlbums);
        if (!TextUtils.isEmpty(userPAlbums.palbum_name)) {
            viewHolder.label.setText(userPAlbums.palbum_name);
        }
        if (!TextUtils.isEmpty(userPAlbums.palbum_desc)) {
            viewHolder.desc.setText(userPAlbums.palbum_desc);
        }
        viewHolder.third.setText(userPAlbums.pic_num + "张图片");
        // The click opens the album detail fragment with the album id and name, started through
        // the hosting context, which must implement BaseFragmentIf.
        viewHolder.four_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonAlbumDetailUI personAlbumDetailUI = new PersonAlbumDetailUI();
                Bundle bundle = new Bundle();
                bundle.putString("palbum_id", userPAlbums.palbum_id);
                bundle.putString("palbum_name", userPAlbums.palbum_name);
                personAlbumDetailUI.setArguments(bundle);
                personAlbumDetailUI.setFragmentInterface((BaseFragmentIf) mContext);
                ((BaseFragmentIf) mContext).startFragment(personAlbumDetailUI);
            }
        });
    }

    /**
     * 设置节目和RSS
     *
     * @param programBean
     * @param viewHolder
     */
    private void displayProgram(final ProgramBean programBean, final ViewHolder viewHolder, final String type) {
        // The second line shows the first channel's name or is cleared, and the third line shows
        // the owner's name or is cleared; TorvoFenUtil then adds the user-type icon at size 16.
        viewHolder.four_image.setData(programBean);
        if (!TextUtils.isEmpty(programBean.program_name)) {
            viewHolder.label.setText(programBean.program_name);
        }
        if (programBean.channels != null && programBean.channels.length > 0) {
            viewHolder.desc.setText(programBean.channels[0].channel_name);
        } else {
            viewHolder.desc.setText("");
        }
        if (programBean.userBean != null && programBean.userBean.uname != null) {
            viewHolder.third.setText(programBean.userBean.uname);
        } else {
            viewHolder.third.setText("");
        }
        TorvoFenUtil.setUserTypeIcon(viewHolder.third, programBean, mContext, 16);
        viewHolder.four_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a stored "pri_create_program" value of "1" opens the play-list detail
                // screen; an empty or any other value takes the play branch below.
                if (TextUtils.isEmpty(SharedPreferencesUtil.getInstance(mContext).getString("pri_create_program")) == false && SharedPreferencesUtil.getInstance(mContext).getString("pri_create_program").equals("1")) {
                    BaseFragment newFragment = new PlayListUI();
                    newFragment.setFragmentInterface((BaseFragmentIf) mContext);
                    Bundle bundle = new Bundle();
                    if (programBean != null) {
                        // Both branches pass program_id, the source class and the bean. RSS items
                        // also pass from_type and user_id and, when targetFragement is set,
                        // register it as target fragment with request code 0.
                        if (!type.equals("RSS")) {
                            bundle.putString("program_id", programBean.program_id);
                            bundle.putString("from_class", "PersonalCenterUI");
                            bundle.putSerializable("data", programBean);
                        } else {
                            bundle.putString("program_id", programBean.program_id);
                            bundle.putString("from_class", "PersonalCenterUI");
                            bundle.putString("from_type", "RSS");
                            bundle.putString("user_id", user_id);
                            if (targetFragement != null) {
                                newFragment.setTargetFragment(targetFragement, 0);
                            }
                            bundle.putSerializable("data", programBean);
                        }
                    }
                    newFragment.setArguments(bundle);
                    ((BaseFragmentIf) mContext).startFragment(newFragment);
                } else {
                    // A ProgramDetailBean holding only the program id is used for the playlist
                    // lookup. The broadcast is sent only when the program is not already in the
                    // player's playlist; otherwise the click does nothing.
                    ProgramDetailBean data = new ProgramDetailBean();
                    data.programBean = new ProgramBean();
                    data.programBean.program_id = programBean.program_id;
                    // mContext is cast to MainActivity here, so this branch needs that activity as
                    // the context.
                    if (((MainActivity) mContext).getAudioPlayerView().hasPlayObjectInPlayList(data) == false) {
                        Intent intent = new Intent("PLAY_PROGRAM_NOPLAYLIST_ACTION");
                        intent.putExtra("program_id", data.programBean.program_id);
                        mContext.sendBroadcast(intent);
                    }
                }
            }
        });
    }
}
