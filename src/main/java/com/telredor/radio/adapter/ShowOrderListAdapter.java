/*
 * Shows a list of purchase orders, one row per OrderInfo, with the order id, status, payment time,
 * product description and picture, quantity and total fee. Rows are recycled through a ViewHolder
 * kept in each row's tag, and every value is read straight from the list given to the constructor.
 */
package com.telredor.radio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telredor.radio.R;
import com.telredor.radio.bean.OrderInfo;

import java.util.ArrayList;
import java.util.List;

public class ShowOrderListAdapter extends BaseAdapter {

	private Context context;
	/**
	 * This empty list is replaced by the constructor argument, which is kept as given and not
	 * copied. getCount calls size() on it, so it must not be null.
	 */
	private List<OrderInfo> orderList = new ArrayList<OrderInfo>();

	public ShowOrderListAdapter(Context context, List<OrderInfo> orderList) {
		this.context = context;
		this.orderList = orderList;
	}

	@Override
	public int getCount() {
		return orderList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.order_detail_item_layout, null);
			holder = new ViewHolder();
			holder.tv_order_id = (TextView) convertView.findViewById(R.id.tv_order_id);
			holder.tv_order_status = (TextView) convertView.findViewById(R.id.tv_order_status);
			holder.iv_order_photo = (ImageView) convertView.findViewById(R.id.iv_order_photo);
			holder.tv_order_payment_time = (TextView) convertView.findViewById(R.id.tv_order_payment_time);
			holder.tv_order_des = (TextView) convertView.findViewById(R.id.tv_order_des);
			holder.tv_order_amount = (TextView) convertView.findViewById(R.id.tv_order_amount);
			holder.tv_order_total_fee = (TextView) convertView.findViewById(R.id.tv_order_total_fee);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		OrderInfo order = orderList.get(position);
		// The id is appended straight after the label with no separator, so a null id shows as the
		// text null.
		holder.tv_order_id.setText("订单编号" + order.order_id);

		// 交易状态
		if ("1".equals(order.goods_status)) {
			// Status codes map to fixed labels in groups: 1; 2 or 3; 4 or 6; and 5. Any other
			// value, including null, sets no text on this bind.
			holder.tv_order_status.setText("支付成功");
		} else if ("2".equals(order.goods_status) || "3".equals(order.goods_status)) {
			holder.tv_order_status.setText("已发货");
		} else if ("4".equals(order.goods_status) || "6".equals(order.goods_status)) {
			holder.tv_order_status.setText("已退款");
		} else if ("5".equals(order.goods_status)) {
			holder.tv_order_status.setText("已完成");
		}

		holder.tv_order_payment_time.setText("支付时间：" + order.payment_time);

		// 订单商品
		if ("0001".equals(order.goods_id)) {
			// Only goods_id 0001 and 0002 pick a description and background picture, and other ids
			// set neither.
			holder.tv_order_des.setText("订单商品：LavaSite店铺音乐服务系统");
			holder.iv_order_photo.setBackgroundResource(R.drawable.iv_pay_ls_device);
		} else if ("0002".equals(order.goods_id)) {
			holder.tv_order_des.setText("订单商品：LavaDesktop环境音乐音箱");
			holder.iv_order_photo.setBackgroundResource(R.drawable.iv_pay_ld_device);
		}
		holder.tv_order_amount.setText("数量：" + order.amout);
		// total_fee is shown as stored, with no number formatting.
		String totalFee = order.total_fee;
		
		holder.tv_order_total_fee.setText("订单总额：" + totalFee);

		return convertView;
	}

	private class ViewHolder {
		TextView tv_order_id;

		TextView tv_order_status;

		ImageView iv_order_photo;

		TextView tv_order_payment_time;

		TextView tv_order_des;

		TextView tv_order_amount;

		TextView tv_order_total_fee;
	}
}
