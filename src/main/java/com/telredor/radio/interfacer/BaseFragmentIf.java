/*
 * Callback contract for hosts that push, remove and go back from fragments.
 */
package com.telredor.radio.interfacer;

import com.telredor.radio.BaseFragment;

public interface BaseFragmentIf {
	public void startFragment(BaseFragment fragment);
	public void finishFragment(BaseFragment fragment);
	public void back();
}
