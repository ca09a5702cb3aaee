/*
 * Error row item holding a JobStatus and a retry callback.
 */
package com.jalderex.jobs.feature.saved.list

import com.jalderex.jobs.feature.jobs.data.JobStatus

data class LoadingErrorItem(
    val state: JobStatus,
    val retry: () -> Unit
) : SavedListItem
