/*
 * Lets the user edit a prefilled invitation message and post it with an image to Sina Weibo or
 * Tencent Weibo through ShareSDK. The platform comes from the "flag" intent extra, the message
 * starts as the stored user name, a fixed invitation text and the "url" extra, and a TextWatcher
 * keeps a live counter and a 140-character limit. Sharing first posts START to mHandler to show a
 * loading dialog; OneKeyShareCallback then reports cancel, success or failure as CANCEL, SUCCESS
 * or FAIL, which mHandler turns into toasts while closing the dialog.
 */
package com.telredor.radio.register;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.weibo.TencentWeibo;

import com.lanbelia.utils.PublicUtils;
import com.lanbelia.utils.SharedPreferencesUtil;
import com.lanbelia.utils.ToastAlone;
import com.telredor.radio.LavaBaseActivity;
import com.telredor.radio.R;
import com.telredor.radio.net.LoadingDialog_Pic;

import java.util.HashMap;

public class ShareToWeiboActivity extends LavaBaseActivity implements View.OnClickListener {

    private TextView tv_share_number_mount;
    private EditText et_share_to_weibo;
    private TextView tv_submit_share_content;
    private TextView tv_weibo_name;
    private Intent mIntent;
    private String code;
    private String url;
    private int type;
    private SharedPreferencesUtil shPreferencesUtil;
    private LoadingDialog_Pic mDialog;
    String pic_url = "http://static.example/img/logo-512.png";
    private String uname = "";
    private String content = "邀请您加入LavaRadio。注册并输入用户名的邀请码获得10小时的额外试听时长";
    private String songName;
    
    /**
     * Message codes for mHandler; each what value selects one branch in handleMessage.
     */
    private final int CANCEL = 0;
    private final int SUCCESS = 1;
    private final int FAIL = 2;
    private final int START = 3;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_weibo_invitation_code_layout);
        shPreferencesUtil = SharedPreferencesUtil.getInstance(this);
        uname = shPreferencesUtil.getString("user_name");
        mDialog = new LoadingDialog_Pic(this);
        // 获取分享类型
        mIntent = getIntent();
        code = mIntent.getStringExtra("code");
        url = mIntent.getStringExtra("url");
        // 1 selects Sina Weibo and 2 Tencent Weibo in shareToSina; the default 0, like any other
        // value, labels the screen Tencent Weibo, and shareToSina then only shows the loading
        // dialog.
        type = mIntent.getIntExtra("flag", 0);

        initView();
        setListener();
    }

    private void setListener() {
        tv_submit_share_content.setOnClickListener(this);
    }

    private void initView() {
        tv_submit_share_content = (TextView) findViewById(R.id.tv_submit_share_content);

        tv_weibo_name = (TextView) findViewById(R.id.tv_weibo_name);
        if (type == 1) {
            tv_weibo_name.setText("新浪微博");
        } else {
            tv_weibo_name.setText("腾讯微博");
        }
        et_share_to_weibo = (EditText) findViewById(R.id.et_share_to_weibo);
        // The three parts are joined without separators; a missing url extra appends the text
        // "null", as Java string concatenation does.
        et_share_to_weibo.setText(uname+content + url);

        tv_share_number_mount = (TextView) findViewById(R.id.tv_share_number_mount);
        // The first count uses the trimmed text, while onTextChanged later counts s.length()
        // untrimmed, so leading or trailing spaces change the count after the first edit.
        int length = et_share_to_weibo.getText().toString().trim().length();
        tv_share_number_mount.setText(length + "/140");

        // 监听
        et_share_to_weibo.addTextChangedListener(mwatcher);
    }

    private TextWatcher mwatcher = new TextWatcher() {
        // Created on the first overflow and reused afterwards, so repeated overflows show one
        // toast instead of stacking new ones.
        Toast mToast = null;

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            tv_share_number_mount.setText(s.length() + "/140");
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            int nSelStart = et_share_to_weibo.getSelectionStart();
            int nSelEnd = et_share_to_weibo.getSelectionEnd();
            // Example: with 140 characters and the cursor at the end, typing one more gives length
            // 141 and selection 141 to 141, so delete(140, 141) removes the typed character; the
            // delete fires this watcher again, but at 140 nothing more happens.
            final boolean nOverMaxLength = (s.length() > 140); // 信息大于140个字符时
            if (nOverMaxLength) {
                if (mToast == null) {
                    mToast = Toast.makeText(ShareToWeiboActivity.this, "字数已经超过140个字", Toast.LENGTH_SHORT);
                    mToast.setGravity(Gravity.CENTER, 0, 100);
                    mToast.show();
                }
                mToast.show();
                s.delete(nSelStart - 1, nSelEnd);
                // Puts the shortened text back while keeping the cursor and selection state.
                et_share_to_weibo.setTextKeepState(s);
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.tv_submit_share_content:
            // 分享
            shareToSina();
            break;
        }
    }

 
    /**
     * 分享（sharesdk）
     */
    private void shareToSina() {
    	
    	// START goes first so the loading dialog is shown through the handler before the platform
    	// call begins.
    	mHandler.sendEmptyMessage(START);
    	
    	PublicUtils.hideSoftInputMode(this, et_share_to_weibo);
    	
        //在使用分享API之前，需要调用initSDK方法：
        ShareSDK.initSDK(this); 
        if (mIntent != null) 
        {
            if (type == 1) // 新浪微博
            {
                Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
                SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
                // The edited text is shared after trimming, together with the fixed image address
                // in pic_url.
                sp.setText(et_share_to_weibo.getText().toString().trim());
                sp.setImageUrl(pic_url);
                // A new callback per share reports the outcome back through mHandler.
                weibo.setPlatformActionListener(new OneKeyShareCallback());
                weibo.share(sp);
            } else if (type == 2)  // 腾讯微博
            { 
                Platform weibo = ShareSDK.getPlatform(TencentWeibo.NAME);
                weibo.SSOSetting(true);
                TencentWeibo.ShareParams sp = new TencentWeibo.ShareParams();
                sp.setText(et_share_to_weibo.getText().toString().trim());
                sp.setImageUrl(pic_url);
                weibo.setPlatformActionListener(new OneKeyShareCallback());
                weibo.share(sp);
            }
        }
    }
    private class OneKeyShareCallback implements PlatformActionListener
    {
          /**
           * Callbacks only post message codes; toasts and closing the dialog happen in mHandler's
           * handleMessage.
           */
          public void onCancel(cn.sharesdk.framework.Platform platform, int action) {
        	  mHandler.sendEmptyMessage(CANCEL);
          }
          public void onComplete(cn.sharesdk.framework.Platform platform, int action, HashMap<String, Object> res) {
        	  mHandler.sendEmptyMessage(SUCCESS);
          }
          public void onError(cn.sharesdk.framework.Platform platform, int action, Throwable t) {
        	  t.printStackTrace();
        	  mHandler.sendEmptyMessage(FAIL);
          }
    }
    
    /**
     * Built as a field initializer with the no-argument constructor, so it handles messages on the
     * looper of the thread that creates the activity, the main thread.
     */
    private Handler mHandler = new Handler(){
        @Override 
        public void handleMessage(Message msg) { 
            // An exception while showing a toast or closing the dialog is printed and swallowed,
            // so it does not end the app.
            try { 
            switch (msg.what) {
            case CANCEL:
                Toast.makeText(ShareToWeiboActivity.this, "分享取消", Toast.LENGTH_LONG).show();
                if (mDialog != null) {
                    mDialog.close();
                }
				break;
            	case SUCCESS:
            	    if (mDialog != null) {
    					mDialog.close();
    				}
                    ToastAlone.showToast(ShareToWeiboActivity.this, "分享成功", Toast.LENGTH_SHORT);
				break;
            	case FAIL:
            	    ToastAlone.showToast(ShareToWeiboActivity.this, "分享失败", Toast.LENGTH_SHORT);
				    if (mDialog != null) {
    					mDialog.close();
    				}
				break;
            	case START:
						if (mDialog != null) {
							mDialog.setLoadingMessage("分享中....");
							// setCancelable(true) lets back dismiss the dialog even if no callback
							// ever arrives.
							mDialog.setCancelable(true);
							mDialog.show();
						}
				break;
				default:
				break;
            }
            } catch (Exception e)
             {
            	 e.printStackTrace();
            } 
        } 
    };
}
