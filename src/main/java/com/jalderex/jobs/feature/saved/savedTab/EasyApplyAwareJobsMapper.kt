/*
 * Wraps another SavedJobsMapper, loading the user's profile once per map call and setting
 * showEasyApplyButton on its job rows; other rows pass through unchanged.
 */
package com.jalderex.jobs.feature.saved.savedTab

import com.jalderex.jobs.feature.jobs.data.Job
import com.jalderex.jobs.feature.jobs.data.JobStatus2
import com.jalderex.jobs.feature.profile.ProfileDetailsRepository
import com.jalderex.jobs.feature.saved.list.JobByStateListViewObject
import com.jalderex.jobs.feature.saved.list.SavedJobsMapper
import com.jalderex.jobs.feature.saved.list.SavedListItem
import com.jalderex.jobs.utils.extensions.orFalse

class EasyApplyAwareJobsMapper(
    private val userProfileUseCase: ProfileDetailsRepository,
    private val jobsByStatePagesMapper: SavedJobsMapper,
) : SavedJobsMapper {
    override suspend fun map(list: List<Job>): List<SavedListItem> {
        val profile = userProfileUseCase.loadOrNull()
        // A missing profile or null flag counts as not eligible.
        val easyApply = profile?.isEligibleToEasyApply.orFalse()
        // Keeps the delegate's item order and count.
        return jobsByStatePagesMapper.map(list).map {
            // The button shows only when the user is eligible and the job's statuses include
            // EASY_APPLY; if either is false, it is hidden.
            when (it) {
                is JobByStateListViewObject -> it.copy(
                    showEasyApplyButton = easyApply && it.statuses.contains(
                        JobStatus2.EASY_APPLY
                    )
                )
                else -> it
            }
        }
    }

}
