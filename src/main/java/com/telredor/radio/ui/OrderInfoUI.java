/*
 * Shows the user's order list or, when the server returns no orders, a looping image banner with
 * page-indicator dots. onCreateView inflates the layout once and starts GetOrderInfoAsyctask. Its
 * onPostExecute chooses initDataForOrder or initDataForPhoto depending on whether the returned
 * list is empty. The banner's background thread and the ViewPager callbacks share isStop,
 * isDragging and previousPosition. onDestroyView stops the thread, onPageScrollStateChanged pauses
 * it while a finger is down, and onPageSelected moves the lit dot. Tapping an order stores its id
 * in LavaApplication.order_id and opens the detail screen, and the buy button opens
 * ChooseIntelligentDeviceUI.
 */
package com.telredor.radio.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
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
import android.widget.Toast;

import com.telredor.radio.BaseFragment;
import com.telredor.radio.LavaApplication;
import com.telredor.radio.R;
import com.telredor.radio.adapter.ShowOrderListAdapter;
import com.telredor.radio.bean.CompleteOrderListBean;
import com.telredor.radio.bean.OrderInfo;
import com.telredor.radio.net.LanbeliaAsyncTask;
import com.telredor.radio.net.LanbeliaNetLib;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单界面
 * 
 */

public class OrderInfoUI extends BaseFragment implements View.OnClickListener, ViewPager.OnPageChangeListener {
	private View rootView;
	private RelativeLayout order_zero_rel;
	private LinearLayout order_info_rel;
	private TextView tv_now_buy;
	private ListView lv_order_list;
	private ShowOrderListAdapter showOrderListAdapter;
	/**
	 * Starts empty and is replaced by the server's list in onPostExecute before the adapter is
	 * built from it.
	 */
	private List<OrderInfo> orderList = new ArrayList<OrderInfo>();
	private LinearLayout llPointGroup;
	private ViewPager mViewPager;
	private List<ImageView> imageViewList;
	/**
	 * Index of the lit dot in llPointGroup, always 0 or 1 because the banner has two dots.
	 */
	private int previousPosition = 0;
	/**
	 * Checked by the auto-scroll thread on each loop; set true in onDestroyView and false in
	 * startAutoScroll.
	 */
	private boolean isStop = false;
	/**
	 * True while the user presses the pager, so each posted auto-scroll step does nothing until
	 * the finger lifts.
	 */
	private boolean isDragging = false;
	private Thread autoScrollThread;

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Makes the banner thread leave its loop at its next check, since the pager it moves is
		// going off screen.
		isStop = true;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// rootView is kept across view recreation, so inflation, listeners and the order fetch
		// happen only on the first call.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.order_info_layout, container, false);
			initView();

			setListener();

			initData();

		} else {
			// A view can have only one parent, so the kept view is detached from its old container
			// before it is returned again.
			if (rootView.getParent() != null) {
				((ViewGroup) rootView.getParent()).removeView(rootView);
			}
			// imageViewList is non-null only after the empty-order banner was built; this restarts
			// the thread that onDestroyView stopped.
			if (imageViewList != null) {
				startAutoScroll();
			}
		}
		return rootView;
	}

	private void setListener() {

		tv_now_buy.setOnClickListener(OrderInfoUI.this);
	}

	private void initView() {
		order_zero_rel = (RelativeLayout) rootView.findViewById(R.id.order_zero_rel);
		order_info_rel = (LinearLayout) rootView.findViewById(R.id.order_info_rel);
		lv_order_list = (ListView) rootView.findViewById(R.id.lv_order_list);
		mViewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
		llPointGroup = (LinearLayout) rootView.findViewById(R.id.ll_point_group);
		tv_now_buy = (TextView) rootView.findViewById(R.id.tv_now_buy);
		// 侧滑菜单不拦截轮播图的滑动
		MainActivity.mSlidingMenu.addIgnoredView(mViewPager);
	}

	private void initData() {
		// The result is applied in the task's onPostExecute, which picks either the list or the
		// banner.
		new GetOrderInfoAsyctask(getActivity()).execute();
	}

	/**
	 * 显示订单信息
	 */
	private void initDataForOrder() {
		// Built only after orderList has been replaced with the server's list, so the adapter and
		// the click handler index the same list.
		showOrderListAdapter = new ShowOrderListAdapter(getActivity(), orderList);
		lv_order_list.setAdapter(showOrderListAdapter);
        lv_order_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// If the detail screen is already current, a tap does not push another one; it
				// closes the bottom player drawer if open and shows the sliding menu's content.
				if (!(((MainActivity) mBaseFragmentIf).getCurrentFragement() instanceof OrderDetailInfoUI1)) {
					BaseFragment newFragment = new OrderDetailInfoUI1();
					newFragment.setFragmentInterface(mBaseFragmentIf);
					// The order id travels through the static LavaApplication.order_id rather than
					// fragment arguments, so it is set before startFragment.
					LavaApplication.order_id = orderList.get(position).order_id;
					((MainActivity) getActivity()).startFragment(newFragment);
				} else {
					if (((MainActivity) mBaseFragmentIf).getBottomPlayerDrawer().isOpened()) {
						((MainActivity) mBaseFragmentIf).getBottomPlayerDrawer().animateClose();
					}
					((MainActivity) mBaseFragmentIf).getSlidingMenu().showContent();
				}
				
			}
		});
	}

	/**
	 * 显示图片banker
	 */
	private void initDataForPhoto() {
		try {
			int[] imageResIDs = { R.drawable.iv_choose_ls, R.drawable.iv_choose_ld, R.drawable.iv_choose_ls, R.drawable.iv_choose_ld };
			imageViewList = new ArrayList<ImageView>();
			for (int i = 0; i < imageResIDs.length; i++) {
				ImageView iv = new ImageView(getActivity());
				iv.setBackgroundResource(imageResIDs[i]);
				imageViewList.add(iv);
				// 创建相应数量的点，并且添加到父容器中
				if (i % 2 == 0) {
					// One dot per pair of pages: i = 0 and i = 2 create two dots, matching the
					// position % 4 % 2 mapping in onPageSelected.
					View v = new View(getActivity());
					v.setBackgroundResource(R.drawable.point_bg);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(30, 30);
					if (i != 0) {
						params.leftMargin = 50;
					}
					v.setLayoutParams(params);
					// The enabled state marks the lit dot; every dot starts disabled and dot 0 is
					// enabled once the adapter is set.
					v.setEnabled(false);
					llPointGroup.addView(v);
				}
			}

			MyAdapter mAdapter = new MyAdapter();
			mViewPager.setAdapter(mAdapter);
			mViewPager.setOnPageChangeListener(this);
			previousPosition = 0;
			llPointGroup.getChildAt(0).setEnabled(true);

			startAutoScroll();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void startAutoScroll() {
		// Cleared first so the flag left by onDestroyView does not stop the thread at once; if the
		// old thread is still alive it is kept and resumes.
		isStop = false;
		if (autoScrollThread != null && autoScrollThread.isAlive()) {
			return;
		}
		// 自动轮播，每2秒翻到下一页
		autoScrollThread = new Thread(new Runnable() {

			@Override
			public void run() {
				while (true) {
					if (isStop) {
						break;
					}
					if (getActivity() != null) {
						// Page changes are posted to the UI thread because a ViewPager may only be
						// changed there; the worker thread only sleeps 2 seconds between posts.
						getActivity().runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if (isDragging) {
									return;
								}
								int currentItem = mViewPager.getCurrentItem();
								// Moves one page forward per tick, using the adapter's 100
								// positions to keep advancing over the four images.
								mViewPager.setCurrentItem(currentItem + 1);
							}
						});
						SystemClock.sleep(2000);
					}
				}
			}
		});
		autoScrollThread.start();
	}

	// ViewPager的Adapter
	class MyAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			// 100 positions cycle over the four images; for example, position 37 shows image 37 %
			// 4 = 1.
			return 100;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Positions with the same remainder reuse one ImageView instance, which is added
			// straight to the pager.
			ImageView iv = imageViewList.get(position % imageViewList.size());
			mViewPager.addView(iv);
			return iv;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			mViewPager.removeView(imageViewList.get(position % imageViewList.size()));
		}
	}

	@Override
	public void initTital(RelativeLayout title, RelativeLayout left, ImageView left_back, TextView left_lava, Button right, TextView titalTV) {
		left_lava.setVisibility(View.VISIBLE);
		left_back.setVisibility(View.INVISIBLE);
		titalTV.setText("我的订单");
		titalTV.setVisibility(View.VISIBLE);
		right.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_now_buy:
			BaseFragment newFragment = new ChooseIntelligentDeviceUI();
			newFragment.setFragmentInterface(mBaseFragmentIf);
			mBaseFragmentIf.startFragment(newFragment);
			break;
		default:
			break;
		}
	}

	@Override
	public void hideSoftKeyBoard() {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// 1.获取正确的位置
		int newPosition = position % imageViewList.size() % 2;

		// 2.取消上一个点的点亮效果
		llPointGroup.getChildAt(previousPosition).setEnabled(false);

		// 3.点亮当前点
		llPointGroup.getChildAt(newPosition).setEnabled(true);

		// 4.记录上一个位置
		previousPosition = newPosition % 2;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		/*
		 * state 3种状态 0 默认 滑动到头 1 手指在按压, 2 手指抬起
		 */
		if (state == 1) {
			// State 1 is SCROLL_STATE_DRAGGING; idle (0) and settling (2) clear the flag so
			// auto-scroll resumes.
			isDragging = true;
		} else {
			isDragging = false;
		}
	}

	private class GetOrderInfoAsyctask extends LanbeliaAsyncTask<String, Long, CompleteOrderListBean> {

		public GetOrderInfoAsyctask(Activity activity) {
			super(activity, null, true, true, false, "请稍后...");
		}

		@Override
		protected CompleteOrderListBean doInBackground(String... params) {
			CompleteOrderListBean completeOrderListBean = null;

			try {
				// Any exception leaves the result null and puts the general error text in errorStr
				// for the toast in onPostExecute.
				completeOrderListBean = LanbeliaNetLib.getInstance(getActivity()).getAllOrderInfo();
			} catch (Exception e) {
				errorStr = taskContext.getResources().getString(R.string.exception_general);
			}

			return completeOrderListBean;
		}

		@Override
		protected void onPostExecute(CompleteOrderListBean result) {
			super.onPostExecute(result);
			if (result != null) {
				// A non-null result that reports failure changes nothing on screen; only a null
				// result shows the error toast.
				if (result.result.getInfoSuccess()) {
					if (result.orderList.size() > 0) {
						// 显示订单相关信息
						order_zero_rel.setVisibility(View.GONE);
						order_info_rel.setVisibility(View.VISIBLE);
						orderList = result.orderList;
						initDataForOrder();
					} else {
						// 显示轮播图片
						order_zero_rel.setVisibility(View.VISIBLE);
						order_info_rel.setVisibility(View.GONE);
						initDataForPhoto();
					}
				}
			} else {
				try {
					Toast.makeText(getActivity(), errorStr, Toast.LENGTH_SHORT).show();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
