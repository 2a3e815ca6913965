package com.ralnozo.core.bean.program;

import java.util.ArrayList;

/**
 * A favourite folder of the shop (/client/User/getCollectionMerchant) with the ids of the
 * programs in it; playing marks the folder being played.
 */
public class CollectFolderBean {

    public String favorites_folder_id;

    public String favorites_folder_name;

    public String picsrc;

    public ArrayList<String> program_id;

    public boolean playing;

    public String getFavorites_folder_id() {
        return favorites_folder_id;
    }

    public void setFavorites_folder_id(String favorites_folder_id) {
        this.favorites_folder_id = favorites_folder_id;
    }

    public String getFavorites_folder_name() {
        return favorites_folder_name;
    }

    public void setFavorites_folder_name(String favorites_folder_name) {
        this.favorites_folder_name = favorites_folder_name;
    }

    public String getPicsrc() {
        return picsrc;
    }

    public void setPicsrc(String picsrc) {
        this.picsrc = picsrc;
    }

    /**
     * Never null: a folder without programs gives an empty list.
     */
    public ArrayList<String> getProgram_id() {
        if (program_id == null) {
            program_id = new ArrayList<>();
        }
        return program_id;
    }

    public void setProgram_id(ArrayList<String> program_id) {
        this.program_id = program_id;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }
}
