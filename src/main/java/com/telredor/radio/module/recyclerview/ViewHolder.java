package com.telredor.radio.module.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The row holder the recycler listeners (module.recyclerview.interfaces) hand back with a clicked
 * item; it also holds the header and footer rows of HeaderAndFooterRecyclerViewAdapter.
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    public ViewHolder(View itemView) {
        super(itemView);
    }
}
