/*
 * Holds one order's details, all as strings, covering product, payment, refund, shipping and
 * address. parseJSON reads nothing and returns null, and toJSON also returns null, so every field
 * keeps its default null unless assigned directly.
 */
package com.telredor.radio.bean;

import android.content.Context;

import org.json.JSONObject;

/**
 * 
 * 订单内容
 * 
 */
public class OrderInfo extends BaseBean<OrderInfo> {

	private static final long serialVersionUID = 1L;

	public String channel_id;

	public String city;
	
	public String order_id;
	
	public String product_type;
	
	public String refund_time;
	
	public String third_order_no;
	
	public String total_fee;
	
	public String phone;
	
	public String uid;
	
	public String price;
	
	public String order_remarks;
	
	public String goods_status;
	
	public String courier_number;
	
	public String product_id;
	
	public String area;
	
	public String status;
	
	public String create_time;
	
	public String product_name;
	
	public String shipments_time;
	
	public String province;
	
	public String refund_type;
	
	public String pay_device;
	
	public String name;
	
	public String refund_fee;
	
	public String goods_id;
	
	public String payment_type;
	
	public String payment_time;
	
	public String address;
	
	public String amout;
	

	@Override
	public OrderInfo parseJSON(JSONObject inputJsonObj, Context context) throws Exception {
		// Unlike the other beans, this returns null rather than the bean itself, and it ignores
		// both arguments.
		return null;
	}

	@Override
	public String toJSON() {
		return null;
	}

}
