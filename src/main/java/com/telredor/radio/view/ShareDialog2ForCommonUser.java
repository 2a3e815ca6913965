/*
 * Presents a share dialog for users without an authority flag, offering three share rows, a
 * purchase link and a close icon. Its description and purchase texts depend on the stored
 * UNLINE_AUTHORITY_TAG, and its background comes from the application-wide bitmap
 * LavaApplication.bmp. onClick dispatches by view id: share rows close the dialog and call the
 * ShareLogic given through setShareLogic. The purchase link starts login or purchase through the
 * MainActivity that owns the dialog, and the close icon clears the stored authority flags.
 */
package com.telredor.radio.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbelia.utils.SharedPreferencesUtil;
import com.telredor.radio.LavaApplication;
import com.telredor.radio.R;
import com.telredor.radio.ui.MainActivity;
import com.telredor.radio.utils.ShareLogic;

public class ShareDialog2ForCommonUser extends Dialog implements View.OnClickListener{
	private final String TAG = "ShareDialog2ForCommonUser";
	private LinearLayout share_sina_ll;
	private LinearLayout share_dialog_common_user;
	private LinearLayout share_wechat;
	private LinearLayout share_wechat_friend;
	private TextView tv_buy_vip;
	private TextView tv_share_program_des;
	private ImageView iv_dialog_dismiss;
	private Activity mContext;
	private ShareLogic shareLogic;
	private SharedPreferencesUtil sptPreferencesUtil;
	public ShareDialog2ForCommonUser(Activity context) {
		super(context, R.style.dialog_normal);
		setContentView(R.layout.share_dialog2_common_user_layout);
		// Requires a MainActivity, because onClick later calls its startVipPayProductActivity and
		// startLoginModeSelector; the preferences helper must exist before initView reads from it.
		mContext = (MainActivity)context;
		sptPreferencesUtil = SharedPreferencesUtil.getInstance(mContext);
		initView();
		setListener();
	}
	private void initView() {
		share_dialog_common_user = (LinearLayout)findViewById(R.id.share_dialog_common_user);
		share_sina_ll = (LinearLayout)findViewById(R.id.share_sina_ll);
		share_wechat = (LinearLayout)findViewById(R.id.share_wechat);
		share_wechat_friend = (LinearLayout)findViewById(R.id.share_wechat_friend);
		tv_buy_vip = (TextView)findViewById(R.id.tv_buy_vip);
		iv_dialog_dismiss = (ImageView)findViewById(R.id.iv_dialog_dismiss);
		tv_share_program_des = (TextView)findViewById(R.id.tv_share_program_des);
		
		// True selects the unline description and button text; false or a missing value selects
		// the vip ones.
		boolean flagVip = sptPreferencesUtil.getBoolean("UNLINE_AUTHORITY_TAG", false);
		if (flagVip) {
			tv_share_program_des.setText(R.string.share_program_des_unline);
			tv_buy_vip.setText(R.string.buy_vip_unline);
		} else {
			tv_share_program_des.setText(R.string.share_program_des_vip);
			tv_buy_vip.setText(R.string.buy_vip_vip);
		}
		share_dialog_common_user.setBackground(new BitmapDrawable(LavaApplication.bmp));
	}
	private void setListener() {
		share_sina_ll.setOnClickListener(this);
		share_wechat.setOnClickListener(this);
		share_wechat_friend.setOnClickListener(this);
		tv_buy_vip.setOnClickListener(this);
		iv_dialog_dismiss.setOnClickListener(this);
	}
	public void setShareLogic(ShareLogic shareLogic){
		this.shareLogic = shareLogic;
	}
	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.share_wechat:
			dismiss();
			if(shareLogic != null){
				shareLogic.showWechat();
			}
			break;
		case R.id.share_wechat_friend:
			dismiss();
			if(shareLogic != null){
				shareLogic.showWechatMoments();
			}
			break;
		case R.id.share_sina_ll:
			dismiss();
			if(shareLogic != null){
				shareLogic.share("1");
			}
			break;
		case R.id.tv_buy_vip:
			dismiss();
			if(shareLogic != null){
				// The login check runs only when a ShareLogic is set; with none, the case falls
				// straight through to the flag reset without starting login or purchase.
				boolean isUserLogin = sptPreferencesUtil.getBoolean("is_user_login", false);
				if (isUserLogin) {
					Intent intent = ((MainActivity)mContext).startVipPayProductActivity();
					// The purchase result returns to MainActivity's onActivityResult under request
					// code 203.
					mContext.startActivityForResult(intent, 203);
				} else {
					((MainActivity) mContext).startLoginModeSelector();
					// This break skips the flag reset below, so a user sent to login keeps both
					// authority flags.
					break;
				}
			}
			// falls through: reset the authority flags after starting the purchase
		case R.id.iv_dialog_dismiss:
			sptPreferencesUtil.setBoolean("UNLINE_AUTHORITY_TAG", false);
			sptPreferencesUtil.setBoolean("VIP_AUTHORITY_TAG", false);
			LavaApplication.UNLINE_LONG_CLICK = false;
			dismiss();
			break;

		default:
			break;
		}
	}
}
