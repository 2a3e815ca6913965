/*
 * Feeds the shop program list of BrandsFragmentV2, whose static PAGE holds the current page. Each
 * request's list, or null on error, goes to handleMineProgramData with the isRefresh flag it was
 * given. Results are dropped when the fragment is not a BrandsFragmentV2.
 */
package com.telredor.radio.module.mine.vm

import android.annotation.SuppressLint
import android.os.Parcel
import android.text.TextUtils

import com.telredor.radio.application.LavaBaseFragment
import com.telredor.radio.module.mine.BrandsFragmentV2
import com.telredor.radio.viewmodel.BaseViewModel
import com.ralnozo.core.bean.program.CollectProgramBean
import com.ralnozo.core.net.access.ApiSubscribe
import com.ralnozo.core.net.access.api.ProgramAccess
import com.ralnozo.core.utils.UserInfoUtil

/**
 * The shop home's program list: initData reloads it from page 1 (a sub-account or a shop with no
 * industry gets the fragment's hint first), reqProgramList asks for a page and hands it to the
 * shop page.
 */
@SuppressLint("ParcelCreator")
class BrandsViewModelV2(fragment: LavaBaseFragment) : BaseViewModel() {

    init {
        mFragment = fragment
    }

    fun initData() {
        // Nothing is loaded when the fragment is not a BrandsFragmentV2.
        val fragment = mFragment as? BrandsFragmentV2 ?: return
        val user = UserInfoUtil.getUser()
        // Showing the hint does not stop the load; the list is still requested below.
        if (UserInfoUtil.isSuser() || user == null || TextUtils.isEmpty(user.industry)) {
            fragment.loadSuserView()
        }
        // The shared page counter is reset before the request, so a refresh always starts from
        // page 1 whatever page was loaded before.
        BrandsFragmentV2.PAGE = 1
        reqProgramList(BrandsFragmentV2.PAGE, BrandsFragmentV2.SIZE, true)
    }

    fun reqProgramList(page: Int, size: Int, isRefresh: Boolean) {
        ProgramAccess.listProgram(page, size).subscribe(object : ApiSubscribe<ArrayList<CollectProgramBean>>() {
            // isRefresh is passed through unchanged; initData always passes true.
            override fun onNext(t: ArrayList<CollectProgramBean>?) {
                super.onNext(t)
                (mFragment as? BrandsFragmentV2)?.handleMineProgramData(t, isRefresh)
            }

            override fun onError(e: Throwable?) {
                // An error reaches the fragment as a null list with the same isRefresh, so it is
                // handled on the same path as an empty result.
                super.onError(e, "/client/Program/listProgram", false)
                (mFragment as? BrandsFragmentV2)?.handleMineProgramData(null, isRefresh)
            }
        })
    }

    override fun writeToParcel(dest: Parcel?, flags: Int) {
    }

    override fun describeContents(): Int = 0
}
