/*
 * Enumerates three card kinds: adaptive, message and submission.
 */
package com.dalredor.android.model

enum class CardType {
    ADAPTIVE_CARD_TYPE,
    MESSAGE_CARD_TYPE,
    SUBMISSION_CARD_TYPE
}
