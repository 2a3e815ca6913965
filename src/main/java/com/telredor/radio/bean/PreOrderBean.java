/*
 * Parses a pre-order reply: "err" goes into a new Result, and ten string fields, from appid to
 * trade_type, are copied from the "data" object.
 */
package com.telredor.radio.bean;

import android.content.Context;

import org.json.JSONObject;

public class PreOrderBean extends BaseBean<PreOrderBean> {

	private static final long serialVersionUID = 6243939153525093857L;

	public Result result;
	/**
	 * mch_id
	 */
	public String mch_id;
	
	public String result_code;
	/**
	 * Nonce_str
	 */
	public String nonce_str;
	
	public String trade_type;
	
	public String appid;
	
	public String return_msg;
	
	public String sign;
	
	public String prepay_id;
	
	public String return_code;
	
	public String order_id;

	@Override
	public PreOrderBean parseJSON(JSONObject inputJsonObj, Context context) throws Exception {
		if (inputJsonObj != null) {
			result = new Result();
			result.err = inputJsonObj.optString("err");
			// Unlike most beans here, "data" is required, and getJSONObject throws when it is
			// missing. Each getString throws on a missing key, leaving the fields after the
			// failing one unset. getString turns non-string values such as numbers into text.
			JSONObject dataObj = inputJsonObj.getJSONObject("data");
			appid = dataObj.getString("appid");
			mch_id = dataObj.getString("mch_id");
			nonce_str = dataObj.getString("nonce_str");
			order_id = dataObj.getString("order_id");
			prepay_id = dataObj.getString("prepay_id");
			result_code = dataObj.getString("result_code");
			return_code = dataObj.getString("return_code");
			return_msg = dataObj.getString("return_msg");
			sign = dataObj.getString("sign");
			trade_type = dataObj.getString("trade_type");
		}
		return this;
	}

	@Override
	public String toJSON() {
		return null;
	}

}
