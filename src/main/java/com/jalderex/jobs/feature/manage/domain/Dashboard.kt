/*
 * Immutable snapshot of the manage dashboard: counts, optional names, CV upload state and profile
 * visibility, where only the name fields may be null.
 */
package com.jalderex.jobs.feature.manage.domain

import com.jalderex.jobs.feature.profile.cv.CvUploadState
import com.jalderex.jobs.feature.profile.profilevisibility.data.ProfileVisibilityResult

data class Dashboard(
    val firstName: String?,
    val applicationsCount: Int,
    val applicationsInNewStatusCount: Int,
    val cvResult: CvUploadState,
    val profileName: String?,
    val profileVisibility: ProfileVisibilityResult,
    val jobAlertsCount: Int,
    val savedJobsCount: Int,
)
