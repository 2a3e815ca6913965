/*
 * Turns a reply whose data field is the collection flag into a boolean and keeps the err code in
 * result.
 */
package com.telredor.radio.bean;

import android.content.Context;

import org.json.JSONObject;

/**
 * 当前节目的收藏状态
 */
public class ProgramcollectionStateBean extends BaseBean<ProgramcollectionStateBean> {
    private static final long serialVersionUID = 1L;
    public Result result;
    /**
     * 是否收藏, true 为收藏,false为没有收藏
     */
    public boolean collectionState = false;

    @Override
    public ProgramcollectionStateBean parseJSON(JSONObject inputJsonObj, Context context) throws Exception {
        if (inputJsonObj != null) {
            result = new Result();
            result.err = inputJsonObj.optString("err");
            String state = inputJsonObj.optString("data");
            // Comparing from the literal side means any value other than the string "1" sets
            // false, including an absent data, which optString turns into an empty string.
            if ("1".equals(state)) {
                collectionState = true;
            } else {
                collectionState = false;
            }
        }
        return this;
    }

    @Override
    public String toJSON() {
        return null;
    }
}
