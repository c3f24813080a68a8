/*
 * Describes one service decision within an episode, using the same DENIED/OTHER_STATUS split as
 * its episode.
 */
package com.dalredor.android.model

import java.io.Serializable
import java.util.Locale

data class EpisodeService(
    val serviceDecisionStatus: String?,
    val procedureDescription: String?,
    val decisionDescription: String?
) : Serializable, ModelValidator {
    /**
     * A null status reaches the else branch through the safe call and becomes OTHER_STATUS.
     */
    val episodeServiceStatus: EpisodeStatus
        get() =
            when (serviceDecisionStatus?.lowercase(Locale.ROOT)) {
                "denied" -> EpisodeStatus.DENIED
                "partial denial" -> EpisodeStatus.DENIED
                else -> EpisodeStatus.OTHER_STATUS
            }

    /**
     * This needs both a decision status and a procedure description, while decisionDescription may
     * be absent.
     */
    override fun isValid(): Boolean = !(serviceDecisionStatus.isNullOrEmpty() || procedureDescription.isNullOrEmpty())
}
