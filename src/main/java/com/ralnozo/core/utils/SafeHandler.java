package com.ralnozo.core.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A main-thread Handler that holds its host weakly, so pending messages do not keep a finished
 * screen alive; a message for a host that is gone is dropped.
 */
public class SafeHandler extends Handler {

    public interface IHandlerHost {
        void handleMessage(Message msg);
    }

    private final WeakReference<IHandlerHost> host;

    public SafeHandler(IHandlerHost host) {
        super(Looper.getMainLooper());
        this.host = new WeakReference<>(host);
    }

    @Override
    public void handleMessage(Message msg) {
        IHandlerHost h = host.get();
        if (h != null) {
            h.handleMessage(msg);
        }
    }
}
