/*
 * Base holder whose subclasses refresh their views in dataChanged from a position counted within
 * the row's view type.
 */
package com.telredor.radio.viewmodel.recycle;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class ItemHolder extends RecyclerView.ViewHolder {


    // 绑定所有 数据
    public static final int ALL_DATA_POSITION = -1;


    public ItemHolder(View itemView) {
        super(itemView);
    }


    public abstract void dataChanged(int position);


}
