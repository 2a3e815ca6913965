/*
 * Callback for a load-more event, passed a boolean flag named hasLoadMore.
 */
package com.telredor.radio.module.recyclerview.interfaces;

public interface OnLoadMoreListener {
    void onLoadMore(boolean hasLoadMore);
}
