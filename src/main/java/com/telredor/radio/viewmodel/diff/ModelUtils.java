/*
 * Static helpers for list merging and diffing. mergeList removes from a local copy the items whose
 * key appears in the remote list, then appends the remote items. The rx variants run the merge or
 * DiffUtil.calculateDiff on the computation scheduler and deliver the result on the Android main
 * thread. The caller applies a DiffResult to an adapter.
 */
package com.telredor.radio.viewmodel.diff;

import android.support.v7.util.DiffUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * list操作工具
 *
 */
public class ModelUtils {
    /**
     * 合并新旧2个列表
     *
     * @param localList
     * @param remoteList
     * @param <T>
     * @return
     */
    public static <T extends Diffable> List<T> mergeList(List<T> localList, List<T> remoteList) {
        // When localList is null the result is empty, whatever remoteList holds. Otherwise
        // remoteList must be non-null. Example: local [1,2,3] and remote [2,4] give [1,3,2,4].
        List<T> totalList = new ArrayList();
        if (localList != null) {
            totalList.addAll(localList);
            deleteRepeatObject(totalList, remoteList);
            totalList.addAll(remoteList);
        }
        return totalList;
    }

    public static <T extends Diffable> Observable<List<T>> rxMergeList(final List<T> localList, final List<T> remoteList) {
        return Observable.create(new Observable.OnSubscribe<List<T>>() {
            @Override
            public void call(Subscriber<? super List<T>> subscriber) {
                // onStart is invoked by hand before the single emission. The merge itself runs on
                // the computation thread because of subscribeOn below.
                subscriber.onStart();
                List<T> totalList = mergeList(localList, remoteList);
                subscriber.onNext(totalList);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Mutates localList in place. For each remote item it scans localList from the end and removes
     * at most one match, the last one. So local [a1,a2], both with key a, and remote [a] leave
     * [a1].
     */
    public static <T extends Diffable> void deleteRepeatObject(List<T> localList, List<T> remoteList) {
        if (localList.isEmpty() || remoteList.isEmpty()) {
            return;
        }

        for (int i = 0; i < remoteList.size(); i++) {
            for (int j = localList.size() - 1; j >= 0; j--) {
                Diffable remoteItem = remoteList.get(i);
                Diffable localItem = localList.get(j);
                // The local item decides equality, receiving the remote item as argument.
                if (localItem.isPrimaryKeyEquals(remoteItem)) {
                    localList.remove(j);
                    break;
                }
            }
        }
    }

    /**
     * 异步通过diff刷新adapter
     */
    public static <T extends Diffable> Observable<DiffUtil.DiffResult> notifyListChangeToAdapter(
            final List<T> oldDates, final List<T> newDates, boolean openLoadMode
    ) {
        // This callback has no adapter, so the caller must dispatch the result to its own adapter
        // or callback.
        BaseDiffCallback baseDiffCallback = new BaseDiffCallback(oldDates, newDates);
        return notifyListChangeToAdapter(baseDiffCallback, openLoadMode);
    }

    public static <T extends Diffable> Observable<DiffUtil.DiffResult> notifyListChangeToAdapter(
            final BaseDiffCallback baseDiffCallback, boolean openLoadMode
    ) {
        // Mutates the callback passed in before the diff runs, so reusing the callback with this
        // flag set adds another footer.
        if (openLoadMode) {
            baseDiffCallback.enableLoadMore();
        }
        return Observable.just(baseDiffCallback).subscribeOn(Schedulers.computation())
                .map(new Func1<BaseDiffCallback, DiffUtil.DiffResult>() {
                    @Override
                    public DiffUtil.DiffResult call(BaseDiffCallback diffCallback) {
                        // Runs off the main thread. The result is delivered on the main thread,
                        // where the caller applies it to the adapter.
                        return DiffUtil.calculateDiff(diffCallback);
                    }
                }).observeOn(AndroidSchedulers.mainThread());
    }

}
