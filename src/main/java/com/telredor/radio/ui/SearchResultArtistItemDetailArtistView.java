/*
 * Lists an artist's albums or songs, chosen by the "type" argument, in a pull-to-refresh view
 * loaded 20 items per page. AristAlbumDetailAyncTask fetches a page from LanbeliaNetLib in the
 * background, and onPostExecute passes the items to loadData, which feeds the adapter and advances
 * the page counters that pull-up checks before asking for more. The first load and pull-down both
 * request page 0 again. Row taps come back from the adapter through the handle Handler and open an
 * album screen or hand a song to the player. The view is inflated once and reused, and onStop
 * cancels any running task.
 */
package com.telredor.radio.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanbelia.utils.PublicUtils;
import com.lanbelia.utils.ToastAlone;
import com.torvofen.view.pullrefreshview.PullToRefreshBase;
import com.torvofen.view.pullrefreshview.PullToRefreshLanbeliaWaterView;
import com.telredor.radio.BaseFragment;
import com.telredor.radio.R;
import com.telredor.radio.adapter.SearchResultArtistItemDetailAdapter;
import com.telredor.radio.bean.AlbumBean;
import com.telredor.radio.bean.AlbumBeanList;
import com.telredor.radio.bean.BaseBean;
import com.telredor.radio.bean.SongBean;
import com.telredor.radio.bean.SongBeanList;
import com.telredor.radio.net.LanbeliaAsyncTask;
import com.telredor.radio.net.LanbeliaNetLib;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;

/**
 * Description: 搜索结果列表  艺人跳转 的更多详情ui
 */
public class SearchResultArtistItemDetailArtistView extends BaseFragment {
    protected final String TAG = "SearchResultArtistItemDetailArtistView";
    private View rootView;
    private PullToRefreshLanbeliaWaterView listView;
    private LanbeliaNetLib lanbeliaNetLib = null;
    private AristAlbumDetailAyncTask aristAlbumDetailAyncTask;
    /**
     * Index of the next page to request. It is reset to 0 after a successful page-0 fetch and
     * incremented by loadData after each non-empty page.
     */
    private int currentAriticlePage = 0;//当前加载的数据页
    /**
     * Highest page index, computed by loadData from the server's total.
     */
    private int totalAritclePageCount = 0;//最大页面
    private SearchResultArtistItemDetailAdapter adapter;

    /**
     * Either "album" or "song", read from the arguments; the click handler branches on it.
     */
    private String type = "";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across onCreateView calls, so the list and its loaded items
        // survive when the fragment's view is created again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.search_result_aritst_item_detail_more_detail_layout, container, false);
            findView();
            setListener();
            setData();
        } else {
            // A View can have only one parent, so the kept view is detached from its old container
            // before it is returned for reattachment.
            if (rootView.getParent() != null) {

                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }

        }
        return rootView;
    }

    @Override
    public void initTital(RelativeLayout title_layout, RelativeLayout left, ImageView left_back, TextView left_lava, Button right, TextView titalTV) {
        ((MainActivity) getActivity()).marginTop(true);
        right.setVisibility(View.VISIBLE);
        // Kept so that onResume can set the title from the "title" argument.
        this.titalTV = titalTV;
        left_lava.setVisibility(View.INVISIBLE);// 左上角的字
        left_back.setVisibility(View.VISIBLE);
        right.setVisibility(View.INVISIBLE);

    }

    /**
     * findView:查询控件
     * 
     */
    private void findView() {
        listView = (PullToRefreshLanbeliaWaterView) rootView.findViewById(R.id.search_result_aritst_item_detail_more_detail_listview);
    }

    /**
     * setData:设置数据
     * 
     */
    private void setData() {
        // The adapter lives as long as the fragment, and its handler is handle, so row taps arrive
        // as CLICK_ITEM messages.
        if (adapter == null) {
            adapter = new SearchResultArtistItemDetailAdapter(getActivity());
            adapter.setHandler(handle);
        }
        listView.getAdapterView().setAdapter(adapter);
        lanbeliaNetLib = LanbeliaNetLib.getInstance(getActivity());
        type = getArguments().getString("type");
        aristAlbumDetailAyncTask = new AristAlbumDetailAyncTask(getActivity(), true);
        // Task parameters are, in order: type, artist_id, page index and page size. This first
        // load shows the progress dialog.
        aristAlbumDetailAyncTask.execute(getArguments().getString("type"), getArguments().getString("artist_id"), "0", "20");
    }

    /**
     * setListener:设置监听器
     * 
     */
    private void setListener() {
        //下拉刷新  和 上拉加载
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

            //下拉刷新  重置page 0,不显示dialog
            @Override
            public void onPullDownToRefresh() {
                // Reloads page 0 without a dialog. A successful page-0 fetch resets
                // currentAriticlePage, so loadData passes true to addItem as it does for a first
                // load.
                aristAlbumDetailAyncTask = new AristAlbumDetailAyncTask(getActivity(), false);
                aristAlbumDetailAyncTask.execute(getArguments().getString("type"), getArguments().getString("artist_id"), "0", "20");
            }

            //上拉拉加载
            @Override
            public void onPullUpToRefresh() {
                // totalAritclePageCount is (total - 1) / 20 in integer division, and pages count from 0.
                // With total 45, pages 0, 1 and 2 are requested (2 <= 2) and page 3 is refused.
                // With total 40, page 2 is refused.
                if (currentAriticlePage <= totalAritclePageCount) {
                    // currentAriticlePage already points to the next page, since loadData
                    // increments it after each non-empty page.
                    aristAlbumDetailAyncTask = new AristAlbumDetailAyncTask(getActivity(), false);
                    aristAlbumDetailAyncTask.execute(getArguments().getString("type"), getArguments().getString("artist_id"), currentAriticlePage + "", "20");
                } else {
                    showToastMessage("没有可加载的数据", getActivity());
                    // Ends the pull-up animation here, since no task runs to end it in
                    // onPostExecute.
                    listView.onRefreshComplete();
                }

            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        type = getArguments().getString("type");
        // Reloads only when nothing is shown and no task is pending or running. On first display
        // the task from setData has already started, so this is skipped; after onStop has dropped
        // the task, an empty list is fetched again.
        if (adapter == null || adapter.getCount() == 0) {
            if (aristAlbumDetailAyncTask == null || aristAlbumDetailAyncTask.getStatus() == AsyncTask.Status.FINISHED) {
                aristAlbumDetailAyncTask = new AristAlbumDetailAyncTask(getActivity(), true);
                aristAlbumDetailAyncTask.execute(getArguments().getString("type"), getArguments().getString("artist_id"), "0", "20");
            }
        }
        // Relies on titalTV having been set by initTital.
        titalTV.setText(getArguments().getString("title"));

    }

    @Override
    public void hideSoftKeyBoard() {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides any toast still showing when the fragment leaves the foreground.
        ToastAlone.cancelToast();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Closes the dialog, interrupts the background work and drops the task; an AsyncTask can
        // execute only once, so onResume creates a new one.
        if (aristAlbumDetailAyncTask != null) {
            aristAlbumDetailAyncTask.closeDialog();
            aristAlbumDetailAyncTask.cancel(true);
            aristAlbumDetailAyncTask = null;
        }
    }

    /**
     * 数据加载的异步类
     * 
     */
    private class AristAlbumDetailAyncTask extends LanbeliaAsyncTask<String, Long, Boolean> {
        /**
         * Results of the last fetch; only the list matching type is filled.
         */
        private AlbumBeanList albumBeanList;
        private SongBeanList songBeanList;
        /**
         * 0 for albums and 1 for songs. It is set in doInBackground and read in onPostExecute; any
         * other type string leaves it at 0, which fetches albums.
         */
        private int type = 0;

        public AristAlbumDetailAyncTask(Activity activity, boolean isShow) {
            // If the user cancels the loading dialog, the pull-to-refresh animation is ended.
            super(activity, new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialog) {
                    listView.onRefreshComplete();
                }
            }, true, true, isShow, "数据加载");
        }

        @Override
        protected Boolean doInBackground(String... params) {
            boolean isResult = false;
            if (params[0].equals("album")) {
                type = 0;
            } else if (params[0].equals("song")) {
                type = 1;
            }
            // A task that is cancelled before its request skips the network call and reports
            // false.
            if (isCancelled()) {
                return isResult;
            } else {
                try {
                    switch (type) {
                    //TYPE==    0 :获取艺人的专辑
                    case 0:
                        albumBeanList = lanbeliaNetLib.getAlbumOfArtist(params[1], params[2], params[3]);
                        // Only a successful page-0 response resets paging, so loadData then calls
                        // addItem with true and the next pull-up asks for page 1.
                        if (params[2].equals("0")) {
                            if (albumBeanList != null && albumBeanList.result != null && albumBeanList.result.getInfoSuccess()) {
                                currentAriticlePage = 0;
                            }
                        }
                        // true here only means the call returned without an exception;
                        // onPostExecute checks the response's own success flag.
                        isResult = true;
                        break;
                    //TYPE==    1 :获取艺人的歌曲
                    case 1:
                        songBeanList = lanbeliaNetLib.getSongOfArtist(params[1], params[2], params[3]);
                        if (params[2].equals("0")) {
                            if (songBeanList != null && songBeanList.result != null && songBeanList.result.getInfoSuccess()) {
                                currentAriticlePage = 0;
                            }
                        }
                        isResult = true;
                        break;
                    default:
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
                return isResult;
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // The refresh animation ends on every outcome, success or not.
            listView.onRefreshComplete();
            if (result) {

                switch (type) {
                //TYPE==    0 :获取艺人的专辑
                case 0:

                    if (albumBeanList != null && albumBeanList.result != null && albumBeanList.result.getInfoSuccess()) {
                        if (albumBeanList.artistList != null) {
                            // Copied into a List<BaseBean> because that is the element type
                            // loadData takes.
                            List<BaseBean> list = new LinkedList<BaseBean>();
                            list.addAll(albumBeanList.artistList);
                            loadData(albumBeanList.total, list);
                        }
                    } else {
                        // A logged-out response broadcasts FORCE_USER_LOGINOUT_ACTION instead of
                        // showing an error toast.
                        if (albumBeanList != null && albumBeanList.result != null && albumBeanList.result.isLoginOut()) {
                            taskContext.sendBroadcast(new Intent("FORCE_USER_LOGINOUT_ACTION"));
                        } else {
                            showToastMessage("网络请求错误", taskContext);
                        }
                    }
                    break;
                //TYPE==    1 :获取艺人的歌曲
                case 1:
                    if (songBeanList != null && songBeanList.result != null && songBeanList.result.getInfoSuccess()) {
                        if (songBeanList.artistList != null) {
                            List<BaseBean> list = new LinkedList<BaseBean>();
                            list.addAll(songBeanList.artistList);
                            loadData(songBeanList.total, list);
                        }
                    } else {
                        if (songBeanList != null && songBeanList.result != null && songBeanList.result.isLoginOut()) {
                            taskContext.sendBroadcast(new Intent("FORCE_USER_LOGINOUT_ACTION"));
                        } else {
                            showToastMessage("网络请求错误", taskContext);
                        }
                    }
                    break;
                default:
                    break;
                }
            } else {
                // A missing network takes priority over errorStr. With a network and no stored
                // message, nothing is shown.
                boolean isNetworkAvailable = PublicUtils.isNetworkAvailable(taskContext);
                if (!isNetworkAvailable) {
                    showToastMessage(taskContext.getResources().getString(R.string.no_network_error), taskContext);
                } else if (!TextUtils.isEmpty(errorStr)) {
                    showToastMessage(errorStr, taskContext);
                }
            }

        }
    }

    /**
     * loadData:加载数据并刷新.
     */
    public void loadData(int total, List<BaseBean> dataList) {
        // addItem gets true only while currentAriticlePage is 0, that is, for the first page after
        // a reset.
        adapter.addItem(dataList, currentAriticlePage == 0 ? true : false);
        // An empty page leaves both counters unchanged. Example: total 20 gives (20 - 1) / 20 = 0,
        // so after page 0 the counter is 1 and pull-up is refused; total 21 gives 1 and allows one
        // more page.
        if (dataList.size() > 0) {
            totalAritclePageCount = (total - 1) / 20;
            currentAriticlePage++;
        }
    }

    /**
     * The message the adapter sends for a row tap; arg1 is read as the item position.
     */
    private final int CLICK_ITEM = 200;
    private Handler handle = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case CLICK_ITEM:
                // For albums, opens AlbumOrShowPlayListUI with the album id under the artist_id
                // key and the picture URL, adding the name only when it is not empty.
                if (type.equals("album")) {//点击专辑的时候，跳转专辑的ui
                    AlbumBean bean = (AlbumBean) adapter.getItem(msg.arg1);
                    if (bean != null) {
                        AlbumOrShowPlayListUI mAlbumDetailtUI = new AlbumOrShowPlayListUI();
                        mAlbumDetailtUI.setFragmentInterface(mBaseFragmentIf);
                        Bundle mBundle = new Bundle();
                        mBundle.putString("artist_id", ((AlbumBean) adapter.getItem(msg.arg1)).salbum_id);
                        if (!TextUtils.isEmpty(((AlbumBean) adapter.getItem(msg.arg1)).salbum_name)) {
                            mBundle.putString("album_name", ((AlbumBean) adapter.getItem(msg.arg1)).salbum_name);
                        }
                        mBundle.putString("pic_url", ((AlbumBean) adapter.getItem(msg.arg1)).pic_url);
                        mAlbumDetailtUI.setArguments(mBundle);
                        mBaseFragmentIf.startFragment(mAlbumDetailtUI);
                    }

                } else if (type.equals("song")) {//点击歌曲类型的时候，其实是换成播放列表中的歌曲
                    // For songs, the song goes to the player only when hasInSongInPlayList returns
                    // -1; the bottom drawer opens in both cases.
                    if (((MainActivity) getActivity()).getAudioPlayerView().hasInSongInPlayList(((SongBean) adapter.getItem(msg.arg1))) == -1) {
                        ((MainActivity) getActivity()).getAudioPlayerView().setPlayerData(((SongBean) adapter.getItem(msg.arg1)), 0, true);
                    }
                    ((MainActivity) getActivity()).openBottomDrawable(true, true);
                }

                break;
            default:
                break;
            }
        }
    };
}
