/*
 * Binds each product row of the purchase list: its description, its price followed by the yuan
 * sign, and a selected or unselected look taken from the item's isSelect flag.
 */
package com.telredor.radio.module.mine;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telredor.radio.R;
import com.ralnozo.core.bean.program.ProdectBean;

import java.util.List;

public class PayAdapter extends BaseQuickAdapter<ProdectBean, BaseViewHolder> {


    public PayAdapter(int layoutResId, @Nullable List<ProdectBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProdectBean item) {

        helper.setText(R.id.tv_name_pay, item.getDesc());
        helper.setText(R.id.tv_pay_price, item.getPrice() + "元");

        // Only the value 1 means selected. Any other value, such as the 10 that PayFragment
        // writes, shows the unselected state. Both branches set the state because rows are
        // recycled.
        if (item.getIsSelect() == 1) {
            helper.getView(R.id.pay_lineaer).setSelected(true);
            helper.setBackgroundRes(R.id.pay_type_moey, R.drawable.xuanzhong);

        } else {
            helper.getView(R.id.pay_lineaer).setSelected(false);
            helper.setBackgroundRes(R.id.pay_type_moey, R.drawable.noxuanzhong);


        }

    }
}
