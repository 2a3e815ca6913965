package com.ralnozo.core.utils;

/**
 * Watches the soft keyboard of a screen. LoginBindingPhoneFragment only declares a field of this
 * type and never makes one, so it has no members.
 */
public class KeyboardChangeListener {
}
