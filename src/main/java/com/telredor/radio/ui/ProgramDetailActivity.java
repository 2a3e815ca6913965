/*
 * Shows the details of one program, passed as a serialized ProgramBean in the "data" intent extra.
 * onCreate binds the views, wires the clicks and then fills the views from the bean; without a
 * bean the layout stays as inflated. The close button and back key both finish with the same exit
 * animation. A tap on the DJ area finishes with a result for the caller.
 */
package com.telredor.radio.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.imageloader.core.ImageLoader;
import com.torvofen.utils.FileTools;
import com.telredor.radio.LavaBaseActivity;
import com.telredor.radio.R;
import com.telredor.radio.bean.ProgramBean;
import com.telredor.radio.utils.TorvoFenUtil;
import com.telredor.radio.view.CircleImageView;

import java.io.File;

public class ProgramDetailActivity extends LavaBaseActivity implements
		View.OnClickListener {

	private View mGroupView;
	private View djView;
	private CircleImageView mProgramImage;
	private CircleImageView mDjImage;
	private TextView mTitle;
	private TextView mDjName;
	private TextView mCollectNum;
	private TextView mPlayNum;
	private TextView mProgramInfo;
	private ImageView mRoleImage;

	private View mCloseBtn;

	private ProgramBean _programData;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.program_detail);
		findView();
		initData();
	}

	private void findView() {
		mGroupView = findViewById(R.id.program_detail_view);
		djView = findViewById(R.id.program_detail_dj_view);

		mCloseBtn = findViewById(R.id.btn_close);

		mTitle = (TextView) findViewById(R.id.program_title);
		mProgramImage = (CircleImageView) findViewById(R.id.program_pic);
		mDjImage=(CircleImageView)findViewById(R.id.dj_pic);
		mRoleImage=(ImageView)findViewById(R.id.role_pic);
		mDjName=(TextView)findViewById(R.id.dj_name);
		mCollectNum=(TextView)findViewById(R.id.collect_num);
		mPlayNum=(TextView)findViewById(R.id.play_num);
		mProgramInfo=(TextView)findViewById(R.id.program_info);
		// Lets a long program description scroll inside its own TextView.
		mProgramInfo.setMovementMethod(ScrollingMovementMethod.getInstance());
		// Both clicks go to onClick, which tells them apart by view id.
		mCloseBtn.setOnClickListener(this);
		djView.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_close:
			finish();
			// An enter animation of 0 means the screen underneath appears without animation, while
			// this one leaves with anim_window_exchange_out.
			overridePendingTransition(0, R.anim.anim_window_exchange_out);
			break;
		case R.id.program_detail_dj_view:
			// The intent is created even without user data, so a result is delivered in every
			// case.
			Intent intent=new Intent();
			if(_programData!=null && _programData.userBean!=null){
				Bundle data=new Bundle();
				data.putString("uid", _programData.userBean.uid);
				data.putString("user_type", _programData.userBean.user_type);
				data.putString("uname", _programData.userBean.uname);
				intent.putExtras(data);
			}
			// The caller always gets result code 303 (the DJ page). The uid, user_type and uname
			// extras are added only when both the program and its user are known.
			setResult(303, intent);
			finish();
			overridePendingTransition(0, R.anim.anim_window_exchange_out);
			break;
		}
	}

	private void initData() {
		Intent intent = getIntent();
		if (null != intent) {
			// getSerializableExtra gives null when the extra is absent. The value is stored either
			// way so onClick can test it.
			ProgramBean pb=(ProgramBean) intent.getSerializableExtra("data");
			_programData=pb;
			if(pb !=null){
				mTitle.setText(pb.program_name);
				mProgramImage.setDefault(R.drawable.player_default_img);
				mProgramImage.setIsFromPlayer(true);
				// Only the first cover URL is used, with "!large2" appended, so "a/b.jpg" becomes
				// "a/b.jpg!large2". reload runs even without a URL, so the default image set above
				// is shown.
				if (null != pb.cover_pic_uls && pb.cover_pic_uls.length > 0) {
					mProgramImage.setUrl(pb.cover_pic_uls[0] + "!large2");
				}
				mProgramImage.reload();
				
				if (null != pb.userBean) {
					mDjImage.setDefault(R.drawable.player_default_img);
					mDjImage.setIsFromPlayer(true);
					// The DJ avatar follows the same pattern, appending "!medium1" to pic_url.
					if(pb.userBean.pic_url!=null){
						mDjImage.setUrl(pb.userBean.pic_url + "!medium1");
					}
					mDjImage.reload();
					mDjName.setText(pb.userBean.uname);
				}
				TorvoFenUtil.setUserTypeOfImageView(mRoleImage, pb, this,
						23);
				// Concatenation turns each count into a String, so the text overload of setText is
				// used.
				mCollectNum.setText(pb.subscribe_num+"");
				mPlayNum.setText(pb.play_num+"");
				mProgramInfo.setText(pb.program_desc);
				
			}				
		}
	}

	/**
	 * For "x/abc.jpg", geshi is ".jpg" and file_name is "/abc", which gives cacheDir +
	 * "//abc_small.jpg". program_pic must contain a "/", or substring throws; without a "." after
	 * it, geshi is empty.
	 */
	private void setBlurImage(String program_pic) {
		File cacheDir = ImageLoader.getInstance().getDiscCache().getCacheDir();
		if (null == cacheDir || null == program_pic) {
			return;
		}

		int dot = program_pic.lastIndexOf(".");
		int slash = program_pic.lastIndexOf("/");
		// Example: for "a.b/c", dot is 1 and slash is 3. dot becomes 5, so geshi is "" and
		// file_name is "/c".
		if (dot < slash) {
			dot = program_pic.length();
		}
		String geshi = program_pic.substring(dot,
				program_pic.length());
		String file_name = program_pic.substring(slash,
				dot);

		Bitmap bmp = FileTools.readBitmap(cacheDir.getAbsolutePath() + "/"
				+ file_name + "_small" + geshi);
		if (null != bmp) {

		} else {
			// With no cached small bitmap, the blurred bitmap is built from program_pic with the
			// "_small" suffix. Any exception is printed and not rethrown.
			try {
				bmp = TorvoFenUtil.getBlurBitmap(program_pic, "_small",
						getApplicationContext());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Back uses the same exit animation as the close button.
	 */
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(0, R.anim.anim_window_exchange_out);
	}
}
