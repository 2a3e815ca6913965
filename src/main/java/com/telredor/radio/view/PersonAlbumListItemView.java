/*
 * Renders one row of a user's album list: a cover image, the album name, a picture count and an
 * arrow whose visibility follows the row mode. The constructor builds two rotation animations,
 * inflates the row and then calls setData. setData applies the mode and reloads the cover only
 * when its URL differs from the one kept in the image tag. When the row is created with caninput
 * true, pressing Done in the name field sends the new name to the server through an inner async
 * task. On success, that task posts message 100 to the supplied handler and shows a toast. The
 * context is cast to MainActivity.
 */
package com.telredor.radio.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.EditorInfo;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanbelia.utils.PublicUtils;
import com.lanbelia.utils.ToastAlone;
import com.lanbelia.view.LanbeliaImageView;
import com.telredor.radio.R;
import com.telredor.radio.bean.Result;
import com.telredor.radio.bean.UserPAlbumsBean;
import com.telredor.radio.net.LanbeliaAsyncTask;
import com.telredor.radio.net.LanbeliaNetLib;
import com.telredor.radio.ui.MainActivity;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;

/**
 * 个人中心 用户相册列表项样式
 * 
 */
public class PersonAlbumListItemView extends RelativeLayout {
	private static final String TAG = PersonAlbumListItemView.class.getSimpleName();

	private ImageView imageView_arrow;
	private UserPAlbumsBean userPAlbumsBean;
	private TextView album_name;
	private boolean isDel;
	private TextView album_count;
	private LanbeliaImageView album_image;
	private MainActivity mContext;
	private OnPaperCheckListener onPaperCheckListener;
	private OnPaperDelListener onPaperDelListener;
	private String name;
	/**
	 * Read when init wires the name field; changing it later does not alter the field's
	 * focusability or listener.
	 */
	private Boolean caninput = false;
	private Handler handler;
	public static final int CHECKMODE = 1;
	public static final int DELMODE = 2;
	/**
	 * DEFAULT_MODE equals CHECKMODE, so setMode treats 1 as check mode and 2 as delete mode.
	 */
	private final int DEFAULT_MODE = CHECKMODE;
	private int current_mode = CHECKMODE;

	private RotateAnimation mFlipAnimation;
	private RotateAnimation mReverseFlipAnimation;

	public PersonAlbumListItemView(Context context, UserPAlbumsBean userPAlbumsBean, Handler handler, Boolean caninput) {
		super(context);
		mContext = (MainActivity) context;
		this.handler = handler;
		this.userPAlbumsBean = userPAlbumsBean;
		// Quarter turns about the view's centre, 250 ms each, held at their end state by
		// setFillAfter; one turns to -90 degrees and the other turns back to 0.
		mFlipAnimation = new RotateAnimation(0, -90, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		mFlipAnimation.setInterpolator(new LinearInterpolator());
		mFlipAnimation.setDuration(250);
		mFlipAnimation.setFillAfter(true);
		mReverseFlipAnimation = new RotateAnimation(-90, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		mReverseFlipAnimation.setInterpolator(new LinearInterpolator());
		mReverseFlipAnimation.setDuration(250);
		mReverseFlipAnimation.setFillAfter(true);
		// Set before init, because init reads it to decide whether the name field is focusable.
		this.caninput = caninput;
		init();
		setData(userPAlbumsBean, current_mode);

	}

	private void init() {

		// Inflated without a parent, so full-size layout params are set explicitly before the view
		// is added to this layout.
		View view = LayoutInflater.from(mContext).inflate(R.layout.person_album_list_item_layout, null);
		LayoutParams pl = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		view.setLayoutParams(pl);
		album_name = (TextView) view.findViewById(R.id.person_album_name);
		album_count = (TextView) view.findViewById(R.id.personal_album_count_text);
		album_image = (LanbeliaImageView) view.findViewById(R.id.presonal_album_item_img);

		album_name.setFocusable(caninput);
		if (caninput) {
			album_name.setOnEditorActionListener(new TextView.OnEditorActionListener() {
				@Override
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
					if (actionId == EditorInfo.IME_ACTION_DONE) {
						name = album_name.getText().toString();
						// Only the name changes; the album id and description are resent as they
						// are, and the last argument is an empty string.
						new EditAlbumAyncTask(mContext).execute(userPAlbumsBean.palbum_id, name, userPAlbumsBean.palbum_desc, "");
					}
					// Returning false leaves the Done event unconsumed, so the editor's default
					// handling still runs.
					return false;
				}
			});
		}

		imageView_arrow = (ImageView) view.findViewById(R.id.person_album_item__arrow);

		addView(view);
	}

	/**
	 * 设置是哪一种模式，提供给外部调用的方法
	 * 
	 */
	public void setMode(int mode) {
		current_mode = mode;
		// Mode 1 shows the arrow and mode 2 hides it; any other value is stored in current_mode
		// with no visual change.
		switch (current_mode) {
		case DEFAULT_MODE:
			checkMode();
			break;
		case DELMODE:
			delMode();
			break;
		default:
			break;
		}
	}

	public void delMode() {
		isDel = false;
		// INVISIBLE keeps the arrow's space, so the row's layout does not shift.
		imageView_arrow.setVisibility(View.INVISIBLE);
		invalidate();
	}

	public void checkMode() {
		isDel = false;
		imageView_arrow.setVisibility(View.VISIBLE);
		invalidate();
	}

	public void setData(UserPAlbumsBean userPAlbumsBean, int mode) {
		setMode(mode);
		this.userPAlbumsBean = userPAlbumsBean;
		if (userPAlbumsBean != null) {
			// 设置占位图
			album_image.setDefault(R.drawable.default_img);
			// 异步获取图片
			if (album_image.getTag() == null || !((String) album_image.getTag()).equals(userPAlbumsBean.pic_url)) {
				if (!TextUtils.isEmpty(userPAlbumsBean.pic_url) && URLUtil.isHttpUrl(userPAlbumsBean.pic_url)) {
					album_image.setUrl(userPAlbumsBean.pic_url + "!medium1");
					album_image.setTag(userPAlbumsBean.pic_url);
				} else {
					album_image.setUrl("");
					album_image.setTag("");
				}
				album_image.setIsLoad(false);
				album_image.reload(false);
			}

			album_name.setText(userPAlbumsBean.palbum_name);
			// For a pic_num of 12, the count reads "(12张图片)".
			album_count.setText("(" + userPAlbumsBean.pic_num + "张图片)");
		}
	}

	/**
	 * 监听接口
	 * 
	 * @see PersonAlbumListItemView.OnPaperCheckListener
	 * @param onPaperCheckListener
	 */
	public void setOnPaperCheckListener(OnPaperCheckListener onPaperCheckListener) {
		this.onPaperCheckListener = onPaperCheckListener;
	}

	/**
	 * 监听接口
	 * 
	 * @see PersonAlbumListItemView.OnPaperDelListener
	 * @param onPaperDelListener
	 */
	public void setOnPaperDelListener(OnPaperDelListener onPaperDelListener) {
		this.onPaperDelListener = onPaperDelListener;
	}

	public interface OnPaperCheckListener {
		void onPaperCheck(UserPAlbumsBean item);
	}

	public interface OnPaperDelListener {
		void onPaperDel(UserPAlbumsBean item);
	}

	private class EditAlbumAyncTask extends LanbeliaAsyncTask<String, Long, Result> {

		public EditAlbumAyncTask(Activity activity) {
			super(activity, null, true, true, true, "正在编辑");
		}

		@Override
		protected Result doInBackground(String... params) {
			// Any failure leaves result null and puts a localized message in errorStr for
			// onPostExecute.
			Result result = null;
			try {
				result = LanbeliaNetLib.getInstance(mContext).getEditPAlbum(params[0], params[1], params[2], params[3]);
			} catch (IOException e) {
				e.printStackTrace();
				errorStr = taskContext.getResources().getString(R.string.exception_network);
			} catch (TimeoutException e) {
				e.printStackTrace();
				errorStr = taskContext.getResources().getString(R.string.exception_timeout);
			} catch (JSONException e) {
				errorStr = taskContext.getResources().getString(R.string.exception_json);
			} catch (Exception e) {
				errorStr = taskContext.getResources().getString(R.string.exception_general);
			}
			return result;
		}

		@Override
		protected void onPostExecute(Result result) {
			super.onPostExecute(result);
			// On failure, the checks run in order. A logged-out result broadcasts
			// FORCE_USER_LOGINOUT_ACTION and stops; otherwise missing network shows the no-network
			// toast; otherwise errorStr is shown if it is set. A failed result with the network up
			// and no errorStr shows nothing.
			if (result != null && result.getInfoSuccess()) {
				handler.sendEmptyMessage(100);
				ToastAlone.showToast(mContext, "相册编辑成功", Toast.LENGTH_LONG);
				caninput = false;
			} else {
				if (result != null && result.isLoginOut()) {
					taskContext.sendBroadcast(new Intent("FORCE_USER_LOGINOUT_ACTION"));
					return;
				}
				boolean networkAvailable = PublicUtils.isNetworkAvailable(taskContext);
				if (!networkAvailable) {
					ToastAlone.showToast(taskContext, taskContext.getResources().getString(R.string.no_network_error), Toast.LENGTH_SHORT);
					return;
				}
				if (!TextUtils.isEmpty(errorStr)) {
					ToastAlone.showToast(taskContext, errorStr, Toast.LENGTH_SHORT);
				}
			}
		}
	}
}
