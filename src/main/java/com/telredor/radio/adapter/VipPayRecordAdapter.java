/*
 * Shows a list of VIP purchase records, each row giving a purchase date taken from the record's
 * timestamp and a membership length read from its product id. setData replaces the whole list and
 * redraws; until setData is first called, the adapter reports no rows.
 */
package com.telredor.radio.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telredor.radio.R;
import com.telredor.radio.bean.VipPayRecordListBean.VipPayRecordBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class VipPayRecordAdapter extends BaseAdapter {
    
    private final String TAG = "VipPayRecordAdapter";
    
    private Context mContext;
    
    /**
     * Null until the first setData call, which is why getCount and getItem check for null.
     */
    private List<VipPayRecordBean> dataList;
    
    public VipPayRecordAdapter(Context context) {
        this.mContext = context;
    }
    
    public void setData(List<VipPayRecordBean> recordList) {
        if (dataList == null) {
            dataList = new ArrayList<VipPayRecordBean>();
        } else {
            dataList.clear();
        }
        if (recordList != null) {
            dataList.addAll(recordList);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return (dataList == null) ? 0 : dataList.size();
    }

    @Override
    public VipPayRecordBean getItem(int position) {
        return (dataList == null) ? null : dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final VipPayRecordBean vipRecord = dataList.get(position);

        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_vip_pay_record, null);
            holder = new ViewHolder();
            holder.time_text = (TextView) convertView.findViewById(R.id.item_vip_pay_record_time_text);
            holder.month_text = (TextView) convertView.findViewById(R.id.item_vip_pay_record_month_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (vipRecord != null) {
            // create_time is in seconds; multiplying by 1000L gives the milliseconds Date expects
            // and keeps the arithmetic in long, and the date is formatted in the device's default
            // time zone.
            String createdate = new SimpleDateFormat("yyyy-MM-dd").format(new Date(vipRecord.create_time * 1000L));
            holder.time_text.setText(createdate);
            if (!TextUtils.isEmpty(vipRecord.product_id)) {
                // Substring checks run in order: an id containing biz6m shows 6 months, biz12m or
                // exactly vip12m.master shows 1 year, biz1m shows 1 month, and any other non-empty
                // id falls back to 3 months; biz12m does not contain biz1m, so those two checks
                // cannot collide.
                if (vipRecord.product_id.contains("com.telredor.radio.biz6m")) {
                    holder.month_text.setText("6个月");
                } else if (vipRecord.product_id.contains("com.telredor.radio.biz12m") ||
                        vipRecord.product_id.equals("com.telredor.radio.vip12m.master")) {
                    holder.month_text.setText("1年");
                } else if (vipRecord.product_id.contains("com.telredor.radio.biz1m")) {
                    holder.month_text.setText("1个月");
                } else {
                    holder.month_text.setText("3个月");
                }
            } else {
                // An empty or null product id clears the label so a recycled row does not keep an
                // old value.
                holder.month_text.setText("");
            }
        }
        return convertView;
    }
    
    
    class ViewHolder {
        TextView time_text;
        TextView month_text;
    }

}
