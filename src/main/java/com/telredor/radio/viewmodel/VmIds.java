/*
 * Holds the string ids used to request view models from ViewModelManager. Each group joins a fixed
 * prefix to a suffix; for example, Home.login becomes "ViewModel Home login", so ids from
 * different groups cannot collide on suffix alone.
 */
package com.telredor.radio.viewmodel;

/**
 * ViewModel ID 注册表
 *
 */
public class VmIds {

    /**
     * ViewModel Home 系列
     */
    public static class Home{
        private static final String BASE="ViewModel Home ";

        public static final String login=BASE+"login";
        public static final String recommend=BASE+"recommend";
        public static final String mine=BASE+"mine";
        public static final String setting=BASE+"setting";
        public static final String hardware=BASE+"hardware";
    }

    /**
     * ViewModel 系统 系列
     */
    public static class Sys{
        private static final String BASE="ViewModel Sys ";
        public static final String config=BASE+"sysconfig";
        public static final String timeconsuming=BASE+"timeconsuming";
    }

    /**
     * Not built from a group prefix; the value includes a leading and a trailing space.
     */
    public static final String inmmerse=" inmmerse ";


}
