/*
 * A second shared no-argument callback, also empty when invoked.
 */
package com.telredor.radio.module.playing.ui

internal val StartUserTaskDownloadCallback3: () -> Unit = {}
