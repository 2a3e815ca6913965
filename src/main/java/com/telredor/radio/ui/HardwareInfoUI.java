/*
 * Shows the details of one bound hardware device and lets the user unbind it. The first view
 * creation reads the device ID and list position from the arguments and the user ID from shared
 * preferences, then starts the background task in mode 1 to fetch the device info. The task stores
 * server responses in the fragment's bean fields off the main thread; onPostExecute checks them
 * and posts a code to the handler, which updates the views or switches fragments. Confirming the
 * unbind dialog runs mode 2; on success the handler refreshes user info and runs mode 3 to load
 * the device list, then opens the list page if any devices remain, otherwise the bind page.
 */
package com.telredor.radio.ui;

import android.app.Activity;
import android.app.AlertDialog;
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

import com.lanbelia.utils.SharedPreferencesUtil;
import com.telredor.radio.BaseFragment;
import com.telredor.radio.R;
import com.telredor.radio.bean.HardWareBeanList;
import com.telredor.radio.bean.HardWareInfoBean;
import com.telredor.radio.bean.UnbindHardWareBean;
import com.telredor.radio.net.LanbeliaAsyncTask;
import com.telredor.radio.net.LanbeliaNetLib;

public class HardwareInfoUI extends BaseFragment implements View.OnClickListener {

    private View rootView;
    private TextView tv_hardware_name, tv_hardware_id, tv_start_time, tv_end_time, unbindhardware_button;
    private String hardWareID, user_id;
    private int hardWarePosition;
    protected SharedPreferencesUtil sptPreferencesUtil;
    private HardWareInfoBean hardWareInfoBean = null;
    private UnbindHardWareBean unbindHardWareBean = null;
    private HardWareBeanList hardWareBeanList = null;
    /**
     * Message codes the task sends to the handler; each case in handleMessage matches one of them.
     */
    private static final int GETINFO = 100, UNBINDHARDWARE = 200, GOLISTPAGE = 300, GOBINDPAGE = 400;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached, so setup and the info fetch run only once per fragment
        // instance. On reuse, the view is detached from its old parent first, because a view can
        // have only one parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.bind_hardware_info, container, false);
            // Requires an arguments bundle carrying "hardWareID" and "position".
            Bundle bundle = getArguments();
            hardWareID = bundle.getString("hardWareID");
            hardWarePosition = bundle.getInt("position");
            sptPreferencesUtil = SharedPreferencesUtil.getInstance(getActivity());
            user_id = sptPreferencesUtil.getString("user_id");
            tv_hardware_name = (TextView) rootView.findViewById(R.id.tv_hardware_name);
            tv_hardware_id = (TextView) rootView.findViewById(R.id.tv_hardware_id);
            tv_start_time = (TextView) rootView.findViewById(R.id.tv_start_time);
            tv_end_time = (TextView) rootView.findViewById(R.id.tv_end_time);
            // The third parameter selects the task mode: "1" fetches the device info.
            new HardWareInfoAyncTask(getActivity()).execute(user_id, hardWareID, "1");
            unbindhardware_button = (TextView) rootView.findViewById(R.id.unbindhardware_button);
            unbindhardware_button.setOnClickListener(this);
        } else {
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }

        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.unbindhardware_button:
            showUnbindHardWareDialog();
            break;

        default:
            break;
        }
    }

    private AlertDialog dialog;

    /**
     * A new dialog is built on each click, and the dialog field is reassigned so that both button
     * listeners dismiss the one currently shown.
     */
    private void showUnbindHardWareDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        dialog = builder.create();
        View view = View.inflate(getActivity(), R.layout.unbind_hardware_dialog, null);
        bt_ok = (Button) view.findViewById(R.id.bt_ok);
        bt_cancel = (Button) view.findViewById(R.id.bt_cancel);
        bt_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Mode "2" unbinds this device; the dialog is dismissed without waiting for the
                // result.
                new HardWareInfoAyncTask(getActivity()).execute(user_id, hardWareID, "2");
                dialog.dismiss();

            }
        });

        bt_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setView(view, 0, 0, 0, 0);
        dialog.show();
    }

    private Button bt_ok, bt_cancel;

    @Override
    public void initTital(RelativeLayout title, RelativeLayout imageButton, ImageView left_back, TextView left_lava, Button right,
            TextView tital) {
        left_lava.setVisibility(View.INVISIBLE);
        left_back.setVisibility(View.VISIBLE);
        tital.setText("设备信息");
        tital.setVisibility(View.VISIBLE);
        right.setVisibility(View.INVISIBLE);
    }

    /**
     * Messages run on the looper of the thread that created the fragment, so view updates and
     * fragment switches happen there rather than in the task.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
            case GETINFO:
                // The position is zero-based, so position 0 is shown as device number 1.
                tv_hardware_name.setText("设备" + (hardWarePosition + 1));
                tv_hardware_id.setText(hardWareInfoBean.hardWareID);
                tv_start_time.setText(hardWareInfoBean.startTime);
                tv_end_time.setText(hardWareInfoBean.endTime);
                break;
            case UNBINDHARDWARE:
                showToastMessage("设备解绑成功", getActivity());
                // Assumes the host activity is MainActivity; user info is refreshed there before
                // the list is reloaded.
                MainActivity a = (MainActivity) getActivity();
                a.getPerpareDatService().updateUserInfo();
                // Mode 3 only needs the user ID, so an empty hardware ID is passed.
                new HardWareInfoAyncTask(getActivity()).execute(user_id, "", "3");
                break;
            case GOLISTPAGE:
                BaseFragment fragment = new BindHardwareListUI();
                fragment.setFragmentInterface(mBaseFragmentIf);
                ((MainActivity) getActivity()).startFragment(fragment);
                break;
            case GOBINDPAGE:
                BaseFragment fragment1 = new BindHardwareUI();
                fragment1.setFragmentInterface(mBaseFragmentIf);
                ((MainActivity) getActivity()).startFragment(fragment1);
                break;
            }
        }
    };

    /**
     * The parameters are user ID, hardware ID and mode. The result is true when the chosen network
     * call sequence set the flag.
     */
    private class HardWareInfoAyncTask extends LanbeliaAsyncTask<String, Long, Boolean> {
        private Boolean flag = false;
        /**
         * Records the mode so onPostExecute knows which bean to inspect.
         */
        private int state;

        public HardWareInfoAyncTask(Activity activity) {
            super(activity, null, true, true, true, "请稍后...");
        }

        @Override
        protected Boolean doInBackground(String... params) {
            String user_id = params[0];
            String hardWareID = params[1];
            // Any other mode matches no case, leaves the flag false and ends in the failure toast.
            int type = Integer.parseInt(params[2]);
            state = type;
            try {
                switch (type) {
                case 1:
                    hardWareInfoBean = LanbeliaNetLib.getInstance(getActivity()).getHardWareInfo(user_id, hardWareID);
                    flag = true;

                    break;
                case 2:
                    unbindHardWareBean = LanbeliaNetLib.getInstance(getActivity()).getUnbindHardWareState(user_id, hardWareID);
                    // In mode 2, if the list load throws after a successful unbind, the flag is
                    // already true, so the task still reports success and onPostExecute checks
                    // only the unbind bean.
                    flag = true;
                    // falls through to also load the hardware list
                case 3:
                    hardWareBeanList = LanbeliaNetLib.getInstance(getActivity()).getHardWareList(user_id);
                    flag = true;

                    break;
                default:
                    break;
                }

            } catch (Exception e) {
                // The message is kept for onPostExecute, which shows it as a toast when the result
                // is false.
                this.errorStr = taskContext.getResources().getString(R.string.exception_general);
            }

            return flag;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // Each case first checks the server's "hapn.ok" code; any other code posts nothing and
            // shows no message.
            if (result) {
                switch (state) {
                case 1:
                    String hapn_code = hardWareInfoBean.result.err;
                    if (hapn_code.equals("hapn.ok")) {
                        handler.sendEmptyMessage(GETINFO);
                    }

                    break;
                case 2:
                    String hapn_code1 = unbindHardWareBean.result.err;
                    // An unbind counts only when the server code is ok and the bean's own flag is
                    // true.
                    if (hapn_code1.equals("hapn.ok") && unbindHardWareBean.flag) {
                        handler.sendEmptyMessage(UNBINDHARDWARE);

                    }
                    break;
                case 3:
                    String hapn_code2 = hardWareBeanList.result.err;
                    if (hapn_code2.equals("hapn.ok")) {

                        // A null or empty list means no devices remain, so the user is sent to the
                        // bind page instead of the list page.
                        if (hardWareBeanList.hardWareIDList != null && hardWareBeanList.hardWareIDList.size() > 0) {
                            handler.sendEmptyMessage(GOLISTPAGE);
                        } else {
                            handler.sendEmptyMessage(GOBINDPAGE);

                        }
                    }

                    break;
                default:
                    break;
                }

            } else {
                // Falls back to a generic failure message when no exception text was recorded, for
                // example on an unknown mode.
                if (!TextUtils.isEmpty(errorStr)) {
                    showToastMessage(errorStr, taskContext);
                } else {
                    showToastMessage("请求失败", taskContext);
                }
            }
        }
    }

    @Override
    public void hideSoftKeyBoard() {

    }

}
