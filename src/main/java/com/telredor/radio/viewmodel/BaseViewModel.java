/*
 * Supplies a common base for screen view models: a bindable page state, an EventBus subscription
 * and a link to the ViewModelManager that created the model. The manager calls onCreated, which
 * stores the manager and registers the model on the default EventBus. onDestroy undoes both and
 * drops the fragment reference. Between those two calls, sendAction sends actions through the
 * manager to the registered view handles. sendMessage broadcasts on the bus instead.
 */
package com.telredor.radio.viewmodel;

import android.content.Context;
import android.databinding.Bindable;
import android.support.annotation.NonNull;

import com.telredor.radio.application.LavaBaseFragment;
import com.telredor.radio.message.GlobalMessage;
import com.ralnozo.core.base.BaseModel;
import com.ralnozo.core.message.Message;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseViewModel extends BaseModel implements ViewModel{

    /**
     * Set in onCreated and cleared in onDestroy, so it is non-null only while the manager holds
     * this model.
     */
    private ViewModelManager mManager;

    //页面状态
    public static final int PAGE_NORMAL=0;
    public static final int PAGE_NET_ERROR=1;
    public static final int PAGE_NO_DATA=2;
    public static final int PAGE_PARAMETER_ERROR=3;
    /**
     * Holds one of the PAGE_* constants. The isPage* getters derive from it, so each change must
     * go through setPageState for bound views to refresh.
     */
    private int mPageState =PAGE_NORMAL;

    @Bindable
    public int getPageState(){
        return  mPageState;
    }

    public void setPageState(int state){
        this.mPageState=state;
        // 通知页面状态及各状态判断属性刷新
        notifyPropertyChanged(10);
        notifyPropertyChanged(47);
        notifyPropertyChanged(12);
        notifyPropertyChanged(38);
        notifyPropertyChanged(20);
    }

    /**
     * With the four constants above, exactly one of these four getters is true for any stored
     * state; a value outside 0..3 makes all four false.
     */
    @Bindable
    public boolean isPageNormal(){
        return  mPageState==PAGE_NORMAL;
    }

    @Bindable
    public boolean isPageNetError(){
        return  mPageState==PAGE_NET_ERROR;
    }

    @Bindable
    public boolean isPageNoData(){
        return  mPageState==PAGE_NO_DATA;
    }

    @Bindable
    public boolean isPageParameterError(){
        return  mPageState==PAGE_PARAMETER_ERROR;
    }

    @Override
    public void onCreated(@NonNull ViewModelManager manager) {
        mManager = manager;
        // Registering here makes every @Subscribe method of this instance and of its subclasses
        // receive bus posts until onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    public ViewModelManager getManager() {
        return mManager;
    }

    @Override
    public void sendMessage(Message message) {
        // Goes to every subscriber on the default bus whose event type matches the message,
        // including other view models, not only this model's handles.
        EventBus.getDefault().post(message);
    }

    @Override
    public void onRegistered(@NonNull ViewHandle handle) {

    }

    @Override
    public void onUnRegistered(@NonNull ViewHandle handle) {

    }

    @Override
    public void onDestroy(@NonNull ViewModelManager manager) {
        // Unregister comes first so no bus event reaches the model while its references are being
        // cleared.
        EventBus.getDefault().unregister(this);
        if (mManager != null) {
            mManager = null;
        }

        if (mFragment != null) {
            mFragment = null;
        }
    }

    @Subscribe
    public void onGlobal(GlobalMessage globalMessage) {
    }

    /**
     * Must only be called between onCreated and onDestroy, since mManager is null outside that
     * window.
     */
    @Override
    public void sendAction(String action, Object... param) {
        mManager.sendActionToHandles(this,action,param);
    }

    /**
     * Public and set from outside through setFragment; onDestroy nulls it.
     */
    public LavaBaseFragment mFragment;

    public void setFragment(LavaBaseFragment fragment){
        this.mFragment = fragment;
    }

    public Context mContext;

    public void setmContext(Context context){
        this.mContext=context;
    }
}
