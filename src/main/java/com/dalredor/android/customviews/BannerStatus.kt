/*
 * Sealed base type with no members; its subclasses must share its package and module.
 */
package com.dalredor.android.customviews

sealed class BannerStatus
