package com.ralnozo.core.net.sourceforge;

import com.belberex.hp.util.security.AlgorithmMD5;

/**
 * MD5 of a text as 32 lower-case hex characters (the share links' signature).
 */
public class MD5Util {

    public static String GetMD5Code(String text) {
        return AlgorithmMD5.encode(text);
    }
}
