package com.ralnozo.core.message;

/**
 * A message that a view model sends on the EventBus (ViewModel.sendMessage). Every BaseMessage is
 * one.
 */
public interface Message {
}
