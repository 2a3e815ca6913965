/*
 * Shows two grids of programs: a header grid backed by freeAdapter, and the grid below it backed
 * by adapter, inside a pull-to-refresh wrapper. The root view is built once and reused on later
 * onCreateView calls. A delayed REQUEST_DATA message starts the first ChannelIndexAyncTask, whose
 * onPostExecute fills both adapters and advances the page counter that pull-up paging reads.
 * Adapters report taps to the Handler with msg.obj naming the source grid, and that value is kept
 * in CLICK_FROM_ADAPTER so later play-state repaints (UPDATE_PLAY_ITEM) know which grid to draw
 * on. A broadcast receiver, registered on first creation and unregistered in onDestroy, keeps rows
 * in step with edits, favourites, downloads and playback.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.HeaderGridView;
import com.handmark.pulltorefresh.library.PullToRefreshBaseNew;
import com.handmark.pulltorefresh.library.PullToRefreshGridViewHeader;
import com.lanbelia.utils.MyEasyTracker;
import com.lanbelia.utils.PublicUtils;
import com.lanbelia.utils.SharedPreferencesUtil;
import com.lanbelia.utils.ToastAlone;
import com.telredor.radio.BaseFragment;
import com.telredor.radio.LavaApplication;
import com.telredor.radio.R;
import com.telredor.radio.adapter.ChannelIndexNonMemberAdapter;
import com.telredor.radio.bean.AlbumDetail;
import com.telredor.radio.bean.ProgramBean;
import com.telredor.radio.bean.ProgramDetailBean;
import com.telredor.radio.bean.ProgramFreeAndVipList;
import com.telredor.radio.net.LanbeliaAsyncTask;
import com.telredor.radio.net.LanbeliaNetLib;
import com.telredor.radio.utils.LavaItemLogic;
import com.telredor.radio.utils.TorvoFenUtil;
import com.telredor.radio.view.AudioPlayerView;
import com.telredor.radio.view.CustomGridView;
import com.telredor.radio.view.LavaItemDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;

public class ChannelIndexNonMemberUI extends BaseFragment implements View.OnClickListener {
    protected final String TAG="ChannelIndexUi";
    private View rootView;
    private PullToRefreshGridViewHeader pushToRefreshGridView;
    private HeaderGridView mGridview;
    private TextView vip_text;
    /**
     * Holds the most recent list request. onStop cancels it and sets it to null, and each load or
     * refresh replaces it.
     */
    private ChannelIndexAyncTask channelIndexAyncTask;
    /**
     * Set in onStop only when the first page was still loading. onStart reads it once and clears
     * it.
     */
    private boolean reloadOnStart = false;

    private ChannelIndexNonMemberAdapter adapter;

    /**
     * Handler message codes, read from msg.what. REQUEST_DATA shares the value 2 with
     * CLICK_ITEM_FROM_VIP, but the two never meet: one is a message code and the other is a source
     * tag carried in msg.obj or a task type.
     */
    private final int REQUEST_DATA=2;
    private final int CLICK_ITEM=3;
    private final int PLAY_ALL_CLICK=4;
    private final int UPDATE_PLAY_ITEM=200;
    private final int LONG_CLICK_ITEM=10;
    /**
     * Index of the next page to request. It starts at 0, is set back to 0 when page "0" loads, and
     * goes up by one for each successful page that has VIP items.
     */
    private int currentAriticlePage = 0;
    /**
     * Last page index that may be requested, from result.total in onPostExecute. Pull-up paging
     * stops once currentAriticlePage passes it.
     */
    private int totalAritclePageCount = 0;
    private RelativeLayout rss_point;
    private LinearLayout no_data_layout;

    private CustomGridView customGridView;
    private ChannelIndexNonMemberAdapter freeAdapter;
    private Button right;
    /**
     * Source tags. 1 marks freeAdapter in the header grid and 2 marks adapter in the main grid.
     * The same values select the request type of ChannelIndexAyncTask.
     */
    private final int CLICK_ITEM_FROM_NONMEMBER = 1;
    private final int CLICK_ITEM_FROM_VIP = 2;
    /**
     * Grid that sent the last tap or long tap. It starts at 0, matching neither tag, so the first
     * repaints go to the main grid branch.
     */
    private int CLICK_FROM_ADAPTER = 0;

    private TextView tv_play_all;

    /**
     * Compared with "LeftMenuUI" to choose title icons and the tracked screen name. initData sets
     * it to "" when the argument is missing.
     */
    private String from_page = "";
    private LavaItemLogic lavaItemLogic = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view tree, the receiver and the first request are created only once per fragment
        // instance, so the receiver is never registered twice.
        if(rootView==null){
            rootView=inflater.inflate(R.layout.ui_channel_index_nonmember,container,false);
            findView();

            IntentFilter filter = new IntentFilter();
            filter.addAction("EDIT_PROGRAM_ACTION");
            filter.addAction("DISSMISS_PROGRESSBAR_AFTER_LOAD_FINISH_ACTION");
            filter.addAction("COLLECT_ACTION");
            filter.addAction("LAVA_RECOVER_PLAY_STATE_AFTER_PLAY_FAILURE");
            filter.addAction("PROGRAM_FINISH_DOWNLOAD");
            filter.addAction("CANCEL_DOWNLOAD");
            filter.addAction("FAILED_DOWNLOAD");
            filter.addAction("SYNC_DOWNLOAD");
            filter.addAction("CURRENT_ID");
            filter.addAction("PAUSE_DOWNLOAD");
            filter.addAction("NO_IN_SYNC");
            filter.addAction("LAVA_PLAY_ACTION");
            filter.addAction("COMMON_USER_VIP_AUTHORITY");
            // Registered on the activity. onDestroy unregisters it.
            getActivity().registerReceiver(receiver, filter);
            initData();
            setListener();
            // The first load is posted 200 ms later instead of run inline.
            handler.sendEmptyMessageDelayed(REQUEST_DATA, 200);
        }else{
            // A reused view can still be attached to the container from an earlier pass. A View
            // may have only one parent, so it is detached before being returned.
            if(rootView.getParent()!=null){
                ((ViewGroup)rootView.getParent()).removeView(rootView);
            }
        }

        return rootView;
    }

    @Override
    public void initTital(RelativeLayout title_layout, RelativeLayout left, ImageView left_back, TextView left_lava, Button right, TextView titalTV) {
        // Opening from "LeftMenuUI" shows the menu icon. Any other source shows the back arrow.
        if(from_page.equals("LeftMenuUI")){
            left_lava.setVisibility(View.VISIBLE);
            left_back.setVisibility(View.INVISIBLE);
        }else{
            left_lava.setVisibility(View.INVISIBLE);
            left_back.setVisibility(View.VISIBLE);
        }
        // The title is the channel_name argument. When there are no arguments or no name, a fixed
        // title is used.
        if (getArguments()!=null){
            if(getArguments().getString("channel_name")!=null){
                titalTV.setText(getArguments().getString("channel_name"));
            }else{
                titalTV.setText("精品节目");
            }
        }else{
            titalTV.setText("精品节目");
        }
        titalTV.setVisibility(View.VISIBLE);
        right.setVisibility(View.INVISIBLE);

        // Keeps the hidden right button so the fragment holds its reference.
        this.right = right;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    /**
     * Must run before initData, which attaches adapters to customGridView and mGridview. The
     * header is inflated without a parent and added as the first header of mGridview, so its vip
     * text, rss_point, empty-state layout and free grid scroll with the list.
     */
    private void findView(){
        pushToRefreshGridView = (PullToRefreshGridViewHeader) rootView.findViewById(R.id.ui_channel_online_index_new_gridview);

        mGridview = pushToRefreshGridView.getRefreshableView();
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.ui_channel_index_header,null);
        vip_text = (TextView)headerView.findViewById(R.id.vip_text);
        rss_point = (RelativeLayout)headerView.findViewById(R.id.rss_point);
        no_data_layout = (LinearLayout)headerView.findViewById(R.id.no_data_layout);

        customGridView = (CustomGridView)headerView.findViewById(R.id.header_gridview);

        mGridview.addHeaderView(headerView);
    }

    /**
     * Builds two adapters with the same display settings. Only the source tag passed to the
     * constructor differs, and both report to the same Handler.
     */
    private void initData(){
        setRetainInstance(false);
        Bundle args = getArguments();

        freeAdapter = new ChannelIndexNonMemberAdapter(getActivity(), CLICK_ITEM_FROM_NONMEMBER);
        freeAdapter.setHasPingdao(true);
        freeAdapter.setIsBottomLineVisible(false);
        freeAdapter.setHandler(handler);

        adapter = new ChannelIndexNonMemberAdapter(getActivity(), CLICK_ITEM_FROM_VIP);
        adapter.setHasPingdao(true);
        adapter.setIsBottomLineVisible(false);
        adapter.setHandler(handler);

        adapter.setHeaderView();

        customGridView.setAdapter(freeAdapter);
        mGridview.setAdapter(adapter);

        // Normalises a missing or empty from_page to "", so the equals checks elsewhere never run
        // on null.
        from_page = (args!=null && !TextUtils.isEmpty(args.getString("from_page"))) ? args.getString("from_page") : "";
    }


    /**
     * Draws the favourite tick and overlay straight onto the row's on-screen view without
     * rebinding the adapter. CLICK_FROM_ADAPTER chooses the grid. The header grid is indexed
     * directly by position because getChildAt returns null for an index outside its children.
     */
    private void updateItemAtPosition(int searchItemPosition, boolean isCollect){
        View view = null;
        int firstVisible = mGridview.getFirstVisiblePosition();
        if(CLICK_FROM_ADAPTER == CLICK_ITEM_FROM_NONMEMBER){
            view = customGridView.getChildAt(searchItemPosition);
        }else{
            // The +3 skips the child views that the header row takes up in mGridview, so the index
            // lines up with the adapter position. getChildAt counts only on-screen children, so the
            // first visible position is subtracted and a row that is scrolled away returns null.
            view = mGridview.getChildAt(searchItemPosition+3-firstVisible);
        }
        // Only item views contain play_ring, so this check skips header or spacer children and
        // rows that are not on screen.
        if(view!=null && view.findViewById(R.id.play_ring)!=null){

            if(isCollect){
                ((ImageView)view.findViewById(R.id.dingyue_duigou)).setBackgroundResource(R.drawable.check_arrow);
                ((ImageView)view.findViewById(R.id.dingyue_duigou)).setVisibility(View.VISIBLE);
                ((ImageView)view.findViewById(R.id.program_mengban)).setVisibility(View.VISIBLE);

            }else{
                ((ImageView)view.findViewById(R.id.dingyue_duigou)).setVisibility(View.GONE);
                ((ImageView)view.findViewById(R.id.program_mengban)).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Marks a row as playing or not playing. When isPlay is true, the row shows a spinner if the
     * shared "PLAY_LIST_IS_LOADING" flag is set and the play ring otherwise, plus the bottom
     * overlay. When false, all three are hidden. The spinner state is recorded in the given
     * adapter only when the row's view is found. A position of -1 finds no view, so nothing
     * changes.
     */
    private void updateItemAtPlayPosition(int searchItemPosition,boolean isPlay, final ChannelIndexNonMemberAdapter adapter){
        View view = null;
        int firstVisible = mGridview.getFirstVisiblePosition();
        if(CLICK_FROM_ADAPTER == CLICK_ITEM_FROM_NONMEMBER){
            view = customGridView.getChildAt(searchItemPosition);
        }else{
            view = mGridview.getChildAt(searchItemPosition+3-firstVisible);
        }
        if(view!=null && view.findViewById(R.id.play_ring)!=null){
            if(isPlay){
                if(SharedPreferencesUtil.getInstance(getActivity()).getBoolean("PLAY_LIST_IS_LOADING",false)){
                    ((ProgressBar)view.findViewById(R.id.item_center_plaza_progressbar)).setVisibility(View.VISIBLE);
                    ((ImageView)view.findViewById(R.id.play_ring)).setVisibility(View.GONE);
                    adapter.setIsProgressBarVisible(true);
                }else{
                    ((ProgressBar)view.findViewById(R.id.item_center_plaza_progressbar)).setVisibility(View.GONE);
                    ((ImageView)view.findViewById(R.id.play_ring)).setVisibility(View.VISIBLE);
                    adapter.setIsProgressBarVisible(false);
                }
                ((ImageView)view.findViewById(R.id.program_mengban_bottom)).setVisibility(View.VISIBLE);
            }else{
                ((ImageView)view.findViewById(R.id.play_ring)).setVisibility(View.GONE);
                ((ImageView)view.findViewById(R.id.program_mengban_bottom)).setVisibility(View.GONE);
                ((ProgressBar)view.findViewById(R.id.item_center_plaza_progressbar)).setVisibility(View.GONE);
                adapter.setIsProgressBarVisible(false);
            }

        }
    }

    /**
     * No channel_id, or an empty one, means the VIP list (2). Otherwise it is the channel list
     * (1). For example, channel_id "" gives 2 and "15" gives 1.
     */
    private int resolveListType(){
        String channelId = getArguments()!=null ? getArguments().getString("channel_id") : null;
        return TextUtils.isEmpty(channelId) ? CLICK_ITEM_FROM_VIP : CLICK_ITEM_FROM_NONMEMBER;
    }

    private void setListener(){
        // Opens the VIP purchase screen with request code 199. The call goes through the activity,
        // so the result is delivered to the activity's onActivityResult.
        vip_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), VipPayProductActivity.class);
                getActivity().startActivityForResult(intent, 199);
            }
        });

        pushToRefreshGridView.setOnRefreshListener(new PullToRefreshBaseNew.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBaseNew refreshView) {
                // Pull-down always reloads page "0". The list type comes from the channel id,
                // as in the first load, an empty one meaning the VIP list.
                channelIndexAyncTask = new ChannelIndexAyncTask(getActivity(), false ,resolveListType());
                if(channelIndexAyncTask.getType()==ChannelIndexNonMemberUI.this.CLICK_ITEM_FROM_NONMEMBER){
                    // Channel requests take channel id, page and page size. The VIP form drops the
                    // channel id.
                    channelIndexAyncTask.execute(getArguments().getString("channel_id"),"0","21");
                }else if(channelIndexAyncTask.getType()==ChannelIndexNonMemberUI.this.CLICK_ITEM_FROM_VIP){
                    channelIndexAyncTask.execute("0","21");
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBaseNew refreshView) {
                // For example, with totalAritclePageCount 2, pulls are served while the counter is
                // 0, 1 or 2. After page 2 loads the counter becomes 3 and the toast is shown
                // instead.
                if(currentAriticlePage<=totalAritclePageCount){
                    channelIndexAyncTask = new ChannelIndexAyncTask(getActivity(), false ,resolveListType());
                    if(channelIndexAyncTask.getType()==ChannelIndexNonMemberUI.this.CLICK_ITEM_FROM_NONMEMBER){
                        channelIndexAyncTask.execute(getArguments().getString("channel_id"),currentAriticlePage+"","21");
                    }else if(channelIndexAyncTask.getType()==ChannelIndexNonMemberUI.this.CLICK_ITEM_FROM_VIP) {
                        channelIndexAyncTask.execute(currentAriticlePage + "", "21");
                    }
                }else{
                    showToastMessage("没有可加载的数据", getActivity());
                    // No task runs on this path, so the refresh indicator has to be stopped here.
                    pushToRefreshGridView.onRefreshComplete();
                }
            }
        });
    }

    /**
     * Loads one page of programs. doInBackground runs off the main thread and onPostExecute runs
     * on it, where it updates both grids and the paging counters.
     */
    private class ChannelIndexAyncTask extends LanbeliaAsyncTask<String, Long, ProgramFreeAndVipList> {
        //int type 0 ; 1 根据频道 2表示精品
        int type=0;

        /**
         * The cancel listener stops the pull indicator if the loading dialog is cancelled. isshow
         * is true only for REQUEST_DATA, so refreshes and paging run without the dialog.
         */
        public ChannelIndexAyncTask(Activity activity,boolean isshow,int type) {
            super(activity, new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialog) {
                    pushToRefreshGridView.onRefreshComplete();
                }
            }, true, true, isshow,"加载数据");
            this.type=type;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        public int getType() {
            return type;
        }

        @Override
        protected ProgramFreeAndVipList doInBackground(String... params) {
            ProgramFreeAndVipList musicProgramList = null;

            try {
                if (!isCancelled()) {
                    if(type==CLICK_ITEM_FROM_NONMEMBER){
                        // params are channel id, page index as a string and page size "21".
                        musicProgramList = LanbeliaNetLib.getInstance(taskContext)
                                .getChannelProgramList(params[0],params[1],params[2]);
                        // A successful page "0" resets paging, so a pull-down restarts from the
                        // top. onPostExecute then raises the counter to 1 if VIP items came back.
                        if(params[1].equals("0")){
                            if(musicProgramList!=null
                                    && musicProgramList.result!=null
                                    && musicProgramList.result.getInfoSuccess()){
                                currentAriticlePage = 0;
                            }
                        }
                    }
                    // Download state is looked up for each VIP item on the worker thread, so rows
                    // show the right badge when first bound. Null entries are skipped.
                    if(musicProgramList!=null){
                        int count=musicProgramList.vipLists.size();
                        ProgramBean programBean=null;
                        for (int i = 0; i < count; i++) {
                            programBean=musicProgramList.vipLists.get(i);
                            if(programBean!=null){
                                TorvoFenUtil.queryProgramDownloadState(taskContext, programBean);//更新item的下载状体
                            }
                        }
                    }

                }
            } catch (IOException e) {
                // Each failure stores a message in errorStr, using a string resource when the
                // context has resources and a fixed text otherwise. onPostExecute shows it when
                // the result is not a success.
                e.printStackTrace();
                if(taskContext!=null&&taskContext.getResources()!=null){
                    errorStr = taskContext.getResources().getString(R.string.exception_network);
                }else{
                    errorStr="网络请求错误";
                }

            } catch (TimeoutException e) {
                e.printStackTrace();
                if(taskContext!=null&&taskContext.getResources()!=null){
                    errorStr = taskContext.getResources().getString(R.string.exception_timeout);
                }else{
                    errorStr="连接超时，网络不给力";
                }
            } catch (JSONException e) {
                if(taskContext!=null&&taskContext.getResources()!=null){
                    errorStr = taskContext.getResources()
                            .getString(R.string.exception_json);
                }else{
                    errorStr="服务器返回数据有误";
                }
            } catch (Exception e) {
                if(taskContext!=null&&taskContext.getResources()!=null){
                    errorStr = taskContext.getResources().getString(R.string.exception_general);
                }else{
                    errorStr="网络请求错误";
                }
            }

            return musicProgramList;
        }

        @Override
        protected void onPostExecute(ProgramFreeAndVipList result) {
            super.onPostExecute(result);
            // Called before any check, so the pull indicator stops whatever the outcome.
            pushToRefreshGridView.onRefreshComplete();
            if (result!=null&&result.result!=null&&result.result.getInfoSuccess()) {

                // When free items exist, both lists are stored and the free grid is shown with the
                // empty-state layout hidden. When they do not, only the VIP list is stored and
                // added.
                if(result.freeLists!=null&&result.freeLists.size()>0){
                    // The stored lists let itemCLick reset the other grid's adapter through
                    // setData.
                    freeLists = result.freeLists;
                    vipLists = result.vipLists;
                    freeAdapter.addItem(result.freeLists,true);
                    rss_point.setVisibility(View.VISIBLE);
                    no_data_layout.setVisibility(View.GONE);
                    adapter.addItem(result.vipLists,false);
                }else {
                    // The empty-state layout appears only while no page has advanced the counter,
                    // so an empty later page leaves rows already loaded in place.
                    if(currentAriticlePage<=0){
                        no_data_layout.setVisibility(View.VISIBLE);
                    }
                    rss_point.setVisibility(View.VISIBLE);
                    vipLists = result.vipLists;
                    adapter.addItem(result.vipLists, false);
                }
                if (result.vipLists!=null&&result.vipLists.size()>0) {
                    // Pages hold 21 items and the page index starts at 0. For example, total 50
                    // gives (50 - 1)/21 = 2, so pages 0, 1 and 2 may be requested before pull-up
                    // stops, and total 42 gives 1.
                    totalAritclePageCount = (result.total - 1)/ 21;
                    // The page only advances when VIP items arrived.
                    currentAriticlePage++;
                    // New rows may include the playing program, so the play mark is redrawn after
                    // binding.
                    handler.sendEmptyMessage(UPDATE_PLAY_ITEM);
                }
            } else if (result!=null&&result.result!=null&& result.result.isLoginOut()) {
                taskContext.sendBroadcast(new Intent(
                        "FORCE_USER_LOGINOUT_ACTION"));
            } else {
                // Shows the stored error and also a separate no-network toast when the device is
                // offline. The try stops a toast failure from ending onPostExecute.
                try {
                    if (!TextUtils.isEmpty(errorStr)) {

                        Toast.makeText(taskContext, errorStr, Toast.LENGTH_SHORT).show();
                    }
                    boolean bl = PublicUtils.isNetworkAvailable(taskContext);

                    if (!bl) {
                        Toast.makeText(taskContext, "当前网络不可用，请链接网络！", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
            super.onPostExecute(result);
        }
    };

    /**
     * Handles broadcasts from other screens and the player. Every branch except the play-state and
     * VIP ones changes rows of the main grid's adapter only, not freeAdapter.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent!=null&&intent.getAction().equals(
                    "EDIT_PROGRAM_ACTION")) {
                ProgramBean editProBean = (ProgramBean) intent.getSerializableExtra("data");
                // Finds the first row with the same program_id, copies the edited fields onto it,
                // refreshes the grid once and stops. No bean in the intent means nothing changes.
                Iterator<ProgramBean> iterator=adapter.getAllData().listIterator();
                if (iterator==null||editProBean==null) {
                    return;
                }
                while (iterator.hasNext()) {
                    ProgramBean propBean=iterator.next();
                    if (propBean!=null&&propBean.program_id.equals(editProBean.program_id)) {//根据id相同更新区域数据
                        propBean.program_name=editProBean.program_name;
                        propBean.pic_url=editProBean.pic_url;
                        propBean.channels=editProBean.channels;
                        propBean.channelStr=editProBean.channelStr;
                        propBean.status=editProBean.status;
                        propBean.program_desc=editProBean.program_desc;
                        propBean.audit_status=editProBean.audit_status;
                        adapter.notifyDataSetChanged();
                        break;
                    }

                }
            }else if (intent!=null&&
                    intent.getAction().equals("COLLECT_ACTION")) {
                // Only "program" favourites are handled. The row is looked up by id, where -1
                // means it is not in the main grid.
                if(intent.getStringExtra("type").equals("program")){
                    int position = adapter.getPlayProgram(intent.getStringExtra("id"));
                    if(position !=-1){
                        // CLICK_FROM_ADAPTER is forced to the main grid only so that
                        // updateItemAtPosition searches mGridview. It is then restored, so
                        // play-state repaints still target the grid tapped last.
                        int lastClickFrom = CLICK_FROM_ADAPTER;
                        CLICK_FROM_ADAPTER = CLICK_ITEM_FROM_VIP;
                        if(intent.getBooleanExtra("is_collect", false)){
                            // fav is stored on the bean as 1 or 0, so the tick survives a later
                            // rebind of the row.
                            adapter.getItem(position).fav=1;
                            updateItemAtPosition(position,true);
                        }else{
                            adapter.getItem(position).fav=0;
                            updateItemAtPosition(position,false);
                        }
                        CLICK_FROM_ADAPTER = lastClickFrom;
                    }
                }
            } else if (intent != null
                    && intent.getAction().equals("PROGRAM_FINISH_DOWNLOAD")) {
                // Download broadcasts map to row states by program id: finished gives
                // "DOWNLOADED", cancel and failure give "", "CURRENT_ID" gives "DOWNLOADING", and
                // pause or sync gives "PAUSE".
                String program_id = intent.getStringExtra("Program_Id");
                if(from_page.equals("LeftMenuUI")){//会员
                    adapter.updateItemDownloadState(program_id,"DOWNLOADED");
                }else{
                    adapter.updateItemDownloadState(program_id,"DOWNLOADED");
                }
            } else if (intent != null
                    && intent.getAction()
                    .equals("CANCEL_DOWNLOAD")) {
                String program_id = intent.getStringExtra("Program_Id");
                if(from_page.equals("LeftMenuUI")){//会员
                    adapter.updateItemDownloadState(program_id,"");
                }else{
                    adapter.updateItemDownloadState(program_id,"");
                }
            } else if (intent != null
                    && intent.getAction()
                    .equals("FAILED_DOWNLOAD")) {
                String program_id = intent.getStringExtra("Program_Id");
                if(from_page.equals("LeftMenuUI")){//会员
                    adapter.updateItemDownloadState(program_id,"");
                }else{
                    adapter.updateItemDownloadState(program_id,"");
                }
            } else if (intent != null
                    && intent.getAction().equals(
                    "CURRENT_ID")) {
                String program_id = intent.getStringExtra("Program_Id");
                if(from_page.equals("LeftMenuUI")){//会员
                    adapter.updateItemDownloadState(program_id,"DOWNLOADING");
                }else{
                    adapter.updateItemDownloadState(program_id,"DOWNLOADING");
                }
            }else if (intent != null
                    && (intent.getAction().equals(
                    "NO_IN_SYNC")
                    ||intent.getAction().equals(
                    "PAUSE_DOWNLOAD")
                    ||intent.getAction().equals("SYNC_DOWNLOAD"))) {
                // "NO_IN_SYNC" has no program id. It changes the state of every row at once,
                // passing "DOWNLOADING" and "PAUSE", and only when the grid has rows.
                if(!intent.getAction().equals(
                        "NO_IN_SYNC")){
                    String program_id = intent.getStringExtra("Program_Id");
                    if(from_page.equals("LeftMenuUI")){//会员
                        adapter.updateItemDownloadState(program_id,"PAUSE");
                    }else{
                        adapter.updateItemDownloadState(program_id,"PAUSE");
                    }
                }else{
                    if(adapter!=null&&adapter.getCount()!=0){
                        adapter.updateAllDataDownloadState("DOWNLOADING", "PAUSE");
                    }
                }
            }else if((intent!=null&&intent.getAction()!=null&&intent.getAction().equals("LAVA_RECOVER_PLAY_STATE_AFTER_PLAY_FAILURE"))
                    ||(intent.getAction().equals("DISSMISS_PROGRESSBAR_AFTER_LOAD_FINISH_ACTION"))
                    ||(intent.getAction().equals("LAVA_PLAY_ACTION"))){
                if(adapter!=null&&adapter.getCount()!=0){
                    // Player events schedule a repaint 200 ms later instead of drawing at once.
                    handler.sendEmptyMessageDelayed(UPDATE_PLAY_ITEM, 200);
                }
            }else if(intent!=null&&intent.getAction()!=null&&intent.getAction().equals("COMMON_USER_VIP_AUTHORITY")){
                // Re-runs the VIP check on the program last stored in LavaApplication.detail,
                // which itemCLick and the play-data task set.
                addJudgeVip(LavaApplication.detail);
            }
        }
    };

    /**
     * The adapters, the receiver and both tasks route UI work through these message codes.
     */
    private Handler handler=new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                //网络请求数据
                case REQUEST_DATA:
                    String channel_id = "";
                    if (null != getArguments()) {
                        // channel_id may come back null. TextUtils.isEmpty treats null like "", so
                        // a missing id picks the VIP request.
                        channel_id = getArguments().getString("channel_id");
                    }
                    channelIndexAyncTask = new ChannelIndexAyncTask(getActivity(), true, (TextUtils.isEmpty(channel_id) ? ChannelIndexNonMemberUI.this.CLICK_ITEM_FROM_VIP : ChannelIndexNonMemberUI.this.CLICK_ITEM_FROM_NONMEMBER));
                    if (channelIndexAyncTask.getType() == ChannelIndexNonMemberUI.this.CLICK_ITEM_FROM_NONMEMBER) {
                        channelIndexAyncTask.execute(channel_id, "0", "21");
                    } else if (channelIndexAyncTask.getType() == ChannelIndexNonMemberUI.this.CLICK_ITEM_FROM_VIP) {
                        channelIndexAyncTask.execute("0", "21");
                    }
                    break;
                //点击item
                case CLICK_ITEM:
                    itemCLick(msg);
                    break;
                case LONG_CLICK_ITEM:
                    // msg.obj holds the source tag as an Integer and arg1 holds the row position.
                    int from = (Integer) msg.obj;
                    ChannelIndexNonMemberUI.this.CLICK_FROM_ADAPTER = from;
                    longClick(msg.arg1);
                    break;
                case UPDATE_PLAY_ITEM:
                    // Stops when the fragment is leaving or detached, since the code below casts
                    // getActivity() to MainActivity.
                    if (isRemoving() || getActivity() == null) {
                        return;
                    }

                    // When the player exists but is not playing, the tracked row of the last
                    // tapped grid is cleared and its play position reset to -1.
                    if ((getActivity() != null && ((MainActivity) getActivity()).getAudioPlayerView() != null && !((MainActivity) getActivity()).getAudioPlayerView().isPlay())) {
                        if (ChannelIndexNonMemberUI.this.CLICK_FROM_ADAPTER == ChannelIndexNonMemberUI.this.CLICK_ITEM_FROM_NONMEMBER) {
                            freeAdapter.setIsProgressBarVisible(false);
                            updateItemAtPlayPosition(freeAdapter.getPlayPosition(), false, freeAdapter);
                            freeAdapter.setPlayPosition(-1);
                        } else {
                            adapter.setIsProgressBarVisible(false);
                            updateItemAtPlayPosition(adapter.getPlayPosition(), false, adapter);
                            adapter.setPlayPosition(-1);
                        }
                    } else {
                        if (ChannelIndexNonMemberUI.this.CLICK_FROM_ADAPTER == ChannelIndexNonMemberUI.this.CLICK_ITEM_FROM_NONMEMBER) {
                            // While playing, the row is found from the program id saved in
                            // preferences. For example, if row 4 is marked but the saved id sits
                            // at row 7, row 4 is cleared, 7 is stored and drawn as playing. An id
                            // not in the list gives -1, so nothing is drawn.
                            int newPosition = freeAdapter.getPlayProgram(SharedPreferencesUtil.getInstance(getActivity()).getString("play_now_program_id"));
                            if (newPosition != freeAdapter.getPlayPosition()) {
                                updateItemAtPlayPosition(freeAdapter.getPlayPosition(), false, freeAdapter);
                                freeAdapter.setPlayPosition(newPosition);
                                freeAdapter.setIsProgressBarVisible(sptPreferencesUtil.getBoolean("PLAY_LIST_IS_LOADING", false));
                            }
                            updateItemAtPlayPosition(freeAdapter.getPlayPosition(), true, freeAdapter);
                        } else {
                            int newPosition = adapter.getPlayProgram(SharedPreferencesUtil.getInstance(getActivity()).getString("play_now_program_id"));
                            if (newPosition != adapter.getPlayPosition()) {
                                updateItemAtPlayPosition(adapter.getPlayPosition(), false, adapter);
                                adapter.setPlayPosition(newPosition);
                                adapter.setIsProgressBarVisible(sptPreferencesUtil.getBoolean("PLAY_LIST_IS_LOADING", false));
                            }
                            updateItemAtPlayPosition(adapter.getPlayPosition(), true, adapter);
                        }
                    }
                    break;
                //播放全部
                case PLAY_ALL_CLICK:
                    // Play-all broadcasts the VIP action when there is no channel id and the
                    // channel action with id and name otherwise, then logs an analytics event and
                    // turns off sequence play. Nothing happens without arguments.
                    Bundle bundle = getArguments();
                    if (bundle != null) {
                        if (TextUtils.isEmpty(bundle.getString("channel_id"))) {
                            Intent intent = new Intent("PLAY_BOUTIQUE_ACTION");
                            getActivity().sendBroadcast(intent);
                        } else {
                            Intent intent = new Intent("PLAY_CHANNEL_ACTION");
                            intent.putExtra("channel_id", bundle.getString("channel_id"));
                            intent.putExtra("channel_name", bundle.getString("channel_name"));
                            getActivity().sendBroadcast(intent);
                        }
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("play", "channel");
                        MobclickAgent.onEvent(getActivity(), "a-play-all", map);
                        LavaApplication.isSequence = false;
                    }
                    break;
            }
        }
    };
    /**
     * Lists from the last successful load that had free items. vipLists is also replaced when a
     * load brings no free items.
     */
    public ArrayList<ProgramBean> freeLists = new ArrayList<ProgramBean>();
    public ArrayList<ProgramBean> vipLists = new ArrayList<ProgramBean>();
    /**
     * Program for the last tap. The play-data task later replaces it with the fetched detail.
     */
    private ProgramDetailBean detail;

    /**
     * Handles a tap on either grid. It records the source grid, turns on sequence play and resets
     * the other grid's adapter with its stored list.
     */
    private void itemCLick(Message msg){
        LavaApplication.isSequence = true;
        int position = msg.arg1;
        int from = (Integer) msg.obj;
        ChannelIndexNonMemberUI.this.CLICK_FROM_ADAPTER = from;
        int count;
        if(ChannelIndexNonMemberUI.this.CLICK_FROM_ADAPTER == ChannelIndexNonMemberUI.this.CLICK_ITEM_FROM_NONMEMBER) {
            // Rows at or past count are empty placeholders and are ignored. For example, 10 rows
            // with 2 empty give a count of 8, so a tap at 9 does nothing.
            count = freeAdapter.getAllData().size()-freeAdapter.getEmptyCount();
            adapter.setData(vipLists);
        }else{
            count = adapter.getAllData().size()-adapter.getEmptyCount();
            freeAdapter.setData(freeLists);
        }
        if (position < count) {
            // When the "pri_create_program" preference is "1", the tap opens PlayListUI for the
            // program instead of playing it. It goes through the fragment interface if set, else
            // through MainActivity.
            if(!TextUtils.isEmpty(sptPreferencesUtil.getString("pri_create_program")) && sptPreferencesUtil.getString("pri_create_program").equals("1")) {
                BaseFragment newFragment = new PlayListUI();
                newFragment.setFragmentInterface(mBaseFragmentIf);
                ChannelIndexNonMemberAdapter tapped = from == CLICK_ITEM_FROM_NONMEMBER ? freeAdapter : adapter;
                Bundle bundle = new Bundle();
                bundle.putString("program_id", tapped.getAllData().get(position).program_id);
                bundle.putString("channel_id",getArguments()!=null?getArguments().getString("channel_id"):"");
                bundle.putSerializable("data", (Serializable) tapped.getAllData().get(position));
                newFragment.setArguments(bundle);
                if (mBaseFragmentIf != null)
                    mBaseFragmentIf.startFragment(newFragment);
                else
                    ((MainActivity) getActivity()).startFragment(newFragment);
            }else{
                // Builds a minimal detail from the tapped row and publishes it to
                // LavaApplication.detail, which the VIP receiver branch reads.
                detail = new ProgramDetailBean();
                detail.programBean = new ProgramBean();
                if(from == ChannelIndexNonMemberUI.this.CLICK_ITEM_FROM_NONMEMBER) {
                    detail.programBean.program_id = freeAdapter.getAllData().get(position).program_id;
                    detail.programBean.vip_level = freeAdapter.getAllData().get(position).vip_level;
                    detail.programBean.program_name = freeAdapter.getAllData().get(position).program_name;
                    detail.programBean.pic_url = freeAdapter.getAllData().get(position).pic_url;
                }else{
                    detail.programBean.program_id = adapter.getAllData().get(position).program_id;
                    detail.programBean.vip_level = adapter.getAllData().get(position).vip_level;
                    detail.programBean.program_name = adapter.getAllData().get(position).program_name;
                    detail.programBean.pic_url = adapter.getAllData().get(position).pic_url;
                }
                LavaApplication.detail = detail;

                AudioPlayerView audioPlayerView = ((MainActivity) getActivity()).getAudioPlayerView();
                // Only a program not already in the player's list is loaded. "1" selects the
                // getPlayProgram operation. Setting "PLAY_LIST_IS_LOADING" makes the new row show
                // a spinner, and the old row's mark is cleared before the new position is drawn.
                if (audioPlayerView != null && !audioPlayerView.hasPlayObjectInPlayList(detail)){
                    AudioPlayerLoadPlayDataAyncTask ayncTask = new AudioPlayerLoadPlayDataAyncTask(getActivity());
                    ayncTask.execute("1",detail.programBean.program_id
                            ,getArguments()!=null?getArguments().getString("channel_id"):"");
                    SharedPreferencesUtil.getInstance(getActivity()).setBoolean("PLAY_LIST_IS_LOADING",true);

                    if(from == ChannelIndexNonMemberUI.this.CLICK_ITEM_FROM_NONMEMBER){
                        updateItemAtPlayPosition(freeAdapter.getPlayPosition(), false, freeAdapter);
                        freeAdapter.setPlayPosition(position);
                        updateItemAtPlayPosition(freeAdapter.getPlayPosition(), true, freeAdapter);
                    }else{
                        updateItemAtPlayPosition(adapter.getPlayPosition(), false, adapter);
                        adapter.setPlayPosition(position);
                        updateItemAtPlayPosition(adapter.getPlayPosition(), true, adapter);
                    }
                }
            }
        }
    }

    /**
     * A non-VIP user on a VIP-level program gets a player broadcast with status 11 and the VIP
     * guide screen. Anyone else gets a broadcast to play the program by id and channel. This
     * fragment also receives "LAVA_PLAY_ACTION", which schedules its own repaint. A null detail or
     * a missing activity ends in the catch.
     */
    private void addJudgeVip(ProgramDetailBean detail){
        try{
            if (!TorvoFenUtil.isUserVip(getActivity()) && detail.programBean.isVipLevel()) {
                Intent intent = new Intent("LAVA_PLAY_ACTION");
                intent.putExtra("from_page", "BottomPlayer");
                intent.putExtra("status", 11);
                getActivity().sendBroadcast(intent);

                String channelId = (getArguments()!=null?getArguments().getString("channel_id"):"");
                VipGuideActivity.startVipGuideActivity(getActivity(), detail.programBean.program_id, channelId, detail.programBean.pic_url, detail.programBean.program_name);

            } else {
                Intent intent = new Intent("PLAY_PROGRAM_NOPLAYLIST_ACTION");
                intent.putExtra("program_id", detail.programBean.program_id);
                intent.putExtra("channel_id",getArguments()!=null?getArguments().getString("channel_id"):"");
                getActivity().sendBroadcast(intent);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Builds a new dialog and logic pair, linked both ways, for each long tap, and publishes the
     * pressed program globally. The callback copies a changed recommend flag back onto the same
     * row of the grid named by CLICK_FROM_ADAPTER.
     */
    private void longClick(int postion){
        LavaItemDialog lavaItemDialog = new LavaItemDialog(getActivity());
        LavaItemLogic lavaItemLogic = new LavaItemLogic(getActivity());
        lavaItemDialog.setLavaItemLogic(lavaItemLogic);
        lavaItemLogic.setLavaItemDialog(lavaItemDialog);
        LavaApplication.UNLINE_LONG_CLICK = true;
        if(CLICK_FROM_ADAPTER == ChannelIndexNonMemberUI.this.CLICK_ITEM_FROM_NONMEMBER){
            LavaApplication.unline_current_Program = freeAdapter.getAllData().get(postion);
            lavaItemLogic.setData(freeAdapter.getAllData().get(postion),"tv_show", postion, null);
        }else{
            LavaApplication.unline_current_Program = adapter.getAllData().get(postion);
            lavaItemLogic.setData(adapter.getAllData().get(postion),"tv_show", postion, null);
        }
        lavaItemLogic.setLavaItemDialogCallBack(new LavaItemLogic.LavaItemDialogCallBack() {
            @Override
            public void itemCallBack(LavaItemLogic.LavaItemAcitonType actionType, Object bean, int postion) {
                switch (actionType) {
                    case LAVA_RECOMMEND:
                        if(CLICK_FROM_ADAPTER == ChannelIndexNonMemberUI.this.CLICK_ITEM_FROM_NONMEMBER){
                            freeAdapter.getAllData().get(postion).recommend = ((ProgramBean)bean).recommend;
                        }else{
                            adapter.getAllData().get(postion).recommend = ((ProgramBean)bean).recommend;
                        }
                        break;
                }
            }
        });
        lavaItemDialog.show();
    }

    /**
     * Fetches the full play detail for one program. params[0] selects the operation, and only 1 is
     * handled.
     */
    private class AudioPlayerLoadPlayDataAyncTask extends
            LanbeliaAsyncTask<String, Long, Boolean> {

        int type=0;
        boolean isNeedPlay = true;
        AlbumDetail albumDetail;
        ProgramDetailBean programDetailBean;
        String song_id;
        boolean isUpdateDataReLogin = false;
        public AudioPlayerLoadPlayDataAyncTask(Activity activity) {
            // No cancel listener is given, and false keeps the loading dialog hidden.
            super(activity, null, true, true, false, "");
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            type = Integer.parseInt(params[0]);
            try {
                switch (type) {
                    case 1:
                        // The fetched detail replaces both the fragment's detail and
                        // LavaApplication.detail before onPostExecute runs the VIP check on it.
                        programDetailBean = LanbeliaNetLib
                                .getInstance(taskContext).getPlayProgram(
                                        params[1]);
                        detail = programDetailBean;
                        LavaApplication.detail = programDetailBean;
                        return true;
                    default:
                        return false;
                }
            } catch (IOException e) {
                e.printStackTrace();
                errorStr = taskContext.getResources().getString(
                        R.string.exception_network);
            } catch (TimeoutException e) {
                e.printStackTrace();
                errorStr = taskContext.getResources().getString(
                        R.string.exception_timeout);
            } catch (JSONException e) {
                e.printStackTrace();
                errorStr = taskContext.getResources().getString(
                        R.string.exception_network);
            } catch (Exception e) {
                e.printStackTrace();
                errorStr = taskContext.getResources().getString(
                        R.string.exception_general);
            }
            return false;
        }


        @Override
        protected void onPostExecute(Boolean result) {
            // On success, the VIP check decides how playback starts. On failure, the loading flag
            // is cleared and a repaint is sent, so the spinner set in itemCLick goes away.
            super.onPostExecute(result);
            try {
                if (result) {
                    switch (type) {
                        case 1:
                            addJudgeVip(detail);
                            break;
                        default:
                            break;
                    }
                } else {
                    SharedPreferencesUtil.getInstance(taskContext).setBoolean("PLAY_LIST_IS_LOADING", false);
                    if (!TextUtils.isEmpty(errorStr)) {
                        Toast.makeText(taskContext, errorStr, Toast.LENGTH_SHORT).show();
                    }
                    handler.sendEmptyMessage(UPDATE_PLAY_ITEM);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports a different screen name depending on where the fragment was opened from.
        if(from_page.equals("LeftMenuUI")){
            MyEasyTracker.getTracker(getActivity())
                    .sendView(getString(R.string.CenterPlazaUI));
        }else{
            MyEasyTracker.getTracker(getActivity())
                    .sendView(getString(R.string.ChannelIndexUi));
        }
        if(adapter.getCount()!=0){
            // Removing queued repaints first leaves only one pending UPDATE_PLAY_ITEM after
            // resuming.
            handler.removeMessages(UPDATE_PLAY_ITEM);
            handler.sendEmptyMessage(UPDATE_PLAY_ITEM);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides any toast still showing from this screen.
        ToastAlone.cancelToast();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        if(reloadOnStart){
            reloadOnStart = false;
            // Restarts a first load that onStop cut off. The reused view does not post
            // REQUEST_DATA again by itself.
            handler.sendEmptyMessage(REQUEST_DATA);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping closes the loading dialog and cancels the request, so onPostExecute does not
        // touch views that are no longer on screen. The kept view does not post REQUEST_DATA
        // again, so a first load cut off here is restarted in onStart.
        if(channelIndexAyncTask!=null){
            // For example, stopping while page "0" is running leaves the counter at 0 and a status
            // that is not FINISHED, so a reload is flagged. Once any page has advanced the
            // counter, no reload is flagged.
            reloadOnStart = currentAriticlePage == 0 && channelIndexAyncTask.getStatus() != android.os.AsyncTask.Status.FINISHED;
            channelIndexAyncTask.closeDialog();
            channelIndexAyncTask.cancel(true);
            channelIndexAyncTask=null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is set to null after unregistering so it is never unregistered twice.
        // Exceptions, such as one from a receiver that was not registered, are caught and printed.
        if (receiver != null) {
            try {
                getActivity().unregisterReceiver(receiver);
                receiver = null;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void hideSoftKeyBoard() {

    }
}
