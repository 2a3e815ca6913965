// Stand-in for com.scwang.smartrefresh.layout.api.RefreshLayout (SmartRefreshLayout 1.x, not served): the
// pull-to-refresh layout as its header creator and listeners see it.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {

    /** Colours (resource ids) handed to the header: the first for its indicator, the second for its circle. */
    RefreshLayout setPrimaryColorsId(int... primaryColorId);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    /** Ends the running refresh and puts the content back. */
    RefreshLayout finishRefresh();
}
