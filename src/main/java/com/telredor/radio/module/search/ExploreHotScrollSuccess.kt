/*
 * Success callback for a bottom-of-scroll request that passes the possibly null program list to
 * onResultHotProgram with false as the second argument.
 */
package com.telredor.radio.module.search

import com.ralnozo.core.bean.program.CollectProgramBean

internal class ExploreHotScrollSuccess(private val listener: ExploreHotScrollListener) :
    (ArrayList<CollectProgramBean>?) -> Unit {

    override fun invoke(programs: ArrayList<CollectProgramBean>?) {
        listener.fragment.onResultHotProgram(programs, false)
    }
}
