/*
 * Marker subclass of BaseMessage with no fields; its type alone is the signal.
 */
package com.telredor.radio.message.user;

import com.ralnozo.core.message.BaseMessage;

public class UserMobileUpdateMsg extends BaseMessage {
}
