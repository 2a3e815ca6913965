/*
 * Base fragment declaring view setup, event binding and data loading hooks, which the shown
 * subclasses call in that order in onCreateView.
 */
package com.belberex.hp.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public abstract class BaseFragment extends Fragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	public abstract void initView();

	public abstract void bindEvent();

	public abstract void initData();
}
