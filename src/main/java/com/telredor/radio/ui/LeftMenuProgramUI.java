/*
 * Shows the user's programs in a list under five tabs: the first holds every program, and the
 * other four hold lists that the all-tab adapter derives through getOtherTypeList with indices 0
 * to 3. One background task fills the all adapter; on success the four derived adapters are
 * dropped and rebuilt lazily when their tab is chosen. An edit broadcast patches the matching
 * program in place and rebuilds every derived list. A Handler turns list clicks into opening
 * PlayListUI when the stored create-program privilege is "1". The fetch task is cancelled in
 * onPause and restarted in onResume only if it was cancelled, while the receiver registered in
 * initData is unregistered in onDestroy.
 */
package com.telredor.radio.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanbelia.utils.PublicUtils;
import com.lanbelia.utils.SharedPreferencesUtil;
import com.lanbelia.utils.ToastAlone;
import com.telredor.radio.BaseFragment;
import com.telredor.radio.R;
import com.telredor.radio.adapter.LeftMenuProgramAdapter;
import com.telredor.radio.bean.ProgramBean;
import com.telredor.radio.bean.ProgramList;
import com.telredor.radio.net.LanbeliaAsyncTask;
import com.telredor.radio.net.LanbeliaNetLib;

import java.io.IOException;
import java.io.Serializable;
import java.util.Iterator;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;

/**
 * 节目页
 *
 */
public class LeftMenuProgramUI extends BaseFragment implements View.OnClickListener {

	/**
	 * Inflated once and reused across onCreateView calls, so the fields found in findView stay
	 * bound to the same views.
	 */
	private View rootView;

	/**
	 * Non-null means a fetch is pending, running or finished; onPause sets it back to null only
	 * when it cancels an unfinished run, and that null is the signal onResume uses to restart.
	 */
	private LeftMenuProgramAyncTask leftMenuProgramAyncTask = null;

	// Tab 0-全部，1-审核通过，2-未发布，3-审核中，4-未通过
	private int currentTab = 0;

	// 底部长条
	private View left_menu_all_color, left_menu_alreay_public_color,
			left_menu_unpublic_color, left_menu_check_color;
	private View left_menu_refuse_color;
	// 下排文字
	private TextView left_menu_all_textview, left_menu_alreay_public_textview,
			left_menu_unpublic_textview, left_menu_check_textview;
	private TextView left_menu_refuse_textview;

	// 节目列表
	private ListView listView;

	// 当前列表适配器
	private LeftMenuProgramAdapter current_adapter;
	/**
	 * The four derived adapters are null until their tab is first shown or an edit broadcast
	 * arrives; a successful fetch nulls them again so they are rebuilt from the new all-tab data.
	 */
	private LeftMenuProgramAdapter all_adapter, publiced_adapter,
			unpublic_adapter, check_adapter, refuse_adapter;

	// 底部文字颜色
	private ColorStateList black_csl, gray_cls;

	/**
	 * 监听编辑节目成功后的返回广播,用于修改本地列表数据
	 */
	private BroadcastReceiver broadcaseReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null
					&& intent.getAction().equals(
							"EDIT_PROGRAM_ACTION")) {
				// Nothing happens before the first fetch fills the all adapter, or when the
				// broadcast carries no "data" extra.
				if (all_adapter.getAllData() != null
						&& intent.getSerializableExtra("data") != null) {
					Iterator<ProgramBean> iterator = all_adapter
							.getAllData().listIterator();
					if (iterator != null) {
						ProgramBean programBean;
						// 找不到对应节目时不做处理
						do {
							if (!iterator.hasNext()) {
								return;
							}
							programBean = iterator.next();
						} while (!programBean.program_id
								.equals(((ProgramBean) intent
										.getSerializableExtra("data")).program_id));
						// The matched bean is changed in place, so the all adapter sees the edit
						// without a new list; any derived list sharing this bean object would also
						// see it.
						programBean.program_name = ((ProgramBean) intent
								.getSerializableExtra("data")).program_name;
						programBean.program_desc = ((ProgramBean) intent
								.getSerializableExtra("data")).program_desc;
						programBean.channels = ((ProgramBean) intent
								.getSerializableExtra("data")).channels;
						programBean.channelStr = ((ProgramBean) intent
								.getSerializableExtra("data")).channelStr;
						programBean.status = ((ProgramBean) intent
								.getSerializableExtra("data")).status;
						programBean.pic_url = ((ProgramBean) intent
								.getSerializableExtra("data")).pic_url;
						programBean.audit_status = ((ProgramBean) intent
								.getSerializableExtra("data")).audit_status;
						// Each derived list is recomputed because changed status or audit_status
						// can move the program from one tab to another; the adapters are created
						// here if that tab was never opened.
						if (publiced_adapter == null) {
							publiced_adapter = new LeftMenuProgramAdapter(
									getActivity());
						}
						publiced_adapter.setDataList(all_adapter
								.getOtherTypeList(0));
						if (unpublic_adapter == null) {
							unpublic_adapter = new LeftMenuProgramAdapter(
									getActivity());
						}
						unpublic_adapter.setDataList(all_adapter
								.getOtherTypeList(1));
						if (check_adapter == null) {
							check_adapter = new LeftMenuProgramAdapter(
									getActivity());
						}
						check_adapter.setDataList(all_adapter
								.getOtherTypeList(2));
						if (refuse_adapter == null) {
							refuse_adapter = new LeftMenuProgramAdapter(
									getActivity());
						}
						refuse_adapter.setDataList(all_adapter
								.getOtherTypeList(3));
						// Only the adapter on screen is notified; the others rebuild their views
						// when updateTabUI attaches them with setAdapter.
						handler.post(new Runnable() {
							@Override
							public void run() {
								// 更新列表;
								switch (currentTab) {
								case 0:
									all_adapter.notifyDataSetChanged();
									break;
								case 1:
									publiced_adapter.notifyDataSetChanged();
									break;
								case 2:
									unpublic_adapter.notifyDataSetChanged();
									break;
								case 3:
									check_adapter.notifyDataSetChanged();
									break;
								case 4:
									refuse_adapter.notifyDataSetChanged();
									break;
								}
							}
						});
					}
				}

			}
		}
	};

	/**
	 * Message code for list clicks; the row position travels in arg1.
	 */
	private final int CLICK_ITEM = 100;
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case CLICK_ITEM:
				// 监听点击
				int position = msg.arg1;
				// The edit screen opens only when the stored pri_create_program string equals "1";
				// otherwise the click is ignored.
				if (!TextUtils.isEmpty(sptPreferencesUtil
						.getString("pri_create_program"))
						&& sptPreferencesUtil.getString(
								"pri_create_program").equals("1")) {
					// 有编辑节目权限
					BaseFragment newFragment = new PlayListUI();
					newFragment.setFragmentInterface(mBaseFragmentIf);
					Bundle bundle = new Bundle();
					// The position is looked up in current_adapter, so it refers to the list of
					// the tab shown at click time.
					bundle.putString("program_id",
							current_adapter.getAllData().get(position).program_id);
					bundle.putSerializable("data", (Serializable) current_adapter.getAllData().get(position));
					newFragment.setArguments(bundle);
					mBaseFragmentIf.startFragment(newFragment);
				}
				break;
			}
		};
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// On reuse, the cached view is detached from its old parent first, since a view can have
		// only one parent and returning it attached would fail when the new container adds it.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.left_menu_program_layout,
					container, false);
			// findView must run before setListener, which uses listView, and before initData,
			// which clicks a tab view.
			findView();
			setListener();
			initData();
		} else {
			if (rootView.getParent() != null) {
				((ViewGroup) rootView.getParent()).removeView(rootView);
			}
		}
		return rootView;
	}

	@Override
	public void initTital(RelativeLayout title, RelativeLayout left,
			ImageView left_back, TextView left_lava, Button right,
			TextView titalTV) {
		titalTV.setVisibility(View.VISIBLE);

		left_lava.setVisibility(View.VISIBLE);
		left_back.setVisibility(View.INVISIBLE);

		right.setVisibility(View.INVISIBLE);
		titalTV.setText("节目");
	}

	@Override
	public void hideSoftKeyBoard() {
	}

	private void findView() {
		left_menu_all_color = rootView
				.findViewById(R.id.left_menu_program_all_bottom_color);
		left_menu_alreay_public_color = rootView
				.findViewById(R.id.left_menu_program_already_public_color);
		left_menu_unpublic_color = rootView
				.findViewById(R.id.left_menu_program_unpublic_color);
		left_menu_check_color = rootView
				.findViewById(R.id.left_menu_program_check_color);
		left_menu_refuse_color = rootView
				.findViewById(R.id.left_menu_program_refuse_color);
		// 菜单项下面的文字
		left_menu_all_textview = (TextView) rootView
				.findViewById(R.id.left_menu_program_all_textview);
		left_menu_alreay_public_textview = (TextView) rootView
				.findViewById(R.id.left_menu_program_already_public_textview);
		left_menu_unpublic_textview = (TextView) rootView
				.findViewById(R.id.left_menu_program_unpublic_textview);
		left_menu_check_textview = (TextView) rootView
				.findViewById(R.id.left_menu_program_check_textview);
		left_menu_refuse_textview = (TextView) rootView
				.findViewById(R.id.left_menu_program_refuse_textview);

		listView = (ListView) rootView
				.findViewById(R.id.left_menu_program_listview);
	}

	private void setListener() {
		rootView.findViewById(R.id.left_menu_program_all_linear)
				.setOnClickListener(this);
		rootView.findViewById(R.id.left_menu_program_already_public_linear)
				.setOnClickListener(this);
		rootView.findViewById(R.id.left_menu_program_unpublic_linear)
				.setOnClickListener(this);
		rootView.findViewById(R.id.left_menu_program_already_check_linear)
				.setOnClickListener(this);
		rootView.findViewById(R.id.left_menu_program_already_refuse_linear)
				.setOnClickListener(this);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Dropping a pending click first means rapid taps leave at most one queued open
				// request, for the latest position.
				handler.removeMessages(CLICK_ITEM);
				handler.sendMessage(handler.obtainMessage(CLICK_ITEM, arg2, -1));
			}
		});
	}

	private void initData() {
		if (all_adapter == null) {
			all_adapter = new LeftMenuProgramAdapter(getActivity());
		}
		// currentTab starts at 0, so this click on the all tab makes updateTabUI return without
		// attaching an adapter; the list stays empty until onPostExecute forces a redraw with
		// currentTab set to -1.
		rootView.findViewById(R.id.left_menu_program_all_linear).performClick();

		// 获取数据
		if (leftMenuProgramAyncTask == null
				|| leftMenuProgramAyncTask.getStatus() == AsyncTask.Status.FINISHED) {
			leftMenuProgramAyncTask = new LeftMenuProgramAyncTask(
					getActivity());
			leftMenuProgramAyncTask.execute();
		}

		black_csl = getActivity().getResources().getColorStateList(
				R.color.black);
		gray_cls = getActivity().getResources().getColorStateList(
				R.color.black_gray_small);

		// This registration is paired with unregisterReceiver in onDestroy.
		IntentFilter intentFileter = new IntentFilter();
		intentFileter.addAction("EDIT_PROGRAM_ACTION");
		getActivity().registerReceiver(broadcaseReceiver, intentFileter);
	}

	@Override
	public void onClick(View v) {
		// Maps each tab's clickable layout to the tab index that updateTabUI uses.
		int id = v.getId();
		switch (id) {
		case R.id.left_menu_program_all_linear:
			updateTabUI(0);
			break;
		case R.id.left_menu_program_already_public_linear:
			updateTabUI(1);
			break;
		case R.id.left_menu_program_unpublic_linear:
			updateTabUI(2);
			break;
		case R.id.left_menu_program_already_check_linear:
			updateTabUI(3);
			break;
		case R.id.left_menu_program_already_refuse_linear:
			updateTabUI(4);
			break;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// 停止数据获取线程
		if (leftMenuProgramAyncTask != null
				&& leftMenuProgramAyncTask.getStatus() != AsyncTask.Status.FINISHED) {
			leftMenuProgramAyncTask.cancel(true);
			leftMenuProgramAyncTask = null;
		}
		ToastAlone.cancelToast();
	}

	@Override
	public void onResume() {
		super.onResume();
		// 重新获取未完成的数据
		if (rootView != null && leftMenuProgramAyncTask == null) {
			leftMenuProgramAyncTask = new LeftMenuProgramAyncTask(
					getActivity());
			leftMenuProgramAyncTask.execute();
		}
	}

	/**
	 * Tab切换处理函数,切换底部长条和文字颜色
	 */
	private void updateTabUI(int tab) {
		// Re-selecting the current tab does nothing. With currentTab at -1, the first switch
		// matches no case, so nothing is greyed and the requested tab is fully redrawn.
		if (currentTab != tab) {
			switch (currentTab) {
			case 0:
				left_menu_all_textview.setTextColor(gray_cls);
				left_menu_all_color.setVisibility(View.GONE);
				break;
			case 1:
				left_menu_alreay_public_textview.setTextColor(gray_cls);
				left_menu_alreay_public_color.setVisibility(View.GONE);
				break;
			case 2:
				left_menu_unpublic_textview.setTextColor(gray_cls);
				left_menu_unpublic_color.setVisibility(View.GONE);
				break;
			case 3:
				left_menu_check_textview.setTextColor(gray_cls);
				left_menu_check_color.setVisibility(View.GONE);
				break;
			case 4:
				left_menu_refuse_textview.setTextColor(gray_cls);
				left_menu_refuse_color.setVisibility(View.GONE);
				break;
			}

			// Each derived adapter is built from all_adapter only the first time its tab is shown
			// after being nulled; getOtherTypeList index is tab minus 1, for example tab 3 uses
			// index 2.
			switch (tab) {
			case 0:
				// 设置底部文字的颜色
				left_menu_all_textview.setTextColor(black_csl);
				left_menu_all_color.setVisibility(View.VISIBLE);
				current_adapter = all_adapter;
				listView.setAdapter(current_adapter);
				break;
			case 1:
				left_menu_alreay_public_textview.setTextColor(black_csl);
				left_menu_alreay_public_color.setVisibility(View.VISIBLE);
				if (publiced_adapter == null) {
					publiced_adapter = new LeftMenuProgramAdapter(getActivity());
					publiced_adapter.setDataList(all_adapter
							.getOtherTypeList(0));
				}
				current_adapter = publiced_adapter;
				listView.setAdapter(publiced_adapter);
				break;
			case 2:
				left_menu_unpublic_textview.setTextColor(black_csl);
				left_menu_unpublic_color.setVisibility(View.VISIBLE);
				if (unpublic_adapter == null) {
					unpublic_adapter = new LeftMenuProgramAdapter(getActivity());
					unpublic_adapter.setDataList(all_adapter
							.getOtherTypeList(1));
				}
				current_adapter = unpublic_adapter;
				listView.setAdapter(unpublic_adapter);
				break;
			case 3:
				left_menu_check_textview.setTextColor(black_csl);
				left_menu_check_color.setVisibility(View.VISIBLE);
				if (check_adapter == null) {
					check_adapter = new LeftMenuProgramAdapter(getActivity());
					check_adapter.setDataList(all_adapter.getOtherTypeList(2));
				}
				current_adapter = check_adapter;
				listView.setAdapter(check_adapter);
				break;
			case 4:
				left_menu_refuse_textview.setTextColor(black_csl);
				left_menu_refuse_color.setVisibility(View.VISIBLE);
				if (refuse_adapter == null) {
					refuse_adapter = new LeftMenuProgramAdapter(getActivity());
					refuse_adapter.setDataList(all_adapter.getOtherTypeList(3));
				}
				current_adapter = refuse_adapter;
				listView.setAdapter(refuse_adapter);
				break;
			}
			currentTab = tab;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		getActivity().unregisterReceiver(broadcaseReceiver);
	}

	// 获取节目数据线程类
	private class LeftMenuProgramAyncTask extends
			LanbeliaAsyncTask<String, Long, ProgramList> {

		public LeftMenuProgramAyncTask(Activity activity) {
			// Passes the activity and the loading text "加载数据" to the base task; the flag arguments
			// are interpreted by LanbeliaAsyncTask.
			super(activity, null, false, false, true,
					"加载数据");
		}

		@Override
		protected ProgramList doInBackground(String... params) {
			ProgramList musicProgramList = null;
			try {
				// If the task was cancelled before it ran, no request is made and null is
				// returned.
				if (!isCancelled()) {
					// Uses the stored luid preference with the fixed string arguments "0" and
					// "999".
					musicProgramList = LanbeliaNetLib.getInstance(taskContext)
							.getMyAllProgram(
									SharedPreferencesUtil.getInstance(
											taskContext).getString("luid"),
									"0", "999");
				}
			} catch (IOException e) {
				e.printStackTrace();
				errorStr = taskContext.getString(R.string.exception_network);
			} catch (TimeoutException e) {
				e.printStackTrace();
				errorStr = taskContext.getString(R.string.exception_timeout);
			} catch (JSONException e) {
				e.printStackTrace();
				errorStr = taskContext.getString(R.string.exception_json);
			} catch (Exception e) {
				e.printStackTrace();
				errorStr = taskContext.getString(R.string.exception_general);
			}
			return musicProgramList;
		}

		@Override
		protected void onPostExecute(ProgramList result) {
			super.onPostExecute(result);
			// A successful response with an empty or null list leaves the current data and
			// adapters untouched.
			if (result != null && result.result != null
					&& result.result.getInfoSuccess()) {
				if (result.lists != null && result.lists.size() > 0) {
					all_adapter.setDataList(result.lists);
					// The derived adapters hold lists computed from the old data, so they are
					// dropped, and currentTab is set to -1 so updateTabUI redraws the same tab and
					// rebuilds its adapter from the new list.
					publiced_adapter = null;
					unpublic_adapter = null;
					check_adapter = null;
					refuse_adapter = null;
					int tab = currentTab;
					currentTab = -1;
					updateTabUI(tab);
				}
			} else if (result != null && result.result != null
					&& result.result.isLoginOut()) {
				// 退出
				taskContext
						.sendBroadcast(new Intent(
								"FORCE_USER_LOGINOUT_ACTION"));
			} else {
				// The error toast goes in this order: no network first, then the stored exception
				// message, and otherwise a message that the server returned empty data.
				if (!PublicUtils.isNetworkAvailable(taskContext)) {
					showToastMessage(taskContext
							.getString(R.string.no_network_error), taskContext);
				} else if (!TextUtils.isEmpty(errorStr)) {
					showToastMessage(errorStr, taskContext);
				} else {
					showToastMessage("服务器端数据返回为空", taskContext);
				}
			}
		}

	}

}
