// Stand-in for me.yokeyword.fragmentation.SupportFragment (Fragmentation 1.x, not served): a support Fragment
// that keeps a stack of fragments in its container (start, startForResult, startWithPop, pop, popTo), loads root
// and tab fragments into its own child container (loadRootFragment, loadMultipleRootFragment, showHideFragment),
// and tells when it becomes the fragment the user sees: onSupportVisible() when it is resumed, shown (not hidden
// or covered by a started fragment), visible in a pager and its parent is visible, and onLazyInitView() once
// before the first onSupportVisible() of each view.
package me.yokeyword.fragmentation;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import me.yokeyword.fragmentation.anim.DefaultVerticalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportFragment extends Fragment {

    /** Launch modes of start(fragment, mode). */
    public static final int STANDARD = 0;
    public static final int SINGLETOP = 1;
    public static final int SINGLETASK = 2;

    /** Public here: the app's Kotlin helpers of a fragment read it from outside the fragment class. */
    public FragmentActivity _mActivity;

    private boolean mResumed;
    private boolean mSupportVisible;
    private boolean mLazyInitDone;
    private Bundle mSavedState;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FragmentActivity) {
            _mActivity = (FragmentActivity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSavedState = savedInstanceState;
    }

    @Override
    public void onResume() {
        super.onResume();
        mResumed = true;
        updateSupportVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        mResumed = false;
        updateSupportVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateSupportVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateSupportVisible();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mLazyInitDone = false;
    }

    private void updateSupportVisible() {
        boolean visible = mResumed && !isHidden() && getUserVisibleHint() && isParentVisible();
        if (visible == mSupportVisible) {
            return;
        }
        mSupportVisible = visible;
        if (visible) {
            if (!mLazyInitDone) {
                mLazyInitDone = true;
                onLazyInitView(mSavedState);
            }
            onSupportVisible();
        }
        if (isAdded()) {
            for (Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof SupportFragment) {
                    ((SupportFragment) child).updateSupportVisible();
                }
            }
        }
    }

    private boolean isParentVisible() {
        Fragment parent = getParentFragment();
        if (parent == null) {
            return true;
        }
        if (parent instanceof SupportFragment) {
            return ((SupportFragment) parent).isSupportVisible();
        }
        return parent.isResumed() && !parent.isHidden() && parent.getUserVisibleHint();
    }

    public boolean isSupportVisible() {
        return mSupportVisible;
    }

    /** Called once before the first onSupportVisible() of the fragment's view. */
    public void onLazyInitView(Bundle savedInstanceState) {
    }

    public void onSupportVisible() {
    }

    /** The animations of this fragment when it is started and popped. */
    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultVerticalAnimator();
    }

    /** A back press reaches the shown fragments first, the deepest first; return true to take it. */
    public boolean onBackPressedSupport() {
        return false;
    }

    // ---- the stack this fragment is in ----

    public void start(SupportFragment toFragment) {
        start(toFragment, STANDARD);
    }

    public void start(SupportFragment toFragment, int launchMode) {
        Transactions.start(this, toFragment, launchMode, -1, false);
    }

    /** Starts toFragment; when it is popped, this fragment gets onFragmentResult(requestCode, ...). */
    public void startForResult(SupportFragment toFragment, int requestCode) {
        Transactions.start(this, toFragment, STANDARD, requestCode, false);
    }

    /** Pops this fragment and starts toFragment in its place. */
    public void startWithPop(SupportFragment toFragment) {
        Transactions.start(this, toFragment, STANDARD, -1, true);
    }

    public void pop() {
        Transactions.pop(getFragmentManager());
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        popTo(targetFragmentClass, includeTargetFragment, null);
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable) {
        Transactions.popTo(getFragmentManager(), targetFragmentClass, includeTargetFragment,
                afterPopTransactionRunnable);
    }

    /** Sets the result that the fragment which started this one for a result gets when this one is popped. */
    public void setFragmentResult(int resultCode, Bundle bundle) {
        Bundle args = getArguments();
        if (args == null || !args.containsKey(Transactions.KEY_RESULT_RECORD)) {
            return;
        }
        me.yokeyword.fragmentation.helper.internal.ResultRecord record = args.getParcelable(Transactions.KEY_RESULT_RECORD);
        if (record != null) {
            record.resultCode = resultCode;
            record.resultBundle = bundle;
            args.putParcelable(Transactions.KEY_RESULT_RECORD, record);
        }
    }

    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    public SupportFragment getTopFragment() {
        return Transactions.getTopFragment(getFragmentManager());
    }

    public <T extends SupportFragment> T findFragment(Class<T> fragmentClass) {
        return Transactions.findFragment(getFragmentManager(), fragmentClass);
    }

    // ---- the child container ----

    public void loadRootFragment(int containerId, SupportFragment toFragment) {
        loadRootFragment(containerId, toFragment, true, false);
    }

    public void loadRootFragment(int containerId, SupportFragment toFragment, boolean addToBackStack, boolean allowAnim) {
        Transactions.loadRoot(getChildFragmentManager(), containerId, toFragment, addToBackStack, allowAnim);
    }

    /** Adds the fragments as tabs of the container; only the one at showPosition is shown. */
    public void loadMultipleRootFragment(int containerId, int showPosition, SupportFragment... toFragments) {
        Transactions.loadMultipleRoot(getChildFragmentManager(), containerId, showPosition, toFragments);
    }

    public void showHideFragment(SupportFragment showFragment, SupportFragment hideFragment) {
        Transactions.showHide(getChildFragmentManager(), showFragment, hideFragment);
    }

    public <T extends SupportFragment> T findChildFragment(Class<T> fragmentClass) {
        return Transactions.findFragment(getChildFragmentManager(), fragmentClass);
    }
}
