/*
 * Converts a Job into a JobCardUI for list display by copying its fields and deriving three
 * things: a comma-joined employment-type label, status chips from JobStatusMapper, and swipe
 * actions. All text comes from ResourceProvider strings. The swipe actions depend on the job
 * state: SAVED and HIDDEN switch their own action to its undo label.
 */
package com.jalderex.jobs.components.compose.common.jobcard.mapper

import com.jalderex.jobs.R
import com.jalderex.jobs.components.compose.common.jobcard.model.JobCardUI
import com.jalderex.jobs.components.compose.common.jobcard.model.JobCardUI.SwipeUI
import com.jalderex.jobs.components.compose.common.jobstatus.mapper.JobStatusMapper
import com.jalderex.jobs.feature.jobs.data.Job
import com.jalderex.jobs.feature.jobs.data.JobStatus
import com.jalderex.jobs.feature.jobs.data.JobType
import com.jalderex.jobs.utils.providers.ResourceProvider

class JobCardUiMapperImpl(
    val resourceProvider: ResourceProvider,
    val jobStatusesUIMapper: JobStatusMapper
) : JobCardMapper {

    /**
     * Right swipe carries the save action and left swipe the hide action; showPromoted is passed
     * as false for every card.
     */
    override fun toJobCardModel(job: Job): JobCardUI = with(job) {

        JobCardUI(
            jobId = jobId,
            jobState = jobState,
            imageUrl = logoLink,
            title = jobTitle,
            location = displayLocation,
            company = companyName,
            salary = shortDisplaySalary,
            jobType = buildEmploymentTypeText(this),
            statuses = jobStatusesUIMapper.toJobStatuses(
                statuses = statuses,
                skills = skills,
                postedDays = getPostedDaysAgo(),
                showPromoted = false
            ),
            swipeRightUI = saveButtonState(jobState),
            swipeLeftUI = hideButtonState(jobState)
        )
    }

    /**
     * Adds parts in a fixed order: the job type, then part-time, full-time and work-from-home. For
     * example, PERMANENT with isFullTime and isWorkFromHome gives the permanent, fullTime and
     * workFromHomeShort strings joined by ", ".
     */
    fun buildEmploymentTypeText(job: Job): String {
        val employmentTypes = mutableListOf<String>()

        job.jobType.run {
            when (this) {
                JobType.PERMANENT -> resourceProvider.getString(R.string.permanent)
                JobType.TEMPORARY_OR_INTERIM -> resourceProvider.getString(R.string.temporary)
                JobType.CONTRACT -> resourceProvider.getString(R.string.contract)
                // null makes the let below add nothing, so UNKNOWN contributes no type text.
                JobType.UNKNOWN -> null
            }
        }?.let(employmentTypes::add)

        // The part-time and full-time checks are independent, so both labels can appear together.
        if (job.isPartTime) {
            employmentTypes.add(resourceProvider.getString(R.string.partTime))
        }

        if (job.isFullTime) {
            employmentTypes.add(resourceProvider.getString(R.string.fullTime))
        }

        if (job.isWorkFromHome) {
            employmentTypes.add(resourceProvider.getString(R.string.workFromHomeShort))
        }

        // With no known type and no flags set, this returns an empty string.
        return employmentTypes.joinToString(", ")
    }

    /**
     * Only HIDDEN gets unhide with the open-eye icon; every other state gets hide.
     */
    fun hideButtonState(jobStatus: JobStatus) = jobStatus.run {
        when (this) {
            JobStatus.HIDDEN -> SwipeUI(
                R.drawable.ic_eye,
                resourceProvider.getString(R.string.unhide)
            )

            else -> SwipeUI(
                R.drawable.ic_eye_off,
                resourceProvider.getString(R.string.hide)
            )
        }
    }

    /**
     * Only SAVED gets unsave, paired with ic_heart; every other state gets save with
     * ic_heart_filled.
     */
    fun saveButtonState(jobStatus: JobStatus) = jobStatus.run {
        when (this) {
            JobStatus.SAVED -> SwipeUI(
                R.drawable.ic_heart,
                resourceProvider.getString(R.string.unsave)
            )

            else -> {
                SwipeUI(
                    R.drawable.ic_heart_filled,
                    resourceProvider.getString(R.string.save)
                )
            }
        }
    }
}
