package com.ralnozo.core.db

import com.ralnozo.core.bean.app.URLCacheBean
import com.ralnozo.core.gen.URLCacheBeanDao

/**
 * The response cache in URLCACHE_BEAN, keyed by url (an API path, or path#argument).
 */
class URLCacheDBDaoUtil private constructor() {

    companion object {
        private val instance = URLCacheDBDaoUtil()

        fun getInstance(): URLCacheDBDaoUtil = instance
    }

    private val mManager = DaoManager.getInstance()

    /** Stores json under url, replacing what was cached there; type is a Constants.URL_Cache_Type code. */
    fun insertUrlCache(url: String, json: String?, type: String) {
        mManager.daoSession.urlCacheBeanDao.detachAll()
        mManager.daoSession.urlCacheBeanDao.insertOrReplace(URLCacheBean(url, json, type))
    }

    /** The entry cached under url, or null. */
    fun queryUrlCache(url: String): URLCacheBean? {
        mManager.daoSession.urlCacheBeanDao.detachAll()
        return mManager.daoSession.urlCacheBeanDao.load(url)
    }

    /** Every entry of this type. */
    fun queryListUrlCache(type: String): List<URLCacheBean> {
        mManager.daoSession.urlCacheBeanDao.detachAll()
        return mManager.daoSession.urlCacheBeanDao.queryBuilder()
            .where(URLCacheBeanDao.Properties.Type.eq(type)).list()
    }
}
