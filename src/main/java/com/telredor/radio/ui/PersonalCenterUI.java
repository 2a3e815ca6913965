/*
 * Shows a user's profile page: a header with avatar, name, note text and a user-type icon,
 * followed by three sections (albums, programs, favorites) built as ViewForPersonalCenter views.
 * onCreateView inflates the layout once and posts REQUEST_DATA, whose handler builds the sections,
 * fills the header and starts PersonalCenterAyncTask before wiring the section click handlers.
 * Task type "0" loads the home-page bean that fills the three sections, and type "1" loads another
 * user's details into the header; for the signed-in user the header comes from sptPreferencesUtil
 * instead. A COLLECT_ACTION receiver drops un-collected programs from the favorites section, and
 * onPause cancels the tracked own-page task and sets reloadOwnPage so onResume starts it again.
 */
package com.telredor.radio.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanbelia.utils.PublicUtils;
import com.lanbelia.utils.ToastAlone;
import com.telredor.radio.BaseFragment;
import com.telredor.radio.R;
import com.telredor.radio.bean.MyHomePageBean;
import com.telredor.radio.bean.ProgramList;
import com.telredor.radio.bean.UserInformationBean;
import com.telredor.radio.bean.UserPAlbumsListBean;
import com.telredor.radio.net.LanbeliaAsyncTask;
import com.telredor.radio.net.LanbeliaNetLib;
import com.telredor.radio.utils.TorvoFenUtil;
import com.telredor.radio.view.CircleImageView;
import com.telredor.radio.view.ViewForPersonalCenter;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;

/*
 * 我的中心
 */
public class PersonalCenterUI extends BaseFragment {
	/**
	 * Kept across view re-creation so the inflated tree and the data already loaded into it are
	 * reused; the else branch in onCreateView detaches it from its old parent before it is
	 * returned again.
	 */
	private View rootView;
	private LinearLayout mContentLayout;
	/**
	 * Order matters: index 0 is albums, 1 programs, 2 favorites, matching content[i], the setData
	 * index in onPostExecute and the title text matched in setListener.
	 */
	private static final String[] CATEGORY = new String[] { "相册", "节目", "收藏" };
	private final int REQUEST_DATA = 2;
	private final int NONE = 3;
	private CircleImageView user_image;
	private TextView user_name;
	private TextView user_zhiwei;
	private ImageView dj;
	/**
	 * Stays null until initView runs; the NONE message and onPostExecute index into it, which
	 * works because initDate calls initView before starting any task.
	 */
	private ViewForPersonalCenter[] content = null;
	/**
	 * Overwritten from the "user_id" argument in both initTital and initDate; compared with the
	 * stored "user_id" preference to choose between own page and someone else's.
	 */
	private String user_id = "";
	private PersonalCenterAyncTask personalCenterAyncTask;
	/**
	 * Set in onPause only when a tracked task was cancelled, so onResume restarts exactly that
	 * interrupted load.
	 */
	private boolean reloadOwnPage = false;
	private final int UPDATE_PERSONAL_AFTER_REMOVE_PROGRAM = 100;

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case REQUEST_DATA:
				initDate();
				setListener();
				break;
			case NONE:
				// Hides every section after a network IOException; assumes all three entries were
				// created by initView.
				for (int i = 0; i < 3; i++) {
					content[i].view_gone();
				}
				break;

			default:
				break;
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.ui_personal_center,
					null);
			findView();
			// Posted rather than called directly, so initDate and setListener run on the main
			// looper after onCreateView has returned the view.
			handler.sendEmptyMessageDelayed(REQUEST_DATA, 100);
			// Registered only on the first inflation, paired with the single unregister in
			// onDestroy.
			getActivity().registerReceiver(receiver,
					new IntentFilter("COLLECT_ACTION"));
		} else {
			ViewGroup p = (ViewGroup) rootView.getParent();
			if (p != null) {
				p.removeView(rootView);
			}
		}
		return rootView;
	}

	@Override
	public void initTital(RelativeLayout title_layout, RelativeLayout left,
			ImageView left_back, TextView left_lava, Button right,
			TextView titalTV) {
		if (getArguments() != null
				&& getArguments().getString("from_page").equals(
						"LeftMenuUI")) {
			/** 来自左侧菜单 */
			left_lava.setVisibility(View.VISIBLE);
			left_back.setVisibility(View.INVISIBLE);
		} else {
			left_lava.setVisibility(View.INVISIBLE);
			left_back.setVisibility(View.VISIBLE);
		}

		user_id = getArguments().getString("user_id");
		// Own page gets the fixed title; any other user shows the "user_name" argument.
		if (user_id
				.equals(sptPreferencesUtil.getString("user_id"))) {
			titalTV.setText("个人主页");
		} else {
			titalTV.setText(getArguments().getString("user_name"));
		}
		titalTV.setVisibility(View.VISIBLE);
		right.setVisibility(View.INVISIBLE);
	}

	@Override
	public void hideSoftKeyBoard() {

	}

	private void findView() {
		mContentLayout = (LinearLayout) rootView
				.findViewById(R.id.ui_personal_center_content);
		user_image = (CircleImageView) rootView
				.findViewById(R.id.head_pic_id);
		user_name = (TextView) rootView
				.findViewById(R.id.textview_user_name_id);
		user_zhiwei = (TextView) rootView
				.findViewById(R.id.textview_unote_id);
		dj = (ImageView) rootView
				.findViewById(R.id.personnal_center_dj);
	}

	/**
	 * Runs once from the REQUEST_DATA message; builds the sections first, then fills the header
	 * and starts the loads that write into those sections.
	 */
	private void initDate() {
		if (getArguments() != null) {
			user_id = getArguments().getString("user_id");
		}
		if (user_id
				.equals(sptPreferencesUtil.getString("user_id"))) {
			// 本人中心
			String user_type = sptPreferencesUtil.getString("user_type");
			initView(user_type);
			TorvoFenUtil.setUserTypeIcon(dj, sptPreferencesUtil);
			if (sptPreferencesUtil.getString("user_pic") != null) {
				if (!TextUtils.isEmpty(sptPreferencesUtil
						.getString("user_pic"))
						&& URLUtil.isHttpUrl(sptPreferencesUtil
								.getString("user_pic"))) {
					user_image.setDefault(R.drawable.default_img);
					if (!TextUtils.isEmpty(sptPreferencesUtil
							.getString("user_pic"))) {
						// One specific stored URL gets a size suffix computed for 48dp converted
						// to pixels; every other picture value p is loaded as p + "!small1".
						if(sptPreferencesUtil
								.getString("user_pic").equals("http://img1.radio.example/744/029/7440293502903042004X.jpg")){
							user_image.setUrl(sptPreferencesUtil.getString("user_pic")+TorvoFenUtil.getImageSizeType
									(getActivity(),PublicUtils.dip2px(getActivity(),48)));
						}
						else{
							user_image.setUrl(sptPreferencesUtil
									.getString("user_pic") + "!small1");
						}
					} else {
						user_image.setUrl("");
					}
					user_image.reload();
				}
			} else {
				user_image.setDefault(R.drawable.user111);
			}
			user_name.setText(sptPreferencesUtil.getString("user_name"));
			// Stored note text has "<br />" tags stripped; a null or empty note shows the
			// placeholder text.
			if (sptPreferencesUtil.getString("user_unote") != null
					&& sptPreferencesUtil.getString("user_unote").length() > 0) {
				user_zhiwei.setText(sptPreferencesUtil.getString("user_unote")
						.replaceAll("<br />", ""));
			} else {
				user_zhiwei.setText("暂无介绍");
			}

			// 获取个人主页数据
			personalCenterAyncTask = new PersonalCenterAyncTask(getActivity());
			// Stored in personalCenterAyncTask so onPause can cancel it and mark the page for
			// reload.
			personalCenterAyncTask.execute("0", user_id);
		} else {
			// 其他人中心
			String user_type = getArguments().getString("user_type");
			initView(user_type);
			TorvoFenUtil.setUserTypeIcon(dj, user_type);
			// Another user needs both loads: "1" fills the header and "0" fills the sections;
			// these tasks are not stored in personalCenterAyncTask, so onPause does not cancel
			// them.
			new PersonalCenterAyncTask(getActivity()).execute("1", user_id);
			new PersonalCenterAyncTask(getActivity()).execute("0", user_id);
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		// Reset before starting so a second resume without a pause does not load again.
		if (reloadOwnPage) {
			reloadOwnPage = false;
			personalCenterAyncTask = new PersonalCenterAyncTask(getActivity());
			personalCenterAyncTask.execute("0", user_id);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Closes the task's dialog before cancelling; the reference is cleared so onPostExecute of
		// a late task will not match it.
		if (personalCenterAyncTask != null) {
			personalCenterAyncTask.closeDialog();
			personalCenterAyncTask.cancel(true);
			personalCenterAyncTask = null;
			reloadOwnPage = true;
		}
		ToastAlone.cancelToast();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Wrapped in try because unregisterReceiver throws when the receiver is not registered;
		// nulling it makes the unregister happen at most once.
		if (receiver != null) {
			try {
				getActivity().unregisterReceiver(receiver);
				receiver = null;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void initView(String user_type) {
		// Always three slots; when mBaseFragmentIf is null no views are made and the entries stay
		// null.
		content = new ViewForPersonalCenter[3];
		for (int i = 0; i < CATEGORY.length; i++) {
			if (mBaseFragmentIf != null) {
				content[i] = new ViewForPersonalCenter((Context) mBaseFragmentIf);
				content[i].setTitle(CATEGORY[i]);
				content[i].setUser_id(user_id);
				content[i].setTargetFragement(this);
				mContentLayout.addView(content[i]);
			}
		}
	}

	/**
	 * content is always length 3 after initView, so this forwards the id to the favorites section.
	 */
	public void removeRssItem(String program_id) {
		if (content.length >= 3) {
			content[2].removeRssItem(program_id);
		}
	}

	private BroadcastReceiver receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Only the signed-in user's own page reacts; a "program" type with "is_collect" false
			// removes the item whose id is in the "id" extra.
			if (intent.getAction().equals("COLLECT_ACTION")
					&& user_id.equals(sptPreferencesUtil
							.getString("user_id"))) {
				String type = intent.getStringExtra("type");
				boolean is_coolect = intent
						.getBooleanExtra("is_collect", false);
				if (type.equals("program") && !is_coolect) {
					// 删除
					removeRssItem(intent.getStringExtra("id"));
				}
			}
		}
	};

	/**
	 * type, myHomePageBean and userinfo carry the background result to onPostExecute, which picks
	 * the branch by type.
	 */
	private class PersonalCenterAyncTask extends
			LanbeliaAsyncTask<String, Long, Boolean> {
		int type = 0;
		MyHomePageBean myHomePageBean = null;
		UserInformationBean userinfo = null;

		public PersonalCenterAyncTask(Activity activity) {
			super(activity, null, true, true, true, "数据加载");
		}

		@Override
		protected Boolean doInBackground(String... params) {
			boolean isResult = false;
			try {
				// A task cancelled before starting returns false, which leads to the error-toast
				// branch.
				if (isCancelled()) {
					return isResult;
				}
				// params[0] is the type and params[1] the user id; a type other than 0 or 1
				// fetches nothing but still returns true.
				type = Integer.parseInt(params[0]);
				if (type == 0) {
					myHomePageBean = LanbeliaNetLib.getInstance(taskContext)
							.getMyHomePage(params[1]);
				} else if (type == 1) {
					userinfo = LanbeliaNetLib.getInstance(taskContext)
							.getUserDetailInformation(params[1]);
				}
				isResult = true;
			} catch (IOException e) {
				e.printStackTrace();
				// Only the network-error case also posts NONE, hiding all sections 100 ms later.
				if (taskContext != null) {
					errorStr = taskContext.getResources().getString(
							R.string.exception_network);
					handler.sendEmptyMessageDelayed(NONE, 100);
				}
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
			return isResult;
		}

		@Override
		protected void onPostExecute(Boolean resBoolean) {
			super.onPostExecute(resBoolean);
			// Clears the field only when this task is the tracked one, so a finished task is not
			// cancelled in onPause and does not trigger a reload.
			if (personalCenterAyncTask == this) {
				personalCenterAyncTask = null;
			}
			// A false result shows the no-network message when offline, otherwise errorStr if one
			// was set.
			if (resBoolean) {
				if (type == 0) {
					if (myHomePageBean != null
							&& myHomePageBean.result != null
							&& myHomePageBean.result.getInfoSuccess()) {
						// Each section is filled only when its part of the response is present;
						// missing parts leave that section unchanged.
						if (myHomePageBean.userPAlbumsListBean != null) {
							UserPAlbumsListBean userPAlbumsListBean = myHomePageBean.userPAlbumsListBean;
							if (userPAlbumsListBean != null) {
								content[0].setData(0, userPAlbumsListBean,
										null, null);
							}
						}
						if (myHomePageBean.programList1 != null) {
							ProgramList ProgramList1 = myHomePageBean.programList1;
							if (ProgramList1 != null) {
								content[1].setData(1, null, ProgramList1, null);
							}
						}
						if (myHomePageBean.programList2 != null) {
							ProgramList ProgramList2 = myHomePageBean.programList2;
							if (ProgramList2 != null) {
								content[2].setData(2, null, null, ProgramList2);
							}
						}

					} else {
						// A response flagged as logged out broadcasts FORCE_USER_LOGINOUT_ACTION
						// instead of showing data.
						if (myHomePageBean != null
								&& myHomePageBean.result != null
								&& myHomePageBean.result.isLoginOut()) {
							// 强制退出
							taskContext
									.sendBroadcast(new Intent(
											"FORCE_USER_LOGINOUT_ACTION"));
						}
					}
				} else if (type == 1) {
					if (userinfo != null && userinfo.result != null
							&& userinfo.result.getInfoSuccess()) {
						if (userinfo.userBean != null) {
							user_image.setDefault(R.drawable.default_img);
							if (!TextUtils.isEmpty(userinfo.userBean.pic_url)
									&& URLUtil
											.isHttpUrl(userinfo.userBean.pic_url)) {
								user_image.setUrl(userinfo.userBean.pic_url
										+ "!small1");
							}
							user_image.reload();
							user_name.setText(userinfo.userBean.uname);
							if (userinfo.userBean.unote != null
									&& userinfo.userBean.unote.length() > 0) {
								user_zhiwei.setText(userinfo.userBean.unote);
							} else {
								user_zhiwei.setText("暂无介绍");
							}
							// Cleared after use so the bean is not held by the task.
							userinfo = null;
						}
					} else {
						if (userinfo != null && userinfo.result != null
								&& userinfo.result.isLoginOut()) {
							// 强制退出
							taskContext
									.sendBroadcast(new Intent(
											"FORCE_USER_LOGINOUT_ACTION"));
						}
					}
				}
			} else {
				boolean networkAvailable = PublicUtils
						.isNetworkAvailable(taskContext);
				if (!networkAvailable) {
					showToastMessage(taskContext.getResources().getString(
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
	 * Runs right after initDate in the same message, so the section views already exist; a click
	 * reads the section's title text and matches it against CATEGORY to pick the next screen.
	 */
	private void setListener() {
		for (int x = 0, count = mContentLayout.getChildCount(); x < count; x++) {
			final View childView = mContentLayout.getChildAt(x);
			childView.findViewById(R.id.item_personal_center_one_linear)
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							String text = ((TextView) childView
									.findViewById(R.id.item_personal_center_one_title))
									.getText().toString();
							// "user_name" is passed only for other users, mirroring how initTital
							// builds its title.
							if (text.equals(CATEGORY[0])) {
								PersonAlbumUI fragment = new PersonAlbumUI();// 相册
								Bundle bundle = new Bundle();
								bundle.putString("user_id", user_id);
								if (!user_id.equals(sptPreferencesUtil
										.getString("user_id"))) {
									bundle.putString("user_name", getArguments()
											.getString("user_name"));
								}
								fragment.setArguments(bundle);
								fragment.setFragmentInterface(mBaseFragmentIf);
								mBaseFragmentIf.startFragment(fragment);
							} else if (text.equals(CATEGORY[1])) {
								YourMusicProgramUI fragment = new YourMusicProgramUI();// 节目
								Bundle bundle = new Bundle();
								bundle.putString("user_id", user_id);
								bundle.putString("from_page",
										"PersonalCenterUI");
								if (!user_id.equals(sptPreferencesUtil
										.getString("user_id"))) {
									bundle.putString("user_name", getArguments()
											.getString("user_name"));
								}
								fragment.setArguments(bundle);
								fragment.setFragmentInterface(mBaseFragmentIf);
								mBaseFragmentIf.startFragment(fragment);
							} else if (text.equals(CATEGORY[2])) {
								// Registered as target fragment with request code
								// UPDATE_PERSONAL_AFTER_REMOVE_PROGRAM.
								RSSUI rsssui = new RSSUI();
								Bundle bdl = new Bundle();
								bdl.putString("from_page", "PersonalCenterUI");
								bdl.putString("user_id", user_id);
								rsssui.setArguments(bdl);
								rsssui.setTargetFragment(PersonalCenterUI.this,
										UPDATE_PERSONAL_AFTER_REMOVE_PROGRAM);
								rsssui.setFragmentInterface(mBaseFragmentIf);
								mBaseFragmentIf.startFragment(rsssui);
							}
						}
					});
		}
	}

}
