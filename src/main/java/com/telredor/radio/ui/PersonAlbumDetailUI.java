/*
 * Shows the photos of one album in a four-column pull-to-refresh grid, fetched from the network 20
 * at a time by PersonAlbumDetailUIAyncTask. onCreateView posts a delayed DISPLAY_DATA message, and
 * its handler starts the first page-0 load. onPostExecute feeds the adapter and advances the page
 * counters that the pull-down and pull-up listeners read. Tapping a photo either hands its id to
 * an EditProgramUI further back in the stack or opens ZoomGaleryUI. A request-code-4 result is
 * saved as a JPEG in the cache dir, uploaded for a photo id, added to the album, and the album
 * then reloads through DISPLAY_DATA.
 */
package com.telredor.radio.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.imageloader.core.DisplayImageOptions;
import com.common.imageloader.core.ImageLoader;
import com.common.imageloader.core.assist.FailReason;
import com.common.imageloader.core.assist.ImageLoadingListener;
import com.lanbelia.utils.PictureUploadUtil;
import com.lanbelia.utils.PublicUtils;
import com.lanbelia.utils.ToastAlone;
import com.lanbelia.view.LanbeliaImageView;
import com.torvofen.utils.DimensionPixelUtil;
import com.torvofen.view.pullrefreshview.PullToRefreshBase;
import com.torvofen.view.pullrefreshview.PullToRefreshLanbeliaWaterView;
import com.torvofen.view.waterfall.AbsWaterAdapter;
import com.telredor.radio.BaseFragment;
import com.telredor.radio.R;
import com.telredor.radio.bean.Result;
import com.telredor.radio.bean.UserPAlbumsPhotoBean;
import com.telredor.radio.bean.UserPAlbumsPhotoListBean;
import com.telredor.radio.net.LanbeliaAsyncTask;
import com.telredor.radio.net.LanbeliaNetLib;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;

public class PersonAlbumDetailUI extends BaseFragment {
	protected final String TAG = "PersonAlbumDetailUI";
	private Context mContext;
	private View rootView;
	/**
	 * Set from the arguments each time the handler runs. The pull listeners read it but never set
	 * it, so it holds the value from the most recent DISPLAY_DATA message.
	 */
	private String palbum_id;
	private LanbeliaNetLib lanbeliaNetLib;

	private PullToRefreshLanbeliaWaterView lanbeliaWaterView;
	private PersonAlbumDetailViewAdapter adapter;

	private PersonAlbumDetailUIAyncTask personAlbumDetailUIAyncTask;
	/**
	 * Set in onPause when the first load was interrupted; onResume reads it once, clears it and
	 * posts DISPLAY_DATA again.
	 */
	private boolean reloadOnResume = false;
	private UserPAlbumsPhotoListBean userPAlbumsPhotoListBean = null;
	private final int DISPLAY_DATA = 100;
	/**
	 * Counts pages loaded since the last reset and doubles as the page index sent by pull-up. The
	 * background thread resets it to 0 when a page-0 request succeeds, and onPostExecute
	 * increments it. After the first load it is 1, so the next pull-up asks for page "1".
	 */
	private int currentAriticlePage = 0; // 当前照片分页
	/**
	 * Set to total / 20 with integer division. With total 45 it is 2: pull-up requests pages 1 and
	 * 2, then the counter reaches 3 and the "nothing to load" toast shows instead.
	 */
	private int totalAritclePageCount = 0;// 照片总的页数
	/**
	 * The album's total photo count as text, written by the loader and passed on to ZoomGaleryUI.
	 */
	private String size = "";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mContext = getActivity();
		// The inflated view is kept across onCreateView calls, so only the first call builds it
		// and posts the first load. Later calls detach it from its old parent, because a view that
		// still has a parent cannot be added to a new container.
		if (rootView == null) {
			rootView = inflater.inflate(
					R.layout.person_album_detail_view_layout, container, false);
			findView();
			setListener();
			// The 200 ms delay lets the view attach before the first load starts with its progress
			// dialog (isShow true).
			handler.sendEmptyMessageDelayed(DISPLAY_DATA, 200);
		} else {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		}
		return rootView;
	}

	private Bundle bundle;

	@Override
	public void initTital(RelativeLayout title_layout, RelativeLayout left,
			ImageView left_back, TextView left_lava, Button right,
			TextView titalTV) {
		// The edit button gets its text but stays invisible. The title is set only when the
		// arguments carry a "palbum_name".
		bundle = getArguments();
		left_lava.setVisibility(View.INVISIBLE);
		left_back.setVisibility(View.VISIBLE);
		right.setText(R.string.edit);
		right.setVisibility(View.INVISIBLE);
		if (null != bundle && null != bundle.getString("palbum_name")) {
			titalTV.setText(bundle.getString("palbum_name"));
		}
		titalTV.setVisibility(View.VISIBLE);
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Every message re-reads palbum_id from the arguments before acting. The first page
			// request is page "0" with 20 items.
			bundle = getArguments();
			palbum_id = bundle.getString("palbum_id");
			switch (msg.what) {

			case DISPLAY_DATA:
				personAlbumDetailUIAyncTask = new PersonAlbumDetailUIAyncTask(
						getActivity(), true);
				personAlbumDetailUIAyncTask.execute(new String[] { palbum_id,
						"0", "20" });
				break;
			}
		}
	};

	private void findView() {
		lanbeliaWaterView = (PullToRefreshLanbeliaWaterView) rootView
				.findViewById(R.id.person_album_detail_view_gridview);
		adapter = new PersonAlbumDetailViewAdapter(mContext);
		lanbeliaWaterView.getAdapterView().setAdapter(adapter);
	}

	private void setListener() {
		lanbeliaWaterView.getAdapterView().setOnItemClickListener(
				new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {

					}
				});
		// 设置上下拉刷新事件监听
		lanbeliaWaterView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
					@Override
					public void onPullDownToRefresh() {
						// Pull-down asks for page 0 without a dialog. currentAriticlePage drops to
						// 0 only if that request succeeds, which then makes addData clear the old
						// items instead of appending.
						bundle = getArguments();
						personAlbumDetailUIAyncTask = new PersonAlbumDetailUIAyncTask(
								getActivity(), false);
						personAlbumDetailUIAyncTask.execute(new String[] {
								palbum_id, "0", "20" });
					}

					@Override
					public void onPullUpToRefresh() {
						// Another page is requested only while currentAriticlePage <=
						// totalAritclePageCount; the page index sent is the current count of
						// loaded pages.
						if (currentAriticlePage <= totalAritclePageCount) {
							bundle = getArguments();
							personAlbumDetailUIAyncTask = new PersonAlbumDetailUIAyncTask(
									getActivity(), false);
							personAlbumDetailUIAyncTask
									.execute(new String[] { palbum_id,
											currentAriticlePage + "", "20" });
						} else {
							showToastMessage("没有可加载的数据",
									PersonAlbumDetailUI.this.getActivity());
							// No task runs on this path, so the pull indicator has to be closed
							// here or it stays spinning.
							lanbeliaWaterView.onRefreshComplete();
						}

					}
				});

	}

	@Override
	public void onPause() {
		super.onPause();
		// The kept view posts DISPLAY_DATA only once, so a first load still queued or running is
		// dropped here and posted again in onResume.
		reloadOnResume = handler.hasMessages(DISPLAY_DATA)
				|| (currentAriticlePage == 0 && personAlbumDetailUIAyncTask != null
						&& personAlbumDetailUIAyncTask.getStatus() != android.os.AsyncTask.Status.FINISHED);
		// currentAriticlePage only grows after a successful response, so a value of 0 together
		// with an unfinished task marks the first load as still pending. After the flag is
		// computed, the queued message and the running task are dropped and the dialog is closed.
		handler.removeMessages(DISPLAY_DATA);
		if (personAlbumDetailUIAyncTask != null) {
			personAlbumDetailUIAyncTask.closeDialog();
			personAlbumDetailUIAyncTask.cancel(true);
			personAlbumDetailUIAyncTask = null;
		}

		ToastAlone.cancelToast();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (reloadOnResume) {
			reloadOnResume = false;
			handler.sendEmptyMessageDelayed(DISPLAY_DATA, 200);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		// onPause already nulls the field, so a task found here was started after onPause, for
		// example by a pull.
		if (personAlbumDetailUIAyncTask != null) {
			personAlbumDetailUIAyncTask.cancel(true);
			personAlbumDetailUIAyncTask = null;
		}
	}

	private class PersonAlbumDetailUIAyncTask
			extends
			LanbeliaAsyncTask<String, Long, UserPAlbumsPhotoListBean> {

		public PersonAlbumDetailUIAyncTask(Activity activity, boolean isShow) {
			super(activity, null, true, true, isShow, "加载数据");
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected UserPAlbumsPhotoListBean doInBackground(String... params) {
			// Runs on the worker thread and writes fields shared with the UI thread: the result
			// bean, currentAriticlePage and size. A failure leaves the returned bean null and
			// stores a readable message in errorStr for onPostExecute.
			lanbeliaNetLib = LanbeliaNetLib.getInstance(PersonAlbumDetailUI.this
					.getActivity());
			userPAlbumsPhotoListBean = null;
			try {
				if (!isCancelled()) {
					userPAlbumsPhotoListBean = lanbeliaNetLib
							.getUserPAlbumsPhotos(params[0], params[1],
									params[2]);

					if (params[1].equals("0")
							&& null != userPAlbumsPhotoListBean
							&& null != userPAlbumsPhotoListBean.result
							&& userPAlbumsPhotoListBean.result.getInfoSuccess()) {
						// Resetting here, before onPostExecute runs, makes addData replace the
						// list. The reset happens only for a successful page-0 reply, so a failed
						// refresh keeps the old page count.
						currentAriticlePage = 0;
					}
					size = userPAlbumsPhotoListBean.total + "";
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
				errorStr = taskContext.getResources().getString(
						R.string.exception_json);
			} catch (TimeoutException e) {
				e.printStackTrace();
				errorStr = taskContext.getResources().getString(
						R.string.exception_timeout);
			} catch (IOException e) {
				e.printStackTrace();
				errorStr = taskContext.getResources().getString(
						R.string.exception_network);
			} catch (Exception e) {
				e.printStackTrace();
				errorStr = taskContext.getResources().getString(
						R.string.exception_general);
			}
			return userPAlbumsPhotoListBean;
		}

		@Override
		protected void onPostExecute(
				UserPAlbumsPhotoListBean userPAlbumsPhotoListBean) {
			// Three outcomes: success fills the adapter, a logged-out result broadcasts
			// FORCE_USER_LOGINOUT_ACTION, and anything else shows either the no-network message or
			// errorStr.
			super.onPostExecute(userPAlbumsPhotoListBean);
			// 数据更新完成
			lanbeliaWaterView.onRefreshComplete();
			// 成功
			if (null != userPAlbumsPhotoListBean
					&& null != userPAlbumsPhotoListBean.result
					&& userPAlbumsPhotoListBean.result.getInfoSuccess()) {
				// The second argument is true right after a successful page-0 reply, because
				// doInBackground reset the counter to 0.
				adapter.addData(
						userPAlbumsPhotoListBean.userPAlbumsPhoto_list,
						currentAriticlePage == 0);
				if (userPAlbumsPhotoListBean.userPAlbumsPhoto_list != null) {
					// The counters advance only when the reply carries a list. A success without
					// one leaves pull-up asking for the same page again.
					totalAritclePageCount = userPAlbumsPhotoListBean.total / 20;
					currentAriticlePage += 1;
				}

			} else if (null != userPAlbumsPhotoListBean
					&& null != userPAlbumsPhotoListBean.result
					&& userPAlbumsPhotoListBean.result.isLoginOut()) {// 非法用户
				taskContext.sendBroadcast(new Intent(
						"FORCE_USER_LOGINOUT_ACTION"));
			} else {
				// Network availability is checked first, so an offline device gets the generic
				// no-network text rather than the specific exception message.
				boolean b = PublicUtils
						.isNetworkAvailable(taskContext);
				if (!b) {
					showToastMessage(
							taskContext.getResources().getString(
									R.string.no_network_error), taskContext);
				} else {
					if (!TextUtils.isEmpty(errorStr)) {
						showToastMessage(errorStr, taskContext);
					}
				}
			}
		}



	}

	/**
	 * Holds the photos in a LinkedList and lays them out in a 4-column waterfall grid, with each
	 * cell forced to 74x74 dp.
	 */
	private class PersonAlbumDetailViewAdapter extends AbsWaterAdapter {
		private Context context;
		private LinkedList<UserPAlbumsPhotoBean> list = null;
		private DisplayImageOptions options;

		public PersonAlbumDetailViewAdapter(Context context) {
			this.context = context;
			options = new DisplayImageOptions.Builder().cacheOnDisc().build();
		}

		/**
		 * Replaces the whole contents. Null or empty input leaves an empty list and still
		 * refreshes the grid.
		 */
		public void setData(List<UserPAlbumsPhotoBean> eitorialRecordingBeans) {
			if (list == null) {
				list = new LinkedList<UserPAlbumsPhotoBean>();
			} else {
				list.clear();
			}
			if (eitorialRecordingBeans != null && eitorialRecordingBeans.size() > 0) {
				list.addAll(eitorialRecordingBeans);

			}

			notifyDataSetChanged();
		}

		/**
		 * Appends the items, or replaces the contents when hasToClear is true. The grid is
		 * notified after each item and once more at the end, so a null or empty page still
		 * refreshes it.
		 */
		public void addData(List<UserPAlbumsPhotoBean> eitorialRecordingBeans,
				boolean hasToClear) {
			if (list == null) {
				list = new LinkedList<UserPAlbumsPhotoBean>();
			}
			if (hasToClear) {
				list.clear();
			}
			if (eitorialRecordingBeans != null && eitorialRecordingBeans.size() > 0) {
				for (UserPAlbumsPhotoBean eitorialRecordingBean : eitorialRecordingBeans) {
					list.add(eitorialRecordingBean);

					notifyDataSetChanged();
				}

			}
			notifyDataSetChanged();
		}

		/**
		 * Removes end - start + 1 items from the tail, not the items at those positions. For
		 * example, start 2 and end 4 drop the last three items, and only when end is below the
		 * current size.
		 */
		public void removeData(int start, int end) {
			if (list != null && list.size() > 0 && start >= 0
					&& end < list.size()) {
				for (int i = start; i <= end; i++) {
					list.removeLast();
				}
			}
		}

		@Override
		public int getCount() {
			return list == null ? 0 : list.size();
		}

		@Override
		public UserPAlbumsPhotoBean getItem(int position) {
			// A position of -1 yields null instead of an index exception.
			return (list == null || position == -1) ? null : list.get(position);
		}



		@Override
		public long getItemId(int position) {
			// Every item reports id 0, so no stable ids are available to the grid.
			return 0;
		}

		@TargetApi(Build.VERSION_CODES.HONEYCOMB)
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final UserPAlbumsPhotoBean userPAlbumsPhotoBean = list.get(position);
			ViewHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.person_album_detail_view_item_layout, null);
				int w = (int) DimensionPixelUtil.getDimensionPixelSize(
						TypedValue.COMPLEX_UNIT_DIP, 74, context);
				int h = (int) DimensionPixelUtil.getDimensionPixelSize(
						TypedValue.COMPLEX_UNIT_DIP, 74, context);
				ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(w, h);
				convertView.setLayoutParams(lp);
				holder = new ViewHolder();
				holder.imageview = (LanbeliaImageView) convertView
						.findViewById(R.id.person_album_detail_item_imageview);
				holder.root_layout = (RelativeLayout) convertView
						.findViewById(R.id.person_album_detail_item_rootlayout);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Recycled cells can still show an earlier photo, so the placeholder is set before the
			// new load starts.
			holder.imageview.setImageResource(R.drawable.default_img);

			if (userPAlbumsPhotoBean != null
					&& !TextUtils.isEmpty(userPAlbumsPhotoBean.photo_url)
					&& URLUtil.isHttpUrl(userPAlbumsPhotoBean.photo_url)) {
				final ViewHolder holderCopy = holder;
				ImageLoader.getInstance().displayImage(
						userPAlbumsPhotoBean.photo_url + "!medium1",
						holder.imageview, options, new ImageLoadingListener() {
							@Override
							public void onLoadingStarted() {

							}

							@Override
							public void onLoadingFailed(FailReason failReason) {

							}

							@Override
							public void onLoadingComplete(Bitmap loadedImage) {
								// Scales the loaded bitmap to a 74 dp square without keeping its
								// aspect ratio. For example, a 300x150 image at density 2 targets
								// 148 px, giving scales of about 0.49 and 0.99 and a 148x148
								// result.
								Bitmap bitmap = loadedImage;
								int width = bitmap.getWidth();
								int height = bitmap.getHeight();
								int newWidth = PublicUtils
										.dip2px(mContext,  74);
								int newHeight = PublicUtils
										.dip2px(mContext,  74);
								float scaleWidht = ((float) newWidth) / width;
								float scaleHeight = ((float) newHeight) / height;
								Matrix matrix = new Matrix();
								matrix.postScale(scaleWidht, scaleHeight);
								Bitmap resizedBitmap = Bitmap.createBitmap(
										bitmap, 0, 0, width, height, matrix,
										true);
								holderCopy.imageview.setImageBitmap(resizedBitmap);
							}

							@Override
							public void onLoadingCancelled() {

							}
						});

			}
			// With a "from_page" argument equal to "EditProgramUI", two fragments are finished and
			// the photo id goes to that editor. Without a "from_page" argument, the photo opens in
			// ZoomGaleryUI with the album id, the photo id and the total size.
			holder.root_layout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (null != PersonAlbumDetailUI.this.getArguments() && PersonAlbumDetailUI.this.getArguments().containsKey("from_page")){
						if (PersonAlbumDetailUI.this.getArguments().getString("from_page").equals("EditProgramUI")) {
							mBaseFragmentIf.finishFragment(null); // 本页
							mBaseFragmentIf.finishFragment(null); // 移动到上一页
							// The post defers the call to a later main-loop turn, after the two
							// finishFragment calls. The current fragment's type is checked before
							// the cast.
							handler.post(new Runnable() {
								@Override
								public void run() {
									if(((MainActivity)mBaseFragmentIf).getCurrentFragement() instanceof  EditProgramUI) {
										((EditProgramUI) ((MainActivity) mBaseFragmentIf).getCurrentFragement()).startEditProgramAyncTask(userPAlbumsPhotoBean.photo_id);
									}
								}
							});

						}

					}else {
						Intent intent = new Intent(context, ZoomGaleryUI.class);
						intent.putExtra("palbum_id", userPAlbumsPhotoBean.palbum_id);
						intent.putExtra("photo_id", userPAlbumsPhotoBean.photo_id);
						intent.putExtra("size", size);
						context.startActivity(intent);
					}

				}
			});

			return convertView;
		}

		@Override
		public int getColumns() {
			// Four columns; together with the fixed 74 dp cell size, this sets the grid layout.
			return 4;
		}

		private class ViewHolder {
			LanbeliaImageView imageview;
			RelativeLayout root_layout;
		}
	}

	@Override
	public void hideSoftKeyBoard() {

	}

	// ========================== 上传图片 ========================== //
	private class UpLoadAyncTask extends LanbeliaAsyncTask<String, Long, String> {
		public UpLoadAyncTask(Activity activity) {
			super(activity, null, true, true, true, "上传图片");
		}

		/**
		 * Uploads the local file whose path is params[0] and returns the server's photo id. A null
		 * id means failure, and onPostExecute picks the error text.
		 */
		@Override
		protected String doInBackground(String... params) {
			String photo_id = new PictureUploadUtil().getPhotoid(taskContext,
					params[0]);
			return photo_id;
		}

		@SuppressLint({ "ShowToast", "ShowToast" })
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (result != null) {
				// 成功
				showToastMessage("照片上传成功", taskContext);
				// Chains the add-to-album step with the album id, an empty second argument and the
				// new photo id.
				new AddAlbumPhotoAyncTask(taskContext)
						.execute(new String[] {
								getArguments().getString("palbum_id"), "",
								result });

			} else {
				boolean b = PublicUtils
						.isNetworkAvailable(taskContext);
				if (!b) {
					showToastMessage(
							taskContext.getResources().getString(
									R.string.no_network_error), taskContext);
				} else {
					if (!TextUtils.isEmpty(errorStr)) {
						showToastMessage(errorStr, taskContext);
					} else {
						showToastMessage("照片上传失败", taskContext);
					}
				}
			}

		}

	}

	private class AddAlbumPhotoAyncTask extends
			LanbeliaAsyncTask<String, Long, Result> {

		public AddAlbumPhotoAyncTask(Activity activity) {
			super(activity, null, true, true, true, "请求数据");
		}

		@Override
		protected Result doInBackground(String... params) {
			// Adds an uploaded photo id to the album. Any exception leaves the result null and
			// sets errorStr to a message chosen by the exception type.
			Result result = null;
			try {
				LanbeliaNetLib lanbeliaNetLib = LanbeliaNetLib
						.getInstance(PersonAlbumDetailUI.this.getActivity());
				result = lanbeliaNetLib.getAddPAlbumsPhotos(params[0], params[1],
						params[2]);
			} catch (IOException e) {
				e.printStackTrace();
				errorStr = taskContext.getResources().getString(
						R.string.exception_network);
			} catch (TimeoutException e) {
				e.printStackTrace();
				errorStr = taskContext.getResources().getString(
						R.string.exception_timeout);
			} catch (JSONException e) {
				errorStr = taskContext.getResources().getString(
						R.string.exception_json);
			} catch (Exception e) {
				errorStr = taskContext.getResources().getString(
						R.string.exception_general);
			}
			return result;
		}

		@Override
		protected void onPostExecute(Result result) {
			super.onPostExecute(result);
			if (result != null && result.getInfoSuccess()) {
				// 成功
				showToastMessage(
						"照片添加成功",
						PersonAlbumDetailUI.this
								.getActivity());
				// Reloads through the same message as the first load: page 0 with a dialog, which
				// replaces the grid contents once the reply succeeds.
				handler.sendEmptyMessage(DISPLAY_DATA);
			} else if (result != null && result.isLoginOut()) {// 非法用户
				taskContext.sendBroadcast(new Intent(
						"FORCE_USER_LOGINOUT_ACTION"));
			} else {
				boolean b = PublicUtils
						.isNetworkAvailable(taskContext);
				if (!b) {
					showToastMessage(
							taskContext.getResources().getString(
									R.string.no_network_error), taskContext);
				} else {
					if (!TextUtils.isEmpty(errorStr)) {
						showToastMessage(errorStr, taskContext);
					} else {
						showToastMessage("照片添加失败", taskContext);
					}
				}
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 4 with RESULT_OK is handled. The image is read as a Bitmap from the
		// result's "data" extra.
		if (requestCode == 4) {
			if (resultCode == Activity.RESULT_OK) {
				Bitmap bitmap = null;
				Bundle extras = data.getExtras();
				bitmap = (Bitmap) extras.get("data");

				new DateFormat();
				// The file name comes from the current time with a 12-hour hour field ("hh"),
				// followed by ".jpg".
				CharSequence time = DateFormat.format("yyyyMMdd_hhmmss",
						Calendar.getInstance(Locale.CHINA));
				String name = time + ".jpg";

				FileOutputStream fos = null;
				// 获得缓存目录
				File imageDir = getActivity().getCacheDir();
				imageDir.mkdirs();

				String picFileFullName = getActivity().getCacheDir().getPath()
						.toString()
						+ "/" + name;
				try {
					fos = new FileOutputStream(picFileFullName);
					// The JPEG is written at quality 100 and the stream is closed before the
					// upload task receives the file path.
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} finally {
					try {
						fos.flush();
						fos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}

				UpLoadAyncTask upLoadAyncTask = new UpLoadAyncTask(
						getActivity());
				upLoadAyncTask.execute(new String[] { picFileFullName });
			}
		}
	}
}
