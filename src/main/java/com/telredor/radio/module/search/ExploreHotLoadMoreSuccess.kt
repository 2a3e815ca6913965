/*
 * Success callback for a load-more request that hands the received page of programs, which may be
 * null, to onResultHotProgram with false as the second argument.
 */
package com.telredor.radio.module.search

import com.ralnozo.core.bean.program.CollectProgramBean

internal class ExploreHotLoadMoreSuccess(private val listener: ExploreHotLoadMoreListener) :
    (ArrayList<CollectProgramBean>?) -> Unit {

    override fun invoke(programs: ArrayList<CollectProgramBean>?) {
        listener.fragment.onResultHotProgram(programs, false)
    }
}
