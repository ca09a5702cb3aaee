/*
 * Turns a list of jobs into saved-list items, suspending while it does so.
 */
package com.jalderex.jobs.feature.saved.list

import com.jalderex.jobs.feature.jobs.data.Job

interface SavedJobsMapper {
    suspend fun map(list: List<Job>): List<SavedListItem>
}
