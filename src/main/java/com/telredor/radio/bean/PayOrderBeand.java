/*
 * Parses an order-creation response into order_id and the "parameter" string nested under
 * data.trade_info, with "err" kept in a new Result.
 */
package com.telredor.radio.bean;

import android.content.Context;

import org.json.JSONObject;

/**
 * 获取订单号和加密串
 *
 */
public class PayOrderBeand extends BaseBean {

	private static final long serialVersionUID = 3160342027595368353L;

	public Result result;
	public String order_id;
	public String trade_info;
	
	/**
	 * Because the class extends raw BaseBean, the declared return type is Object, though the
	 * method returns this.
	 */
	@Override
	public Object parseJSON(JSONObject inputJsonObj, Context context) throws Exception {
		if(inputJsonObj != null){
			result = new Result();
			result.err = inputJsonObj.optString("err");
			JSONObject dataJSON = inputJsonObj.optJSONObject("data");
			if(dataJSON != null){
				order_id = dataJSON.optString("order_id");
				trade_info = dataJSON.optJSONObject("trade_info").optString("parameter");
			}
		}
		
		return this;
	}

	@Override
	public String toJSON() {
		return null;
	}

}
