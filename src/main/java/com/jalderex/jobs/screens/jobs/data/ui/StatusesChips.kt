/*
 * Shows a row of job status chips from an inflated layout and sets each chip's visibility from job
 * badges, matched skills and posting age. updateStatuses runs the per-status updaters in a fixed
 * order and passes a flag through them. Each updater shows its dot view only when the flag says an
 * earlier chip is visible. Its own result, ORed with that flag, becomes the flag for the next
 * updater. The posted-date updater reads the visibility that the earlier updaters set, so it must
 * run last.
 */
package com.jalderex.jobs.screens.jobs.data.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.google.android.material.chip.ChipGroup
import com.jalderex.jobs.R
import com.jalderex.jobs.ViewIds
import com.jalderex.jobs.screens.jobs.data.JobBadge
import com.jalderex.jobs.screens.jobs.data.JobSkill

class StatusesChips(
    context: Context,
    attrs: AttributeSet,
) : ChipGroup(context, attrs) {
    init {
        // Inflates the chip views into this group itself, so the findViewById lookups below search
        // its own children.
        inflate(this.context, R.layout.view_statuses_chips, this)
    }

    /**
     * Returns whether the easy-apply chip is shown; its dot appears only when both this chip and
     * some earlier chip are visible.
     */
    fun updateEasyApplyStatus(
        statuses: Set<JobBadge>,
        promotedFeaturedDotVisible: Boolean,
    ): Boolean {
        val easyApplyStatusVisible = statuses.contains(JobBadge.EASY_APPLY)

        findViewById<TextView>(ViewIds.chipEasyApplyDotStatus).apply {
            visibility =
                if (easyApplyStatusVisible && promotedFeaturedDotVisible) VISIBLE else GONE
        }

        findViewById<TextView>(ViewIds.chipEasyApplyStatus).apply {
            visibility = if (easyApplyStatusVisible) VISIBLE else GONE
        }

        return easyApplyStatusVisible
    }

    /**
     * At most one lifecycle chip is shown, with ENDED taking precedence over NEW and NEW over
     * ENDING_SOON. For example, badges NEW and ENDING_SOON show only the NEW chip, and ENDED with
     * NEW shows only ENDED.
     */
    fun updateLifecycleStatuses(
        statuses: Set<JobBadge>,
        promotedFeaturedDotVisible: Boolean,
    ): Boolean {
        val endedStatusVisible = statuses.contains(JobBadge.ENDED)
        val newStatusVisible = statuses.contains(JobBadge.NEW) && !endedStatusVisible
        val endingSoonStatusVisible = statuses.contains(JobBadge.ENDING_SOON) && !endedStatusVisible && !newStatusVisible

        findViewById<TextView>(ViewIds.chipEndedDotStatus).apply {
            visibility =
                if (endedStatusVisible && promotedFeaturedDotVisible) VISIBLE else GONE
        }

        findViewById<TextView>(ViewIds.chipEndedStatus).apply {
            visibility = if (endedStatusVisible) VISIBLE else GONE
        }

        findViewById<TextView>(ViewIds.chipNewDotStatus).apply {
            visibility =
                if (newStatusVisible && promotedFeaturedDotVisible) VISIBLE else GONE
        }

        findViewById<TextView>(ViewIds.chipNewStatus).apply {
            visibility = if (newStatusVisible) VISIBLE else GONE
        }

        findViewById<TextView>(ViewIds.chipEndingSoonDotStatus).apply {
            visibility =
                if (endingSoonStatusVisible && promotedFeaturedDotVisible) VISIBLE else GONE
        }

        findViewById<TextView>(ViewIds.chipEndingSoonStatus).apply {
            visibility = if (endingSoonStatusVisible) VISIBLE else GONE
        }

        return endedStatusVisible || newStatusVisible || endingSoonStatusVisible
    }

    fun updateMatchingSkillsStatus(
        skills: List<JobSkill>,
        promotedFeaturedDotVisible: Boolean,
    ): Boolean {
        // Counts the skills that are already among the candidate's skills. With none, the chip is
        // hidden, but its text is still set, with a count of 0.
        val matchedSkills = skills.filter { it.isInCandidateSkills }
        val matchedSkillsCount = matchedSkills.count()
        val matchingSkillsStatusVisible =
            matchedSkillsCount > 0

        findViewById<TextView>(ViewIds.chipMatchingSkillsDotStatus).apply {
            visibility =
                if (matchingSkillsStatusVisible && promotedFeaturedDotVisible) VISIBLE else GONE
        }

        findViewById<TextView>(ViewIds.chipMatchingSkillsStatus).apply {
            visibility = if (matchingSkillsStatusVisible) VISIBLE else GONE
            text =
                resources.getString(
                    R.string.matchedSkills,
                    matchedSkillsCount,
                )
        }

        return matchingSkillsStatusVisible
    }

    fun updatePostedDateStatus(
        daysAgo: Int?,
        promotedFeaturedDotVisible: Boolean,
    ): Boolean {
        // Counts the chips that are visible now; this relies on them having been updated earlier
        // in the same updateStatuses call.
        val visibleStatuses =
            arrayOf(
                findViewById<TextView>(ViewIds.chipPromotedFeaturedStatus),
                findViewById<TextView>(ViewIds.chipEndedStatus),
                findViewById<TextView>(ViewIds.chipNewStatus),
                findViewById<TextView>(ViewIds.chipEndingSoonStatus),
                findViewById<TextView>(ViewIds.chipMatchingSkillsStatus),
                findViewById<TextView>(ViewIds.chipEasyApplyStatus),
            ).count { it.visibility == VISIBLE }

        // The posted date appears only when there is a day count and at most one other chip is
        // shown. For example, a promoted job that is also NEW has two chips visible, so the date
        // stays hidden.
        val postedDateExists =
            daysAgo != null && visibleStatuses <= 1

        findViewById<TextView>(ViewIds.chipPostedDateStatus)
            .apply {
                // The !! cannot throw here, because postedDateExists is true only when daysAgo is
                // non-null.
                if (postedDateExists) {
                    this.text =
                        com.jalderex.jobs.screens.jobs.Job.formatPostedDate(
                            context,
                            daysAgo!!,
                        )
                }

                visibility =
                    if (postedDateExists) VISIBLE else GONE
            }

        findViewById<TextView>(ViewIds.chipPostedDateDotStatus).apply {
            visibility =
                if (postedDateExists && promotedFeaturedDotVisible) VISIBLE else GONE
        }

        return postedDateExists
    }

    fun updatePromotedFeaturedStatus(statuses: Set<JobBadge>): Boolean {
        val promoted = statuses.contains(JobBadge.PROMOTED)
        val featured = statuses.contains(JobBadge.FEATURED)

        // Promoted takes precedence when both badges are present. With neither badge, the text is
        // left as it was and the chip is hidden below.
        if (promoted) {
            findViewById<TextView>(ViewIds.chipPromotedFeaturedStatus).apply {
                setText(R.string.jobStatusPromoted)
            }
        } else if (featured) {
            findViewById<TextView>(ViewIds.chipPromotedFeaturedStatus).apply {
                setText(R.string.jobStatusFeatured)
            }
        }

        val promotedFeaturedStatusVisible = promoted || featured
        findViewById<TextView>(ViewIds.chipPromotedFeaturedStatus).apply {
            visibility = if (promotedFeaturedStatusVisible) VISIBLE else GONE
        }

        return promotedFeaturedStatusVisible
    }

    fun updateStatuses(
        statuses: Set<JobBadge>,
        skills: List<JobSkill>,
        daysAgo: Int?,
    ) {
        // No chip comes before this one, so it has no dot and its visibility starts the flag.
        val promotedFeaturedDotVisible =
            updatePromotedFeaturedStatus(statuses)
        val lifecycleDotVisible =
            updateLifecycleStatuses(statuses, promotedFeaturedDotVisible) ||
                promotedFeaturedDotVisible
        val matchedSkillsDotVisible =
            updateMatchingSkillsStatus(skills, lifecycleDotVisible) ||
                lifecycleDotVisible
        val easyApplyDotVisible =
            updateEasyApplyStatus(statuses, matchedSkillsDotVisible) ||
                matchedSkillsDotVisible
        val postedDateDotVisible =
            updatePostedDateStatus(daysAgo, easyApplyDotVisible) ||
                easyApplyDotVisible

        // The whole group is visible when any chip in the chain is visible, and gone otherwise.
        visibility = if (postedDateDotVisible || easyApplyDotVisible) {
            VISIBLE
        } else {
            GONE
        }
    }
}
