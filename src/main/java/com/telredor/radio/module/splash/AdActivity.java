/*
 * Hosts the splash ad by passing the ad item and ad slot id from its intent to an AdFragment. It
 * then waits for ToMainActivityMsg on the main thread to move on to MainActivity.
 */
package com.telredor.radio.module.splash;

import android.content.Intent;
import android.os.Bundle;

import com.telredor.radio.R;
import com.telredor.radio.application.LavaBaseActivity;
import com.telredor.radio.message.ToMainActivityMsg;
import com.telredor.radio.module.main.activity.MainActivity;
import com.ralnozo.core.bean.ad.ColumnListItemItem;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 开屏广告页：SplashActivity带着广告项（"bean"）和广告位id（"ad_id"）打开它，AdFragment倒计时或被点过后发
 * ToMainActivityMsg，这里进入主页并关闭自己。广告里打开的网页经StartBrotherEvent压在AdFragment之上。
 */
public class AdActivity extends LavaBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_layout);
        // This runs only on a first creation; after a recreate the restored fragment is kept, so
        // the ad is not added a second time.
        if (savedInstanceState == null) {
            ColumnListItemItem bean = (ColumnListItemItem) getIntent().getSerializableExtra("bean");
            String adId = getIntent().getStringExtra("ad_id");
            loadRootFragment(R.id.fl_ad_container, AdFragment.newInstance(bean, adId));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toMainActivity(ToMainActivityMsg msg) {
        // A message that arrives while the activity is already finishing is ignored, so
        // MainActivity is not started twice.
        if (isFinishing()) {
            return;
        }
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
