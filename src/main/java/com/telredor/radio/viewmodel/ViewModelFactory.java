/*
 * Builds view models for the manager from an id. Factories are themselves keyed by getId.
 */
package com.telredor.radio.viewmodel;

public interface ViewModelFactory {

    String getId();

    <T extends ViewModel> T createViewModel(String vmId);
}
