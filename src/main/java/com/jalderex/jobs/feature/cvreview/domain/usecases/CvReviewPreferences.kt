/*
 * Holds the CV review card's dismissed and enabled flags. The setters are plain calls, and each
 * flag can be observed as a Flow.
 */
package com.jalderex.jobs.feature.cvreview.domain.usecases

import kotlinx.coroutines.flow.Flow

interface CvReviewPreferences {
    fun observeReviewDismissed(): Flow<Boolean>

    fun observeReviewEnabled(): Flow<Boolean>

    fun setReviewDismissed(dismissed: Boolean)

    fun setReviewEnabled(enabled: Boolean)
}
