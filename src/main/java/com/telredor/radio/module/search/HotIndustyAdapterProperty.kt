/*
 * Bound, mutable property reference for the mHotIndustyAdapter field of one ExploreHotFragment.
 * get returns the field from the cast receiver and set stores a value cast to HotIndustyAdapter.
 * Owner and signature point reflection at the fragment class and its getter.
 */
package com.telredor.radio.module.search

import com.telredor.radio.adapter.search.HotIndustyAdapter
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class HotIndustyAdapterProperty(fragment: ExploreHotFragment) :
    MutablePropertyReference0(fragment) {

    override fun get(): HotIndustyAdapter {
        return (receiver as ExploreHotFragment).mHotIndustyAdapter
    }

    /**
     * A null value, or a value of any other type, makes the cast throw.
     */
    override fun set(value: Any?) {
        (receiver as ExploreHotFragment).mHotIndustyAdapter = value as HotIndustyAdapter
    }

    override val name: String
        get() = "mHotIndustyAdapter"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(ExploreHotFragment::class.java)
    }

    override fun getSignature(): String {
        return "getMHotIndustyAdapter()Lcom/telredor/radio/adapter/search/HotIndustyAdapter;"
    }
}
