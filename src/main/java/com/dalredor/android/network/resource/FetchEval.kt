/*
 * Fetch conditions; IgnoreEval carries a caller lambda that decides whether to skip.
 */
package com.dalredor.android.network.resource

sealed class FetchEval {
    object IgnoreWhenDataIsAlreadySet : FetchEval()
    object IgnoreWhenNotIdle : FetchEval()
    class IgnoreEval(val ignoreFetch: () -> Boolean) : FetchEval()
}
