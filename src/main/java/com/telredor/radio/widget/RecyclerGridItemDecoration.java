/*
 * Gives every cell half of dp_10 on each side, so two cells sit a full space apart and the outer
 * edges get half.
 */
package com.telredor.radio.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralnozo.core.utils.ResUtils;
import com.telredor.radio.R;

/**
 * Even spacing (dp_10) around the cells of a grid.
 */
public class RecyclerGridItemDecoration extends RecyclerView.ItemDecoration {

    private final int space = ResUtils.getDimensionPixelSize(R.dimen.dp_10);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Integer division: a space of 15 px gives 7 px a side, 14 px between cells.
        outRect.set(space / 2, space / 2, space / 2, space / 2);
    }
}
