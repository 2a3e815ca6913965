/*
 * Backs a list view of offline program downloads: it holds DownloadProgram entries in a linked
 * list, updates each entry's downloading flag and progress by program id, and draws each row with
 * a name, cover image, member badge and a done, downloading or waiting state. Lookups by id go
 * through hasProgramInList. setProgramDownloadProgress returns the row index, so a caller can pass
 * it with the row view to updateView and redraw one row without rebuilding the list. Clicking a
 * row's state icon opens an item dialog, while clicking its cover or text either broadcasts an
 * offline play request or opens the VIP guide page. Click handlers read the program id from the
 * clicked view's tag, which getView resets on every bind.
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
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanbelia.utils.PublicUtils;
import com.lanbelia.view.LanbeliaImageViewForUnline;
import com.torvofen.download.bean.DownloadProgram;
import com.telredor.radio.R;
import com.telredor.radio.bean.ProgramBean;
import com.telredor.radio.ui.VipGuideActivity;
import com.telredor.radio.utils.LavaItemLogic;
import com.telredor.radio.utils.TorvoFenUtil;
import com.telredor.radio.view.LavaItemDialog;

import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

public class UnlineStateLookAdapter extends BaseAdapter {
    
    private final String TAG = "UnlineStateLookAdapter";
    private Context mContext;
    /**
     * The adapter's own rows; setDataList copies the caller's list into this one instead of
     * keeping it.
     */
    private List<DownloadProgram> dataList = null;
    public UnlineStateLookAdapter(Context context) {
        this.mContext = context;
        dataList = new LinkedList<DownloadProgram>();
    }

    public void setDataList(List<DownloadProgram> list) {
        // Clearing first means a null or empty list leaves the adapter empty rather than keeping
        // old rows.
        dataList.clear();
        if (list != null && list.size() > 0) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Sets each entry's downloading flag to the opposite of isPause, so passing true shows every
     * row as waiting, then redraws once.
     */
    public void isPauseAllDownload(boolean isPause) {
        ListIterator<DownloadProgram> listIterator = dataList.listIterator();
        if (listIterator != null) {
            while (listIterator.hasNext()) {
                DownloadProgram pp = listIterator.next();
                pp.setIsDownloading(!isPause);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Changes only the first entry whose id matches, and redraws only when a match is found;
     * entries need non-null ids because equals is called on them.
     */
    public void pauseDownload(String program_id, boolean isPause) {
        ListIterator<DownloadProgram> listIterator = dataList.listIterator();
        if (listIterator != null) {
            while (listIterator.hasNext()) {
                DownloadProgram pp = listIterator.next();
                if (pp != null && pp.getProgram_id().equals(program_id)) {
                    pp.setIsDownloading(!isPause);
                    notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    /**
     * Removes the first entry with this id, found through hasProgramInList; an unknown id is
     * ignored and nothing is redrawn.
     */
    public void removeItem(String program_id) {
        int listIndex = hasProgramInList(program_id);
        if (listIndex > -1) {
            dataList.remove(listIndex);
            notifyDataSetChanged();
        }
    }

    /**
     * Does not notify the view, so the caller must call notifyDataSetChanged after inserting.
     */
    public void insertFirst(DownloadProgram playProgram) {
        dataList.add(0, playProgram);
    }

    /**
     * Inserts ahead of the first entry in the DOWNLOADED state, keeping unfinished downloads above
     * finished ones; like insertFirst, it does not redraw.
     */
    public void insertItemBeforeDone(DownloadProgram playProgram) {
        //找到第一条downloaded的位置!
        int i = 0;
        for (; i < dataList.size(); i++) {
            if ("DOWNLOADED".equals(dataList.get(i).getDownloadState())) {
                break;
            }
        }
        // When no entry is DOWNLOADED, i ends at size and the item is appended; for example,
        // states WAITING, DOWNLOADING, DOWNLOADED give i = 2.
        dataList.add(i,playProgram);
    }

    public void addItem(DownloadProgram playProgram) {
        if (playProgram != null) {
            dataList.add(playProgram);
            notifyDataSetChanged();
        }
    }

    /**
     * Marks the matching entry as downloading with the new progress and returns its index, or -1
     * when it is absent; nothing is redrawn, so the caller can pass the index to updateView.
     */
    public int setProgramDownloadProgress(String program_id, int progress) {
        ListIterator<DownloadProgram> listIterator = dataList.listIterator();
        if (listIterator != null) {
           int i = 0;
           while (listIterator.hasNext()) {
              DownloadProgram pp = listIterator.next();
              if (pp != null) {
                  if (pp.getProgram_id().equals(program_id)) {
                      pp.setIsDownloading(true);
                      pp.setProgress(progress);
                      return i;
                  } else {
                      // Entries before the match are flagged as not downloading and entries after
                      // it are left alone: for ids a, b, c and id b, a is turned off, b gets the
                      // progress, and 1 is returned.
                      pp.setIsDownloading(false);
                  }
              }
              // Null entries are skipped but still counted, so the returned index matches the list
              // position.
              ++i;
           }
        }
        return -1;
    }

    /**
     * Linear scan that returns the first index whose id equals program_id, or -1; removeItem and
     * the state-icon click both use it.
     */
    public int hasProgramInList(String program_id) {
        DownloadProgram lpp = null;
        int size = dataList.size();
        for (int i = 0; i < size; i++) {
            lpp = dataList.get(i);
            if (lpp.getProgram_id().equals(program_id)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public DownloadProgram getItem(int position) {
        return dataList.get(position);
    }

    public void clear() {
        dataList.clear();
    }

    @Override
    public long getItemId(int position) {
        DownloadProgram pp = dataList.get(position);
        if (pp == null) {
            return 0;
        }
        // The id is parsed as a decimal long, so ids must be numeric strings or this throws
        // NumberFormatException.
        return Long.parseLong(pp.getProgram_id());
    }

    /**
     * Picks one of three row looks from the entry's flags: downloaded hides the bar and shows the
     * done icon; downloading shows the percentage and the bar; any other state shows the waiting
     * label with the bar at its last progress.
     */
    public void refreshProgramStatus(DownloadProgram pp, ViewHolder viewHolder) {
        
        if (pp.isDownloaded()) {
            viewHolder.program_progress.setText(pp.getSong_num() + " songs");
            viewHolder.waiting_textview.setText("");
            viewHolder.downloadStateImageView.setBackgroundResource(R.drawable.programs_sync_done);
            viewHolder.download_proressbar.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.download_proressbar.setVisibility(View.VISIBLE);
            if (pp.isDownloading()) {
                viewHolder.program_progress.setText(pp.getSong_num() + " songs ("
                        + pp.getProgress() + "%)");
                viewHolder.download_proressbar.setProgress(pp.getProgress());
                viewHolder.downloadStateImageView.setBackgroundResource(R.drawable.programs_sync_ing);
                viewHolder.waiting_textview.setText("");
            } else {
                viewHolder.program_progress.setText(pp.getSong_num() + " songs");
                viewHolder.waiting_textview.setText("(等待中)");
                viewHolder.downloadStateImageView.setBackgroundResource(R.drawable.programs_sync_wait);
                viewHolder.download_proressbar.setProgress(pp.getProgress());
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DownloadProgram pp = dataList.get(position);
        ViewHolder viewHolder = null;
        // Views and click listeners are built only for a fresh row; recycled rows reuse the holder
        // stored in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_unline_state_look,
                    null);
            viewHolder = new ViewHolder();
            viewHolder.program_name = (TextView) convertView
                    .findViewById(R.id.item_unline_state_download_program_name);
            viewHolder.program_progress = (TextView) convertView
                    .findViewById(R.id.item_unline_state_download_program_textview);
            viewHolder.downloadStateImageView = (ImageView) convertView
                    .findViewById(R.id.item_unline_state_download_image);
            viewHolder.vipICON = (ImageView) convertView.findViewById(R.id.program_vipicon2);
            viewHolder.download_proressbar = (ProgressBar) convertView
                    .findViewById(R.id.item_unline_state_download_proressbar);
            viewHolder.program_image = (LanbeliaImageViewForUnline) convertView
                    .findViewById(R.id.item_unline_state_look_image);
            viewHolder.waiting_textview = (TextView) convertView
                    .findViewById(R.id.item_unline_state_download_program_waiting_textview);
            convertView.setTag(viewHolder);
            // A recycled row keeps this listener while it shows different items, so the listener
            // reads the current program id from the view tag instead of capturing pp.
            viewHolder.downloadStateImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String program_id = (String) v.getTag();
                    DownloadProgram pp = null;
                    // Without a break, the loop keeps the last entry with this id.
                    for (int i = 0; i < dataList.size(); i++) {
                        if (dataList.get(i).getProgram_id().equals(program_id)) {
                            pp = dataList.get(i);
                        }
                    }
                    if (pp != null) {
                        // mContext must be an Activity here because the dialog and logic are built
                        // from a cast; the two are linked to each other before data is set and the
                        // dialog is shown.
                        LavaItemDialog dialog = new LavaItemDialog((Activity) mContext);
                        LavaItemLogic logic = new LavaItemLogic((Activity) mContext);
                        dialog.setLavaItemLogic(logic);
                        logic.setLavaItemDialog(dialog);
                        int index = hasProgramInList(program_id);
                        ProgramBean rpp = new ProgramBean();
                        rpp.changeToProgram(pp);
                        logic.setData(rpp, "tv_show", index, null);
                        dialog.show();
                    }
                }
            });
            View.OnClickListener clickHandler = new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Log.e(TAG, "clicked:" + v.toString());
                    String program_id = (String) v.getTag();
                    DownloadProgram pp = null;
                    for (int i = 0; i < dataList.size(); i++) {
                        if (dataList.get(i).getProgram_id().equals(program_id)) {
                            pp = dataList.get(i);
                        }
                    }
                    if (pp != null) {
                        ProgramBean rpp = new ProgramBean();
                        rpp.changeToProgram(pp);

                        // Plays locally when the user is VIP and isUserVipExpires returns true,
                        // when there is no network, or when the program is not VIP-level; in every
                        // other case the paid guide path is taken.
                        if ((TorvoFenUtil.isUserVip(mContext) && TorvoFenUtil
                                .isUserVipExpires(mContext))
                                || !TorvoFenUtil.isNetworkAvailable(mContext)
                                || !rpp.isVipLevel()) {
                            // The play request goes out as a broadcast carrying the program id and
                            // an offline flag, for whichever receiver is registered for this
                            // action.
                            Intent intent = new Intent("PLAY_PROGRAM_NOPLAYLIST_ACTION");
                            intent.putExtra("program_id", program_id);
                            intent.putExtra("isUnline", true);
                            mContext.sendBroadcast(intent);
                        } else {  //需要跳转到付费页
                            // 先通知播放器改变播放状态
                            Intent intent = new Intent("LAVA_PLAY_ACTION");
                            intent.putExtra("from_page", "BottomPlayer");
                            intent.putExtra("status", 11);
                            mContext.sendBroadcast(intent);
                            
                            VipGuideActivity.startVipGuideActivity(mContext, program_id, "",
                                    pp.getPic_url(), pp.getProgram_name());
                        }

                    }
                }
            };
            viewHolder.program_image.setOnClickListener(clickHandler);
            convertView.findViewById(R.id.item_unline_state_textline).setOnClickListener(clickHandler);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Tags are reset on every bind so the shared click listeners of a recycled row act on this
        // position's program.
        viewHolder.downloadStateImageView.setTag(pp.getProgram_id());
        viewHolder.program_image.setTag(pp.getProgram_id());
        convertView.findViewById(R.id.item_unline_state_textline).setTag(pp.getProgram_id());
        if (pp != null) {
            
            //增加会员icon显示，这里根据节目预置属性！
            ProgramBean rpp = new ProgramBean();
            rpp.changeToProgram(pp);
            // Both branches keep the badge visible; only the drawable changes, based on whether
            // vip_level is above zero.
            boolean isVip = rpp.vip_level > 0;
            if (isVip) {
                viewHolder.vipICON.setVisibility(View.VISIBLE);
                viewHolder.vipICON.setBackgroundResource(R.drawable.program_vip);
            } else {
                viewHolder.vipICON.setVisibility(View.VISIBLE);
                viewHolder.vipICON.setBackgroundResource(R.drawable.program_nonmember);
            }
            // pic_url caches the URL last loaded into this row, so scrolling does not reload an
            // unchanged image.
            if (viewHolder.pic_url == null
                    || !viewHolder.pic_url.equals(pp.getPic_url())) {
                // Only non-empty URLs that URLUtil.isHttpUrl accepts are loaded, with a size
                // suffix computed from 48dp; any other URL clears the image and caches an empty
                // string.
                if (!TextUtils.isEmpty(pp.getPic_url())
                        && URLUtil.isHttpUrl(pp.getPic_url())) {
                    viewHolder.program_image.setUrl(pp.getPic_url()
                            + TorvoFenUtil.getImageSizeType(mContext, PublicUtils.dip2px(mContext, 48)));
                    viewHolder.pic_url = pp.getPic_url();
                } else {
                    viewHolder.program_image.setUrl("");
                    viewHolder.pic_url = "";
                }
                viewHolder.program_image.setIsLoad(false);
                viewHolder.program_image.reload(false);
            }
            viewHolder.program_name.setText(pp.getProgram_name());
            refreshProgramStatus(pp, viewHolder);
            
        }
        return convertView;
    }
    
    /**
     * Redraws one row's state in place without notifying the whole list; v must be a row view made
     * by getView so its tag holds a ViewHolder, and itemIndex is its list index, such as the value
     * setProgramDownloadProgress returns.
     */
    public void updateView(View v, int itemIndex) {
        //更新节目下载进度和状态!
        if (v != null) {
            DownloadProgram pp = dataList.get(itemIndex);
            ProgramBean rpp = new ProgramBean();
            rpp.changeToProgram(pp);
            ViewHolder viewHolder = (ViewHolder)v.getTag();
            
            //更新节目下载进度和状态!
            refreshProgramStatus(pp, viewHolder);
        }
    }
    
    class ViewHolder {
        TextView program_name;
        TextView program_progress;
        TextView waiting_textview;
        ImageView vipICON;
        LanbeliaImageViewForUnline program_image;
        ProgressBar download_proressbar;
        ImageView downloadStateImageView;
        /**
         * URL last loaded into this row's image, or empty when no usable URL was given.
         */
        String pic_url;
    }

}
