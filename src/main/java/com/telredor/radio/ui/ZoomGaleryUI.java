/*
 * Shows one album's photos in a full-screen, swipeable zoom gallery, starting at a chosen photo.
 * onCreate reads the photo id, album id and size from the Intent and starts a background task that
 * fetches the album's photo list. On success, onPostExecute builds the URL list and the start
 * index, then initData builds the ZoomGallery and shows the header. The "n of total" counter is
 * set once in initData and afterwards updated by the handler. currentPosition is shared by the
 * task, initData and the screen-change listener.
 */
package com.telredor.radio.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.common.imageloader.core.ImageLoader;
import com.lanbelia.utils.PublicUtils;
import com.lanbelia.utils.ToastAlone;
import com.torvofen.gallery.lib.ViewSwitcher;
import com.telredor.radio.R;
import com.telredor.radio.bean.UserPAlbumsPhotoBean;
import com.telredor.radio.bean.UserPAlbumsPhotoListBean;
import com.telredor.radio.net.LanbeliaAsyncTask;
import com.telredor.radio.net.LanbeliaNetLib;
import com.telredor.radio.view.ZoomGallery;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;

/**
 * 图片预览查看
 */
@SuppressLint({ "ResourceAsColor", "ResourceAsColor" })
public class ZoomGaleryUI extends NormalBaseActivity implements View.OnClickListener {
	private LinearLayout layout, layout_center;
	private ZoomGallery gallery;
	private ImageView left_back;
	private TextView left_lava, number_textview;
	private ViewSwitcher view;
	private Button right;
	private List<UserPAlbumsPhotoBean> list;
	private String photo_id, palbum_id;
	private RelativeLayout top_layout;
	private final int DISPLAY_DATA = 300;
	private ArrayList<String> picas_path;
	// Zero-based index of the shown photo; it stays 0 when no listed photo matches photo_id, so
	// the gallery then opens on the first photo.
	private int currentPosition = 0;
	// Written by doInBackground on the worker thread and read again in onPostExecute, which
	// AsyncTask runs only after the background work has finished.
	private UserPAlbumsPhotoListBean userPAlbumsPhotoListBean = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_album_zoom_gallery_layout);
		photo_id = this.getIntent().getStringExtra("photo_id");
		palbum_id = this.getIntent().getStringExtra("palbum_id");
		String size = this.getIntent().getStringExtra("size");

		findView();
		setListener();
		// The three values arrive as params[0], params[1] and params[2] and are passed in that
		// order to getUserPAlbumsPhotos.
		new PersonAlbumDetailUIAyncTask(this).execute(palbum_id, "0", size);

	}

	private void findView() {
		layout = (LinearLayout) findViewById(R.id.zoom_gallery_layout_view);
		layout_center = (LinearLayout) findViewById(R.id.zoom_gallery_info_layout);
		right = (Button) findViewById(R.id.right);
		right.setVisibility(View.INVISIBLE);
		top_layout = (RelativeLayout) findViewById(R.id.head_rl_main);
		left_back = (ImageView) findViewById(R.id.left_back);
		left_lava = (TextView) findViewById(R.id.left_lava);
		number_textview = (TextView) findViewById(R.id.tital);
		left_lava.setVisibility(View.INVISIBLE);
		left_back.setVisibility(View.VISIBLE);
		// The header stays hidden until the photo list has loaded; initData makes it visible.
		top_layout.setVisibility(View.INVISIBLE);
	}

	private void setListener() {
		left_back.setOnClickListener(this);
		layout_center.setOnClickListener(this);
	}

	private void initData() {
		// Runs only after picas_path is filled; the handler passed here is the one that later
		// rewrites the counter.
		gallery = new ZoomGallery(this, picas_path, ImageLoader.getInstance(), handler);
		view = gallery.getLayout();
		layout.addView(view);
		top_layout.setVisibility(View.VISIBLE);
		gallery.goToPic(currentPosition);
		// The counter is one-based: with currentPosition 2 and five photos it reads "3  of  5".
		number_textview.setText((currentPosition + 1) + "  of  " + picas_path.size());
		gallery.setOnScreenChangedListener(new ZoomGallery.OnScreenChangedListener() {

			@Override
			public void onScreenChanged(int screen) {
				// Only records the index; the title text is changed through the handler, not here.
				currentPosition = screen;
			}
		});

	}

	/**
	 * 获取数据
	 */
	private class PersonAlbumDetailUIAyncTask extends LanbeliaAsyncTask<String, Long, UserPAlbumsPhotoListBean> {
		public PersonAlbumDetailUIAyncTask(Activity activity) {
			super(activity, null, true, true, true, "数据加载");
		}

		@Override
		protected UserPAlbumsPhotoListBean doInBackground(String... params) {

			// Every exception is logged and swallowed, so a failed first request returns null,
			// which onPostExecute treats as a failure.
			try {
				userPAlbumsPhotoListBean = LanbeliaNetLib.getInstance(ZoomGaleryUI.this).getUserPAlbumsPhotos(params[0], params[1], params[2]);
			} catch (InterruptedException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (TimeoutException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return userPAlbumsPhotoListBean;
		}

		@Override
		protected void onPostExecute(UserPAlbumsPhotoListBean result) {
			if (result != null && result.result != null && result.result.getInfoSuccess()) {
				{// 获取数据成功
					if (result.userPAlbumsPhoto_list != null) {// 获取相册图片列表

						picas_path = new ArrayList<String>();
						// If several photos share the same photo_id, the last match sets the start
						// index.
						for (int i = 0; i < userPAlbumsPhotoListBean.userPAlbumsPhoto_list.size(); i++) {
							if (photo_id.equals(userPAlbumsPhotoListBean.userPAlbumsPhoto_list.get(i).photo_id)) {
								currentPosition = i;
							}
							picas_path.add(userPAlbumsPhotoListBean.userPAlbumsPhoto_list.get(i).photo_url);
						}
						initData();
					}

				}
			} else if (result != null && result.result != null && result.result.isLoginOut()) {// 重新登录
				// The session has ended: broadcasts the force-logout action for receivers to
				// handle, and no gallery is built.
				Intent intent = new Intent("FORCE_USER_LOGINOUT_ACTION");
				taskContext.sendBroadcast(intent);
			} else {/* 没有数据，或者请求失败 */
				// When offline, the no-network toast is shown instead of errorStr; online with an
				// empty errorStr, no message appears.
				boolean isnetWorkAvializable = PublicUtils.isNetworkAvailable(taskContext);
				if (!isnetWorkAvializable) {
					ToastAlone.showToast(taskContext, taskContext.getResources().getString(R.string.no_network_error), Toast.LENGTH_SHORT);
				} else {
					if (!TextUtils.isEmpty(errorStr)) {
						ToastAlone.showToast(taskContext, errorStr, Toast.LENGTH_SHORT);
					}
				}
			}
			super.onPostExecute(result);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_back:
			finish();
			break;
		default:
			break;
		}

	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// arg1 holds a zero-based position, so arg1 0 with four photos shows "1  of  4".
			number_textview.setText((msg.arg1 + 1) + "  of  " + picas_path.size());
		}
	};

	@Override
	public void onDestroy() {
		super.onDestroy();
		// gallery is still null when the load failed or the screen closed before data arrived,
		// leaving nothing to recycle.
		if (gallery != null) {
			gallery.recycleAll();
			layout.removeAllViews();
		}
	}
}
