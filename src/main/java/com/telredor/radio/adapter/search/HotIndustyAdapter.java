package com.telredor.radio.adapter.search;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telredor.radio.R;
import com.ralnozo.core.bean.search.HotIndustryBean;
import com.ralnozo.core.extra.glide.ImageLoader;
import com.ralnozo.core.utils.ResUtils;

import java.util.ArrayList;

/**
 * Industry cards (cover, name, play button). btn_play carries the row's playing flag as its
 * Boolean tag; btn_play and cv_layout report child clicks. With isHot the cards have a fixed width,
 * for a horizontal row.
 */
public class HotIndustyAdapter extends BaseQuickAdapter<HotIndustryBean, BaseViewHolder> {

    private final boolean isHot;

    public HotIndustyAdapter(ArrayList<HotIndustryBean> data, boolean isHot) {
        super(R.layout.item_hot_industry, data);
        this.isHot = isHot;
    }

    @Override
    protected View getItemView(int layoutResId, ViewGroup parent) {
        View view = super.getItemView(layoutResId, parent);
        if (isHot) {
            view.getLayoutParams().width = ResUtils.getDimensionPixelSize(R.dimen.dp_150);
        }
        return view;
    }

    @Override
    protected void convert(BaseViewHolder helper, HotIndustryBean item) {
        helper.setText(R.id.tv_name, item.getIndustry_name());
        helper.setImageResource(R.id.btn_play, item.isPlaying() ? R.drawable.ic_pause_black : R.drawable.ic_play_arrow_black);
        helper.getView(R.id.btn_play).setTag(item.isPlaying());
        ImageLoader.loadImageWithView(mContext, item.getPicsrc(), (ImageView) helper.getView(R.id.iv_cover),
                R.drawable.default_card_bg_color, R.drawable.default_card_bg_color);
        helper.addOnClickListener(R.id.btn_play, R.id.cv_layout);
    }

    /**
     * Marks the industry with this id as playing and every other one as not.
     */
    public void notifyPlay(String industryId) {
        for (HotIndustryBean bean : mData) {
            bean.setPlaying(bean.getIndustry_id() != null && bean.getIndustry_id().equals(industryId));
        }
        notifyDataSetChanged();
    }

    public void notifyStop() {
        for (HotIndustryBean bean : mData) {
            bean.setPlaying(false);
        }
        notifyDataSetChanged();
    }
}
