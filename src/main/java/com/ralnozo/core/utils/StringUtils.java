package com.ralnozo.core.utils;

import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * String checks of the forms and the plans.
 */
public class StringUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** Null-safe equality; two nulls are equal. */
    public static boolean equals(String a, String b) {
        return TextUtils.equals(a, b);
    }

    /**
     * A mainland mobile number: 11 digits starting with 13 to 19.
     */
    public static boolean isMobiPhoneNum(String s) {
        return s != null && s.matches("1[3-9]\\d{9}");
    }

    /**
     * A user name of letters, digits and underscores that is not digits only.
     */
    public static boolean isLegitimateUsername(String s) {
        return s != null && s.matches("[A-Za-z0-9_]+") && !s.matches("[0-9]+");
    }

    /**
     * Whether two plans' program lists (ids, as a JSON array or comma separated) hold different
     * programs; order and spacing do not count.
     */
    public static boolean isDiffProgram(String a, String b) {
        return !programIds(a).equals(programIds(b));
    }

    private static Set<String> programIds(String s) {
        Set<String> ids = new HashSet<>();
        if (s == null) {
            return ids;
        }
        for (String id : s.replaceAll("[\\[\\]\"\\s]", "").split(",")) {
            if (!id.isEmpty()) {
                ids.add(id);
            }
        }
        return ids;
    }
}
