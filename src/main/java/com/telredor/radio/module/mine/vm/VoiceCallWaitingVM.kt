package com.telredor.radio.module.mine.vm

import android.annotation.SuppressLint
import android.os.Parcel
import com.telredor.radio.module.mine.VoiceCallWaitingFragment
import com.telredor.radio.viewmodel.BaseViewModel
import com.ralnozo.core.bean.program.PlanBean
import com.ralnozo.core.constant.type.ToastType
import com.ralnozo.core.db.DaoManager
import com.ralnozo.core.net.access.ApiSubscribe
import com.ralnozo.core.net.access.api.PlanAccess
import com.ralnozo.core.utils.JsonUtil
import com.ralnozo.core.utils.NetWorkUtils

/**
 * ViewModel of the voice spot list: syncs the shop's spots from the server into the local
 * interrupt table and hands the table's spots to the fragment.
 */
@SuppressLint("ParcelCreator")
class VoiceCallWaitingVM : BaseViewModel {
    private var fragment: VoiceCallWaitingFragment

    constructor(fragment: VoiceCallWaitingFragment) : super() {
        this.fragment = fragment
        setFragment(fragment)
    }

    /**
     * Online the spots are synced first; offline, or when the sync fails, the stored ones are
     * shown. isToast asks for a toast of the outcome (sync, refresh and retry pass true).
     */
    fun getPlanData(isToast: Boolean) {
        if (!NetWorkUtils.isConnected()) {
            fragment.handlePlanData(localSpots())
            return
        }
        fragment.startRefresh()
        PlanAccess.update_interruption_from_server().subscribe(object : ApiSubscribe<Boolean>() {
            override fun onNext(t: Boolean) {
                super.onNext(t)
                fragment.stopRefresh(ToastType.Success, isToast, "")
                fragment.handlePlanData(localSpots())
            }

            override fun onError(e: Throwable) {
                super.onError(e, "/client/User/getPlayInterruption", false)
                fragment.stopRefresh(ToastType.NetFailur, false, "")
                fragment.handlePlanData(localSpots())
            }
        })
    }

    private fun localSpots(): ArrayList<PlanBean> {
        val list = ArrayList<PlanBean>()
        for (row in DaoManager.getInstance().daoSession.interruptInfoDBDao.loadAll()) {
            list.add(JsonUtil.fromJson(row.interrupt_json, PlanBean::class.java))
        }
        return list
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel?, flags: Int) {
    }
}
