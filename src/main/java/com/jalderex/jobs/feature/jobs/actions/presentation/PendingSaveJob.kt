/*
 * Holds the arguments of one refused save call so that JobSavePresenter can replay it unchanged.
 */
package com.jalderex.jobs.feature.jobs.actions.presentation

import com.jalderex.jobs.feature.jobs.data.Job
import com.jalderex.jobs.feature.search.entity.SearchDetails

data class PendingSaveJob(
    val job: Job,
    val isSwiped: Boolean,
    val searchDetails: SearchDetails?,
    val onSuccess: (suspend () -> Unit)?
)
