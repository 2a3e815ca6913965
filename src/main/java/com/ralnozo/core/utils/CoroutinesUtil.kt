package com.ralnozo.core.utils

import com.ralnozo.core.bean.program.CollectDetailBean
import com.ralnozo.core.bean.program.CollectFolderBean
import com.ralnozo.core.constant.Constants
import com.ralnozo.core.db.URLCacheDBDaoUtil
import com.ralnozo.core.net.access.api.ProgramAccess
import rx.Observable
import rx.schedulers.Schedulers

/**
 * Background work of the collect lists.
 */
object CoroutinesUtil {

    /**
     * Fetches every folder's programs off the main thread and keeps each folder's detail in the
     * URL cache (key "/client/GetAudioContent/getCollectionContent#<folder id>", type Net), as the
     * app keeps the other data it shows offline. A folder that fails is skipped.
     */
    @JvmStatic
    fun postCollectDetail(folders: ArrayList<CollectFolderBean>) {
        Observable.from(ArrayList(folders))
            .concatMap { folder ->
                ProgramAccess.getCollectionContent(folder.favorites_folder_id)
                    .onErrorResumeNext(Observable.empty<CollectDetailBean>())
                    .map { detail -> Pair(folder.favorites_folder_id, detail) }
            }
            .observeOn(Schedulers.io())
            .subscribe({ (id, detail) ->
                URLCacheDBDaoUtil.getInstance().insertUrlCache("/client/GetAudioContent/getCollectionContent#$id",
                    JsonUtil.toJson(detail), Constants.URL_Cache_Type.Net.toString())
            }, { e -> LogUtils.e(e.toString()) })
    }
}
