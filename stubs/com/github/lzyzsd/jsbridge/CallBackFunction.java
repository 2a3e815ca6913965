// Stand-in for JsBridge's com.github.lzyzsd.jsbridge.CallBackFunction (not served): receives the answer of the
// other side of BridgeWebView (the page's answer to a Java call, or the Java answer to a page's call).
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {

    void onCallBack(String data);
}
