package com.telredor.radio.message;

import com.ralnozo.core.message.BaseMessage;

/**
 * Description:
 * 选择标签筛选电台
 */

public class SelectLabelMsg extends BaseMessage {
}
