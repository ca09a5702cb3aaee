/*
 * Suspending fetch of one education by its Long id, returned as an EducationResult2.
 */
package com.jalderex.jobs.feature.education.domain.usecase

import com.jalderex.jobs.feature.education.data.EducationResult2

interface GetEducation {
    suspend fun fetch(id: Long): EducationResult2
}
