package com.telredor.radio.message;

/**
 * Description:加载更多,属于scene的scene【如最新、附近、平台等】
 */

public class VspagerLoadMore {

}
