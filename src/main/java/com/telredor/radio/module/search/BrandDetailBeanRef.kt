/*
 * Returns a bound property reference to the fragment's mBrandDetailBean.
 */
package com.telredor.radio.module.search

internal fun BrandDetailFragment.brandDetailBeanRef() = this::mBrandDetailBean
