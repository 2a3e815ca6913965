/*
 * Fragment that fetches a list of recommended apps and shows it in a list whose rows open each
 * app's link. The first load is posted to a Handler with a 200 ms delay from onCreateView. onStop
 * removes a pending post or cancels a running task and sets loadInterrupted, and onStart then
 * posts the load again. The task returns an empty list when cancelled before starting or when the
 * call throws. requestAyncTask is the shared handle that onStop cancels and onPostExecute clears.
 */
package com.telredor.radio.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanbelia.utils.MyEasyTracker;
import com.lanbelia.utils.ToastAlone;
import com.telredor.radio.BaseFragment;
import com.telredor.radio.R;
import com.telredor.radio.adapter.FriendAppAdapter;
import com.telredor.radio.net.LanbeliaAsyncTask;
import com.telredor.radio.net.LanbeliaNetLib;

import java.util.ArrayList;
import java.util.HashMap;

public class FriendAppUI extends BaseFragment {
    protected final String TAG = "FriendAppUI";
    
    private ListView friendApps;
    private int filter_id = 0;
    private final int REQUEST_DATA = 2;
    private ArrayList<HashMap<String, Object>> apps = new ArrayList<HashMap<String, Object>>();
    /**
     * Each REQUEST_DATA message starts a fresh task and stores it in requestAyncTask, where onStop
     * can reach it.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REQUEST_DATA:
                    requestAyncTask = new FriendAppAyncTask(getActivity());
                    requestAyncTask.execute();
                    break;
            }
        }
    };
    private FriendAppAyncTask requestAyncTask;
    private boolean loadInterrupted = false;
    private View rootView;
    
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.ui_friend_apps, container, false);
            
            initDate();
            setListener();
            
            // Runs only on the first inflation, since a kept rootView skips this branch; later
            // reloads come from onStart after an interrupted load.
            handler.sendEmptyMessageDelayed(REQUEST_DATA, 200);
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        
        return rootView;
    }
    
    
    @Override
    public void initTital(RelativeLayout title_layout, RelativeLayout left, ImageView left_back, TextView left_lava, Button right, TextView titalTV) {
        left_lava.setVisibility(View.VISIBLE);
        left_back.setVisibility(View.INVISIBLE);
        titalTV.setText("App推荐");
        titalTV.setVisibility(View.VISIBLE);
        right.setVisibility(View.INVISIBLE);
    }
    
    
    private void initDate() {
        // The fragment is not retained, so a recreated activity gets a new instance that loads
        // again.
        setRetainInstance(false);
        friendApps = (ListView) rootView.findViewById(R.id.friendapp_listview);
    }
    
    
    private void setListener() {
        friendApps.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // The link is read from the String tag on the row's app_name view, so the adapter
                // must store the URL there; the intent opens it in whatever app handles that
                // scheme.
                TextView appD = (TextView) arg1.findViewById(R.id.app_name);
                String url = (String) appD.getTag();
                Intent intent = new Intent();
                intent.setData(Uri.parse(url));
                intent.setAction(Intent.ACTION_VIEW);
                startActivity(intent);
            }
        });
    }
    
    
    @Override
    public void onResume() {
        super.onResume();
        // Reports a screen view, named by the FriendApp string, each time the fragment resumes.
        MyEasyTracker.getTracker(getActivity()).sendView(getString(R.string.FriendApp));
    }
    
    
    @Override
    public void onStart() {
        super.onStart();
        // Reloads only when onStop interrupted a pending or running load. A finished load leaves
        // the handle null and the flag false, so returning to the screen does not fetch again.
        if (loadInterrupted) {
            loadInterrupted = false;
            handler.sendEmptyMessageDelayed(REQUEST_DATA, 200);
        }
    }
    
    
    @Override
    public void onPause() {
        super.onPause();
        // Pending toasts are dropped when the screen pauses.
        ToastAlone.cancelToast();
    }
    
    
    @Override
    public void onStop() {
        super.onStop();
        // Stopping closes the progress dialog and cancels the load, so the list is not filled
        // after the fragment has stopped; onStart schedules it again. Clearing the field makes a
        // second onStop do nothing.
        if (handler.hasMessages(REQUEST_DATA) || requestAyncTask != null) {
            loadInterrupted = true;
        }
        handler.removeMessages(REQUEST_DATA);
        if (requestAyncTask != null) {
            requestAyncTask.closeDialog();
            requestAyncTask.cancel(true);
            requestAyncTask = null;
        }
    }
    
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
    
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        
    }
    
    @Override
    public void hideSoftKeyBoard() {
        
    }
    
    
    
    private class FriendAppAyncTask extends LanbeliaAsyncTask<String, Long, ArrayList<HashMap<String, Object>>> {
        
        public FriendAppAyncTask(Activity taskActivity) {
            // The cancel listener is empty and adds no action of its own when the dialog is
            // cancelled.
            super(taskActivity, new DialogInterface.OnCancelListener() {
                
                @Override
                public void onCancel(DialogInterface dialog) {
                }
            }, true, true, true, "加载数据");
        }
        
        
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        
        @Override
        protected ArrayList<HashMap<String, Object>> doInBackground(String... params) {
            try {
                // A task cancelled before it starts skips the network call and, like a thrown
                // exception, yields an empty list rather than null.
                if (!isCancelled()) {
                    return LanbeliaNetLib.getInstance(taskContext).getFriendsApps();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
                errorStr = taskContext.getResources().getString(R.string.exception_general);
            }
            return new ArrayList<HashMap<String, Object>>();
        }
        
        
        @Override
        protected void onPostExecute(ArrayList<HashMap<String, Object>> results) {
            // A cancelled task neither builds the adapter nor clears requestAyncTask; super runs
            // after the list is set.
            if (!isCancelled()) {
                
                FriendAppAdapter adapter = new FriendAppAdapter(getActivity(), results);
                friendApps.setAdapter(adapter);
                requestAyncTask = null;
                
            }
            super.onPostExecute(results);
        }
    }
}
