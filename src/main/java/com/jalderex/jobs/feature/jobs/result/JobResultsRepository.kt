/*
 * Declares how result list items are built: both methods take searched jobs, a list of prepared
 * items and a footer flag, and return the full item list to show.
 */
package com.jalderex.jobs.feature.jobs.result

import com.jalderex.jobs.feature.jobs.data.SearchedJob
import com.jalderex.jobs.feature.jobs.result.ui.list.viewobjects.ListStateViewObject

interface JobResultsRepository {
    suspend fun appendJobs(
        jobs: List<SearchedJob>,
        filterItems: List<ListStateViewObject>,
        showFooter: Boolean,
    ): List<ListStateViewObject>

    suspend fun replaceJobs(
        jobs: List<SearchedJob>,
        extraItems: List<ListStateViewObject>,
        showFooter: Boolean,
    ): List<ListStateViewObject>
}
