/*
 * Returns a bound reference to the fragment's mBinding property for later access.
 */
package com.telredor.radio.module.playing.ui

internal fun onResumeBindingReference(fragment: PlayingFragment) = fragment::mBinding
