/*
 * Process-wide registry mapping id strings to live view models, to the factories that build them
 * and to the view handles attached to each id. getViewModel creates a model on first request by
 * asking each factory in turn, then caches it. Destroy requests switch to the Android main thread,
 * where handles are told about the destroy and the cache entry is removed. Actions from a model
 * reach its handles on the main thread. Models are found by identity in the id map.
 */
package com.telredor.radio.viewmodel;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.ralnozo.core.application.BaseApplication;
import com.ralnozo.core.utils.CheckUtils;
import com.ralnozo.core.utils.LogUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * ViewModel管理
 *
 */

public final class ViewModelManager {
    private static final String TAG = "ViewModelManager";
    /**
     * Holder class: the singleton is built on first access to Stub, with class initialization
     * making that thread-safe.
     */
    private static final class Stub {
        private static ViewModelManager sViewModelManager=new ViewModelManager();
    }

    /**
     * Keyed by factory id; a second factory with the same id replaces the first.
     */
    private HashMap<String, ViewModelFactory> mFactors = new HashMap<String, ViewModelFactory>();

    private HashMap<String, ViewModel> mModels = new HashMap<>();

    /**
     * One set per view model id. Sets are created lazily by getHandlesByVmId and are not removed
     * when the model is destroyed.
     */
    private HashMap<String, Set<ViewHandle>> mHandles = new HashMap<>();

    private ViewModelManager() {
    }
    /**
     * The context argument is not stored; this only returns the singleton.
     */
    public static ViewModelManager init(@NonNull Context context){
        return Stub.sViewModelManager;
    }
    public static synchronized void cleanAll(){
        // Clears the id map and calls onDestroy on every dropped model.
        Stub.sViewModelManager.removeAllViewModel();
    }

    /**
     * Works on a copy so onDestroy callbacks can run while mModels is already empty.
     */
    private synchronized void removeAllViewModel(){
        Map<String, ViewModel> models = new HashMap<>(mModels);
        mModels.clear();
        for (ViewModel model : models.values()) {
            model.onDestroy(this);
        }
    }

    /**
     * Checks only that BaseApplication has a context, then returns the same singleton as init.
     */
    @NonNull
    public static ViewModelManager getInstance() {
        Context context= BaseApplication.getContext();
        if(context==null){
            throw new IllegalStateException("must call init() to init ViewModelManager");
        }
        return Stub.sViewModelManager;
    }

    public ViewModelManager addFactory(@NonNull ViewModelFactory factory) {
        String factoryId = factory.getId();
        if (TextUtils.isEmpty(factoryId)) {
            throw new IllegalArgumentException("ViewModelFactory id must not null");
        }
        mFactors.put(factoryId, factory);
        return this;
    }

    @NonNull
    public <T extends ViewModel> T getViewModel(String vmId) {
        CheckUtils.checkStringNull(vmId);
        // Fast path under the lock. The lookup is repeated under the lock so concurrent callers
        // never build two models for one id.
        ViewModel viewModel;
        synchronized (this) {
            viewModel = mModels.get(vmId);
        }
        if (viewModel != null) {
            return (T) viewModel;
        }
        synchronized (this) {
            viewModel = mModels.get(vmId);
            if (viewModel != null) {
                return (T) viewModel;
            }

            // HashMap iteration order is unspecified, so if two factories can build the same id,
            // which one wins is not fixed.
            for (ViewModelFactory factory : mFactors.values()) {
                viewModel = factory.createViewModel(vmId);
                if (viewModel != null) {
                    // onCreated runs under the lock and before the put, so other threads never see
                    // a model that has not been initialized.
                    viewModel.onCreated(this);
                    LogUtils.d(TAG,"viewModel onCreate vmId="+vmId+" models count="+mModels.size());
                    break;
                }
            }
            if (viewModel == null) {
                throw new RuntimeException("not find can create viewModel factory by vmId =" + vmId);
            }
            mModels.put(vmId, viewModel);
            return (T) viewModel;
        }
    }

    /**
     * Destroys the model only if no handle is registered for vmId when the main-thread task runs.
     * A handle registered before then keeps the model alive.
     */
    public void requestDestroyViewModel(final String vmId){
        if(TextUtils.isEmpty(vmId)){
            return;
        }
       final ViewModel viewModel=mModels.get(vmId);
        if(viewModel==null){
            return;
        }
        // The handle check and the removal happen on the main thread, after any handle
        // registrations already queued there.
        Observable.just(viewModel).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ViewModel>() {
                    @Override
                    public void call(ViewModel viewModel) {
                        Set<ViewHandle> handles = mHandles.get(vmId);
                        if(handles==null||handles.size()==0){
                            //没有在注册为handle的对象引用则直接移除
                            removeViewModel(vmId,viewModel);
                        }
                    }
                });
    }

    /**
     * 移除ViewModel并回调其onDestroy
     * @param vmId
     */
    private void removeViewModel(String vmId, ViewModel removeViewModel){
        if (TextUtils.isEmpty(vmId)) {
            return;
        }
        synchronized (this) {
            // Identity check: if vmId was destroyed and re-created with a new instance before this
            // runs, the new instance is left in place.
            if (removeViewModel == null || mModels.get(vmId) != removeViewModel) {
                return;
            }
            mModels.remove(vmId);
            LogUtils.d(TAG,"viewModel onDestroy vmId="+vmId+" models count="+mModels.size());
        }
        // onDestroy runs after the entry is removed.
        removeViewModel.onDestroy(this);
    }

    /**
     * 强制将vm移除,不检测是否该有被注册为handle的onject引用情况
     *
     * @param viewModel
     */
    public void forceDestroyViewModel(@NonNull ViewModel viewModel) {
        if (!mModels.containsValue(viewModel)) {
            return;
        }
        String vmId = "";
        // Reverse lookup by identity. If the same instance is stored under two ids, only the first
        // one found in iteration order is destroyed.
        for (Map.Entry<String, ViewModel> entry : mModels.entrySet()) {
            if (entry.getValue() == viewModel) {
                vmId = entry.getKey();
                break;
            }
        }
        if (TextUtils.isEmpty(vmId)) {
            return;
        }
        final String finalVmId = vmId;
        Observable.just(viewModel).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ViewModel>() {
                    @Override
                    public void call(ViewModel viewModel) {

                        // Every handle on this id gets onVmDestroy before the model is removed and
                        // its own onDestroy runs.
                        Set<ViewHandle> handeles = getHandlesByVmId(finalVmId);
                        if (handeles != null) {
                            for (ViewHandle handle : handeles) {
                                handle.onVmDestroy(finalVmId, viewModel);
                            }
                        }
                        removeViewModel(finalVmId,viewModel);
                    }
                });
    }



    /**
     * Never returns null: a missing set is created empty and stored.
     */
    private Set<ViewHandle> getHandlesByVmId(String vmId) {
        synchronized (mHandles) {
            Set<ViewHandle> handles = mHandles.get(vmId);
            if (handles == null) {
                handles = new HashSet<>();
                mHandles.put(vmId, handles);
            }
            return handles;
        }
    }

    /**
     * An empty id or a null handle is ignored. The set keeps one copy of a handle however often it
     * is added.
     */
    public void registerHandle(String vmId, ViewHandle handle) {
        if (TextUtils.isEmpty(vmId) || handle == null) {
            return;
        }
        Set<ViewHandle> set = getHandlesByVmId(vmId);
        set.add(handle);

    }

    /**
     * Creates an empty set if none exists. Removing an absent handle does nothing.
     */
    public void unregisterHandle(String vnId, ViewHandle handle) {
        if (TextUtils.isEmpty(vnId)) {
            return;
        }
        Set<ViewHandle> set = getHandlesByVmId(vnId);
        set.remove(handle);
    }

    /**
     * Does nothing if the model is not in the map or no handle set exists for its id.
     */
    public void sendActionToHandles(ViewModel viewModel, final String eventId, final Object... param) {
        final String vmId = findIdByVm(viewModel);
        if (TextUtils.isEmpty(vmId)) {
            return;
        }
        Set<ViewHandle> set = mHandles.get(vmId);
        if (set == null) {
            return;
        }
        // The set is read when this subscribes, on the calling thread. Each onAction call is then
        // queued to the main thread.
        Observable.from(set).observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<ViewHandle>() {
                            @Override
                            public void call(ViewHandle viewHandle) {
                                viewHandle.onAction(vmId, eventId,param);
                            }
                        }
                );
    }

    private String findIdByVm(ViewModel viewModel) {

        if (viewModel == null) {
            return null;
        }
        if(!mModels.containsValue(viewModel)) {
            return null;
        }
        // Matches by reference. containsValue above uses equals, so an equal but distinct model
        // returns null here.
        for (Map.Entry<String, ViewModel> entry : mModels.entrySet()) {
            if (entry.getValue() == viewModel) {
                return entry.getKey();
            }
        }
        return null;
    }
}
