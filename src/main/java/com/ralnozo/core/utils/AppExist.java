package com.ralnozo.core.utils;

/**
 * Package names of the apps that sharing goes through.
 */
public class AppExist {

    public static final String PACKAGE_NAME_SINA = "com.sina.weibo";
}
