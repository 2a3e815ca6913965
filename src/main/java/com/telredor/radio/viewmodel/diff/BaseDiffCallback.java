/*
 * Computes and applies list differences for a RecyclerView. As a DiffUtil.Callback it compares an
 * old and a new list of Diffable items. As a ListUpdateCallback it turns the dispatched insert,
 * remove, move and change events into adapter notifications. While changed items are dispatched,
 * each old item can take in the data of its new counterpart, so objects already bound in the
 * adapter can be updated in place.
 */
package com.telredor.radio.viewmodel.diff;

import android.support.annotation.Nullable;
import android.support.v7.util.DiffUtil;
import android.support.v7.util.ListUpdateCallback;
import android.support.v7.widget.RecyclerView;

import com.ralnozo.core.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 新旧列表数据diff刷新工具
 *
 */

public class BaseDiffCallback extends DiffUtil.Callback implements ListUpdateCallback {

    private static final String TAG = "BaseDiffCallback";

    /**
     * The constructors copy the caller's lists into these, so later changes to the caller's lists
     * do not alter the diff input.
     */
    protected List<Diffable> mOldList = new ArrayList<>();
    protected List<Diffable> mNewList = new ArrayList<>();

    /**
     * One shared instance, equal only to itself, used as a trailing footer.
     */
    protected Diffable loadMoreDiffable = new DefaultDiffable();

    /**
     * 是否开启数据更新继承
     */
    public boolean openInherited = true;


    /**
     * A null list is treated as empty. No adapter is set, so dispatched updates are only logged
     * until setAdapter is called.
     */
    public BaseDiffCallback(List<? extends Diffable> oldDates, List<? extends Diffable> newDates) {
        if (oldDates != null) {
            this.mOldList.addAll(oldDates);
        }
        if (newDates != null) {
            this.mNewList.addAll(newDates);
        }
    }

    private RecyclerView.Adapter mAdapter;

    public BaseDiffCallback(List<? extends Diffable> oldList, List<? extends Diffable> newList, RecyclerView.Adapter adapter) {
        if (oldList != null) {
            this.mOldList.addAll(oldList);
        }
        if (newList != null) {
            this.mNewList.addAll(newList);
        }
        this.mAdapter = adapter;
    }

    public RecyclerView.Adapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        this.mAdapter = adapter;
    }

    /**
     * Appends the same footer object to both lists, so the footer matches itself and is never
     * reported as changed. Calling this twice adds two footers to each list.
     */
    public void enableLoadMore(){
        this.mOldList.add(loadMoreDiffable);
        this.mNewList.add(loadMoreDiffable);
    }

    @Override
    public int getOldListSize() {
        return mOldList.size();
    }


    @Override
    public int getNewListSize() {
        return mNewList.size();
    }

    public Diffable getOld(int pos) {
        return mOldList.get(pos);
    }

    public Diffable getNew(int pos) {
        return mNewList.get(pos);
    }

    @Override
    public boolean areItemsTheSame(final int oldItemPosition, final int newItemPosition) {
        return getOld(oldItemPosition).isPrimaryKeyEquals(getNew(newItemPosition));
    }

    @Override
    public boolean areContentsTheSame(final int oldItemPosition, final int newItemPosition) {
        return getOld(oldItemPosition).isSameData(getNew(newItemPosition));
    }

    @Nullable
    @Override
    public Object getChangePayload(final int oldItemPosition, final int newItemPosition) {
        if (openInherited) {
            getOld(oldItemPosition).updateData(getNew(newItemPosition));
        }
        return null;
    }

    @Override
    public void onInserted(final int position, final int count) {
        if (mAdapter != null) {
            mAdapter.notifyItemRangeInserted(position, count);
        }
        LogUtils.v(TAG, String.format("notifyItemRangeInserted(%1$d, %2$d)", position, count));
    }

    @Override
    public void onRemoved(final int position, final int count) {
        if (mAdapter != null) {
            mAdapter.notifyItemRangeRemoved(position, count);
        }
        LogUtils.v(TAG, String.format("notifyItemRangeRemoved(%1$d, %2$d)", position, count));
    }

    @Override
    public void onMoved(final int fromPosition, final int toPosition) {
        if (mAdapter != null) {
            mAdapter.notifyItemMoved(fromPosition, toPosition);
        }
        LogUtils.v(TAG, String.format("notifyItemMoved(%1$d, %2$d)", fromPosition, toPosition));
    }

    @Override
    public void onChanged(final int position, final int count, final Object payload) {
        if (mAdapter != null) {
            mAdapter.notifyItemRangeChanged(position, count, payload);
        }
        LogUtils.v(TAG, String.format("onChanged(%1$d, %2$d)", position, count));
    }

}
