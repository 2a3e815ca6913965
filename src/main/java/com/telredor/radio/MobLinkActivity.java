/*
 * Does no work of its own: it opens the splash screen, finishes at once, and leaves any stored
 * scene to be picked up later.
 */
package com.telredor.radio;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.telredor.radio.module.splash.SplashActivity;
import com.mob.moblink.Scene;

/**
 * MobLink还原场景的落地页：主页没在运行时，LavaApplication的SceneListener把场景存进mScene并让MobLink打开这里。
 * 这里从启动页正常进入应用，主页的VsMainFragment创建时取走mScene并处理。
 */
public class MobLinkActivity extends Activity {

    /**
     * Static and public so the scene outlives this activity.
     */
    public static Scene mScene;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, SplashActivity.class));
        finish();
    }
}
