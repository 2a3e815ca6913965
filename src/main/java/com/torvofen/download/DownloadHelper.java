/*
 * Runs offline program downloads and the upload of play logs. Programs come from the database or
 * from a program-detail request and are kept in mDownloadArray. START_DOWNLOAD_NEW on mHandler
 * moves the first waiting program into mPool, adding only while the pool is empty. There a
 * DownloadTask thread runs up to four SongDownloadThread workers, which resume partial files with
 * HTTP Range requests. Progress, completion, failure and cancel come back as Messages to mHandler,
 * which updates MyDBController and sends broadcasts. Subscription sync goes getSubscribeList,
 * CHECK_SYNC, checkSync, poolDownload, getSongList, fetching queued programs one after another.
 * Play logs are posted at once, stored as files when that fails, and re-sent in batches by a
 * timer.
 */
package com.torvofen.download;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.common.imageloader.core.ImageLoader;
import com.google.gson.Gson;
import com.torvofen.download.bean.BaseResponse;
import com.torvofen.download.bean.DownloadProgram;
import com.torvofen.download.bean.PlayLog;
import com.torvofen.download.bean.ProgramDetailMessage;
import com.torvofen.download.bean.RequestBase;
import com.torvofen.download.bean.Song;
import com.torvofen.download.bean.SongResponse;
import com.torvofen.download.bean.SongResponseMessage;
import com.torvofen.download.bean.SubscibeStatusResponse;
import com.torvofen.download.common.DownloadConstants;
import com.torvofen.protocol.JSONInterpret;
import com.torvofen.protocol.NetworkManager;
import com.torvofen.utils.FileTools;
import com.torvofen.utils.LogUtil;
import com.torvofen.utils.TextUtil;
import com.torvofen.utils.ToastAlone;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * State is touched from the handler, the timer thread, network callbacks and worker threads.
 * mDownloadArray is copy-on-write and mPool is a synchronized map, while mTempList, mSyncList and
 * mLogList are plain lists.
 */
public class DownloadHelper {
	private Context mContext;
	private RequestBase mBase;
	private SQLiteOpenHelper mDbHelper;
	private MyDBController mDBController;
	private boolean isFromPad;
	/**
	 * Running count of bytes written by all song workers, increased in updateProcess; calculatTime
	 * measures speed from it.
	 */
	private long mTempDownloadSize;
	/**
	 * Bytes still to download across the queue, rebuilt by calculatSize and reduced chunk by chunk
	 * in updateProcess.
	 */
	private long mTotleSize;
	/**
	 * Value of mTempDownloadSize at the previous calculatTime call, so the next call can take the
	 * difference.
	 */
	private long preDownloadSize;

	/**
	 * Programs queued or downloading for the current uid. Copy-on-write lets the handler and
	 * worker threads iterate while others add or remove. Removals by index are done inside
	 * synchronized(mDownloadArray) so two such loops don't interleave.
	 */
	private List<DownloadProgram> mDownloadArray = new CopyOnWriteArrayList<DownloadProgram>();
	/**
	 * Ids whose detail request is in flight; isPreDownload reads it.
	 */
	private ArrayList<String> mTempList = new ArrayList<String>();
	/**
	 * Global switch: while false, hasWaitProgram returns null, so START_DOWNLOAD_NEW starts
	 * nothing.
	 */
	public boolean isDownloading = false;
	/**
	 * Programs the sync still has to fetch; poolDownload takes them from the front, one detail
	 * request at a time.
	 */
	private ArrayList<DownloadProgram> mSyncList = new ArrayList<DownloadProgram>();
	/**
	 * Program id to running DownloadTask; the handler only adds while it is empty, so it normally
	 * holds one program.
	 */
	public Map<String, DownloadTask> mPool = Collections.synchronizedMap(new HashMap<String, DownloadTask>());
	/**
	 * Replaced whole by each successful subscription response; CHECK_SYNC passes it to checkSync.
	 */
	private ArrayList<DownloadProgram> mSubscribeList = new ArrayList<DownloadProgram>();

	/**
	 * Values compared with the err field of server responses.
	 */
	private static final String ERROR_NOT_FOUND = "hapn.u_notfound";
	private static final String ERROR_OK = "hapn.ok";

	private static final String PLAY_LOG = "/api/play._newPlayLog";
	/**
	 * Ends with the query parameter, so the program id is simply concatenated after it.
	 */
	private static final String GET_PROGRAM_DETAIL = "/api/radio.getProgramDetail.json?program_id=";
	private static final String SUBSCRIPTION_STATUS = "/api/user.listSubscriptionStatus";
	// 下载与播放日志的主机, 系统属性 download.host 可改
	private static final String HOST = System.getProperty("download.host", "http://www.music-service.example");

	/**
	 * Codes for Message.what on mHandler; per case, obj carries a program id (a DownloadProgram
	 * for completion) and arg1 a reason, progress or sync-pool marker.
	 */
	private static final int FAILED_DOWNLOAD = 2;
	private static final int EMPTY_DOWNLOAD = 3;
	private static final int CONTINUE_DOWNLOAD = 4;
	private static final int COMPLETE_DOWNLOAD = 5;
	private static final int CANCEL_DOWNLOAD = 6;
	private static final int PROGRAM_COMPLETE_DOWNLOAD = 8;
	private static final int REFRESH_DOWNLOAD_PROGRESS = 10;
	private static final int GET_DOWNLOAD_SONG_LIST_FAIL = 11;
	private static final int PAUSE_DOWNLOAD = 12;
	private static final int START_DOWNLOAD_NEW = 14;
	private static final int CHECK_SYNC = 28;
	private static final int CHECK_SYNC_FAIL = 30;
	private static final int UPLOAD_SUCCESS = 31;
	private static final int UPLOAD_FAIL = 32;
	private static final int CALCULAT_TIME = 33;

	/**
	 * Only a non-null DBHelper makes the controller, starts the play-log timer and loads the
	 * queue; with null, just the context and base are stored.
	 */
	public DownloadHelper(Context context, RequestBase base, boolean _isFromPad,
			SQLiteOpenHelper DBHelper) {
		mContext = context;
		mBase = base;
		if (DBHelper != null) {
			mDbHelper = DBHelper;
			mDBController = MyDBController.getInstance(mContext, mDbHelper);
			isFromPad = _isFromPad;
			// The timer fires at once, so the first upload of stored logs starts right away on the
			// timer thread.
			uploadPlaylogTask();
			init();
		}
	}

	/**
	 * Runs uploadLocalPlaylog at once and then every 30 * 60 * 1000 = 1,800,000 ms on a Timer
	 * thread, not the main thread.
	 */
	private void uploadPlaylogTask() {
		Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			public void run() {
				uploadLocalPlaylog();
			}
		}, 0, 30 * 60 * 1000);
	}

	/**
	 * Replaces the in-memory queue with the rows the database holds for the current uid. On a pad
	 * it also turns downloading on and posts START_DOWNLOAD_NEW, so the queued programs resume by
	 * themselves.
	 */
	public void init() {
		mDownloadArray = new CopyOnWriteArrayList<DownloadProgram>(mDBController.queryDownloadingList(mBase.getUid()));
		if (isFromPad) {
			isDownloading = true;
			Message oMsg = new Message();
			oMsg.what = START_DOWNLOAD_NEW;
			mHandler.sendMessage(oMsg);
		}
	}

	/**
	 * -1 marks that calculatTime has not run yet.
	 */
	private long mDownloadSize = -1;

	/**
	 * The first call treats all bytes so far as the amount of one interval; later calls use the
	 * bytes since the previous call. The result is remaining bytes divided by that amount, in
	 * integer division, so it counts intervals. Example: 6,000,000 bytes left and 200,000 bytes in
	 * the last interval give 30. It returns 0 when less than one interval remains and -1 when no
	 * bytes moved.
	 */
	private synchronized long calculatTime() {
		// ==========计算文件下载速度==========
		if (mDownloadSize == -1) {
			mDownloadSize = mTempDownloadSize;
		} else {
			mDownloadSize = mTempDownloadSize - preDownloadSize;
			Log.i("time_", mTempDownloadSize + "  -  " + preDownloadSize + "  = "
					+ mDownloadSize + " 00  " + mTotleSize);
		}
		preDownloadSize = mTempDownloadSize;
		
		// 计算剩余时间
		long l = 0;
		if (mDownloadSize > 0) {
			Log.i("time_", (mTotleSize / mDownloadSize) + " 11  "
					+ mDownloadSize);
			long time = (mTotleSize / mDownloadSize);
			if (time > 0) {
				l = (mTotleSize / mDownloadSize);
			}
		} else {
			l = -1;
		}
		return l;
	}

	/**
	 * Adds each program's unfinished share, size × (1 − progress/100). Example: 50,000,000 bytes
	 * at 40% adds 30,000,000. The compound assignment truncates the double sum to long. An empty
	 * queue also drops any pending CALCULAT_TIME message.
	 */
	private synchronized void calculatSize() {
		mTotleSize = 0;
		for (DownloadProgram p : mDownloadArray) {
			mTotleSize += p.getTotleSize() * (1 - p.getProgress() / 100.0);
		}
		if (mDownloadArray.size() == 0) {
			mHandler.removeMessages(CALCULAT_TIME);
		}
	}

	/**
	 * Worker and network threads only post Messages here; broadcasts, toasts and the next-program
	 * choice happen in this switch.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// A failure stops everything, not just one program. Every queued program is set to
			// PAUSE in memory and in the database, FAILED_DOWNLOAD and LACK_OF_SPACE are
			// broadcast, and the toast is chosen by arg1: -1 no storage card, -2 low space, -3 no
			// network, anything else a generic failure.
			case FAILED_DOWNLOAD:
				isDownloading = false;
				mHandler.removeMessages(CALCULAT_TIME);
				String pID = (String) msg.obj;
				if (isFromPad) {
					mDBController.updateLocalDownloadState(pID,
							"PAUSE");
				}
				for (DownloadProgram playProgram : mDownloadArray) {
					playProgram.setDownloadState("PAUSE");
				}
				mDBController.updateAllPlayProgramList("DOWNLOADING",
						"PAUSE", mBase.getUid());
				Intent failedIntent = new Intent("FAILED_DOWNLOAD");
				failedIntent.putExtra("Program_Id", (String) msg.obj);
				mContext.sendBroadcast(failedIntent);
				Intent startIntent = new Intent("LACK_OF_SPACE");
				mContext.sendBroadcast(startIntent);
				switch (msg.arg1) {
				case -1:
					ToastAlone.showToast(mContext, "请插入存储卡!", Toast.LENGTH_SHORT);
					break;
				case -2:
					ToastAlone.showToast(mContext, "存储空间不够，请及时删除长期不播放的节目。",
							Toast.LENGTH_SHORT);
					break;
				case -3:
					ToastAlone.showToast(mContext, "亲，网络不通，请配置网络哦~",
							Toast.LENGTH_SHORT);
					break;
				default:
					ToastAlone.showToast(mContext, "同步失败!", Toast.LENGTH_SHORT);
					break;
				}
				removeTask((String) msg.obj);
				break;
			// getSongList lands here for ERROR_NOT_FOUND and also for an ok response without a
			// song list, since it sets EMPTY_DOWNLOAD first and only replaces it when songs exist.
			case EMPTY_DOWNLOAD:
				Intent emptyIntent = new Intent("CANCEL_DOWNLOAD");
				emptyIntent.putExtra("Program_Id", (String) msg.obj);
				mContext.sendBroadcast(emptyIntent);
				ToastAlone.showToast(mContext, "暂时没有下载的歌曲!", Toast.LENGTH_SHORT);
				break;
			case CONTINUE_DOWNLOAD:
				if (mDownloadArray.size() > 0) {
				}
				break;
			case COMPLETE_DOWNLOAD:
				mDownloadArray.clear();
				break;
			// After a cancel, the next waiting program is started if any remain; with an empty
			// queue calculatSize runs, which also removes the pending time message.
			case CANCEL_DOWNLOAD:
				Intent cancelIntent = new Intent("CANCEL_DOWNLOAD");
				cancelIntent.putExtra("Program_Id", (String) msg.obj);
				mContext.sendBroadcast(cancelIntent);
				if (mDownloadArray.size() > 0) {
					Message oMsg = new Message();
					oMsg.what = START_DOWNLOAD_NEW;
					mHandler.sendMessage(oMsg);
				} else {
					calculatSize();
				}
				break;
			// obj is the whole DownloadProgram here. The row is set to DOWNLOADED with progress
			// 100, since updateProcess never stores 100 itself, and the next program is started.
			case PROGRAM_COMPLETE_DOWNLOAD: {
				Intent finishIntent = new Intent("PROGRAM_FINISH_DOWNLOAD");
				DownloadProgram p = (DownloadProgram) msg.obj;
				finishIntent.putExtra("Program_Id", p.getProgram_id());
				mContext.sendBroadcast(finishIntent);
				if (isFromPad) {
					mDBController.updateLocalDownloadState(p.getProgram_id(),
							"DOWNLOADED");
				}
				mDBController.updateDownloadPlayProgramList(p.getProgram_id(),
						"DOWNLOADED", 100, mBase.getUid());
				ToastAlone.showToast(mContext, p.getProgram_name() + "节目下载成功，您可以离线播放了",
						Toast.LENGTH_SHORT);

				Message m = new Message();
				m.what = START_DOWNLOAD_NEW;
				sendMessage(m);
			}

				break;
			// arg1 of 1 means the request came from the sync pool, so the chain goes on to the
			// next sync item instead of stopping at this failure.
			case GET_DOWNLOAD_SONG_LIST_FAIL:
				Intent intent = new Intent("GET_DOWNLOAD_SONG_LIST_FAIL");
				intent.putExtra("Program_Id", (String) msg.obj);
				mContext.sendBroadcast(intent);
				if (msg.arg1 == 1) {
					poolDownload();
				}
				break;
			// Posted after a program is added to the queue, so the toast confirms the addition.
			case PAUSE_DOWNLOAD:
				Intent pauseIntent = new Intent("PAUSE_DOWNLOAD");
				pauseIntent.putExtra("Program_Id", (String) msg.obj);
				mContext.sendBroadcast(pauseIntent);
				ToastAlone.showToast(mContext, "已添加到离线列表", Toast.LENGTH_SHORT);
				break;
			case REFRESH_DOWNLOAD_PROGRESS:
				Intent songFinish = new Intent("REFRESH_DOWNLOAD_PROGRESS");
				songFinish.putExtra("Program_Id", (String) msg.obj);
				songFinish.putExtra("Progress", msg.arg1);
				mContext.sendBroadcast(songFinish);
				break;
			// Fills the pool only while it is empty, so one program downloads at a time. Each
			// start broadcasts IN_SYNC; finding none broadcasts DOWNLOAD_COMPLETE_ALL and ends the
			// loop.
			case START_DOWNLOAD_NEW:
				boolean has = true;
				while (mPool.size() < 1 && has) {
					DownloadProgram program = hasWaitProgram();
					if (program != null) {
						DownloadTask task = new DownloadTask(program);
						mPool.put(program.getProgram_id(), task);
						Intent finishIntent = new Intent("IN_SYNC");
						mContext.sendBroadcast(finishIntent);
						task.start();
					} else {
						has = false;
						Intent finishIntenttemp = new Intent(
								"DOWNLOAD_COMPLETE_ALL");
						mContext.sendBroadcast(finishIntenttemp);
					}
				}
				// A detail fetch from the sync pool asks, through arg1, for the next sync item.
				if (msg.arg1 == 1) {
					poolDownload();
				}
				if (msg.obj != null) {
					Intent newIntent = new Intent("SYNC_DOWNLOAD");
					newIntent.putExtra("Program_Id", (String) msg.obj);
					mContext.sendBroadcast(newIntent);
				}

				// Checked again after starting: the started program is now in mPool and skipped,
				// so DOWNLOAD_COMPLETE_ALL is also sent when it was the last one waiting.
				if (hasWaitProgram() == null) {
					Intent finishIntenttemp = new Intent("DOWNLOAD_COMPLETE_ALL");
					mContext.sendBroadcast(finishIntenttemp);
				}

				break;
			// checkSync does database work and deletes files, so it runs on a new thread.
			case CHECK_SYNC:
				new Thread(new Runnable() {
					@Override
					public void run() {
						checkSync(mSubscribeList);
					}
				}).start();
				break;
			// The first log_size entries of mLogList are the batch just sent, so those files are
			// deleted and dropped before the next batch goes out. Example with 23 files: delete
			// 10, leaving 13; next success deletes 10, leaving 3; then the else branch deletes all
			// 3 and clears the list.
			case UPLOAD_SUCCESS:
				if (mLogList.size() > log_size) {
					for (int i = 0; i < log_size && mLogList.size() > 0; i++) {
						File removeFile = mLogList.remove(0);
						Log.i("upload_success", removeFile.getName() + " handler");
						removeFile.delete();
					}
				} else {
					for (int i = 0; i < mLogList.size(); i++) {
						File removeFile = mLogList.get(i);
						Log.i("upload_success", removeFile.getName() + " handler");
						removeFile.delete();
					}
					mLogList.clear();
				}
				sendLocalPlayLog();
				break;
			// The failed batch is only removed from the list; its files stay on disk, and the next
			// timer run picks them up again.
			case UPLOAD_FAIL:
				if (mLogList.size() > log_size) {
					for (int i = 0; i < log_size && mLogList.size() > 0; i++) {
						mLogList.remove(0);
					}
				} else {
					mLogList.clear();
				}
				sendLocalPlayLog();
				break;
			}
		}
	};

	/**
	 * Returns the first program in list order that is not already running and not paused, or null.
	 * It always returns null while isDownloading is false.
	 */
	private DownloadProgram hasWaitProgram() {
		DownloadProgram program = null;
		for (int i = 0; i < mDownloadArray.size(); i++) {
			program = mDownloadArray.get(i);
			if (isDownloading && !mPool.containsKey(program.getProgram_id()) && !"PAUSE".equals(program.getDownloadState())) {
				return program;
			}
		}
		return null;
	}

	/**
	 * Fetches the program detail and turns it into a queued DownloadProgram, reporting the result
	 * through a single handler message. With isPool and no network (type 0) it skips this item and
	 * goes straight to the next sync entry.
	 */
	private void getSongList(final String id, final String modify_time,
			final boolean isPool) {
		mTempList.add(id);
		if (isPool && (NetworkManager.searchNetworkType(mContext) == 0)) {
			poolDownload();
			return;
		}
		List<NameValuePair> params = getBaseRequestParam();
		NetworkManager.getInstance(mContext).asyncPostRequest(
				HOST + GET_PROGRAM_DETAIL + id, params, new JSONInterpret() {
					@Override
					public void interpret(String result) {
						Gson gson = new Gson();
						// Defaults for the result message; each branch below only sets what, and
						// the finally block sends it.
						Message msg = new Message();
						msg.obj = id;
						try {
							ProgramDetailMessage message = gson.fromJson(result,
									ProgramDetailMessage.class);
							if (message != null && ERROR_OK.equals(message.getErr())) {
								msg.what = EMPTY_DOWNLOAD;
								DownloadProgram program = message.getData();
								// The raw response JSON is kept as the program info.
								program.setProgram_info(result);
								Intent startIntent = new Intent("CHANG_DOWNLOADING");
								startIntent.putExtra("Program_Id", id);
								mContext.sendBroadcast(startIntent);

								// The song list is wrapped in a SongResponseMessage with ERROR_OK,
								// the shape parserPlayList reads back later. It is serialized
								// before the size loop below, so the stored playlist keeps the
								// sizes as the server sent them.
								SongResponse data = program.getSongs();
								Song[] tempPlayList = data.getLists();
								if (tempPlayList != null) {
									SongResponseMessage m = new SongResponseMessage();
									m.setData(data);
									m.setErr(ERROR_OK);
									String playlist = gson.toJson(m);
									program.setPlayList(playlist);
									program.setSong_num(tempPlayList.length + "");
									if (isDownloading) {
										program.setDownloadState("DOWNLOADING");
									} else {
										program.setDownloadState("PAUSE");
									}
									long alreadyDownload = 0;
									// Scales each song size by 1024 and stores the running offset
									// of each song inside the program. Example: sizes 3000 and
									// 2000 become 3,072,000 and 2,048,000, with offsets 0 and
									// 3,072,000, and a total of 5,120,000.
									for (int i = 0; i < tempPlayList.length; i++) {
										Song song = tempPlayList[i];
										song.setProgramId(id);
										song.setSongNum(tempPlayList.length);
										long fileSize = 1024 * song.getFilesize();
										song.setFilesize(fileSize);
										song.setAlreadyDownload(alreadyDownload);
										alreadyDownload += fileSize;
									}
									program.setTotleSize(alreadyDownload);
									// The program is queued and saved with DOWNLOADING or PAUSE,
									// depending on isDownloading at the time the response arrives.
									mDownloadArray.add(program);
									mDBController.insertDownloadProgram(program,
											program.getModify_time(),
											mBase.getUid());

									Message msg1 = new Message();
									msg1.what = PAUSE_DOWNLOAD;
									msg1.obj = id;
									mHandler.sendMessage(msg1);
									
									if (isFromPad) {
										mDBController.insertParserProgram(
												program, modify_time);
									}

									// Only a program that has a song list turns the result into
									// START_DOWNLOAD_NEW.
									msg.what = START_DOWNLOAD_NEW;
								}
								mTempList.remove(id);
							} else if (message != null
									&& ERROR_NOT_FOUND.equals(message.getErr())) {
								msg.what = EMPTY_DOWNLOAD;
							} else {
								msg.what = GET_DOWNLOAD_SONG_LIST_FAIL;
								msg.obj = id;
							}
						} catch (Exception e) {
							Log.e("getSongListFail", "=====Exception======"
									+ e.getMessage());
							msg.what = GET_DOWNLOAD_SONG_LIST_FAIL;
							msg.obj = id;
						} finally {
							mTempList.remove(id);
							if (isPool) {
								msg.arg1 = 1;
							}
							mHandler.sendMessage(msg);
						}
					}

					@Override
					public void launchProgress() {

					}

					@Override
					public void cancelProgress() {

					}
				});
	}

	/**
	 * Version, luid and device are sent with every request; callers add their own parameters to
	 * this fresh list.
	 */
	private List<NameValuePair> getBaseRequestParam() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("v", mBase.getVersion()));
		params.add(new BasicNameValuePair("luid", mBase.getLUid()));
		params.add(new BasicNameValuePair("device", mBase.getDevice()));
		return params;
	}

	/**
	 * list is the user's current subscriptions. Queued programs that are not in it are stopped,
	 * deleted from the database and from storage, removed from the queue, and reported with
	 * CANCEL_DOWNLOAD. The loop runs backwards so removing by index doesn't skip the next element.
	 */
	private void checkSubscribe(ArrayList<DownloadProgram> list) {
		if (isFromPad) {
			updateProgramTags(list);
		}
		// 检查自己预下载的
		synchronized (mDownloadArray) {
			for (int idx = mDownloadArray.size() - 1; idx >= 0; idx--) {
				boolean isRemove = true;
				DownloadProgram p = mDownloadArray.get(idx);
				for (DownloadProgram program : list) {
					if (p.getProgram_id().equals(program.getProgram_id())) {
						isRemove = false;
						break;
					}
				}
				if (isRemove) {
					DownloadTask task = mPool.get(p.getProgram_id());
					if (task != null) {
						removeTask(p.getProgram_id());
						task.setDownload(false);
					}
					mDBController.deleteDownloadProgram(p.getProgram_id(),
							mBase.getUid());
					delProgramSong(p.getProgram_id());
					mDownloadArray.remove(idx);
					mHandler.obtainMessage(CANCEL_DOWNLOAD, p.getProgram_id())
							.sendToTarget();
					Log.e("DownloadHelper", "del index:" + idx);
				}
			}

		}

		// 从数据库中查询出下载过的节目
		ArrayList<DownloadProgram> downloadedList = mDBController
				.getdownloadedListNew(mBase.getUid());
		for (DownloadProgram p : downloadedList) {
			boolean isDelete = true;
			for (DownloadProgram program : list) {
				if (p.getProgram_id().equals(program.getProgram_id())) {
					isDelete = false;
					break;
				}
			}
			if (isDelete) {
				mDBController.deleteDownloadProgram(p.getProgram_id(),
						mBase.getUid());
				delProgramSong(p.getProgram_id());
				mHandler.obtainMessage(CANCEL_DOWNLOAD, p.getProgram_id())
						.sendToTarget();
			}
		}

	}

	/**
	 * Writes each subscription's tags to its database row; called only on a pad.
	 */
	private void updateProgramTags(ArrayList<DownloadProgram> list) {
		LogUtil.i("updateProgramTags", "updateProgramTags 1= " + System.currentTimeMillis());
		for (DownloadProgram program : list) {
			LogUtil.i("aa__aa", program.getProgram_id()+"--"+program.getTags());
			mDBController.updateProgramTags(program.getProgram_id(), program.getTags(), mBase.getUid());
		}
		LogUtil.i("updateProgramTags", "updateProgramTags 2= " + System.currentTimeMillis());
	}

	/**
	 * A null list, from a response without data, just ends the sync. Otherwise the queue is
	 * pruned, then each subscription is sorted. A stored program with the same modify time is
	 * kept. One with another modify time is stopped, removed and queued again. One never stored is
	 * queued.
	 */
	public void checkSync(ArrayList<DownloadProgram> list) {
		if (list == null) {
			Intent startIntent = new Intent("SYNC_FINISH");
			mContext.sendBroadcast(startIntent);
		} else {
			checkSubscribe(list);
			// Only the in-memory states change here; the database rows keep their state.
			for (DownloadProgram program : mDownloadArray) {
				program.setDownloadState("DOWNLOADING");
			}
			for (int i = 0; i < list.size(); i++) {
				DownloadProgram program = list.get(i);
				if (mDBController.isExistDownloadProgram(
						program.getProgram_id(), mBase.getUid())) {
					if (!mDBController.isExistModifyProgram(
							program.getProgram_id(), program.getModify_time(),
							mBase.getUid())) {
						Log.i("checkSync_", program.getProgram_id() + "   "
								+ program.getModify_time() + "  有更新 删除旧的");
						// The task is read before removeTask takes it out of mPool; removeTask
						// already clears its flag, and the call below repeats it.
						DownloadTask task = mPool.get(program.getProgram_id());
						removeTask(program.getProgram_id());
						synchronized (mDownloadArray) {
							for (int idx = mDownloadArray.size() - 1; idx >= 0; idx--) {
								DownloadProgram p = mDownloadArray.get(idx);
								if (p.getProgram_id().equals(
										program.getProgram_id())) {
									mDownloadArray.remove(idx);
									break;
								}
							}
						}
						if (task != null) {
							task.setDownload(false);
						}
						mDBController.deleteDownloadProgram(
								program.getProgram_id(), mBase.getUid());
						mSyncList.add(program);
					} else {
						Log.i("checkSync_", program.getProgram_id() + "   "
								+ program.getModify_time() + "  下载过新的");
					}
				} else {
					Log.i("checkSync_", program.getProgram_id() + "   "
							+ program.getModify_time() + "  没下过");
					mSyncList.add(program);
				}
			}
			if (mSyncList.size() > 0) {
				poolDownload();
			} else {
				Intent startIntent = new Intent("SYNC_FINISH");
				mContext.sendBroadcast(startIntent);
			}
		}
	}

	/**
	 * Takes the head of mSyncList and fetches it. The handler calls back here after that request's
	 * message, so sync items are fetched one after another, never in parallel. An empty list ends
	 * the sync with SYNC_FINISH.
	 */
	private void poolDownload() {
		if (mSyncList.size() > 0) {
			DownloadProgram program = mSyncList.get(0);
			mSyncList.remove(0);
			getSongList(program.getProgram_id(), program.getModify_time(), true);
		} else {
			Intent startIntent = new Intent("SYNC_FINISH");
			mContext.sendBroadcast(startIntent);
		}
	}

	/**
	 * Removing and then sending CALCULAT_TIME leaves exactly one pending. With isContinue, only
	 * the given program is set to DOWNLOADING and the queue restarts. Otherwise all paused rows
	 * are set to DOWNLOADING and the detail for id is fetched; its result message starts the
	 * download.
	 */
	public void startDowload(final String id, final String modify_time,
			final boolean isContinue) {
		isDownloading = true;
		mHandler.removeMessages(CALCULAT_TIME);
		mHandler.sendEmptyMessage(CALCULAT_TIME);
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (isContinue) {
					for (DownloadProgram dProgram : mDownloadArray) {
						if (dProgram.getProgram_id().equals(id)) {
							dProgram.setDownloadState("DOWNLOADING");
							break;
						}
					}
					if (isFromPad) {
						mDBController.updateLocalDownloadState(id,
								"DOWNLOADING");
					}
					Message msg = new Message();
					msg.what = START_DOWNLOAD_NEW;
					mHandler.sendMessage(msg);
				} else {
					mDBController.updateAllPlayProgramList("PAUSE",
							"DOWNLOADING", mBase.getUid());
					for (DownloadProgram program : mDownloadArray) {
						program.setDownloadState("DOWNLOADING");
					}
					getSongList(id, modify_time, false);
				}
			}
		}).start();
	}

	/** 不在下载列表中时 从服务器获取节目详情并以暂停状态添加到下载列表 */
	public void addProgramToDownList(String program_id) {
		// The whole list is scanned for the id; a match means nothing is fetched.
		boolean isResult = false;
		if (mDownloadArray != null) {
			for (DownloadProgram p : mDownloadArray) {
				if (p.getProgram_id().equals(program_id)) {
					isResult = true;
				}
			}
			if (!isResult) {
				getProgramDetailInfo(program_id, "PAUSE");
			}
		}
	}
	
	/**
	 * Copies the chosen fields of the fetched program into a new DownloadProgram and queues it.
	 * The state set from isDownloading is then overwritten with PAUSE, so a program added here
	 * waits for an explicit start.
	 */
	private void getProgramDetailInfo(final String program_id, final String downloadState) {
		List<NameValuePair> params = getBaseRequestParam();
		NetworkManager.getInstance(mContext).asyncPostRequest(
				HOST + GET_PROGRAM_DETAIL + program_id, params, new JSONInterpret() {
					@Override
					public void interpret(String result) {
						Gson gson = new Gson();
						try {
							ProgramDetailMessage message = gson.fromJson(result,
									ProgramDetailMessage.class);
							if (message != null && ERROR_OK.equals(message.getErr())) {
								DownloadProgram p = message.getData();
								if (p != null) {
									SongResponse data = p.getSongs();
									Song[] tempPlayList = data.getLists();
									if (tempPlayList != null) {
										DownloadProgram program = new DownloadProgram();
										program.setProgram_id(p.getProgram_id());
										program.setProgram_name(p.getProgram_name());
										program.setPic_url(p.getPic_url());
										program.setSongId("");
										program.setFav(p.getFav());
										// Serialized before the size loop, as in getSongList, so
										// the stored playlist keeps unscaled sizes for
										// parserPlayList.
										SongResponseMessage m = new SongResponseMessage();
										m.setData(data);
										m.setErr(ERROR_OK);
										String playlist = gson.toJson(m);
										program.setPlayList(playlist);
										program.setSong_num(tempPlayList.length + "");
										p.setSongs(null);
										program.setProgram_info(result);
										if (isDownloading) {
											program.setDownloadState("DOWNLOADING");
										} else {
											program.setDownloadState("PAUSE");
										}
										long alreadyDownload = 0;
										for (int i = 0; i < tempPlayList.length; i++) {
											Song song = tempPlayList[i];
											song.setProgramId(program_id);
											song.setSongNum(tempPlayList.length);
											long fileSize = 1024 * song.getFilesize();
											song.setFilesize(fileSize);
											song.setAlreadyDownload(alreadyDownload);
											alreadyDownload += fileSize;
										}
										program.setTotleSize(alreadyDownload);
										program.setDownloadState("PAUSE");
										mDownloadArray.add(program);
										mDBController.insertDownloadProgram(program,
												program.getModify_time(),
												mBase.getUid());

										Message msg = new Message();
										msg.what = PAUSE_DOWNLOAD;
										msg.obj = program_id;
										mHandler.sendMessage(msg);
									}
								}
							}
						} catch (Exception e) {
						}
					}

					@Override
					public void launchProgress() {

					}

					@Override
					public void cancelProgress() {

					}
				});
	}

	/**
	 * Sets every paused row and every queued program to DOWNLOADING, then lets START_DOWNLOAD_NEW
	 * choose what runs.
	 */
	public void startAllDownload() {
		isDownloading = true;
		mHandler.removeMessages(CALCULAT_TIME);
		mHandler.sendEmptyMessage(CALCULAT_TIME );
		new Thread(new Runnable() {
			@Override
			public void run() {
				mDBController.updateAllPlayProgramList("PAUSE",
						"DOWNLOADING", mBase.getUid());
				for (DownloadProgram program : mDownloadArray) {
					program.setDownloadState("DOWNLOADING");
				}
				Message msg = new Message();
				msg.what = START_DOWNLOAD_NEW;
				mHandler.sendMessage(msg);
			}
		}).start();
	}

	/**
	 * Removal from the queue and from the pool is done under the list lock, so it doesn't
	 * interleave with the index loops in checkSync and checkSubscribe. CANCEL_DOWNLOAD is posted
	 * before the row and files are deleted, so the next program may start before the deletion
	 * ends.
	 */
	public void cancelDownload(final String programId) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				synchronized (mDownloadArray) {
					DownloadTask task = mPool.get(programId);
					for (int idx = mDownloadArray.size() - 1; idx >= 0; idx--) {
						if (mDownloadArray.get(idx).getProgram_id()
								.equals(programId)) {
							mDownloadArray.remove(idx);
						}
					}
					if (task != null) {
						removeTask(programId);
						task.setDownload(false);
					}
				}
				mHandler.obtainMessage(CANCEL_DOWNLOAD, programId)
						.sendToTarget();
				mDBController.deleteDownloadProgram(programId, mBase.getUid());
				delProgramSong(programId);
			}
		}).start();

	}

	/**
	 * Stops this program's task and sets it to PAUSE in memory, so hasWaitProgram skips it. The
	 * database row is updated only on a pad, and no next program is started here.
	 */
	public void pause(final String programId) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (isFromPad) {
					mDBController.updateLocalDownloadState(programId,
							"PAUSE");
				}
				DownloadTask task = mPool.get(programId);
				if (task != null) {
					removeTask(programId);
					// Song workers check the task's isDownload between buffer reads, so they stop
					// after the current chunk and keep their partial temp files.
					task.setDownload(false);
					task.setContinue(true);
				}
				for (DownloadProgram playProgram : mDownloadArray) {
					if (playProgram.getProgram_id().equals(programId)) {
						playProgram.setDownloadState("PAUSE");
					}
				}
			}
		}).start();
	}

	/**
	 * Turns downloading off, pauses every row, and stops all tasks while keeping the queue.
	 */
	public void pauseAll() {
		isDownloading = false;
		mHandler.removeMessages(CALCULAT_TIME);
		new Thread(new Runnable() {
			@Override
			public void run() {
				for (DownloadProgram program : mDownloadArray) {
					program.setDownloadState("PAUSE");
				}
				mDBController.updateAllPlayProgramList("DOWNLOADING",
						"PAUSE", mBase.getUid());
				// Iterating a synchronizedMap's entry set requires holding the map's own lock.
				synchronized (mPool) {
					for (Map.Entry<String, DownloadTask> entry : mPool.entrySet()) {
						DownloadTask task = entry.getValue();
						if (task != null) {
							task.setDownload(false);
							// With isPause set, ctrlDownload does not turn the stop into a
							// CANCEL_DOWNLOAD.
							task.setPause(true);
						}
					}
					mPool.clear();
				}
				Intent finishIntent = new Intent("NO_IN_SYNC");
				mContext.sendBroadcast(finishIntent);

			}
		}).start();
	}

	/**
	 * Like pauseAll, but also empties the in-memory queue; the rows stay in the database as PAUSE,
	 * so init can load them again.
	 */
	public void stopDownload() {
		isDownloading = false;
		mHandler.removeMessages(CALCULAT_TIME);
		new Thread(new Runnable() {
			@Override
			public void run() {
				for (DownloadProgram program : mDownloadArray) {
					program.setDownloadState("PAUSE");
				}
				mDBController.updateAllPlayProgramList("DOWNLOADING",
						"PAUSE", mBase.getUid());
				synchronized (mPool) {
					for (Map.Entry<String, DownloadTask> entry : mPool.entrySet()) {
						DownloadTask task = entry.getValue();
						if (task != null) {
							task.setDownload(false);
							task.setPause(true);
						}
					}
					mPool.clear();
				}
				Intent finishIntent = new Intent("NO_IN_SYNC");
				mContext.sendBroadcast(finishIntent);
				mDownloadArray.clear();
			}
		}).start();
	}

	/**
	 * Runs only when a network is present. A pending CHECK_SYNC is dropped so only the newest
	 * response triggers a sync. Page 0 with size 10000 asks for all subscriptions in one response,
	 * and non-pad devices add sync=1.
	 */
	public void getSubscribeList() {
		if (NetworkManager.searchNetworkType(mContext) != 0) {
			mHandler.removeMessages(CHECK_SYNC);
			List<NameValuePair> params = getBaseRequestParam();
			params.add(new BasicNameValuePair("uid", mBase.getUid()));
			params.add(new BasicNameValuePair("_pn", "0"));
			params.add(new BasicNameValuePair("_sz", "10000"));
			if (!isFromPad) {
				params.add(new BasicNameValuePair("sync", "1"));
			}

			NetworkManager.getInstance(mContext).asyncPostRequest(
					HOST + SUBSCRIPTION_STATUS, params, new JSONInterpret() {
						@Override
						public void interpret(String result) {
							Gson gson = new Gson();
							// A response with another err leaves what at 0, which matches no case
							// in the handler.
							Message msg = new Message();
							try {
								SubscibeStatusResponse message = gson.fromJson(
										result, SubscibeStatusResponse.class);
								if (message != null
										&& ERROR_OK.equals(message.getErr())) {
									mSubscribeList = message.getData();
									// mSubscribeList is set before the message is posted, so
									// checkSync reads this response's list.
									msg.what = CHECK_SYNC;
								}
							} catch (Exception e) {
								e.printStackTrace();
								Intent surlIntent = new Intent();
								surlIntent.setAction("CHECK_SYNC_START");
								msg.what = CHECK_SYNC_FAIL;
							} finally {
								mHandler.sendMessage(msg);
							}
						}

						@Override
						public void launchProgress() {
							Intent surlIntent = new Intent();
							surlIntent.setAction("CHECK_SYNC_START");
						}

						@Override
						public void cancelProgress() {

						}

					});
		}
	}

	/**
	 * True while a detail request for this id is still in flight.
	 */
	public boolean isPreDownload(String id) {
		for (String s : mTempList) {
			if (s.equals(id)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Deletes only regular files; directories and null are ignored.
	 */
	public static void deleteFile(File file) {
		if (file != null && file.isFile()) {
			file.delete();
		}
	}

	/**
	 * Only the MEDIA_MOUNTED state counts as usable storage.
	 */
	public static boolean isExternalStorage() {
		String state = Environment.getExternalStorageState();
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			return true;
		} else {
			return false;
		}
	}

	/** 返回sd卡存储空间 单位 MB*/
	public static long getAvailable() {
		// Available blocks times block size, then floor-divided twice by 1024. Example: 500,000
		// blocks of 4096 bytes is 2,048,000,000 bytes, which gives 1953 MB. downloadSong stops at
		// 10 MB or less.
		File root = Environment.getExternalStorageDirectory();
		StatFs sf = new StatFs(root.getAbsolutePath());
		long blockSize = sf.getBlockSize();
		long availCount = sf.getAvailableBlocks();
		return availCount * blockSize / 1024 / 1024;
	}

	/**
	 * Besides leaving the pool, the removed task is stopped. NO_IN_SYNC is broadcast whenever the
	 * pool is empty afterwards, even if the id was not in it.
	 */
	private void removeTask(String program_id) {
		DownloadTask remove = mPool.remove(program_id);
		if (remove != null) {
			remove.setDownload(false);
		}
		if (mPool.size() == 0) {
			Intent finishIntent = new Intent("NO_IN_SYNC");
			mContext.sendBroadcast(finishIntent);
		}
	}

	/**
	 * True only while the program has a task in mPool.
	 */
	public boolean isCurrentDownload(String id) {
		if (mPool != null && mPool.containsKey(id)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Deletes the program folder <root><uid>/<programId> only when its canonical path lies under
	 * the uid folder. An id such as "../x", which resolves outside that folder, deletes nothing.
	 */
	private void delProgramSong(String programId) {
		File file = new File(DownloadConstants.PROGRAM_DOWNLOAD_PATH + mBase.getUid() + "/"
				+ programId);
		File base = new File(DownloadConstants.PROGRAM_DOWNLOAD_PATH + mBase.getUid());
		if (!isInsideDir(base, file)) {
			return;
		}
		if (file != null && file.exists()) {
			delFile(file);
		}
	}

	/**
	 * The separator is appended so that a base "/a/b" doesn't match "/a/bc". The base itself also
	 * fails the test. An IOException from resolving either path counts as outside.
	 */
	private static boolean isInsideDir(File base, File target) {
		try {
			String basePath = base.getCanonicalPath() + File.separator;
			return target.getCanonicalPath().startsWith(basePath);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Deletes children depth-first, then the folder itself; each delete result is ignored.
	 */
	private static void delFile(File f) {
		if (f.isDirectory()) {
			File[] list = f.listFiles();
			if (list != null) {
				for (int i = 0; i < list.length; i++) {
					if (list[i].isDirectory()) {
						delFile(list[i]);
					} else if (list[i].isFile()) {
						list[i].delete();
					}
				}
			}
			f.delete();
		} else if (f.isFile()) {
			f.delete();
		}
	}

	/**
	 * The file name is the last URL segment, so ".../123.mp3" gives "123.mp3". Returns null when
	 * the path would leave the uid or program folder, or when the finished file does not exist;
	 * temp files are not returned.
	 */
	public static File getSongFile(String uid, String programId, String songUrl) {
		String name = songUrl.substring(songUrl.lastIndexOf("/") + 1);
		String dirPath = DownloadConstants.PROGRAM_DOWNLOAD_PATH + uid + "/"
				+ programId + "/";
		File file = new File(dirPath, name);
		File base = new File(DownloadConstants.PROGRAM_DOWNLOAD_PATH + uid);
		if (!isInsideDir(base, new File(dirPath))
				|| !isInsideDir(new File(dirPath), file)) {
			return null;
		}
		if (!file.exists()) {
			file = null;
		}
		return file;
	}

	public MyDBController getMyDBController() {
		return mDBController;
	}

	/**
	 * Handles a play-log upload response. log is null for batch uploads, and isFromLocal is true
	 * when the logs come from stored files, so a result steps the batch queue instead of saving
	 * the log.
	 */
	class PlayLogInterpret implements JSONInterpret {
		private PlayLog log;
		private boolean isFromLocal;

		PlayLogInterpret(PlayLog log, boolean isFromLocal) {
			this.log = log;
			this.isFromLocal = isFromLocal;
		}

		/**
		 * The response is parsed as BaseResponse; only err equal to ERROR_OK is success, and any
		 * other value or a parse error goes to handlerError.
		 */
		public void interpret(String json) {
			if (json != null && "error".equals("json")) {
				handlerError();
			} else {
				Gson gson = new Gson();
				try {
					BaseResponse message = gson.fromJson(json,
							BaseResponse.class);
					if (message != null && ERROR_OK.equals(message.getErr())) {
						if (isFromLocal) {
							mHandler.sendEmptyMessage(UPLOAD_SUCCESS);
						}
						JSONObject object = new JSONObject(json);
						// optInt returns 0 when remaining_time is missing, so a data object
						// without that key also broadcasts TEN_HOURS_END.
						if (object.has("data")) {
							int time = object.getJSONObject("data").optInt(
									"remaining_time");
							if (time <= 0) {
								Intent finishIntent = new Intent(
										"TEN_HOURS_END");
								mContext.sendBroadcast(finishIntent);
							}
						}
					} else {
						handlerError();
					}
				} catch (Exception e) {
					handlerError();
				}
			}
		}

		/**
		 * A live log that fails is saved to a file for the timer to retry; a failed stored batch
		 * sends UPLOAD_FAIL so the queue moves to the next batch.
		 */
		private void handlerError() {
			if (!isFromLocal) {
				saveToLoacal(log);
			} else {
				mHandler.sendEmptyMessage(UPLOAD_FAIL);
			}
		}

		@Override
		public void launchProgress() {

		}

		@Override
		public void cancelProgress() {

		}

	}

	/**
	 * Later requests and download paths use the new uid; the queue is only reloaded when init runs
	 * again.
	 */
	public void setBase(RequestBase base) {
		mBase = base;
	}

	/**
	 * Drops logs with no song id or a real duration under 3. parseInt throws NumberFormatException
	 * for a non-numeric duration. Each kept log is appended to PlayLog.txt on external storage
	 * before it is sent.
	 */
	public synchronized void sendPlayLog(String pid, String cid, String did,
			String sid, String song_duration, String real_duration,
			String source, String action, String time) {
		if (TextUtil.isEmpty(sid)
				|| (!TextUtil.isEmpty(real_duration) && Integer
						.parseInt(real_duration) < 3)) {
			return;
		}
		PlayLog log = new PlayLog(mBase.getUid(), pid, cid, did, sid,
				song_duration, real_duration, source, action, time);
		FileTools.writeFileAppend(Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/PlayLog.txt", log.toString() + "\r\n");
		LogUtil.i("PlayLog_", log.toString());
		sendPlayLog(log, false);
	}

	/**
	 * Without network, a live log is saved to a file. A stored batch instead clears mLogList, so
	 * the next timer run reloads the files, which stay on disk.
	 */
	public synchronized void sendPlayLog(PlayLog log, boolean isFromLocal) {
		if (NetworkManager.searchNetworkType(mContext) == 0) {
			if (!isFromLocal) {
				saveToLoacal(log);
			} else {
				mLogList.clear();
			}
		} else {
			List<NameValuePair> params = getBaseRequestParam();
			params.add(new BasicNameValuePair("program_id", log.getProgram_id()));
			params.add(new BasicNameValuePair("channel_id", log.getChannel_id()));
			params.add(new BasicNameValuePair("artist_id", log.getArtist_id()));
			params.add(new BasicNameValuePair("song_id", log.getSong_id()));
			params.add(new BasicNameValuePair("song_duration", log
					.getSong_duration()));
			params.add(new BasicNameValuePair("real_duration", log
					.getReal_duration()));
			params.add(new BasicNameValuePair("source", log.getSource()));
			params.add(new BasicNameValuePair("action", log.getAction()));
			params.add(new BasicNameValuePair("time", log.getTime()));

			TelephonyManager tm = (TelephonyManager) mContext
					.getSystemService(Context.TELEPHONY_SERVICE);
			params.add(new BasicNameValuePair("device_id", tm.getDeviceId()));

			NetworkManager.getInstance(mContext).asyncPostRequest(
					HOST + PLAY_LOG, params,
					new PlayLogInterpret(log, isFromLocal));
		}

	}
	
	/**
	 * The whole batch goes in one request as the js_logs JSON array, so one response decides
	 * success for all of it.
	 */
	public synchronized void sendPlayLogs(ArrayList<PlayLog> logs) {
		if (NetworkManager.searchNetworkType(mContext) == 0) {
			mLogList.clear();
		} else {
			Gson gson = new Gson();
			List<NameValuePair> params = getBaseRequestParam();
			params.add(new BasicNameValuePair("js_logs", gson.toJson(logs)));
			NetworkManager.getInstance(mContext).asyncPostRequest(
					HOST + PLAY_LOG, params,
					new PlayLogInterpret(null, true));
		}

	}

	/**
	 * Each log is saved as a file named by its time value; writeFile deletes an existing file
	 * first, so a second log with the same time replaces the first. Any exception loses the log
	 * silently.
	 */
	private void saveToLoacal(PlayLog log) {
		try {
			String path = mContext.getFilesDir() + "/TorvoFen/play_log/";
			File file = new File(path);
			if (!file.exists()) {
				file.mkdirs();
			}
			Gson gson = new Gson();
			String jsonString = gson.toJson(log);
			writeFile(path + log.getTime(), jsonString);
		} catch (Exception e) {
		}
	}

	/**
	 * Deletes any existing file and writes content anew. Closing the BufferedWriter also closes
	 * fos, and the close in finally then has no effect.
	 */
	public static void writeFile(String pathName, String content) {
		File file = new File(pathName);
		if (file.exists()) {
			file.delete();
		}
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);
			OutputStreamWriter osw = new OutputStreamWriter(fos);
			BufferedWriter bw = new BufferedWriter(osw);
			bw.write(content);
			bw.close();
		} catch (Exception e) {
			Log.w("FileTools", e.getMessage());
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					Log.w("FileTools", e.getMessage());
				}
			}
		}
	}

	/**
	 * Downloads one program as a thread. The songs are read from its stored playlist, and up to
	 * taskNum song threads run at once, tracked in mTasks by song id. Clearing isDownload from
	 * outside makes every song thread stop between buffer reads.
	 */
	class DownloadTask extends Thread {
		private DownloadProgram mDownloadProgram;
		private boolean isDownload;
		private boolean isDownloadFail;
		private boolean isContinue;
		private boolean isPause;
		private ArrayList<Song> mSongList;
		private int taskNum = 4;
		/**
		 * Bytes of this program already on disk, counting finished files and partial temp files.
		 */
		private long downloadedSize = 0;
		private Map<String, SongDownloadThread> mTasks = Collections.synchronizedMap(new HashMap<String, SongDownloadThread>());

		public DownloadTask(DownloadProgram playProgram) {
			mDownloadProgram = playProgram;
		}

		public boolean isDownload() {
			return isDownload;
		}

		public void setDownload(boolean isDownload) {
			this.isDownload = isDownload;
		}

		public boolean isContinue() {
			return isContinue;
		}

		public void setContinue(boolean isContinue) {
			this.isContinue = isContinue;
		}

		public boolean isPause() {
			return isPause;
		}

		public void setPause(boolean isPause) {
			this.isPause = isPause;
		}

		/**
		 * Rebuilds the song list from the stored playlist and measures the bytes already on disk,
		 * so progress resumes where it stopped. It sets the total from the songs when the program
		 * has none, then computes the percentage with a guard for a zero total. Example:
		 * 15,360,000 of 51,200,000 bytes gives 30.
		 */
		@Override
		public void run() {
			isDownload = true;
			isDownloadFail = false;
			mSongList = parserPlayList(mDownloadProgram);
			Intent startIntent = new Intent("CURRENT_ID");
			startIntent.putExtra("Program_Id", mDownloadProgram.getProgram_id());
			mContext.sendBroadcast(startIntent);
			ImageLoader.getInstance().downLoadImage(
					mDownloadProgram.getPic_url() + "!small2");
			downloadedSize = getDownloadSize();
			if (mDownloadProgram.getTotleSize() == 0) {
				mDownloadProgram.setTotleSize(getTotleSize());
			}
			mDownloadProgram
					.setProgress(mDownloadProgram.getTotleSize() == 0 ? 0 : (int) (downloadedSize * 100 / mDownloadProgram
							.getTotleSize()));
			// This progress message is built here; updateProcess sends the updates while songs
			// download.
			Message msg = new Message();
			msg.obj = mDownloadProgram.getProgram_id();
			msg.arg1 = mDownloadProgram.getProgress();
			msg.what = REFRESH_DOWNLOAD_PROGRESS;
			runTask();
		}

		/**
		 * Sum of the song sizes already scaled by parserPlayList.
		 */
		private synchronized long getTotleSize() {
			long size = 0;
			for (Song song : mSongList) {
				size += song.getFilesize();
			}
			return size;
		}

		/**
		 * A finished file counts its full declared size; otherwise the temp file's length counts,
		 * capped at that size.
		 */
		private synchronized long getDownloadSize() {
			long size = 0;
			for (Song song : mSongList) {
				if (isExistSong(song)) {
					size += song.getFilesize();
				} else {
					size += getTempSize(song);
				}
			}
			return size;
		}

		/**
		 * The temp name is the last URL segment without its extension, so "abc.mp3" gives "abc".
		 */
		private synchronized long getTempSize(Song song) {
			String tempPath = song.getAudio_url().substring(
					song.getAudio_url().lastIndexOf("/") + 1,
					song.getAudio_url().lastIndexOf("."));
			String savepath = DownloadConstants.PROGRAM_DOWNLOAD_PATH + mBase.getUid()
					+ "/" + song.getProgramId() + "/";
			File file = new File(savepath, tempPath);
			if (file.exists()) {
				if (file.length() > song.getFilesize()) {
					return song.getFilesize();
				} else {
					return file.length();
				}
			}
			return 0;
		}

		/**
		 * Scales sizes and offsets as getSongList does, then gives every song the program total
		 * for rate calculations. A playlist that fails to parse yields an empty list, and runTask
		 * then treats the program as finished.
		 */
		private ArrayList<Song> parserPlayList(DownloadProgram playProgram) {
			Gson gson = new Gson();
			ArrayList<Song> songList = new ArrayList<Song>();
			try {
				SongResponseMessage message = gson.fromJson(
						playProgram.getPlayList(), SongResponseMessage.class);
				SongResponse data = message.getData();
				if (data != null) {
					Song[] tempPlayList = data.getLists();
					if (tempPlayList != null) {
						long alreadyDownload = 0;
						for (int i = 0; i < tempPlayList.length; i++) {
							Song song = tempPlayList[i];
							song.setProgramId(playProgram.getProgram_id());
							song.setSongNum(tempPlayList.length);
							long fileSize = 1024 * song.getFilesize();
							song.setFilesize(fileSize);
							song.setAlreadyDownload(alreadyDownload);
							alreadyDownload += fileSize;
						}
						for (int i = 0; i < tempPlayList.length; i++) {
							Song song = tempPlayList[i];
							song.setTotleSize(alreadyDownload);
							songList.add(song);
						}
					}
				}
			} catch (Exception e) {

			}
			return songList;
		}

		/**
		 * Called at start, after each finished or failed song, and after a no-network wait;
		 * synchronized on the task, so the refills don't overlap. Each call starts threads for
		 * songs that are not on disk and not running, up to taskNum. When none are running, the
		 * program is complete: marked DOWNLOADED, removed from the queue and the pool, and
		 * reported. Nothing happens once isDownload is false, so a stopped task never reports
		 * completion.
		 */
		private synchronized void runTask() {
			if (isDownload) {
				boolean hasSong = true;
				while (mTasks.size() < taskNum && hasSong) {
					Song song = getDownloadSong();
					if (song != null) {
						SongDownloadThread thread = new SongDownloadThread(
								mDownloadProgram, song);
						mTasks.put(song.getSong_id(), thread);
						thread.start();
					} else {
						hasSong = false;
					}
				}
				if (mTasks.size() == 0) {
					isDownload = false;
					mDownloadProgram.setDownloadState("DOWNLOADED");

					if (isFromPad) {
						mDBController.updateLocalDownloadState(
								mDownloadProgram.getProgram_id(),
								mDownloadProgram.getDownloadState());
					}
					mDownloadArray.remove(mDownloadProgram);
					removeTask(mDownloadProgram.getProgram_id());
					Message cMsg = new Message();
					cMsg.obj = mDownloadProgram;
					cMsg.what = PROGRAM_COMPLETE_DOWNLOAD;
					mHandler.sendMessage(cMsg);
				}
			}
		}

		/**
		 * First song in playlist order with no finished file and no running thread.
		 */
		private synchronized Song getDownloadSong() {
			Song song;
			for (int i = 0; i < mSongList.size(); i++) {
				song = mSongList.get(i);
				if (!isExistSong(song)) {
					if (!mTasks.containsKey(song.getSong_id())) {
						return song;
					}
				}
			}
			return null;
		}

		/**
		 * Only the finished file, named with its extension, counts; temp files do not.
		 */
		private synchronized boolean isExistSong(Song song) {
			String temp = song.getAudio_url().substring(
					song.getAudio_url().lastIndexOf("/") + 1);
			String savepath = DownloadConstants.PROGRAM_DOWNLOAD_PATH + mBase.getUid()
					+ "/" + song.getProgramId() + "/";
			File file = new File(savepath, temp);
			return file.exists();
		}

		/**
		 * Turns a stop into CANCEL_DOWNLOAD unless the task's own isPause is set, as pauseAll and
		 * stopDownload do.
		 */
		private synchronized void ctrlDownload() {
			if (!isDownload && !isPause) {
				mHandler.obtainMessage(CANCEL_DOWNLOAD,
						mDownloadProgram.getProgram_id()).sendToTarget();
			}
		}

		/**
		 * A chunk adds to the global counters and to this program's bytes. A finished song instead
		 * recounts from disk, which corrects any drift from skipped chunks. Example: 25,600,000 of
		 * 51,200,000 bytes is rate 50. The database and a broadcast are updated only when the rate
		 * changes and stays below 100, and a finished song refills the workers through runTask.
		 */
		private synchronized void updateProcess(long download, boolean isFinish) {
			if (!isFinish) {
				mTempDownloadSize += download;
				mTotleSize -= download;
				downloadedSize += download;
			} else {
				downloadedSize = getDownloadSize();
			}
			int currentRate = (int) (downloadedSize * 1.0 / mDownloadProgram
					.getTotleSize() * 100);
			if (currentRate != mDownloadProgram.getProgress()
					&& currentRate < 100) {
				mDownloadProgram.setProgress(currentRate);
				mDBController.updateDownloadPlayProgramList(
						mDownloadProgram.getProgram_id(), null,
						mDownloadProgram.getProgress(), mBase.getUid());
				Message msg = new Message();
				msg.obj = mDownloadProgram.getProgram_id();
				msg.arg1 = mDownloadProgram.getProgress();
				msg.what = REFRESH_DOWNLOAD_PROGRESS;
				mHandler.sendMessage(msg);

			}
			if (isFinish) {
				runTask();
			}
		}

		/**
		 * Downloads one song. Its isContinue and isPause are this thread's own fields, while
		 * isDownload below is the enclosing task's flag, shared by all sibling threads.
		 */
		class SongDownloadThread extends Thread {
			private Song mSong;
			private DownloadProgram mDownloadProgram;
			private boolean isContinue;
			private boolean isPause;

			public boolean isContinue() {
				return isContinue;
			}

			public void setContinue(boolean isContinue) {
				this.isContinue = isContinue;
			}

			public boolean isPause() {
				return isPause;
			}

			public void setPause(boolean isPause) {
				this.isPause = isPause;
			}

			public SongDownloadThread(DownloadProgram playProgram, Song song) {
				mSong = song;
				mDownloadProgram = playProgram;
			}

			@Override
			public void run() {
				// The task flag is checked once at start; a task stopped before this point leaves
				// the thread idle.
				if (isDownload) {
					downloadSong(mSong);
				}
			}

			/**
			 * Builds the final path from the full file name and the temp path without the
			 * extension, and refuses paths outside the uid and program folders. A final file
			 * already on disk just counts as finished. Otherwise the checks run in order: storage
			 * mounted (arg1 -1), more than 10 MB free (arg1 -2), then network.
			 */
			private void downloadSong(Song song) {
				Message msg = new Message();
				msg.obj = song.getProgramId();
				String audioUrl = song.getAudio_url();
				String fileUrl = song.getAudio_url();
				String realPath = fileUrl.substring(fileUrl.lastIndexOf("/") + 1);
				String tempPath = fileUrl.substring(
						fileUrl.lastIndexOf("/") + 1, fileUrl.lastIndexOf("."));
				String savepath = DownloadConstants.PROGRAM_DOWNLOAD_PATH + mBase.getUid()
						+ "/" + song.getProgramId() + "/";
				
				File dir = new File(savepath);
				File file = new File(savepath, realPath);
				File base = new File(DownloadConstants.PROGRAM_DOWNLOAD_PATH + mBase.getUid());
				if (!isInsideDir(base, dir) || !isInsideDir(dir, file)
						|| !isInsideDir(dir, new File(savepath, tempPath))) {
					return;
				}
				if (!dir.exists()) {
					dir.mkdirs();
				}
				ImageLoader.getInstance().downLoadImage(
						song.getPic_url() + "!large1");
				if (file.exists()) {
					updateProcess(song.getFilesize(), true);
				} else {
					File tempFile = new File(savepath, tempPath);
					if (!isExternalStorage()) {
						msg.what = FAILED_DOWNLOAD;
						// Stopping the shared task flag halts every sibling thread of this program
						// as well.
						isDownload = false;
						isPause = true;
						msg.arg1 = -1;
						msg.arg2 = -1;
						mHandler.sendMessage(msg);
						isDownloadFail = true;
					} else if (getAvailable() <= 10) {
						msg.what = FAILED_DOWNLOAD;
						isDownload = false;
						isPause = true;
						ctrlDownload();
						msg.arg1 = -2;
						msg.arg2 = -1;
						mHandler.sendMessage(msg);
						isDownloadFail = true;
					} else {
						// Without network the song leaves mTasks and, after ten seconds, runTask
						// picks it again, repeating until a network appears or the task stops.
						if (NetworkManager.searchNetworkType(mContext) == 0) {
							try {
								mTasks.remove(song.getSong_id());
								sleep(10000);
								runTask();
							} catch (InterruptedException e) {

								e.printStackTrace();
							}
						} else {
							reallyDownload(file, audioUrl, tempFile,
									song.getProgramId(), song);
						}
					}
				}
			}

			/**
			 * Appends to the temp file from its current length and requests the matching byte
			 * range, so an interrupted song resumes. In "rwd" mode each write of file content
			 * reaches storage before returning. getContentLength opens the connection itself, so
			 * the later connect() does nothing. It returns the length of the requested range, or
			 * -1 when unknown.
			 */
			public void reallyDownload(File realFile, String fileUrl,
					File file, String programId, Song song) {
				RandomAccessFile randomFile = null;
				BufferedInputStream buffered = null;
				InputStream connStream = null;
				Message msg = new Message();
				msg.obj = programId;
				try {
					if (!file.exists()) {
						file.createNewFile();
					}
					randomFile = new RandomAccessFile(file, "rwd");
					randomFile.seek(file.length());
					java.net.URL url = new java.net.URL(fileUrl);
					java.net.HttpURLConnection conn = (java.net.HttpURLConnection) url
							.openConnection();
					conn.setConnectTimeout(15000);
					conn.setReadTimeout(5000);
					conn.setRequestProperty("Range", "bytes=" + file.length()
							+ "-" + 999999999);
					int fileTotal = conn.getContentLength();
					conn.connect();
					connStream = conn.getInputStream();
					buffered = new BufferedInputStream(connStream);
					byte[] buffer = new byte[8 * 1024];
					int len = 0;
					long total = 0;
					long alreadyRate = (long) ((float) song.getAlreadyDownload()
							/ song.getTotleSize() * 100);
					long targetRate = (long) ((float) (song.getAlreadyDownload() + song
							.getFilesize()) / song.getTotleSize() * 100);
					long l = alreadyRate - targetRate;
					long already = file.length();
					// Ends at end of stream or when the task flag is cleared between buffers; an
					// early stop keeps the partial temp file for the next run.
					while (isDownload && (len = buffered.read(buffer)) != -1) {
						randomFile.write(buffer, 0, len);
						total += len;
						// Progress only counts bytes within the declared size. Example: with
						// 1,000,000 bytes already on disk and a size of 3,072,000, chunks count
						// until 2,072,000 new bytes have arrived.
						if (total + already <= song.getFilesize()) {
							updateProcess(len, false);
						}
					}
					if (isDownload) {
						// Done when the length was unknown or every byte of the range arrived. The
						// temp file becomes the final file and the song is counted as finished. A
						// short read deletes the temp file, so the next attempt starts from zero.
						if (fileTotal < 0 || fileTotal == total) {
							boolean renameTo = file.renameTo(realFile);
							Log.i("renameTo", renameTo + " 1");
							mTasks.remove(mSong.getSong_id());
							updateProcess(song.getFilesize(), true);
						} else {
							Log.i("remove_file", "fileTotal=" + fileTotal
									+ "   total=" + total + "   local_size="
									+ file.length());
							deleteFile(file);
							mTasks.remove(mSong.getSong_id());
							runTask();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					Log.e("DownLoadExection",
							e.getMessage() + "   toString=" + e.toString());
					mTasks.remove(mSong.getSong_id());
					runTask();
				} finally {
					if (randomFile != null) {
						try {
							randomFile.close();
						} catch (Exception e) {
						}
					}
					if (buffered != null) {
						try {
							buffered.close();
						} catch (Exception e) {
						}
					}
					if (connStream != null) {
						try {
							connStream.close();
						} catch (Exception e) {
						}
					}
				}
			}
		}
	}

	/**
	 * Runs on the timer thread. It does nothing when offline or while a batch is still pending in
	 * mLogList. Otherwise it loads every file in the play_log folder and starts sending. A folder
	 * created just now holds nothing to send.
	 */
	public void uploadLocalPlaylog() {
		if (NetworkManager.searchNetworkType(mContext) == 0
				|| mLogList.size() > 0) {
		} else {
			mLogList.clear();
			String path = mContext.getFilesDir() + "/TorvoFen/play_log/";
			File file = new File(path);
			if (!file.exists()) {
				file.mkdirs();
			} else {
				File[] files = file.listFiles();
				Collections.addAll(mLogList, files);
				sendLocalPlayLog();
			}
		}
	}

	/**
	 * Number of stored log files sent per request.
	 */
	int log_size = 10;

	/**
	 * Stored log files still to send; the first log_size entries are the batch in flight, and an
	 * empty list lets the timer load the folder again.
	 */
	private ArrayList<File> mLogList = new ArrayList<File>();

	/**
	 * Sends the first log_size files, or all of them when fewer remain; an empty list ends the
	 * upload chain.
	 */
	private void sendLocalPlayLog() {
		if (mLogList.size() > 0) {
			ArrayList<File> subList = new ArrayList<File>();
			if (mLogList.size() > log_size) {
				for (int i = 0; i < log_size; i++) {
					subList.add(mLogList.get(i));
				}
			} else {
				subList.addAll(mLogList);
			}
			uploadFile(subList);
		}
	}

	/**
	 * Files that fail to read or parse are skipped, but they stay in the batch, so UPLOAD_SUCCESS
	 * deletes them with the rest. When nothing parses, UPLOAD_FAIL moves on without a request.
	 */
	private void uploadFile(ArrayList<File> files) {
		Gson gson = new Gson();
		ArrayList<PlayLog> logs = new ArrayList<PlayLog>();
		for (File file : files) {
			String logString = readFileString(file.getAbsolutePath());
			Log.e("日志", logString);
			PlayLog log = null;
			try {
				log = gson.fromJson(logString, PlayLog.class);
			} catch (Exception e) {

			}
			if (log != null) {
				logs.add(log);
			}
		}
		
		if (logs.size() <= 0) {
			mHandler.sendEmptyMessage(UPLOAD_FAIL);
		} else {
			sendPlayLogs(logs);
		}
	}

	/**
	 * Joins all lines without separators; returns null when the file is missing or the read fails.
	 */
	public static String readFileString(String pathName) {
		String result = null;
		File file = new File(pathName);
		FileInputStream fis = null;
		if (file.exists()) {
			try {
				fis = new FileInputStream(file);
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(fis, "UTF-8"));
				StringBuilder builder = new StringBuilder();
				String line = reader.readLine();
				while (line != null) {
					builder.append(line);
					line = reader.readLine();
				}
				result = builder.toString();
			} catch (Exception e) {
				Log.w("FileTools", e.getMessage());
			} finally {
				if (fis != null) {
					try {
						fis.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return result;
	}
}
