/*
 * Reads the err code and data.vip_level from a reply so callers can ask whether a program needs
 * membership.
 */
package com.telredor.radio.bean;

import android.content.Context;

import org.json.JSONObject;

/**
 * 节目的VipLeverBean类
 * <p>
 * 1.获取相应的节目是否需要会员
 */
public class ProgramVipLevelBean extends BaseBean {
    private static final long serialVersionUID = 3160342027595368353L;
    public Result result;
    /**
     * 是否需要vipLevel,0为不需要,1为需要
     */
    public String vip_level = "0";

    @Override
    public Object parseJSON(JSONObject inputJsonObj, Context context) throws Exception {
        if (inputJsonObj != null) {
            result = new Result();
            result.err = inputJsonObj.optString("err");
            JSONObject dataJSON = inputJsonObj.optJSONObject("data");
            if (dataJSON != null) {
                // If data exists but lacks vip_level, optString yields an empty string, which
                // isVipLevel treats as not VIP; without data, the default "0" stays.
                vip_level = dataJSON.optString("vip_level");
            }
        }
        return this;
    }

    @Override
    public String toJSON() {
        return null;
    }

    /**
     * Only the exact string "1" counts as needing membership.
     */
    public boolean isVipLevel() {
        return vip_level.equals("1");
    }
}
