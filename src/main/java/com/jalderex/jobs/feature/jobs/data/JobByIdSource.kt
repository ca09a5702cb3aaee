/*
 * Declares fetching non-null search details for a job id.
 */
package com.jalderex.jobs.feature.jobs.data

import com.jalderex.jobs.feature.search.entity.SearchDetails

interface JobByIdSource {
    suspend fun getJob(id: Long): SearchDetails
}
