/*
 * Builds view models from string ids: createViewModel matches the id against four fixed strings
 * and returns a new instance of the matching class, or null for any other id, while getId reports
 * this factory's simple class name.
 */
package com.telredor.radio.viewmodel.factory;

import com.telredor.radio.module.app.ImmerseViewModel;
import com.telredor.radio.module.app.SettingViewModel;
import com.telredor.radio.module.app.TimeConsumingViewModel;
import com.telredor.radio.module.app.UserLoginViewModel;
import com.telredor.radio.viewmodel.ViewModel;
import com.telredor.radio.viewmodel.ViewModelFactory;
import com.ralnozo.core.utils.CheckUtils;

public class DefaultModelFactory implements ViewModelFactory {

    public DefaultModelFactory() {

    }

    @Override
    public String getId() {
        return DefaultModelFactory.class.getSimpleName();
    }

    @Override
    public ViewModel createViewModel(String id) {

        // Stays null when no case matches, so callers receive null for an unknown id.
        ViewModel viewModel = null;
        CheckUtils.checkStringNull(id);
        // A String switch compares with equals, so an id must match a label exactly, including
        // case and spaces.
        switch (id) {
            case " inmmerse ":
                viewModel = new ImmerseViewModel();
                break;

            case "ViewModel Sys timeconsuming":
                viewModel = new TimeConsumingViewModel();
                break;

            case "ViewModel Home login":
                viewModel = new UserLoginViewModel();
                break;

            case "ViewModel Home setting":
                viewModel = new SettingViewModel();
                break;
        }

        return viewModel;
    }
}
