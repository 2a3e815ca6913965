/*
 * Shows one program's detail page: a header with name, cover, owner, favorite and play counters,
 * publish status and an action icon, and below it the program's song list. onCreateView builds the
 * views once, registers the broadcast receiver and posts DISPLAYT_DATA; the handler then starts
 * PlayListUIAynckTask with the program_id argument, and its result reaches setData, which fills
 * the adapter and redraws the header. The adapter posts row events back to the same handler. The
 * receiver keeps the held detail bean and the header in step with favorite, edit, song-removal and
 * download broadcasts. onStop cancels a pending load, and onStart posts it again.
 */
package com.telredor.radio.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanbelia.utils.CacheUtils;
import com.lanbelia.utils.MyEasyTracker;
import com.lanbelia.utils.PublicUtils;
import com.lanbelia.utils.SharedPreferencesUtil;
import com.lanbelia.utils.ToastAlone;
import com.telredor.radio.BaseFragment;
import com.telredor.radio.R;
import com.telredor.radio.adapter.PlayListAdapter;
import com.telredor.radio.bean.ProgramBean;
import com.telredor.radio.bean.ProgramDetailBean;
import com.telredor.radio.net.LanbeliaAsyncTask;
import com.telredor.radio.net.LanbeliaNetLib;
import com.telredor.radio.utils.LavaItemLogic;
import com.telredor.radio.utils.TorvoFenUtil;
import com.telredor.radio.view.AudioPlayerView;
import com.telredor.radio.view.CircleImageView;
import com.telredor.radio.view.ImageOrFourImageView;
import com.telredor.radio.view.LavaItemDialog;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;

public class PlayListUI extends BaseFragment implements View.OnClickListener {

	protected final String TAG = "PlayListUI";

	private View rootView;
	private CircleImageView user_icon;
	private ImageOrFourImageView four_image;
	private ImageView dj_icon;
	private ListView mListView;
	private PlayListAdapter adapter;
	private TextView program_name_textview;
	private TextView public_textview;
	private TextView user_name_textview;
	private TextView ding_yue_textview;
	private LinearLayout user_linearlayout;
	private ImageView tv_show_add_image;

	/**
	 * Detail loaded from the server; null until the first successful load, so the handler,
	 * receiver and click code read its nested programBean only after checking it.
	 */
	private ProgramDetailBean programBean;

	/**
	 * Message codes for the handler; the adapter gets the same handler, so it posts these codes
	 * and puts the row position in arg1.
	 */
	private final int DISPLAYT_DATA = 200;
	private final int DISPLAY_DIALOG = 500;
	private final int LONG_CLICK = 700;
	private final int ITEM_CLICK = 800;

	private final int REQUESTCODE = 201;

	/**
	 * Origin page from the "from_class" argument; initTital picks the back button from it and the
	 * receiver uses it to decide whether to close the page on unfavorite.
	 */
	private String from_page = "";

	/**
	 * 0 until the owner avatar and name have been drawn for the current view; onCreateView resets
	 * it and initProgramHead sets it to 1 so they load only once.
	 */
	private int init_head = 0;

	/**
	 * Load in progress, kept so onStop can close its dialog and cancel it.
	 */
	private PlayListUIAynckTask playListUIAynckTask = null;

	/**
	 * Set by onStop when a load was cut off before any detail arrived; onStart reads it and clears
	 * it.
	 */
	private boolean reloadOnStart = false;

	/**
	 * The no-argument Handler binds to the looper of the thread that constructs the fragment, so
	 * these cases run on that thread and may touch views.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DISPLAYT_DATA:
				Log.e("DISPLAYT_DATA", "DISPLAYT_DATA");
				// Arguments are read again on every post, so each reload repeats the same
				// program_id request and overwrites from_page.
				Bundle bundle = getArguments();
				if (bundle != null) {
					from_page = bundle.getString("from_class");
					playListUIAynckTask = new PlayListUIAynckTask(getActivity());
					playListUIAynckTask.execute(bundle.getString("program_id"));
				}
				break;

			case DISPLAY_DIALOG:
				Log.e("DISPLAY_DIALOG", "DISPLAY_DIALOG");
				LavaItemLogic lavaItemLogic = new LavaItemLogic(getActivity());

				// arg1 is the list position; the adapter item at that position goes to the logic
				// together with the program's ProgramBean, which is dereferenced here, so the
				// detail must already be loaded.
				lavaItemLogic.setData(adapter.getItem(msg.arg1), "song", msg.arg1, programBean.programBean);

				// The add-to-program action runs only when the logic reports that it applies to
				// this item.
				if (lavaItemLogic.isAddtoTvShow()) {
					lavaItemLogic.addToTvShow();
				}

				break;

			case LONG_CLICK:
				Log.e("LONG_CLICK", "LONG_CLICK");
				LavaItemLogic lavaItemLogic2 = new LavaItemLogic(getActivity());
				// Same setup as the dialog case, but this gesture leads to removing the song from
				// the program instead.
				lavaItemLogic2.setData(adapter.getItem(msg.arg1), "song", msg.arg1, programBean.programBean);

				if (lavaItemLogic2.isRemoveSongFromProgram()) {
					lavaItemLogic2.removeSongFromProgram();
				}

				break;

			case ITEM_CLICK:
				Log.e("ITEM_CLICK", "ITEM_CLICK");
				AudioPlayerView playView = ((MainActivity) getActivity()).getAudioPlayerView();
				// While the ad-mode flag is stored, item clicks are ignored before the player is
				// touched.
				if (SharedPreferencesUtil.getInstance(getActivity()).getBoolean("IS_PLAY_IN_AD_MODEL", false)) {
					return;
				}

				if (playView.hasPlayObjectInPlayList(programBean)) {
					if (((MainActivity) getActivity()).getAudioPlayerView().hasInSongInPlayList(adapter.getItem(msg.arg1)) == -1) {

					} else {
					}
				} else {

					// Playback starts only when the player does not already hold this program, and
					// only after a detail has loaded.
					if (programBean == null) {
						return;
					}
					// An optional channel_id argument tags the program with the channel it was
					// opened from; an empty or missing one leaves the program untagged.
					String channel_id = "";
					if (getArguments() != null && getArguments().containsKey("channel_id")) {
						channel_id = getArguments().getString("channel_id");
					}
					
					if (!TextUtils.isEmpty(channel_id)) {
						programBean.setFrom_channel_id(channel_id);
					}
					
					playView.setPlayerData(programBean, msg.arg1, true);
					
					// The play count rises locally without waiting for the server; for example,
					// play_num 12 becomes 13 and the counter text is rebuilt at once.
					if (programBean.programBean != null) {
						programBean.programBean.play_num = programBean.programBean.play_num + 1;
						setProgramRssCountAndPlayCount(programBean.programBean);

						// Type code "5" makes the item task report the play to the server and
						// write a local played record.
						new PlayListItemAyncTask(getActivity(), false).execute(new String[] { "5", programBean.programBean.program_id });
						// The now-playing keys keep only the program id; the channel and album
						// keys are cleared so that neither identifies the current source.
						SharedPreferencesUtil.getInstance(getActivity()).setString("play_now_channel_id", "");
						SharedPreferencesUtil.getInstance(getActivity()).setString("play_now_program_id", programBean.programBean.program_id);
						SharedPreferencesUtil.getInstance(getActivity()).setString("play_now_album_id", "");
					}
				}

			}
		}
	};

	private BroadcastReceiver receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Favorite changes count only for type "program" and the id of the held program; for
			// example, is_collect true with subscribe_num 4 sets fav to 1 and the count to 5.
			if (intent != null && intent.getAction().equals("COLLECT_ACTION")) {
				if (intent.getStringExtra("type").equals("program")) {
					if (programBean != null && programBean.programBean != null && intent.getStringExtra("id").equals(programBean.programBean.program_id)) {
						if (intent.getBooleanExtra("is_collect", false)) {
							programBean.programBean.fav = 1;
							tv_show_add_image.setBackgroundResource(R.drawable.player_collect_taped);
							programBean.programBean.subscribe_num = programBean.programBean.subscribe_num + 1;
							setProgramRssCountAndPlayCount(programBean.programBean);
						} else {
							tv_show_add_image.setBackgroundResource(R.drawable.add);
							if (programBean != null) {
								programBean.programBean.fav = 0;
								// An unfavorite decrements only a positive count, so a count of 0
								// stays 0.
								if (programBean.programBean.subscribe_num > 0) {
									programBean.programBean.subscribe_num = programBean.programBean.subscribe_num - 1;
									setProgramRssCountAndPlayCount(programBean.programBean);
								}
							}

							// Under these conditions the page closes: opened from the RSS list or
							// from a personal center RSS tab, target fragment set, this page in
							// front, bottom player drawer closed, and the viewed user_id equal to
							// the stored one.
							if (!TextUtils.isEmpty(from_page) && (from_page.equals("RSSUI") || (from_page.equals("PersonalCenterUI") && getArguments().containsKey("from_type") && getArguments().getString("from_type").equals("RSS")))) {
								if (getTargetFragment() != null && ((MainActivity) getActivity()).getCurrentFragement() instanceof PlayListUI && !((MainActivity) getActivity()).getBottomPlayerDrawer().isOpened() && getArguments().containsKey("user_id") && getArguments().getString("user_id").equals(sptPreferencesUtil.getString("user_id"))) {
									mBaseFragmentIf.finishFragment(PlayListUI.this);
								}
							}
						}
					}
				}
			} else if (intent != null && intent.getAction().equals("EDIT_PROGRAM_ACTION")) {
				// Edited fields are copied onto the held bean, and setData with false redraws only
				// the header and leaves the song rows as they are.
				ProgramBean editProBean = (ProgramBean) intent.getSerializableExtra("data");
				if (programBean != null && programBean.programBean != null && !TextUtils.isEmpty(programBean.programBean.program_id) && editProBean != null && (editProBean.program_id.equals(programBean.programBean.program_id))) {
					programBean.programBean.program_name = editProBean.program_name;
					programBean.programBean.pic_url = editProBean.pic_url;
					programBean.programBean.channels = editProBean.channels;
					programBean.programBean.channelStr = editProBean.channelStr;
					programBean.programBean.status = editProBean.status;
					programBean.programBean.program_desc = editProBean.program_desc;
					programBean.programBean.audit_status = editProBean.audit_status;
					setData(programBean, false);
				}
			} else if (intent != null && intent.getAction().equals("REMOVE_SONG_FROM_PROGRAM_ACTION")) {
				// Removes the row whose song_id matches, and only for the held program.
				String program_id = intent.getStringExtra("program_id");
				if (!TextUtils.isEmpty(program_id) && programBean != null && programBean.programBean != null && program_id.equals(programBean.programBean.program_id)) {
					adapter.removeItem(intent.getStringExtra("song_id"));
				}
			} else if (intent != null && intent.getAction().equals("CANCEL_DOWNLOAD")) {
				// Clears the download state and puts back the favorite or add icon to match fav.
				String program_id = intent.getStringExtra("Program_Id");
				if (!TextUtils.isEmpty(program_id) && programBean != null && programBean.programBean != null && programBean.programBean.program_id.equals(program_id)) {
					programBean.programBean.setProgramDownload("");
					if (programBean.programBean.fav == 1) {
						tv_show_add_image.setBackgroundResource(R.drawable.player_collect_taped);
					} else {
						tv_show_add_image.setBackgroundResource(R.drawable.add);
					}
				}
			} else if (intent != null && intent.getAction().equals("PROGRAM_FINISH_DOWNLOAD")) {
				// After DOWNLOADED is stored, initProgramHead runs setProgramRssCountAndPlayCount,
				// which shows the downloaded icon.
				String program_id = intent.getStringExtra("Program_Id");
				if (!TextUtils.isEmpty(program_id) && programBean != null && programBean.programBean != null && program_id.equals(programBean.programBean.program_id)) {
					programBean.programBean.setProgramDownload("DOWNLOADED");
					initProgramHead(programBean.programBean);
				}
			} else if (intent != null && intent.getAction().equals("CURRENT_ID")) {
				String program_id = intent.getStringExtra("Program_Id");

				if (!TextUtils.isEmpty(program_id) && programBean != null && programBean.programBean != null && program_id.equals(programBean.programBean.program_id)) {
					// DOWNLOADING is set only when the download helper confirms that this program
					// is the one downloading now.
					if (((MainActivity) getActivity()).getPerpareDatService().getDownloadHelper().isCurrentDownload(program_id)) {
						programBean.programBean.setProgramDownload("DOWNLOADING");
						initProgramHead(programBean.programBean);
					}
				}

			} else if (intent != null && (intent.getAction().equals("CANCEL_DOWNLOAD") || intent.getAction().equals("FAILED_DOWNLOAD"))) {
				// Clears the download state and redraws the header, so the icon falls back to
				// favorite or add.
				String program_id = intent.getStringExtra("Program_Id");
				if (!TextUtils.isEmpty(program_id) && programBean != null && programBean.programBean != null && program_id.equals(programBean.programBean.program_id)) {
					programBean.programBean.setProgramDownload("");
					initProgramHead(programBean.programBean);
				}
			} else if (intent != null && (intent.getAction().equals("NO_IN_SYNC") || intent.getAction().equals("PAUSE_DOWNLOAD") || intent.getAction().equals("SYNC_DOWNLOAD"))) {
				if (programBean != null && programBean.programBean != null) {
					// Pause and sync broadcasts carry an id and apply only when it matches;
					// NO_IN_SYNC carries none and pauses the held program if it has any state
					// other than DOWNLOADED.
					if (!intent.getAction().equals("NO_IN_SYNC")) {

						String program_id = intent.getStringExtra("Program_Id");
						if (!TextUtils.isEmpty(program_id) && programBean != null && programBean.programBean != null && program_id.equals(programBean.programBean.program_id)) {

							programBean.programBean.setProgramDownload("PAUSE");
							initProgramHead(programBean.programBean);
						}
					} else {
						String state = programBean.programBean.getDownloadState();
						if (!TextUtils.isEmpty(state) && !state.equals("DOWNLOADED")) {
							programBean.programBean.setProgramDownload("PAUSE");
							initProgramHead(programBean.programBean);
						}
					}
				}
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view is built once and reused. On re-entry it is detached from its old parent first,
		// because Android throws IllegalStateException when a view that already has a parent is
		// added again.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.ui_play_list, null);
			init_head = 0;
			findView();
			initData();
			setListener();
			IntentFilter filter = new IntentFilter();
			filter.addAction("COLLECT_ACTION");
			filter.addAction("EDIT_PROGRAM_ACTION");
			filter.addAction("REMOVE_SONG_FROM_PROGRAM_ACTION");
			filter.addAction("PROGRAM_FINISH_DOWNLOAD");
			filter.addAction("CANCEL_DOWNLOAD");
			filter.addAction("FAILED_DOWNLOAD");
			filter.addAction("CURRENT_ID");
			filter.addAction("PAUSE_DOWNLOAD");
			filter.addAction("SYNC_DOWNLOAD");
			filter.addAction("NO_IN_SYNC");
			// The receiver is registered only when the view is first built and is unregistered in
			// onDestroy.
			getActivity().registerReceiver(receiver, filter);
			// The load is posted 200 ms later rather than started inline.
			handler.sendEmptyMessageDelayed(DISPLAYT_DATA, 200);

		} else {
			if (rootView.getParent() != null) {
				((ViewGroup) rootView.getParent()).removeView(rootView);
			}
		}

		return rootView;
	}

	private void findView() {
		four_image = (ImageOrFourImageView) rootView.findViewById(R.id.play_list_program_image);
		mListView = (ListView) rootView.findViewById(R.id.play_list);
		program_name_textview = (TextView) rootView.findViewById(R.id.play_list_show_textview);
		public_textview = (TextView) rootView.findViewById(R.id.play_list_show_public_textview);
		user_name_textview = (TextView) rootView.findViewById(R.id.play_list_user_name);
		ding_yue_textview = (TextView) rootView.findViewById(R.id.play_list_dingyue_name);
		user_linearlayout = (LinearLayout) rootView.findViewById(R.id.ui_play_list_bottom_linear);
		user_icon = (CircleImageView) rootView.findViewById(R.id.play_list_user_icon);
		dj_icon = (ImageView) rootView.findViewById(R.id.play_list_dj_icon);
		tv_show_add_image = (ImageView) rootView.findViewById(R.id.play_list_add_image);
	}

	/**
	 * The adapter gets the handler so that row events come back as messages. A "data" argument
	 * lets the header draw at once; this local bean shadows the field, which stays null until the
	 * network detail arrives.
	 */
	private void initData() {
		adapter = new PlayListAdapter(getActivity());
		adapter.setHandler(handler);
		mListView.setAdapter(adapter);
		if (getArguments() != null && getArguments().containsKey("data")) {
			ProgramBean programBean = (ProgramBean) getArguments().getSerializable("data");
			if (programBean != null) {
				initProgramHead(programBean);
			}
		}
	}

	private void setListener() {
		tv_show_add_image.setOnClickListener(this);
		user_linearlayout.setOnClickListener(this);
	}

	/**
	 * Coming from LeftMenuUI keeps the left_lava view; any other origin, including a missing one,
	 * shows the back arrow instead.
	 */
	@Override
	public void initTital(RelativeLayout title_layout, RelativeLayout left, ImageView left_back, TextView left_lava, Button right, TextView titalTV) {

		((MainActivity) getActivity()).marginTop(true);

		left_lava.setVisibility(View.VISIBLE);
		left_back.setVisibility(View.INVISIBLE);
		titalTV.setText("节目详情");
		titalTV.setVisibility(View.VISIBLE);
		right.setVisibility(View.INVISIBLE);
		Bundle bundle = getArguments();
		if (bundle != null && bundle.containsKey("from_class")) {
			from_page = bundle.getString("from_class");
		}
		// from_page can be null because getString returns null for a missing "from_class" key.
		if (from_page == null || !from_page.equals("LeftMenuUI")) {
			left_lava.setVisibility(View.INVISIBLE);
			left_back.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Converts an adapter position into a child index; for example, position 7 with first visible
	 * 5 gives child 2. Rows off screen have no child and are left alone.
	 */
	private void updateItemAtPosition(int position, boolean isCollect) {
		int visiblePosition = mListView.getFirstVisiblePosition();
		View v = mListView.getChildAt(position - visiblePosition);
		if (v == null) {
			return;
		}
		if (isCollect) {
			((ImageView) v.findViewById(R.id.audio_player_view_list_item_right_img)).setImageResource(R.drawable.player_collect_taped);
		} else {
			((ImageView) v.findViewById(R.id.audio_player_view_list_item_right_img)).setImageResource(R.drawable.add);
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.play_list_add_image:
			click_on_Image();
			break;

		case R.id.ui_play_list_bottom_linear:
			// Opens the owner's personal center with uid, type and name, and only once the owner
			// data has loaded.
			if (programBean != null && programBean.programBean != null && programBean.programBean.userBean != null) {
				PersonalCenterUI perCenterUI = new PersonalCenterUI();
				Bundle bundle = new Bundle();
				bundle.putString("user_id", programBean.programBean.userBean.uid);
				bundle.putString("user_type", programBean.programBean.userBean.user_type);
				bundle.putString("user_name", programBean.programBean.userBean.uname);
				bundle.putString("from_page", "PlayListUI");
				perCenterUI.setArguments(bundle);
				perCenterUI.setFragmentInterface(mBaseFragmentIf);
				mBaseFragmentIf.startFragment(perCenterUI);
			}
			break;
		default:
			break;
		}
	}

	private void click_on_Image() {

		// Opens the action dialog for the whole program: type "tv_show", position -1 and no parent
		// program.
		if (programBean != null) {
			LavaItemDialog lavaItemDialog = new LavaItemDialog(getActivity());
			LavaItemLogic lavaItemLogic = new LavaItemLogic(getActivity());
			lavaItemDialog.setLavaItemLogic(lavaItemLogic);
			lavaItemLogic.setLavaItemDialog(lavaItemDialog);

			lavaItemLogic.setData(programBean.programBean, "tv_show", -1, null);
			lavaItemDialog.show();
			lavaItemLogic.setLavaItemDialogCallBack(new LavaItemLogic.LavaItemDialogCallBack() {
				@Override
				public void itemCallBack(LavaItemLogic.LavaItemAcitonType actionType, Object bean, int position) {
					// A download request shows the waiting icon at once; a cancel clears the
					// stored state and restores the favorite or add icon.
					switch (actionType) {
					case DOWNLOAD:
						tv_show_add_image.setBackgroundResource(R.drawable.program_wait_download);
						break;

					case CANCEL_DOWNLOAD:
						programBean.programBean.setProgramDownload("");
						if (programBean.programBean.fav == 1) {
							tv_show_add_image.setBackgroundResource(R.drawable.player_collect_taped);
						} else {
							tv_show_add_image.setBackgroundResource(R.drawable.button_player_program_add_drawable);
						}

						break;

					default:
						break;
					}
				}
			});
		}
	};

	@Override
	public void onResume() {
		// The screen view is reported before super.onResume runs.
		MyEasyTracker.getTracker(getActivity()).sendView(getString(R.string.PlayListUI));

		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Drops any toast still showing so that it does not outlive the page.
		ToastAlone.cancelToast();

	}

	/**
	 * Rows are replaced only when a reload is asked for and the list is non-empty, so an empty
	 * list keeps the old rows; the header is always redrawn from result.
	 */
	private void setData(ProgramDetailBean result, boolean isNeedReLoad) {

		if (isNeedReLoad && result.list != null && result.list.size() > 0) {
			adapter.setData(result.list);
			adapter.notifyDataSetChanged();
		}
		programBean = result;
		initProgramHead(result.programBean);
	}

	/**
	 * The parameter shadows the field, so this draws whatever bean is passed, including the
	 * argument bean before any detail has loaded.
	 */
	private void initProgramHead(ProgramBean programBean) {
		if (programBean != null) {

			program_name_textview.setText(programBean.program_name);
			four_image.setData(programBean);
			if (programBean.userBean != null) {

				// A non-empty avatar url gets the "!small1" suffix; an empty one becomes "", so
				// the default drawable stays.
				if (init_head == 0) {
					init_head = 1;
					user_icon.setDefault(R.drawable.user111);
					user_icon.setUrl(!TextUtils.isEmpty(programBean.userBean.pic_url) ? (programBean.userBean.pic_url + "!small1") : "");
					user_icon.reload();

					user_name_textview.setText(!TextUtils.isEmpty(programBean.userBean.uname) ? programBean.userBean.uname : "");
					TorvoFenUtil.setUserTypeIcon(dj_icon, programBean.userBean.user_type);

				}
			}
			setProgramRssCountAndPlayCount(programBean);
			// Status 0 shows a label chosen by audit_status "-1", "1" or any other value; any
			// other status hides it. audit_status must be non-null when status is 0.
			if (programBean.status == 0) {
				if (programBean.audit_status.equals("-1")) {
					public_textview.setVisibility(View.VISIBLE);
					public_textview.setBackgroundColor(getActivity().getResources().getColor(android.R.color.background_dark));
					public_textview.setText("拒绝发布");
				} else if (programBean.audit_status.equals("1")) {
					public_textview.setVisibility(View.VISIBLE);
					public_textview.setBackgroundColor(getActivity().getResources().getColor(R.color.black_gray_small));
					public_textview.setText("待审核");
				} else {
					public_textview.setVisibility(View.VISIBLE);
					public_textview.setBackgroundColor(getActivity().getResources().getColor(R.color.black_gray_small));
					public_textview.setText("未发布");
				}

				// After layout, the name's width is capped at the container width minus 60dp; for
				// example, 300px at density 2 gives 300 - 120 = 180px. The listener removes
				// itself, so it runs once for each registration.
				if (getActivity() != null) {

					ViewTreeObserver vto = rootView.findViewById(R.id.play_list_show_textview_linear).getViewTreeObserver();
					vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

						@Override
						public void onGlobalLayout() {
							int width = rootView.findViewById(R.id.play_list_show_textview_linear).getWidth() - PublicUtils.dip2px(rootView.getContext(), 60);
							((TextView) rootView.findViewById(R.id.play_list_show_textview)).setMaxWidth(width);
							rootView.findViewById(R.id.play_list_show_textview_linear).getViewTreeObserver().removeGlobalOnLayoutListener(this);
						}
					});
				}

			} else {
				public_textview.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Lets other components post the same message codes to this page.
	 */
	public Handler getHandler() {
		return handler;
	}

	@Override
	public void hideSoftKeyBoard() {

	}

	/**
	 * Writes the favorite and play counters, then picks the action icon: favorite or add from fav,
	 * which a download state then overrides. Because of this order, a download icon always wins
	 * over the favorite icon.
	 */
	private void setProgramRssCountAndPlayCount(ProgramBean programBean) {
		String dingyue = "收藏 " + programBean.subscribe_num;
		dingyue += "\t\t播放 " + programBean.play_num;
		ding_yue_textview.setText(dingyue);

		if (programBean.fav == 1) {
			tv_show_add_image.setBackgroundResource(R.drawable.player_collect_taped);
		} else {
			tv_show_add_image.setBackgroundResource(R.drawable.button_player_program_add_drawable);
		}

		// Stops an animation left over from an earlier download before the background may be
		// replaced.
		if (tv_show_add_image.getBackground() != null && tv_show_add_image.getBackground() instanceof AnimationDrawable) {

			AnimationDrawable anim = (AnimationDrawable) tv_show_add_image.getBackground();
			if (anim != null && anim.isRunning()) {
				anim.stop();
			}
		}
		if (!TextUtils.isEmpty(programBean.downloadState)) {

			if (programBean.downloadState.equals("DOWNLOADED")) {
				tv_show_add_image.setBackgroundResource(R.drawable.program_downloaded);
			} else {
				if (((MainActivity) getActivity()).getPerpareDatService().getDownloadHelper().isCurrentDownload(programBean.program_id)) {
					// The animation resource is set as the background, read back as an
					// AnimationDrawable and looped until a later redraw stops it.
					tv_show_add_image.setBackgroundResource(R.anim.program_download_anim);
					AnimationDrawable anim = (AnimationDrawable) tv_show_add_image.getBackground();
					anim.setOneShot(false);
					anim.start();
				} else {
					tv_show_add_image.setBackgroundResource(R.drawable.program_wait_download);
				}
			}
		}
	}

	/**
	 * Fetches the detail for one program id; before returning it also fills in the local download
	 * state, so the header shows it on the first draw.
	 */
	private class PlayListUIAynckTask extends LanbeliaAsyncTask<String, Long, ProgramDetailBean> {

		public PlayListUIAynckTask(Activity activity) {
			super(activity, null, true, true, true, "数据加载");
		}

		@Override
		protected ProgramDetailBean doInBackground(String... params) {
			ProgramDetailBean programDetailBean = null;
			try {
				// A cancelled task returns null without a request; onPostExecute then only shows a
				// toast.
				if (isCancelled()) {
					return null;
				}
				programDetailBean = LanbeliaNetLib.getInstance(taskContext).getProgramDetail(params[0]);
				if (programDetailBean != null && programDetailBean.programBean != null) {
					TorvoFenUtil.queryProgramDownloadState(taskContext, programDetailBean.programBean);
				}
			} catch (IOException e) {
				e.printStackTrace();
				errorStr = taskContext.getResources().getString(R.string.exception_network);
			} catch (TimeoutException e) {
				e.printStackTrace();
				errorStr = taskContext.getResources().getString(R.string.exception_timeout);
			} catch (JSONException e) {
				errorStr = taskContext.getResources().getString(R.string.exception_general);
			} catch (Exception e) {
				errorStr = taskContext.getResources().getString(R.string.exception_general);
			}
			return programDetailBean;
		}

		@Override
		protected void onPostExecute(ProgramDetailBean result) {
			super.onPostExecute(result);
			if (result != null && result.result != null) {
				// On success the list is reloaded. A failure shows a not-found toast for the error
				// "hapn.u_objectnotfound" or broadcasts a forced logout when the result says so.
				if (result.result.getInfoSuccess() == true) {

					setData(result, true);
				} else {
					if (result.result.err.equals("hapn.u_objectnotfound")) {
						PlayListUI.this.showToastMessage("此节目已不存在", taskContext);
					} else if (result.result.isLoginOut()) {
						taskContext.sendBroadcast(new Intent("FORCE_USER_LOGINOUT_ACTION"));
					}

					return;
				}
			} else {
				// With no result, a missing network takes priority over the recorded error
				// message.
				boolean networkAvailable = PublicUtils.isNetworkAvailable(taskContext);
				if (!networkAvailable) {
					PlayListUI.this.showToastMessage(taskContext.getResources().getString(R.string.no_network_error), taskContext);
				} else if (!TextUtils.isEmpty(errorStr)) {
					PlayListUI.this.showToastMessage(errorStr, taskContext);
				}
			}

		}
	}

	@Override
	public void onStart() {
		super.onStart();
		if (reloadOnStart) {
			reloadOnStart = false;
			handler.sendEmptyMessage(DISPLAYT_DATA);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		// The loading dialog is closed before cancel. A reused view does not post DISPLAYT_DATA
		// again, so onStart reloads when no detail has arrived yet.
		if (playListUIAynckTask != null) {
			// For example, if the detail already arrived, programBean is non-null, so the flag
			// stays false and onStart does not reload.
			reloadOnStart = programBean == null;
			playListUIAynckTask.closeDialog();
			playListUIAynckTask.cancel(true);
			playListUIAynckTask = null;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Any RESULT_OK, whatever the requestCode, reloads the detail.
		switch (resultCode) {
		case Activity.RESULT_OK:

			handler.sendEmptyMessage(DISPLAYT_DATA);

			break;

		default:
			break;
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Undoes the registration made in onCreateView when the view was first built.
		if (receiver != null) {
			getActivity().unregisterReceiver(receiver);
		}
	}

	/**
	 * Runs side tasks chosen by a numeric type code in params[0], which is parsed before the try
	 * block; type 5 reports a play of the program id in params[1].
	 */
	private class PlayListItemAyncTask extends LanbeliaAsyncTask<String, Long, com.telredor.radio.bean.Result> {
		int type = -1;

		public PlayListItemAyncTask(Activity activity, boolean isShow) {
			super(activity, null, true, true, isShow, "请稍后。。。");
		}

		@Override
		protected com.telredor.radio.bean.Result doInBackground(String... params) {
			com.telredor.radio.bean.Result isResult = null;
			type = Integer.parseInt(params[0]);
			try {
				switch (type) {
				case 5:
					isResult = LanbeliaNetLib.getInstance(taskContext).setPlayedProgram(params[1]);
					// The local played record takes the fragment's current detail bean, not a bean
					// passed in params.
					new CacheUtils(getActivity()).newPlayedRecords(programBean.programBean);
					break;

				default:
					break;
				}
			} catch (TimeoutException e) {
				errorStr = taskContext.getResources().getString(R.string.exception_timeout);
			} catch (Exception e) {
				errorStr = taskContext.getResources().getString(R.string.exception_general);
			}
			return isResult;
		}

		@Override
		protected void onPostExecute(com.telredor.radio.bean.Result result) {
			super.onPostExecute(result);
		}
	}
}
