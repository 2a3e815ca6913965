/*
 * Activity that joins LavaBaseActivity's binding flow by returning true from isOpenBindWorkFlow.
 * In bindLayout it sets the data-bound activity_framework layout as its content, and it declares
 * an EventBus subscriber for GlobalMessage.
 */
package com.telredor.radio.module.framework;

import android.databinding.DataBindingUtil;

import com.telredor.radio.R;
import com.telredor.radio.application.LavaBaseActivity;
import com.telredor.radio.message.GlobalMessage;

import org.greenrobot.eventbus.Subscribe;

/**
 * 框架页：走LavaBaseActivity的绑定流程，以数据绑定的activity_framework为内容；自己接收全局消息。
 */
public class FrameworkActivity extends LavaBaseActivity {

    @Override
    public boolean isOpenBindWorkFlow() {
        return true;
    }

    @Override
    protected void bindLayout() {
        DataBindingUtil.setContentView(this, R.layout.activity_framework);
    }

    @Subscribe
    public void onGlobal(GlobalMessage mMsg) {

    }
}
