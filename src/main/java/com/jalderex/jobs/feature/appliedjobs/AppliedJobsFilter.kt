/*
 * Maps one page of jobs to the view objects of the applied jobs list.
 */
package com.jalderex.jobs.feature.appliedjobs

import com.jalderex.jobs.feature.appliedjobs.ui.list.AppliedJobListViewObject
import com.jalderex.jobs.feature.jobs.data.Job

interface AppliedJobsFilter {
    fun filter(page: List<Job>): List<AppliedJobListViewObject>
}
