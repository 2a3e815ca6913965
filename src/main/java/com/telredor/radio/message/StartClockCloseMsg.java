/*
 * An empty BaseMessage subtype with no data, told apart only by its type.
 */
package com.telredor.radio.message;

import com.ralnozo.core.message.BaseMessage;

public class StartClockCloseMsg extends BaseMessage {
}
