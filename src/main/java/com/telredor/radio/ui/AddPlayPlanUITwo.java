/*
 * Runs a form for creating or editing a play plan: start and end time pickers, a set of repeat
 * weekdays, a plan name and a set of folders. When the arguments carry a PlayPlanBean, the form is
 * prefilled and saving updates that plan; otherwise saving adds a new one. Each list dialog keeps
 * a committed flag array and a pending temp array: the adapter seeds the pending array from the
 * committed one, OK copies it back and Cancel clears it. Network calls go through one AsyncTask
 * keyed by a type code: 1 loads folders, 2 adds, 3 updates, and 4 deletes and then chains 5, which
 * reloads the plan list to pick the next screen. The task reads the time, repeat, name and folder
 * fields that AddAndUpdatePlayPlan fills just before starting it.
 */
package com.telredor.radio.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torvofen.utils.TextUtil;
import com.telredor.radio.BaseFragment;
import com.telredor.radio.R;
import com.telredor.radio.bean.PlayPlanAddBean;
import com.telredor.radio.bean.PlayPlanBean;
import com.telredor.radio.bean.PlayPlanBeanList;
import com.telredor.radio.bean.PlayPlanDelStateBean;
import com.telredor.radio.bean.PlayPlanDirBean;
import com.telredor.radio.bean.PlayPlanStateBean;
import com.telredor.radio.net.LanbeliaAsyncTask;
import com.telredor.radio.net.LanbeliaNetLib;

import java.io.Serializable;

import net.simonvt.numberpicker.NumberPicker;

public class AddPlayPlanUITwo extends BaseFragment implements View.OnClickListener {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// rootView is kept across view recreation, so findView and initData run once and a later
		// onCreateView keeps the form state; on reuse the view is detached from its old parent,
		// because a View can have only one parent and re-adding it would throw.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.add_play_plan_two, container,
					false);
			// findView must run first, because initData and setClickListener use the fields it
			// assigns.
			findView();
			initData();
			setClickListener();
		} else {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		}

		return rootView;
	}

	/**
	 * 设置各个控件的监听事件，
	 */
	private void setClickListener() {
		// The save button is not registered here; initTital attaches this fragment to the title
		// bar's right button.
		play_plan_time_rel.setOnClickListener(this);
		play_plan_nickname_rel.setOnClickListener(this);
		play_plan_files_rel.setOnClickListener(this);
		tv_delete_plan.setOnClickListener(this);
	}

	/**
	 * 初始化加载的数据，
	 */
	private void initData() {
		// user_id is passed as the first parameter of every network task started from this
		// fragment.
		user_id = sptPreferencesUtil.getString("user_id");
		// NumberPicker bounds are inclusive, so hours range over 0..23 and minutes over 0..59.
		setNumberPicker(start_time_hour, 0, 23);
		setNumberPicker(start_time_minute, 0, 59);
		setNumberPicker(end_time_hour, 0, 23);
		setNumberPicker(end_time_minute, 0, 59);
		fillPlanData();
	}

	private void fillPlanData() {
		// Expects play_interval as "HH:MM-HH:MM". For "08:30-17:05", the split gives "08:30" and
		// "17:05", substring(0, 2) gives 8 and substring(3) gives 30. Any other shape throws from
		// parseInt or from the array index.
		Bundle bundle = getArguments();
		if (bundle != null){
			Serializable obj = bundle.getSerializable("PlayPlanBean");
			if (obj != null && obj instanceof PlayPlanBean) {
				PlayPlanBean playPlanBean = (PlayPlanBean) obj;
				plan_id = playPlanBean.plan_id;
				String time = playPlanBean.play_interval;
				String[] timeStr = time.split("-");
				// The pickers already have their bounds from initData, so values in 0..23 and
				// 0..59 are kept as given.
				start_time_hour.setValue(Integer.parseInt(timeStr[0].substring(
						0, 2)));
				start_time_minute.setValue(Integer.parseInt(timeStr[0]
						.substring(3)));
				end_time_hour.setValue(Integer.parseInt(timeStr[1].substring(0,
						2)));
				end_time_minute.setValue(Integer.parseInt(timeStr[1]
						.substring(3)));
				String repeat = playPlanBean.play_repeat;
				tv_paly_plan_time.setText(repeat);
				// The repeat text is the space-joined weekday labels written by the weekday
				// dialog. "周一 周三 " splits into two labels, setting indexes 0 and 2 in the same
				// order as listWeek; unknown tokens are ignored and flags are only ever set here,
				// never cleared.
				String[] repeatArr = repeat.split(" ");
				for (int i = 0; i < repeatArr.length; i++) {
					if (repeatArr[i].equals("周一")) {
						listWeekNumber[0] = 1;
					}
					if (repeatArr[i].equals("周二")) {
						listWeekNumber[1] = 1;
					}
					if (repeatArr[i].equals("周三")) {
						listWeekNumber[2] = 1;
					}
					if (repeatArr[i].equals("周四")) {
						listWeekNumber[3] = 1;
					}
					if (repeatArr[i].equals("周五")) {
						listWeekNumber[4] = 1;
					}
					if (repeatArr[i].equals("周六")) {
						listWeekNumber[5] = 1;
					}
					if (repeatArr[i].equals("周日")) {
						listWeekNumber[6] = 1;
					}
				}
				tv_play_plan_nickname.setText(playPlanBean.plan_name);
				// Only the label is filled: the folder flags do not come from this text and start
				// at zero when the folder list loads.
				String files = playPlanBean.play_folder;
				tv_play_plan_file.setText(files);
			}
		}else{
			// With no arguments there is no saved plan, so delete is hidden. With arguments but no
			// PlayPlanBean it stays visible, plan_id stays null, and the click handler shows a
			// toast instead.
			tv_delete_plan.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * 初始化按钮上加载的数据内容，
	 * 
	 * @param numberPicker
	 * @param min
	 * @param max
	 */
	private void setNumberPicker(NumberPicker numberPicker, int min, int max) {
		numberPicker.setMaxValue(max);
		numberPicker.setMinValue(min);
		numberPicker.setFocusable(true);
		numberPicker.setFocusableInTouchMode(true);
	}

	/**
	 * 查找各个View的id，
	 */
	private void findView() {
		start_time_hour = (NumberPicker) rootView
				.findViewById(R.id.start_time_hour);// 开始的小时
		start_time_minute = (NumberPicker) rootView
				.findViewById(R.id.start_time_minute);// 开始的分钟
		end_time_hour = (NumberPicker) rootView.findViewById(R.id.end_time_hour);// 结束时间的小时
		end_time_minute = (NumberPicker) rootView
				.findViewById(R.id.end_time_minute);// 结束时间的分钟
		play_plan_time_rel = (RelativeLayout) rootView
				.findViewById(R.id.play_plan_time_rel);// 播放计划的重复日期
		tv_paly_plan_time = (TextView) rootView
				.findViewById(R.id.tv_paly_plan_time);// 计划时间datatextview
		play_plan_nickname_rel = (RelativeLayout) rootView
				.findViewById(R.id.play_plan_nickname_rel);// 计划的名称
		tv_play_plan_nickname = (TextView) rootView
				.findViewById(R.id.tv_play_plan_nickname);// 计划名称输出的textview
		play_plan_files_rel = (RelativeLayout) rootView
				.findViewById(R.id.play_plan_files_rel);// 播放文件rel布局
		tv_play_plan_file = (TextView) rootView
				.findViewById(R.id.tv_play_plan_file);// 播放文件输出的textview
		right = (TextView) rootView.findViewById(R.id.right);// 头部的右侧按钮，保存
		tv_delete_plan = (TextView) rootView.findViewById(R.id.tv_delete_plan);// 删除

		// Each of these four pickers has a range holding only 0, cannot be changed, and uses text
		// colour 0, which is fully transparent in ARGB, so its number is not visible.
		start_time_hour_t = (NumberPicker) rootView
				.findViewById(R.id.start_time_hour_t);
		start_time_hour_t.setMaxValue(0);
		start_time_hour_t.setMinValue(0);
		start_time_hour_t.setEnabled(false);
		start_time_hour_t.setEditTextColor(0);

		start_time_hour_t2 = (NumberPicker) rootView
				.findViewById(R.id.start_time_hour_t2);
		start_time_hour_t2.setMaxValue(0);
		start_time_hour_t2.setMinValue(0);
		start_time_hour_t2.setEnabled(false);
		start_time_hour_t2.setEditTextColor(0);

		start_time_hour_t3 = (NumberPicker) rootView
				.findViewById(R.id.start_time_hour_t3);
		start_time_hour_t3.setMaxValue(0);
		start_time_hour_t3.setMinValue(0);
		start_time_hour_t3.setEnabled(false);
		start_time_hour_t3.setEditTextColor(0);

		start_time_hour_t4 = (NumberPicker) rootView
				.findViewById(R.id.start_time_hour_t4);
		start_time_hour_t4.setMaxValue(0);
		start_time_hour_t4.setMinValue(0);
		start_time_hour_t4.setEnabled(false);
		start_time_hour_t4.setEditTextColor(0);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.right:
			// 保存当前的播放计划，有plan_id时更新，没有时新增，保存前校验时间、重复日期、名称和文件夹
			AddAndUpdatePlayPlan();
			break;
		case R.id.play_plan_time_rel:
			// 点击之后出现重复日期的问题，然后来进行选择
			showAddPlayPlanTimeDialog();
			break;
		case R.id.play_plan_nickname_rel:
			// 点击播放计划的昵称，用于修改或者是添加当前的播放计划的名称
			ShowNickDialog();
			break;
		case R.id.play_plan_files_rel:
			// 发起网络请求，成功之后在显示dialog
			if (fileFlag) {
				showChooseFilesDialog();
			} else {
				new PlayPlanFileAndInfoAsyntask(getActivity()).execute(
						user_id, "1");
			}
			break;
		case R.id.tv_delete_plan:
			// 删除当前计划，如果没有plan_id的话，应该是当前没有存在的计划
			if (plan_id != null) {
				// Type "4" deletes the plan identified by plan_id; on success the task chains a
				// list reload.
				new PlayPlanFileAndInfoAsyntask(getActivity()).execute(
						user_id, "4");
			} else {
				showToastMessage("该信息还没有保存，不能够删除", getActivity());
			}
			break;

		default:
			break;
		}

	}

	/**
	 * 添加播放计划或者是更改播放计划，这个是看是否存在计划的id，
	 */
	private void AddAndUpdatePlayPlan() {// 要判断时间的正确性，
		// Builds "HH:MM-HH:MM" with each part zero-padded: start 9:05 and end 18:30 give
		// "09:05-18:30". Only an end strictly before the start is rejected, so equal times are
		// accepted.
		time = "";
		int start_time_hour_value = start_time_hour.getValue();
		int start_time_minute_value = start_time_minute.getValue();
		int end_time_hour_value = end_time_hour.getValue();
		int end_time_minute_value = end_time_minute.getValue();
		if (end_time_hour_value < start_time_hour_value) {
			showToastMessage("结束时间小于开始时间", getActivity());
		} else if (end_time_hour_value == start_time_hour_value
				&& end_time_minute_value < start_time_minute_value) {
			showToastMessage("结束时间小于开始时间", getActivity());
		} else { // 结束时间不小于开始时间,可以直接组装时间
			if (start_time_hour_value < 10) {
				time += "0" + String.valueOf(start_time_hour_value);
			} else {
				time += String.valueOf(start_time_hour_value);
			}
			time += ":";
			if (start_time_minute_value < 10) {
				time += "0" + String.valueOf(start_time_minute_value);
			} else {
				time += String.valueOf(start_time_minute_value);
			}
			time += "-";
			if (end_time_hour_value < 10) {
				time += "0" + String.valueOf(end_time_hour_value);
			} else {
				time += String.valueOf(end_time_hour_value);
			}
			time += ":";
			if (end_time_minute_value < 10) {
				time += "0" + String.valueOf(end_time_minute_value);
			} else {
				time += String.valueOf(end_time_minute_value);
			}
			// Repeat, name and folder are checked in that order; the first empty one shows a toast
			// and nothing is sent. The trim removes the trailing space that the dialogs append.
			planRepeatTime = tv_paly_plan_time.getText().toString().trim();
			if (TextUtil.isEmpty(planRepeatTime)) {
				showToastMessage("重复为空，请输入后保存。", getActivity());
			} else {
				planName = tv_play_plan_nickname.getText().toString().trim();
				if (TextUtil.isEmpty(planName)) {
					showToastMessage("播放计划名称为空，请输入后保存。", getActivity());
				} else {
					planFiles = tv_play_plan_file.getText().toString().trim();
					if (TextUtil.isEmpty(planFiles)) {
						showToastMessage("播放计划文件夹为空，请输入后保存。", getActivity());
					} else {
						planFiles.replace(" ", "—");// 处理的不对，是播放的文件名称
						// A non-null plan_id means an existing plan is being edited, so type 3
						// (update) is used; otherwise type 2 (add).
						if (plan_id != null) {
							new PlayPlanFileAndInfoAsyntask(getActivity()).execute(user_id, "3");
						}else{
							new PlayPlanFileAndInfoAsyntask(getActivity()).execute(user_id, "2");
						}
					}
				}
			}

		}

	}

	/**
	 * Shared by all three dialogs: each show replaces it, and each OK or Cancel handler dismisses
	 * whichever dialog is current.
	 */
	private AlertDialog ad;
	private NumberPicker end_time_hour;// 结束想要的时间
	private NumberPicker end_time_minute;
	private NumberPicker start_time_hour;// 开始的时间
	private NumberPicker start_time_hour_t;// 用于时间不可调的问题
	private NumberPicker start_time_hour_t2;
	private NumberPicker start_time_hour_t3;
	private NumberPicker start_time_hour_t4;
	private NumberPicker start_time_minute;
	private RelativeLayout play_plan_time_rel;// 重复日期的rel
	private RelativeLayout play_plan_nickname_rel;// 播放计划昵称rel
	private RelativeLayout play_plan_files_rel;// 播放的是那些文件
	private TextView tv_play_plan_nickname;// 播放计划的昵称textview
	private TextView tv_paly_plan_time;// 重复的输出textview
	private TextView tv_play_plan_file;// 播放的是那些文件内容
	private TextView right;// 保存
	private TextView tv_delete_plan;
	private View view;// dialog的view
	private ListView lv_play_plan_time_and_file;// 播放计划时间以及日期
	private View rootView;// 该fra的根view
	private PlayPlanDirBean playPlanDirBean;// 存放网络请求获得的数据
	private Button btn_ok;
	private Button btn_cancel;
	/**
	 * listFiles and both folder flag arrays stay null until the first folder load succeeds.
	 */
	private String[] listFiles;
	private int[] listFilesNumber;// 播放文件是否被选择，1是选择，0是没有
	private int[] listFilesNumbertemp;

	/**
	 * The index order here must match listWeekNumber and the fixed indexes used in fillPlanData
	 * and in the weekday OK handler.
	 */
	private String[] listWeek = { "周一", "周二", "周三", "周四", "周五", "周六", "周日" };
	/**
	 * Committed weekday flags (1 selected, 0 not); listWeekNumbertemp holds the pending choice
	 * while the dialog is open.
	 */
	private int[] listWeekNumber = { 0, 0, 0, 0, 0, 0, 0 };
	private int[] listWeekNumbertemp = { 0, 0, 0, 0, 0, 0, 0 };

	/**
	 * These four values are set by AddAndUpdatePlayPlan and read by the background thread of the
	 * add and update tasks.
	 */
	private String time;// 播放的时间段
	private String planRepeatTime;// 重复日期
	private String planName;// 播放计划的名称
	private String planFiles;// 播放的是那些文件夹
	private String user_id;

	private boolean fileFlag = false;

	/**
	 * Each call inflates a fresh dialog view and overwrites the shared view, list and button
	 * fields.
	 */
	private void showAddPlayPlanTimeDialog() {
		AlertDialog.Builder b = new AlertDialog.Builder(getActivity());
		view = View.inflate(getActivity(), R.layout.show_add_play_plan_dialog_view, null);
		lv_play_plan_time_and_file = (ListView) view.findViewById(R.id.lv_play_plan_time_and_file);
		btn_ok = (Button) view.findViewById(R.id.btn_ok);
		btn_cancel = (Button) view.findViewById(R.id.btn_cancel);

		lv_play_plan_time_and_file.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				ImageView iv_right = (ImageView) view.findViewById(R.id.iv_right);
				// Toggles the row's check mark by its current visibility and mirrors the new state
				// into the pending array at the same position.
				if (iv_right.isShown()) {
					iv_right.setVisibility(View.INVISIBLE);
					listWeekNumbertemp[position] = 0;
				} else {
					iv_right.setVisibility(View.VISIBLE);
					listWeekNumbertemp[position] = 1;
				}
			}
		});
		// The adapter copies the committed flags into the pending array when it is created, so the
		// pending selection starts from the saved one.
		lv_play_plan_time_and_file.setAdapter(new PlayPlanAdapter(listWeek,
				listWeekNumber, listWeekNumbertemp));

		btn_ok.setOnClickListener(new View.OnClickListener() {// 点击确定按钮的时候，
														// 进行重绘控件进行，并把重复日期以字符串的形式拼接显示

					@Override
					public void onClick(View v) {
						// Copies pending into committed, clears pending, then rebuilds the label
						// in weekday order with a trailing space. Flags {1,0,1,0,0,0,0} give "周一
						// 周三 ", and no selection gives "", which fails the repeat check on save.
						String playRepeat = "";
						for (int i = 0; i < listWeekNumber.length; i++) {
							listWeekNumber[i] = listWeekNumbertemp[i];
						}
						for (int i = 0; i < listWeekNumbertemp.length; i++)
							listWeekNumbertemp[i] = 0;
						if (listWeekNumber[0] == 1) {
							playRepeat += "周一" + " ";
						}
						if (listWeekNumber[1] == 1) {
							playRepeat += "周二" + " ";
						}
						if (listWeekNumber[2] == 1) {
							playRepeat += "周三" + " ";
						}
						if (listWeekNumber[3] == 1) {
							playRepeat += "周四" + " ";
						}
						if (listWeekNumber[4] == 1) {
							playRepeat += "周五" + " ";
						}
						if (listWeekNumber[5] == 1) {
							playRepeat += "周六" + " ";
						}
						if (listWeekNumber[6] == 1) {
							playRepeat += "周日" + " ";
						}
						tv_paly_plan_time.setText(playRepeat);
						ad.dismiss();
					}
				});
		btn_cancel.setOnClickListener(new View.OnClickListener() {// 点击取消按钮的时候，直接把临时变量置零，然后同步状态

					@Override
					public void onClick(View v) {
						// Only the pending flags are cleared; the committed ones stay. Closing the
						// dialog any other way also leaves them, and the next adapter reseeds
						// pending from committed anyway.
						for (int i = 0; i < listWeekNumbertemp.length; i++) {
							listWeekNumbertemp[i] = 0;
						}
						ad.dismiss();
					}
				});
		ad = b.create();
		ad.setView(view, 0, 0, 0, 0);
		ad.show();
	}

	/**
	 * 用于选择播放哪些文件，通过网络获取到一个文件的名称数组，通过显示在dialog上面，来进行选择功能，
	 */
	public void showChooseFilesDialog() {
		AlertDialog.Builder b = new AlertDialog.Builder(getActivity());
		view = View.inflate(getActivity(), R.layout.show_add_play_plan_dialog_view, null);
		lv_play_plan_time_and_file = (ListView) view.findViewById(R.id.lv_play_plan_time_and_file);
		btn_ok = (Button) view.findViewById(R.id.btn_ok);
		btn_cancel = (Button) view.findViewById(R.id.btn_cancel);

		lv_play_plan_time_and_file.setAdapter(new PlayPlanAdapter(listFiles,
				listFilesNumber, listFilesNumbertemp));
		lv_play_plan_time_and_file.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				ImageView iv_right = (ImageView) view.findViewById(R.id.iv_right);
				if (iv_right.isShown()) {
					iv_right.setVisibility(View.INVISIBLE);
					listFilesNumbertemp[position] = 0;
				} else {
					iv_right.setVisibility(View.VISIBLE);
					listFilesNumbertemp[position] = 1;
				}
			}
		});

		btn_ok.setOnClickListener(new View.OnClickListener() { // 同上

					@Override
					public void onClick(View v) {
						String playRepeat = "";
						for (int i = 0; i < listFilesNumber.length; i++) {
							listFilesNumber[i] = listFilesNumbertemp[i];
						}
						for (int i = 0; i < listFilesNumbertemp.length; i++)
							listFilesNumbertemp[i] = 0;
						// Joins the names of committed folders with a trailing space: names {A, B,
						// C} with flags {0,1,1} give "B C ".
						for (int i = 0; i < listFiles.length; i++) {
							if (listFilesNumber[i] == 1) {
								playRepeat += listFiles[i] + " ";
							}
						}

						tv_play_plan_file.setText(playRepeat);
						ad.dismiss();
					}
				});
		btn_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				for (int i = 0; i < listFilesNumbertemp.length; i++) {
					listFilesNumbertemp[i] = 0;
				}
				ad.dismiss();
			}
		});
		ad = b.create();
		ad.setView(view, 0, 0, 0, 0);
		ad.show();
	}

	/**
	 * Holds the caller's arrays by reference, so the click listener's writes to the pending array
	 * are what getView reads when a row is redrawn.
	 */
	private class PlayPlanAdapter extends BaseAdapter {

		private String[] stringArr;
		private int[] numberArr;
		private int[] numberArrTemp;

		public PlayPlanAdapter(String[] stringArr, int[] numberArr,
				int[] numberArrTemp) {
			this.stringArr = stringArr;
			this.numberArr = numberArr;
			this.numberArrTemp = numberArrTemp;
			// Both arrays are always created with the same length, so the copy fills the whole
			// pending array.
			System.arraycopy(numberArr, 0, numberArrTemp, 0, numberArr.length);
		}

		@Override
		public int getCount() {
			// The row count comes from the labels; both flag arrays are indexed by the same
			// position.
			return stringArr.length;
		}

		@Override
		public Object getItem(int position) {
			// The click listeners address rows only by position, so no item object or id is
			// provided.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view;
			// Rows are recycled, but the check mark is set on every call below, so a reused row
			// does not keep an old mark.
			if (convertView == null) {
				view = View.inflate(getActivity(), R.layout.item_play_plan, null);
			} else {
				view = convertView;
			}
			TextView tv_name = (TextView) view.findViewById(R.id.tv_item_name);
			ImageView iv_right = (ImageView) view.findViewById(R.id.iv_right);
			tv_name.setText(stringArr[position]);

			// The check mark shows the pending flag of the row, so a redraw keeps the clicked state.
			if (numberArrTemp[position] == 1) {
				iv_right.setVisibility(View.VISIBLE);
			} else {
				iv_right.setVisibility(View.INVISIBLE);
			}

			return view;
		}
	}

	private ImageView iv_del_name;

	/**
	 * 可以对播放计划的名称进行修改，
	 */
	private void ShowNickDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		View view = View.inflate(getActivity(),
				R.layout.show_enter_nickname_dialog_view, null);
		final EditText et_nickname = (EditText) view
				.findViewById(R.id.et_nickname);
		iv_del_name = (ImageView) view.findViewById(R.id.iv_del_name);

		iv_del_name.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				et_nickname.setText("");

			}
		});

		Button btn_ok = (Button) view.findViewById(R.id.btn_ok);
		Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);

		btn_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String nickname = et_nickname.getText().toString().trim();
				// An empty name after trimming keeps the dialog open and shows a toast.
				if (TextUtil.isEmpty(nickname)) {
					Toast.makeText(getActivity(), "昵称不能为空", Toast.LENGTH_SHORT)
					.show();

				} else {
					tv_play_plan_nickname.setText(nickname);
					ad.dismiss();
				}

			}
		});

		btn_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ad.dismiss();

			}
		});

		ad = builder.create();
		ad.setView(view, 0, 0, 0, 0);
		ad.show();

	}

	@Override
	public void initTital(RelativeLayout title, RelativeLayout left,
			ImageView left_back, TextView left_lava, Button right, TextView titalTV) {
		left_lava.setVisibility(View.INVISIBLE);
		left_back.setVisibility(View.VISIBLE);
		titalTV.setText("添加播放计划");
		titalTV.setVisibility(View.VISIBLE);
		right.setVisibility(View.VISIBLE);
		right.setText("保存");
		// Clicks on the title's save button reach onClick, where the save case matches the view id
		// R.id.right.
		right.setOnClickListener(this);

	}

	/**
	 * Null for a new plan; it is set only from the PlayPlanBean passed in the arguments.
	 */
	private String plan_id;

	@Override
	public void hideSoftKeyBoard() {

	}

	private class PlayPlanFileAndInfoAsyntask extends LanbeliaAsyncTask<String, Long, Boolean>{
	    private Boolean flag = false;
	    private int state;
	    private PlayPlanAddBean playPlanAddBean;
	    private PlayPlanStateBean playPlanStateBean;
	    private PlayPlanDelStateBean playPlanDelStateBean;
	    private PlayPlanBeanList playPlanBeanList;
		public PlayPlanFileAndInfoAsyntask(Activity activity) {
			super(activity, null, true, true, false, "请稍后...");
		}

		@Override
		protected Boolean doInBackground(String... params) {
			// params[0] is the user id and params[1] the type code; state keeps the type for
			// onPostExecute.
			String user_id = params[0];
			int type = Integer.parseInt(params[1]);
			state = type;
			// If a call throws, flag stays false and errorStr is set, so onPostExecute shows the
			// error instead of reading a result bean.
			try {
				switch (type) {
				case 1:
					playPlanDirBean = LanbeliaNetLib.getInstance(getActivity()).getPlayPlanDir(user_id);
					flag = true;
					break;
				case 2:
					playPlanAddBean = LanbeliaNetLib.getInstance(getActivity()).getPlayPlanAddState(user_id, time, planRepeatTime, planName, planFiles);
					flag = true;
					break;
				case 3:
					playPlanStateBean = LanbeliaNetLib.getInstance(getActivity()).updatePlayPlanInfo(user_id, plan_id, time, planRepeatTime, planName, planFiles);
					flag = true;
					break;
				case 4:
					playPlanDelStateBean = LanbeliaNetLib.getInstance(getActivity()).deletePlayPlan(user_id, plan_id);
					flag = true;
					break;
				case 5:
					playPlanBeanList = LanbeliaNetLib.getInstance(getActivity()).getPlayPlanList(user_id);
					flag = true;
				default:
					break;
				}
			} catch (Exception e) {
				errorStr = taskContext.getResources().getString(R.string.exception_general);
			}
			return flag;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			// A true result only means the call did not throw. Each case also requires err to
			// equal "hapn.ok", and add, update and delete also require the bean's flag; otherwise
			// nothing is shown.
			if (result) {
				switch (state) {
				case 1:
					if (playPlanDirBean.result.err.equals("hapn.ok")){
						listFiles = playPlanDirBean.dirList;
						// The last directory entry is replaced with a fixed label, writing into
						// the bean's own array.
						listFiles[listFiles.length - 1] = "默认文件夹";
						// The new flag arrays start at zero, so folders chosen earlier are not
						// marked in the first dialog.
						listFilesNumber = new int[listFiles.length];
						for (int i = 0; i < listFiles.length; i++) {
							listFilesNumber[i] = 0;
						}
						listFilesNumbertemp = new int[listFiles.length];
						for (int i = 0; i < listFilesNumbertemp.length; i++) {
							listFilesNumbertemp[i] = 0;
						}
						fileFlag = true;
						showChooseFilesDialog();
					}
					break;
				case 2:
					if (playPlanAddBean.result.err.equals("hapn.ok") && playPlanAddBean.flag){
						// After a successful add or update, opens the plan list through
						// MainActivity, passing mBaseFragmentIf on to the new fragment.
						BaseFragment newFragment = new PlayPlanListUI();
						newFragment.setFragmentInterface(mBaseFragmentIf);
						((MainActivity)getActivity()).startFragment(newFragment);
					}
					break;
				case 3:
					if (playPlanStateBean.result.err.equals("hapn.ok") && playPlanStateBean.flag){
						BaseFragment newFragment = new PlayPlanListUI();
						newFragment.setFragmentInterface(mBaseFragmentIf);
						((MainActivity)getActivity()).startFragment(newFragment);
					}
					break;
				case 4:
					if (playPlanDelStateBean.result.err.equals("hapn.ok") && playPlanDelStateBean.flag){
						// After a successful delete, starts a type 5 request to fetch the
						// remaining plans.
						new PlayPlanFileAndInfoAsyntask(getActivity()).execute(user_id, "5");
					}
					break;
				case 5:
					if (playPlanBeanList.result.err.equals("hapn.ok")){
						// A non-empty list opens PlayPlanListUI; a null or empty list opens
						// AddPlayPlanUI instead.
						if (playPlanBeanList.playPlanBeanList != null && playPlanBeanList.playPlanBeanList.size() > 0){
							BaseFragment newFragment = new PlayPlanListUI();
							newFragment.setFragmentInterface(mBaseFragmentIf);
							((MainActivity)getActivity()).startFragment(newFragment);
						}else{
							BaseFragment newFragment = new AddPlayPlanUI();
							newFragment.setFragmentInterface(mBaseFragmentIf);
							((MainActivity)getActivity()).startFragment(newFragment);
						}
					}
					break;
				default:
					break;
				}
			} else {
				// errorStr is set only in doInBackground's catch block, so the toast shows the
				// general exception message.
				showToastMessage(errorStr, getActivity());
			}
		}

	}
}
