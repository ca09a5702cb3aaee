/*
 * Describes a user's profile as exchanged in JSON, with every field nullable and defaulting to
 * null except userId.
 */
package com.jalderex.jobs.core.profile.api

import com.jalderex.jobs.core.profile.EmploymentStatus
import com.jalderex.jobs.core.profile.NoticePeriod
import com.jalderex.jobs.core.profile.Skill
import com.squareup.moshi.JsonClass

/**
 * userId has no default, so a reader must supply it. education and workExperience are typed
 * List<Any>, which leaves the shape of their elements open.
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
val education: List<Any>? = null,
val skills: List<Skill>? = null,
val currentPosition: String? = null,
val email: String? = null,
val workExperience: List<Any>? = null
)
