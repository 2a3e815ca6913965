/*
 * No-argument callback whose invoke has an empty body, for places that require a () -> Unit.
 */
package com.telredor.radio.module.search

internal object StartProgramEmptyAction : () -> Unit {

    override fun invoke() {
    }
}
