package com.telredor.radio.module.main.fragment;

/**
 * 主页tab及其上打开的页面的基类：标题栏后退、加载框、底部播放器与计划弹窗的显示，都继承自BasicTabFragment与LavaBaseFragment
 */

public class BaseHomeTabFragment extends BasicTabFragment {

    public BaseHomeTabFragment() {

    }
}
