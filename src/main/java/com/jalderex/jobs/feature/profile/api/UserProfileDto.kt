package com.jalderex.jobs.feature.profile.api

import com.jalderex.jobs.feature.lookingfor.data.api.LookingFor
import com.jalderex.jobs.feature.profile.EmploymentStatus
import com.jalderex.jobs.feature.profile.NoticePeriod
import com.squareup.moshi.JsonClass

/**
 * userId is the only field with no default, so it must be present; education, skills and
 * workExperience stay untyped lists.
 */
@JsonClass(generateAdapter = true)
data class UserProfileDto(
  val firstName: String? = null,
  val lastName: String? = null,
  val optInCVSearch: Boolean? = null,
  val coverLetter: String? = null,
  val phone: String? = null,
  val eligibleToWorkInUk: Boolean? = null,
  val country: String? = null,
  val locationName: String? = null,
  val userId: Long,
  val savedJobsCount: Int? = null,
  val employmentStatus: EmploymentStatus? = null,
  val noticePeriod: NoticePeriod? = null,
  val education: List<*>? = null,
  val skills: List<*>? = null,
  val currentPosition: String? = null,
  val email: String? = null,
  val workExperience: List<*>? = null,
  val lookingFor: LookingFor? = null,
  val isEligibleToEasyApply: Boolean? = null,
)
