/*
 * Callback for a click on a child view inside a list item, given its holder, data item and
 * position.
 */
package com.telredor.radio.module.recyclerview.interfaces;

import com.telredor.radio.module.recyclerview.ViewHolder;

/**
 * Description:条目中子view 点击事件条目监听
 */

public interface OnItemChildClickListener<T> {
    void onItemChildClick(ViewHolder holder, T item, int position);
}
