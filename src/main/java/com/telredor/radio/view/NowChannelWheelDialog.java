/*
 * Shows a centered picker dialog with two wheels, a week wheel and a day wheel. setData gives each
 * wheel an adapter over its string list, and setFirstSelection stores start indexes that show()
 * applies once the window is up. Change listeners keep each adapter's click position and the
 * wheel's up and down arrow images in step with the current item. The confirm button passes the
 * 1-based positions to the registered callback as strings and closes the dialog. Cancel or a touch
 * outside the dialog only dismisses it.
 */
package com.telredor.radio.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.lanbelia.utils.PublicUtils;
import com.telredor.radio.R;
import com.telredor.radio.adapter.NowChannelWheelAdapter;

import java.util.List;

public class NowChannelWheelDialog extends Dialog {
	private String TAG = NowChannelWheelDialog.class.getSimpleName();

	private Context context;

	/**
	 * The public field and the setter hold the same callback; while it is null, the confirm button
	 * neither reports a choice nor closes the dialog.
	 */
	public ChannelWeelCallBack channelWeelCallBack;

	private NowChannelWheelView week_wheelView, day_wheelView;

	private ImageView day_top_arrow, day_down_arrow, week_down_arrow, week_top_arrow;

	private List<String> listOne, listTwo;

	/**
	 * Zero-based start indexes for the week and day wheels, applied again on every show().
	 */
	private int first_selection1 = 0, first_selection2 = 0;

	public NowChannelWheelDialog(Context context) {
		super(context, R.style.dialog_normal);
		// initView must run before setListener, because the listeners attach to views that exist
		// only after the layout is set.
		this.context = context;
		initView();
		setListener();
	}

	private void initView() {
		setContentView(R.layout.layout_now_channel_dialog);
		week_top_arrow = (ImageView) findViewById(R.id.layout_now_channle_dialog_week_top_arrow);
		week_down_arrow = (ImageView) findViewById(R.id.layout_now_channle_dialog_week_down_arrow);
		day_top_arrow = (ImageView) findViewById(R.id.layout_now_channle_dialog_day_top_arrow);
		day_down_arrow = (ImageView) findViewById(R.id.layout_now_channle_dialog_day_down_arrow);
		week_wheelView = (NowChannelWheelView) findViewById(R.id.layout_now_channle_dialog_week_wheelview);
		day_wheelView = (NowChannelWheelView) findViewById(R.id.layout_now_channle_dialog_day_wheelview);
		setProperty();
		setCanceledOnTouchOutside(true);
	}

	/**
	 * Only stores the indexes; they take effect at the next show(), so call this before showing.
	 */
	public void setFirstSelection(int week_selection, int day_selection) {
		first_selection1 = week_selection;
		first_selection2 = day_selection;
	}

	/**
	 * A null list leaves that wheel's earlier adapter in place; a null listTwo also makes
	 * getCurrentSelectItem report -1 for the day column.
	 */
	public void setData(List<String> listOne, List<String> listTwo) {
		this.listOne = listOne;
		this.listTwo = listTwo;
		if (listOne != null)
			week_wheelView.setViewAdapter(new NowChannelWheelAdapter(context, listOne));
		if (listTwo != null)
			day_wheelView.setViewAdapter(new NowChannelWheelAdapter(context, listTwo));
	}

	@Override
	public void show() {
		super.show();
		// Runs after super.show(), so each showing starts at the stored indexes rather than where
		// the wheels were last scrolled.
		setwheelView1(first_selection1);
		setwheelView2(first_selection2);
	}

	public void setwheelView1(int selecttion) {
		week_wheelView.setCurrentItem(selecttion);
	}

	public void setwheelView2(int selecttion2) {
		day_wheelView.setCurrentItem(selecttion2);
	}

	private void setListener() {
		week_wheelView.addChangingListener(new NowChannelWheelView.OnWheelChangedListener() {
			@Override
			public void onChanged(NowChannelWheelView wheel, int oldValue, int newValue) {
				// Index 0 or 1 shows the top arrow normal and the down arrow tapped. With more
				// than two items, the last index swaps them, and any middle index shows both
				// tapped. For 5 items: index 1 gives top normal, index 4 gives down normal, and
				// index 2 gives both tapped. For 3 items, index 2 is the last, so down turns
				// normal.
				if (week_wheelView.getViewAdapter() instanceof NowChannelWheelAdapter) {
					NowChannelWheelAdapter now = (NowChannelWheelAdapter) week_wheelView.getViewAdapter();
					((NowChannelWheelAdapter) week_wheelView.getViewAdapter()).setClickPosition(week_wheelView.getCurrentItem());
					if (week_wheelView.getCurrentItem() == 1 || week_wheelView.getCurrentItem() == 0) {
						week_top_arrow.setImageResource(R.drawable.now_channel_top_arrow_normal);
						week_down_arrow.setImageResource(R.drawable.now_channle_down_arrow_tap);
					} else {
						if (now.getItemsCount() > 2 && week_wheelView.getCurrentItem() == now.getItemsCount() - 1) {
							week_top_arrow.setImageResource(R.drawable.now_channel_top_arrow_tap);
							week_down_arrow.setImageResource(R.drawable.now_channel_down_arrow_normal);
						} else {
							week_top_arrow.setImageResource(R.drawable.now_channel_top_arrow_tap);
							week_down_arrow.setImageResource(R.drawable.now_channle_down_arrow_tap);
						}
					}
				}

			}
		});

		day_wheelView.addChangingListener(new NowChannelWheelView.OnWheelChangedListener() {
			@Override
			public void onChanged(NowChannelWheelView wheel, int oldValue, int newValue) {
				// Same arrow rule as the week wheel, applied to the day wheel's arrows.
				if (day_wheelView.getViewAdapter() instanceof NowChannelWheelAdapter) {
					NowChannelWheelAdapter now = (NowChannelWheelAdapter) day_wheelView.getViewAdapter();
					((NowChannelWheelAdapter) day_wheelView.getViewAdapter()).setClickPosition(day_wheelView.getCurrentItem());
					if (day_wheelView.getCurrentItem() == 1 || day_wheelView.getCurrentItem() == 0) {
						day_top_arrow.setImageResource(R.drawable.now_channel_top_arrow_normal);
						day_down_arrow.setImageResource(R.drawable.now_channle_down_arrow_tap);
					} else {
						if (now.getItemsCount() > 2 && day_wheelView.getCurrentItem() == now.getItemsCount() - 1) {
							day_top_arrow.setImageResource(R.drawable.now_channel_top_arrow_tap);
							day_down_arrow.setImageResource(R.drawable.now_channel_down_arrow_normal);
						} else {
							day_top_arrow.setImageResource(R.drawable.now_channel_top_arrow_tap);
							day_down_arrow.setImageResource(R.drawable.now_channle_down_arrow_tap);
						}
					}
				}
			}

		});

		findViewById(R.id.layout_now_channel_dialog_cancle_button).setOnClickListener(new View.OnClickListener() {// 取消
					@Override
					public void onClick(View v) {
						dismiss();
					}
				});

		findViewById(R.id.layout_now_channel_dialog_certain_button).setOnClickListener(new View.OnClickListener() {// 确定
					@Override
					public void onClick(View v) {
						if (channelWeelCallBack != null) {
							// Week index 0 and day index 3 reach the callback as "1" and "4"; with
							// no day list, the second value is "-1".
							channelWeelCallBack.wheelChoise(getCurrentSelectItem()[0] + "", getCurrentSelectItem()[1] + "");
							dismiss();
						}
					}
				});
	}

	public void setChannelWeelCallBack(ChannelWeelCallBack channelWeelCallBack) {
		this.channelWeelCallBack = channelWeelCallBack;
	}

	public interface ChannelWeelCallBack {
		void wheelChoise(String time1, String time2);
	}

	/**
	 * listOne must be set before this is called; the second entry stays null when there is no day
	 * list.
	 */
	public String[] getCurrentItemObj() {
		String[] obj = new String[2];
		obj[0] = listOne.get(week_wheelView.getCurrentItem());
		if (listTwo != null)
			obj[1] = listTwo.get(day_wheelView.getCurrentItem());
		return obj;
	}

	public int[] getCurrentSelectItem() {
		int[] array = new int[2];
		// Converts zero-based wheel indexes to 1-based positions, with -1 marking a missing day
		// list.
		array[0] = week_wheelView.getCurrentItem() + 1;
		if (listTwo == null) {
			array[1] = -1;
		} else
			array[1] = day_wheelView.getCurrentItem() + 1;
		return array;
	}

	@SuppressWarnings("deprecation")
	private void setProperty() {
		Window window = getWindow();
		WindowManager.LayoutParams p = window.getAttributes();
		Display d = getWindow().getWindowManager().getDefaultDisplay();
		// Height is fixed at 235 dp. Width is the display width less 40 dp: if dip2px turns 40
		// into 120, a 1080 px display gives 960 px.
		p.height = PublicUtils.dip2px(context, 235);
		p.width = d.getWidth() - PublicUtils.dip2px(context, 40);
		p.gravity = Gravity.CENTER;
		window.setAttributes(p);
	}
}
