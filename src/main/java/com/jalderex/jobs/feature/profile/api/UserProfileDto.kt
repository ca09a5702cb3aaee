package com.jalderex.jobs.feature.profile.api

import com.jalderex.jobs.feature.lookingfor.data.api.LookingFor
import com.jalderex.jobs.feature.profile.Education
import com.jalderex.jobs.feature.profile.EmploymentStatus
import com.jalderex.jobs.feature.profile.NoticePeriod
import com.jalderex.jobs.feature.profile.Skill
import com.jalderex.jobs.feature.workexperience.data.model.WorkExperience
import com.squareup.moshi.JsonClass

/**
 * userId is the only field with no default, so it must be present.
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
  val education: List<Education>? = null,
  val skills: List<Skill>? = null,
  val currentPosition: String? = null,
  val email: String? = null,
  val workExperience: List<WorkExperience>? = null,
  val lookingFor: LookingFor? = null,
  val isEligibleToEasyApply: Boolean? = null,
)
