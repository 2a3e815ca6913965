/*
 * Abstract base for the app's screen fragments, which ties each subclass to a shared title bar
 * owned by the hosting MainActivity. On every resume it copies that activity's title-bar views
 * into its own fields and passes them to the subclass's initTital before analytics page tracking
 * starts. Page tracking uses pageName, which is taken from the subclass's runtime class name, so
 * start and end events in onResume and onPause carry the same label. Toast helpers pass straight
 * through to ToastAlone. Subclasses must also supply hideSoftKeyBoard.
 */
package com.telredor.radio;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanbelia.utils.SharedPreferencesUtil;
import com.lanbelia.utils.ToastAlone;
import com.telredor.radio.interfacer.BaseFragmentIf;
import com.telredor.radio.ui.MainActivity;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseFragment extends Fragment{
	/**
	 * Null until setFragmentInterface is called; getFragmentInterface returns whatever was last
	 * set, including null.
	 */
	protected BaseFragmentIf mBaseFragmentIf;
	//Title头布局
	protected RelativeLayout leftButton;
	protected Button rightButton;
	public RelativeLayout headRL;
	protected TextView titalTV;
	protected ImageView left_back; 
	protected TextView tv_left;
	protected TextView left_lava;
	/**
	 * The constructor always overwrites this default with the runtime class's simple name, so each
	 * subclass reports under its own name.
	 */
	protected String pageName = "LavaRado";
	public RelativeLayout rel_unline_head;//离线试听头布局
	public  TextView tv_unline_finish;//离线试听完成
	public  TextView tv_unline_loading;//离线试听正在下载
	public LinearLayout left_device_layout;//左边头布局
	public TextView tv_device_des;//头布局中间文本
	
	/**
	 * share_preferences
	 */
	protected SharedPreferencesUtil sptPreferencesUtil = SharedPreferencesUtil.getInstance(getActivity());
	public BaseFragment() {
		super();
		// toString() gives "class com.telredor.radio.ui.HomeFragment", so pageName becomes
		// "HomeFragment".
		String className = this.getClass().toString();
		pageName = className.substring(className.lastIndexOf(".") + 1);
	}

	public void setFragmentInterface(BaseFragmentIf bf){
		this.mBaseFragmentIf=bf;
	}

	/**
	 * 提供统一的标题框架
	 * 
	 * @param headRL
	 *            标题父布局
	 * @param leftButton
	 *            标题左侧按键
	 * @param left_clip
	 *            主界面左侧按键背景色
	 * @param rightBtn
	 *            标题右侧按键
	 * @param titleText
	 *            标题文字
	 */
	public abstract void initTital(RelativeLayout headRL,
			RelativeLayout leftButton, ImageView left_clip, TextView tv_left,
			Button rightBtn, TextView titleText);

	@Override
	public void onResume() {
		// 初始化标题头部
		leftButton = ((MainActivity) this.getActivity()).leftButton;
		// These views are read again on every resume rather than cached once, so the fragment must
		// be hosted by MainActivity or the casts throw ClassCastException.
		rightButton = ((MainActivity) this.getActivity()).rightButton;
		titalTV = ((MainActivity) this.getActivity()).titalTV;
		left_back = ((MainActivity) this.getActivity()).left_back;
		left_lava = ((MainActivity) this.getActivity()).left_lava;
		headRL = ((MainActivity) this.getActivity()).headRL;
		rel_unline_head = ((MainActivity) this.getActivity()).rel_unline_head;
		left_device_layout = ((MainActivity) this.getActivity()).left_device_layout;
		tv_unline_finish = ((MainActivity) this.getActivity()).tv_unline_finish;
		tv_unline_loading = ((MainActivity) this.getActivity()).tv_unline_loading;
		// Called before super.onResume() so the subclass lays out the shared title bar with every
		// field above already filled; left_back goes in as left_clip and left_lava as tv_left.
		initTital(headRL, leftButton, left_back,left_lava, rightButton, titalTV);
		super.onResume();
		// Paired with onPageEnd in onPause under the same pageName, so each resumed span of a
		// subclass is tracked as one page.
		MobclickAgent.onPageStart(pageName);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(pageName);
	}
	
	public BaseFragmentIf getFragmentInterface(){
		return mBaseFragmentIf;
	}
	
	/**
	 * 隐藏软键盘
	 */
	public abstract void hideSoftKeyBoard();
	
	/**
	 * @param message
	 *            要在Toast上显示的内容
	 * @param context
	 */
	public void showToastMessage(final String message, Context context) {
		// Same as the three-argument overload with the duration fixed at Toast.LENGTH_SHORT.
		ToastAlone.showToast(context,message,Toast.LENGTH_SHORT);
	}

	/**
	 * @param message
	 *            要在Toast上显示的内容
	 * @param context
	 * @param duration
	 *            在屏幕上显示的时间：可以取值为Toast.LENGTH_LONG或Toast.LENGTH_SHORT。
	 */
	public void showToastMessage(final String message, Context context,
			int duration) {
		ToastAlone.showToast(context,message,duration);
	}

	/**
	 * @param message
	 *            要在Toast上显示的内容
	 * @param context
	 * @param duration
	 *            在屏幕上显示的时间：可以取值为Toast.LENGTH_LONG或Toast.LENGTH_SHORT。
	 * @param icon
	 *            图标id
	 */
	public void showToastMessage(final String message, Context context,
			int duration, int icon) {
		ToastAlone.showToast(context,message, duration, icon);
	}
}
