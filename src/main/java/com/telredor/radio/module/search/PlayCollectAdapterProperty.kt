/*
 * Wraps BrandDetailFragment's mMineProgramsAdapter as a bound mutable property reference whose
 * receiver is the given fragment. Reads and writes go straight to the field after the receiver is
 * cast, while name, signature and owner report the property's Kotlin name, JVM getter and
 * declaring class.
 */
package com.telredor.radio.module.search

import com.telredor.radio.adapter.mine.MineProgramsListAdapter
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.reflect.KDeclarationContainer

class PlayCollectAdapterProperty(fragment: BrandDetailFragment): MutablePropertyReference0(fragment) {
    override val name: String
        get() = "mMineProgramsAdapter"

    override fun getSignature(): String {
        return "getMMineProgramsAdapter()Lcom/telredor/radio/adapter/mine/MineProgramsListAdapter;"
    }

    override fun getOwner(): KDeclarationContainer {
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(BrandDetailFragment::class.java)
    }

    override fun get(): Any? {
        return (receiver as BrandDetailFragment).mMineProgramsAdapter
    }

    /**
     * Passing anything other than a MineProgramsListAdapter throws at the cast, so the field keeps
     * its old value.
     */
    override fun set(value: Any?) {
        (receiver as BrandDetailFragment).mMineProgramsAdapter = value as MineProgramsListAdapter
    }
}
