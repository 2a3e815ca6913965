/*
 * Hosts industry selection by loading IndustrySelectFragment as the root fragment into the content
 * container of the activity_playing layout.
 */
package com.telredor.radio.module.register_login;

import android.os.Bundle;

import com.telredor.radio.R;
import com.telredor.radio.application.LavaBaseActivity;

/**
 * 行业选择的activity
 */
public class IndustrySelectActivity extends LavaBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playing);
        loadRootFragment(R.id.content, IndustrySelectFragment.newInstance());
    }
}
