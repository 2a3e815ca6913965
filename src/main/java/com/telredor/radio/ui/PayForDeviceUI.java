/*
 * A checkout screen for buying one of two device types: it shows the item, quantity and total from
 * its arguments, loads the user's saved delivery address, and lets the user edit the address and
 * message in other fragments. Those fragments' results arrive through a broadcast receiver that
 * updates the text fields, and a text watcher on the name, phone and address fields turns the
 * confirm button on or off. Confirming stores the order details in LavaApplication static fields,
 * creates a pre-order on the server, then builds and signs a WeChat PayReq and sends it. The
 * receiver is registered on first view creation and unregistered in onDestroy.
 */
package com.telredor.radio.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanbelia.utils.PublicUtils;
import com.telredor.radio.BaseFragment;
import com.telredor.radio.LavaApplication;
import com.telredor.radio.R;
import com.telredor.radio.bean.PreOrderBean;
import com.telredor.radio.bean.UserAddressBean;
import com.telredor.radio.net.LanbeliaAsyncTask;
import com.telredor.radio.net.LanbeliaNetLib;
import com.tencent.mm.sdk.modelpay.PayReq;

import java.util.LinkedList;
import java.util.List;

import net.sourceforge.simcpux.MD5;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class PayForDeviceUI extends BaseFragment implements View.OnClickListener  {
	/**
	 * Cached across view recreations so the views, listeners, receiver and address fetch are set
	 * up only once per fragment instance.
	 */
	private View rootView;
	private String type;
	private int device_mount;
	private UserAddressBean userAddressBean;
	
	private TextView tv_pay_device_des,tv_pay_device_addition_des,tv_pay_user_name,tv_pay_user_tel,
					tv_user_message,tv_pay_user_address,tv_pay_confirm,tv_pay_device_total_fee;
	
	private ImageView iv_pay_device;
	private RelativeLayout setting_adress_info_rel,setting_adress_info_rel1,setting_message_rel;
	
	private PayReq req;
	private SetMessageAndAdressBroadReceiver setMessageAndAdressBroadReceiver;
	/**
	 * The steps run in a fixed order: views must be found before listeners attach, and the
	 * receiver is registered before initData starts the address fetch that later writes to those
	 * views.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (rootView == null) {
			rootView=inflater.inflate(R.layout.pay_for_device_layout, container, false);
			getActivity().findViewById(R.id.bottom_play).setVisibility(View.GONE);
			initView();
			setListener();
			req	=	new	PayReq();
			setMessageAndAdressBroadReceiver = new SetMessageAndAdressBroadReceiver();
			IntentFilter filter = new IntentFilter();
			filter.addAction("CONFIRM_MESSAGE");
			filter.addAction("CONFIRM_ADDRESS");
			filter.addAction("PAY_FAIL_ACTION");
			getActivity().registerReceiver(setMessageAndAdressBroadReceiver, filter);
			initData();
    } else {
      // A reused root view is still attached to its old container and must be detached before it
      // is returned, or adding it again would fail.
      if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
    }
  }
  return rootView;
	}
	
	public void onStart(){
		super.onStart();
		PublicUtils.hideSoftInputMode(getActivity(),rootView);
	}
	
	private void initView(){
		PublicUtils.hideSoftInputMode(getActivity(),rootView
				);
		iv_pay_device=(ImageView)rootView.findViewById(R.id.iv_pay_device);
		tv_pay_device_des=(TextView)rootView.findViewById(R.id.tv_pay_device_des);
		tv_pay_device_addition_des=(TextView)rootView.findViewById(R.id.tv_pay_device_addition_des);
		tv_pay_user_name=(TextView)rootView.findViewById(R.id.tv_pay_user_name);
		tv_pay_user_tel=(TextView)rootView.findViewById(R.id.tv_pay_user_tel);
		tv_pay_user_address=(TextView)rootView.findViewById(R.id.tv_pay_user_address);
		tv_pay_confirm=(TextView)rootView.findViewById(R.id.tv_pay_confirm);
		tv_user_message=(TextView)rootView.findViewById(R.id.tv_user_message);
		setting_adress_info_rel=(RelativeLayout)rootView.findViewById(R.id.setting_adress_info_rel);
		setting_adress_info_rel1=(RelativeLayout)rootView.findViewById(R.id.setting_adress_info_rel1);
		setting_message_rel=(RelativeLayout)rootView.findViewById(R.id.setting_message_rel);
		tv_pay_device_total_fee=(TextView)rootView.findViewById(R.id.tv_pay_device_total_fee);
	}

	/**
	 * Every field watched by tw must be non-empty after trimming before the confirm button becomes
	 * clickable.
	 */
	private void setListener(){
		setting_adress_info_rel.setOnClickListener(this);
		setting_adress_info_rel1.setOnClickListener(this);
		setting_message_rel.setOnClickListener(this);
		tv_pay_confirm.setOnClickListener(this);
		tv_pay_user_name.addTextChangedListener(tw);
		tv_pay_user_tel.addTextChangedListener(tw);
		tv_pay_user_address.addTextChangedListener(tw);
	}
	
	/**
	 * Type "4" and "5" pick the picture, name and unit price (798 or 799); any other type leaves
	 * those views unchanged but still fetches the address.
	 */
	private void initData(){
		type=getArguments().getString("type");
		device_mount=getArguments().getInt("device_mount");
		if("4".equals(type)){
			iv_pay_device.setImageResource(R.drawable.iv_pay_ls_device);
			tv_pay_device_des.setText("LavaSite店铺音乐服务系统");
			tv_pay_device_addition_des.setText("￥798.00 × 数量"+String.valueOf(device_mount));
			// The total is the count times the unit price with ".00" appended, so 3 units of type
			// "4" show "￥2394.00".
			tv_pay_device_total_fee.setText(  String.valueOf("￥"+device_mount*798)+".00");
			
		}else if("5".equals(type)){
			iv_pay_device.setImageResource(R.drawable.iv_pay_ld_device);
			tv_pay_device_des.setText("LavaDesktop环境音乐音箱");
			tv_pay_device_addition_des.setText("￥799.00 × 数量"+String.valueOf(device_mount));
			// With type "5", 3 units show "￥2397.00".
			tv_pay_device_total_fee.setText("￥"+String.valueOf(device_mount*799)+".00");
			
		}
		new GetUserAdressAyncTask(getActivity()).execute();
	}

	/**
	 * The address and message rows open editor fragments; their results come back only through the
	 * CONFIRM_ADDRESS and CONFIRM_MESSAGE broadcasts handled by the receiver.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case	R.id.setting_adress_info_rel:
		case	R.id.setting_adress_info_rel1:
			BaseFragment newFragment = new GetUserAdressDetailUI();
			Bundle bundle = new Bundle();
			newFragment.setArguments(bundle);
			newFragment.setFragmentInterface(mBaseFragmentIf);
			mBaseFragmentIf.startFragment(newFragment);
		break;
		case	R.id.setting_message_rel:
			BaseFragment messageFragment = new GetUserMessageDetailUI();
			Bundle messageBundle = new Bundle();
			messageBundle.putString("type", type);
			messageBundle.putString("message",tv_user_message.getText().toString().trim());
			messageFragment.setArguments(messageBundle);
			messageFragment.setFragmentInterface(mBaseFragmentIf);
			mBaseFragmentIf.startFragment(messageFragment);
		break;
		case	R.id.tv_pay_confirm:
			// Type "4" maps to goods_id "0001" and type "5" to "0002"; any other type leaves
			// goods_id null.
			String goods_id = null;
			if("4".equals(type)){
				goods_id="0001";
			}else if("5".equals(type)){
				goods_id="0002";
			}
			LavaApplication.goods_id=goods_id;
			LavaApplication.device_mount=String.valueOf(device_mount);
			String message = tv_user_message.getText().toString().trim();
			LavaApplication.message = message;
			// The four task parameters are read back from the static fields in the order goods_id,
			// count, "2", message, which matches the order creatPreOrder takes them in
			// doInBackground.
			new CreatPreOrderAyncTask(getActivity()).execute(LavaApplication.goods_id,
					LavaApplication.device_mount,"2",LavaApplication.message);
		default:
			break;
		}
	}
	
	public void sentWeChatInfo(){

	}
	/**
	 * Hides the left text and the right button, and shows the back arrow and the title.
	 */
	@Override
	public void initTital(RelativeLayout title, RelativeLayout left, ImageView left_back, TextView left_lava,
			Button right, TextView t) {
		left_lava.setVisibility(View.INVISIBLE);
		left_back.setVisibility(View.VISIBLE);
		t.setText("结账");
		t.setVisibility(View.VISIBLE);
		right.setVisibility(View.INVISIBLE);
	}
	
	@Override
	public void hideSoftKeyBoard() {
		PublicUtils.hideSoftInputMode(getActivity(),rootView);
	}
	
	/**
	 * Each action is checked in turn; CONFIRM_ADDRESS swaps the placeholder row for the filled row
	 * before setting any extras present, and those setText calls fire tw, which re-evaluates the
	 * confirm button.
	 */
	private class SetMessageAndAdressBroadReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null && intent.getAction().equals("CONFIRM_MESSAGE")) {
				if(intent.hasExtra("message")){
					String message = intent.getStringExtra("message");
					tv_user_message.setText(message);
				}
			}else if(intent != null && intent.getAction().equals("CONFIRM_ADDRESS")){
				setting_adress_info_rel1.setVisibility(View.GONE);
				setting_adress_info_rel.setVisibility(View.VISIBLE);
				if(intent.hasExtra("address")){
					String message = intent.getStringExtra("address");
					tv_pay_user_address.setText(message);
				}
				if(intent.hasExtra("name")){
					String name = intent.getStringExtra("name");
					tv_pay_user_name.setText(name);
				}
				if(intent.hasExtra("tel")){
					String tel = intent.getStringExtra("tel");
					tv_pay_user_tel.setText(tel);
				}
			}else if(intent != null && intent.getAction().equals("PAY_FAIL_ACTION")){
				// A failed-payment broadcast closes this checkout fragment.
				mBaseFragmentIf.finishFragment(PayForDeviceUI.this);
			}
		}
		
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if(setMessageAndAdressBroadReceiver != null){
			getActivity().unregisterReceiver(setMessageAndAdressBroadReceiver);
		}
	}
	/**
	 * Fetches the saved address, storing it in userAddressBean from the background thread and also
	 * returning it to onPostExecute.
	 */
	private class	GetUserAdressAyncTask extends LanbeliaAsyncTask<String, Long, UserAddressBean>{
		public GetUserAdressAyncTask(Activity context) {
			super(context, null, true, true, true, "加载中...");
		}

		@Override
		protected UserAddressBean doInBackground(String... params) {
			try {
				PayForDeviceUI.this.userAddressBean = LanbeliaNetLib.getInstance(PayForDeviceUI.this.getActivity()).getAddress();
			} catch (Exception e) {
				// errorStr is set before returning null so onPostExecute can show it as the toast.
				errorStr = taskContext.getResources().getString(R.string.exception_general);
				return null;
			}
			return PayForDeviceUI.this.userAddressBean;
		}
		@Override
		protected void onPostExecute(UserAddressBean result) {
			super.onPostExecute(result);
			// A non-null result whose err is not "hapn.ok" changes nothing on screen.
			if(result != null){
				if(result.result.err.equals("hapn.ok")){
					// If any of name, phone, province, city or area is missing, the placeholder
					// row is shown and confirm is disabled, so the user must pick an address
					// first.
					if(result.name == null || result.phone == null || result.province == null 
							|| result.city == null || result.area == null){
						setting_adress_info_rel1.setVisibility(View.VISIBLE);
						setting_adress_info_rel.setVisibility(View.GONE);
						tv_pay_confirm.setClickable(false);
						return;
					}
					setting_adress_info_rel1.setVisibility(View.GONE);
					setting_adress_info_rel.setVisibility(View.VISIBLE);
					tv_pay_user_name.setText(result.name);
					tv_pay_user_tel.setText(result.phone);
					// Province, city and area are joined with no separator on the first line, and
					// the street address goes on the second; these setText calls trigger tw, which
					// can enable confirm.
					tv_pay_user_address.setText(result.province+result.city +
							result.area + "\n" + result.address);
				}
			}else{
				Toast.makeText(taskContext, errorStr, Toast.LENGTH_SHORT).show();
			}
		}
		
	}
	
	/**
	 * Creates the server pre-order, then turns the returned prepay_id and nonce_str into a signed
	 * payment request.
	 */
	private class	CreatPreOrderAyncTask extends LanbeliaAsyncTask<String, Long, PreOrderBean>{
		public CreatPreOrderAyncTask(Activity context) {
			super(context, null, true, true, true, "加载中...");
		}

		@Override
		protected PreOrderBean doInBackground(String... params) {
			PreOrderBean preOrder;
			try {
				preOrder = LanbeliaNetLib.getInstance(PayForDeviceUI.this.getActivity()).creatPreOrder(params[0],params[1],params[2],params[3]);
			} catch (Exception e) {
				errorStr = taskContext.getResources().getString(R.string.exception_general);
				return null;
			}
			return preOrder;
		}
		@Override
		protected void onPostExecute(PreOrderBean result) {
			super.onPostExecute(result);
			if(result != null){
				if(result.result.err.equals("hapn.ok")){
					// The order id is kept globally so code outside this fragment can refer to
					// this order after payment.
					LavaApplication.order_id = result.order_id;
					req.appId= "YOUR_WECHAT_APP_ID";
					req.partnerId= "YOUR_WECHAT_PARTNER_ID";
					req.prepayId= result.prepay_id;
					req.packageValue= "Sign=WXPay";
					req.nonceStr= result.nonce_str;
					req.timeStamp= String.valueOf(genTimeStamp());
					// The pairs are added in ascending order of name, and genAppSign keeps that
					// order because it does not sort.
					List<NameValuePair> signParams = new LinkedList<NameValuePair>();
					signParams.add(new BasicNameValuePair("appid", req.appId));
					signParams.add(new BasicNameValuePair("noncestr", req.nonceStr));
					signParams.add(new BasicNameValuePair("package", req.packageValue));
					signParams.add(new BasicNameValuePair("partnerid", req.partnerId));
					signParams.add(new BasicNameValuePair("prepayid", req.prepayId));
					signParams.add(new BasicNameValuePair("timestamp", req.timeStamp));
					req.sign= genAppSign(signParams);
					// The request is sent through the shared API object in LavaApplication;
					// nothing is done here when err is not "hapn.ok".
					LavaApplication.iwApI.sendReq(req);
				}
			}else{
				Toast.makeText(taskContext, errorStr, Toast.LENGTH_SHORT).show();
			}
		}
		
	}
	
	/**
	 * Whole seconds since the epoch, using integer division, so 5999 ms gives 5.
	 */
	private	long genTimeStamp(){
		return	System.currentTimeMillis()	/	1000;
	}
	
	// Upper-case MD5 over "name=value&" pairs followed by "key=" and the API key
	private	String genAppSign(List<NameValuePair> params)	{
		StringBuilder	sb	=	new	StringBuilder();
			// Each pair adds "name=value&", so the string ends as "...&timestamp=<t>&key=<api
			// key>" before hashing.
			for	(int	i	=	0;	i	<	params.size();	i++)	{
				sb.append(params.get(i).getName());
				sb.append('=');
				sb.append(params.get(i).getValue());
				sb.append('&');
		}
		sb.append("key=");
		sb.append("YOUR_WECHAT_API_KEY");
		// The string's bytes come from the platform default charset, and the resulting hex digest
		// is upper-cased.
		String	appSign	=	MD5.getMessageDigest(sb.toString().getBytes()).toUpperCase();
		return	appSign;
	}
	
	TextWatcher	tw = new TextWatcher(){
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			
		}
		@Override
		public void afterTextChanged(Editable s) {
				String name=tv_pay_user_name.getText().toString().trim();
				String tel=tv_pay_user_tel.getText().toString().trim();
				String district=tv_pay_user_address.getText().toString().trim();
				// Confirm is enabled with the active background only when name, phone and address
				// are all non-empty after trimming; otherwise it gets the inactive background and
				// becomes unclickable.
				if(name!=null&&tel!=null&&district!=null&&!"".equals(name)
						&&!"".equals(tel)&&!"".equals(district)){
					tv_pay_confirm.setBackgroundResource(R.color.button_click1);
					tv_pay_confirm.setClickable(true);
					return;
				}else{
					tv_pay_confirm.setBackgroundResource(R.color.button_not_click1);
					tv_pay_confirm.setClickable(false);
					return;
				}
				
		}	
	};
}
