// Stand-in for JsBridge's com.github.lzyzsd.jsbridge.DefaultHandler (not served): the handler of BridgeWebView for
// page messages sent without a handler name (or to a name nothing registered); it takes them and answers with no data.
package com.github.lzyzsd.jsbridge;

public class DefaultHandler implements BridgeHandler {

    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null) {
            function.onCallBack(null);
        }
    }
}
