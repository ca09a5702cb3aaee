/*
 * Exposes the current cover letter option as a Flow to observe.
 */
package com.jalderex.jobs.feature.application.coverletter

import kotlinx.coroutines.flow.Flow

interface CoverLetterStateSource {
    fun observeState(): Flow<CoverLetterOption>
}
