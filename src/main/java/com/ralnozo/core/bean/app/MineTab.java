package com.ralnozo.core.bean.app;

/**
 * A tab of a tabbed page: its title and the id the page keys it by.
 */
public class MineTab {

    private String tab_name;

    private int tab_id;

    public MineTab(String tab_name, int tab_id) {
        this.tab_name = tab_name;
        this.tab_id = tab_id;
    }

    public String getTab_name() {
        return tab_name;
    }

    public int getTab_id() {
        return tab_id;
    }
}
