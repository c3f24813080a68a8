package com.dalredor.android.model

private const val DALREDOR_LINE_OF_BUSINESS = "dalredor"
private const val DALREDOR_EMPLOYEE_GROUP_ID = "1000016"

/**
 * MemberPlan.isValid rejects this key; the unregistered key is not rejected there.
 */
const val UNSPECIFIED_MEMBER_KEY = 0
const val UNREGISTERED_MEMBER_KEY = -55
