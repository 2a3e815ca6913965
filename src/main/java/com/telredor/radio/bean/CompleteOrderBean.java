/*
 * Parses an order-detail response into display-ready fields. Only the first element of the data
 * array is read, and every field is fetched with getString, so a missing key or an empty array
 * throws and stops the parse. Fee amounts arrive in fen and become yuan strings with a ￥ prefix
 * through the shared DecimalFormat. Each of the four time fields is replaced by the text
 * TorvoFenUtil.TimeStampTransferDate returns for it.
 */
package com.telredor.radio.bean;

import android.content.Context;

import com.telredor.radio.utils.TorvoFenUtil;

import java.text.DecimalFormat;

import org.json.JSONArray;
import org.json.JSONObject;

public class CompleteOrderBean extends BaseBean<CompleteOrderBean> { // 订单详情
	private static final long serialVersionUID = 6243939153525093857L;
	public String order_id; // 订单ID
	public String uid; // 用户ID
	public String third_order_no; // 第三方订单号
	public String status; // 订单状态
	public String create_time; // 订单创建时间
	public String product_id; // 产品ID
	public String product_name; // 产品名称
	public String product_type; // 产品类型
	public String price; // 历史价格
	public String amout; // 购买数量
	public String total_fee; // 订单费用
	public String refund_type; // 退款方式
	public String refund_time; // 退款时间
	public String refund_fee; // 退款金额
	public String payment_type; // 付款方式
	public String pay_device; // 付款设备
	public String payment_time; // 付款时间
	public String order_remarks; // 订单备注
	public String goods_id; // 商品id
	public String channel_id;
	public String goods_status;
	public String shipments_time; // 发货时间
	public String courier_number; // 运单号码
	public String courier_company; // 运单公司
	public String name; // 收件人姓名
	public String phone; // 收件人电话
	public String address; // 收件人地址
	public String province; // 省
	public String city; // 市
	public String area; // 区
	public Result result;
	/**
	 * The pattern prints at least one integer digit and exactly two decimals, so 5 fen becomes
	 * 0.05.
	 */
	DecimalFormat df = new DecimalFormat("######0.00");

	@Override
	public CompleteOrderBean parseJSON(JSONObject inputJsonObj, Context context) throws Exception {
		if (inputJsonObj != null) {
			result = new Result();
			result.err = inputJsonObj.optString("err");
			// getJSONArray throws if data is missing or is not an array; unlike the other beans,
			// there is no null fallback.
			JSONArray dataObjArr = inputJsonObj.getJSONArray("data");
			JSONObject dataObj = dataObjArr.getJSONObject(0);
			// Fields are read in this fixed order, so the first missing key throws and leaves
			// every later field unset.
			order_id = dataObj.getString("order_id");
			uid = dataObj.getString("uid");
			create_time = dataObj.getString("create_time");
			create_time = TorvoFenUtil.TimeStampTransferDate(create_time);
			product_id = dataObj.getString("product_id");
			product_name = dataObj.getString("product_name");
			product_type = dataObj.getString("product_type");
			price = dataObj.getString("price");
			amout = dataObj.getString("amout");
			// 转化（分 -> 元）
			String total_fee1 = df.format(Double.parseDouble(dataObj.getString("total_fee")) / 100D);
			total_fee = "￥" + total_fee1;

			third_order_no = dataObj.getString("third_order_no");
			pay_device = dataObj.getString("pay_device");
			status = dataObj.getString("status");

			order_remarks = dataObj.getString("order_remarks");
			payment_type = dataObj.getString("payment_type");

			goods_id = dataObj.getString("goods_id");
			channel_id = dataObj.getString("channel_id");
			goods_status = dataObj.getString("goods_status");
			payment_time = dataObj.getString("payment_time");
			payment_time = TorvoFenUtil.TimeStampTransferDate(payment_time);

			courier_number = dataObj.getString("courier_number");
			courier_company = dataObj.getString("courier_company");
			shipments_time = dataObj.getString("shipments_time");
			shipments_time = TorvoFenUtil.TimeStampTransferDate(shipments_time);

			name = dataObj.getString("name");
			phone = dataObj.getString("phone");
			address = dataObj.getString("address");

			refund_time = dataObj.getString("refund_time");
			refund_time = TorvoFenUtil.TimeStampTransferDate(refund_time);

			refund_type = dataObj.getString("refund_type");
			// A refund_fee of "null" or an empty string is stored as that text without ￥; any
			// other value is converted like total_fee, e.g. "500" gives "￥5.00".
			if (!"null".equals(dataObj.getString("refund_fee")) && !"".equals(dataObj.getString("refund_fee")) && dataObj.getString("refund_fee") != null) {
				String refund_fee1 = df.format(Double.parseDouble(dataObj.getString("refund_fee")) / 100D);
				refund_fee = "￥" + refund_fee1;
			} else {
				refund_fee = dataObj.getString("refund_fee");
			}

			province = dataObj.getString("province");
			city = dataObj.getString("city");
			area = dataObj.getString("area");
		}
		return this;
	}

	@Override
	public String toJSON() {
		return null;
	}
}
