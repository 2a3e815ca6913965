package com.telredor.radio.message;

import android.annotation.SuppressLint;

import com.ralnozo.core.message.BaseMessage;

/**
 * Description:显示创建收藏夹pop
 */

@SuppressLint("ParcelCreator")
public class ShowCreateFolderPopMsg extends BaseMessage {
}
