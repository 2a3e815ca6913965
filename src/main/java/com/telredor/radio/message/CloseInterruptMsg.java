package com.telredor.radio.message;

import com.ralnozo.core.message.BaseMessage;

/**
 * Description:
 * 关闭穿插媒体的片段
 */

public class CloseInterruptMsg extends BaseMessage {
}
