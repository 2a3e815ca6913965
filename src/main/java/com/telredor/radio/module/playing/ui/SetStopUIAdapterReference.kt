/*
 * Returns a bound reference to the fragment's mPlayingAdapter property for later access.
 */
package com.telredor.radio.module.playing.ui

internal fun setStopUIAdapterReference(fragment: PlayingFragment) =
    fragment::mPlayingAdapter
