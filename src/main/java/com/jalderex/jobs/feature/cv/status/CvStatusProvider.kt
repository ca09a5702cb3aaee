/*
 * Streams CV status results as a Flow.
 */
package com.jalderex.jobs.feature.cv.status

import kotlinx.coroutines.flow.Flow

interface CvStatusProvider {
    fun observeStatus(): Flow<CvStatusResult>
}
