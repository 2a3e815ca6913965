package com.telredor.radio.message.user;

/**
 * 清除缓存
 */
public class CleanCacheMsg {
}
