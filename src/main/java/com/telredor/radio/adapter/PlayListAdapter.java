/*
 * Shows the songs of a play list held in a LinkedList and keeps their download and favourite flags
 * in step with outside updates. getView binds each song's name, artist-album line and cover. It
 * turns taps on the row, long presses on the row and taps on the add icon into Messages with what
 * 800, 700 and 500, carrying the row position in arg1, and sends them to the handler set through
 * setHandler. updateDownLoadState also recomputes whether every song is downloaded, which
 * getIs_ProgramDownload reports.
 */
package com.telredor.radio.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanbelia.utils.PublicUtils;
import com.lanbelia.view.LanbeliaImageView;
import com.telredor.radio.R;
import com.telredor.radio.bean.SongBean;
import com.telredor.radio.utils.TorvoFenUtil;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

/**
 * <ul>
 * <li>注释： 播放列表适配器</li>
 * </ul>
 */

public class PlayListAdapter extends BaseAdapter {

    private static String TAG = "PlayListAdapter";
    private Activity mContext;
    private LinkedList<SongBean> list = null; // 装载数据的地方
    private Handler handler = null;
    /**
     * True when the last updateDownLoadState found every song marked "Y"; starts true before any
     * update.
     */
    private boolean isProgramload = true;

    public PlayListAdapter(Activity context) {
        super();
        this.mContext = context;
    }

    /**
     * Reuses the list object after the first call and does not notify, so the caller refreshes the
     * view.
     */
    public void setData(List<SongBean> list2) {
        if (list == null) {
            this.list = new LinkedList<>();
        } else {
            list.clear();
        }
        if (list2 != null && list2.size() > 0) {
            list.addAll(list2);
        }

    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * 删除单曲
     *
     * @param position
     */
    public void removeItem(int position) {
        // Out-of-range positions are ignored; the list must have been set through setData first.
        if (position >= 0 && position < list.size()) {
            list.remove(position);
            notifyDataSetChanged();
        }
    }

    public void removeItem(String song_id) {
        boolean isUpdate = false;
        if (list != null && !TextUtils.isEmpty(song_id)) {
            ListIterator<SongBean> iterator = list.listIterator();
            if (iterator != null) {
                while (iterator.hasNext()) {
                    SongBean next = iterator.next();
                    // Only the first song with that id is removed; the break stops iteration right
                    // after the list is changed.
                    if (next.song_id.equals(song_id)) {
                        isUpdate = true;
                        list.remove(next);
                        break;
                    }
                }
            }
        }
        if (isUpdate) {
            notifyDataSetChanged();
        }
    }


    /**
     * 更新歌单中对应歌曲的下载状态
     *
     * @param isDownload
     */
    public void updateDownLoadState(String song_id, boolean isDownload, boolean isAll, String store_path) {
        // With isAll, every song gets the same state and an empty store path; otherwise only songs
        // whose id matches get the state and the given store path.
        ListIterator<SongBean> iterator = list.listIterator();
        if (iterator != null) {
            boolean isFirst = true;
            while (iterator.hasNext()) {
                SongBean songBean = iterator.next();
                //当前歌单中的歌曲全部处于这个状态,更新节目下载状态
                if (isAll) {
                    if (isDownload) {
                        songBean.is_download = "Y";
                        songBean.store_path = "";
                    } else {
                        songBean.is_download = "N";
                        songBean.store_path = "";
                    }
                } else {
                    //更新歌曲下载状态
                    if (songBean.song_id.equals(song_id)) {
                        if (isDownload) {
                            songBean.is_download = "Y";
                            songBean.store_path = store_path;
                        } else {
                            songBean.is_download = "N";
                            songBean.store_path = store_path;
                        }
                    }
                }

                //验证节目的是否全部下载成功
                if (songBean.is_download.equals("Y")) {
                    if (isFirst) {
                        isProgramload = true;
                    }
                    if (isProgramload) {
                        isProgramload = true;
                    }
                } else {
                    isProgramload = false;
                }
                isFirst = false;
            }
            // Redraws on every call, even when no song id matched.
            notifyDataSetChanged();
        }

    }

    public boolean getIs_ProgramDownload() {
        return isProgramload;
    }

    /**
     * 更新 歌曲列表是否收藏的状态
     * @param song_id
     * @param is_collect
     */
    public void updateSongSttate(String[] song_id, boolean is_collect) {
        if (song_id != null) {
            boolean isUpdate = false;
            if (list != null) {
                Iterator<SongBean> iterator = list.listIterator();
                while (iterator.hasNext()) {
                    SongBean songBean = iterator.next();
                    // Every song matching any id in the array is set to fav 1 or 0; the view is
                    // redrawn only if at least one song matched.
                    for (int i = 0; i < song_id.length; i++) {
                        if (songBean.song_id.equals(song_id[i])) {
                            isUpdate = true;
                            if (is_collect) {
                                songBean.fav = 1;
                            } else {
                                songBean.fav = 0;
                            }
                        }
                    }
                }
                if (isUpdate) {
                    notifyDataSetChanged();
                }
            }
        }

    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public SongBean getItem(int position) {
        return list == null ? null : list.get(position);
    }

    /**
     * Returns the adapter's own list, so changes made by the caller show in this adapter.
     */
    public LinkedList<SongBean> getAllData() {
        return list;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        final SongBean songBean = list.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_play_list, null);
            holder = new ViewHolder();
            holder.right_img = (ImageView) convertView.findViewById(R.id.audio_player_view_list_item_right_img);
            holder.song_author = (TextView) convertView.findViewById(R.id.audio_player_view_song_author);
            holder.song_name = (TextView) convertView.findViewById(R.id.audio_player_view_song_name);
            holder.img = (LanbeliaImageView) convertView.findViewById(R.id.play_list_program_song_icon);
            holder.item_play_list = (RelativeLayout) convertView.findViewById(R.id.item_play_list_root_layout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.img.setDefault(R.drawable.default_img);
        if (songBean != null) {

            holder.song_name.setText(songBean.song_name);
            holder.song_author.setText(songBean.artists_name + "-" + songBean.salbums_name);
            holder.right_img.setImageResource(R.drawable.add);
            // The tag holds the raw pic_url of the loaded cover, so a recycled row reloads only
            // when the song's picture differs. A null url is stored as "" so this comparison keeps
            // working.
            if (holder.img.getTag() == null //判断歌曲是否有改变,需要重新加载图片
                    || !((String) holder.img.getTag()).equals(songBean.pic_url)) {
                //加载歌单贴图
                if (songBean.pic_url != null) {
                    // The requested URL gets a size suffix from TorvoFenUtil for a 48dp image
                    // converted to pixels, while the tag keeps the URL without that suffix.
                    holder.img.setUrl(songBean.pic_url + TorvoFenUtil.getImageSizeType(mContext, PublicUtils.dip2px(mContext, 48)));
                    holder.img.setTag(songBean.pic_url);
                } else {
                    holder.img.setUrl("");
                    holder.img.setTag("");
                }
                holder.img.setIsLoad(false);
                holder.img.reload(false);
            }
            holder.right_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each listener captures this call's position, so the handler receives the row
                    // index at bind time; the handler must be set before any row is tapped.
                    Message msg = new Message();
                    msg.what = 500;
                    msg.arg1 = position;
                    handler.sendMessage(msg);
                }
            });

            holder.item_play_list.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    Message msg = new Message();
                    msg.what = 700;
                    msg.arg1 = position;
                    handler.sendMessage(msg);

                    // Returning true consumes the long press, so no plain click follows it.
                    return true;
                }
            });
            holder.item_play_list.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Message msg = new Message();
                    msg.what = 800;
                    msg.arg1 = position;
                    handler.sendMessage(msg);
                }
            });
        }

        return convertView;
    }

    private class ViewHolder {
        LanbeliaImageView img; //歌曲贴图
        TextView song_name; //歌曲名称
        TextView song_author; //歌手名称 - 专辑名称
        ImageView right_img; //右侧+符号
        RelativeLayout item_play_list;
    }
}
