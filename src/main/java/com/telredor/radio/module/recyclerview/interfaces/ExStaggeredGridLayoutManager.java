/*
 * Makes a staggered grid lay out any position whose span lookup reports more than one span across
 * the full width, as for header and footer rows. Before each measure pass it fetches those items
 * from the recycler, marks their layout params full-span and recycles them, then lets the base
 * class measure.
 */
package com.telredor.radio.module.recyclerview.interfaces;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.ralnozo.core.utils.ExceptionUtil;

public class ExStaggeredGridLayoutManager extends StaggeredGridLayoutManager{
    private final String TAG = this.getClass().getSimpleName();
    public ExStaggeredGridLayoutManager(int i, int orientation) {
        super(i, orientation);
    }

    GridLayoutManager.SpanSizeLookup mSpanSizeLookup;

    public GridLayoutManager.SpanSizeLookup getSpanSizeLookup() {
        return mSpanSizeLookup;
    }

    /**
     * Must be set before the layout is first measured, because onMeasure asks the lookup for the
     * span of every position.
     */
    public void setSpanSizeLookup(GridLayoutManager.SpanSizeLookup spanSizeLookup) {
        this.mSpanSizeLookup = spanSizeLookup;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        //需要全屏的View
        for (int i = 0; i < getItemCount(); i++) {
            // Only the greater-than-one test matters: a staggered grid has no partial spans, so a
            // size of 2 and a size of 3 both become full width.
            if (mSpanSizeLookup.getSpanSize(i) > 1) {
                try {
                    // Getting the view binds it, and after the flag is set it is handed back to
                    // the recycler rather than left detached.
                    View view = recycler.getViewForPosition(i);
                    if (view!=null) {
                        ((LayoutParams) view.getLayoutParams()).setFullSpan(true);
                        recycler.recycleView(view);
                    }
                } catch (Exception e) {
                    // A failure at one position is logged, and the loop goes on to the next.
                    ExceptionUtil.printExceptionStackTrace(e);
                }
            }
        }
        super.onMeasure(recycler, state, widthSpec, heightSpec);
    }
}
