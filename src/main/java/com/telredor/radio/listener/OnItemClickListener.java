/*
 * A callback that receives the index of the clicked item in a list.
 */
package com.telredor.radio.listener;

/**
 * 描述：item 点击监听
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
