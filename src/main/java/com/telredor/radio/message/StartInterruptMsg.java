package com.telredor.radio.message;

import com.ralnozo.core.message.BaseMessage;

/**
 * Description:
 * 开启穿插媒体的片段
 */

public class StartInterruptMsg extends BaseMessage {
}
