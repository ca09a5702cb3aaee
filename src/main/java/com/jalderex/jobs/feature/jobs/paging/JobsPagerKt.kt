/*
 * Creates a JobsPager whose supervisor job is a child of the caller's job.
 */
package com.jalderex.jobs.feature.jobs.paging

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

fun CoroutineScope.createJobsPager(
    pageLoader: suspend (PageRequest) -> JobsPage,
    initialPage: JobsPage? = null,
): JobsPager {
    // One failing child does not cancel the caller, and cancelling the caller cancels the pager.
    val supervisorJob = SupervisorJob(this.coroutineContext[Job])
    val context = this.coroutineContext + supervisorJob

    return JobsPager(context, pageLoader, initialPage)
}
