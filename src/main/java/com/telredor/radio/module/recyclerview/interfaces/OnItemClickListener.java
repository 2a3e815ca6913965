/*
 * Callback for a click on a whole list item, given its holder, data item and position.
 */
package com.telredor.radio.module.recyclerview.interfaces;

import com.telredor.radio.module.recyclerview.ViewHolder;

/**
 * Description:条目点击事件监听
 */

public interface OnItemClickListener<T> {
    void onItemClick(ViewHolder holder, T item, int position);
}
