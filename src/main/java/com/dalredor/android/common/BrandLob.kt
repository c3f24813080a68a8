package com.dalredor.android.common

/**
 * Fixed set of BrandLob values, with NONE as an explicit empty case.
 */
enum class BrandLob {WA, AK, HMO, LWAC, NONE}
