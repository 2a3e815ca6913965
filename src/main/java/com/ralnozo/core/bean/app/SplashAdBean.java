package com.ralnozo.core.bean.app;

/**
 * A splash ad of /AchieveContent/Advertisement. Only its service method names it; no caller reads a field of it yet.
 */
public class SplashAdBean {
}
