package com.ralnozo.core.db

import com.ralnozo.core.bean.ApiResponse
import com.ralnozo.core.net.access.ApiSubscribe
import com.ralnozo.core.net.access.api.MusicAccess
import com.ralnozo.core.utils.JsonUtil

/**
 * Sends the play logs kept in PLAY_LOG_BEAN while offline, 100 a request.
 */
object PlayLogUtil {

    @Volatile
    private var running = false

    fun isRunning(): Boolean = running

    /**
     * isFirst starts a pass (none starts while one runs) and first drops the rows that an earlier
     * pass sent but could not delete. Each page the server takes is marked "3", deleted, and the
     * next page follows; a failure ends the pass and the rows stay for the next one.
     */
    fun getPlayLogList(isFirst: Boolean) {
        val util = PlayLogTaskDaoUtil.getInstance()
        if (isFirst) {
            if (running) return
            running = true
            try {
                util.delPlayLogList(util.queryPlayLogListByUploaded())
            } catch (e: Exception) {
                running = false
                return
            }
        }
        val list = util.queryPlayLogByList(0)
        if (list == null) {
            running = false
            return
        }
        MusicAccess.uploadPlayLog(JsonUtil.toJson(list)).subscribe(object : ApiSubscribe<ApiResponse<String>>() {
            override fun onNext(response: ApiResponse<String>) {
                super.onNext(response)
                if (!response.isSuccess) {
                    running = false
                    return
                }
                for (bean in list) {
                    bean.upload_state = "3"
                }
                util.updateListPlayLog(list)
                util.delPlayLogList(list)
                getPlayLogList(false)
            }

            override fun onError(e: Throwable) {
                running = false
                super.onError(e, "/common/Common/newCUploadPlayLog", false)
            }
        })
    }
}
