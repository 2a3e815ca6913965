/*
 * Lists the signed-in user's programs in a pull-to-refresh grid and lets the user create a program
 * or add the song or album passed in the fragment arguments to a chosen program. Every network
 * request starts from the handler: its message codes select a list load, a create, or an add, and
 * each runs in one of two AsyncTask subclasses. The list task fetches 20 items per page and shares
 * the page counters with the pull-up listener. On its first result it builds the adapter and
 * schedules setData, which acts on the "id" argument. A receiver registered in setListner and
 * unregistered in onDestroy reloads the list on login and clears it on logout.
 */
package com.telredor.radio.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanbelia.utils.PublicUtils;
import com.lanbelia.utils.ToastAlone;
import com.torvofen.view.pullrefreshview.PullToRefreshBase;
import com.torvofen.view.pullrefreshview.PushToRefreshGridView;
import com.telredor.radio.BaseFragment;
import com.telredor.radio.R;
import com.telredor.radio.adapter.AddTvShowAdapter;
import com.telredor.radio.bean.ProgramBean;
import com.telredor.radio.bean.ProgramList;
import com.telredor.radio.net.LanbeliaAsyncTask;
import com.telredor.radio.net.LanbeliaNetLib;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;

/**
 * 添加歌曲到电台界面
 */
public class AddTvShowUI extends BaseFragment implements View.OnClickListener {
	/**
	 * The int codes declared below are the msg.what values that handler dispatches on; each code
	 * selects one branch of handleMessage.
	 */
	protected final String TAG = AddTvShowUI.class.getSimpleName();

	/** 创建节目 */
	private final int CREATE_PROGRAM = 100;

	/** 显示要添加的数据 */
	private final int DISPLAY_Inntent_DATA = 200;

	/** 添加歌曲到节目单 */
	private final int ADD_SONG_TO_PROGRAM = 300;

	/** 添加专辑到节目单 */
	private final int ADD_ALBUM_TO_PROGRAM = 400;

	/** 编辑电台 */
	private final int EDIT_PROGRAM = 500;

	/** 显示所有节目单 */
	private final int DISPLAY_DATA = 600;

	/** 创建电台编辑框 */
	private TextView create_song_edit;

	/** 自定义listview */
	private PushToRefreshGridView listview;

	/** 自定义适配器 **/
	private AddTvShowAdapter adapter;

	/** 布局 */
	private View rootView;

	/** 获取节目单数据AsyncTask */
	private TvShowAyncTask tvShowAyncTask;

	/** 是否第一次加载数据 */
	private boolean isFirst = true;

	/** 广播接受器 */
	private AddTvShowUIBroadReceiver broadReceiver;

	/** 当前页码 */
	private int currentAriticlePage = 0;

	/** 总页数 */
	private int totalAritclePageCount = 0;

	/**
	 * The no-argument Handler binds to the looper of the thread that constructs the fragment. The
	 * tasks are started and the dialogs shown from there. The first string passed to
	 * TvShowDataAyncTask is its type code: "1" create, "2" add song, "4" add album.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case CREATE_PROGRAM:// 创建电台
				// This bundle is built by the create dialog's complete button and holds only
				// program_name and program_desc.
				Bundle bundle = msg.getData();
				if (bundle != null)
					new TvShowDataAyncTask(getActivity()).execute("1", sptPreferencesUtil.getString("luid"), bundle.getString("program_name"), bundle.getString("program_desc"));

				break;
			case DISPLAY_Inntent_DATA: // 显示要添加的数据
				setData();
				break;
			case ADD_SONG_TO_PROGRAM: // 添加歌曲到电台
				// This is the fragment's own arguments bundle: the item click wrote the chosen
				// program_id under "title", and "song" comes from whoever opened the fragment.
				Bundle bundle_song = msg.getData();
				if (bundle_song != null)
					new TvShowDataAyncTask(getActivity()).execute("2", sptPreferencesUtil.getString("luid"), bundle_song.getString("title"), bundle_song.getString("song"));
				break;
			case DISPLAY_DATA:// 显示我所有的电台
				// Always requests page "0" with 20 items; a successful page 0 resets the page
				// counter in doInBackground, so the list is replaced rather than appended.
				tvShowAyncTask = new TvShowAyncTask(getActivity());
				tvShowAyncTask.execute(sptPreferencesUtil.getString("luid"), "0", "20");
				break;
			case ADD_ALBUM_TO_PROGRAM:// 添加专辑到电台
				Bundle bundle_album = msg.getData();
				if (bundle_album != null) {
					// The clicked program's id is the destination and the "song" argument is the
					// source; type 4 uses only two parameters.
					String desc_program_id = bundle_album.getString("title");
					String src_program_id = bundle_album.getString("song");
					new TvShowDataAyncTask(getActivity()).execute("4", desc_program_id, src_program_id);
				}
				break;
			}
		};
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated view is kept across view recreation, so findView, setListner and the first
		// delayed load run only once. A kept view must be detached from its old parent, because
		// Android throws IllegalStateException when a view with a parent is added again.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.add_song_to_tvshow_layuot, container, false);
			findView();
			setListner();
			handler.sendEmptyMessageDelayed(DISPLAY_DATA, 200);
		} else {
			if (rootView.getParent() != null) {
				((ViewGroup) rootView.getParent()).removeView(rootView);
			}
		}
		return rootView;
	}

	private void findView() {

		create_song_edit = (TextView) rootView.findViewById(R.id.add_song_to_tvshow_textview);
		listview = (PushToRefreshGridView) rootView.findViewById(R.id.add_song_to_tvshow_listview);

	}

	@Override
	public void initTital(RelativeLayout title, RelativeLayout left, ImageView left_back, TextView left_lava, Button right, TextView titalTV) {
		// The title follows the "id" argument; any value other than "edit" or "add" leaves the
		// title unchanged.
		Bundle bundle = getArguments();
		if (bundle != null && bundle.containsKey("id")) {
			if (bundle.getString("id").equals("edit"))
				titalTV.setText(R.string.edit_tv_show);
			else if (bundle.getString("id").equals("add"))
				titalTV.setText(R.string.addTVshow);
		}
		left_lava.setVisibility(View.INVISIBLE);
		left_back.setVisibility(View.INVISIBLE);
		rightButton.setText(R.string.close);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setOnClickListener(this);
	}

	@Override
	public void hideSoftKeyBoard() {
	}

	@Override
	public void onResume() {
		super.onResume();
		// The kept view posts DISPLAY_DATA only once, so a first load cancelled in onPause is
		// posted again here. The adapter exists once any load has finished.
		if (adapter == null && (tvShowAyncTask == null || tvShowAyncTask.isCancelled())) {
			handler.removeMessages(DISPLAY_DATA);
			handler.sendEmptyMessageDelayed(DISPLAY_DATA, 200);
		}
	}

	/**
	 * Clearing the reference after cancelling lets onResume see a null task and post the first
	 * load again if no adapter exists yet.
	 */
	@Override
	public void onStop() {
		super.onStop();
		if (tvShowAyncTask != null) {
			tvShowAyncTask.cancel(true);
			tvShowAyncTask = null;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Drops a pending initial load and stops a running one, closing its progress dialog before
		// cancelling it.
		handler.removeMessages(DISPLAY_DATA);
		if (tvShowAyncTask != null) {
			tvShowAyncTask.closeDialog();
			tvShowAyncTask.cancel(true);
		}
		ToastAlone.cancelToast();
	}

	private void setListner() {
		create_song_edit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Creating needs the stored login flag set and user_name, user_id and luid all
				// non-empty; otherwise the user gets a toast and the login selector starts.
				if (sptPreferencesUtil.getBoolean("is_user_login", false) && !TextUtils.isEmpty(sptPreferencesUtil.getString("user_name")) && !TextUtils.isEmpty(sptPreferencesUtil.getString("user_id"))
						&& !TextUtils.isEmpty(sptPreferencesUtil.getString("luid"))) {
					showCreateTvShowDialog(true);
				} else {
					showToastMessage("请先登录", getActivity());
					((MainActivity) getActivity()).startLoginModeSelector();
				}

			}
		});
		listview.getAdapterView().setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				Bundle bundle = getArguments();
				// Items exist only after a list load has set the adapter. Without a "type"
				// argument, or with a type other than "song" or "album", a click does nothing. The
				// chosen program_id is written into the arguments bundle itself, so the bundle the
				// handler reads carries both ids.
				if (bundle != null && adapter.getAllData().get(arg2) != null && bundle.containsKey("type")) {
					if (bundle.getString("type").equals("song")) {
						Message msg = new Message();
						bundle.putString("title", adapter.getAllData().get(arg2).program_id);
						msg.setData(bundle);
						msg.what = ADD_SONG_TO_PROGRAM;
						handler.sendMessage(msg);
					} else if (bundle.getString("type").equals("album")) {
						Message msg = new Message();
						bundle.putString("title", adapter.getAllData().get(arg2).program_id);
						msg.setData(bundle);
						msg.what = ADD_ALBUM_TO_PROGRAM;
						handler.sendMessage(msg);
					}
				}

			}
		});
		listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh() {
				// Pull-down always reloads from page 0, like DISPLAY_DATA.
				tvShowAyncTask = new TvShowAyncTask(getActivity());
				tvShowAyncTask.execute(sptPreferencesUtil.getString("luid"), "0", "20");
			}

			@Override
			public void onPullUpToRefresh() {
				// Example: total 45 gives (45 + 19) / 20 - 1 = 2. Pages 0, 1 and 2 are loaded, the counter
				// reaches 3, and loading then stops.
				if (currentAriticlePage <= totalAritclePageCount) {
					tvShowAyncTask = new TvShowAyncTask(getActivity());
					tvShowAyncTask.execute(sptPreferencesUtil.getString("luid"), currentAriticlePage + "", "20");
				} else {
					showToastMessage("没有可加载的数据", getActivity());
					listview.onRefreshComplete();
				}
			}

		});

		// The receiver is registered once per kept view; onDestroy unregisters it.
		IntentFilter filter = new IntentFilter();
		filter.addAction("LOGIN_SUCCESS_BROADCAST_ACTION");
		filter.addAction("UNLOGIN_BROADCAST_ACTION");
		broadReceiver = new AddTvShowUIBroadReceiver();
		getActivity().registerReceiver(broadReceiver, filter);

	}

	/**
	 * Called once, 1 s after the first list result. "edit" opens the dialog prefilled from the
	 * "data" argument; "add" only shows a hint.
	 */
	public void setData() {
		Bundle bundle = getArguments();

		if (bundle != null && bundle.containsKey("id")) {
			if (bundle.getString("id").equals("edit"))
				showCreateTvShowDialog(false);
			else if (bundle.getString("id").equals("add"))
				showToastMessage("请选择您要添加的节目", (MainActivity) mBaseFragmentIf);
		}

	}

	/**
	 * Runs one create or add request. The boolean result is true only when the network call
	 * returned without throwing. The server's own verdict is read from result_bean.err in
	 * onPostExecute, where "hapn.ok" means success.
	 */
	private class TvShowDataAyncTask extends LanbeliaAsyncTask<String, Long, Boolean> {

		int type; // 1是创建 2是添加歌曲 4是添加专辑
		private com.telredor.radio.bean.Result result_bean = null;

		@Override
		protected Boolean doInBackground(String... params) {
			boolean result = false;
			// A type other than 1, 2 or 4 leaves result false with no errorStr, which ends in the
			// generic "请求失败" toast.
			type = Integer.parseInt(params[0]);
			try {
				switch (type) {
				case 1: // 创建电台
					result_bean = LanbeliaNetLib.getInstance(getActivity()).getCreateProgram(params[1], params[2], params[3]);
					result = true;
					break;
				case 2: // 添加歌曲到电台
					result_bean = LanbeliaNetLib.getInstance(getActivity()).getAddSongToProgram(params[1], params[2], params[3]);
					result = true;
					break;
				case 4: // 添加专辑到电台
					result_bean = LanbeliaNetLib.getInstance(getActivity()).add_album_to_program(params[1], params[2]);
					result = true;
					break;
				}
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
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);

			// On success a create reloads the whole list through DISPLAY_DATA, while a song or
			// album add clicks the base fragment's left button. An err that reports logout
			// broadcasts FORCE_USER_LOGINOUT_ACTION instead of showing a failure toast.
			if (result) {
				switch (type) {
				case 1: // 创建电台
					if (result_bean != null && result_bean.err != null && result_bean.err.equals("hapn.ok")) {
						showToastMessage("节目创建成功", taskContext);
						handler.sendEmptyMessage(DISPLAY_DATA);
					} else {
						if (result_bean != null && result_bean.err != null && result_bean.isLoginOut())
							taskContext.sendBroadcast(new Intent("FORCE_USER_LOGINOUT_ACTION"));
						else
							showToastMessage("节目创建失败", taskContext);
					}
					break;
				case 2: // 添加歌曲到电台
					if (result_bean != null && result_bean.err != null && result_bean.err.equals("hapn.ok")) {
						showToastMessage("歌曲添加成功", taskContext);
						leftButton.performClick();
					} else {
						if (result_bean != null && result_bean.err != null && result_bean.isLoginOut())
							taskContext.sendBroadcast(new Intent("FORCE_USER_LOGINOUT_ACTION"));
						else
							showToastMessage("歌曲添加失败", taskContext);
					}
					break;
				case 4: // 添加专辑到电台
					if (result_bean != null && result_bean.err != null && result_bean.err.equals("hapn.ok")) {
						showToastMessage("专辑添加成功", taskContext);
						leftButton.performClick();
					} else {
						if (result_bean != null && result_bean.err != null && result_bean.isLoginOut())
							taskContext.sendBroadcast(new Intent("FORCE_USER_LOGINOUT_ACTION"));
						else
							showToastMessage("专辑添加失败", taskContext);
					}
					break;
				}
			} else {
				// errorStr is set by whichever catch block ran in doInBackground; with none set, a
				// generic failure message is shown.
				if (!TextUtils.isEmpty(errorStr)) {
					showToastMessage(errorStr, taskContext);
				} else {
					showToastMessage("请求失败", taskContext);
				}
			}
		}

		public TvShowDataAyncTask(Activity activity) {
			super(activity, null, true, true, true, "请稍后...");
		}

	}

	@Override
	public void onClick(View v) {
		// Only the close button set up in initTital is handled; it asks the host to finish this
		// fragment.
		switch (v.getId()) {
		case R.id.right:
			mBaseFragmentIf.finishFragment(AddTvShowUI.this);
			break;

		default:
			break;
		}

	}

	/**
	 * 创建/编辑电台对话框
	 */
	private void showCreateTvShowDialog(final boolean isCreate) {

		// The local rootView shadows the field of the same name. After addContentView the dialog's
		// own findViewById can reach the inflated views.
		final Dialog dialog = new Dialog(getActivity(), R.style.dialog_normal);
		View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.create_tvshow_layout, null);
		final EditText tv_show_name_edit = (EditText) rootView.findViewById(R.id.create_tvshow_name_edit);
		final EditText tv_show_note_edit = (EditText) rootView.findViewById(R.id.create_tvshow_notcie_edit);
		dialog.addContentView(rootView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

		if (!isCreate) {
			ProgramBean programBean = (ProgramBean) getArguments().getSerializable("data");
			if (programBean != null) {
				tv_show_name_edit.setText(programBean.program_name);
				// Both "<br/>" and "<br />" are stripped from the stored description before
				// editing; program_desc must be non-null here.
				String program_desc = programBean.program_desc.replaceAll("<br/>", "");
				tv_show_note_edit.setText(program_desc.replaceAll("<br />", ""));
			}
			((TextView) dialog.findViewById(R.id.create_tvshow_title)).setText(R.string.edit_tv_show);
			((Button) dialog.findViewById(R.id.create_tvshow_complete_button)).setText(R.string.next_pass);

		}

		dialog.findViewById(R.id.create_tvshow_cancel_button).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		// Tapping the top or bottom area hides the keyboard for both fields.
		dialog.findViewById(R.id.create_tv_show_top_linear).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				PublicUtils.hideSoftInputMode(getActivity(), tv_show_name_edit);
				PublicUtils.hideSoftInputMode(getActivity(), tv_show_note_edit);
			}
		});

		dialog.findViewById(R.id.create_tv_show_bottom_linear).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				PublicUtils.hideSoftInputMode(getActivity(), tv_show_name_edit);
				PublicUtils.hideSoftInputMode(getActivity(), tv_show_note_edit);
			}
		});

		dialog.findViewById(R.id.create_tvshow_complete_button).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only the name is required, and it is checked before trimming. For example, a
				// name of "  " passes the check and is sent as "".
				if (TextUtils.isEmpty(tv_show_name_edit.getText().toString()))
					ToastAlone.showToast(getActivity(), "请输入节目名", 0);
				else {
					dialog.dismiss();
					// Only create mode posts a message; in edit mode the button just dismisses the
					// dialog.
					if (isCreate) {
						Bundle bundle = new Bundle();
						bundle.putString("program_name", tv_show_name_edit.getText().toString().trim());
						bundle.putString("program_desc", tv_show_note_edit.getText().toString().trim());
						Message msg = new Message();
						msg.setData(bundle);
						msg.what = CREATE_PROGRAM;
						handler.sendMessage(msg);
					}
				}
			}
		});

		dialog.show();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		getActivity().unregisterReceiver(broadReceiver);
		broadReceiver = null;
	}

	/**
	 * Parameters are luid, page index and page size. Its cancel listener ends the refresh
	 * indicator when the progress dialog is cancelled.
	 */
	private class TvShowAyncTask extends LanbeliaAsyncTask<String, Long, ProgramList> {

		public TvShowAyncTask(Activity activity) {
			super(activity, new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {
					listview.onRefreshComplete();
				}
			}, true, true, true, "加载数据...");
		}

		@Override
		protected ProgramList doInBackground(String... params) {
			ProgramList musiclist = null;
			try {

				// A task cancelled before it ran returns null without any network call, which
				// leads to the error branch of onPostExecute.
				if (isCancelled())
					musiclist = null;
				else {
					musiclist = LanbeliaNetLib.getInstance(getActivity()).getMyAllProgram(params[0], params[1], params[2]);
					// Any successful page-0 response resets currentAriticlePage, so onPostExecute
					// passes true to addItem and replaces the items. The field is written on the
					// background thread and read on the main thread.
					if (params[1].equals("0")) {
						if (musiclist != null && musiclist.result != null && musiclist.result.getInfoSuccess()) {
							currentAriticlePage = 0;
						}
					}
				}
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
			return musiclist;
		}

		@Override
		protected void onPostExecute(ProgramList result) {
			// The adapter is created lazily on the first result, failed or not; onResume and the
			// item click both depend on this.
			if (adapter == null) {
				adapter = new AddTvShowAdapter(taskContext);
				listview.getAdapterView().setAdapter(adapter);
			}

			// isFirst makes setData run once, 1 s after the first load returns, even if that load
			// failed.
			if (isFirst) {
				handler.sendEmptyMessageDelayed(DISPLAY_Inntent_DATA, 1000);
				isFirst = false;
			}

			// The refresh indicator is stopped on every outcome, before the result is examined.
			listview.onRefreshComplete();

			if ((result != null) && (result.result != null) && (result.result.getInfoSuccess())) {
				adapter.addItem(result.lists, currentAriticlePage == 0);
				// Last page index: total 45 gives 2, total 40 gives 1, total 0 gives -1.
				totalAritclePageCount = (result.total + 19) / 20 - 1;
				if (result.lists != null && result.lists.size() > 0) {
					// The counter advances only when the page has items.
					currentAriticlePage++;
				}
			} else {
				if ((result != null) && (result.result != null) && (result.result.isLoginOut()))
					taskContext.sendBroadcast(new Intent("FORCE_USER_LOGINOUT_ACTION"));
				else {
					// Without a network connection the offline message wins over errorStr; with a
					// connection and no errorStr, nothing is shown.
					boolean isNetConnected = PublicUtils.isNetworkAvailable(taskContext);
					if (!isNetConnected) {
						showToastMessage(taskContext.getResources().getString(R.string.no_network_error), taskContext);
					} else if (!TextUtils.isEmpty(errorStr)) {
						showToastMessage(errorStr, taskContext);
					}
				}
			}
			super.onPostExecute(result);
		}
	}

	/** 登录/退出登录广播 */
	private class AddTvShowUIBroadReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Login reloads page 0 of the list; logout only clears the adapter, if one exists.
			if (intent != null && intent.getAction().equals("LOGIN_SUCCESS_BROADCAST_ACTION")) {
				handler.sendEmptyMessage(DISPLAY_DATA);
			} else if (intent != null && intent.getAction().equals("UNLOGIN_BROADCAST_ACTION")) {
				if (adapter != null)
					adapter.clear();
			}
		}

	}

}
