/*
 * Holds a reply's err code and interprets it: getInfoSuccess is true only for "hapn.ok" and
 * isLoginOut only for "hapn.u_login". parseJSON reads nothing, so the owning beans set err
 * directly from the reply.
 */
package com.telredor.radio.bean;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

/********************************************************************
 * 解析拉哇电台服务器返回的解析结果
 * 
 ********************************************************************/
public class Result extends BaseBean<Result> {

    private static final long serialVersionUID = 1L;

    public String err = "";

    /**
     * 获取info是否成功,hapn.xxxx分别代表成功和失败的原因
     */
    public boolean getInfoSuccess() {
        // An empty or null err counts as failure, and the emptiness check keeps equals from being
        // called on null.
        if (!TextUtils.isEmpty(err)) {
            if (err.equals("hapn.ok")) {
                return true;
            }
        }
        return false;
    }

    /**
     * 验证是否是被挤下去了
     */
    public boolean isLoginOut() {
        if (!TextUtils.isEmpty(err) && err.equals("hapn.u_login")) {
            return true;
        }
        return false;
    }

    @Override
    public Result parseJSON(JSONObject inputJsonObj, Context context) {
        return this;
    }

    @Override
    public String toJSON() {
        return null;
    }

    @Override
    public String toString() {
        return null;
    }

}
