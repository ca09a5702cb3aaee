/*
 * Holds a subject name and optional grade type, linked by educationId.
 */
package com.jalderex.jobs.feature.profile.storage

import com.jalderex.jobs.feature.profile.GradeType

data class SubjectEntity(
    val id: Int,
    val educationId: Long,
    val name: String?,
    val gradeType: GradeType?,
)
