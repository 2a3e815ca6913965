/*
 * Parses a VIP payment history reply: err goes into result, and each element of the "data" array
 * becomes a VipPayRecordBean, kept in list in array order. Each record carries order, product and
 * payment fields; the money fields are ints and create_time is a long.
 */
package com.telredor.radio.bean;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class VipPayRecordListBean extends BaseBean<VipPayRecordListBean>{
	public Result result;
	public List<VipPayRecordBean> list;
	
	@Override
	public VipPayRecordListBean parseJSON(JSONObject jsonObj, Context context)
			throws Exception {
		if(null != jsonObj){
			result = new Result();
			result.err = jsonObj.optString("err");
			JSONArray payRecordArray = jsonObj.optJSONArray("data");
			int size = 0;
			if(payRecordArray != null){
				size = payRecordArray.length();
			}
			// list is created only for a non-empty array, so it stays null when data is missing or
			// empty. The loop then runs zero times and never touches list.
			if(size != 0){
				list = new ArrayList<VipPayRecordBean>();
			}
			for(int i = 0; i < size; i++){
				VipPayRecordBean vipPayRecordBean = new VipPayRecordBean();
				// An entry that is not an object gives null here. The record's parse skips it, and
				// a record with default values is still added.
				vipPayRecordBean.parseJSON(payRecordArray.optJSONObject(i), context);
				list.add(vipPayRecordBean);
			}
		}
		return this;
	}

	@Override
	public String toJSON() {
		return null;
	}
	
	/**
	 * Extends the raw BaseBean type, so parseJSON is declared to return Object; it returns the
	 * record itself.
	 */
	public static class VipPayRecordBean extends BaseBean{
		public String order_id;
		public String uid;
		public long create_time;
		public String product_id;
		public String product_name;
		public int price;
		public int amount;
		public int total_fee;
		public String third_order_no;
		public String pay_device;
		public int status;
		@Override
		public Object parseJSON(JSONObject jsonObj, Context context)
				throws Exception {
			if(null != jsonObj){
				
				order_id = jsonObj.optString("order_id");
				uid = jsonObj.optString("uid");//用户id
				// When these keys are missing, create_time defaults to 0, and the product strings
				// and the int fields get "" and 0 as well.
				create_time = jsonObj.optLong("create_time",0);
				product_id = jsonObj.optString("product_id","");//商品id
				product_name = jsonObj.optString("product_name","");//商品名
				price = jsonObj.optInt("price");//商品价格，单位为分
				amount = jsonObj.optInt("amount",0);//支付总额，单位为分
				total_fee = jsonObj.optInt("total_fee");//交易总额，单位为分
				third_order_no = jsonObj.optString("third_order_no");
				pay_device = jsonObj.optString("pay_device");//支付来源
				status = jsonObj.optInt("status");//订单状态，0∶未支付 1：等待用户付款 2：支付成功 3：付款失败4：交易关闭6：交易成功
				
			}
			return this;
		}

		@Override
		public String toJSON() {
			return null;
		}
		
	}

}
