/*
 * Holds static origin codes and routing entry points.
 */
package com.telredor.radio.application;

import me.yokeyword.fragmentation.SupportFragment;

public class Router {

    public static int FROM_BASE;
    /**
     * The increment at class init sets FROM_BASE to 1, so this constant is 1.
     */
    public static final int FROM_QR_ERROR= ++FROM_BASE;
    public static void openTestFragment(SupportFragment fragment) {

    }

    public static void startVipBuy(int from) {
    }

}
