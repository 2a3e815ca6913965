/*
 * Describes one group of adapter rows: its view type, layout and row counts.
 */
package com.telredor.radio.viewmodel.recycle;

import com.telredor.radio.viewmodel.ViewModel;

public interface ItemViewModel extends ViewModel {

    int getType();

    int getLayoutId();

    int getItemCount();

    boolean isShow();

    int getShowCount();
}
