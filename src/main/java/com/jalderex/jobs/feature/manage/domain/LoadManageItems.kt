/*
 * One suspending call that loads the items, returning an ApplyJobsState.
 */
package com.jalderex.jobs.feature.manage.domain

import com.jalderex.jobs.feature.jobs.data.ApplyJobsState

interface LoadManageItems {
    suspend fun loadItems(): ApplyJobsState
}
