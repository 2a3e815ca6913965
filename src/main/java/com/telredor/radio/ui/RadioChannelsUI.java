/*
 * Shows the channels of one radio id in a grid and marks the row that is playing. Nearly all work
 * runs through the handler: REQUEST_DATA clears the adapter and starts a fresh
 * LoadChannelAyncTask, whose onPostExecute fills the adapter and posts UPDATE_PLAY_ITEM, and
 * CLICK_ITEM (sent by the adapter, which holds the handler) broadcasts a play request. Playback
 * broadcasts caught by the receiver registered in onCreateView post UPDATE_PLAY_ITEM again, so the
 * mark follows the player through the shared-preference keys play_now_channel_id and
 * PLAY_LIST_IS_LOADING. onPause cancels a running load and onResume starts one when no rows are
 * loaded.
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
import com.telredor.radio.BaseFragment;
import com.telredor.radio.R;
import com.telredor.radio.adapter.BrocastStationAdapter;
import com.telredor.radio.bean.ChannelList;
import com.telredor.radio.net.LanbeliaAsyncTask;
import com.telredor.radio.net.LanbeliaNetLib;
import com.telredor.radio.utils.TorvoFenUtil;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;

public class RadioChannelsUI extends BaseFragment {

    protected final String TAG = "BroadcastingStationUI";

    private GridView gridView;
    private BrocastStationAdapter adapter;

    /**
     * What-codes for the handler; a CLICK_ITEM message carries the tapped row position in arg1.
     */
    private final int REQUEST_DATA = 2;
    private final int CLICK_ITEM = 3;
    private final int UPDATE_PLAY_ITEM = 200;
    /**
     * Used when the arguments have no "radio_id"; it is sent to the server as a decimal string.
     */
    private int radio_id = 1;
    private String title;

    /**
     * The current load; it is null before the first load and after onPause, and onResume reads
     * that as the cue to reload.
     */
    private LoadChannelAyncTask bcShowAyncTask;

    /**
     * Kept across onCreateView calls so the grid, adapter and loaded rows survive when the
     * fragment's view is rebuilt.
     */
    private View rootView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.brocast_station_layout, null);
            findView();
            intDate();
            setListener();
        } else {
            // A View may have only one parent, so the cached view is detached from its old
            // container before it is returned again.
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }
        // A new receiver is registered on each onCreateView and unregistered in onDestroyView.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ((intent != null && intent.getAction().equals("DISSMISS_PROGRESSBAR_AFTER_LOAD_FINISH_ACTION")) ||
                    intent.getAction().equals("LAVA_RECOVER_PLAY_STATE_AFTER_PLAY_FAILURE")
                        || intent.getAction().equals("LAVA_PLAY_ACTION")) {
                    // With an empty adapter there is no row to mark, so nothing is posted before
                    // the list has loaded.
                    if (adapter != null && adapter.getCount() != 0) {
                        handler.sendEmptyMessageDelayed(UPDATE_PLAY_ITEM, 200);
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("DISSMISS_PROGRESSBAR_AFTER_LOAD_FINISH_ACTION");
        filter.addAction("LAVA_RECOVER_PLAY_STATE_AFTER_PLAY_FAILURE");
        filter.addAction("LAVA_PLAY_ACTION");
        getActivity().registerReceiver(receiver, filter);
        return rootView;
    }
    

    /**
     * The title comes from the arguments in intDate or from loadData; the right button is filled
     * in but kept hidden.
     */
    @Override
    public void initTital(RelativeLayout title_layout, RelativeLayout left,
            ImageView left_back, TextView left_lava, Button right, TextView titalTV) {
        left_lava.setVisibility(View.VISIBLE);
        left_back.setVisibility(View.INVISIBLE);
        titalTV.setText(title);
        titalTV.setVisibility(View.VISIBLE);
        right.setText("Lava推荐");
        right.setVisibility(View.INVISIBLE);
    }
    private void findView() {
        gridView = (GridView) rootView.findViewById(R.id.brocaststation_listview_id);

    }

    /**
     * Gives the adapter this handler so its rows can post CLICK_ITEM, reads radio_id and title
     * from the arguments, then queues the first load.
     */
    private void intDate() {
        adapter = new BrocastStationAdapter(getActivity());
        adapter.setHandler(handler);
        gridView.setAdapter(adapter);
        if (getArguments() != null) {
            if (getArguments().containsKey("radio_id")) {
                radio_id = getArguments().getInt("radio_id");
            }

            if (getArguments().containsKey("title")) {
                title = getArguments().getString("title");
            }
        }
        // Removing any queued REQUEST_DATA first leaves at most one pending, so two quick requests
        // start only one task.
        handler.removeMessages(REQUEST_DATA);
        handler.sendEmptyMessage(REQUEST_DATA);
    }

    private void setListener() {
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (adapter != null && adapter.getItem(position) != null) {
                    BaseFragment uiFragment;
                    // Members get ChannelIndexUI and others ChannelIndexNonMemberUI; both receive
                    // the same bundle.
                    if(TorvoFenUtil.isUserVip(getActivity())){
                         uiFragment = new ChannelIndexUI();
                    }else{
                         uiFragment = new ChannelIndexNonMemberUI();
                    }
                    
                    Bundle bundle = new Bundle();
                    // Missing ids and names are passed as empty strings, so the next fragment
                    // never reads null for these keys.
                    bundle.putString("from_page", "");
                    bundle.putString("channel_id",
                            (!TextUtils.isEmpty(adapter.getItem(position).channel_id)) ? adapter.getItem(position).channel_id
                                    : "");
                    bundle.putString("channel_name",
                            (!TextUtils.isEmpty(adapter.getItem(position).channel_name)) ? adapter
                                    .getItem(position).channel_name : "");
                    uiFragment.setArguments(bundle);
                    uiFragment.setFragmentInterface(mBaseFragmentIf);
                    mBaseFragmentIf.startFragment(uiFragment);
                }
            }
        });
    }

    /**
     * Fetches the channel list for the id in params[0], passing the fixed arguments "0" and "200",
     * and turns the outcome into adapter data, a logout broadcast or a toast.
     */
    private class LoadChannelAyncTask extends LanbeliaAsyncTask<String, Long, ChannelList> {

        public LoadChannelAyncTask(Activity context) {
            super(context, null, true, true, true, "加载数据...");

        }

        @Override
        protected ChannelList doInBackground(String... params) {
            // Stays null when the task is cancelled or a call throws; each caught exception sets
            // errorStr for onPostExecute.
            ChannelList result = null;
            try {
                if (!isCancelled()) {
                    result = LanbeliaNetLib.getInstance(taskContext).getRadioChannels(params[0], "0", "200");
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
            return result;
        }

        @Override
        protected void onPostExecute(ChannelList result) {
            super.onPostExecute(result);
            // Three outcomes: data for the adapter, a forced logout, or a toast about the failure.
            if (result != null && result.result != null && result.result.getInfoSuccess()) {
                if (result.lists != null && result.lists.size() > 0) {
                    adapter.setData(result.lists);
                    handler.sendEmptyMessage(UPDATE_PLAY_ITEM);
                    // When the fragment was opened with a channel_id, that channel's row is tapped
                    // on its own after 100 ms, which runs onItemClick and opens the channel page;
                    // getPlayChannel returns -1 when the id is not in this list.
                    if(getArguments() != null&&getArguments().containsKey("channel_id")){
                        final int position = adapter.getPlayChannel(getArguments().getString("channel_id"));
                        if(position!=-1){
                            handler.postDelayed(new Runnable() {
                                
                                @Override
                                public void run() {
                                    gridView.performItemClick(null, position, 0);
                                }
                            }, 100);
                        }
                    }
                }
            } else if (result != null && result.result != null && result.result.isLoginOut()) {
                Intent intent = new Intent("FORCE_USER_LOGINOUT_ACTION");
                taskContext.sendBroadcast(intent);
            } else {
                // A missing network takes precedence over errorStr; a success with an empty list
                // leaves both unused, so no toast appears.
                boolean network = PublicUtils.isNetworkAvailable(taskContext);
                if (!network) {
                    RadioChannelsUI.this.showToastMessage(taskContext.getResources().getString(R.string.no_network_error), taskContext);
                    return;
                } else {
                    if (!TextUtils.isEmpty(errorStr)) {
                        RadioChannelsUI.this.showToastMessage(errorStr, taskContext);
                        return;
                    }
                }
            }
        }
    }

    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
            case REQUEST_DATA:
                // Old rows are dropped before the reload so a stale list is not shown while the
                // new one loads.
                if (adapter != null && adapter.getCount()!=0) {
                    adapter.clearData();
                }
                /**
                 * 异步任务
                 */
                if (bcShowAyncTask != null && !bcShowAyncTask.isCancelled()) {
                    bcShowAyncTask.cancel(true);
                }
                bcShowAyncTask = new LoadChannelAyncTask(getActivity());
                bcShowAyncTask.execute(radio_id+"");
                break;
            case CLICK_ITEM:
                Intent playListIntent = new Intent("PLAY_CHANNEL_ACTION");
                playListIntent.putExtra("channel_name", adapter.getItem(msg.arg1).channel_name);
                playListIntent.putExtra("channel_id", adapter.getItem(msg.arg1).channel_id);
                getActivity().sendBroadcast(playListIntent);
                // The analytics label is the user id when logged in, otherwise "_".
                if (sptPreferencesUtil.getBoolean("is_user_login", false)) {
                    MyEasyTracker.getTracker(getActivity()).sendEvent("click", "radio_play", sptPreferencesUtil.getString("user_id"), null);
                }else {
                    MyEasyTracker.getTracker(getActivity()).sendEvent("click", "radio_play", "_", null); 
                }

                // The loading flag is set before the new row is marked, so updateItemAtPosition
                // shows its progress bar rather than the voice icon; the old row is unmarked
                // before the stored position changes.
                sptPreferencesUtil.setBoolean("PLAY_LIST_IS_LOADING", true);
                updateItemAtPosition(adapter.getClickVoicePosition(), false);
                adapter.setClickVoicePostion(msg.arg1);
                updateItemAtPosition(adapter.getClickVoicePosition(), true);
                break;

            case UPDATE_PLAY_ITEM:
                // Messages can arrive up to 200 ms late, after the fragment is removed or
                // detached, so those are ignored; the host is expected to be MainActivity.
                if (!isRemoving() && getActivity() != null) {
                    // With a player that is not playing, the mark is cleared and the position
                    // reset to -1.
                    if (((MainActivity)getActivity()).getAudioPlayerView() != null && !((MainActivity)getActivity()).getAudioPlayerView().isPlay()) {
                        adapter.setIsProgressBarVisible(false);
                        updateItemAtPosition(adapter.getClickVoicePosition(), false);
                        adapter.setClickVoicePostion(-1);
                    }else {
                        String channel_id = SharedPreferencesUtil.getInstance(getActivity()).getString(
                                "play_now_channel_id");
                        // Example: channel at row 5 playing, row 2 marked, so row 2 is reset and 5
                        // is stored and marked; a channel not in this list gives -1, and marking
                        // -1 finds no child and does nothing.
                        int position = adapter.getPlayChannel(channel_id);
                        if (position != adapter.getClickVoicePosition()) {
                            updateItemAtPosition(adapter.getClickVoicePosition(), false);
                            adapter.setIsProgressBarVisible(sptPreferencesUtil.getBoolean(
                                            "PLAY_LIST_IS_LOADING", false));
                            adapter.setClickVoicePostion(position);
                        }
                        updateItemAtPosition(adapter.getClickVoicePosition(), true);
                    }
                }
                break;
            default:
                break;
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        MyEasyTracker.getTracker(getActivity()).sendView(getString(R.string.BroadcastStationUI));
        // Rows already loaded only need the play mark refreshed; otherwise a load starts only if
        // none is running.
        if (adapter.getCount() != 0) {
            handler.sendEmptyMessage(UPDATE_PLAY_ITEM);
        } else if (bcShowAyncTask == null) {
            handler.removeMessages(REQUEST_DATA);
            handler.sendEmptyMessage(REQUEST_DATA);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing cancels the load and closes its dialog. onResume starts it again when no rows
        // have loaded.
        if (bcShowAyncTask != null) {
            bcShowAyncTask.closeDialog();
            bcShowAyncTask.cancel(true);
            bcShowAyncTask = null;
        }
        ToastAlone.cancelToast();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private BroadcastReceiver receiver;
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering a receiver that is not registered throws, so the exception is caught;
        // receiver is cleared only on success.
        if (receiver != null) {
            try {
                getActivity().unregisterReceiver(receiver);
                receiver = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Switches the fragment to another radio id and reloads; an exception from setText is caught
     * and skips the reload.
     */
    public void loadData(int radio_id ,String title) {
        try {
            this.radio_id = radio_id;
            this.title = title;
            titalTV.setText(title);
            handler.removeMessages(REQUEST_DATA);
            handler.sendEmptyMessage(REQUEST_DATA);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    
    public String getTitlte(){
        return title;
    }
    /**
     * Only visible rows have child views: the child index is position minus the first visible
     * position, e.g. first visible 8 and position 10 give child 2. Off-screen or -1 positions give
     * null and are skipped.
     */
    private void updateItemAtPosition(int position, boolean isDisplayVoice) {
        int visiblePosition = gridView.getFirstVisiblePosition();
        // 只有当要更新的view在可见区域的时候才更新，不可见时跳过不更新
        View view = gridView.getChildAt(position - visiblePosition);
        if (view != null) {
            // The marked row shows the progress bar while PLAY_LIST_IS_LOADING is true, otherwise
            // the voice icon, and hides the broadcast icon; an unmarked row shows only the
            // broadcast icon.
            if (isDisplayVoice) {
                if (SharedPreferencesUtil.getInstance(getActivity()).getBoolean("PLAY_LIST_IS_LOADING",false)) {
                    ((ImageView) view.findViewById(R.id.item_new_channel_voice_imageview)).setVisibility(View.GONE);
                    ((ProgressBar) view.findViewById(R.id.item_new_channel_progressbar)).setVisibility(View.VISIBLE);
                }else {
                    ((ImageView) view.findViewById(R.id.item_new_channel_voice_imageview)).setVisibility(View.VISIBLE);
                    ((ProgressBar) view.findViewById(R.id.item_new_channel_progressbar)).setVisibility(View.GONE);
                }
                ((ImageView) view.findViewById(R.id.item_new_channel_broadcast_imageview)).setVisibility(View.GONE);
            } else {
                ((ImageView) view.findViewById(R.id.item_new_channel_voice_imageview)).setVisibility(View.GONE);
                ((ImageView) view.findViewById(R.id.item_new_channel_broadcast_imageview)).setVisibility(View.VISIBLE);
                ((ProgressBar) view.findViewById(R.id.item_new_channel_progressbar)).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void hideSoftKeyBoard() {
    }
}
