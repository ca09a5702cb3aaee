/*
 * Turns a JobDto read from JSON into the domain Job through a Moshi @FromJson method. Small
 * private mappers convert the status list, colour, location, employment type, recruiter type,
 * cover letter setting, branded gallery and screening questions. Missing text fields become empty
 * strings and missing lists become empty collections. Writing a Job back to JSON is not supported.
 */
package com.jalderex.jobs.feature.jobs.data

import android.graphics.Color
import com.jalderex.jobs.components.network.ApiMarker
import com.jalderex.jobs.feature.filters.data.model.RemoteWorkingOption
import com.jalderex.jobs.feature.jobs.data.json.BrandedJobInfoDto
import com.jalderex.jobs.feature.jobs.data.json.CoverLetterPreference2
import com.jalderex.jobs.feature.jobs.data.json.JobDto
import com.jalderex.jobs.feature.jobs.data.json.JobStatus as _JobStatus
import com.jalderex.jobs.feature.jobs.data.json.JobType
import com.jalderex.jobs.feature.jobs.data.json.LocationDto
import com.jalderex.jobs.feature.jobs.data.json.OuType
import com.jalderex.jobs.feature.jobs.data.json.UserActionType
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.util.regex.Pattern

class JobsMoshiAdapter : ApiMarker {

  private fun isHexColor(color: String): Boolean {
    // Hex digits match in either case, so a value like "#A1B2C3" is accepted.
    val pattern = "#([0-9a-fA-F]{3}|[0-9a-fA-F]{6}|[0-9a-fA-F]{8})"
    return Pattern.compile(pattern).matcher(color).matches()
  }

  /**
   * Order matters here: a WITHDRAWN status wins even when the user also shortlisted the job. A
   * withdrawn, shortlisted job becomes WITHDRAWN, not SAVED.
   */
  private fun toJobStatus(dto: JobDto): JobStatus =
    when {
      dto.statuses?.any { status -> status == _JobStatus.WITHDRAWN } == true -> JobStatus.WITHDRAWN
      dto.userActionType == UserActionType.SHORTLIST_JOB -> JobStatus.SAVED
      else -> JobStatus.ORDINARY
    }

  private fun toBrandedJobDetails(dto: BrandedJobInfoDto): BrandedJobDetails {
    val appearance = BrandedJobAppearance.create(
      imageUrl = dto.bannerUrl,
      color = parseColor(dto.bannerColourHex)
    )

    // Entries without an imageUrl are filtered out first, which is what lets the map below use
    // imageUrl!!. A null gallery gives an empty list.
    val items = dto.mediaGallery
      ?.filterNotNull()
      ?.filter { it.imageUrl != null }
      ?.map { BrandedJobMediaItem(it.imageUrl!!, it.videoEmbedUrl) }
      ?: emptyList()

    return BrandedJobDetails(appearance, items)
  }

  /**
   * A value is given to Color.parseColor only if it matches isHexColor. Any exception from
   * parseColor is caught, so a value that passes the pattern but is refused there yields null
   * instead of failing the whole job parse.
   */
  private fun parseColor(value: String?): Int? {
    return value
      ?.takeIf(::isHexColor)
      ?.let {
        try {
          Color.parseColor(it)
        } catch (e: Throwable) {
          null
        }
      }
  }

  /**
   * Both null and any other enum value map to NONE.
   */
  private fun toCoverLetterPreference(preference: CoverLetterPreference2?): CoverLetterPreference =
    when (preference) {
      CoverLetterPreference2.REQUIRED -> CoverLetterPreference.REQUIRED
      CoverLetterPreference2.OPTIONAL -> CoverLetterPreference.OPTIONAL
      else -> CoverLetterPreference.NONE
    }

  /**
   * Each raw status maps one-to-one. Duplicate statuses in the input collapse into a single label
   * in the resulting set.
   */
  private fun toJobLabels(statuses: List<_JobStatus>): Set<JobStatus2> =
    statuses.map {
      when (it) {
        _JobStatus.NEW -> JobStatus2.NEW
        _JobStatus.PROMOTED -> JobStatus2.PROMOTED
        _JobStatus.FEATURED -> JobStatus2.FEATURED
        _JobStatus.EASY_APPLY -> JobStatus2.EASY_APPLY
        _JobStatus.POSTED -> JobStatus2.POSTED
        _JobStatus.WITHDRAWN -> JobStatus2.WITHDRAWN
        _JobStatus.ENDING_SOON -> JobStatus2.ENDING_SOON
        _JobStatus.ENDED -> JobStatus2.ENDED
        _JobStatus.EARLY_BIRD -> JobStatus2.EARLY_BIRD
      }
    }.toSet()

  /**
   * A location is built only when both latitude and longitude are present; if either is missing,
   * the job has no location.
   */
  private fun toLocation(dto: LocationDto): Location? =
    if (dto.latitude != null && dto.longitude != null) {
      Location(
        latitude = dto.latitude,
        longitude = dto.longitude,
      )
    } else null

  /**
   * Null and any OuType not listed here give a null recruiter type.
   */
  private fun toRecruiterType(type: OuType?): RecruiterType? =
    when (type) {
      OuType.DIRECT_EMPLOYER -> RecruiterType.DIRECT_EMPLOYER
      OuType.RECRUITMENT_AGENCY -> RecruiterType.RECRUITMENT_AGENCY
      OuType.CHARITY -> RecruiterType.CHARITY
      else -> null
    }

  /**
   * A null type maps to UNKNOWN, so the result is never null.
   */
  private fun toEmploymentType(type: JobType?): com.jalderex.jobs.feature.jobs.data.JobType =
    when (type) {
      JobType.CONTRACT -> com.jalderex.jobs.feature.jobs.data.JobType.CONTRACT
      JobType.PERMANENT -> com.jalderex.jobs.feature.jobs.data.JobType.PERMANENT
      JobType.TEMPORARY_OR_INTERIM -> com.jalderex.jobs.feature.jobs.data.JobType.TEMPORARY_OR_INTERIM
      null -> com.jalderex.jobs.feature.jobs.data.JobType.UNKNOWN
    }

  /**
   * Moshi calls this after parsing a JobDto wherever a Job is requested. Nullable strings default
   * to "", jobTimeRelevanceTag is always "", and each skill gets id 0 with the server id kept in
   * remoteId.
   */
  @FromJson
  fun jobFromDto(it: JobDto): Job = Job(
    jobId = it.jobId,
    jobTitle = it.title,
    shortDisplaySalary = it.shortDisplaySalary ?: "",
    displaySalary = it.displaySalary ?: "",
    displayLocation = it.location?.displayLocation ?: "",
    jobLink = it.jobLink,
    coverLetterPreference = toCoverLetterPreference(it.coverLetterPreference),
    description = it.description ?: "",
    companyName = it.companyName ?: "",
    isExternal = it.isExternal,
    logoLink = it.logoLink,
    jobTimeRelevanceTag = "",
    jobType = toEmploymentType(it.type),
    isPartTime = it.isPartTime,
    isFullTime = it.isFullTime,
    isWorkFromHome = it.remoteWorkingOption == RemoteWorkingOption.REMOTE,
    isTrainingCourse = it.isTrainingCourse,
    eligibleUkOnly = it.eligibleUkOnly,
    postedOn = it.postedOn,
    expiryOn = it.expiryOn,
    actionDate = it.actionDate,
    appliedOn = it.appliedOn,
    skills = it.skills?.map { skill ->
      Skill(
        id = 0,
        remoteId = skill.id,
        name = skill.name,
        isInCandidateSkills = skill.isInCandidateSkills
      )
    } ?: emptyList(),
    statuses = it.statuses?.let { toJobLabels(it) } ?: emptySet(),
    location = it.location?.let { toLocation(it) },
    brandedDetails = it.brandedTemplate?.let { toBrandedJobDetails(it) },
    jobState = toJobStatus(it),
    questions = it.questions
      ?.map { question ->
        ScreeningQuestion(
          jobId = question.jobId,
          id = question.id,
          question = question.question,
          type = if (question.isKiller) {
            // Only killer questions keep the expected answer; regular questions carry no answer.
            ScreeningQuestionType.Killer(question.isExpectedAnswer)
          } else {
            ScreeningQuestionType.Regular
          }
        )
      }
      ?: emptyList(),
    emailForApplications = it.emailForApplications ?: "",
    applicationStatus = it.applicationStatus?.toDomainStatus(),
    applicationStatusUpdatedOn = it.applicationStatusUpdatedOn,
    rank = it.rank,
    ouTierId = it.ouTierId,
    ouType = toRecruiterType(it.ouType),
    recruiterId = it.recruiterId,
    ouId = it.ouId,
    externalLink = it.externalLink,
  )

  @ToJson
  fun fromJobToJson(job: Job): JobDto {
    // Serialising a Job always throws, so this adapter supports reading only.
    throw IllegalStateException("this should never happen")
  }
}
