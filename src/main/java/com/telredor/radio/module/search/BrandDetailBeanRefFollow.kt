/*
 * Same bound reference to mBrandDetailBean as brandDetailBeanRef, under another name.
 */
package com.telredor.radio.module.search

internal fun BrandDetailFragment.brandDetailBeanRefFollow() = this::mBrandDetailBean
