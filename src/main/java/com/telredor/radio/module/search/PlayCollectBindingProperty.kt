/*
 * Lets the fragment's mBinding field be read and replaced through a bound mutable property
 * reference. The fragment is stored as the receiver, get and set cast it back to reach the field,
 * and name, signature and owner identify the property for reflection.
 */
package com.telredor.radio.module.search

import com.telredor.radio.databinding.FragmentBrandDetailBinding
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.reflect.KDeclarationContainer

class PlayCollectBindingProperty(fragment: BrandDetailFragment): MutablePropertyReference0(fragment) {
    override val name: String
        get() = "mBinding"

    override fun getSignature(): String {
        return "getMBinding()Lcom/telredor/radio/databinding/FragmentBrandDetailBinding;"
    }

    override fun getOwner(): KDeclarationContainer {
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(BrandDetailFragment::class.java)
    }

    override fun get(): Any? {
        return (receiver as BrandDetailFragment).mBinding
    }

    /**
     * A value of any other type fails the cast and throws, leaving mBinding unchanged.
     */
    override fun set(value: Any?) {
        (receiver as BrandDetailFragment).mBinding = value as FragmentBrandDetailBinding
    }
}
