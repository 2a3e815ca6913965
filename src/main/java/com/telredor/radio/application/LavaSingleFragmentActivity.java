/*
 * Activity that, after the base setup, sets its content to the single-fragment layout and keeps
 * one fragment reference. recreateFragment replaces that fragment with a fresh instance of the
 * class from getFragment, carrying over its saved state and the bundle from getArguments.
 * mFragment is never assigned here, so recreateFragment does nothing until a subclass sets it.
 */
package com.telredor.radio.application;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.telredor.radio.R;
import com.telredor.radio.databinding.ActivitySingleFragmentBinding;

public abstract class LavaSingleFragmentActivity extends LavaBaseActivity {

  public ActivitySingleFragmentBinding mBinding;
  protected Fragment mFragment;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Set after super.onCreate, so the base hook chain, including bindLayout, runs before this
    // layout exists. The layout is also set on the early-finish path.
    mBinding = DataBindingUtil.setContentView(this, R.layout.activity_single_fragment);
  }

  public abstract Class<? extends Fragment> getFragment();

  protected Fragment getSingleFragment() {
    return mFragment;
  }

  protected void recreateFragment() {
    if (mFragment != null) {
      FragmentManager fm = getSupportFragmentManager();
      FragmentTransaction ft = fm.beginTransaction();
      // State is captured before the removal in the same transaction, so the new instance starts
      // from it.
      Fragment.SavedState savedState = fm.saveFragmentInstanceState(mFragment);
      ft.remove(mFragment);

      String fragmentTag = getFragment().getName();
      mFragment = Fragment.instantiate(LavaSingleFragmentActivity.this, fragmentTag);
      mFragment.setArguments(getArguments());
      mFragment.setInitialSavedState(savedState);
      // commitAllowingStateLoss lets this commit run even after the state has been saved.
      ft.add(R.id.single_fragment_container, mFragment, fragmentTag).commitAllowingStateLoss();
    }
  }

  protected Bundle getArguments() {
    return null;
  }

}
