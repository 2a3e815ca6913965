/*
 * Declares a public and an internal setter for a list's empty view.
 */
package com.torvofen.view.pullrefreshview;

import android.view.View;

public interface EmptyViewMethodAccessor {

    public void setEmptyView(View emptyView);
    public void setEmptyViewInternal(View emptyView);
    
}
