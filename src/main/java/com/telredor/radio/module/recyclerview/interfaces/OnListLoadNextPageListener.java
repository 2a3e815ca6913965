/*
 * Callback for loading the next page of a list; it receives a view.
 */
package com.telredor.radio.module.recyclerview.interfaces;

import android.view.View;

/**
 * ListView的滚动事件
 */
public interface OnListLoadNextPageListener {
    void onLoadNextPage(View view);
}
