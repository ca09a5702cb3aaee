/*
 * Supplies Moshi conversions that turn a job DTO read from JSON into the app's Job model.
 * jobFromDto is the @FromJson entry point: it fills Job field by field and replaces absent strings
 * and lists with empty ones. It passes nested parts to the private mappers for status, badges,
 * branding, employment type, cover-letter preference and coordinates. The matching @ToJson method
 * only throws, so a Job can be read through this adapter but not written.
 */
package com.jalderex.jobs.screens.jobs.data

import android.graphics.Color
import com.jalderex.jobs.components.network.MoshiAdapter
import com.jalderex.jobs.feature.filters.data.model.WorkFromHomeOption
import com.jalderex.jobs.screens.jobs.data.json.BrandedJobInfoDto
import com.jalderex.jobs.screens.jobs.data.json.CoverLetterPreference as CoverLetterPreferenceDto
import com.jalderex.jobs.screens.jobs.data.json.EmploymentTypeDto
import com.jalderex.jobs.screens.jobs.data.json.JobDto
import com.jalderex.jobs.screens.jobs.data.json.JobLabel
import com.jalderex.jobs.screens.jobs.data.json.JobOriginDto
import com.jalderex.jobs.screens.jobs.data.json.LocationDto
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.util.regex.Pattern

@Suppress("UNUSED")
class JobsMoshiAdapter : MoshiAdapter {

    /**
     * This accepts hex digits in either case, with a leading '#'. "#1a2b3c" and "#1A2B3C" match, but
     * "1a2b3c" does not.
     */
    private fun isHexColor(s: String) = Pattern.compile("#([0-9a-fA-F]{3}|[0-9a-fA-F]{6}|[0-9a-fA-F]{8})").matcher(s).matches()
    /**
     * Withdrawal beats saving: a DTO labelled WITHDRAWN with origin SHORTLIST_JOB resolves to
     * WITHDRAWN. Null labels give a null isWithdrawn, which is not true, so the origin check
     * decides.
     */
    private fun resolveJobStatus(dto: JobDto): JobStatus {
        val isWithdrawn = dto.labels?.any { it == JobLabel.WITHDRAWN }
        return when {
            isWithdrawn == true -> JobStatus.WITHDRAWN
            dto.origin == JobOriginDto.SHORTLIST_JOB -> JobStatus.SAVED
            else -> JobStatus.ORDINARY
        }
    }

    /**
     * A banner colour that is absent or not a valid hex string becomes null rather than failing
     * the whole job. Gallery items without an image URL are dropped, and a missing gallery becomes
     * an empty list.
     */
    private fun brandedInfoFromDto(dto: BrandedJobInfoDto): BrandedJobInfo {
        return BrandedJobInfo(
            brand = BrandInfo.create(bannerUrl = dto.bannerUrl, bannerColour = dto.bannerColourHex.parseColor()),
            mediaGallery = dto.mediaGallery?.filter { it.imageUrl != null }?.map {
                // The filter above kept only items whose imageUrl is non-null, which this !!
                // depends on.
                val imageUrl = it.imageUrl!!
                BrandedMedia(imageUrl = imageUrl, videoEmbedUrl = it.videoEmbedUrl)
            }.orEmpty()
        )
    }

    /**
     * The when is exhaustive with no else branch, so a new DTO constant will not compile until it
     * is mapped here.
     */
    private fun coverLetterPreferenceFromDto(preference: CoverLetterPreferenceDto): CoverLetterPreference =
        when (preference) {
            CoverLetterPreferenceDto.REQUIRED -> CoverLetterPreference.REQUIRED
            CoverLetterPreferenceDto.OPTIONAL -> CoverLetterPreference.OPTIONAL
            CoverLetterPreferenceDto.NONE -> CoverLetterPreference.NONE
        }

    /**
     * Converting to a set merges repeats: the labels [NEW, NEW, ENDED] become the badges {NEW,
     * ENDED}.
     */
    private fun labelsFromDto(labels: List<JobLabel>): Set<JobBadge> =
        labels.map {
            when (it) {
                JobLabel.NEW -> JobBadge.NEW
                JobLabel.PROMOTED -> JobBadge.PROMOTED
                JobLabel.FEATURED -> JobBadge.FEATURED
                JobLabel.EASY_APPLY -> JobBadge.EASY_APPLY
                JobLabel.POSTED -> JobBadge.POSTED
                JobLabel.WITHDRAWN -> JobBadge.WITHDRAWN
                JobLabel.ENDING_SOON -> JobBadge.ENDING_SOON
                JobLabel.ENDED -> JobBadge.ENDED
            }
        }.toSet()

    private fun employmentTypeFromDto(dto: EmploymentTypeDto?): EmploymentType =
        when (dto) {
            null -> EmploymentType.UNKNOWN
            EmploymentTypeDto.CONTRACT -> EmploymentType.CONTRACT
            EmploymentTypeDto.PERMANENT -> EmploymentType.PERMANENT
            EmploymentTypeDto.TEMPORARY_OR_INTERIM -> EmploymentType.TEMPORARY_OR_INTERIM
        }

    /**
     * Both coordinates are needed: latitude 51.5 with a null longitude gives null, not a partial
     * location.
     */
    private fun locationFromDto(dto: LocationDto): GeoLocation? {
        val latitude = dto.latitude
        val longitude = dto.longitude
        return if (latitude != null && longitude != null) { GeoLocation(latitude = latitude, longitude = longitude) } else null
    }

    /**
     * Only strings that match isHexColor reach Color.parseColor, and runCatching turns any
     * exception it throws into null, so a bad colour never stops decoding.
     */
    private fun String?.parseColor() = this?.takeIf { isHexColor(it) }?.runCatching { Color.parseColor(this) }?.getOrNull()

    /**
     * Calling this throws IllegalStateException from error(), so writing a Job to JSON through
     * this adapter fails.
     */
    @ToJson
    fun fromJobToJson(job: Job): JobDto = error("this should never happen")

    @FromJson
    fun jobFromDto(it: JobDto): Job =
        Job(
            id = it.id,
            title = it.title,
            description = it.description.orEmpty(),
            company = it.companyName.orEmpty(),
            location = it.location?.displayLocation.orEmpty(),
            masterCompanyName = it.brandName,
            coverLetterPreference = coverLetterPreferenceFromDto(it.coverLetterPreference),
            reference = it.reference.orEmpty(),
            salary = it.salary.orEmpty(),
            salaryType = it.jobTypeText,
            industry = it.industry,
            isContract = "",
            employmentType = employmentTypeFromDto(it.employmentType),
            isPromoted = it.isPromoted,
            isConfidential = it.isConfidential,
            isRemote = it.workFromHome == WorkFromHomeOption.REMOTE,
            isSponsored = it.isSponsored,
            isUrgent = it.isUrgent,
            postedDate = it.postedDate,
            closeDate = it.closingDate,
            updatedDate = it.updatedDate,
            startDate = it.startDate,
            skills = it.skills?.map { JobSkill(0, it.id, it.name, it.isInCandidateSkills) }.orEmpty(),
            labels = it.labels?.let { labelsFromDto(it) }.orEmpty(),
            brandedInfo = it.brandedInfo?.let { brandedInfoFromDto(it) },
            location2 = it.location?.let { locationFromDto(it) },
            status = resolveJobStatus(it),
            screeningQuestions = it.screeningQuestions?.map {
                // Killer questions keep the DTO's isExpectedAnswer value, and all other questions
                // map to Regular.
                val questionType = if (it.isKiller) {
                    ScreeningQuestionType.Killer(it.isExpectedAnswer)
                } else {
                    ScreeningQuestionType.Regular
                }
                ScreeningQuestion(
                    jobId = it.jobId,
                    id = it.id,
                    question = it.question,
                    type = questionType
                )
            }.orEmpty(),
            applicationInstructions = it.applicationInstructions.orEmpty(),
            application = it.application?.let { ApplicationMapper.map(it) },
            withdrawnDate = it.withdrawnDate
        )
}
