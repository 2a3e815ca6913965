package com.telredor.radio.module.mine.vm

import android.annotation.SuppressLint
import android.os.Parcel
import com.telredor.radio.module.mine.PlanFragment
import com.telredor.radio.viewmodel.BaseViewModel
import com.ralnozo.core.bean.program.PlanBean
import com.ralnozo.core.constant.type.ToastType
import com.ralnozo.core.db.DaoManager
import com.ralnozo.core.net.access.ApiSubscribe
import com.ralnozo.core.net.access.api.PlanAccess
import com.ralnozo.core.utils.JsonUtil
import com.ralnozo.core.utils.NetWorkUtils

/**
 * ViewModel of the play plan list: syncs the shop's plans from the server into the local plan
 * table (which MainActivity schedules from) and hands the table's plans to the fragment.
 */
@SuppressLint("ParcelCreator")
class PlanVM : BaseViewModel {
    private var fragment: PlanFragment

    constructor(fragment: PlanFragment) : super() {
        this.fragment = fragment
        setFragment(fragment)
    }

    /**
     * Online the plans are synced first; offline, or when the sync fails, the stored ones are
     * shown. isToast asks for a toast of the outcome (sync, refresh and retry pass true).
     */
    fun getPlanData(isToast: Boolean) {
        if (!NetWorkUtils.isConnected()) {
            fragment.handlePlanData(localPlans())
            return
        }
        fragment.startRefresh()
        PlanAccess.update_plan_from_server().subscribe(object : ApiSubscribe<Boolean>() {
            override fun onNext(t: Boolean) {
                super.onNext(t)
                fragment.stopRefresh(ToastType.Success, isToast, "")
                fragment.handlePlanData(localPlans())
            }

            override fun onError(e: Throwable) {
                super.onError(e, "/client/User/getPlayPlan_App", false)
                fragment.stopRefresh(ToastType.NetFailur, false, "")
                fragment.handlePlanData(localPlans())
            }
        })
    }

    private fun localPlans(): ArrayList<PlanBean> {
        val list = ArrayList<PlanBean>()
        for (row in DaoManager.getInstance().daoSession.planInfoDBDao.loadAll()) {
            list.add(JsonUtil.fromJson(row.plan_json, PlanBean::class.java))
        }
        return list
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel?, flags: Int) {
    }
}
