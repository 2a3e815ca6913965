/*
 * Maps each name to a fixed int id: the 49 constants take every value from 0 to 48 exactly once,
 * so no two names share an id. All are static final ints with constant initializers, so other
 * classes compile the numbers into their own code, and changing one here means recompiling every
 * class that reads it.
 */
package com.ralnozo.core;

public class BR {
    /**
     * _all takes 0, and the remaining 48 names use 1 to 48 in an order unrelated to the
     * alphabetical order of this class.
     */
    public static final int _all = 0;

    public static final int activity = 8;

    public static final int addPerson = 16;

    public static final int bean = 27;

    public static final int clazz = 45;

    public static final int data = 3;

    public static final int display = 36;

    public static final int email = 5;

    public static final int findpwdone = 26;

    public static final int findpwdthree = 24;

    public static final int findpwdtwo = 42;

    public static final int fragment = 39;

    public static final int hardware = 30;

    public static final int hideLine = 19;

    public static final int immerseDrawable = 48;

    public static final int immersePaddingTop = 37;

    public static final int inmmerseVm = 28;

    public static final int labelDate = 46;

    public static final int login = 13;

    public static final int mobile = 4;

    public static final int pageNetError = 12;

    public static final int pageNoData = 38;

    public static final int pageNormal = 47;

    public static final int pageParameterError = 20;

    public static final int pageState = 10;

    public static final int picsrc = 6;

    public static final int popwindow = 21;

    public static final int program = 11;

    public static final int showImmersePlaceholder = 29;

    public static final int showIvShare = 23;

    public static final int showMoreInfo = 35;

    public static final int showPlayBack = 40;

    public static final int showTitleBar = 43;

    public static final int showTvSave = 15;

    public static final int showTvTitle = 25;

    public static final int showcreate = 31;

    public static final int showfanstip = 17;

    public static final int supportDark = 9;

    public static final int title = 14;

    public static final int titlerBarBackgroundColor = 32;

    public static final int tvsave = 22;

    public static final int uname = 2;

    public static final int updateActivity = 18;

    public static final int upgradeInfo = 33;

    public static final int user = 44;

    public static final int vip_expires = 1;

    public static final int vm = 41;

    public static final int virtualBarHeigh = 34;

    /**
     * A new entry needs an unused value, such as 49, because a repeated value would make two names
     * compare equal as ints.
     */
    public static final int whiteFilter = 7;
}
