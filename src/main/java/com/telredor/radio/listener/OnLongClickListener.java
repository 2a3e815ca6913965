/*
 * A long-press callback that takes an item position and returns a boolean to its caller.
 */
package com.telredor.radio.listener;

/**
 * 描述：item 长按监听
 */
public interface OnLongClickListener {
    boolean onLongClick(int position);
}
