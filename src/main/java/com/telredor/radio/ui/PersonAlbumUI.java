/*
 * Shows one user's photo albums as a list and opens an album's detail page when a row is tapped.
 * The first inflation posts a delayed DISPLAY_DATA message, and the handler then starts a
 * background task that fetches the albums for the user_id argument. On completion the task fills
 * the adapter and the shared list field, or it shows an empty-state panel, broadcasts a forced
 * logout, or toasts an error. onPause and onStop drop the pending message and cancel the running
 * task, and onResume schedules the load again while list is still null.
 */
package com.telredor.radio.ui;

import android.app.Activity;
import android.content.Intent;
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanbelia.utils.PublicUtils;
import com.lanbelia.utils.SharedPreferencesUtil;
import com.lanbelia.utils.ToastAlone;
import com.telredor.radio.BaseFragment;
import com.telredor.radio.R;
import com.telredor.radio.adapter.PersonAbumAdapter;
import com.telredor.radio.bean.UserPAlbumsBean;
import com.telredor.radio.bean.UserPAlbumsListBean;
import com.telredor.radio.net.LanbeliaAsyncTask;
import com.telredor.radio.net.LanbeliaNetLib;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;

public class PersonAlbumUI extends BaseFragment {

    protected final String TAG = "PersonAlbumUI";
    private ListView listview;
    private View rootView;
    private Button right;
    private PersonAbumAdapter adapter;
    private String user_id;
    private PersonAlbumAyncTask personAlbumAyncTask;
    private LanbeliaNetLib lanbeliaNetLib;
    private RelativeLayout album_point;
    private LinearLayout album_page;
    /**
     * Passed along with mode 1 to the adapter before each load; nothing in this class sets it to
     * anything other than false.
     */
    private Boolean caninput = false;
    private TextView tv1, tv2, tv3, tv4;
    /**
     * Stays null until the first onPostExecute runs, and is then always a new list, empty on any
     * failure. onResume reads null as "no load has finished", and the row click indexes into it by
     * position.
     */
    private List<UserPAlbumsBean> list;

    private final int DISPLAY_DATA = 100;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The inflated view is kept across view recreation, so a fragment coming back from the
        // back stack reuses its list and does not load again. The else branch detaches the view
        // from its old parent, because Android throws if a view that still has a parent is added
        // to another container.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.personal_album_layout, container,
                    false);
            findView();
            // The arguments must carry user_id, because initTital and onPostExecute call equals on
            // it.
            user_id = getArguments().getString("user_id");
            setListener();
            // The first load is scheduled here, 200 ms after the first inflation. A load that has
            // not yet produced a result is scheduled again in onResume.
            handler.sendEmptyMessageDelayed(DISPLAY_DATA, 200);
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }

        }
        ((MainActivity)getActivity()).getBottomPlayer().setVisibility(View.VISIBLE);
        return rootView;
    }

    @Override
    public void initTital(RelativeLayout title_layout, RelativeLayout left,
            ImageView left_back, TextView left_lava, Button right, TextView titalTV) {
        titalTV.setVisibility(View.VISIBLE);
        // Compares the viewed user with the logged-in id stored in preferences. The user's own
        // albums get a generic title, and another user's albums get that user's name when
        // user_name was passed.
        if (user_id.equals(sptPreferencesUtil.getString("user_id"))) {
            this.right = right;
            right.setVisibility(View.INVISIBLE);
            left_lava.setVisibility(View.INVISIBLE);
            left_back.setVisibility(View.VISIBLE);
            titalTV.setText("个人相册");
        } else {
            left_lava.setVisibility(View.INVISIBLE);
            left_back.setVisibility(View.VISIBLE);
            if(getArguments().getString("user_name") != null){
                titalTV.setText(getArguments().getString("user_name") + "的相册");
            } else {
                titalTV.setText("个人相册");
            }
        }
    }

    /**
     * The same handler is also given to the adapter in findView. Each DISPLAY_DATA message creates
     * a new task and stores it in personAlbumAyncTask, so onPause and onStop can cancel it.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case DISPLAY_DATA:
                    adapter.setMode(1, caninput);
                    personAlbumAyncTask = new PersonAlbumAyncTask(
                            getActivity());
                    personAlbumAyncTask.execute(user_id);
                    break;
                default:
                    break;
            }
        };
    };

    @Override
    public void hideSoftKeyBoard() {
    }

    private void findView() {
        sptPreferencesUtil = new SharedPreferencesUtil();
        listview = (ListView) rootView.findViewById(R.id.person_album_listview);
        adapter = new PersonAbumAdapter(getActivity(), handler);
        lanbeliaNetLib = LanbeliaNetLib.getInstance(getActivity());
        album_point = (RelativeLayout) rootView.findViewById(R.id.album_point);
        album_page = (LinearLayout) rootView.findViewById(R.id.album_page);
        tv1 = (TextView) rootView.findViewById(R.id.album_tv1);
        tv2 = (TextView) rootView.findViewById(R.id.album_tv2);
        tv3 = (TextView) rootView.findViewById(R.id.album_tv3);
        tv4 = (TextView) rootView.findViewById(R.id.album_tv4);
    }

    private void setListener() {
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                    int arg2, long arg3) {
                PersonAlbumDetailUI mFragment = new PersonAlbumDetailUI();
                Bundle bundle = new Bundle();

                // If no load has finished yet, the detail fragment is started without an arguments
                // bundle.
                if (list != null){
                    // arg2 is the row position. It matches the index in list because list receives
                    // the same items, in the same order, as the adapter.
                    bundle.putString("palbum_id", list.get(arg2).palbum_id);
                    bundle.putString("palbum_name", list.get(arg2).palbum_name);
                    if (getArguments() != null && getArguments().containsKey("from_page")) {
                        bundle.putString("from_page", getArguments().getString("from_page"));
                    }
                    mFragment.setArguments(bundle);
                }
                mFragment.setFragmentInterface(mBaseFragmentIf);
                mBaseFragmentIf.startFragment(mFragment);
            }
        });
    }

    /**
     * A field rather than a local, so it is shared by every task this fragment creates. A task
     * cancelled before fetching returns the previous task's result.
     */
    private UserPAlbumsListBean userPAlbumsListBean = null;

    private class PersonAlbumAyncTask
            extends
            LanbeliaAsyncTask<String, Long, UserPAlbumsListBean> {
        public PersonAlbumAyncTask(Activity activity) {
            super(activity, null, true, true, true, "加载数据");
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        };

        @Override
        protected UserPAlbumsListBean doInBackground(String... params) {
            try {
                // A task that is already cancelled skips the network call.
                if (isCancelled()) {
                    return userPAlbumsListBean;
                }
                userPAlbumsListBean = lanbeliaNetLib.getUserPAlbums(params[0]);

            } catch (IOException e) {
                e.printStackTrace();
                errorStr = taskContext.getResources().getString(
                        R.string.exception_network);
            } catch (TimeoutException e) {
                e.printStackTrace();
                errorStr = taskContext.getResources().getString(
                        R.string.exception_timeout);

            } catch (JSONException e) {
                errorStr = taskContext.getResources().getString(
                        R.string.exception_json);
            } catch (Exception e) {
                errorStr = taskContext.getResources().getString(
                        R.string.exception_general);
            }
            return userPAlbumsListBean;
        }

        @Override
        protected void onPostExecute(UserPAlbumsListBean result) {
            super.onPostExecute(result);
            // A new list is made even on failure, so after any finished load onResume stops
            // scheduling reloads.
            list = new ArrayList<UserPAlbumsBean>();
            // There are three outcomes: the request succeeded, the server reports the session as
            // logged out, or anything else counts as an error.
            if (result != null && result.result != null
                    && result.result.getInfoSuccess() == true) {
                if (result.userPAlbums_list != null && result.userPAlbums_list
                        .size() > 0) {
                    adapter.setData(result.userPAlbums_list);
                    listview.setAdapter(adapter);
                    list.addAll(result.userPAlbums_list);
                } else {
                    // Empty result: the list page is swapped for the placeholder. For another
                    // user, tv1 gets a third-person message and the other hints are hidden, while
                    // the user's own page keeps the layout's texts. The drawer call is wrapped
                    // because the cast or the call may throw.
                    album_page.setVisibility(View.GONE);
                    album_point.setVisibility(View.VISIBLE);
                    if (!user_id.equals(sptPreferencesUtil.getString("user_id"))) {
                        tv1.setText("Ta还没有创建任何相册");
                        tv2.setVisibility(View.GONE);
                        tv3.setVisibility(View.GONE);
                        tv4.setVisibility(View.GONE);
                    }
                    try {
                        ((MainActivity) getActivity()).setBottomSlidingDrawer(false);
                    } catch(Exception e){
                        e.printStackTrace();
                    }
                }
            } else if (result != null && result.result != null
                    && result.result.isLoginOut()) {
                Intent intent = new Intent("FORCE_USER_LOGINOUT_ACTION");
                taskContext.sendBroadcast(intent);
            } else {
                // Having no network takes precedence over any stored errorStr.
                boolean isNetworkAvailable = PublicUtils
                        .isNetworkAvailable(taskContext);
                if (!isNetworkAvailable) {
                    showToastMessage(
                            taskContext.getResources().getString(
                                    R.string.no_network_error),
                            taskContext);
                } else if (!TextUtils.isEmpty(errorStr)) {
                    showToastMessage(errorStr, taskContext);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // removeMessages runs first so that only one load is pending. On first creation,
        // onCreateView has already posted a message; this removes it and posts one again 200 ms
        // later.
        if (list == null) {
            handler.removeMessages(DISPLAY_DATA);
            handler.sendEmptyMessageDelayed(DISPLAY_DATA, 200);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops a queued load from starting, and cancels a running one, while the fragment is not
        // in the foreground.
        handler.removeMessages(DISPLAY_DATA);
        if (personAlbumAyncTask != null) {
            personAlbumAyncTask.cancel(true);
            personAlbumAyncTask = null;
        }
        ToastAlone.cancelToast();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (personAlbumAyncTask != null) {
            // Closes the task's progress dialog before cancelling, so the dialog is not left on
            // screen after the fragment stops.
            personAlbumAyncTask.closeDialog();
            personAlbumAyncTask.cancel(true);
            personAlbumAyncTask = null;
        }
    }

}
