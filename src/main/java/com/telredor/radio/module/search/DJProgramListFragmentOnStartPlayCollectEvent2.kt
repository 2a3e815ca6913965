/*
 * Binds to one DJProgramListFragment and exposes its lateinit mMineProgramsAdapter field as a
 * mutable property reference. It has the same get, set and descriptor members as the reference
 * behind the download handler. Passing set anything other than a MineProgramsListAdapter,
 * including null, makes the cast throw.
 */
package com.telredor.radio.module.search

import com.telredor.radio.adapter.mine.MineProgramsListAdapter
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class DJProgramListFragmentOnStartPlayCollectEvent2(fragment: DJProgramListFragment)
    : MutablePropertyReference0(fragment) {
    override fun get(): Any? = (receiver as DJProgramListFragment).mMineProgramsAdapter

    override fun set(value: Any?) {
        (receiver as DJProgramListFragment).mMineProgramsAdapter = value as MineProgramsListAdapter
    }

    override val name: String get() = "mMineProgramsAdapter"

    override fun getOwner(): KDeclarationContainer =
            Reflection.getOrCreateKotlinClass(DJProgramListFragment::class.java)

    override fun getSignature(): String =
            "getMMineProgramsAdapter()Lcom/telredor/radio/adapter/mine/MineProgramsListAdapter;"
}
