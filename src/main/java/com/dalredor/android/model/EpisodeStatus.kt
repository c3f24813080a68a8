/*
 * Two-way split between denials and every other status.
 */
package com.dalredor.android.model

enum class EpisodeStatus {
    DENIED, OTHER_STATUS
}
