/*
 * Holds one push message as three strings, a description and a cmd_k/cmd_v pair, read from
 * top-level keys of the message JSON and stored through the setters.
 */
package com.telredor.radio.bean;

import android.content.Context;

import org.json.JSONObject;

/**
 * 推送的消息类
 */
public class PushMessageBean extends BaseBean<PushMessageBean> {

    private static final long serialVersionUID = 1L;

    /**
     * 对要消息的描述
     */
    private String description = "";
    /**
     * 推送的消息：key
     */
    private String cmd_k = "";
    /**
     * 推送的消息：value
     */
    private String cmd_v = "";

    /**
     * 把json转为bean
     */
    @Override
    public PushMessageBean parseJSON(JSONObject inputJsonObj, Context context)
            throws Exception {
        // A null message leaves all three fields at their empty-string defaults. Any key missing
        // from a non-null object is also set to an empty string by optString, which replaces an
        // earlier value.
        if (inputJsonObj != null) {
            this.setDescription(inputJsonObj.optString("description"));
            this.setCmd_k(inputJsonObj.optString("cmd_k"));
            this.setCmd_v(inputJsonObj.optString("cmd_v"));
        }
        return this;
    }

    @Override
    public String toJSON() {
        return null;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCmd_k() {
        return cmd_k;
    }

    public void setCmd_k(String cmd_k) {
        this.cmd_k = cmd_k;
    }

    public String getCmd_v() {
        return cmd_v;
    }

    public void setCmd_v(String cmd_v) {
        this.cmd_v = cmd_v;
    }

}
