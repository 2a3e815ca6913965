// Stand-in for JsBridge's com.github.lzyzsd.jsbridge.BridgeWebView (not served): a WebView with calls both ways
// between Java and the page's JavaScript. Java handlers are registered by name (registerHandler, setDefaultHandler) and
// the page calls them with window.WebViewJavascriptBridge.callHandler(name, data, callback) (or .send(data, callback));
// Java calls the page's handlers (WebViewJavascriptBridge.registerHandler / .init) with callHandler. Messages are JSON
// {handlerName, data, callbackId} / {responseId, responseData}: page -> Java through a JavaScript interface, Java -> page
// through evaluateJavascript, with the small script below put into each loaded page.
package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BridgeWebView extends WebView {

    /** The page side: holds messages until the page registers a handler for them, then runs it. */
    static final String BRIDGE_JS = "(function(){if(window.WebViewJavascriptBridge)return;"
            + "var handlers={},callbacks={},pending=[],uid=0,defaultHandler=null;"
            + "function send(m){window._jsbridge.send(JSON.stringify(m));}"
            + "function call(name,data,cb){var m={data:data};if(name)m.handlerName=name;"
            + "if(cb){m.callbackId='cb_'+(++uid)+'_'+Date.now();callbacks[m.callbackId]=cb;}send(m);}"
            + "function flush(){var rest=[];pending.forEach(function(m){"
            + "if(m.responseId){var cb=callbacks[m.responseId];delete callbacks[m.responseId];if(cb)cb(m.responseData);return;}"
            + "var h=(m.handlerName&&handlers[m.handlerName])||defaultHandler;if(!h){rest.push(m);return;}"
            + "h(m.data,function(d){if(m.callbackId)send({responseId:m.callbackId,responseData:d});});});pending=rest;}"
            + "window.WebViewJavascriptBridge={init:function(h){defaultHandler=h;flush();},"
            + "registerHandler:function(n,h){handlers[n]=h;flush();},callHandler:call,"
            + "send:function(data,cb){call(null,data,cb);},"
            + "_handleMessageFromNative:function(json){pending.push(JSON.parse(json));flush();}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');document.dispatchEvent(e);})();";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Map<String, CallBackFunction> callbacks = new HashMap<>();
    private BridgeHandler defaultHandler = new DefaultHandler();
    /** Messages to the page made before its first load; null once it has loaded. */
    private List<String> startupMessages = new ArrayList<>();
    private long uniqueId = 0;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void send(final String json) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        receive(json);
                    }
                });
            }
        }, "_jsbridge");
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            handlers.put(handlerName, handler);
        }
    }

    /** Calls the page's handler handlerName with data; its answer goes to callBack (which may be null). */
    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        JSONObject m = new JSONObject();
        try {
            m.put("handlerName", handlerName);
            m.put("data", data);
            if (callBack != null) {
                String id = "java_cb_" + (++uniqueId) + "_" + System.currentTimeMillis();
                callbacks.put(id, callBack);
                m.put("callbackId", id);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        dispatch(m.toString());
    }

    /** Called by BridgeWebViewClient when a page has loaded: puts the script in and sends what waited for it. */
    void onPageLoaded() {
        evaluateJavascript(BRIDGE_JS, null);
        List<String> waiting = startupMessages;
        startupMessages = null;
        if (waiting != null) {
            for (String m : waiting) {
                dispatch(m);
            }
        }
    }

    private void dispatch(String json) {
        if (startupMessages != null) {
            startupMessages.add(json);
            return;
        }
        // the script goes first again: a page loaded since has none yet (it does nothing where it is)
        evaluateJavascript(BRIDGE_JS + "WebViewJavascriptBridge._handleMessageFromNative(" + JSONObject.quote(json) + ");", null);
    }

    /** A message from the page: the answer to a Java call, or a call of a Java handler. */
    void receive(String json) {
        try {
            JSONObject m = new JSONObject(json);
            if (m.has("responseId")) {
                CallBackFunction callBack = callbacks.remove(m.getString("responseId"));
                if (callBack != null) {
                    callBack.onCallBack(m.optString("responseData", null));
                }
                return;
            }
            final String callbackId = m.optString("callbackId", null);
            CallBackFunction answer = new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                    if (callbackId == null) {
                        return;
                    }
                    JSONObject r = new JSONObject();
                    try {
                        r.put("responseId", callbackId);
                        r.put("responseData", data);
                    } catch (JSONException e) {
                        throw new IllegalArgumentException(e);
                    }
                    dispatch(r.toString());
                }
            };
            BridgeHandler handler = handlers.get(m.optString("handlerName", ""));
            (handler != null ? handler : defaultHandler).handler(m.optString("data", null), answer);
        } catch (JSONException e) {
            // not a bridge message: ignored
        }
    }
}
