package com.telredor.radio.message;

import com.ralnozo.core.message.BaseMessage;

/**
 * Description:  关闭视频web界面
 */

public class StopVideoWebViewMsg extends BaseMessage {
}
