/*
 * Lets the user choose which radio channels a program belongs to and which of them are
 * recommended, then saves that choice. On create, a type 0 background task loads every radio with
 * its channels. Channels already on the program passed in the "data" extra are pre-marked, and the
 * list goes to the adapter, whose rows carry the isCheck and isLongCheck flags. On save, the
 * activity collects those flags and skips the request when the selection is unchanged. Otherwise
 * it starts a type 1 task that sends comma-joined ids and returns the server's result to the
 * caller with RESULT_OK. One task field serves both kinds, and the save, back and destroy paths
 * cancel it.
 */
package com.telredor.radio.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanbelia.utils.PublicUtils;
import com.lanbelia.utils.SharedPreferencesUtil;
import com.lanbelia.utils.ToastAlone;
import com.telredor.radio.R;
import com.telredor.radio.adapter.EditTvShowAdapterOne;
import com.telredor.radio.bean.ChannelBean;
import com.telredor.radio.bean.EditProgramBean;
import com.telredor.radio.bean.ProgramBean;
import com.telredor.radio.bean.RadioBean;
import com.telredor.radio.net.LanbeliaAsyncTask;
import com.telredor.radio.net.LanbeliaNetLib;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;

public class EditTvShowActivity extends NormalBaseActivity implements View.OnClickListener {
    protected final String TAG = "EditTvShowUI";
    private ListView listview;
    private Button right_button;
    private TextView left_lava;
    private ImageView left_back;
    private TextView title;
    private EditTvShowAdapterOne oneAdapter;
    /**
     * Holds the most recent background task, either the type 0 channel load or the type 1 save, so
     * that later steps can cancel it.
     */
    private EditTvShowAyncTask editTvShowAyncTask = null;
    
    /**
     * 继承父类的onCreate()
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_tvshow_layout);
        // findView must run before initData, because it creates the adapter that initData checks
        // and that the getAll methods read later.
        findView();
        right_button.setOnClickListener(this);
        left_back.setOnClickListener(this);
        initData();
    }
    
    
    /**
     * 初始化控件
     */
    private void findView() {
        listview = (ListView) findViewById(R.id.edit_show_listview);
        right_button = (Button) findViewById(R.id.right);
        left_lava = (TextView) findViewById(R.id.left_lava);
        left_back = (ImageView) findViewById(R.id.left_back);
        title = (TextView) findViewById(R.id.tital);
        // The adapter holds the RadioBean list whose channel flags the save path reads back
        // through getAllData.
        oneAdapter = new EditTvShowAdapterOne(this);
        listview.setAdapter(oneAdapter);
    }
    
    /**
     * 为控件设置数据
     */
    private void initData() {
        left_lava.setVisibility(View.INVISIBLE);
        left_back.setVisibility(View.VISIBLE);
        title.setText("节目分类");
        title.setVisibility(View.VISIBLE);
        right_button.setText("保存");
        right_button.setVisibility(View.VISIBLE);
        // Starts the load only when the adapter has no rows, and passes no parameters because the
        // type 0 branch of doInBackground reads none.
        if (oneAdapter.getCount() == 0) {
            editTvShowAyncTask = new EditTvShowAyncTask(EditTvShowActivity.this, 0);
            editTvShowAyncTask.execute();
        }
    }
    
    
    /**
     * 控件点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.right:
            // With no channel checked, the save is refused with a toast instead of sending an
            // empty id list.
            ArrayList<ChannelBean> allCheckIds = getAllChannelId();
            if (allCheckIds != null && allCheckIds.size() != 0) {
                // The program being edited comes from the "data" extra; without it, a save with
                // checked channels does nothing.
                if (getIntent().hasExtra("data") && getIntent().getSerializableExtra("data") != null) {
                    ProgramBean programBean = (ProgramBean) getIntent().getSerializableExtra("data");
                    if (programBean != null) {
                        boolean isIdSame = false;
                        // Skips the save when nothing changed. The check runs only when the counts
                        // match, and each original channel id must appear among the checked ones
                        // with the same recommend mark as before. Original {A,B} against checked {B,A},
                        // unmarked, counts as unchanged. Marking A as recommended counts as
                        // changed. With differing counts the save always proceeds.
                        if (programBean.channels != null && programBean.channels.length > 0 && programBean.channels.length == allCheckIds.size()) {
                            int length = programBean.channels.length;
                            for (int i = 0; i < length; i++) {
                                for (int j = 0; j < length; j++) {
                                    // recommend must parse as an integer. A value above zero
                                    // matches a long-checked channel, and zero or less matches an
                                    // unmarked one. The outer loop stops at the first original
                                    // channel with no match.
                                    if (programBean.channels[i].channel_id.equals(allCheckIds.get(j).channel_id) && allCheckIds.get(j).isLongCheck == (Integer.parseInt(programBean.channels[i].recommend) > 0)) {
                                        isIdSame = true;
                                        break;
                                    } else {
                                        isIdSame = false;
                                    }
                                }
                                if (!isIdSame) {
                                    break;
                                }
                            }
                            
                            if (isIdSame) {
                                showToastMessage("您的节目的频道标签并没有改变", EditTvShowActivity.this);
                                return;
                            }
                        }
                        
                        // Only one task is kept, so a load that is still running is cancelled
                        // before the field is reused for the save.
                        if (editTvShowAyncTask != null && !editTvShowAyncTask.isCancelled()) {
                            editTvShowAyncTask.cancel(true);
                        }
                        editTvShowAyncTask = new EditTvShowAyncTask(EditTvShowActivity.this, 1);
                        // Values map by position to params[0] through params[6]: program id, three
                        // empty strings, checked ids, recommended ids and a final empty string.
                        // Checked channels 3 and 7, with 7 recommended, send "3,7" and "7".
                        editTvShowAyncTask.execute(programBean.program_id, "", "", "", getAllCheckIds(getAllChannelId()), getAllCheckIds(getAllRecommendChannelId()), "");
                    } // programBean  ！= null
                }
            }else{
            	showToastMessage("请选择频道",EditTvShowActivity.this);
            }
            break;
        case R.id.left_back:
            // The cleanup below still runs in this same click after finish is requested.
            finish();
            if (editTvShowAyncTask != null && !editTvShowAyncTask.isCancelled()) {
                editTvShowAyncTask.cancel(true);
                editTvShowAyncTask = null;
            }
            break;
        }
    }
    
    
    /**
     * 按下手机空间返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isDispatchKeyEventDealed = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is routed through the title bar's back button, so the key and the button share
            // the same finish and cancel steps; returning true consumes the key.
            left_back.performClick();
            isDispatchKeyEventDealed = true;
        } else {
            isDispatchKeyEventDealed = super.onKeyDown(keyCode, event);
        }
        return isDispatchKeyEventDealed;
    }
    
    
    /**
     * 获取所有的Channel_Id
     */
    public ArrayList<ChannelBean> getAllChannelId() {
        // Walks every radio and each of its channels in adapter order and keeps those with isCheck
        // set, so the result follows list order rather than click order.
        ArrayList<ChannelBean> checkedChannels = new ArrayList<ChannelBean>();
        List<RadioBean> data = oneAdapter.getAllData();
        Iterator<RadioBean> iterator = data.listIterator();
        while (iterator.hasNext()) {
            RadioBean next = iterator.next();
            for (int i = 0; i < next.channels.size(); i++) {
                ChannelBean childData = next.channels.get(i);
                if (childData.isCheck) {
                    checkedChannels.add(childData);
                }
            }
        }
        return checkedChannels;
    }
    
    
    /**
     * 获取所有的推荐频道
     */
    public ArrayList<ChannelBean> getAllRecommendChannelId() {
        // Same walk as getAllChannelId but keyed on isLongCheck; it does not test isCheck. The
        // result is sent as the recommended ids.
        ArrayList<ChannelBean> checkedChannels = new ArrayList<ChannelBean>();
        List<RadioBean> data = oneAdapter.getAllData();
        Iterator<RadioBean> iterator = data.listIterator();
        while (iterator.hasNext()) {
            RadioBean next = iterator.next();
            for (int i = 0; i < next.channels.size(); i++) {
                ChannelBean childData = next.channels.get(i);
                if (childData.isLongCheck) {
                    checkedChannels.add(childData);
                }
            }
        }
        return checkedChannels;
    }
    
    
    /**
     * 获取所有频道的id
     */
    public String getAllCheckIds(ArrayList<ChannelBean> checkedChannels) {
        // Appends each channel_id with a comma and then drops the last character: ids "3" and "7"
        // give "3,7," and then "3,7". An empty or null list gives an empty string.
        String channel_id_str = "";
        if (checkedChannels != null) {
            int size = checkedChannels.size();
            for (int i = 0; i < size; i++) {
                channel_id_str = channel_id_str + checkedChannels.get(i).channel_id + ",";
            }
            if (!TextUtils.isEmpty(channel_id_str)) {
                if (channel_id_str.length() > 0) {
                    channel_id_str = channel_id_str.substring(0, channel_id_str.length() - 1);
                }
            }
        }
        return channel_id_str;
    }
    
    
    /**
     * toast通知栏
     */
    @Override
    public void showToastMessage(String msg, Context context) {
        ToastAlone.showToast(context, msg, Toast.LENGTH_SHORT);
    }
    
    
    /**
     * toast提示信息
     */
    @Override
    public void showToastMessage(String msg, Context context, int millisecond) {
        ToastAlone.showToast(context, msg, millisecond);
    }
    
    
    /**
     * onDestroy()
     */
    protected void onDestroy() {
        super.onDestroy();
        if (oneAdapter != null) {
            oneAdapter = null;
        }
        // Asks any task still held to cancel once the activity is destroyed, and drops the
        // reference.
        if (editTvShowAyncTask != null) {
            editTvShowAyncTask.cancel(true);
            editTvShowAyncTask = null;
        }
    }
    
    
    /**
     * 内部类：继承ItotemAsyncTask
     *
     */
    private class EditTvShowAyncTask extends LanbeliaAsyncTask<String, Long, Boolean> {
        /**
         * Set by the constructor: 0 loads all radios into radios, and 1 saves the edit into
         * result.
         */
        private int type = -1;
        private EditProgramBean result = null;
        private ArrayList<RadioBean> radios = null;
        
        public EditTvShowAyncTask(Activity taskActivity, int type) {
            super(taskActivity, null, true, true, true, "加载数据...");
            this.type = type;
        }
        
        
        @Override
        protected Boolean doInBackground(String... params) {
            // resultb becomes true whenever the chosen call returns without throwing, even with a
            // null answer. Each caught exception type leaves it false and puts a matching message
            // into the inherited errorStr.
            boolean resultb = false;
            try {
                if (type == 0) {
                    radios = LanbeliaNetLib.getInstance(taskContext).getAllRadioData();
                } else if (type == 1) {
                    // The stored luid goes first, followed by the seven values given to execute,
                    // in order.
                    result = LanbeliaNetLib.getInstance(taskContext).getEditProgram(SharedPreferencesUtil.getInstance(taskContext).getString("luid"), params[0], params[1], params[2], params[3], params[4], params[5], params[6]);
                }
                resultb = true;
            } catch (IOException e) {
                e.printStackTrace();
                errorStr = taskContext.getResources().getString(R.string.exception_network);
            } catch (TimeoutException e1) {
                e1.printStackTrace();
                errorStr = taskContext.getResources().getString(R.string.exception_timeout);
            } catch (JSONException e2) {
                errorStr = taskContext.getResources().getString(R.string.exception_json);
            } catch (Exception e3) {
                errorStr = taskContext.getResources().getString(R.string.exception_general);
            }
            return resultb;
        }
        
        
        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            boolean isNetAvailable;
            if (result) {
                if (type == 0) {
                    if (radios != null) {
                        Intent intent = getIntent();
                        // Each listed channel whose id appears in the program gets isCheck, and
                        // also isLongCheck when its recommend is above zero. Every radio channel
                        // is compared with every program channel.
                        if (intent != null && intent.hasExtra("data") && intent.getSerializableExtra("data") != null) {
                            ProgramBean newProgramBena = (ProgramBean) intent.getSerializableExtra("data");
                            if (newProgramBena != null && newProgramBena.channels != null) {
                                Iterator<RadioBean> iterator = radios.listIterator();
                                if (iterator != null) {
                                    while (iterator.hasNext()) {
                                        RadioBean next = iterator.next();
                                        for (int i = 0; i < next.channels.size(); i++) {
                                            ChannelBean channel = next.channels.get(i);
                                            for (ChannelBean mybean : newProgramBena.channels) {
                                                if (channel.channel_id.equals(mybean.channel_id)) {
                                                    channel.isCheck = true;
                                                    if (Integer.parseInt(mybean.recommend) > 0) {
                                                        channel.isLongCheck = true;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // The list reaches the adapter even without a program extra; in that case
                        // nothing is pre-marked.
                        oneAdapter.setDataList(radios);
                    }
                    
                } else if (type == 1) {
                    // A successful edit returns the EditProgramBean under "data" and closes the
                    // screen. A logged-out answer broadcasts the force-logout action instead. Any
                    // other answer leaves the screen open with no message.
                    if (this.result != null && this.result.result != null && this.result.result.getInfoSuccess()) {
                        showToastMessage("节目频道编辑成功", taskContext);
                        Intent intent = new Intent();
                        intent.putExtra("data", this.result);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (this.result != null && this.result.result != null && this.result.result.isLoginOut()) {
                        Intent broadcastIntent = new Intent("FORCE_USER_LOGINOUT_ACTION");
                        taskContext.sendBroadcast(broadcastIntent);
                    }
                }
                
            } else {
                // A failed load first checks the network so a missing connection gets its own
                // message; otherwise it shows errorStr if one was set. A failed save shows one
                // fixed message.
                if (type == 0) {
                    isNetAvailable = PublicUtils.isNetworkAvailable(taskContext);
                    if (!isNetAvailable) {
                        showToastMessage(taskContext.getResources().getString(R.string.no_network_error), taskContext);
                    } else {
                        if (!TextUtils.isEmpty(errorStr)) {
                            showToastMessage(errorStr, taskContext);
                        }
                    }
                } else if (type == 1) {
                    showToastMessage("节目频道编辑失败", taskContext);
                }
            }
        }
    }
    
}
