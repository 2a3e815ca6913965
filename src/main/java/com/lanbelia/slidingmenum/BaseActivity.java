package com.lanbelia.slidingmenum;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.slidingmenu.lib.app.SlidingFragmentActivity;

/**
 * Sliding-menu host of the older main screen: the menu lies behind the content, and the soft keyboard
 * is hidden whenever the menu opens or closes.
 */
public class BaseActivity extends SlidingFragmentActivity {

	@Override
	public void toggle() {
		hideSoftKeyBoard();
		super.toggle();
	}

	@Override
	public void showMenu() {
		hideSoftKeyBoard();
		super.showMenu();
	}

	@Override
	public void showContent() {
		hideSoftKeyBoard();
		super.showContent();
	}

	/** 隐藏软键盘 */
	protected void hideSoftKeyBoard() {
		View focus = getCurrentFocus();
		if (focus != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}
	}
}
