package com.telredor.radio.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * The app's vertical list layout manager.
 */
public class LavaLinearLayoutManager extends LinearLayoutManager {

    public LavaLinearLayoutManager(Context context) {
        super(context);
    }
}
