package com.telredor.radio.message;

import android.annotation.SuppressLint;

import com.mob.moblink.Scene;
import com.ralnozo.core.message.BaseMessage;

/**
 * Posted when a MobLink scene is to be restored while the main page runs.
 */
@SuppressLint("ParcelCreator")
public class MoblinkMsg extends BaseMessage {

    private Scene scene;

    public MoblinkMsg(Scene scene) {
        this.scene = scene;
    }

    public Scene getScene() {
        return scene;
    }
}
