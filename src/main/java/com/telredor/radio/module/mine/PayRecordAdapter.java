/*
 * Binds each payment history row: the trade code, product name, pay time, payment channel and
 * amount, each text after its label.
 */
package com.telredor.radio.module.mine;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telredor.radio.R;
import com.ralnozo.core.bean.program.PayOrder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PayRecordAdapter extends BaseQuickAdapter<PayOrder,BaseViewHolder> {

    public Context context;

    public PayRecordAdapter(int layoutResId, @Nullable List<PayOrder> data,Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PayOrder item) {
       //订单编号
        helper.setText(R.id.outer_trade_code,"交易编号："+item.getOuter_trade_code());
        //商品名称
        helper.setText(R.id.product_name_tv,item.getProductName());
        //支付时间
        helper.setText(R.id.pay_time_tv,"支付时间："+item.getPayTime());
        //支付方式
        helper.setText(R.id.pay_type_tv, "支付方式：" + (item.getPayType() == 1 ? "微信" : (item.getPayType() == 2 ? "支付宝" : (item.getPayType() == 4 ? "苹果内支付" : ""))));

        //支付金额
        helper.setText(R.id.pay_money_tv,"支付金额："+item.getAmount()+"元");
    }


    /**
     * Logs the input, then formats the epoch milliseconds as yyyy-MM-dd HH:mm in the default
     * locale and device time zone; for example, 0 gives 1970-01-01 00:00 on a UTC device. A new
     * formatter is built on each call.
     */
    public String getDate2String(long milliseconds) {
        Log.d(TAG, "getDate2String: "+milliseconds);
         Date date = new Date(milliseconds);
         SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
         return format.format(date);
     }
}
