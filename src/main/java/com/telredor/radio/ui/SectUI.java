/*
 * Shows the list of music genres and opens a NewArrivals page for the tapped genre's tag name. The
 * first onCreateView sends REQUEST_DATA to the handler, which runs SectAsyncTask. The task's
 * result fills SectAdapter, which is built with the same handler. The handler treats ON_ITEM
 * messages as row taps, with arg1 as the row position.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanbelia.utils.PublicUtils;
import com.lanbelia.utils.ToastAlone;
import com.telredor.radio.BaseFragment;
import com.telredor.radio.R;
import com.telredor.radio.adapter.SectAdapter;
import com.telredor.radio.bean.SectListBean;
import com.telredor.radio.net.LanbeliaAsyncTask;
import com.telredor.radio.net.LanbeliaNetLib;

import org.json.JSONException;

public class SectUI extends BaseFragment {

	protected final String TAG = "SectUI";

	private ListView listview;
	private SectAdapter adapter;
	private LanbeliaNetLib lanbeliaNetLib;

	private View rootView;

	/**
	 * onCreateView sends REQUEST_DATA by its literal value 2, so the two must stay equal.
	 */
	private final int REQUEST_DATA = 2;
	private final int ON_ITEM = 3;

	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case REQUEST_DATA:
				// A new task starts each time this message arrives.
				SectAsyncTask sectAsyncTask = new SectAsyncTask(getActivity());
				sectAsyncTask.execute();
				break;
			case ON_ITEM:
				NewArrivals arrivals = new NewArrivals();
				arrivals.setFragmentInterface(mBaseFragmentIf);
				Bundle bundle = new Bundle();
				bundle.putString("from_page", "SectUI");
				// arg1 indexes the adapter's full data list, so it must be a valid position in the
				// data that setData last stored.
				bundle.putString("tag_name",
						adapter.getAllData().get(msg.arg1).tag_name);
				arrivals.setArguments(bundle);
				mBaseFragmentIf.startFragment(arrivals);
				break;
			}

		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Only the first inflation loads data. A reused view keeps its list and is detached from
		// its old parent before being returned.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.sect_ui_layout, container,
					false);
			findView();
			setListner();

			handler.sendEmptyMessage(2);
		} else {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		}
		return rootView;
	}

	private void findView() {
		listview = (ListView) rootView.findViewById(R.id.sect_list_view_id);
		// The net library instance is kept in a field so the background task can call it.
		lanbeliaNetLib = LanbeliaNetLib.getInstance(getActivity());
		adapter = new SectAdapter(getActivity(), handler);
		listview.setAdapter(adapter);
	}

	private void setListner() {

	}

	@Override
	public void hideSoftKeyBoard() {

	}

	@Override
	public void onPause() {
		super.onPause();
		ToastAlone.cancelToast();
	}

	@Override
	public void initTital(RelativeLayout title_layout,
			RelativeLayout title_left_layout, ImageView title_left_iv,
			TextView title_left_tv, Button title_right_btn, TextView titalTV) {
		title_left_iv.setVisibility(View.VISIBLE);
		title_left_tv.setVisibility(View.GONE);
		titalTV.setText("流派");
		title_right_btn.setVisibility(View.INVISIBLE);
	}

	private class SectAsyncTask extends
			LanbeliaAsyncTask<String, String, SectListBean> {

		public SectAsyncTask(Activity activity) {
			super(activity, null, true, true, true, "加载数据...");
		}

		@Override
		protected SectListBean doInBackground(String... params) {
			SectListBean sectListBean = null;
			try {
				// Any failure leaves the result null and sets errorStr. A JSON error reports the
				// timeout message string.
				sectListBean = lanbeliaNetLib.getGenres();
			} catch (JSONException e) {
				e.printStackTrace();
				errorStr = taskContext.getResources().getString(
						R.string.exception_timeout);
			} catch (Exception e) {
				e.printStackTrace();
				errorStr = taskContext.getResources().getString(
						R.string.exception_general);
			}
			return sectListBean;
		}

		@Override
		protected void onPostExecute(SectListBean result) {

			// A success with an empty or missing genre list leaves the adapter's previous data in
			// place.
			if (result != null && result.result != null
					&& result.result.getInfoSuccess()) {
				if (result.sectBean_list != null && result.sectBean_list.size() > 0) {
					adapter.setData(result.sectBean_list);
				}
			} else {
				// The network state is checked only when the result is not a login-out. With no
				// network, the no-network toast is shown instead of errorStr.
				if (result != null && result.result != null
						&& result.result.isLoginOut()) {
					taskContext.sendBroadcast(new Intent(
							"FORCE_USER_LOGINOUT_ACTION"));
				} else {
					boolean netIsConnected = PublicUtils
							.isNetworkAvailable(taskContext);
					if (!netIsConnected) {
						showToastMessage(
								taskContext
										.getResources()
										.getString(R.string.no_network_error),taskContext);
					} else {
						if (!TextUtils.isEmpty(errorStr)) {
							showToastMessage(errorStr, taskContext);
						}

					}
				}
			}
			super.onPostExecute(result);
		}
	}

}
