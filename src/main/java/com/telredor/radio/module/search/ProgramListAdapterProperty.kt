/*
 * Gives reflective, bound access to one fragment's mProgramListAdapter. The receiver passed to the
 * constructor is cast to ExploreHotFragment on every get and set, and getOwner and getSignature
 * name the fragment class and the getter that returns MineProgramsListAdapter.
 */
package com.telredor.radio.module.search

import com.telredor.radio.adapter.mine.MineProgramsListAdapter
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class ProgramListAdapterProperty(fragment: ExploreHotFragment) :
    MutablePropertyReference0(fragment) {

    override fun get(): MineProgramsListAdapter {
        return (receiver as ExploreHotFragment).mProgramListAdapter
    }

    /**
     * The stored value must be a non-null MineProgramsListAdapter, or the cast throws.
     */
    override fun set(value: Any?) {
        (receiver as ExploreHotFragment).mProgramListAdapter = value as MineProgramsListAdapter
    }

    override val name: String
        get() = "mProgramListAdapter"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(ExploreHotFragment::class.java)
    }

    override fun getSignature(): String {
        return "getMProgramListAdapter()Lcom/telredor/radio/adapter/mine/MineProgramsListAdapter;"
    }
}
