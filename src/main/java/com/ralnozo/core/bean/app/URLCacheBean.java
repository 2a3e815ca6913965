/*
 * Each row is addressed by its url string alone, so calls to the same path with different
 * parameters need different keys. json and type are stored exactly as given, with no parsing or
 * check of either.
 */
package com.ralnozo.core.bean.app;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 接口数据缓存（表 URLCACHE_BEAN）：url 为缓存键（接口路径，或路径#参数），json 为返回的 data，
 * type 见 Constants.URL_Cache_Type（"1" Net, "2" Vs）。
 */
@Entity
public class URLCacheBean {

    /**
     * As the primary key, url allows at most one row per cache key.
     */
    @Id
    private String url;
    private String json;
    private String type;

    /**
     * Sets all three columns; url must be set before the row is saved.
     */
    public URLCacheBean(String url, String json, String type) {
        this.url = url;
        this.json = json;
        this.type = type;
    }

    public URLCacheBean() {
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getJson() {
        return this.json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
