/*
 * Supplies text rows for a picker wheel from a list of strings, drawing one row, chosen through
 * setClickPosition, in a highlighted style. The wheel asks getItemsCount for the size and getItem
 * for each row view. getItem reuses views through a tag-held ViewHolder and restyles every row on
 * each call, so the highlight follows clickPositon. The zoom flag is fixed at construction: with
 * it, rows switch between a large and a small text size with one colour set; without it, only a
 * different colour set is applied and the size is left alone.
 */
package com.telredor.radio.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvofen.radio.picker.AbstractWheelAdapter;
import com.torvofen.utils.LogUtil;
import com.telredor.radio.R;

import java.util.ArrayList;
import java.util.List;

/**
 * <ul>
 * <li>注释： 频道轮子的适配器</li>
 * </ul>
 */
public class NowChannelWheelForGettingTimeAdapter extends AbstractWheelAdapter
{
    private final String TAG = "NowChannelWheelAdapter";
    private Context context;
    private ArrayList<String> list = null;
    /**
     * -1 matches no row index, so no row is highlighted until setClickPosition is called.
     */
    private int clickPositon = -1;

    private class ViewHolder
    {
        /*
         * 条目文字
         */
        TextView title_value;
    }

    private Resources resources = null;
    private boolean isZoom;

    public NowChannelWheelForGettingTimeAdapter(Context context, List<String> list2)
    {
        // Defaults to the non-zoomed style.
        this(context, list2, false);
    }

    public NowChannelWheelForGettingTimeAdapter(Context context, List<String> list2, boolean isZoom)
    {
        this.context = context;
        // The cast requires the caller to pass an ArrayList or null; any other List type throws
        // ClassCastException here.
        list = (ArrayList<String>) list2;
        this.clickPositon = -1;
        this.resources = context.getResources();
        this.isZoom = isZoom;
    }

    public void setClickPosition(int clickPosition)
    {
        this.clickPositon = clickPosition;
        // Invalidating the wheel's data makes it rebuild its rows, so the new highlight shows.
        notifyDataInvalidatedEvent();
    }

    public String getItemObj(int position)
    {
        String result = null;
        // Returns null past the end instead of throwing, and also returns null when no list was
        // given.
        if (list != null && position < list.size())
        {
            result = list.get(position);
        }
        return result;
    }

    @Override
    public int getItemsCount()
    {
        return list == null ? 0 : list.size();
    }

    @Override
    public View getItem(final int index, View view, ViewGroup arg2)
    {
        ViewHolder holder = null;
        final String item = list.get(index);
        if (view == null)
        {
            view = LayoutInflater.from(context).inflate(R.layout.layout_station_wheel_text, null);
            holder = new ViewHolder();
            holder.title_value = (TextView) view.findViewById(R.id.station_wheel_textView);
            view.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) view.getTag();
        }
        holder.title_value.setText(item);
        // In zoom mode the highlighted row gets size 30 and every other row gets 17, so a recycled
        // view always has its size reset; without zoom only the colour changes.
        if (this.clickPositon == index)
        {
            ColorStateList csl = null;
            if (isZoom)
            {
                holder.title_value.setTextSize(30);
                csl = resources.getColorStateList(R.color.time_setting_text_select);
            }
            else
            {
                csl = resources.getColorStateList(R.color.dialog_menu_tilte_color);
            }
            if (csl != null)
            {
                holder.title_value.setTextColor(csl);
            }
        }
        else
        {
            ColorStateList csl = null;
            if (isZoom)
            {
                holder.title_value.setTextSize(17);
                csl = resources.getColorStateList(R.color.time_setting_text_normal);
            }
            else
            {
                csl = resources.getColorStateList(R.color.black_gray_small);
            }
            if (csl != null)
            {
                holder.title_value.setTextColor(csl);
            }
        }
        LogUtil.i("height_",view.getHeight()+"  ");
        return view;
    }
}
