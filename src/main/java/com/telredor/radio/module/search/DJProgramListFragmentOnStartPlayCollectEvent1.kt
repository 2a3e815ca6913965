/*
 * Binds to one DJProgramListFragment and exposes its lateinit mBinding field as a mutable property
 * reference. get reads the field from the receiver and set writes it back, while name, owner and
 * signature describe the property. A null or other-typed value passed to set makes the cast throw.
 */
package com.telredor.radio.module.search

import com.telredor.radio.databinding.FragmentDjProgramListBinding
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class DJProgramListFragmentOnStartPlayCollectEvent1(fragment: DJProgramListFragment)
    : MutablePropertyReference0(fragment) {
    override fun get(): Any? = (receiver as DJProgramListFragment).mBinding

    override fun set(value: Any?) {
        (receiver as DJProgramListFragment).mBinding = value as FragmentDjProgramListBinding
    }

    override val name: String get() = "mBinding"

    override fun getOwner(): KDeclarationContainer =
            Reflection.getOrCreateKotlinClass(DJProgramListFragment::class.java)

    override fun getSignature(): String =
            "getMBinding()Lcom/telredor/radio/databinding/FragmentDjProgramListBinding;"
}
