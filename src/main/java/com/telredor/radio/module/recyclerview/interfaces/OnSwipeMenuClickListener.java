/*
 * Callback for a click on an item's swipe menu, given its holder, data item and position.
 */
package com.telredor.radio.module.recyclerview.interfaces;

import com.telredor.radio.module.recyclerview.ViewHolder;

public interface OnSwipeMenuClickListener<T> {
    void onSwipMenuClick(ViewHolder holder, T item, int position);
}
