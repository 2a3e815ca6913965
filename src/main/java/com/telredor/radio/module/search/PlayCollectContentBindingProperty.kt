/*
 * Binds BrandDetailFragment's mContentBinding field to a mutable property reference with that
 * fragment as its receiver. Getting and setting cast the receiver and use the field directly,
 * while the reported signature names the JVM getter and its LayoutBrandDetailContentBinding return
 * type.
 */
package com.telredor.radio.module.search

import com.telredor.radio.databinding.LayoutBrandDetailContentBinding
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.reflect.KDeclarationContainer

class PlayCollectContentBindingProperty(fragment: BrandDetailFragment): MutablePropertyReference0(fragment) {
    override val name: String
        get() = "mContentBinding"

    override fun getSignature(): String {
        return "getMContentBinding()Lcom/telredor/radio/databinding/LayoutBrandDetailContentBinding;"
    }

    override fun getOwner(): KDeclarationContainer {
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(BrandDetailFragment::class.java)
    }

    override fun get(): Any? {
        return (receiver as BrandDetailFragment).mContentBinding
    }

    /**
     * The cast throws for a value that is not a LayoutBrandDetailContentBinding, so the field is
     * written only with that type.
     */
    override fun set(value: Any?) {
        (receiver as BrandDetailFragment).mContentBinding = value as LayoutBrandDetailContentBinding
    }
}
