/*
 * A message carrying a volume int and an optional pause/play flag string. The one-argument
 * constructor leaves the flag null, so getPause_play returns null for those instances.
 */
package com.telredor.radio.message;

import com.ralnozo.core.message.BaseMessage;

public class RemoteControlVolumeMsg extends BaseMessage{

    public RemoteControlVolumeMsg(int val) {
        this.volume = val;
    }

    /**
     * Used when the sender needs to pass a flag along with the volume.
     */
    public RemoteControlVolumeMsg(int val, String flag) {
        this.volume = val;
        this.pause_play = flag;
    }

    public String getPause_play() {
        return pause_play;
    }

    private String pause_play;

    public int getVolume() {
        return volume;
    }

    private int volume;

}
