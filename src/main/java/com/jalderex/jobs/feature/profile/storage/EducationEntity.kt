/*
 * Holds one education record for a user profile; entityId defaults to 0, and all fields except the
 * ids are nullable.
 */
package com.jalderex.jobs.feature.profile.storage

import com.jalderex.jobs.feature.profile.QualificationType

data class EducationEntity(
    val entityId: Long = 0,
    val userProfileId: Int,
    val startedOn: Long?,
    val finishedOn: Long?,
    val qualificationType: QualificationType?,
    val qualificationDescription: String?,
    val institutionId: Int?,
    val institutionName: String?,
)
