package com.telredor.radio.application.bind;

import android.databinding.DataBindingComponent;

/**
 * The app-wide DataBindingComponent, set as the default in LavaApplication so that every binding
 * inflated without an explicit component gets the app's binding adapters.
 */
public class DefaultComponent implements DataBindingComponent {

    private static final DefaultComponent INSTANCE = new DefaultComponent();

    private final AppComponent mAppComponent = new AppComponent();

    public static DefaultComponent getInstance() {
        return INSTANCE;
    }

    @Override
    public AppComponent getAppComponent() {
        return mAppComponent;
    }
}
