/*
 * Exposes the fragment's mBrandAdapter field as a bound, mutable property reference. get and set
 * cast the held receiver back to ExploreHotFragment to read or write the field, and name, owner
 * and signature describe that field to Kotlin reflection.
 */
package com.telredor.radio.module.search

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class BrandAdapterProperty(fragment: ExploreHotFragment) :
    MutablePropertyReference0(fragment) {

    override fun get(): BrandAdapter {
        return (receiver as ExploreHotFragment).mBrandAdapter
    }

    override fun set(value: Any?) {
        (receiver as ExploreHotFragment).mBrandAdapter = value as BrandAdapter
    }

    override val name: String
        get() = "mBrandAdapter"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(ExploreHotFragment::class.java)
    }

    override fun getSignature(): String {
        return "getMBrandAdapter()Lcom/telredor/radio/module/search/BrandAdapter;"
    }
}
