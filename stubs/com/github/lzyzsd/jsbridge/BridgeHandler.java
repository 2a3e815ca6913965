// Stand-in for JsBridge's com.github.lzyzsd.jsbridge.BridgeHandler (not served): a Java handler that the page's
// JavaScript calls by name through BridgeWebView; it answers through the CallBackFunction.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {

    void handler(String data, CallBackFunction function);
}
