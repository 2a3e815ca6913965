package com.ralnozo.core.utils;

import android.text.TextUtils;

/**
 * Argument checks.
 */
public class CheckUtils {

    /**
     * Throws IllegalArgumentException for a null or empty string.
     */
    public static void checkStringNull(String value) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException("string must not be null or empty");
        }
    }
}
