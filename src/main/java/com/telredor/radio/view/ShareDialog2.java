/*
 * Presents a share dialog whose six option rows each close the dialog and then hand off to a
 * ShareLogic, plus top and bottom areas that only close it. The constructor sets the content
 * layout, looks up the rows in initView and registers this class as their single click listener in
 * setListener. onClick then dispatches on view id. The ShareLogic arrives later through
 * setShareLogic; until then the option rows just close the dialog.
 */
package com.telredor.radio.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;

import com.telredor.radio.R;
import com.telredor.radio.ui.MainActivity;
import com.telredor.radio.utils.ShareLogic;

public class ShareDialog2 extends Dialog implements View.OnClickListener{
	private final String TAG = "ShareDialog2";
	private LinearLayout sinaBT;
	private LinearLayout pengyouquanBT;
	private LinearLayout weixinBT;
	private LinearLayout tqqBT;
	private LinearLayout emailBT;
	private LinearLayout copyLinkBT;
	private Activity mContext;
	private ShareLogic shareLogic;
	private LinearLayout top_linear;
	private LinearLayout bottom_linear;
	public ShareDialog2(Activity context) {
		super(context, R.style.dialog_normal);
		// Content must be set before initView, since findViewById searches the dialog's content.
		setContentView(R.layout.share_dialog2_layout);
		// Requires a MainActivity; any other Activity makes this cast throw ClassCastException.
		mContext = (MainActivity)context;
		initView();
		setListener();
	}

	private void initView() {
		sinaBT = (LinearLayout) findViewById(R.id.share_dialog2_sina);
		weixinBT = (LinearLayout) findViewById(R.id.share_dialog2_weixin);
		pengyouquanBT = (LinearLayout)findViewById(R.id.share_dialog2_friends);
		tqqBT = (LinearLayout)findViewById(R.id.share_dialog2_tengxun);
		emailBT = (LinearLayout)findViewById(R.id.share_ddiaog2_email);
		copyLinkBT = (LinearLayout)findViewById(R.id.share_dialog2_copy);
		
		top_linear = (LinearLayout)findViewById(R.id.share_dialog2_view_dialog_top_linear);
		bottom_linear = (LinearLayout)findViewById(R.id.share_dialog2_view_dialog_bottom_linear);
	}

	private void setListener() {
		sinaBT.setOnClickListener(this);
		weixinBT.setOnClickListener(this);
		pengyouquanBT.setOnClickListener(this);
		tqqBT.setOnClickListener(this);
		emailBT.setOnClickListener(this);
		copyLinkBT.setOnClickListener(this);
		top_linear.setOnClickListener(this);
		bottom_linear.setOnClickListener(this);
	}
	public void setShareLogic(ShareLogic shareLogic){
		this.shareLogic = shareLogic;
	}
	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		// Every branch dismisses before calling ShareLogic, so the dialog is already closing when
		// the share action starts; the share_dialog2_sina and share_dialog2_tengxun rows both go
		// through share, with different string arguments.
		switch (v.getId()) {
		case R.id.share_dialog2_weixin:
			dismiss();
			if(shareLogic != null){
				shareLogic.showWechat();
			}
			break;
		case R.id.share_dialog2_friends:
			dismiss();
			if(shareLogic != null){
				shareLogic.showWechatMoments();
			}
			break;
		case R.id.share_dialog2_sina:
			dismiss();
			if(shareLogic != null){
				shareLogic.share("1");
			}
			break;
		case R.id.share_dialog2_tengxun:
			dismiss();
			if(shareLogic != null){
				shareLogic.share("2");
			}
			break;
		case R.id.share_ddiaog2_email:
			dismiss();
			if(shareLogic != null){
				shareLogic.sendEmail();
			}
			break;
		case R.id.share_dialog2_copy:
			dismiss();
			if(shareLogic != null){
				shareLogic.copy();
			}
			break;
		case R.id.share_dialog2_view_dialog_top_linear:
			dismiss();
			break;
		case R.id.share_dialog2_view_dialog_bottom_linear:
			dismiss();
			break;

		default:
			break;
		}
	}
}
