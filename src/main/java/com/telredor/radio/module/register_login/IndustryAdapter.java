/*
 * Builds the tag views for a FlowLayout list of IndustryBean items. Each item is inflated from
 * item_layout_industry and labelled with its industry name. Its isSelect flag picks black text on
 * the selected background or white text on the normal one. The adapter keeps no selection state of
 * its own, so each getView call reflects the flag the bean carries at that moment.
 */
package com.telredor.radio.module.register_login;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.telredor.radio.R;
import com.telredor.radio.application.LavaApplication;
import com.ralnozo.core.bean.app.IndustryBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

/**
 * 行业的适配器
 */
public class IndustryAdapter extends TagAdapter<IndustryBean> {

    public IndustryAdapter(List<IndustryBean> datas) {
        super(datas);
    }

    @Override
    public View getView(FlowLayout parent, int position, IndustryBean s) {
        View view = LayoutInflater.from(LavaApplication.getContext()).inflate(R.layout.item_layout_industry, parent, false);
        TextView tv_name = view.findViewById(R.id.tv_name);
        tv_name.setText(s.getIndustry_name());
        if (s.isSelect()) {
            tv_name.setTextColor(Color.BLACK);
            tv_name.setBackgroundResource(R.drawable.shape_tv_bg_industy_item_select);
        } else {
            tv_name.setTextColor(Color.WHITE);
            tv_name.setBackgroundResource(R.drawable.shape_tv_bg_industy_item);
        }

        return view;
    }
}
