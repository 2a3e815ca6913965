/*
 * Static helpers that act only when a RecyclerView's adapter is a
 * HeaderAndFooterRecyclerViewAdapter. They add or remove a single header or footer, and they turn
 * a holder's layout or adapter position into a data-item index by subtracting the header count.
 * With any other adapter, or with none, the add and remove helpers do nothing and the position
 * helpers return the holder's raw position.
 */
package com.telredor.radio.module.recyclerview.interfaces;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecyclerViewUtils {

    /**
     * 添加头部
     */
    public static void setHeaderView(RecyclerView recyclerView, View headerView) {
        RecyclerView.Adapter outerAdapter = recyclerView.getAdapter();

        if (outerAdapter != null && outerAdapter instanceof HeaderAndFooterRecyclerViewAdapter) {
            HeaderAndFooterRecyclerViewAdapter adapter = (HeaderAndFooterRecyclerViewAdapter) outerAdapter;
            // A header is added only when none exists, so repeated calls keep the first view. To
            // swap headers, call removeHeaderView first.
            if (adapter.getHeaderViewsCount() == 0) {
                adapter.addHeaderView(headerView);
            }
        }

    }

    /**
     * 添加尾部
     */
    public static void setFooterView(RecyclerView recyclerView, View footerView) {
        RecyclerView.Adapter outerAdapter = recyclerView.getAdapter();

        if (outerAdapter != null && outerAdapter instanceof HeaderAndFooterRecyclerViewAdapter) {
            HeaderAndFooterRecyclerViewAdapter adapter = (HeaderAndFooterRecyclerViewAdapter) outerAdapter;
            // Same rule as for headers: the call is ignored while any footer is present.
            if (adapter.getFooterViewsCount() == 0) {
                adapter.addFooterView(footerView);
            }
        }

    }

    /**
     * 删除尾部
     */
    public static void removeFooterView(RecyclerView recyclerView) {
        RecyclerView.Adapter outerAdapter = recyclerView.getAdapter();

        if (outerAdapter != null && outerAdapter instanceof HeaderAndFooterRecyclerViewAdapter) {
            HeaderAndFooterRecyclerViewAdapter adapter = (HeaderAndFooterRecyclerViewAdapter) outerAdapter;
            // The count check keeps removal off an adapter with no footer; each call removes one
            // view, the one getFooterView returns.
            if (adapter.getFooterViewsCount() > 0) {
                adapter.removeFooterView(adapter.getFooterView());
            }
        }
    }

    /**
     * 删除头部
     */
    public static void removeHeaderView(RecyclerView recyclerView) {
        RecyclerView.Adapter outerAdapter = recyclerView.getAdapter();

        if (outerAdapter != null && outerAdapter instanceof HeaderAndFooterRecyclerViewAdapter) {
            HeaderAndFooterRecyclerViewAdapter adapter = (HeaderAndFooterRecyclerViewAdapter) outerAdapter;
            // One call removes only the view getHeaderView returns, and nothing happens when the
            // count is zero.
            if (adapter.getHeaderViewsCount() > 0) {
                adapter.removeHeaderView(adapter.getHeaderView());
            }
        }
    }

    /**
     * 获取RecyclerView的Layout位置
     */
    public static int getLayoutPosition(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
        // Uses the position from the latest layout pass, which can lag behind adapter changes not
        // yet laid out; getAdapterPosition below reflects those changes.
        int viLayoutPosition;

        RecyclerView.Adapter outerAdapter = recyclerView.getAdapter();
        if (outerAdapter != null && outerAdapter instanceof HeaderAndFooterRecyclerViewAdapter) {
            HeaderAndFooterRecyclerViewAdapter headerAndFooterAdapter = (HeaderAndFooterRecyclerViewAdapter) outerAdapter;
            int headerViewsCountCount = headerAndFooterAdapter.getHeaderViewsCount();
            // Example: with one header, a holder at layout position 3 maps to data index 2, and
            // the header itself maps to -1, so a negative result marks a header row.
            if (headerViewsCountCount > 0) {
                viLayoutPosition = holder.getLayoutPosition() - headerViewsCountCount;
            } else {
                viLayoutPosition = holder.getLayoutPosition();
            }
        } else {
            viLayoutPosition = holder.getLayoutPosition();
        }
        return viLayoutPosition;
    }

    /**
     * 获取RecyclerView的Adapter位置
     */
    public static int getAdapterPosition(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
        int viAdapterPosition;

        RecyclerView.Adapter outerAdapter = recyclerView.getAdapter();
        if (outerAdapter != null && outerAdapter instanceof HeaderAndFooterRecyclerViewAdapter) {
            HeaderAndFooterRecyclerViewAdapter headerAndFooterAdapter = (HeaderAndFooterRecyclerViewAdapter) outerAdapter;
            int headerViewsCountCount = headerAndFooterAdapter.getHeaderViewsCount();
            if (headerViewsCountCount > 0) {
                // Adapter positions shift the same way. When the holder has no adapter position,
                // RecyclerView reports -1, so with two headers the result is -3.
                viAdapterPosition = holder.getAdapterPosition() - headerViewsCountCount;
            } else {
                viAdapterPosition = holder.getAdapterPosition();
            }
        } else {
            viAdapterPosition = holder.getAdapterPosition();
        }
        return viAdapterPosition;
    }

}
