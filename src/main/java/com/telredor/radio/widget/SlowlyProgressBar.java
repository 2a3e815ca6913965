package com.telredor.radio.widget;

import android.widget.ProgressBar;

/**
 * The loading bar of a web page (WebJsFragment): wraps the page's ProgressBar.
 */
public class SlowlyProgressBar {

    private final ProgressBar progressBar;

    public SlowlyProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }
}
