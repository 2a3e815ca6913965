package com.ralnozo.core.constant.type;

/**
 * The kind of a ToastUtils message.
 */
public enum ToastType {
    Warn,
    NetFailur,
    Success
}
