/*
 * Wraps the label list in data, each entry an id with its tag text; a null data means the answer
 * carried no list.
 */
package com.ralnozo.core.bean.app;

import java.util.ArrayList;

/**
 * The merchant's taste labels (/client/Industry/getMerchantFancy), bound as labelDate on the
 * settings page.
 */
public class FancyBean {

    private ArrayList<DataBean> data;

    public ArrayList<DataBean> getData() {
        return data;
    }

    public void setData(ArrayList<DataBean> data) {
        this.data = data;
    }

    /**
     * One label; id and tag are plain strings with no checks.
     */
    public static class DataBean {

        private String id;

        private String tag;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }
    }
}
