/*
 * Builds the ordered list of colored tags for a job card from status flags, matched skills and
 * posting age. toJobStatuses fills one mutable list through the extension helpers in a fixed
 * priority: promoted or featured, then one of ended, new or ending soon, then matched skills, then
 * easy apply, and last the posted date. Each helper adds at most one entry, with its text read
 * from resourceProvider. The size checks between the steps keep the list at three entries or
 * fewer.
 */
package com.jalderex.jobs.components.compose.common.jobstatus.mapper

import com.jalderex.jobs.R
import com.jalderex.jobs.components.compose.common.jobstatus.model.JobStatus
import com.jalderex.jobs.components.compose.common.jobstatus.model.JobStatusColor
import com.jalderex.jobs.feature.jobs.data.JobStatus2
import com.jalderex.jobs.feature.jobs.data.Skill
import com.jalderex.jobs.utils.providers.ResourceProvider

class JobStatusMapper2(
    private val resourceProvider: ResourceProvider,
) : JobStatusMapper {
    /**
     * Only three tags should be displayed in each card
     */
    override fun toJobStatuses(
        statuses: Set<JobStatus2>,
        skills: List<Skill>,
        postedDays: Int?,
        showPromoted: Boolean,
    ): List<JobStatus> =
        mutableListOf<JobStatus>().apply {
            // When showPromoted is false, no promoted or featured tag is added, even if statuses
            // contains those flags.
            if (showPromoted) {
                addPromotedStatus(statuses)
            }
            if (size < 3) {
                addEndingStatus(statuses)
            }
            if (size < 3) {
                addMatchedSkills(skills)
            }
            if (size < 3) {
                addEasyApplyStatus(statuses)
            }
            // The date is added only when there are zero or one tags so far, so it never makes the
            // list longer than two. For example, promoted plus easy apply already gives two tags,
            // so no date is shown.
            if (size <= 1) {
                addPostedDate(postedDays)
            }
        }

    fun MutableList<JobStatus>.addEasyApplyStatus(statuses: Set<JobStatus2>) {
        if (statuses.contains(JobStatus2.EASY_APPLY)) {
            add(
                JobStatus(
                    resourceProvider.getString(R.string.easyApply),
                    JobStatusColor.GRAY,
                ),
            )
        }
    }

    fun MutableList<JobStatus>.addEndingStatus(statuses: Set<JobStatus2>) {
        // The first matching branch wins and only one tag is added. ENDED takes priority over NEW,
        // and NEW over ENDING_SOON.
        when {
            statuses.contains(JobStatus2.ENDED) ->
                add(
                    JobStatus(
                        resourceProvider.getString(R.string.ended),
                        JobStatusColor.RED,
                    ),
                )
            statuses.contains(JobStatus2.NEW) ->
                add(
                    JobStatus(
                        resourceProvider.getString(R.string.jobStatusNew),
                        JobStatusColor.GREEN,
                    ),
                )
            statuses.contains(JobStatus2.ENDING_SOON) ->
                add(
                    JobStatus(
                        resourceProvider.getString(R.string.endingSoon),
                        JobStatusColor.RED,
                    ),
                )
        }
    }

    fun MutableList<JobStatus>.addMatchedSkills(skills: List<Skill>) {
        // This counts only the skills flagged isInCandidateSkills. For example, three flagged
        // skills produce a single tag using matchedSkills with 3.
        val matchSkillsCount = skills.count { it.isInCandidateSkills }
        if (matchSkillsCount > 0) {
            val text =
                if (matchSkillsCount == 1) {
                    // A single match uses the singular string, which takes no format argument.
                    resourceProvider.getString(R.string.matchedSkill)
                } else {
                    resourceProvider.getString(R.string.matchedSkills, matchSkillsCount)
                }
            add(
                JobStatus(
                    text = text,
                    color = JobStatusColor.BLUE,
                ),
            )
        }
    }

    fun MutableList<JobStatus>.addPostedDate(postedDays: Int?) {
        // A null postedDays adds no tag.
        postedDays?.let {
            add(
                JobStatus(
                    formatPostedDays(it),
                    JobStatusColor.GRAY,
                ),
            )
        }
    }

    fun MutableList<JobStatus>.addPromotedStatus(statuses: Set<JobStatus2>) {
        // PROMOTED takes priority over FEATURED, and at most one tag is added.
        when {
            statuses.contains(JobStatus2.PROMOTED) ->
                add(
                    JobStatus(
                        resourceProvider.getString(R.string.jobStatusPromoted),
                        JobStatusColor.RED,
                    ),
                )
            statuses.contains(JobStatus2.FEATURED) ->
                add(
                    JobStatus(
                        resourceProvider.getString(R.string.jobStatusFeatured),
                        JobStatusColor.RED,
                    ),
                )
        }
    }

    fun formatPostedDays(days: Int): String {
        // Zero days uses the separate "today" string. Any other value selects the plural form by
        // days and passes the number as the format argument, so 5 gives quantity 5 with "5".
        return if (days == 0) {
            resourceProvider.getString(R.string.jobDayPostedToday)
        } else {
            resourceProvider.getQuantityString(
                R.plurals.jobDatePosted,
                days,
                days.toString(),
            )
        }
    }
}
