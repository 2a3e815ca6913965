/*
 * Returns a bound property reference to the fragment's mMineProgramsAdapter.
 */
package com.telredor.radio.module.search

internal fun BrandDetailFragment.mineProgramsAdapterRef() = this::mMineProgramsAdapter
