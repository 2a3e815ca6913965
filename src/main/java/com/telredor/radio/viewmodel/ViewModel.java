/*
 * Contract between a view model and ViewModelManager. It extends the data-binding Observable and
 * Parcelable. The manager calls onCreated once after building the model and onDestroy when
 * removing it. Views attach and detach as ViewHandle objects. The model reaches them with
 * sendAction, and reaches bus subscribers with sendMessage.
 */
package com.telredor.radio.viewmodel;

import android.databinding.Observable;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.ralnozo.core.message.Message;

public interface ViewModel extends Observable,Parcelable{



    void onCreated(@NonNull ViewModelManager manager);

    ViewModelManager getManager();

    void onRegistered(@NonNull ViewHandle handle);

    void onUnRegistered(@NonNull ViewHandle handle);

    void onDestroy(@NonNull ViewModelManager manager);

    void sendMessage(Message message);

    /**
     * Implementations route this to the handles registered under this model's id.
     */
    void sendAction(String eventId,Object... param);

}
