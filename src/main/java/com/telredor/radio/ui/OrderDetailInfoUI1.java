/*
 * Shows one order's details as a fragment. onCreateView inflates the layout once, binds its views
 * and starts GetOrderDetailInfoAsyctask for LavaApplication.order_id, then reuses that view on
 * later calls. The task loads a CompleteOrderBean through LanbeliaNetLib in the background and, on
 * the UI thread, reveals panels chosen by goods_status before filling the fields common to all
 * orders. initTital shows a back arrow and a fixed title in the host's title bar.
 */
package com.telredor.radio.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telredor.radio.BaseFragment;
import com.telredor.radio.LavaApplication;
import com.telredor.radio.R;
import com.telredor.radio.bean.CompleteOrderBean;
import com.telredor.radio.net.LanbeliaAsyncTask;
import com.telredor.radio.net.LanbeliaNetLib;

import org.json.JSONException;

public class OrderDetailInfoUI1 extends BaseFragment implements View.OnClickListener{
	/**
	 * Cached content view, kept across onCreateView calls so the order is fetched once per
	 * fragment instance.
	 */
	private View rootView;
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
	private LinearLayout pay_success_ll,pay_sned_device_ll,pay_fail_ll;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate, bind and load happen only the first time; initView has to run before initData
		// because the task writes into the bound views.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.order_info_detail_layout1, container, false);
			initView();
			initData();
		} else if(rootView.getParent()!=null){
			// A cached view still attached to its former container is removed, since adding a view
			// that already has a parent throws.
			ViewGroup parent = (ViewGroup) rootView.getParent();
			parent.removeView(rootView);
		}
		return rootView;
	}
	/**
	 * 初始化控件
	 */
	private void initView() {
		pay_success_ll = (LinearLayout) rootView.findViewById(R.id.pay_success_ll);
		pay_sned_device_ll = (LinearLayout) rootView.findViewById(R.id.pay_sned_device_ll);
		pay_fail_ll = (LinearLayout) rootView.findViewById(R.id.pay_fail_ll);
		tv_order_id = (TextView) rootView.findViewById(R.id.tv_order_id);
		tv_order_status = (TextView) rootView.findViewById(R.id.tv_order_status);
		tv_order_name = (TextView) rootView.findViewById(R.id.tv_order_name);
		tv_order_phone = (TextView) rootView.findViewById(R.id.tv_order_phone);
		tv_order_address = (TextView) rootView.findViewById(R.id.tv_order_address);
		tv_order_devices_des = (TextView) rootView.findViewById(R.id.tv_order_devices_des);
		tv_order_single_price = (TextView) rootView.findViewById(R.id.tv_order_single_price);
		order_amount = (TextView) rootView.findViewById(R.id.order_amount);
		order_refund_time = (TextView) rootView.findViewById(R.id.order_refund_time);
		order_refund_fee = (TextView) rootView.findViewById(R.id.order_refund_fee);
		order_payment_fee = (TextView) rootView.findViewById(R.id.order_payment_fee);
		order_payment_time = (TextView) rootView.findViewById(R.id.order_payment_time);
		order_courier_number = (TextView) rootView.findViewById(R.id.order_courier_number);
		order_shipments_time = (TextView) rootView.findViewById(R.id.order_shipments_time);
		tv_payment_type = (TextView) rootView.findViewById(R.id.tv_payment_type);
		order_remarks = (TextView) rootView.findViewById(R.id.order_remarks);
	}

	private void initData() {
		// getActivity() supplies the task's context and, later, LanbeliaNetLib's, so this must run
		// while the fragment is attached.
		GetOrderDetailInfoAsyctask getInfoAsyctask = new GetOrderDetailInfoAsyctask(getActivity());
		getInfoAsyctask.execute(new String[]{LavaApplication.order_id});
	}

	@Override
	public void hideSoftKeyBoard() {
		
	}

	/**
	 * This fragment never registers itself as a click listener, so the handler has no cases.
	 */
	@Override
	public void onClick(View v) {
	}
	@Override
	public void initTital(RelativeLayout title, RelativeLayout left,
			ImageView left_back, TextView left_lava, Button right,
			TextView titalTV) {
		// Back arrow shown, left label and right button hidden, and the title set to a fixed text.
		left_lava.setVisibility(View.INVISIBLE);
		left_back.setVisibility(View.VISIBLE);
		titalTV.setText("订单详情");
		titalTV.setVisibility(View.VISIBLE);
		right.setVisibility(View.INVISIBLE);
	}
	/**获取订单详情*/
	private class GetOrderDetailInfoAsyctask
	extends LanbeliaAsyncTask<String, Long, CompleteOrderBean> {

		public GetOrderDetailInfoAsyctask(Activity taskContext) {
			super(taskContext, null, true, true, true, "加载中...");
		}

		@Override
		protected CompleteOrderBean doInBackground(String... params) {
			// Any failure, JSON or otherwise, stores the general error string in errorStr and
			// returns null.
			try {
				return LanbeliaNetLib.getInstance(OrderDetailInfoUI1.this.getActivity())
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
				// When err is anything other than "hapn.ok", the inherited errorStr goes to
				// showToastMessage; a null result reaches neither branch and shows nothing.
				if (result.result.err.equals("hapn.ok")) {
					// goods_status "1" or "5" shows pay_success_ll with payment details. "2" or
					// "3" adds pay_sned_device_ll with courier info. "4" or "6" shows pay_fail_ll
					// with refund details. Other codes reveal no panel.
					if ("1".equals(result.goods_status) || "5".equals(result.goods_status)) {
						pay_success_ll.setVisibility(0);
						tv_payment_type.setText(result.payment_type);
						tv_order_id.setText("订单编号"+result.order_id);
						// Within the first panel, status "1" and "5" pick different status
						// strings; any other value leaves tv_order_status as laid out.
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
						// A refund_fee holding the text "null" leaves the refund field untouched.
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
					// Any remarks value other than the empty string is written into order_remarks.
					if (!"".equals(result.order_remarks)) {
						order_remarks.setText(result.order_remarks);
					}
				}else {
					OrderDetailInfoUI1.this.showToastMessage(errorStr, OrderDetailInfoUI1.this.getActivity());
				}
			}
		}
	}
}
