/*
 * Flattens an ordered list of item view models into one RecyclerView list, where each shown model
 * supplies getShowCount rows and a global position is resolved by walking the models in order with
 * a running total. A row's view type is its model's getType, and holders are bound with a position
 * counted across all shown models of that type. onDataChangedStart empties the list and reports
 * the removal, and onDataChangedComplete refills it from getViewModel and reports the insertion,
 * so the two are called as a pair.
 */
package com.telredor.radio.viewmodel.recycle;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;

public abstract class ItemAdapter<VH extends ItemHolder> extends RecyclerView.Adapter<VH> {

    private ArrayList<ItemViewModel> mItemModels = new ArrayList<>();


    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemViewModel itemModelByType = getItemModelByType(viewType);
        ViewDataBinding viewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), itemModelByType.getLayoutId(), parent, false);
        return createItemHolder(viewDataBinding, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        holder.dataChanged(getItemPositionByPosition(position));
    }

    @Override
    public int getItemCount() {
        return getShowCount();
    }

    @Override
    public int getItemViewType(int position) {
        return getTypeWithPosition(position);
    }

    /**
     * Only shown models count: counts of 2, a hidden 4 and 3 give 5.
     */
    public int getShowCount() {
        int itemCount = 0;
        for (ItemViewModel model : mItemModels) {
            if (model.isShow()) {
                itemCount += model.getShowCount();
            }
        }
        return itemCount;
    }

    /**
     * Returns the type of the first shown model whose cumulative row end passes position; with
     * counts 2 and 3, position 3 lands in the second model, and any position past the end gives
     * -1.
     */
    public int getTypeWithPosition(int position) {

        int itemCount = 0;
        for (ItemViewModel model : mItemModels) {
            if (model.isShow()) {
                int count = model.getShowCount();
                itemCount += count;
                if (position < itemCount) {
                    return model.getType();
                }
            }
        }

        return -1;
    }

    /**
     * Hidden models match too; an unknown type gives null, which makes onCreateViewHolder throw on
     * getLayoutId.
     */
    public ItemViewModel getItemModelByType(int type) {
        for (ItemViewModel model : mItemModels) {
            if (model.getType() == type) {
                return model;
            }
        }

        return null;
    }

    /**
     * Start row of the first shown model of this type, or the total shown row count if there is
     * none.
     */
    public int getPositionByType(int type) {
        int position = 0;
        for (ItemViewModel model : mItemModels) {
            if (!model.isShow()) {
                continue;
            }
            if (model.getType() == type) {
                return position;
            } else {
                position += model.getShowCount();
            }
        }
        return position;
    }

    /**
     * @param position 总体的position
     * @return 当前type下的position
     */
    public int getItemPositionByPosition(int position) {
        // With shown models A (type 1, 2 rows), B (type 2, 3 rows) and C (type 1, 4 rows),
        // position 6 falls in C; skipping A adds 2 to preItemCount and leaves 4, skipping B leaves
        // 1, so the result is 3.
        int type = getTypeWithPosition(position);
        int itemPosition = position;
        int preItemCount = 0;
        for (ItemViewModel model : mItemModels) {

            if (!model.isShow()) {
                continue;
            }

            if (itemPosition < model.getShowCount()) {
                break;
            } else if (model.getType() == type) {
                preItemCount += model.getShowCount();
            }
            itemPosition -= model.getShowCount();

        }

        return itemPosition + preItemCount;
    }


    public abstract ItemParentViewModel getViewModel();

    public void addItemViewModel(ItemViewModel model) {
        if (model == null) {
            return;
        }
        mItemModels.add(model);
    }

    public void onDataChangedStart() {

        // Must be read before clear, because the count comes from mItemModels and would then be 0.
        int size = getItemCount();
        mItemModels.clear();
        notifyItemRangeRemoved(0, size);
    }

    public void onDataChangedComplete() {
        ArrayList<ItemViewModel> itemModels = getViewModel().getItemModels();
        if (itemModels != null) {
            mItemModels.addAll(itemModels);
        }
        // Reports every row as new from 0, relying on onDataChangedStart having emptied the list
        // first.
        notifyItemRangeInserted(0, getItemCount());
    }

    public abstract VH createItemHolder(ViewDataBinding binding, int type);

}
