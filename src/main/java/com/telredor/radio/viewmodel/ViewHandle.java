/*
 * Callbacks through which a view learns of a view model's lifecycle and receives its actions,
 * keyed by the view model's id string.
 */
package com.telredor.radio.viewmodel;

public interface ViewHandle{



    void onVmCreate(String vmId, ViewModel viewModel);

    void onVmDestroy(String vmId, ViewModel viewModel);

    /**
     * The manager invokes this on the main thread for each handle registered under vmId.
     */
    void onAction(String vmId, String eventId,Object... param);
}
