package com.telredor.radio.message;

import com.ralnozo.core.message.BaseMessage;

/**
 * Description:
 * 切换直播-垂直行业
 */

public class SwitchIndustryMsg extends BaseMessage {
}
