package com.ralnozo.core.application;

import android.app.Application;
import android.content.Context;

/**
 * Base of the app's Application. It keeps the application context, which the core reads through
 * getContext() (Constants reads it while its class initialises), so it is set first in onCreate.
 */
public class BaseApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        context = getApplicationContext();
        super.onCreate();
    }

    public static Context getContext() {
        return context;
    }
}
