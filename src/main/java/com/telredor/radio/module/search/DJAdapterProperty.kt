/*
 * Wraps an ExploreHotFragment as the receiver and reads or writes its mDJAdapter through get and
 * set. name, getOwner and getSignature report that getter to Kotlin reflection.
 */
package com.telredor.radio.module.search

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class DJAdapterProperty(fragment: ExploreHotFragment) :
    MutablePropertyReference0(fragment) {

    override fun get(): DJAdapter {
        return (receiver as ExploreHotFragment).mDJAdapter
    }

    /**
     * A null value, or a value that is not a DJAdapter, fails the cast and throws.
     */
    override fun set(value: Any?) {
        (receiver as ExploreHotFragment).mDJAdapter = value as DJAdapter
    }

    override val name: String
        get() = "mDJAdapter"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(ExploreHotFragment::class.java)
    }

    override fun getSignature(): String {
        return "getMDJAdapter()Lcom/telredor/radio/module/search/DJAdapter;"
    }
}
