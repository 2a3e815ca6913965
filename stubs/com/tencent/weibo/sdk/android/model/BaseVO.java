// Stand-in for the Tencent Weibo SDK's com.tencent.weibo.sdk.android.model.BaseVO (not served): the base of
// a value object read from an API answer, whose "data" member is the body and the rest the head.
package com.tencent.weibo.sdk.android.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BaseVO implements Serializable {
    private static final long serialVersionUID = 1L;

    /** The head members of the answer (all but "data"). */
    public Map<String, Object> analyseHead(JSONObject result) throws JSONException {
        Map<String, Object> head = new HashMap<String, Object>();
        if (result != null) {
            Iterator<String> keys = result.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                if (!"data".equals(key)) {
                    head.put(key, result.get(key));
                }
            }
        }
        return head;
    }

    /** A body in object form; this base reads nothing from it. */
    public Object analyseBody(JSONObject result) throws JSONException {
        return this;
    }

    /** A body in array form: its items. */
    public Object analyseBody(JSONArray result) throws JSONException {
        List<Object> items = new ArrayList<Object>();
        if (result != null) {
            for (int i = 0; i < result.length(); i++) {
                items.add(result.get(i));
            }
        }
        return items;
    }
}
