/*
 * Extends the weibo SDK's BaseVO to read a user's name, nick and head from the data object of a
 * response; the array and head parsers are passed through to BaseVO unchanged.
 */
package com.telredor.radio.bean;

import com.tencent.weibo.sdk.android.model.BaseVO;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TenXunUserBean  extends BaseVO {
	private static final long serialVersionUID = 1L;
	public String head;
	public String name;
	public String nick;

    /**
     * 重写父类方法，进行数据解析（json串类型）
     */
    @Override
    public Object analyseBody(JSONArray result) throws JSONException {
        return super.analyseBody(result);
    }

    /**
     * 重写父类方法，进行数据解析（json对象类型）
     */
    @Override
    public TenXunUserBean analyseBody(JSONObject result) throws JSONException {
        // A null result or a missing data leaves all three fields null. Each key absent from a
        // present data becomes an empty string.
        if(result != null){
            JSONObject dataJSON = result.optJSONObject("data");
            if(dataJSON != null){
                name = dataJSON.optString("name");
                nick = dataJSON.optString("nick");
                head = dataJSON.optString("head");
            }
        }
        return this;
    }

    /**
     * 重写父类方法，进行数据解析（头部）
     */
    @Override
    public Map<String, Object> analyseHead(JSONObject result) throws JSONException {
        return super.analyseHead(result);
    }
}
