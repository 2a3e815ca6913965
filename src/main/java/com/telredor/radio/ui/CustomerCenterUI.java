/*
 * Shows and edits one user's profile: nickname, birthday, sex, avatar, email login and
 * Sina/Tencent/WeChat bindings. onCreateView inflates the layout once, wires the views and starts
 * a PerInfoAsyntask in mode "1"; its onPostExecute posts to mHandler, which calls fillData to
 * populate the views and snapshot the loaded values. Editing reveals the title bar's save button,
 * which submits through mode "2", and unbinding a platform goes through mode "3". The avatar path
 * runs camera or album, then system crop, then a saved file, then a multipart upload and a mode
 * "5" refresh. The bind labels double as state, because the text "点击绑定" marks a platform as
 * unbound, and a broadcast receiver registered in onCreateView and removed in onDestroy updates
 * those labels and the email from other screens.
 */
package com.telredor.radio.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.weibo.TencentWeibo;
import cn.sharesdk.wechat.friends.Wechat;

import com.lanbelia.utils.SharedPreferencesUtil;
import com.torvofen.utils.TextUtil;
import com.torvofen.utils.ToastAlone;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.telredor.radio.BaseFragment;
import com.telredor.radio.R;
import com.telredor.radio.bean.HomePageInfoBean;
import com.telredor.radio.bean.StateBean;
import com.telredor.radio.bean.UserInformationBean;
import com.telredor.radio.net.LanbeliaAsyncTask;
import com.telredor.radio.net.LanbeliaNetLib;
import com.telredor.radio.net.LoadingDialog_Pic;
import com.telredor.radio.register.CheckPassword;
import com.telredor.radio.register.ThirdBindEmail;
import com.telredor.radio.register.UpdateUserPassword;
import com.telredor.radio.register.Utils;
import com.telredor.radio.utils.TorvoFenUtil;
import com.telredor.radio.utils.ThirdAccountLogic;
import com.telredor.radio.utils.UtilImageView;
import com.telredor.radio.view.CircleImageView;
import com.telredor.radio.view.SelectPicPopupWindow;
import com.telredor.radio.view.SelectPicPopupWindow1;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.http.Header;

/**
 * The fragment is its own click listener; onClick dispatches on the clicked view's id for every
 * control registered in setOnClickListener and for the title bar's right button.
 */
public class CustomerCenterUI extends BaseFragment implements View.OnClickListener
{
	private View rootView;
	private View.OnClickListener itemsOnClick;
	private CircleImageView ivHead;
	private SelectPicPopupWindow menuWindow;

	/**
	 * Set in onActivityResult to the camera's output file under the external storage root, the
	 * same location the camera intent in findView writes to.
	 */
	private File tempFile;
	private String filepath = "/sdcard/myheader";
	private String filepathimg = "";
	private String picname = "newpic";
	/**
	 * Handler created on the main thread, so messages a PerInfoAsyntask posts to it from its
	 * background work run on the UI thread.
	 */
	private TextHandler test;
	private Bitmap bitmap;

	/**
	 * Request codes for startActivityForResult; crop passes the literal 2, which must stay equal
	 * to PHOTO_REQUEST_CUT or crop results are not handled.
	 */
	private static final int PHOTO_REQUEST_CAMERA = 1;
	private static final int PHOTO_REQUEST_CUT = 2;
	private static final int PHOTO_REQUEST_ALBUM = 3;

	private Uri uri;

	// 个人信息内容编辑项
	private RelativeLayout user_birthday_date_rel;
	private TextView user_birthday_date;
	private EditText user_nickname;

	/** 请求失败的消息信息 */
	protected String errorStr;
	
	protected String mResetResult;
	/**
	 * Message codes posted to mHandler; INFO_GET_SUCCESS is sent by mode 1 of PerInfoAsyntask when
	 * the server answers "hapn.ok".
	 */
	private final int INFO_PRE_GET = 0;
	private final int INFO_GET_FAILURE = 1;
	private final int INFO_GET_SUCCESS = 2;
	private final int SUCCESS = 4;
	
	private final int FAILED = 5;
	protected SharedPreferencesUtil sptPreferencesUtil;
	
	// 等待视图
	private LoadingDialog_Pic mDialog;
	
	// 解绑 第三方
	private TextView user_login_sina_user_name;
	private TextView user_login_tenxun_user_name;
	private TextView user_login_weixin_user_name;
	/**
	 * Profile owner id, first read from preferences in initData, then replaced in initTital and
	 * again by each PerInfoAsyntask from its first parameter.
	 */
	private String user_id = "";

	private RelativeLayout user_password_rel;
	private RelativeLayout user_login_sina_rel;
	private RelativeLayout user_login_tenxun_rel;
	private RelativeLayout user_login_weixin_rel;

	private RelativeLayout user_sex_rel;
	private TextView user_sex;
	private SelectPicPopupWindow1 menuWindow1;
	private View.OnClickListener itemsOnClick2;
	
	private RelativeLayout user_email_rel;
	private TextView user_login_email_name;
	
	private TextView user_login_password_state;
	private ImageView user_login_password_name;
	
	private String route;
	
	private AlertDialog ad;

	/**
	 * Snapshots of nickname, birthday and sex as loaded by fillData; submitPerInfo compares the
	 * current texts with them to detect that nothing changed.
	 */
	private String userNameTemp;
	private String birthdayDateTemp;
	private String sexTemp;
	
	private RelativeLayout user_nickname_rel;
	
	// 此页面的请求实体
	private HomePageInfoBean homePageInfoBean;
	private UserInformationBean userInformationBean;
	private StateBean stateBean;
	/**
	 * Record whether the last avatar source chosen was the camera (flag1) or the album (flag2);
	 * each choice sets one true and the other false.
	 */
	private boolean flag1 = false;
	private boolean flag2 = false;
	private String birthday;
	private ThirdAccountLogic thirdAccountLogic;
	
	// 接受第一次绑定 成功的广播
	private MyProgramBroadReceiver  receiver;
	
	/**
	 * The view is built only once per fragment instance; later calls return the same tree after
	 * detaching it from its old parent, since a View with a parent cannot be added to a new
	 * container.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		if ( rootView == null )
		{
			rootView = inflater.inflate(R.layout.ui_customer_center, container, false);
			// findView must run before setOnClickListener because the listeners attach to the
			// fields it fills, and it also creates the popup listeners used later.
			findView();
			test = new TextHandler();
			setOnClickListener();
			initData();
			
			
			// Registering only on first inflation keeps one registration per instance, matched by
			// the single unregister in onDestroy.
			IntentFilter filter = new IntentFilter();
			filter.addAction("THIRD_BIND_EMAIL");
			filter.addAction("UPDATE_EMAIL");
			receiver = new MyProgramBroadReceiver();
			getActivity().registerReceiver(receiver, filter);
			thirdAccountLogic = new ThirdAccountLogic(getActivity());
		} else
		{
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if ( parent != null )
			{
				parent.removeView(rootView);
			}
		}
		return rootView;
	}

	
	// 获取个人信息
	private void initData()
	{
		// Loads the stored user id, prepares the loading dialog, builds filepathimg as
		// "/sdcard/myheader/newpic.jpg" and starts the mode 1 profile fetch.
		sptPreferencesUtil = SharedPreferencesUtil.getInstance(getActivity());
		user_id = sptPreferencesUtil.getString("user_id");
		
		
		mDialog = new LoadingDialog_Pic(getActivity());
		
		filepathimg = filepath + "/" + picname + ".jpg";
		new File(filepathimg);
		
		new PerInfoAsyntask(getActivity()).execute(user_id,"1");
	}

	private void setOnClickListener()
	{
		ivHead.setOnClickListener(this);
		user_birthday_date_rel.setOnClickListener(this);
		user_password_rel.setOnClickListener(this);
		user_login_sina_rel.setOnClickListener(this);
		user_login_tenxun_rel.setOnClickListener(this);
		user_login_weixin_rel.setOnClickListener(this);
		user_sex_rel.setOnClickListener(this);
		user_email_rel.setOnClickListener(this);
		user_nickname.setOnClickListener(this);
	}

	/**
	 * Shows the lava icon when opened from "LeftMenuUI" and the back arrow otherwise. It reads
	 * sptPreferencesUtil, so it needs initData to have run first.
	 */
	@Override
	public void initTital(RelativeLayout title, RelativeLayout left, ImageView left_back, TextView left_lava, Button right, TextView titalTV)
	{
		if ( getArguments() != null && getArguments().getString("from_page").equals("LeftMenuUI") )
		{
			left_lava.setVisibility(View.VISIBLE);
			left_back.setVisibility(View.INVISIBLE);
		} else
		{
			left_lava.setVisibility(View.INVISIBLE);
			left_back.setVisibility(View.VISIBLE);
		}
		// The title is "个人资料" when the argument user id matches the stored one, else the passed
		// user_name; the right button stays hidden until setRightButtonState shows it.
		user_id = getArguments().getString("user_id");
		if ( user_id.equals(sptPreferencesUtil.getString("user_id")) )
		{
			titalTV.setText("个人资料");
		} else
		{
			titalTV.setText(getArguments().getString("user_name"));
		}
		titalTV.setVisibility(View.VISIBLE);
		right.setVisibility(View.INVISIBLE);

		right.setOnClickListener(this);
	}

	/**
	 * The email text is read first because a non-empty email means the account can log in without
	 * any third-party binding, which changes what the bind rows and the password row do.
	 */
	@Override
	public void onClick(View view)
	{
		String email = user_login_email_name.getText().toString().trim();
		switch ( view.getId() )
		{
		case R.id.right:
			submitPerInfo();
			break;

		case R.id.ivHead:
			ShowPickDialog1(itemsOnClick, "拍照", "相册");
			break;

		// With an email, tapping goes to CheckPassword with that email as an extra; without one,
		// it opens ThirdBindEmail to bind an email.
		case R.id.user_email_rel:
			if ( !TextUtil.isEmpty(email) )
			{
				Intent intent = new Intent(getActivity(), CheckPassword.class);
				intent.putExtra("email",user_login_email_name.getText().toString().trim());
				startActivity(intent);
			} else
			{
				// 绑定邮箱
				startActivity(new Intent(getActivity(), ThirdBindEmail.class));
			}
			break;

		// Changing the password is offered only when an email exists; with no email the tap does
		// nothing.
		case R.id.user_password_rel:
			if ( !TextUtil.isEmpty(email) )
			{
				Intent intent = new Intent(getActivity(), UpdateUserPassword.class);
				startActivity(intent);
			}
			break;

		// 只有新浪，微信，腾讯中的一个，若点击解绑，弹出提示框，要求至少绑定一个，或者绑定邮箱！！
		case R.id.user_login_sina_rel:
			// Sina row, third id "1". A label of "点击绑定" means unbound, so the SDK is initialised
			// and ThirdAccountLogic authorises the platform; otherwise mode 3 unbinds it. Without
			// an email, unbinding the last bound platform is refused with the unLogin dialog.
			// Example: no email, Sina bound, Tencent and WeChat both showing "点击绑定" leads to
			// unLogin("1").
			if ( !TextUtil.isEmpty(email) )
			{
				if ( user_login_sina_user_name.getText().toString().trim().equals("点击绑定") )
				{
					ShareSDK.initSDK(getActivity());
					Platform platform = new SinaWeibo(getActivity());
					thirdAccountLogic.setPlatform(platform);
					thirdAccountLogic.authorize(platform);
				} else
				{
					new PerInfoAsyntask(getActivity())
							.execute(user_id, "3", "1");
				}
			} else
			{
				if ( user_login_sina_user_name.getText().toString().trim().equals("点击绑定") )
				{
					ShareSDK.initSDK(getActivity());
					Platform platform = new SinaWeibo(getActivity());
					thirdAccountLogic.setPlatform(platform);
					thirdAccountLogic.authorize(platform);
				} else
				{
					// 至少绑定一个第三方
					if ( (user_login_tenxun_user_name.getText().toString()
							.trim().equals("点击绑定"))
							&& (user_login_weixin_user_name.getText()
									.toString().trim().equals("点击绑定")) )
					{
						unLogin("1");
					}else 
					{
						new PerInfoAsyntask(getActivity())
						.execute(user_id, "3", "1");
					}
				}
			}
			break;

		// Tencent row, third id "2", following the same rules as the Sina row with the Sina and
		// WeChat labels as the other two.
		case R.id.user_login_tenxun_rel:
			if ( !TextUtil.isEmpty(email) )
			{
				if ( user_login_tenxun_user_name.getText().toString().trim().equals("点击绑定") )
				{
					ShareSDK.initSDK(getActivity());
					Platform platform = new TencentWeibo(getActivity());
					thirdAccountLogic.setPlatform(platform);
					thirdAccountLogic.authorize(platform);
				} else
				{
					new PerInfoAsyntask(getActivity())
							.execute(user_id, "3", "2");
				}
			} else
			{
				if ( user_login_tenxun_user_name.getText().toString().trim().equals("点击绑定") )
				{
					ShareSDK.initSDK(getActivity());
					Platform platform = new TencentWeibo(getActivity());
					thirdAccountLogic.setPlatform(platform);
					thirdAccountLogic.authorize(platform);
				} else
				{
					// 至少绑定一个第三方
					if ( (user_login_sina_user_name.getText().toString().trim()
							.equals("点击绑定"))
							&& (user_login_weixin_user_name.getText()
									.toString().trim().equals("点击绑定")) )
					{
						unLogin("2");
					} else 
					{
						new PerInfoAsyntask(getActivity())
						.execute(user_id, "3", "2");
					}
				}
			}

			break;
		// WeChat row, third id "3", following the same rules with the Sina and Tencent labels as
		// the other two.
		case R.id.user_login_weixin_rel:
			if ( !TextUtil.isEmpty(email) )
			{
				if ( user_login_weixin_user_name.getText().toString().trim().equals("点击绑定") )
				{
					ShareSDK.initSDK(getActivity());
					Platform platform = new Wechat(getActivity());
					thirdAccountLogic.setPlatform(platform);
					thirdAccountLogic.authorize(platform);
				} else
				{
					new PerInfoAsyntask(getActivity())
							.execute(user_id, "3", "3");
				}
			} else
			{
				if ( user_login_weixin_user_name.getText().toString().trim().equals("点击绑定") )
				{
					ShareSDK.initSDK(getActivity());
					Platform platform = new Wechat(getActivity());
					thirdAccountLogic.setPlatform(platform);
					thirdAccountLogic.authorize(platform);
				} else
				{
					// 至少绑定一个第三方
					if ( (user_login_sina_user_name.getText().toString().trim()
							.equals("点击绑定"))
							&& (user_login_tenxun_user_name.getText().toString()
									.trim().equals("点击绑定")) )
					{
						unLogin("3");
					} else 
					{
						new PerInfoAsyntask(getActivity())
						.execute(user_id, "3", "3");
					}
				}
			}

			break;

		case R.id.user_nickname:
			setRightButtonState();
			// Reveals the save button and puts the cursor after the trimmed nickname text.
			user_nickname.setSelection(user_nickname.getText().toString().trim().length());
			break;
			
		case R.id.user_sex_rel:
			setRightButtonState();
			ShowPickDialog2(itemsOnClick2, "男", "女", "我不告诉你");
			break;
		case R.id.user_birthday_date_rel:
			setRightButtonState();
			// 弹出日期选择框！！
			final DatePickerDialog datePicker = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener()
				{
					@Override
					public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
					{
						String date = year + "年";
						if ( monthOfYear < 9 )
						{
							date = date + "0" + (monthOfYear + 1) + "月";
						} else
						{
							date = date + (monthOfYear + 1) + "月";
						}
						if ( dayOfMonth < 10 )
						{
							date = date + "0" + dayOfMonth + "日";
						} else
						{
							date = date + dayOfMonth + "日";
						}
						user_birthday_date.setText(date);
					}
				}, 2013, 11, 20);
			datePicker.show();
			break;
		default:
			break;
		}
	}
	
	/** 提交完善后的资料 */
	private void submitPerInfo()
	{
		// 文本框中所填入的数据
		String userNickname = user_nickname.getText().toString().trim();	
		String userBirthdayDate = user_birthday_date.getText().toString().trim();
		String sex = user_sex.getText().toString().trim();
		
		// If all three texts equal the snapshots from fillData, it only shows a toast and sends
		// nothing.
		if(userNickname.equals(userNameTemp) && userBirthdayDate.equals(birthdayDateTemp) && sex.equals(sexTemp)){
			// 信息无更改
			ToastAlone.showToast(getActivity(), "信息无更改，更改后保存", Toast.LENGTH_LONG);
			return;
		}
		// An empty birthday blocks submission. Otherwise the snapshots are updated as soon as the
		// request is sent. The birthday must have at least ten characters in the layout onDateSet
		// produces: "1990年03月05日" gives "1990", "03" and "05", so the server receives "19900305".
		if ( userBirthdayDate.length() != 0 )
		{
			userNameTemp = userNickname;
			birthdayDateTemp = userBirthdayDate;
			sexTemp = sex;
			String tempYear = userBirthdayDate.substring(0, 4);
			String tempMonth = userBirthdayDate.substring(5, 7);
			String tempDate = userBirthdayDate.substring(8, 10);
			userBirthdayDate = tempYear + tempMonth + tempDate;
			// Sex codes sent to the server are "1" for 男, "0" for 女 and "2" for any other text,
			// including "我不告诉你".
			if ( "男".equals(sex.trim()) )
			{
				sex = "1";
			} else if ( "女".equals(sex.trim()) )
			{
				sex = "0";
			} else
			{
				sex = "2";
			}
			new PerInfoAsyntask(getActivity()).execute(user_id,"2", userNickname, userBirthdayDate, sex);
		} else
		{
			ToastAlone.showToast(getActivity(), "请选择生日", Toast.LENGTH_LONG);
		}
	}
	
	/**
	 * Shows the right button labelled "保存" only if it is hidden or gone, so repeated edits leave
	 * it unchanged.
	 */
	private void setRightButtonState()
	{
		int state = rightButton.getVisibility();
		if ( state == View.INVISIBLE || state == View.GONE )
		{
			rightButton.setVisibility(View.VISIBLE);
			rightButton.setText("保存");
		}
	}
	
	
	// 头像
	private void ShowPickDialog1(View.OnClickListener item, String name1, String name2)
	{
		// Both pickers anchor on the activity's user_sex_rel view and appear centred at the bottom
		// of the screen.
		menuWindow = new SelectPicPopupWindow(getActivity(), item, name1, name2);
		// 显示窗口
		menuWindow.showAtLocation((View) getActivity().findViewById(R.id.user_sex_rel), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); // 设置layout在PopupWindow中显示的位置
	}
	
	// 性别
	private void ShowPickDialog2(View.OnClickListener item, String name1, String name2, String name3)
	{
		menuWindow1 = new SelectPicPopupWindow1(getActivity(), item, name1, name2, name3);
		// 显示窗口
		menuWindow1.showAtLocation((View) getActivity().findViewById(R.id.user_sex_rel), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); // 设置layout在PopupWindow中显示的位置
	}
	
	/** 为控件注册findview */
	private void findView()
	{
		// Avatar choice popup. The camera writes its photo to "<external storage>/newpic.jpg", the
		// same path onActivityResult and saveMyBitmap use, so these names must stay in step.
		itemsOnClick = new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					menuWindow.dismiss();
					switch ( v.getId() )
					{
					case R.id.tv_name1:
						Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
						// 根据文件地址创建文件
						File file = new File(Environment.getExternalStorageDirectory(), picname + ".jpg");
						// 设置系统相机拍摄照片完成后图片文件的存放地址
						intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
						startActivityForResult(intent, PHOTO_REQUEST_CAMERA);
						flag1 = true;
						flag2 = false;
						break;
					case R.id.tv_name2:
						Intent intent1 = new Intent(Intent.ACTION_PICK);
						intent1.setType("image/*");
						startActivityForResult(intent1, PHOTO_REQUEST_ALBUM);
						flag1 = false;
						flag2 = true;
						break;
					default:
						break;
					}
				}

			};
		// Sex choice popup. It reuses the tv_name ids of the avatar popup with a third option, and
		// any other id falls back to "我不告诉你".
		itemsOnClick2 = new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					menuWindow1.dismiss();
					switch ( v.getId() )
					{
					case R.id.tv_name1:
						user_sex.setText("男");
						break;
					case R.id.tv_name2:
						user_sex.setText("女");
						break;
					case R.id.tv_name3:
						user_sex.setText("我不告诉你");
						break;
					default:
						user_sex.setText("我不告诉你");
						break;
					}
				}

			};
		
		ivHead = (CircleImageView) rootView.findViewById(R.id.ivHead);

		user_birthday_date_rel = (RelativeLayout) rootView.findViewById(R.id.user_birthday_date_rel);
		user_birthday_date = (TextView) rootView.findViewById(R.id.user_birthday_date);
		
		user_nickname_rel = (RelativeLayout) rootView
				.findViewById(R.id.user_nickname_rel);
		user_nickname = (EditText) rootView.findViewById(R.id.user_nickname);
		user_login_email_name = (TextView) rootView.findViewById(R.id.user_login_email_name);
		user_login_sina_user_name = (TextView) rootView.findViewById(R.id.user_login_sina_user_name);
		user_login_tenxun_user_name = (TextView) rootView.findViewById(R.id.user_login_tenxun_user_name);
		user_login_weixin_user_name = (TextView) rootView.findViewById(R.id.user_login_weixin_user_name);
		
		user_password_rel = (RelativeLayout) rootView.findViewById(R.id.user_password_rel);
		user_login_sina_rel = (RelativeLayout) rootView
				.findViewById(R.id.user_login_sina_rel);
		user_login_tenxun_rel = (RelativeLayout) rootView
				.findViewById(R.id.user_login_tenxun_rel);
		user_login_weixin_rel = (RelativeLayout) rootView
				.findViewById(R.id.user_login_weixin_rel);
		
		user_sex_rel = (RelativeLayout) rootView.findViewById(R.id.user_sex_rel);
		user_sex = (TextView) rootView.findViewById(R.id.user_sex);
		
		user_email_rel = (RelativeLayout) rootView
				.findViewById(R.id.user_email_rel);
		
		user_login_password_state = (TextView) rootView.findViewById(R.id.user_login_password_state);
		user_login_password_name = (ImageView) rootView.findViewById(R.id.user_login_password_name);
	}


	@Override
	public void hideSoftKeyBoard()
	{
	}


	/**
	 * Camera (1) and album (3) results both go through crop, whose result (2) carries the cropped
	 * bitmap in the "data" extra because crop asks for return-data. That bitmap is shown rounded,
	 * written to newpic.jpg by saveMyBitmap and then uploaded from that same path. Only the camera
	 * branch checks RESULT_OK and mounted storage; the other two check only that data is non-null.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		switch ( requestCode )
		{
		case PHOTO_REQUEST_CAMERA:
			if ( resultCode == Activity.RESULT_OK && hasSdcard() )
			{
				tempFile = new File(Environment.getExternalStorageDirectory(), picname + ".jpg");
				crop(Uri.fromFile(tempFile));
			}
			break;
		case PHOTO_REQUEST_CUT:
			if ( data != null )
			{
				Bitmap photo;
				try
				{
					Bundle extras = data.getExtras();
					if ( extras != null )
					{
						photo = extras.getParcelable("data");
						ivHead.setImageBitmap(UtilImageView.toRoundBitmap1(photo));
						saveMyBitmap(photo);
						storeImageToNet(Environment.getExternalStorageDirectory() + "/" + picname + ".jpg");
					}
				} catch (Exception e)
				{
					e.printStackTrace();
				}
			}
			break;

		case PHOTO_REQUEST_ALBUM:
			if ( data != null )
			{
				uri = data.getData();
				crop(uri);

			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/** 上传图片到服务器 */
	private void storeImageToNet(String path)
	{
		// Uploads only when the file exists and is non-empty. The host comes from the
		// "portal.host" system property, with a built-in default, and the multipart form sends
		// luid from preferences, the device model, uid and the file as "myfile".
		File fileimg = new File(path);
		if ( fileimg.exists() )
		{
			if ( fileimg.length() > 0 )
			{
				String fileuploadUrl = System.getProperty("portal.host", "http://www.portal.example") + "/api/user._userPortrait";
				AsyncHttpClient client = new AsyncHttpClient();
				RequestParams params = new RequestParams();
				params.put("luid", SharedPreferencesUtil.getInstance(getActivity()).getString("luid"));
				Build build = null;
				// MODEL is a static field, so reading it through the null local resolves to
				// Build.MODEL without dereferencing the variable.
				params.put("device", build.MODEL);
				params.put("uid", user_id);
				try
				{
					params.put("myfile", fileimg);
				} catch (FileNotFoundException e)
				{
					e.printStackTrace();
				}
				// On success a mode 5 task refreshes the stored user details before the toast; on
				// failure only a short toast appears.
				client.post(fileuploadUrl, params, new AsyncHttpResponseHandler()
					{
						@Override
						public void onSuccess(int statusCode, Header[] headers, byte[] responseBody)
						{
							// 重新获取个人信息
							new PerInfoAsyntask(getActivity()).execute(user_id, "5");
							showToastMessage("头像上传成功",
									getActivity(), Toast.LENGTH_LONG);
						}

						@Override
						public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error)
						{
							showToastMessage("头像上传失败",
									getActivity(), Toast.LENGTH_SHORT);
						}
					});
			}
		}
	}

	/**
	 * Creates one directory level with mkdir if needed, then writes the bitmap PNG-encoded into
	 * "<ImageName>.jpg"; PNG is lossless, so the quality value 100 has no effect. Failures are
	 * only printed.
	 */
	public void storeImageToSDCARD(Bitmap colorImage, String ImageName, String path)
	{
		File file = new File(path);
		if ( !file.exists() )
		{
			file.mkdir();
		}
		File imagefile = new File(file, ImageName + ".jpg");
		try
		{
			imagefile.createNewFile();
			FileOutputStream fos = new FileOutputStream(imagefile);
			colorImage.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.flush();
			fos.close();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Shows a custom dialog from show_unbind_third_dialog_view; the dialog is kept in the ad field
	 * so the cancel button's listener can dismiss it.
	 */
	private void unLogin(String type)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

		View view = View.inflate(getActivity(), R.layout.show_unbind_third_dialog_view, null);
		Button btn_cancel_unbind = (Button) view.findViewById(R.id.btn_cancel_unbind);

		btn_cancel_unbind.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					ad.dismiss();
				}
			});
		ad = builder.create();
		ad.setView(view, 0, 0, 0, 0);
		ad.show();
	}

	
	/**
	 * Stops ShareSDK, then unregisters the receiver once and nulls it so a repeated call cannot
	 * unregister it twice.
	 */
	@Override
	public void onDestroy()
	{
		ShareSDK.stopSDK(getActivity());
		if ( receiver != null )
		{
			getActivity().unregisterReceiver(receiver);
			receiver = null;
		}
		super.onDestroy();
	}


	/**
	 * 功能：系统自带的裁剪功能</br>
	 */
	private void crop(Uri uri)
	{
		// Asks the system crop activity for a 1:1 crop scaled to 250x250 pixels, returned in the
		// result extras rather than written to a file.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// 设置裁剪
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", 250);
		intent.putExtra("outputY", 250);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 2);
	}

	/** 判断sdcard是否被挂载 */
	private boolean hasSdcard()
	{
		// True only when external storage reports MEDIA_MOUNTED.
		if ( Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) )
		{
			return true;
		} else
		{
			return false;
		}
	}

	/*
	 * 按比例压缩图片大小
	 */
	private Bitmap compressImageFromFile(String srcPath)
	{
		// The first decode reads only the bounds, so it returns no pixels. The sample size then
		// shrinks landscape images wider than 480 and portrait images taller than 800. Example:
		// 3264x2448 gives be = (int)(3264/480) = 6, and 1080x1920 gives be = 2. Square images
		// match neither branch and keep be = 1.
		BitmapFactory.Options newOpts = new BitmapFactory.Options();
		newOpts.inJustDecodeBounds = true; // 只读边,不读内容
		Bitmap bitmap = BitmapFactory.decodeFile(srcPath, newOpts);
		newOpts.inJustDecodeBounds = false;
		int w = newOpts.outWidth;
		int h = newOpts.outHeight;
		float hh = 800f;
		float ww = 480f;
		int be = 1;
		if ( w > h && w > ww )
		{
			be = (int) (newOpts.outWidth / ww);
		} else if ( w < h && h > hh )
		{
			be = (int) (newOpts.outHeight / hh);
		}
		if ( be <= 0 )
			be = 1;
		newOpts.inSampleSize = be;// 缩放比例
		newOpts.inPreferredConfig = Bitmap.Config.ARGB_8888;
		newOpts.inPurgeable = true;// 存储可以回收
		newOpts.inInputShareable = true;
		bitmap = BitmapFactory.decodeFile(srcPath, newOpts);
		return bitmap;
	}

	/**
	 * Decodes and downsamples newpic.jpg and rotates it by its EXIF angle before deleting the
	 * file. The EXIF data must be read before the delete, because the new JPEG at quality 90 is
	 * written without orientation tags.
	 */
	public void saveCompressBitmap()
	{
		Bitmap bm = compressImageFromFile(Environment.getExternalStorageDirectory() + "/newpic.jpg");
		Bitmap bm2 = reviewPicRotate(bm, Environment.getExternalStorageDirectory() + "/newpic.jpg");
		File f = new File(Environment.getExternalStorageDirectory(), "newpic.jpg");
		if ( f.exists() )
		{
			f.delete();
		}
		try
		{
			FileOutputStream out = new FileOutputStream(f);
			bm2.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.flush();
			out.close();
		} catch (FileNotFoundException e)
		{
			e.printStackTrace();
		} catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * A zero angle returns the same bitmap; otherwise it builds a filtered copy rotated by 90, 180
	 * or 270 degrees.
	 */
	public static Bitmap reviewPicRotate(Bitmap bitmap, String path)
	{
		int orientation = getPicRotate(path);
		if ( orientation != 0 )
		{
			Matrix m = new Matrix();
			int width = bitmap.getWidth();
			int height = bitmap.getHeight();
			m.setRotate(orientation);
			bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, m, true);
		}
		return bitmap;
	}

	/*
	 * 获取图片属性中旋转的角度
	 */
	public static int getPicRotate(String path)
	{
		// Maps the EXIF orientation to a clockwise angle. A missing tag defaults to normal, and
		// flip or transpose values fall through, so both give 0, as does an IOException.
		int degree = 0;
		try
		{
			ExifInterface exifInterface = new ExifInterface(path);
			int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			switch ( orientation )
			{
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			}
		} catch (IOException ee)
		{
			ee.printStackTrace();
		}
		return degree;
	}

	/**
	 * Same pipeline as saveCompressBitmap, but it reads any given path and always writes the
	 * result to "<external storage>/testpic.jpg", replacing any earlier file.
	 */
	public void saveCompressBitmap2(String path)
	{
		Bitmap bm = compressImageFromFile(path);
		Bitmap bm2 = reviewPicRotate(bm, path);

		File f = new File(Environment.getExternalStorageDirectory(), "testpic.jpg");
		if ( f.exists() )
		{
			f.delete();
		}
		try
		{
			FileOutputStream out = new FileOutputStream(f);
			bm2.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.flush();
			out.close();
		} catch (FileNotFoundException e)
		{
			e.printStackTrace();
		} catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Writes the bitmap as JPEG at quality 100 to newpic.jpg, overwriting it; if the stream cannot
	 * be opened it returns without writing.
	 */
	public void saveMyBitmap(Bitmap mBitmap)
	{
		File f = new File(Environment.getExternalStorageDirectory() + "/newpic.jpg");
		FileOutputStream fOut = null;
		try
		{
			fOut = new FileOutputStream(f);
		} catch (FileNotFoundException e)
		{
			e.printStackTrace();
			return;
		}
		mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
		try
		{
			fOut.flush();
		} catch (IOException e)
		{
			e.printStackTrace();
		}
		try
		{
			fOut.close();
		} catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Message 1 is sent by mode 4 of PerInfoAsyntask; it points ivHead at the profile's purl and
	 * reloads it on the UI thread.
	 */
	private class TextHandler extends Handler
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch ( msg.what )
			{
			case 1:
				ivHead.setIsFromPlayer(true);
				ivHead.setUrl(homePageInfoBean.purl);
				ivHead.reload();
				break;
			}
		}
	}

	/**
	 * INFO_PRE_GET shows the cancellable loading dialog, INFO_GET_FAILURE closes it and toasts
	 * errorStr, and INFO_GET_SUCCESS fills the views from homePageInfoBean.
	 */
	private Handler mHandler = new Handler()
		{
			public void handleMessage(android.os.Message msg)
			{
				switch ( msg.what )
				{
				case INFO_PRE_GET:
					if ( mDialog != null )
					{
						mDialog.setLoadingMessage("数据获取中....");
						mDialog.setCancelable(true);
						mDialog.show();
					}
					break;
				case INFO_GET_FAILURE:
					if ( mDialog != null )
					{
						mDialog.close();
					}
					showToastMessage(errorStr, getActivity());
					break;
				case INFO_GET_SUCCESS:
					fillData();
					break;

				case SUCCESS:
					ToastAlone.showToast(getActivity(), mResetResult,
							Toast.LENGTH_LONG);
					rightButton.setVisibility(View.INVISIBLE);
					
				case FAILED:
					ToastAlone.showToast(getActivity(), mResetResult,
							Toast.LENGTH_LONG);
					break;
				}
			};
		};

	/**
	 * 功能：填充数据</br>
	 */
	private void fillData()
	{
		// Runs after a successful mode 1 load. A non-empty purl starts a mode 4 avatar fetch. With
		// no email, the password row shows the tv_password_state text instead of its icon. Each
		// binding of type "1", "2" or "3" puts its nickname in the matching label and sets the
		// stored bind flag to true; only mode 3 clears those flags. Any exception is printed, and
		// the views filled before it keep their values.
		try
		{
			// 如果purl不为空，则调用获取头像的接口
			if ( !TextUtils.isEmpty(homePageInfoBean.purl) )
			{
				new PerInfoAsyntask(getActivity()).execute(user_id,"4");
			}

			user_login_email_name.setText(homePageInfoBean.email);
			
			if (TextUtils.isEmpty(homePageInfoBean.email)) 
			{
				user_login_password_state.setVisibility(View.VISIBLE);
				user_login_password_state.setText(getText(R.string.tv_password_state));
				user_login_password_name.setVisibility(View.GONE);
			}
			
			/** 第三方不为空 */
			if ( homePageInfoBean.thirdList != null )
			{
				for (int i = 0; i < homePageInfoBean.thirdList.size(); i++)
				{
					String type = homePageInfoBean.thirdList.get(i).third_type;
					String thirdName = homePageInfoBean.thirdList.get(i).nickname;
					if ( type.equals("1") )
					{
						// 新浪
						user_login_sina_user_name.setText(thirdName);
						sptPreferencesUtil.setBoolean("sina_bind_state", true);
					} else if ( type.equals("2") )
					{
						// 腾讯
						user_login_tenxun_user_name.setText(thirdName);
						sptPreferencesUtil.setBoolean("tencent_bind_state", true);
					} else if ( type.equals("3") )
					{
						// 微信
						user_login_weixin_user_name.setText(thirdName);
						sptPreferencesUtil.setBoolean("wx_bind_state", true);
					}
				}
			}
			
			// These snapshots are the baseline submitPerInfo compares against, so they must be set
			// from the same values shown in the views.
			user_nickname.setText(homePageInfoBean.uname);
			userNameTemp = homePageInfoBean.uname;
			user_birthday_date.setText(homePageInfoBean.birthday);
			birthdayDateTemp = homePageInfoBean.birthday;
			user_sex.setText(homePageInfoBean.sex);
			sexTemp = homePageInfoBean.sex;
		} 
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * One task per request, since an AsyncTask runs only once. params[0] is the user id and
	 * params[1] the mode. Mode 2 adds nickname, "yyyyMMdd" birthday and sex code; mode 3 adds the
	 * third-party id. flag becomes true only when the network call did not throw, and
	 * onPostExecute then checks the server's "hapn.ok" result.
	 */
	public class PerInfoAsyntask extends LanbeliaAsyncTask<String, Long, Boolean>
	{
		
		private int state;
		private Boolean flag = false;
		String third_id; 

		public PerInfoAsyntask(Activity activity)
		{
			super(activity, null, true, true, true, "请稍后...");
		}


		@Override
		protected Boolean doInBackground(String... params)
		{
			// 1：获取个人主页信息；2：完善个人资料提交信息；3：解绑第三方；4：获取头像；5：获取用户详细信息
			user_id = params[0];
			// The mode is kept in a field because onPostExecute needs it to choose how to read the
			// result.
			state = Integer.parseInt(params[1]);
			switch (state)
			{
			case 1:
				try
				{
					homePageInfoBean = LanbeliaNetLib
							.getInstance(getActivity())
							.getHomePageInfoBean(user_id);
					
					flag = true;
				} catch (Exception e)
				{
					e.printStackTrace();
					errorStr = taskContext.getResources().getString(
							R.string.exception_general);
				}
				break;
			case 2:
				try
				{
					
					stateBean = LanbeliaNetLib.getInstance(getActivity()).updatePerInfo(user_id, params[2], params[3], params[4]);
					
					flag = true;

				} catch (Exception e)
				{
					e.printStackTrace();
					errorStr = taskContext.getResources().getString(
							R.string.exception_general);
				}
				break;
			case 3:
				try
				{
					third_id = params[2];
					stateBean = LanbeliaNetLib.getInstance(getActivity()).unbindThird(user_id, params[2]);
					
					flag = true;
				} catch (Exception e)
				{
					e.printStackTrace();
					errorStr = taskContext.getResources().getString(
							R.string.exception_general);
				}
				break;
			case 4:
				try
				{
					// Fetches the avatar through Utils.getBitmap, then has TextHandler set
					// ivHead's URL on the UI thread, since views cannot be touched from this
					// background thread.
					Utils.getBitmap(homePageInfoBean.purl);
					test.sendEmptyMessage(1);
					
					flag = true;
				} catch (Exception e)
				{
					e.printStackTrace();
					errorStr = taskContext.getResources().getString(
							R.string.exception_general);
				}
				break;
			case 5:
				try
				{
					userInformationBean = LanbeliaNetLib
							.getInstance(getActivity())
							.getUserDetailInformation(user_id);
					flag = true;
				} catch (Exception e)
				{
					e.printStackTrace();
					errorStr = taskContext.getResources().getString(
							R.string.exception_general);
				}
				break;
			}

			return flag;
		}

		@Override
		protected void onPostExecute(Boolean result)
		{
			super.onPostExecute(result);

			if ( result )
			{

				String err;
				switch (state)
				{
				case 1:
					// Mode 1 fills the views only when err is "hapn.ok"; any other err leaves the
					// screen unchanged with no message.
					err = homePageInfoBean.result.err;
					if ( err.equals("hapn.ok") )
					{
						mHandler.sendEmptyMessage(INFO_GET_SUCCESS);

					}
					break;
				case 2:
					// A save counts as successful only with "hapn.ok" and state "true". It then
					// hides the save button and starts a mode 5 refresh of the stored user
					// details.
					err = stateBean.result.err;
					if ( err.equals("hapn.ok")
							&& stateBean.state.equals("true") )
					{
						rightButton.setVisibility(View.INVISIBLE);
						// 重新获取个人信息
						new PerInfoAsyntask(getActivity())
								.execute(user_id,"5");
						showToastMessage("个人信息修改成功", getActivity());

					} else
					{
						showToastMessage("个人信息修改失败",
								getActivity());
					}
					break;
				case 3:
					err = stateBean.result.err;
					
					if ( err.equals("hapn.ok")
							&& stateBean.state.equals("true") )
					{
						// After a successful unbind, the label returns to "点击绑定" and the stored
						// flag becomes false. If there is also no email and all three flags are
						// false, for example a no-email account whose only binding was Sina, the
						// account info is cleared and the fragment closed.
						if ("1".equals(third_id)) 
						{
							sptPreferencesUtil.setBoolean("sina_bind_state", false);
							user_login_sina_user_name.setText("点击绑定");
						}
						else if ("2".equals(third_id)) 
						{
							user_login_tenxun_user_name.setText("点击绑定");
							sptPreferencesUtil.setBoolean("tencent_bind_state", false);
						}
						else if ("3".equals(third_id)) 
						{
							user_login_weixin_user_name.setText("点击绑定");
							sptPreferencesUtil.setBoolean("wx_bind_state", false);
						}
						
						/** 无邮箱且第三方全部解绑时，清除账号信息并关闭页面 */
						if (TextUtils.isEmpty(user_login_email_name.getText().toString().trim()) && 
								!sptPreferencesUtil.getBoolean("sina_bind_state", false)
								&& !sptPreferencesUtil.getBoolean("tencent_bind_state", false)
								&& !sptPreferencesUtil.getBoolean("wx_bind_state", false)
								) 
						{
							TorvoFenUtil.clearAccountInfo(getActivity(), sptPreferencesUtil);
							
							if (mBaseFragmentIf != null) 
							{
								mBaseFragmentIf.finishFragment(CustomerCenterUI.this);
							}
						}
						showToastMessage("解绑成功",
								getActivity());

					} else
					{
						showToastMessage("解绑失败",
								getActivity());
					}
					break;
				case 5:
					// Mode 5 stores the fetched user with empty extra fields and broadcasts
					// LOGIN_SUCCESS_BROADCAST_ACTION, but only when every level of the response is
					// present and successful.
					if ( userInformationBean != null
							&& userInformationBean.result != null
							&& userInformationBean.result.getInfoSuccess()
							&& userInformationBean.userBean != null )
					{
						TorvoFenUtil.saveUserLoginInfo(sptPreferencesUtil,
								userInformationBean.userBean, "", "");
						getActivity().sendBroadcast(
								new Intent("LOGIN_SUCCESS_BROADCAST_ACTION"));
					}
					break;
				}

			} else
			{
				// For a thrown failure it prefers errorStr, set from exception_general in
				// doInBackground, and otherwise falls back to "请求失败".
				if ( !TextUtils.isEmpty(errorStr) )
				{
					showToastMessage(errorStr, taskContext);
				} else
				{
					showToastMessage("请求失败", taskContext);
				}
			}
		}
	}
	
	/**
	 * THIRD_BIND_EMAIL updates only the label of third_type "1", "2" or "3"; the stored bind flags
	 * are set by fillData on the next load. UPDATE_EMAIL shows the new email and swaps the
	 * password row from its state text to its icon.
	 */
	private class MyProgramBroadReceiver extends BroadcastReceiver 
	{

		@Override
		public void onReceive(Context context, Intent intent)
		{
			if (intent != null && intent.getAction().equals("THIRD_BIND_EMAIL")) 
			{
				String third_type = intent.getStringExtra("third_type");
				String nick_name = intent.getStringExtra("nick_name");
				
				if (third_type.equals("1")) 
				{
					// 新浪
					user_login_sina_user_name.setText(nick_name);
				} 
				else if (third_type.equals("2")) 
				{
					// 腾讯
					user_login_tenxun_user_name.setText(nick_name);
				} 
				else if (third_type.equals("3")) 
				{
					// 微信
					user_login_weixin_user_name.setText(nick_name);
				}
			}
			else if (intent != null && intent.getAction().equals("UPDATE_EMAIL"))
			{
				String email = intent.getStringExtra("email");
				
				user_login_email_name.setText(email);
				user_login_password_state.setVisibility(View.INVISIBLE);
				user_login_password_name.setVisibility(View.VISIBLE);
			}
		}

	}
	
}
