package com.telredor.radio.adapter.search;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telredor.radio.R;
import com.ralnozo.core.bean.search.YunIndustryBean;

import java.util.List;

/**
 * The strip of industry groups: a tap selects a group and hands it to the IOnItemClick. Until one
 * is tapped the first group shows as selected and getSelectItem is null.
 */
public class IndustyAdapter extends BaseQuickAdapter<YunIndustryBean, BaseViewHolder> {

    public interface IOnItemClick {
        void onItemClick(YunIndustryBean bean);
    }

    private IOnItemClick mIOnItemClick;
    private YunIndustryBean mSelectItem;

    public IndustyAdapter(List<YunIndustryBean> data) {
        super(R.layout.item_industry_group, data);
        setOnItemClickListener((adapter, view, position) -> {
            mSelectItem = getItem(position);
            notifyDataSetChanged();
            if (mIOnItemClick != null) {
                mIOnItemClick.onItemClick(mSelectItem);
            }
        });
    }

    public void setIOnItemClick(IOnItemClick listener) {
        mIOnItemClick = listener;
    }

    public YunIndustryBean getSelectItem() {
        return mSelectItem;
    }

    @Override
    protected void convert(BaseViewHolder helper, YunIndustryBean item) {
        helper.setText(R.id.tv_name, item.getName());
        boolean selected = mSelectItem == null
                ? helper.getLayoutPosition() - getHeaderLayoutCount() == 0
                : item.getId() != null && item.getId().equals(mSelectItem.getId());
        helper.itemView.setSelected(selected);
    }
}
