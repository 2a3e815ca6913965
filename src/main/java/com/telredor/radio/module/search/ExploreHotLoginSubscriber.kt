/*
 * Receives a LoginUserBean from an API call and keeps a non-null result as
 * UserInfoUtil.visitorUser. Errors go to the base ApiSubscribe handling along with the token path
 * and false.
 */
package com.telredor.radio.module.search

import com.ralnozo.core.bean.user.LoginUserBean
import com.ralnozo.core.net.access.ApiSubscribe
import com.ralnozo.core.utils.UserInfoUtil

/**
 * 获取用户信息监听器
 */
class ExploreHotLoginSubscriber internal constructor() : ApiSubscribe<LoginUserBean>() {

    override fun onError(throwable: Throwable) {
        super.onError(throwable, "/web/Security/getToken", false)
    }

    override fun onNext(user: LoginUserBean?) {
        super.onNext(user)
        // A null user leaves any visitorUser stored earlier unchanged.
        if (user != null) {
            UserInfoUtil.visitorUser = user
        }
    }
}
