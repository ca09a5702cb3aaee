package com.jalderex.jobs.feature.cvreview.domain.usecases

import kotlinx.coroutines.flow.Flow

/**
 * The closed and cleared flags of the CV review card for the current session.
 */
interface CvReviewSessionHandler {
    val closedFlow: Flow<Boolean>
    val clearedFlow: Flow<Boolean>

    fun setClosed(closed: Boolean)

    fun setCleared(cleared: Boolean)
}
