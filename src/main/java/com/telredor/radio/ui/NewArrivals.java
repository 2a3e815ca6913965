/*
 * Shows a paged grid of albums, either the newest albums or those of one genre, and keeps the
 * currently playing album highlighted in it. Every load runs through an async task that fetches 21
 * items per page and appends them to the adapter, or replaces them for page 0. A handler on the
 * main thread takes the load, tap, long-press and highlight-refresh messages. Taps and player
 * broadcasts both end in that handler. The currentAriticlePage and totalAritclePageCount counters
 * are shared between the task and the pull-up listener. tag_name must be set before a load for the
 * genre list to be fetched.
 */
package com.telredor.radio.ui;

import android.app.Activity;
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
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanbelia.utils.MyEasyTracker;
import com.lanbelia.utils.PublicUtils;
import com.lanbelia.utils.SharedPreferencesUtil;
import com.lanbelia.utils.ToastAlone;
import com.torvofen.view.pullrefreshview.PullToRefreshBase;
import com.torvofen.view.pullrefreshview.PushToRefreshGridView;
import com.telredor.radio.BaseFragment;
import com.telredor.radio.R;
import com.telredor.radio.adapter.NewArrivalsAdapter;
import com.telredor.radio.bean.AlbumBean;
import com.telredor.radio.bean.AlbumBeanList;
import com.telredor.radio.bean.AlbumDetail;
import com.telredor.radio.bean.BaseBean;
import com.telredor.radio.net.LanbeliaAsyncTask;
import com.telredor.radio.net.LanbeliaNetLib;
import com.telredor.radio.utils.LavaItemLogic;
import com.telredor.radio.view.LavaItemDialog;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;

public class NewArrivals extends BaseFragment implements View.OnClickListener {
    protected final String TAG = "NewArrivals";
    /**
     * Pull-to-refresh wrapper; mGridview is the inner GridView it holds, and it is used for
     * adapter and child-view access.
     */
    private PushToRefreshGridView reshFreshGridView;
    /**
     * When non-empty, loads switch to the genre endpoint and the title shows this name; when null
     * or empty, the newest-album list is used.
     */
    public String tag_name;
    private NewArrivalsAdapter adapter;
    private GridView mGridview;
    /**
     * Cached so onCreateView can return the same inflated tree again after the fragment's view is
     * recreated.
     */
    private View rootView;

    private final int REQUEST_DATA = 2;
    private final int CLICK_ITEM = 3;
    /**
     * Next page index to request. It is increased after each successful load that returns a list
     * and reset to 0 when page 0 succeeds.
     */
    private int currentAriticlePage = 0;
    /**
     * Last page index, derived as total / 21 by integer division. For example, total 50 gives 2,
     * so pages 0, 1 and 2 may be requested.
     */
    private int totalAritclePageCount = 0;
    private final int UPDATE_PLAY_ITEM = 200;

    private NewArrivalsAyncTask newArrivalsAyncTask;
    /**
     * The adapter receives this handler too (setHandler in intDate), so item taps and message 10
     * may come from the adapter's views.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {

                case REQUEST_DATA:
                    // The first load passes true for isshow; pull-down and pull-up loads pass
                    // false.
                    newArrivalsAyncTask = new NewArrivalsAyncTask(getActivity(), true);
                    newArrivalsAyncTask.execute("0", "21");
                    break;
                case CLICK_ITEM:// 单击播放
                    int position = msg.arg1;
                    // Unless the stored "pri_create_program" preference equals "1", a tap plays
                    // the album directly; otherwise it opens the album's playlist screen.
                    if (TextUtils.isEmpty(sptPreferencesUtil.getString("pri_create_program"))
                            || !sptPreferencesUtil.getString("pri_create_program").equals("1")) {
                        // A null entry at the tapped position is ignored.
                        if (adapter.getAllData().get(position) == null)
                            break;
                        AlbumDetail album = new AlbumDetail();
                        album.salbum_id = adapter.getAllData().get(position).salbum_id;
                        boolean hasObj = ((MainActivity) getActivity()).getAudioPlayerView().hasPlayObjectInPlayList(album);
                        // If the album is already in the player's list, nothing is sent and the
                        // highlight is not moved.
                        if (!hasObj) {
                            Intent playintent = new Intent("PLAY_ALBUM_NOPLAYLIST_ACTION");
                            playintent.putExtra("album_id", adapter.getAllData().get(position).salbum_id);
                            getActivity().sendBroadcast(playintent);
                            // The loading flag is set before the highlight is redrawn, so
                            // updateItemAtPlayPosition shows the progress bar instead of the ring
                            // on the new item.
                            sptPreferencesUtil.setBoolean("PLAY_LIST_IS_LOADING", true);
                            updateItemAtPlayPosition(adapter.getPlayPosition(), false);
                            adapter.setPlayPosition(position);
                            updateItemAtPlayPosition(adapter.getPlayPosition(), true);
                        }
                    } else {
                        // The fragment is started even when the item is null, but then it has no
                        // arguments.
                        AlbumOrShowPlayListUI playListUI = new AlbumOrShowPlayListUI();
                        playListUI.setFragmentInterface(mBaseFragmentIf);
                        if (adapter.getAllData().get(position) != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("artist_id", adapter.getAllData().get(position).salbum_id);
                            if (!TextUtils.isEmpty(adapter.getAllData().get(position).salbum_name))
                                bundle.putString("album_name",
                                        adapter.getAllData().get(position).salbum_name);
                            bundle.putString("pic_url", adapter.getAllData().get(position).pic_url);
                            playListUI.setArguments(bundle);
                        }

                        mBaseFragmentIf.startFragment(playListUI);
                    }
                    break;
                case UPDATE_PLAY_ITEM:
                    if (NewArrivals.this.isRemoving() || NewArrivals.this.getActivity() == null) {// 防止主动切换fragment后调用handler更新布局
                        break;
                    }

                    // A null player view falls through to the else branch and is treated like the
                    // playing case.
                    if (((MainActivity) NewArrivals.this.getActivity()).getAudioPlayerView() != null
                            && !((MainActivity) NewArrivals.this.getActivity()).getAudioPlayerView().isPlay()) {// 播放器暂停状态,隐藏所有titi
                        adapter.setIsProgressBarVisible(false);
                        updateItemAtPlayPosition(adapter.getPlayPosition(), false);
                        adapter.setPlayPosition(-1);
                        break;
                    } else {
                        // Finds the grid position of the album id the player saved in preferences.
                        // The old item is cleared only when that position differs from the stored
                        // one.
                        String tempId = SharedPreferencesUtil.getInstance(getActivity()).getString(
                                "play_now_album_id");
                        int tempPosition = adapter.getPlayAlbum(tempId);
                        if (tempPosition != adapter.getPlayPosition()) {
                            updateItemAtPlayPosition(adapter.getPlayPosition(), false);
                            adapter.setPlayPosition(tempPosition);
                            adapter.setIsProgressBarVisible(sptPreferencesUtil.getBoolean("PLAY_LIST_IS_LOADING", false));
                        }
                        // Runs even when the position is unchanged, so the ring or progress bar
                        // reflects the current loading flag.
                        updateItemAtPlayPosition(adapter.getPlayPosition(), true);
                    }
                    break;
                case 10:
                    // arg1 is an item position. The dialog opens only for real items, below size
                    // minus the adapter's empty count. For example, with 24 entries of which 3 are
                    // empty, positions 0 to 20 qualify.
                    if (msg.arg1 < adapter.getAllData().size() - adapter.getEmptyCount()) {
                        longClick(msg.arg1);
                    }
                    break;
            }
        };
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered on the activity here and unregistered in onDestroy, so it keeps receiving
        // while the view is destroyed and recreated.
        albumReicer = new AlbumReicer();
        IntentFilter filter = new IntentFilter();
        filter.addAction("PLAY_ALBUM_ACTION");
        filter.addAction("DISSMISS_PROGRESSBAR_AFTER_LOAD_FINISH_ACTION");
        filter.addAction("LAVA_RECOVER_PLAY_STATE_AFTER_PLAY_FAILURE");
        filter.addAction("LAVA_PLAY_ACTION");
        getActivity().registerReceiver(albumReicer, filter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built only once, so data and listeners are not set up again on later calls.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.layout_new_arrivals, null);
            findView();
            intDate();
            setListener();
            // When opened from SectUI, the tag_name argument is stored and a genre load is
            // requested.
            if (getArguments() != null && getArguments().containsKey("from_page") && getArguments().getString("from_page").equals("SectUI")) {
                setData(getArguments().getString("tag_name"));
            } else {
                // A load is skipped when the adapter already holds data.
                if (adapter.getCount() == 0) {
                    handler.sendEmptyMessage(REQUEST_DATA);
                }
            }
        } else {
            // The cached view may still be attached to the previous container. It must be detached
            // first, because Android rejects adding a view that already has a parent.
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }
        return rootView;
    }

    private void findView() {
        reshFreshGridView = (PushToRefreshGridView) rootView.findViewById(R.id.ui_center_plaza_gridview);
        mGridview = reshFreshGridView.getAdapterView();
        mGridview.setHorizontalSpacing(0);
        mGridview.setVerticalSpacing(0);
    }

    @Override
    public void initTital(RelativeLayout title_layout, RelativeLayout left, ImageView left_back, TextView left_lava, Button right,
            TextView titalTV) {
        titalTV.setVisibility(View.VISIBLE);
        // A genre page shows its name with a back arrow and hides the right button. Otherwise a
        // fixed title is shown, and the right button opens SectUI through onClick.
        if (tag_name != null && tag_name.length() > 0) {
            titalTV.setText(tag_name);
            left_lava.setVisibility(View.INVISIBLE);
            left_back.setVisibility(View.VISIBLE);
            right.setVisibility(View.INVISIBLE);
        } else {
            titalTV.setText("全部专辑");
            left_lava.setVisibility(View.VISIBLE);
            left_back.setVisibility(View.INVISIBLE);
            right.setVisibility(View.VISIBLE);
            right.setText("流派");
        }
        right.setOnClickListener(this);
    }

    private void intDate() {
        adapter = new NewArrivalsAdapter(getActivity());
        adapter.setHasPingdao(false);
        adapter.setIsBottomLineVisible(false);
        adapter.setHandler(handler);
        mGridview.setAdapter(adapter);
    }

    /**
     * Redraws one grid cell in place without notifying the adapter. The child index is relative to
     * the first visible cell: playing position 25 with first visible 21 gives child 4. Off-screen
     * positions and -1 give no child, so nothing changes.
     */
    private void updateItemAtPlayPosition(int playPosition, boolean isPlay) {
        int visiablePosition = mGridview.getFirstVisiblePosition();
        View view = mGridview.getChildAt(playPosition - visiablePosition);
        if (view != null) {
            if (isPlay) {
                // While the playlist is loading, the progress bar replaces the ring; the bottom
                // overlay is shown in both cases.
                boolean isProgressBarVisible = sptPreferencesUtil.getBoolean("PLAY_LIST_IS_LOADING", false);
                if (isProgressBarVisible) {
                    ((ImageView) view.findViewById(R.id.new_arrival_play_ring)).setVisibility(View.GONE);
                    ((ProgressBar) view.findViewById(R.id.new_arrival_play_progressBar)).setVisibility(View.VISIBLE);
                } else {
                    ((ImageView) view.findViewById(R.id.new_arrival_play_ring)).setVisibility(View.VISIBLE);
                    ((ProgressBar) view.findViewById(R.id.new_arrival_play_progressBar)).setVisibility(View.GONE);
                }
                ((ImageView) view.findViewById(R.id.new_arrival_mengban_bottom)).setVisibility(View.VISIBLE);
            } else {
                ((ImageView) view.findViewById(R.id.new_arrival_play_ring)).setVisibility(View.GONE);
                ((ImageView) view.findViewById(R.id.new_arrival_mengban_bottom)).setVisibility(View.GONE);
            }
        }
    }

    private void setListener() {
        reshFreshGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

            // Always reloads page 0; a success resets the page counter, so the adapter replaces
            // its items.
            @Override
            public void onPullDownToRefresh() {
                newArrivalsAyncTask = new NewArrivalsAyncTask(getActivity(), false);
                newArrivalsAyncTask.execute("0", "21");
            }

            @Override
            public void onPullUpToRefresh() {
                // Allows pages up to and including the last index. With totalAritclePageCount 2,
                // page 3 triggers the toast and stops the refresh indicator.
                if (currentAriticlePage <= totalAritclePageCount) {
                    newArrivalsAyncTask = new NewArrivalsAyncTask(getActivity(), false);
                    newArrivalsAyncTask.execute("" + currentAriticlePage, "21");
                } else {
                    showToastMessage("没有可加载的数据", getActivity());
                    reshFreshGridView.onRefreshComplete();
                }
            }
        });

        reshFreshGridView.getAdapterView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Returning false leaves the long-press unconsumed.
                return false;
            }
        });
    }

    private void setData(String tag_name) {
        this.tag_name = tag_name;
        // The handler starts the load with the dialog shown, using the new tag_name.
        handler.sendEmptyMessage(REQUEST_DATA);
    }

    /**
     * The dialog and its logic object hold references to each other. The callback copies the
     * changed status or set_new_time back into the adapter item at the given position.
     */
    private void longClick(int position) {
        LavaItemDialog lavaItemDialog = new LavaItemDialog(getActivity());
        LavaItemLogic lavaItemLogic = new LavaItemLogic(getActivity());
        lavaItemDialog.setLavaItemLogic(lavaItemLogic);
        lavaItemLogic.setLavaItemDialog(lavaItemDialog);
        lavaItemLogic.setData(adapter.getAllData().get(position), "tv_show", position, null);
        lavaItemLogic.setLavaItemDialogCallBack(new LavaItemLogic.LavaItemDialogCallBack() {

            @Override
            public void itemCallBack(LavaItemLogic.LavaItemAcitonType actionType, Object bean, int position) {
                switch (actionType) {
                    case PUBLIC_ALBUM:
                        NewArrivals.this.adapter.getItem(position).status = ((AlbumBean) bean).status;
                        break;
                    case RECOMMEND_ALBUM:
                        NewArrivals.this.adapter.getItem(position).set_new_time = ((AlbumBean) bean).set_new_time;
                        break;

                    default:
                        break;
                }
            }
        });
        lavaItemDialog.show();
    }

    @Override
    public void hideSoftKeyBoard() {
    }

    private class NewArrivalsAyncTask extends LanbeliaAsyncTask<String, Long, AlbumBeanList> {

        public NewArrivalsAyncTask(Activity activity, boolean isshow) {
            // Cancelling the task's dialog also stops the pull-to-refresh indicator, which would
            // otherwise keep spinning.
            super(activity, new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialog) {
                    reshFreshGridView.onRefreshComplete();
                }
            }, true, true, isshow, "加载数据");
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected AlbumBeanList doInBackground(String... params) {
            AlbumBeanList results = null;
            try {
                // params[0] is the page index and params[1] the page size; both are strings.
                if (!isCancelled()) {
                    if (tag_name != null && tag_name.length() > 0) {
                        results = LanbeliaNetLib.getInstance(taskContext).getlistGenreSAlbums(tag_name, params[0], params[1]);
                    } else {// 最新专辑
                        results = LanbeliaNetLib.getInstance(taskContext).getlistNewSAlbums(params[0], params[1]);
                    }
                    // Resetting the counter only after a successful page-0 result lets
                    // onPostExecute tell the adapter to start a fresh list.
                    if (params[0].equals("0") && results != null && results.result != null && results.result.getInfoSuccess()) {
                        currentAriticlePage = 0;
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                errorStr = taskContext.getResources().getString(R.string.exception_network);
            } catch (TimeoutException e) {
                e.printStackTrace();
                errorStr = taskContext.getResources().getString(R.string.exception_timeout);
            } catch (JSONException e) {
                errorStr = taskContext.getResources().getString(R.string.exception_timeout);
            } catch (Exception e) {
                errorStr = taskContext.getResources().getString(R.string.exception_general);
            }
            return results;
        }

        @Override
        protected void onPostExecute(AlbumBeanList result) {
            super.onPostExecute(result);
            reshFreshGridView.onRefreshComplete();
            if (result != null && result.result != null && result.result.getInfoSuccess()) {
                // Passes true only when the counter is 0, which marks a fresh first page.
                adapter.addItem(result.artistList, currentAriticlePage == 0 ? true : false);
                if (result.artistList != null) {
                    // The page count is refreshed from each response's total. The counter advances
                    // only when the list is non-null, so a null list leads to the same page being
                    // requested again.
                    totalAritclePageCount = result.total / 21;
                    currentAriticlePage++;
                }
                if (adapter.getCount() != 0) {
                    // Removing pending messages first collapses repeated requests into one
                    // highlight refresh.
                    handler.removeMessages(UPDATE_PLAY_ITEM);
                    handler.sendEmptyMessage(UPDATE_PLAY_ITEM);
                }
            } else if (result != null && result.result != null && result.result.isLoginOut()) {
                taskContext.sendBroadcast(new Intent("FORCE_USER_LOGINOUT_ACTION"));
            } else {
                // A missing network takes priority over the recorded error text.
                boolean availableNetwork = PublicUtils.isNetworkAvailable(taskContext);
                if (!availableNetwork) {
                    showToastMessage(taskContext.getResources().getString(R.string.no_network_error), taskContext);
                } else if (!TextUtils.isEmpty(errorStr)) {
                    showToastMessage(errorStr, taskContext);
                }
            }
            super.onPostExecute(result);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_layout:
                ((MainActivity) getActivity()).toggle();
                break;
            case R.id.right:
                // Scrolls back to the top before opening SectUI, which gets this fragment as
                // target with request code 100.
                reshFreshGridView.getAdapterView().setSelection(0);
                SectUI sectUI = new SectUI();
                sectUI.setFragmentInterface(mBaseFragmentIf);
                sectUI.setTargetFragment(this, 100);
                mBaseFragmentIf.startFragment(sectUI);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MyEasyTracker.getTracker(getActivity()).sendView(getString(R.string.NewArrivals));
        // The highlight is refreshed on return because playback may have changed while the
        // fragment was paused.
        if (adapter.getCount() != 0) {
            handler.removeMessages(UPDATE_PLAY_ITEM);
            handler.sendEmptyMessage(UPDATE_PLAY_ITEM);
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        ToastAlone.cancelToast();
        // The running load is cancelled and its dialog closed when leaving. The reference is
        // cleared so a later onPause does not act on it again.
        if (newArrivalsAyncTask != null) {
            newArrivalsAyncTask.closeDialog();
            newArrivalsAyncTask.cancel(true);
            newArrivalsAyncTask = null;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (albumReicer != null) {
            getActivity().unregisterReceiver(albumReicer);
            albumReicer = null;
        }
    }

    AlbumReicer albumReicer = null;

    private class AlbumReicer extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // PLAY_ALBUM_ACTION only copies set_new_time and status into the matching adapter
            // album. The payload may be an AlbumBean or an AlbumDetail, and albums not in the grid
            // are ignored.
            if (intent != null && intent.getAction().equals("PLAY_ALBUM_ACTION")) {
                if (intent.hasExtra("id")) {
                    intent.getStringExtra("id");
                    if (intent.hasExtra("data")) {
                        BaseBean base = (BaseBean) intent.getSerializableExtra("data");
                        if (base != null && base instanceof AlbumBean) {
                            AlbumBean newAlbum = (AlbumBean) base;
                            AlbumBean album = adapter.getAlbumBena(newAlbum.salbum_id);
                            if (album != null) {
                                album.set_new_time = newAlbum.set_new_time;
                                album.status = newAlbum.status;
                            }
                        } else if (base != null && base instanceof AlbumDetail) {
                            AlbumDetail newAlbum = (AlbumDetail) base;
                            AlbumBean album = adapter.getAlbumBena(newAlbum.salbum_id);
                            if (album != null) {
                                album.set_new_time = newAlbum.set_new_time;
                                album.status = newAlbum.status;
                            }
                        }
                    }
                }
            } else if ((intent != null && intent.getAction().equals("DISSMISS_PROGRESSBAR_AFTER_LOAD_FINISH_ACTION")
                    || intent.getAction().equals("LAVA_RECOVER_PLAY_STATE_AFTER_PLAY_FAILURE") || intent.getAction()
                        .equals("LAVA_PLAY_ACTION"))) {
                // Other play-state broadcasts schedule a highlight refresh 200 ms later. Pending
                // refreshes are dropped first, so a burst of broadcasts yields one redraw.
                if (adapter != null && adapter.getCount() != 0) {
                    handler.removeMessages(UPDATE_PLAY_ITEM);
                    handler.sendEmptyMessageDelayed(UPDATE_PLAY_ITEM, 200L);
                }
            }
        }
    }
}
