package com.telredor.radio.module.recyclerview.interfaces;

import com.telredor.radio.module.recyclerview.ViewHolder;

/**
 * Description:两个条目触发统一的点击事件监听
 */

public interface OnMultiItemClickListeners<T> {

    /**
     * @param holder       RecycleView的ViewHolder
     * @param item         Bean类
     * @param viewType     item类型，可用于和多条目类型的adapter配合
     * @param itemPosition item下标
     */
    void onItemClick(ViewHolder holder, T item, int viewType, int itemPosition);
}
