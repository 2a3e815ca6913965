/*
 * A message type with no instance state, holding only string constants for status codes and two
 * key names.
 */
package com.telredor.radio.message;

import com.ralnozo.core.message.BaseMessage;

public class LoginMsg extends BaseMessage {
    /**
     * Constant names do not always match their values; for example, LOGIN_10000 holds a prefixed
     * string. Refer to the constant rather than retyping the value.
     */
    public static final String LOGIN_STATUE_UNKNOW = "LOGIN_STATUE_UNKNOW";
    public static final String LOGIN_100101 = "100101";
    public static final String LOGIN_10000 = "upErLava10000";
    public static final String LOGIN_100001 = "upErLava100001";
    public static final String LOGIN_100002 = "upErLava100002";
    public static final String LOGIN_100003 = "upErLava100003";

    public final static String KEY_CODE = "key_code";
    public final static String KEY_MSG = "key_msg";

}
