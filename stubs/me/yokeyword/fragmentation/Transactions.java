// Part of the stand-in for Fragmentation 1.x (not served): the fragment stack on the support FragmentManager,
// shared by SupportActivity and SupportFragment. A started fragment is added over the current one in the same
// container (which is hidden) as one back-stack entry named after its class; a pop reverses the top entry and
// hands the result of each removed fragment started for a result to the fragment that started it.
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.anim.FragmentAnimator;
import me.yokeyword.fragmentation.helper.ExceptionHandler;
import me.yokeyword.fragmentation.helper.internal.ResultRecord;

final class Transactions {

    static final String KEY_RESULT_RECORD = "fragment_arg_result_record";
    private static final String KEY_RESULT_TARGET = "fragmentation_result_target";

    private Transactions() {
    }

    static void loadRoot(FragmentManager fm, int containerId, SupportFragment to, boolean addToBackStack,
            boolean allowAnim) {
        FragmentTransaction ft = fm.beginTransaction();
        if (allowAnim) {
            setAnimations(ft, to);
        }
        String tag = to.getClass().getName();
        ft.add(containerId, to, tag);
        if (addToBackStack) {
            ft.addToBackStack(tag);
        }
        commit(fm, ft);
    }

    static void loadMultipleRoot(FragmentManager fm, int containerId, int showPosition, SupportFragment... fragments) {
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            SupportFragment f = fragments[i];
            if (f == null) {
                continue;
            }
            ft.add(containerId, f, f.getClass().getName());
            if (i != showPosition) {
                ft.hide(f);
            }
        }
        commit(fm, ft);
    }

    /** Shows one fragment of a container and hides the other (or, with hide null, all the others). */
    static void showHide(FragmentManager fm, SupportFragment show, SupportFragment hide) {
        if (show == hide) {
            return;
        }
        FragmentTransaction ft = fm.beginTransaction().show(show);
        if (hide == null) {
            for (Fragment f : fm.getFragments()) {
                if (f != show && f instanceof SupportFragment) {
                    ft.hide(f);
                }
            }
        } else {
            ft.hide(hide);
        }
        commit(fm, ft);
    }

    /**
     * Adds {@code to} over {@code from} in from's container. requestCode >= 0 makes it a start for result;
     * popFrom removes from first (startWithPop).
     */
    static void start(SupportFragment from, SupportFragment to, int launchMode, int requestCode, boolean popFrom) {
        FragmentManager fm = from.getFragmentManager();
        if (fm == null || to == null) {
            return;
        }
        Class<?> toClass = to.getClass();
        if (launchMode == SupportFragment.SINGLETOP) {
            SupportFragment top = getTopFragment(fm);
            if (top != null && top.getClass() == toClass) {
                return;
            }
        } else if (launchMode == SupportFragment.SINGLETASK && findByClass(fm, toClass) != null) {
            popTo(fm, toClass, false, null);
            return;
        }
        int containerId = from.getId();
        SupportFragment hide = from;
        if (popFrom) {
            if (getTopFragment(fm) == from && fm.getBackStackEntryCount() > 0) {
                if (!popImmediate(fm, -1, 0)) {
                    return;
                }
                hide = getTopFragment(fm);
            } else {
                hide = null;
            }
        }
        if (requestCode >= 0) {
            ResultRecord record = new ResultRecord();
            record.requestCode = requestCode;
            record.target = new Bundle();
            try {
                fm.putFragment(record.target, KEY_RESULT_TARGET, from);
            } catch (IllegalStateException e) {
                handle(e);
                return;
            }
            Bundle args = to.getArguments();
            if (args == null) {
                args = new Bundle();
                to.setArguments(args);
            }
            args.putParcelable(KEY_RESULT_RECORD, record);
        }
        String tag = toClass.getName();
        FragmentTransaction ft = fm.beginTransaction();
        setAnimations(ft, to);
        ft.add(containerId, to, tag);
        if (popFrom && hide == null) {
            ft.remove(from);
        } else if (hide != null) {
            ft.hide(hide);
        }
        ft.addToBackStack(tag);
        commit(fm, ft);
    }

    /** Pops the top entry of the stack. */
    static void pop(FragmentManager fm) {
        if (fm == null || fm.getBackStackEntryCount() == 0) {
            return;
        }
        List<Fragment> before = new ArrayList<>(fm.getFragments());
        if (popImmediate(fm, -1, 0)) {
            deliverResults(fm, before);
        }
    }

    /** Pops every entry above the newest fragment of that class (and its own entry too with includeTarget). */
    static void popTo(FragmentManager fm, Class<?> target, boolean includeTarget, Runnable afterPop) {
        if (fm == null) {
            return;
        }
        int count = fm.getBackStackEntryCount();
        int id = -1;
        int flags = includeTarget ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0;
        for (int i = count - 1; i >= 0; i--) {
            if (target.getName().equals(fm.getBackStackEntryAt(i).getName())) {
                id = fm.getBackStackEntryAt(i).getId();
                break;
            }
        }
        if (id < 0) {
            // a target loaded without a back-stack entry lies under the whole stack
            if (includeTarget || count == 0 || findByClass(fm, target) == null) {
                return;
            }
            id = fm.getBackStackEntryAt(0).getId();
            flags = FragmentManager.POP_BACK_STACK_INCLUSIVE;
        }
        List<Fragment> before = new ArrayList<>(fm.getFragments());
        if (popImmediate(fm, id, flags)) {
            if (afterPop != null) {
                afterPop.run();
            }
            deliverResults(fm, before);
        }
    }

    /** The newest SupportFragment of the manager (the top of its stack), or null. */
    static SupportFragment getTopFragment(FragmentManager fm) {
        if (fm == null) {
            return null;
        }
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i) instanceof SupportFragment) {
                return (SupportFragment) fragments.get(i);
            }
        }
        return null;
    }

    /** The newest shown and resumed SupportFragment of the manager, or null. */
    static SupportFragment getActiveFragment(FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f instanceof SupportFragment && f.isResumed() && !f.isHidden() && f.getUserVisibleHint()) {
                return (SupportFragment) f;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static <T extends SupportFragment> T findFragment(FragmentManager fm, Class<T> cls) {
        return (T) findByClass(fm, cls);
    }

    /** The fragment of exactly that class, found by its tag (the class name) or else the newest one. */
    private static Fragment findByClass(FragmentManager fm, Class<?> cls) {
        if (fm == null) {
            return null;
        }
        Fragment f = fm.findFragmentByTag(cls.getName());
        if (f != null && f.getClass() == cls) {
            return f;
        }
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i) != null && fragments.get(i).getClass() == cls) {
                return fragments.get(i);
            }
        }
        return null;
    }

    /** The back press goes to the deepest shown fragment first, then to its parents; true when one took it. */
    static boolean dispatchBackPressed(SupportFragment fragment) {
        if (fragment == null) {
            return false;
        }
        if (fragment.isAdded() && dispatchBackPressed(getActiveFragment(fragment.getChildFragmentManager()))) {
            return true;
        }
        return fragment.onBackPressedSupport();
    }

    private static void setAnimations(FragmentTransaction ft, SupportFragment to) {
        FragmentAnimator animator = to.onCreateFragmentAnimator();
        if (animator != null && (animator.getEnter() != 0 || animator.getExit() != 0
                || animator.getPopEnter() != 0 || animator.getPopExit() != 0)) {
            ft.setCustomAnimations(animator.getEnter(), animator.getExit(), animator.getPopEnter(),
                    animator.getPopExit());
        }
    }

    private static void commit(FragmentManager fm, FragmentTransaction ft) {
        try {
            ft.commitAllowingStateLoss();
        } catch (RuntimeException e) {
            handle(e);
            return;
        }
        try {
            fm.executePendingTransactions();
        } catch (IllegalStateException e) {
            // the manager is running transactions already: this one runs right after them
        }
    }

    /** popBackStackImmediate (the top entry for id < 0); after a saved state the exception goes to the handler. */
    private static boolean popImmediate(FragmentManager fm, int id, int flags) {
        try {
            return id < 0 ? fm.popBackStackImmediate() : fm.popBackStackImmediate(id, flags);
        } catch (IllegalStateException e) {
            if (fm.isStateSaved()) {
                handle(e);
            } else if (id < 0) {
                fm.popBackStack(); // busy: pop once it is done
            } else {
                fm.popBackStack(id, flags);
            }
            return false;
        }
    }

    private static void deliverResults(FragmentManager fm, List<Fragment> before) {
        List<Fragment> after = fm.getFragments();
        for (int i = before.size() - 1; i >= 0; i--) {
            Fragment f = before.get(i);
            if (!(f instanceof SupportFragment) || after.contains(f) || f.getArguments() == null) {
                continue;
            }
            ResultRecord record = f.getArguments().getParcelable(KEY_RESULT_RECORD);
            if (record == null || record.target == null) {
                continue;
            }
            Fragment target;
            try {
                target = fm.getFragment(record.target, KEY_RESULT_TARGET);
            } catch (IllegalStateException e) {
                continue; // the fragment that asked is gone
            }
            if (target instanceof SupportFragment && target.isAdded()) {
                ((SupportFragment) target).onFragmentResult(record.requestCode, record.resultCode,
                        record.resultBundle);
            }
        }
    }

    static void handle(RuntimeException e) {
        ExceptionHandler handler = Fragmentation.getDefault().getHandler();
        if (handler == null) {
            throw e;
        }
        handler.onException(e);
    }
}
