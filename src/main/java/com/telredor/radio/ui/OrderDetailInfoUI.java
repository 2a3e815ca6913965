/*
 * Shows one order's details in an activity. onCreate binds the views, wires the back button and
 * starts GetOrderDetailInfoAsyctask for LavaApplication.order_id. The task fetches a
 * CompleteOrderBean through LanbeliaNetLib in the background. Back on the UI thread, it reveals
 * panels chosen by goods_status and then fills the fields every order shares. A failed fetch shows
 * a toast with the task's errorStr, and the back button sets LavaApplication.flag_wx before
 * closing the activity.
 */
package com.telredor.radio.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telredor.radio.LavaApplication;
import com.telredor.radio.LavaBaseActivity;
import com.telredor.radio.R;
import com.telredor.radio.bean.CompleteOrderBean;
import com.telredor.radio.net.LanbeliaAsyncTask;
import com.telredor.radio.net.LanbeliaNetLib;

import org.json.JSONException;

public class OrderDetailInfoUI extends LavaBaseActivity implements View.OnClickListener{
	/**订单编码*/
	private TextView tv_order_id;
	/**订单状态*/
	private TextView tv_order_status;
	/**收货人姓名*/
	private TextView tv_order_name;
	/**收货人电话*/
	private TextView tv_order_phone;
	/**收货人地址*/
	private TextView tv_order_address;
	/**设备描述*/
	private TextView tv_order_devices_des;
	/**设备单价*/
	private TextView tv_order_single_price;
	/**数量*/
	private TextView order_amount;
	/**退款时间*/
	private TextView order_refund_time;
	/**退款金额*/
	private TextView order_refund_fee;
	/**实付款*/
	private TextView order_payment_fee;
	/**支付时间*/
	private TextView order_payment_time;
	/**快递单号*/
	private TextView order_courier_number;
	/**发货时间*/
	private TextView order_shipments_time;
	/**支付方式*/
	private TextView tv_payment_type;
	/**备注*/
	private TextView order_remarks;
	
	/**
	 * The status panels start with the layout's visibility; onPostExecute only ever sets them to
	 * visible (0) and never hides one.
	 */
	private LinearLayout pay_success_ll,pay_sned_device_ll,pay_fail_ll;
	private RelativeLayout left_layout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_info_detail_layout);
		// initView must run first, since setListener and the task's result handling both use the
		// fields it assigns.
		initView();
		setListener();
		initData();
	}
	private void setListener() {
		left_layout.setOnClickListener(this);
	}
	private void initView() {
		pay_success_ll = (LinearLayout) findViewById(R.id.pay_success_ll);
		pay_sned_device_ll = (LinearLayout) findViewById(R.id.pay_sned_device_ll);
		pay_fail_ll = (LinearLayout) findViewById(R.id.pay_fail_ll);
		tv_order_id = (TextView) findViewById(R.id.tv_order_id);
		tv_order_status = (TextView) findViewById(R.id.tv_order_status);
		tv_order_name = (TextView) findViewById(R.id.tv_order_name);
		tv_order_phone = (TextView) findViewById(R.id.tv_order_phone);
		tv_order_address = (TextView) findViewById(R.id.tv_order_address);
		tv_order_devices_des = (TextView) findViewById(R.id.tv_order_devices_des);
		tv_order_single_price = (TextView) findViewById(R.id.tv_order_single_price);
		order_amount = (TextView) findViewById(R.id.order_amount);
		order_refund_time = (TextView) findViewById(R.id.order_refund_time);
		order_refund_fee = (TextView) findViewById(R.id.order_refund_fee);
		order_payment_fee = (TextView) findViewById(R.id.order_payment_fee);
		order_payment_time = (TextView) findViewById(R.id.order_payment_time);
		order_courier_number = (TextView) findViewById(R.id.order_courier_number);
		order_shipments_time = (TextView) findViewById(R.id.order_shipments_time);
		tv_payment_type = (TextView) findViewById(R.id.tv_payment_type);
		order_remarks = (TextView) findViewById(R.id.order_remarks);
		left_layout = (RelativeLayout) findViewById(R.id.left_layout);
	}

	private void initData() {
		GetOrderDetailInfoAsyctask getInfoAsyctask = new GetOrderDetailInfoAsyctask(this);
		// The order id is read once here, so a later change to LavaApplication.order_id does not
		// refresh this screen.
		getInfoAsyctask.execute(new String[]{LavaApplication.order_id});
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_layout:
			LavaApplication.flag_wx = true;
			finish();
			break;

		default:
			break;
		}
	}
	/**获取订单详情*/
	private class GetOrderDetailInfoAsyctask
	extends LanbeliaAsyncTask<String, Long, CompleteOrderBean> {

		/**
		 * The activity becomes the task's taskContext; the flags and the loading text are handled
		 * by LanbeliaAsyncTask.
		 */
		public GetOrderDetailInfoAsyctask(Activity taskContext) {
			super(taskContext, null, true, true, true, "加载中...");
		}

		@Override
		protected CompleteOrderBean doInBackground(String... params) {
			// Any failure, JSON or otherwise, stores the general error string in errorStr and
			// returns null, which onPostExecute turns into a toast.
			try {
				return LanbeliaNetLib.getInstance(OrderDetailInfoUI.this)
						.getOrderInfo(params[0]);
			} catch (JSONException e) {
				errorStr = taskContext.getResources().getString(R.string.exception_general);
				e.printStackTrace();
			} catch (Exception e) {
				errorStr = taskContext.getResources().getString(R.string.exception_general);
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(CompleteOrderBean result) {
			super.onPostExecute(result);
			if (result != null) {
				// Only a reply whose err is "hapn.ok" fills the screen; any other err leaves the
				// views as laid out, with no message.
				if (result.result.err.equals("hapn.ok")) {
					// goods_status "1" or "5" shows pay_success_ll with the payment type and a
					// status text picked by status. "2" or "3" adds pay_sned_device_ll with
					// courier and ship time. "4" or "6" shows pay_fail_ll with refund details. Any
					// other code shows no panel.
					if ("1".equals(result.goods_status) || "5".equals(result.goods_status)) {
						pay_success_ll.setVisibility(0);
						tv_payment_type.setText(result.payment_type);
						tv_order_id.setText("订单编号"+result.order_id);
						if ("1".equals(result.status)) {
							tv_order_status.setText(R.string.order_status_success);
						} else if("5".equals(result.status)){
							tv_order_status.setText(R.string.order_status_complete);
						}
						order_payment_fee.setText(result.total_fee);
						order_payment_time.setText(result.payment_time);
					}else if("2".equals(result.goods_status) || "3".equals(result.goods_status)){
						pay_success_ll.setVisibility(0);
						pay_sned_device_ll.setVisibility(0);
						tv_order_id.setText("订单编号"+result.order_id);
						tv_order_status.setText(R.string.order_status_send_device);
						order_payment_fee.setText(result.total_fee);
						order_payment_time.setText(result.payment_time);
						// Reads as the number, two spaces, then the company in brackets, e.g. "123
						// (X)".
						order_courier_number.setText(result.courier_number+"  ("+result.courier_company+")");
						order_shipments_time.setText(result.shipments_time);
					}else if("4".equals(result.goods_status) || "6".equals(result.goods_status)){
						pay_fail_ll.setVisibility(0);
						tv_order_id.setText("订单编号"+result.order_id);
						tv_order_status.setText(R.string.order_status_fail);
						order_refund_time.setText(result.refund_time);
						// A refund_fee holding the text "null" leaves the field untouched.
						if (!"null".equals(result.refund_fee)) {
							order_refund_fee.setText(result.refund_fee);
						}
					}
					//订单状态都有的
					tv_order_name.setText(result.name);
					tv_order_phone.setText(result.phone);
					// Province, city and area are joined with no separator, with the street
					// address on a second line.
					tv_order_address.setText(result.province+result.city+result.area+"\n"+result.address);
					// Ids ending in "0001" get the order_ls strings and ids ending in "0002" the
					// order_ld strings; any other id leaves both fields as laid out.
					if (result.goods_id.endsWith("0001")) {
						tv_order_devices_des.setText(R.string.order_ls_des);
						tv_order_single_price.setText(R.string.order_ls_price);
						
					}else if(result.goods_id.endsWith("0002")){
						tv_order_devices_des.setText(R.string.order_ld_des);
						tv_order_single_price.setText(R.string.order_ld_price);
						
					}
					order_amount.setText(result.amout);
					// Remarks are written only when present and non-empty, so otherwise the
					// layout's default text stays.
					if (result.order_remarks!=null && !"".equals(result.order_remarks)) {
						order_remarks.setText(result.order_remarks);
					}
				}
			}else {
				// errorStr here is the value set in doInBackground's catch blocks.
				Toast.makeText(OrderDetailInfoUI.this, errorStr, Toast.LENGTH_SHORT).show();
			}
		}
	}
}
