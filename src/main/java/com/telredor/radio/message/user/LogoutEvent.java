package com.telredor.radio.message.user;

/**
 * 退出登录
 */
public class LogoutEvent {
}
