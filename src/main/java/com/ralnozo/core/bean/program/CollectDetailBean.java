/*
 * Carries one folder's id, name and program rows as public fields, with getters only.
 */
package com.ralnozo.core.bean.program;

import java.util.ArrayList;

/**
 * The contents of one favourite folder (/client/GetAudioContent/getCollectionContent).
 */
public class CollectDetailBean {

    public String favorites_folder_id;

    public String favorites_folder_name;

    /**
     * Can stay null. getList() returns it unchanged, unlike CollectFolderBean.getProgram_id(),
     * which replaces null with an empty list.
     */
    public ArrayList<CollectProgramBean> list;

    public String getFavorites_folder_id() {
        return favorites_folder_id;
    }

    public String getFavorites_folder_name() {
        return favorites_folder_name;
    }

    public ArrayList<CollectProgramBean> getList() {
        return list;
    }
}
