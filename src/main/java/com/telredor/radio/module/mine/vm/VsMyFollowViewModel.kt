/*
 * Requests the followed brands and the followed DJs as two separate calls and pairs their results
 * with zip. The pair goes in a single call to the attached fragment, but only when that fragment
 * is a VsFollowBrandsFragment. The Parcelable members are empty.
 */
package com.telredor.radio.module.mine.vm

import android.annotation.SuppressLint
import android.os.Parcel
import com.telredor.radio.module.mine.VsFollowBrandsFragment
import com.telredor.radio.viewmodel.BaseViewModel
import com.ralnozo.core.bean.user.UserSubscribe
import com.ralnozo.core.constant.type.FollowType
import com.ralnozo.core.net.access.ApiSubscribe
import com.ralnozo.core.net.access.api.UserAccess
import rx.Observable

/**
 * 我的关注（首页卡片）：关注的品牌与 DJ
 */
@SuppressLint("ParcelCreator")
class VsMyFollowViewModel : BaseViewModel() {

    /**
     * Both lists at once to the fragment; a list that fails (the server answers "none" with an
     * error too) comes as empty.
     */
    fun req_follow_data() {
        // zip waits for one result from each request. Because follows turns each error into an
        // empty list, a failure of one list does not hide the other.
        Observable.zip(follows(FollowType.Brands.type), follows(FollowType.DJ.type)) { brands, djs -> Pair(brands, djs) }
            .subscribe(object : ApiSubscribe<Pair<ArrayList<UserSubscribe>, ArrayList<UserSubscribe>>>() {
                override fun onNext(t: Pair<ArrayList<UserSubscribe>, ArrayList<UserSubscribe>>) {
                    super.onNext(t)
                    (mFragment as? VsFollowBrandsFragment)?.handleFollowData(t.first, t.second)
                }

                override fun onError(e: Throwable?) {
                    super.onError(e, "/client/User/getNewCUserSubscribe", false)
                }
            })
    }

    private fun follows(type: String): Observable<ArrayList<UserSubscribe>> =
        UserAccess.getCUserSubscribe(type).onErrorReturn { ArrayList() }

    override fun writeToParcel(dest: Parcel?, flags: Int) {
    }

    override fun describeContents(): Int = 0
}
