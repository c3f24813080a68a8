/*
 * Holds one submitted episode with its member, providers and services, and derives a status and
 * date strings from the raw text fields. Each date getter parses submittedDate again as an
 * ISO-8601 instant on every read. A malformed value therefore throws when the getter is read, not
 * when the model is built. All formatting uses UTC, so the month, day and year can differ from the
 * user's local calendar near midnight.
 */
package com.dalredor.android.model

import java.io.Serializable
import java.time.Instant
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

data class EpisodeModel(
    val referenceNumber: String,
    val serviceType: String,
    val submittedDate: String,
    val status: String,
    val member: Member,
    val specialistProvider: SpecialistProvider?,
    val referringProvider: ReferringProvider?,
    val episodeServices: List<EpisodeService>?
) : Serializable, ModelValidator {
    /**
     * The match ignores case, so both "denied" and "Partial Denial" map to DENIED, and any other
     * text maps to OTHER_STATUS.
     */
    val episodeStatus: EpisodeStatus
        get() =
            when (status.lowercase(Locale.ROOT)) {
                "denied" -> EpisodeStatus.DENIED
                "partial denial" -> EpisodeStatus.DENIED
                else -> EpisodeStatus.OTHER_STATUS
            }

    /**
     * This gives the UTC month and day. An instant late on a month's last day in UTC keeps that
     * day even where local time has already moved on.
     */
    val date: String
        get() {
            val instant: Instant = Instant.parse(submittedDate)
            val formatter: DateTimeFormatter = DateTimeFormatter.ofPattern("MM/dd")
            return ZonedDateTime.ofInstant(instant, ZoneOffset.UTC).format(formatter)
        }

    /**
     * This is the parsed instant itself, with no zone or formatting applied.
     */
    val instantDate: Instant
        get() = Instant.parse(submittedDate)

    /**
     * This is the four-digit year in UTC, taken the same way as date and parsedSubmissionDate.
     */
    val year: String
        get() {
            val instant: Instant = Instant.parse(submittedDate)
            val formatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy")
            return ZonedDateTime.ofInstant(instant, ZoneOffset.UTC).format(formatter)
        }

    val parsedSubmissionDate: String
        get() {
            val instant: Instant = Instant.parse(submittedDate)
            val formatter: DateTimeFormatter = DateTimeFormatter.ofPattern("MM/dd/yyyy")
            return ZonedDateTime.ofInstant(instant, ZoneOffset.UTC).format(formatter)
        }

    /**
     * This returns false for both a null list and an empty one.
     */
    fun hasValidEpisodeServices(): Boolean = !episodeServices.isNullOrEmpty()

    /**
     * Only the required strings and the member are checked. Providers and episodeServices may be
     * null without failing validation.
     */
    override fun isValid(): Boolean = (
        referenceNumber.isNotEmpty() &&
            serviceType.isNotEmpty() &&
            submittedDate.isNotEmpty() &&
            status.isNotEmpty() &&
            member.isValid()
        )
}
