/*
 * Lists the audit log entries of one program. onCreateView inflates the layout once, findView
 * attaches an empty AuditLogAdapter, and setData starts AuditLogAyncTask with program_id from the
 * fragment arguments. The task fetches the logs in the background, and onPostExecute either fills
 * the adapter, broadcasts a forced logout, or shows a general error.
 */
package com.telredor.radio.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanbelia.utils.ToastAlone;
import com.telredor.radio.BaseFragment;
import com.telredor.radio.R;
import com.telredor.radio.adapter.AuditLogAdapter;
import com.telredor.radio.bean.AuditLogListBean;
import com.telredor.radio.net.LanbeliaAsyncTask;
import com.telredor.radio.net.LanbeliaNetLib;

public class AuditLogUI extends BaseFragment {
	private View rootView;
	private ListView listview;
	private AuditLogAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view is kept and reused, so the load runs only the first time the view is created. A
		// reused view is first detached from its old parent.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.audit_program_list_layout, container, false);
			findView(rootView);
			setData();
		} else {
			ViewParent vp = rootView.getParent();
			if (vp != null) {
				ViewGroup parent = (ViewGroup) rootView.getParent();
				parent.removeView(rootView);

			}
		}
		return rootView;
	}

	@Override
	public void initTital(RelativeLayout title_layout, RelativeLayout left, ImageView left_back, TextView left_lava, Button right, TextView titalTV) {
		// Shows the back arrow and a fixed title, and hides the other left-hand label.
		left_lava.setVisibility(View.INVISIBLE);
		left_back.setVisibility(View.VISIBLE);
		titalTV.setText("审核日志");
		titalTV.setVisibility(View.VISIBLE);
	}

	/**
	 * 初始化组建
	 */
	private void findView(View view) {
		listview = (ListView) rootView.findViewById(R.id.audit_program_list_view_layout);
		adapter = new AuditLogAdapter(getActivity());
		listview.setAdapter(adapter);
	}

	/**
	 * 设置数据
	 */
	private void setData() {
		Bundle bundle = getArguments();
		// program_id reaches the task as params[0].
		new AuditLogAyncTask(getActivity()).execute(bundle.getString("program_id"));
	}

	@Override
	public void onPause() {
		super.onPause();
		ToastAlone.cancelToast();
	}

	@Override
	public void hideSoftKeyBoard() {

	}

	private class AuditLogAyncTask extends LanbeliaAsyncTask<String, Long, AuditLogListBean> {
		public AuditLogAyncTask(Activity activity) {
			// No cancel listener is given; the remaining flags and the message go to the base task
			// as they are.
			super(activity, null, true, true, true, "加载数据");
		}

		@Override
		protected AuditLogListBean doInBackground(String... params) {
			AuditLogListBean auditProgramLogsBean = null;
			// Any exception is printed and turned into a null result, which onPostExecute reports
			// as a general error message.
			try {
				auditProgramLogsBean = LanbeliaNetLib.getInstance(taskContext).getlist_program_audit_logs(params[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return auditProgramLogsBean;
		}
	
		@Override
		protected void onPostExecute(AuditLogListBean result) {
			super.onPostExecute(result);
			// Only a successful result fills the list. The logout case broadcasts
			// FORCE_USER_LOGINOUT_ACTION, a failed load shows a message, and any other result
			// leaves the list as it is.
			if (result != null && result.result != null && result.result.getInfoSuccess()) {
				adapter.setData(result.auditlogs);
			} else if (result != null && result.result != null && result.result.isLoginOut()) {
				taskContext.sendBroadcast(new Intent("FORCE_USER_LOGINOUT_ACTION"));
			} else if (result == null) {
				showToastMessage(taskContext.getResources().getString(R.string.exception_general), taskContext);
			}
		}
	}
}
