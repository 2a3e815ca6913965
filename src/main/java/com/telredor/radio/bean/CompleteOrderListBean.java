/*
 * Parses an order-list response into one OrderInfo per element of the "data" array, collected in
 * orderList, with the top-level "err" text kept in result. Every listed key is read with
 * getString, so a missing key in any element throws JSONException and aborts the whole parse. Four
 * time fields are passed through TorvoFenUtil.TimeStampTransferDate, and total_fee is reformatted
 * as a currency string. The other fields are stored as received, and toJSON returns null.
 */
package com.telredor.radio.bean;

import android.content.Context;
import android.util.Log;

import com.telredor.radio.utils.TorvoFenUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CompleteOrderListBean extends BaseBean<CompleteOrderListBean>{

	private static final long serialVersionUID = 6243939153525093857L;
	public Result result;
	public List<OrderInfo> orderList = new ArrayList<>();
	/**
	 * Gives at least one integer digit and exactly two decimals, so a total_fee of 5 becomes
	 * "0.05" after the division below.
	 */
	DecimalFormat df = new DecimalFormat("######0.00");

	@Override
	public CompleteOrderListBean parseJSON(JSONObject inputJsonObj,
			Context context) throws Exception {
		if (inputJsonObj != null) {
			result = new Result();
			result.err = inputJsonObj.optString("err");
			// Unlike "err", "data" is required: getJSONArray throws when it is missing or is not
			// an array.
			JSONArray jArr = inputJsonObj.getJSONArray("data");
			for (int i = 0; i < jArr.length(); i++) {
				JSONObject dataObj = jArr.getJSONObject(i);
				OrderInfo orderInfo = new OrderInfo();
				orderInfo.order_id = dataObj.getString("order_id");
				orderInfo.uid = dataObj.getString("uid");
				orderInfo.create_time = dataObj.getString("create_time");
				Log.e("create_time", orderInfo.create_time); 
				orderInfo.create_time = TorvoFenUtil.TimeStampTransferDate(orderInfo.create_time);
				orderInfo.product_id = dataObj.getString("product_id");
				orderInfo.product_name = dataObj.getString("product_name");
				orderInfo.product_type = dataObj.getString("product_type");
				orderInfo.price = dataObj.getString("price");
				orderInfo.amout = dataObj.getString("amout"); 
				// The received value is divided by 100 before formatting, e.g. "1234" → 12.34 →
				// "12.34", stored as "￥12.34". A non-numeric value throws NumberFormatException.
				String total_fee = df.format(Double.parseDouble(dataObj.getString("total_fee"))/100);
				orderInfo.total_fee = "￥"+total_fee;
				orderInfo.third_order_no = dataObj.getString("third_order_no");
				orderInfo.pay_device = dataObj.getString("pay_device");
				orderInfo.status = dataObj.getString("status");
				orderInfo.order_remarks = dataObj.getString("order_remarks");
				orderInfo.payment_type = dataObj.getString("payment_type");
				orderInfo.goods_id = dataObj.getString("goods_id");
				orderInfo.channel_id = dataObj.getString("channel_id");
				orderInfo.goods_status = dataObj.getString("goods_status");
				orderInfo.payment_time = dataObj.getString("payment_time");
				orderInfo.payment_time = TorvoFenUtil.TimeStampTransferDate(orderInfo.payment_time);
				orderInfo.courier_number = dataObj.getString("courier_number");
				orderInfo.shipments_time = dataObj.getString("shipments_time");
				orderInfo.shipments_time = TorvoFenUtil.TimeStampTransferDate(orderInfo.shipments_time);
				orderInfo.name = dataObj.getString("name");
				orderInfo.phone = dataObj.getString("phone");
				orderInfo.address = dataObj.getString("address");
				orderInfo.refund_time = dataObj.getString("refund_time");
				orderInfo.refund_time = TorvoFenUtil.TimeStampTransferDate(orderInfo.refund_time);
				orderInfo.refund_type = dataObj.getString("refund_type");
				orderInfo.refund_fee = dataObj.getString("refund_fee");
				orderInfo.province = dataObj.getString("province");
				orderInfo.city = dataObj.getString("city");
				orderInfo.area = dataObj.getString("area");
				// orderList is never cleared, so parsing twice into the same bean appends the
				// second batch after the first.
				orderList.add(orderInfo);
			}
		}
		return this;
	}

	@Override
	public String toJSON() {
		return null;
	}

}
