package com.telredor.radio.module.main.fragment;

import android.view.View;

/**
 * 主页tab及其上打开的页面的基类：标题栏后退、加载框、底部播放器与计划弹窗的显示，都继承自BasicTabFragment与LavaBaseFragment
 */

public class BaseHomeTabFragment extends BasicTabFragment {

    public BaseHomeTabFragment() {

    }

    /**
     * The fragment's view; an IllegalStateException when it has none (before onCreateView or after
     * onDestroyView).
     */
    public View requireView() {
        View view = getView();
        if (view == null) {
            throw new IllegalStateException("Fragment " + this + " has no view");
        }
        return view;
    }
}
