/*
 * Declares mapping one Job to a list view object. Callers must pass both flags, while jobType
 * defaults to null.
 */
package com.jalderex.jobs.feature.jobs.result.ui.mapper

import com.jalderex.jobs.feature.jobs.data.Job
import com.jalderex.jobs.feature.jobs.data.SearchedJobType
import com.jalderex.jobs.feature.jobs.result.ui.list.viewobjects.JobListViewObject

interface JobViewObjectMapper {
    fun map(
        job: Job,
        jobType: SearchedJobType? = null,
        withEarlyBirdStatus: Boolean,
        showEasyApplyButton: Boolean
    ): JobListViewObject
}
