package com.telredor.radio.module.main.fragment;

import android.os.Bundle;
import android.view.View;

import com.telredor.radio.R;
import com.telredor.radio.application.LavaBaseFragment;
import com.telredor.radio.databinding.IncludeTitleBarBinding;
import com.ralnozo.core.utils.KeyboardUtils;

/**
 * 主页内tab页面的基类，处理标题栏后退按钮
 */

public class BasicTabFragment extends LavaBaseFragment implements View.OnClickListener{

    public BasicTabFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 不恢复保存的状态，始终传入null
        super.onCreate(savedInstanceState != null ? null : savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Hide the soft keyboard when the page is destroyed so it does not stay open over the next
        // page. Done before super.onDestroy(), which clears _mActivity.
        if(_mActivity!=null){
            KeyboardUtils.hideSoftInput(_mActivity);
        }
        super.onDestroy();
    }

    /**
     * 监听标题栏后退按钮事件
     * @param titleBar 标题栏
     */
    public  void initTitleBarListener(IncludeTitleBarBinding titleBar) {
        titleBar.ivPlayBack.setOnClickListener(this);
    }

    /**
     * 后退事件
     * @param v view
     */
    @Override
    public void onClick(View v) {
        // Only the back button is handled here. A subclass that overrides onClick must call super
        // to keep back navigation.
        switch (v.getId()) {
            case R.id.iv_PlayBack:
                if(_mActivity!=null){
                    KeyboardUtils.hideSoftInput(_mActivity);
                }
                pop();
                break;
        }
    }
}
