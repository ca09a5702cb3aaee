/*
 * Suspending deletion of one education by its Long id, reporting a DeleteResult.
 */
package com.jalderex.jobs.feature.education.domain.usecase

import com.jalderex.jobs.feature.education.data.DeleteResult

interface DeleteEducation {
    suspend fun delete(id: Long): DeleteResult
}
