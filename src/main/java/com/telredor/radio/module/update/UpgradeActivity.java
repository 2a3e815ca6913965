/*
 * Shows Bugly's pending upgrade and lets the user start its download; with no upgrade info it
 * closes at once.
 */
package com.telredor.radio.module.update;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.telredor.radio.R;
import com.telredor.radio.application.LavaBaseActivity;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;

/**
 * 新版本提示页：Bugly查到升级策略后打开（主页在运行时由LavaApplication，否则由主页onResume）。
 * 显示标题、版本和更新内容，"立即升级"交给Bugly下载安装，"以后再说"关闭。
 */
public class UpgradeActivity extends LavaBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UpgradeInfo info = Beta.getUpgradeInfo();
        // Without upgrade info there is nothing to show, so the activity finishes before any
        // layout is set.
        if (info == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_upgrade);
        ((TextView) findViewById(R.id.tv_upgrade_title)).setText(info.title);
        ((TextView) findViewById(R.id.tv_upgrade_info)).setText(getString(R.string.upgrade_info, info.versionName, info.newFeature));
        setBackView(findViewById(R.id.btn_upgrade_cancel));
        // Upgrade clicks go to onClick below, while the cancel button is wired through setBackView
        // instead.
        findViewById(R.id.btn_upgrade).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first for any clicks the base class handles; here only the upgrade
        // button starts Bugly's download and closes the page.
        super.onClick(v);
        if (v.getId() == R.id.btn_upgrade) {
            Beta.startDownload();
            finish();
        }
    }
}
